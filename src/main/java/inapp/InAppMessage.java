/*
 * Shows an in-app message as a floating window over the current activity, built from the message's
 * JSON and fading in and out. The constructor merges built-in defaults, then settings, then
 * per-message JSON. show() waits until the activity's decor view is attached and then has
 * showInActivity build a MessageView and add it to that activity's WindowManager. The decor view's
 * Tags.VIEW_TAG links an activity to its view, which is how dismissFromActivity finds it. Taps,
 * swipes and buttons run Action objects that report to the listener, fade the view out and finish
 * this message in the shared MessageQueue. Public entry points call Checks.checkThread first.
 */
package inapp;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import annotation.Nullable;
import api.InAppListener;
import api.Tags;
import util.Checks;
import util.Emulator;
import util.JsonUtil;
import util.Links;
import util.Logger;
import util.StringUtil;

/**
 * One instance per queued message; its fields hold the resolved layout and gesture settings read
 * by every MessageView built for it, including the replacement built when the message moves to
 * another activity.
 */
class InAppMessage {
    /**
     * Taken from the Registry at construction; while it is null, show() and showInActivity()
     * return without building any view.
     */
    @Nullable
    private Context context = Registry.context();
    /**
     * Supplies the JSON for layout and interactions, and is the object handed back through every
     * listener callback.
     */
    final Message.Callback message;
    /**
     * Kept on the outer object rather than on the view, so onDisplayed fires once per message even
     * when a new MessageView is built for each activity it appears in.
     */
    private boolean displayed;
    private InAppListener callbacks;
    private MessageQueue messageQueue;
    /**
     * The view currently owned by this message; it is replaced when the message moves to another
     * activity and set to null by dismiss().
     */
    @Nullable
    private MessageView messageView;
    /**
     * Full fade time in milliseconds; animateIn and animateOut scale it by how much alpha remains
     * to change, and a swipe is capped at it.
     */
    private long animDuration;
    /**
     * Always one of "top", "center" or "bottom"; the constructor ignores other values, and the
     * field drives both window gravity and drag bounds.
     */
    private String position;
    /**
     * The size, margin, padding and button fields below are in dp; MessageView converts them to
     * pixels with the display metrics when it is built.
     */
    private int heightMin;
    private int widthMin;
    private int marginHorizontal;
    private int marginVertical;
    private int paddingHorizontal;
    private int paddingVertical;
    private int backgroundColor;
    private float cornerRadius;
    private int borderWidth;
    private int borderColor;
    private int buttonsHeightMin;
    private int buttonsWidthMin;
    private int buttonsSpacing;
    private boolean buttonsWidthStrict;
    /**
     * Swipe thresholds: axis lock and keep-hold are distances in dp, time and reset-animation
     * duration are in ms, and velocity is in dp per second until it is converted to px per second
     * in MessageView.
     */
    private int swipesAxisLockThreshold;
    private int swipesKeepHoldThreshold;
    private long swipesTimeThreshold;
    private int swipesVelocityThreshold;
    private long swipesResetAnimDuration;
    /**
     * Longest press in milliseconds that still counts as a tap on release.
     */
    private long tapThreshold;
    private boolean animAcrossActivities;
    private boolean useRawCoords;
    private boolean useDisplayFrame;
    private boolean useDisplaySize;
    /**
     * Capacity and age window (ms) for the VelocityTracker built by each DragListener; values of
     * zero or less fall back to 20 and 100 inside the tracker.
     */
    private int velMaxSamples;
    private int velLookbackInterval;

    // Reflective access to the MotionEvent's raw coordinates, which aren't exposed publicly.
    private Field nativePtrField;
    /**
     * Value of MotionEvent.HISTORY_CURRENT, read by reflection and passed as the history position
     * so the current sample is read rather than a historical one.
     */
    private int historyCurrent;
    private Method rawAxisValueMethod;

    /**
     * Values are resolved in three layers, with later ones winning: hard-coded defaults, then
     * Settings for touch and display behaviour, then the message JSON for look and interaction.
     * Durations arrive in seconds and are stored as whole milliseconds.
     */
    InAppMessage(Message.Callback message) {
        Settings settings = Registry.settings();
        callbacks = Registry.listener();
        messageQueue = Registry.messageQueue();

        this.message = message;
        JSONObject data = message.getData();

        // defaults, may be overridden by values provided when message received
        animDuration = 300;
        position = "top";
        heightMin = 44;
        widthMin = 44;
        marginHorizontal = 10;
        marginVertical = 10;
        paddingHorizontal = 10;
        paddingVertical = 10;
        backgroundColor = Color.BLACK;
        cornerRadius = 0;
        borderWidth = 0;
        borderColor = Color.WHITE;
        buttonsHeightMin = 36;
        // Derived from the default height before any overrides: 3 * 36 = 108 dp. A message that
        // sets only buttonsHeightMin therefore keeps the 108 dp minimum width.
        buttonsWidthMin = 3 * buttonsHeightMin;
        buttonsSpacing = 10;
        buttonsWidthStrict = true;
        swipesAxisLockThreshold = 10;
        swipesKeepHoldThreshold = 20;
        swipesTimeThreshold = 100;
        swipesVelocityThreshold = 500;
        swipesResetAnimDuration = 300;

        tapThreshold = 300;
        animAcrossActivities = true;
        useRawCoords = true;
        useDisplayFrame = true;
        useDisplaySize = true;
        velMaxSamples = 20;
        velLookbackInterval = 100;

        // overrides from settings
        Double settingsTapThreshold = settings.getDouble("tapThreshold");
        if (settingsTapThreshold != null) {
            // Seconds become truncated milliseconds; for example 0.3 gives 300 and 0.0005 gives 0.
            tapThreshold = (long) (settingsTapThreshold * 1000d);
        }
        Boolean settingsAnimAcrossActivities = settings.getBoolean("uiAnimAcrossActivities");
        if (settingsAnimAcrossActivities != null) {
            animAcrossActivities = settingsAnimAcrossActivities;
        }
        Boolean settingsUseRawCoords = settings.getBoolean("uiUseRawCoords");
        if (settingsUseRawCoords != null) {
            useRawCoords = settingsUseRawCoords;
        }
        Boolean settingsUseDisplayFrame = settings.getBoolean("uiUseDisplayFrame");
        if (settingsUseDisplayFrame != null) {
            useDisplayFrame = settingsUseDisplayFrame;
        }
        Boolean settingsUseDisplaySize = settings.getBoolean("uiUseDisplaySize");
        if (settingsUseDisplaySize != null) {
            useDisplaySize = settingsUseDisplaySize;
        }
        Integer settingsVelMaxSamples = settings.getInteger("velMaxSamples");
        if (settingsVelMaxSamples != null) {
            velMaxSamples = settingsVelMaxSamples;
        }
        Double settingsVelLookbackInterval = settings.getDouble("velLookbackInterval");
        if (settingsVelLookbackInterval != null) {
            // Same seconds-to-milliseconds conversion; 0.1 gives a 100 ms velocity window.
            velLookbackInterval = (int) (settingsVelLookbackInterval * 1000d);
        }

        //override defaults with message values
        Double animDuration = JsonUtil.optDouble(data, "animDuration");
        if (animDuration != null) {
            // For example 0.5 s becomes 500 ms. A local variable shadows the field here, so the
            // assignment goes through this.
            this.animDuration = (long) (animDuration * 1000d);
        }
        String positionOrNull = JsonUtil.optString(data, "position");
        if (positionOrNull != null) {
            // Lower-cased with Strings.LOCALE, so "Bottom" is accepted. Any value other than the
            // three cases falls through the switch and leaves the default "top" in place.
            String position = positionOrNull.toLowerCase(Strings.LOCALE);
            switch (position) {
                case "top":
                case "center":
                case "bottom":
                    this.position = position;
            }
        }
        Integer heightMinOrNull = JsonUtil.optInteger(data, "heightMin");
        if (heightMinOrNull != null) {
            this.heightMin = heightMinOrNull;
        }
        Integer widthMinOrNull = JsonUtil.optInteger(data, "widthMin");
        if (widthMinOrNull != null) {
            this.widthMin = widthMinOrNull;
        }
        Integer marginHorizontalOrNull = JsonUtil.optInteger(data, "marginHorizontal");
        if (marginHorizontalOrNull != null) {
            this.marginHorizontal = marginHorizontalOrNull;
        }
        Integer marginVerticalOrNull = JsonUtil.optInteger(data, "marginVertical");
        if (marginVerticalOrNull != null) {
            this.marginVertical = marginVerticalOrNull;
        }
        Integer paddingHorizontalOrNull = JsonUtil.optInteger(data, "paddingHorizontal");
        if (paddingHorizontalOrNull != null) {
            this.paddingHorizontal = paddingHorizontalOrNull;
        }
        Integer paddingVerticalOrNull = JsonUtil.optInteger(data, "paddingVertical");
        if (paddingVerticalOrNull != null) {
            this.paddingVertical = paddingVerticalOrNull;
        }
        String backgroundColorOrNull = JsonUtil.optString(data, "backgroundColor");
        if (backgroundColorOrNull != null) {
            // A colour string that parseColor cannot read yields null, and the default colour is
            // kept.
            Integer backgroundColor = StringUtil.parseColor(backgroundColorOrNull);
            if (backgroundColor != null) {
                this.backgroundColor = backgroundColor;
            }
        }
        Double cornerRadiusOrNull = JsonUtil.optDouble(data, "cornerRadius");
        if (cornerRadiusOrNull != null) {
            // Kept in dp; MessageView converts it to pixels when it builds the background.
            this.cornerRadius = cornerRadiusOrNull.floatValue();
        }
        Integer borderWidthOrNull = JsonUtil.optInteger(data, "borderWidth");
        if (borderWidthOrNull != null) {
            this.borderWidth = borderWidthOrNull;
        }
        String borderColorOrNull = JsonUtil.optString(data, "borderColor");
        if (borderColorOrNull != null) {
            Integer borderColor = StringUtil.parseColor(borderColorOrNull);
            if (borderColor != null) {
                this.borderColor = borderColor;
            }
        }
        // When the message has no interactionSettings object, every button and swipe value keeps
        // its default.
        JSONObject interactionSettings = JsonUtil.optJSONObject(data, "interactionSettings");
        if (interactionSettings != null) {
            Integer buttonsHeightMin = JsonUtil.optInteger(interactionSettings, "buttonsHeightMin");
            if (buttonsHeightMin != null) {
                this.buttonsHeightMin = buttonsHeightMin;
            }
            Integer buttonsWidthMin = JsonUtil.optInteger(interactionSettings, "buttonsWidthMin");
            if (buttonsWidthMin != null) {
                this.buttonsWidthMin = buttonsWidthMin;
            }
            Integer buttonsSpacing = JsonUtil.optInteger(interactionSettings, "buttonsSpacing");
            if (buttonsSpacing != null) {
                this.buttonsSpacing = buttonsSpacing;
            }
            Boolean buttonsWidthStrict = JsonUtil.optBoolean(interactionSettings, "buttonsWidthStrict");
            if (buttonsWidthStrict != null) {
                this.buttonsWidthStrict = buttonsWidthStrict;
            }
            Integer swipesAxisLockThreshold = JsonUtil.optInteger(interactionSettings, "swipesAxisLockThreshold");
            if (swipesAxisLockThreshold != null) {
                this.swipesAxisLockThreshold = swipesAxisLockThreshold;
            }
            Integer swipesKeepHoldThreshold = JsonUtil.optInteger(interactionSettings, "swipesKeepHoldThreshold");
            if (swipesKeepHoldThreshold != null) {
                this.swipesKeepHoldThreshold = swipesKeepHoldThreshold;
            }
            Double swipesTimeThreshold = JsonUtil.optDouble(interactionSettings, "swipesTimeThreshold");
            if (swipesTimeThreshold != null) {
                this.swipesTimeThreshold = (long) (swipesTimeThreshold * 1000d);
            }
            Integer swipesVelocityThreshold = JsonUtil.optInteger(interactionSettings, "swipesVelocityThreshold");
            if (swipesVelocityThreshold != null) {
                this.swipesVelocityThreshold = swipesVelocityThreshold;
            }
            Double swipesResetAnimDuration = JsonUtil.optDouble(interactionSettings, "swipesResetAnimDuration");
            if (swipesResetAnimDuration != null) {
                this.swipesResetAnimDuration = (long) (swipesResetAnimDuration * 1000d);
            }
        }

        // Any failure in this block, including the return-type check below, sets useRawCoords to
        // false. Touch handling then uses the event's view-relative coordinates.
        if (useRawCoords) {
            // Grab the internal field/method for raw coords: MotionEvent.mNativePtr holds the native
            // pointer, and MotionEvent.nativeGetRawAxisValue(ptr, axis, pointerIndex, historyPos) reads
            // the coords. The pointer may be a 'long' or an 'int', so both method signatures are tried.
            try {
                nativePtrField = MotionEvent.class.getDeclaredField("mNativePtr");
                nativePtrField.setAccessible(true);
                Field historyCurrentField = MotionEvent.class.getDeclaredField("HISTORY_CURRENT");
                historyCurrentField.setAccessible(true);
                // HISTORY_CURRENT is static, so the field is read with a null receiver.
                historyCurrent = historyCurrentField.getInt(null);
                try {
                    // Try "long" version first...
                    rawAxisValueMethod = MotionEvent.class.getDeclaredMethod("nativeGetRawAxisValue", long.class, int.class, int.class, int.class);
                } catch (NoSuchMethodException e) {
                    // Fallback to "int" version...
                    rawAxisValueMethod = MotionEvent.class.getDeclaredMethod("nativeGetRawAxisValue", int.class, int.class, int.class, int.class);
                }
                // updateRawPosition casts the invoke result to float, so a method with another
                // return type is rejected here and sent down the fallback path instead of failing
                // during a drag.
                if (rawAxisValueMethod.getReturnType() != float.class) {
                    throw new RuntimeException("Expected float class but found: " + rawAxisValueMethod.getReturnType());
                }
                rawAxisValueMethod.setAccessible(true);
            } catch (Exception e) {
                useRawCoords = false;
                Logger.log(4000, "InAppMessage", e, "Unable to access private raw coords, falling back to public relative coords");
            }
        }
    }

    /**
     * Keeps the most recent pointer samples (time and drag offset) in parallel arrays of fixed
     * capacity and derives px/sec velocity from the newest sample and the oldest one inside the
     * age window. After reset, count is never below 1, so times[count - 1] is always valid.
     */
    private static class VelocityTracker {
        private int maxSampleAge;
        private long[] times;
        private float[] xs;
        private float[] ys;
        private int count;
        private float velocityX;
        private float velocityY;

        /**
         * When the arrays are full, every entry shifts left by one to drop the oldest sample. With
         * capacity 20, the 21st sample drops the first, and each add costs up to capacity - 1
         * copies per array.
         */
        private void addSample(long t, float x, float y) {
            int capacity = times.length;
            if (count == capacity) {
                // remove oldest sample
                System.arraycopy(times, 1, times, 0, count - 1);
                System.arraycopy(xs, 1, xs, 0, count - 1);
                System.arraycopy(ys, 1, ys, 0, count - 1);
                --count;
            }

            times[count] = t;
            xs[count] = x;
            ys[count] = y;
            ++count;
        }

        /**
         * Measures against the oldest sample still inside the age window (maxSampleAge, in ms).
         * Example with a 100 ms window and times 0, 40, 80, 120, 160: the walk stops at 40
         * (160 - 40 > 100), so the baseline is the sample at 80. If x went from 10 to 26,
         * velocityX = 16 / 0.08 = 200 px/sec.
         */
        private void computeVelocity() {
            // velocity px/sec = (now pos px - last pos px) / (now time ms - last time ms) * 1000 ms/sec

            long latestT = times[count - 1];
            // Samples arrive in time order, so an oldest time equal to the newest time means every
            // sample shares one timestamp; the velocity is set to zero to avoid dividing by zero.
            if (count < 2 || times[0] == latestT) {
                velocityX = 0;
                velocityY = 0;
                return;
            }

            // Walks back from the second-newest sample while samples stay inside maxSampleAge of
            // the newest; lastIndex stops at the first sample that is too old, or at -1.
            int lastIndex = count - 2;
            while (lastIndex >= 0 && latestT - times[lastIndex] <= maxSampleAge) {
                --lastIndex;
            }
            int separatedIndex = lastIndex + 1;
            // If the only in-window baseline has the newest timestamp, the baseline steps back one
            // sample, even though that sample is outside the window. For example, with times 0 and
            // 150 and a 100 ms window, the sample at 0 is used, giving dt = 0.15 s.
            if (times[separatedIndex] == latestT) {
                separatedIndex = lastIndex;
            }

            // Converts the millisecond gap to seconds so the velocities come out in px/sec.
            float dt_sec = (latestT - times[separatedIndex]) / 1000f;
            velocityX = (xs[count - 1] - xs[separatedIndex]) / dt_sec;
            velocityY = (ys[count - 1] - ys[separatedIndex]) / dt_sec;
        }

        private float getVelocityX() {
            return velocityX;
        }

        private float getVelocityY() {
            return velocityY;
        }

        /**
         * DragListener calls this on each down with the event time, so the padding sample (t, 0,
         * 0) is the true drag origin; drag offsets are measured from the down point.
         */
        private void reset(long position0At) {
            // pad first with trivial point to simplify velocity calculation
            times[0] = position0At;
            xs[0] = 0;
            ys[0] = 0;
            count = 1;
        }

        /**
         * Non-positive arguments fall back to 20 samples and a 100 ms age. The array capacity
         * comes from maxSamples, and the age window from maxSampleAge.
         */
        private VelocityTracker(long position0At, int maxSamples, int maxSampleAge) {
            if (maxSamples <= 0) {
                maxSamples = 20;
            }
            if (maxSampleAge <= 0) {
                maxSampleAge = 100;
            }
            this.maxSampleAge = maxSampleAge;

            times = new long[maxSamples];
            xs = new float[maxSamples];
            ys = new float[maxSamples];
            velocityX = 0;
            velocityY = 0;

            reset(position0At);
        }

    }

    /**
     * The floating window's root view. It is added straight to the activity's WindowManager, wraps
     * a styled vertical container, and stays disabled, intercepting touches from its children,
     * until the fade-in completes.
     */
    private class MessageView extends FrameLayout {
        /**
         * Weak, so a view that outlives its activity does not keep the activity alive;
         * dismissFromActivity and showInActivity compare against it.
         */
        private final WeakReference<Activity> activityRef;
        private final WindowManager windowManager;
        private final DisplayMetrics metrics;
        /**
         * Both start at zero and are filled only when the matching setting is on, on attach (and
         * on global layout for the size). updateDragBounds treats zero sizes as unknown.
         */
        private final Rect displayFrame;
        private final Point displaySize;
        private final int swipeAxisLock;
        private final int swipeKeepHold;
        private final int velocityThreshold;
        private final LinearLayout container;
        /**
         * Set by animateOut or a swipe and never cleared on this view. It stops later recenters
         * from re-enabling the view and makes animateOut run only once.
         */
        private boolean dismissing;
        @Nullable
        private ValueAnimator animator;
        @Nullable
        private String pendingLink;

        /**
         * An interaction parsed from a JSON object. An empty object gives the default: hide the
         * message, report dismissal, no link and no tracked action.
         */
        private class Action {
            private final String logTag;
            private boolean hide;
            private boolean trackDismissal;
            @Nullable
            private String link;
            @Nullable
            private String trackAction;

            /**
             * Every field is reset to its default first, then overridden only by keys present in
             * the JSON; actionId is used only to tag log lines.
             */
            private Action(JSONObject action, String actionId) {
                hide = true;
                trackDismissal = true;
                link = null;
                trackAction = null;

                this.logTag = "Action [" + actionId + "]: ";

                Boolean hide = JsonUtil.optBoolean(action, "hide");
                if (hide != null) {
                    this.hide = hide;
                }
                Boolean trackDismissal = JsonUtil.optBoolean(action, "trackDismissal");
                if (trackDismissal != null) {
                    this.trackDismissal = trackDismissal;
                }
                String link = JsonUtil.optString(action, "link");
                if (link != null) {
                    this.link = link;
                }
                String trackAction = JsonUtil.optString(action, "trackAction");
                if (trackAction != null) {
                    this.trackAction = trackAction;
                }
            }

            /**
             * Callbacks run in a fixed order: onClicked only when a link is present, then
             * onDismissed, then hiding, then trackAction. The link is opened now or after the
             * fade-out, depending on whether a fade-out is in progress.
             */
            private void perform() {
                Checks.checkThread();
                Logger.log(3000, "InAppMessage", null, logTag, "Performing");

                if (StringUtil.isNotEmpty(link)) {
                    callbacks.onClicked(message);
                }
                if (trackDismissal) {
                    callbacks.onDismissed(message);
                }
                // Set before animateOut so the fade-out's end handler can find the link if this
                // call starts the fade.
                pendingLink = link;
                if (hide) {
                    animateOut();
                    // The queue is advanced only if this message is still its current one, so a
                    // stale view cannot finish a different message.
                    if (messageQueue.getCurrent() == InAppMessage.this) {
                        messageQueue.finishCurrent();
                    }
                }
                if (StringUtil.isNotEmpty(trackAction)) {
                    callbacks.trackAction(trackAction);
                }
                // Opens now when no fade-out will do it: either the view is detached, or the
                // action did not hide it. Trace for a swipe: the view was already removed before
                // perform, so getParent() is null and the link opens here. pendingLink is cleared
                // so it cannot open twice.
                if (StringUtil.isNotEmpty(link) && (getParent() == null || !dismissing)) {
                    Links.open(getContext(), link);
                    pendingLink = null;
                }
            }

        }

        /**
         * Touch handler on the container. It moves the whole window through its LayoutParams x/y
         * offset from the resting position (0, 0) and, on release, chooses between tap, swipe and
         * recenter.
         */
        private class DragListener implements OnTouchListener {
            private final Map<String, Action> swipeActions;
            @Nullable
            private final Action tapAction;
            private VelocityTracker velocityTracker;
            /**
             * -1 means no gesture in progress; up, cancel and move events arriving in that state
             * are handled as stray.
             */
            private int activePointerId = -1;
            private float downX = 0;
            private float downY = 0;
            private float dragX = 0;
            private float dragY = 0;
            /**
             * The signed axis-lock threshold recorded at the moment of locking; it is subtracted
             * from later moves so the window starts from zero instead of jumping by the threshold.
             * Example: a 10 px lock and a 14 px drag move the window 4 px.
             */
            private float lockedX;
            private float lockedY;
            /**
             * Offsets at which the container is fully off-screen in each direction, relative to
             * rest; an empty rect means the screen size is unknown.
             */
            private Rect dragBounds = new Rect();
            private float rawX = 0;
            private float rawY = 0;
            /**
             * Event time of the last position read; on release it gives how long the pointer was
             * still before lifting.
             */
            private long eventTime = 0;

            /**
             * Animates the offset back to (0, 0) by scaling the starting offset from 1 down to 0;
             * for example x = 200 is at 100 halfway through. The view stays disabled while
             * animating and is re-enabled at the end unless a dismissal has started.
             */
            private void recenter(WindowManager.LayoutParams layoutParams) {
                // if we're not already centered, animate
                final int x = layoutParams.x;
                final int y = layoutParams.y;
                // Already at rest: nothing to animate, but the view may have been disabled by a
                // lost hold, so it is re-enabled unless dismissing.
                if (x == 0 && y == 0) {
                    if (!dismissing) {
                        MessageView.this.setEnabled(true);
                    }
                    return;
                }

                Logger.log(3000, "InAppMessage", null, "View recenter");
                if (animator != null) {
                    animator.cancel();
                }
                // Disabled after cancelling the previous animator, because the cancelled
                // animator's end listener may re-enable the view.
                MessageView.this.setEnabled(false);
                animator = ValueAnimator.ofFloat(1f, 0f);
                animator.setDuration(swipesResetAnimDuration);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        try {
                            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
                            lp.x = (int) (x * (Float) animation.getAnimatedValue());
                            lp.y = (int) (y * (Float) animation.getAnimatedValue());
                            windowManager.updateViewLayout(MessageView.this, lp);
                            if (!dismissing) {
                                updateAlphaForPosition(lp);
                            }
                        } catch (Exception e) {
                            Logger.log(2000, "InAppMessage", null, "Unable to recenter, couldn't update window position");
                            // Cancelling stops further frames after a failed window update; the
                            // end listener still runs, so the view is re-enabled.
                            animation.cancel();
                        }
                    }
                });
                animator.addListener(new ValueAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!dismissing) {
                            MessageView.this.setEnabled(true);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();
            }

            /**
             * Returns true only if a swipe animation started; on false the caller recenters.
             * Velocity must point toward a direction with a configured action, reach
             * velocityThreshold, and the pointer must have moved within swipesTimeThreshold of
             * release.
             */
            private boolean handleSwipe(long timeSincePositionUpdate, WindowManager.LayoutParams layoutParams) {
                // notes:
                // "0" position is centered, so "fling right" means "left window edge moves right of center"
                // "x" and "y" start with last layout's x/y values (old position)
                // "velX" and "velY" represent the per-second "x-distance" and "y-distance" (velocity)

                final int x = layoutParams.x;
                // Bottom gravity measures y upward from the bottom edge, so the sign is flipped to
                // make positive y mean downward for every position.
                final int y = ((layoutParams.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) ? -layoutParams.y : layoutParams.y;


                velocityTracker.computeVelocity();
                float velX = velocityTracker.getVelocityX();
                float velY = velocityTracker.getVelocityY();

                Logger.log(4000, "InAppMessage", null, "View drag release, evaluating for swipe, ", "timeSincePositionUpdate: ", Long.toString(timeSincePositionUpdate), " X: ", Float.toString(x), " Y: ", Float.toString(y), " velX: ", Float.toString(velX), " velY: ", Float.toString(velY));

                updateDragBounds();
                if (dragBounds.isEmpty()) {
                    return false;
                }

                // Once a drag has locked to one axis, velocity on the other axis is ignored.
                if (lockedX != 0) {
                    velY = 0;
                } else if (lockedY != 0) {
                    velX = 0;
                }

                String action = "swipeRight";
                // An axis is a candidate only when its velocity is nonzero and an action exists
                // for that direction; zero velocity makes both terms false.
                boolean horizontal = (velX < 0 && swipeActions.get("swipeLeft") != null) || (velX > 0 && swipeActions.get("swipeRight") != null);
                boolean vertical = (velY < 0 && swipeActions.get("swipeUp") != null) || (velY > 0 && swipeActions.get("swipeDown") != null);

                // velocity needs to at least hit the threshold
                final float velXAbs = Math.abs(velX);
                final float velYAbs = Math.abs(velY);
                // !(a < b) means at least the threshold. Because horizontal and vertical each
                // require nonzero velocity, passing this guarantees at least one finite travel
                // time below.
                final boolean significant = (horizontal && !(velXAbs < velocityThreshold)) || (vertical && !(velYAbs < velocityThreshold));
                if (!significant) {
                    return false;
                }

                // If we haven't been updated in a significant chunk of time, we can interpret that as
                // the motion stalling before it was released. This ensures that long hold + snap was
                // just a hold+release and doesn't swipe.
                //
                // If using an emulator, the release can be a while after the last motion update.
                if (timeSincePositionUpdate > swipesTimeThreshold) {
                    Logger.log(Emulator.isEmulator() ? 2000 : 3000, "InAppMessage", null, "Will recenter instead of swipe animation, ms between last movement and 'release' : ", Long.toString(timeSincePositionUpdate), " ms. If using an emulator, try physically clicking & releasing the mouse/trackpad.");
                    return false;
                }

                Logger.log(3000, "InAppMessage", null, "View swipe");

                // Distance left to the off-screen bound in the direction of travel, clamped to
                // zero if the window is already past it.
                float distanceToX = velX >= 0 ? dragBounds.right - x : x - dragBounds.left;
                float distanceToY = velY >= 0 ? dragBounds.bottom - y : y - dragBounds.top;

                distanceToX = Math.max(0, distanceToX);
                distanceToY = Math.max(0, distanceToY);

                // time (sec) = distance (px) / velocity (px/sec)
                // since a lower time means less travel, choose the lowest among (x-time, y-time):
                float timeXSeconds = (!horizontal || (velX == 0)) ? Float.MAX_VALUE : distanceToX / velXAbs;
                float timeYSeconds = (!vertical || (velY == 0)) ? Float.MAX_VALUE : distanceToY / velYAbs;
                float travelSeconds;
                if (timeXSeconds <= timeYSeconds) {
                    travelSeconds = timeXSeconds;
                    action = velX < 0 ? "swipeLeft" : action;
                } else {
                    travelSeconds = timeYSeconds;
                    action = velY < 0 ? "swipeUp" : "swipeDown";
                }

                // calculate distances by using the chosen lowest travel time:
                // distance (px) = time (sec) * velocity (px/sec)
                final float distanceX = horizontal ? travelSeconds * velX : 0;
                // Distances use the uncapped travel time, so the window still reaches the bound;
                // the duration cap below only makes it move faster. In the example, 0.5 × 1080 =
                // 540 px is covered in 300 ms when animDuration is 300.
                final float distanceY = vertical ? travelSeconds * velY : 0;
                // now, "distanceX" is the signed distance to move in the x direction
                // in the same manner, "distanceY" is the signed distance to move in the y direction

                final float startAlpha = container.getAlpha();
                // Copied into a final local so the end listener knows which action to run.
                final String directionName = action;
                // travelSeconds is in seconds and animDuration in milliseconds.
                final float duration = travelSeconds > animDuration / 1000f ? animDuration / 1000f : travelSeconds;

                // Set before cancelling the old animator so a cancelled recenter's end listener
                // sees dismissing and leaves the view disabled.
                dismissing = true;
                if (animator != null) {
                    animator.cancel();
                }
                MessageView.this.setEnabled(false);
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration((long) (duration * 1000f));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        try {
                            final float unitProgress = (Float) animation.getAnimatedValue();
                            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
                            lp.x = (int) (x + unitProgress * distanceX);
                            final int newY = (int) (y + unitProgress * distanceY);
                            lp.y = ((lp.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) ? -newY : newY;
                            windowManager.updateViewLayout(MessageView.this, lp);
                            // Fades from the alpha at release toward zero in step with the
                            // movement.
                            container.setAlpha(startAlpha * (1f - unitProgress));
                        } catch (Exception e) {
                            Logger.log(2000, "InAppMessage", null, "Unable to animate swipe, couldn't update window position");
                            animation.cancel();
                        }
                    }
                });
                animator.addListener(new ValueAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // By this point the view is transparent, so it is removed without a fade.
                        // The queue is finished before the action runs. perform's own animateOut
                        // then returns early because dismissing is already true, and any link
                        // opens at once because the view is detached.
                        Logger.log(4000, "InAppMessage", null, "Swiped ", directionName);
                        removeFromWindow(false);
                        if (messageQueue.getCurrent() == InAppMessage.this) {
                            messageQueue.finishCurrent();
                        }

                        final Action action = swipeActions.get(directionName);
                        if (action != null) {
                            action.perform();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();
                return true;
            }

            /**
             * Stores the event time and the pointer's screen-raw position. If reflection fails,
             * useRawCoords is turned off for the rest of this message and the view-relative
             * coordinates are used.
             */
            private void updateRawPosition(MotionEvent event, int pointerIndex) {
                eventTime = event.getEventTime();

                if (useRawCoords) {
                    try {
                        // The native pointer field is a long on some platform builds and an int on
                        // others; the matching method was chosen in the constructor.
                        if (nativePtrField.getType() == long.class) {
                            long ptr = nativePtrField.getLong(event);
                            rawX = (float) rawAxisValueMethod.invoke(null, ptr, MotionEvent.AXIS_X, pointerIndex, historyCurrent);
                            rawY = (float) rawAxisValueMethod.invoke(null, ptr, MotionEvent.AXIS_Y, pointerIndex, historyCurrent);
                        } else { // int type
                            int ptr = nativePtrField.getInt(event);
                            rawX = (float) rawAxisValueMethod.invoke(null, ptr, MotionEvent.AXIS_X, pointerIndex, historyCurrent);
                            rawY = (float) rawAxisValueMethod.invoke(null, ptr, MotionEvent.AXIS_Y, pointerIndex, historyCurrent);
                        }
                        // Returns here so the fallback below does not overwrite the raw values.
                        return;
                    } catch (Exception e) {
                        useRawCoords = false;
                        Logger.log(4000, "InAppMessage", e, "Unable to get private raw coords, falling back to public relative coords");
                    }
                }

                // use public relative coords
                rawX = event.getX(pointerIndex);
                rawY = event.getY(pointerIndex);
            }

            /**
             * Alpha falls linearly from 1 at rest to 0 at the drag bound on each axis, and the
             * lower of the two is used. Example: right bound 540 and x = 270 give 0.5; x = -270
             * with left bound -540 also gives 0.5.
             */
            private void updateAlphaForPosition(WindowManager.LayoutParams layoutParams) {
                updateDragBounds();
                if (dragBounds.isEmpty()) {
                    return;
                }

                final int x = layoutParams.x;
                // Same bottom-gravity flip as in handleSwipe, so the top and bottom bounds line up
                // with the sign of y.
                final int y = ((layoutParams.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) ? -layoutParams.y : layoutParams.y;
                float alphaX = 1f;
                float alphaY = 1f;

                if (x > 0) {
                    alphaX = Math.max(0, 1f - (x / (float) dragBounds.right));
                } else if (x < 0) {
                    alphaX = Math.max(0, 1f - (x / (float) dragBounds.left));
                }

                if (y > 0) {
                    alphaY = Math.max(0, 1f - (y / (float) dragBounds.bottom));
                } else if (y < 0) {
                    alphaY = Math.max(0, 1f - (y / (float) dragBounds.top));
                }

                container.setAlpha(Math.min(alphaX, alphaY));
            }

            /**
             * Uses the smaller positive value of the visible frame and the display size. If either
             * dimension is still unknown, dragBounds is emptied, which disables alpha fading and
             * swipes.
             */
            private void updateDragBounds() {
                int boundingWidth = Integer.MAX_VALUE;
                int boundingHeight = Integer.MAX_VALUE;

                if (displayFrame.width() > 0) {
                    boundingWidth = displayFrame.width();
                }
                if (displaySize.x > 0 && displaySize.x < boundingWidth) {
                    boundingWidth = displaySize.x;
                }
                if (displayFrame.height() > 0) {
                    boundingHeight = displayFrame.height();
                }
                if (displaySize.y > 0 && displaySize.y < boundingHeight) {
                    boundingHeight = displaySize.y;
                }

                if (boundingWidth == Integer.MAX_VALUE || boundingHeight == Integer.MAX_VALUE) {
                    dragBounds.set(0, 0, 0, 0);
                } else {
                    // The window is centred horizontally, so a shift of half the screen width plus
                    // half the container width moves it fully off an edge. Example: 1080 and 1000
                    // give a bound of 1040.
                    dragBounds.right = (boundingWidth + container.getWidth()) / 2;
                    dragBounds.left = -dragBounds.right;
                    // A top-anchored window leaves the screen after moving up by its own height,
                    // or down by the full height; bottom is the mirror case, and center uses
                    // half-sums on both sides.
                    if ("top".equals(position)) {
                        dragBounds.top = -container.getHeight();
                        dragBounds.bottom = boundingHeight;
                    } else if ("bottom".equals(position)) {
                        dragBounds.top = -boundingHeight;
                        dragBounds.bottom = container.getHeight();
                    } else {
                        dragBounds.bottom = (boundingHeight + container.getHeight()) / 2;
                        dragBounds.top = -dragBounds.bottom;
                    }
                }
            }

            /**
             * Every branch returns true, so the container consumes all events of a gesture.
             */
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:

                        // An up with no active pointer is handled as a cancel, so it can only
                        // recenter and never tap or swipe.
                        final boolean isActualUp = event.getActionMasked() == MotionEvent.ACTION_UP;
                        boolean touchUp = isActualUp;
                        if (activePointerId == -1) {
                            Logger.log(4000, "InAppMessage", null, "Unexpected ", isActualUp ? "up" : "cancel", " while active pointer invalid, processing as cancel");
                            touchUp = false;
                        }

                        Logger.log(3000, "InAppMessage", null, "onTouch ", touchUp ? "up" : "cancel");

                        boolean touchUpHandled = false;
                        try {
                            long pressDuration = event.getEventTime() - event.getDownTime();
                            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();

                            // A tap needs a quick press (e.g. 250 ms passes and 400 ms fails at
                            // the default 300 ms) with the window still at rest. tapAction is null
                            // whenever the message has buttons.
                            if (touchUp && tapAction != null && pressDuration <= tapThreshold && layoutParams.x == 0 && layoutParams.y == 0) {
                                tapAction.perform();
                                touchUpHandled = true;
                            }

                            // Short-circuit order: a cancel or a handled tap recenters without
                            // asking handleSwipe. Otherwise a rejected swipe recenters. After a
                            // hiding tap, recenter sees (0, 0) and dismissing, so the view stays
                            // disabled.
                            if (!touchUp || touchUpHandled || !handleSwipe(event.getEventTime() - eventTime, layoutParams)) {
                                recenter(layoutParams);
                            }
                        } catch (Exception e) {
                            Logger.log(2000, "InAppMessage", e, "Unable to recenter/swipe");
                            animateOut();
                            if (messageQueue.getCurrent() == InAppMessage.this) {
                                messageQueue.finishCurrent();
                            }
                        } finally {
                            // Runs on every up or cancel, even after a failure, so the next down
                            // starts from a clean state.
                            activePointerId = -1;
                            downX = 0;
                            downY = 0;
                            dragX = 0;
                            dragY = 0;
                            lockedX = 0;
                            lockedY = 0;
                            rawX = 0;
                            rawY = 0;
                            eventTime = 0;
                            velocityTracker.reset(0L);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // A move with no recorded down, for example after a failed down, is
                        // consumed without moving the window.
                        if (activePointerId == -1) {
                            Logger.log(4000, "InAppMessage", null, "Ignoring unexpected move while active pointer invalid");
                            return true;
                        }
                        // Looked up by id each move because pointer indexes can change when other
                        // fingers go down or up.
                        final int pointerIndex = event.findPointerIndex(activePointerId);
                        if (pointerIndex < 0) {
                            Logger.log(2000, "InAppMessage", null, "Unable to move/drag window, couldn't find pointer index");
                            return true;
                        }
                        updateRawPosition(event, pointerIndex);
                        // Raw coordinates are screen-based, so the distance from the down point is
                        // the full drag even though the window itself moves under the finger.
                        if (useRawCoords) {
                            // note this drag is an absolute-reported distance since activePointerId's "down"
                            dragX = rawX - downX;
                            dragY = rawY - downY;
                        } else {
                            // note this drag is measured rel to the previous updates (coordinates are relative)
                            dragX += rawX - downX;
                            dragY += rawY - downY;
                        }

                        // After locking, the other axis is pinned at zero and the lock threshold
                        // is removed from the locked axis.
                        float moveX = dragX;
                        float moveY = dragY;
                        if (lockedX != 0) {
                            moveY = 0;
                            moveX -= lockedX;
                        } else if (lockedY != 0) {
                            moveX = 0;
                            moveY -= lockedY;
                        }

                        final float dragXAbs = Math.abs(dragX);
                        final float dragYAbs = Math.abs(dragY);

                        // A direction can move the window only if an action is configured for it;
                        // with no swipe actions at all, the window never moves.
                        boolean horizontal = (moveX < 0 && swipeActions.get("swipeLeft") != null) || (moveX > 0 && swipeActions.get("swipeRight") != null);
                        boolean vertical = (moveY < 0 && swipeActions.get("swipeUp") != null) || (moveY > 0 && swipeActions.get("swipeDown") != null);
                        // Before an axis is locked, the window does not move until the drag
                        // reaches swipeAxisLock on a permitted axis. Horizontal wins when its drag
                        // is at least the vertical one. Example with a 10 px lock: a drag of (12,
                        // 5) locks X, lockedX = 10 and moveX = 2.
                        if (swipeAxisLock > 0 && lockedX == 0 && lockedY == 0) {
                            // lock axis to direction of highest motion if exceeding threshold, else don't move yet
                            if (horizontal && dragXAbs >= swipeAxisLock && (!vertical || dragXAbs >= dragYAbs)) {
                                vertical = false;
                                moveX -= lockedX = Math.copySign(swipeAxisLock, moveX);
                            } else if (vertical && dragYAbs >= swipeAxisLock) {
                                horizontal = false;
                                moveY -= lockedY = Math.copySign(swipeAxisLock, moveY);
                            } else {
                                horizontal = false;
                                vertical = false;
                            }
                        }

                        // Uses view-relative coordinates to check whether the finger has strayed
                        // past the container's edge plus the allowance on an axis that is not
                        // moving.
                        if (swipeKeepHold > 0) {
                            // stop the drag if the pointer gets outside the "keep hold" allowance around non-swipe axes
                            final float holdX = event.getX(pointerIndex);
                            final float holdY = event.getY(pointerIndex);
                            if ((!horizontal &&
                                    (holdX < 0 - swipeKeepHold || holdX > container.getWidth() + swipeKeepHold)) ||
                                    (!vertical &&
                                            (holdY < 0 - swipeKeepHold || holdY > container.getHeight() + swipeKeepHold))) {
                                Logger.log(4000, "InAppMessage", null, "Swipe lost hold");
                                // Once disabled, MessageView intercepts the rest of the gesture,
                                // so the container receives a cancel, which the branch above turns
                                // into a recenter that re-enables the view at rest.
                                MessageView.this.setEnabled(false);
                                return true;
                            }
                        }

                        // move window to track touch pointer
                        try {
                            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
                            // Axes that are not permitted stay at 0, and y is flipped back for
                            // bottom gravity.
                            lp.x = horizontal ? (int) moveX : 0;
                            lp.y = vertical ? (((lp.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) ? -(int) moveY : (int) moveY) : 0;

                            windowManager.updateViewLayout(MessageView.this, lp);

                            updateAlphaForPosition(lp);

                        } catch (Exception e) {
                            Logger.log(2000, "InAppMessage", null, "Unable to move/drag window, couldn't update window position");
                        }

                        // Samples the pointer's drag offset, not the window offset, so release
                        // velocity reflects finger motion even while the window is held at zero.
                        velocityTracker.addSample(event.getEventTime(), dragX, dragY);
                        break;

                    // Clears any leftover gesture state and only then checks the preconditions, so
                    // a failed down leaves activePointerId at -1 and later moves are ignored.
                    case MotionEvent.ACTION_DOWN:
                        Logger.log(3000, "InAppMessage", null, "onTouch down");
                        activePointerId = -1;
                        downX = 0;
                        downY = 0;
                        dragX = 0;
                        dragY = 0;
                        lockedX = 0;
                        lockedY = 0;
                        rawX = 0;
                        rawY = 0;
                        eventTime = 0;

                        // Without a display frame or size, drag bounds cannot be computed, so the
                        // drag is not started.
                        if (displayFrame.isEmpty() && (displaySize.x == 0 || displaySize.y == 0)) {
                            Logger.log(2000, "InAppMessage", null, "Unable to move/drag window, couldn't determine display frame/size");
                            return true;
                        }

                        // allow the window to be dragged beyond the screen edges
                        try {
                            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
                            // Lets the window be positioned partly or fully outside the screen
                            // while it is dragged and swiped away.
                            lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                            windowManager.updateViewLayout(MessageView.this, lp);
                        } catch (Exception e) {
                            Logger.log(2000, "InAppMessage", e, "Unable to move/drag window, couldn't update window flags");
                            return true;
                        }

                        final int downIndex = event.getActionIndex();
                        // Tracks one pointer by id; the down position becomes the origin that
                        // drags are measured from.
                        activePointerId = event.getPointerId(downIndex);
                        updateRawPosition(event, downIndex);
                        downX = rawX;
                        downY = rawY;

                        // Restarts sampling at the down time with a (0, 0) origin sample that
                        // matches the zero drag at this instant.
                        velocityTracker.reset(event.getEventTime());
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        final int upIndex = event.getActionIndex();
                        int pointerId = event.getPointerId(upIndex);
                        // Only the lifting of the tracked pointer matters. The drag is handed to
                        // the other pointer by re-anchoring so the offset carries over: if the
                        // tracked pointer had dragged 30 px and the new pointer sits at raw x 500,
                        // downX becomes 470, and the next move at 500 still reads 30.
                        if (pointerId == activePointerId) {
                            // reset drag "anchoring" from a touch pointer that is no longer being recorded
                            updateRawPosition(event, upIndex);
                            final float draggedX = rawX - downX;
                            final float draggedY = rawY - downY;
                            final int newIndex = (upIndex == 0 ? 1 : 0);
                            activePointerId = event.getPointerId(newIndex);
                            updateRawPosition(event, newIndex);
                            downX = rawX - draggedX;
                            downY = rawY - draggedY;
                        }
                        break;

                }
                return true;
            }

            /**
             * actionable is false when the message has buttons; then any tap action in the map is
             * ignored and tapAction stays null. Otherwise a missing tap entry becomes the default
             * Action.
             */
            private DragListener(@Nullable JSONObject interactionMap, boolean actionable) {
                @Nullable JSONObject tapAction = null;
                if (interactionMap != null) {
                    tapAction = JsonUtil.optJSONObject(interactionMap, "tap");
                }
                if (actionable) {
                    if (tapAction == null) {
                        tapAction = new JSONObject();
                        Logger.log(4000, "InAppMessage", null, "No tap action defined, will use default tap action");
                    }
                    this.tapAction = new Action(tapAction, "message-tap");
                } else {
                    if (tapAction != null) {
                        Logger.log(4000, "InAppMessage", null, "Ignoring defined tap action: ", tapAction.toString());
                    }
                    this.tapAction = null;
                }

                // Only the four swipe keys are read; directions without an object get no action
                // and so cannot move the window.
                Map<String, Action> swipeActions = new HashMap<>();
                if (interactionMap != null) {
                    for (String swipeDirection : new String[]{"swipeLeft", "swipeRight", "swipeUp", "swipeDown"}) {
                        JSONObject swipeAction = JsonUtil.optJSONObject(interactionMap, swipeDirection);
                        if (swipeAction != null) {
                            swipeActions.put(swipeDirection, new Action(swipeAction, swipeDirection));
                        }
                    }
                }
                // Made read-only because the move and release paths only look actions up.
                this.swipeActions = Collections.unmodifiableMap(swipeActions);
                Logger.log(4000, "InAppMessage", null, "Swipe directions: ", swipeActions.keySet().toString());

                // Starts at time 0; each down resets it to the real event time.
                velocityTracker = new VelocityTracker(0, velMaxSamples, velLookbackInterval);
            }

        }

        /**
         * Full-width, content-height application window that neither takes focus nor is
         * touch-modal, so keys and touches outside it still reach the activity. "center" leaves
         * gravity unset; any other position value is treated as top.
         */
        private void addToWindow() {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSPARENT);
            layoutParams.setTitle("SampleInAppMessage");
            switch (position) {
                case "center":
                    break;
                case "bottom":
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    break;
                default:
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    break;
            }

            Logger.log(3000, "InAppMessage", null, "Adding view");
            Activity activity = activityRef.get();
            try {
                // The tag is set only after addView succeeds, so a failed add leaves the activity
                // untagged and the failure is only reported.
                windowManager.addView(this, layoutParams);
                if (activity != null) {
                    View activityView = getDecorView(activity);
                    if (activityView != null) {
                        // Lets dismissFromActivity find this view from the activity alone.
                        activityView.setTag(Tags.VIEW_TAG, this);
                    }
                }
            } catch (Exception e) {
                Checks.report(2000, "Unable to add view to windowManager, parentActivity: " + (activity != null ? activity.toString() : null), e, false);
            }
        }

        /**
         * With animate true this only starts the fade-out, whose end handler calls back here with
         * false. With false it cancels any movement or fade and detaches the view immediately.
         */
        private void removeFromWindow(boolean animate) {
            if (animate) {
                animateOut();
            } else {
                if (animator != null) {
                    animator.cancel();
                }
                // Cancels the fade before the detached check so a running fade-in cannot finish
                // and re-enable a view that is being removed.
                container.animate().cancel();
                // Already detached, for example by an earlier call, so nothing is removed twice.
                if (getParent() == null) {
                    return;
                }
                Logger.log(3000, "InAppMessage", null, "Removing view");
                Activity activity = activityRef.get();
                try {
                    windowManager.removeViewImmediate(this);
                    if (activity != null) {
                        View activityView = getDecorView(activity);
                        // The next message's view may already own the tag; only this view's is cleared.
                        if (activityView != null && activityView.getTag(Tags.VIEW_TAG) == this) {
                            activityView.setTag(Tags.VIEW_TAG, null);
                        }
                    }
                } catch (Exception e) {
                    Checks.report(1000, "Unable to remove view from windowManager, parentActivity: " + (activity != null ? activity.toString() : null), e, false);
                    // If removal fails, the view is at least hidden.
                    setVisibility(GONE);
                }
            }
        }

        /**
         * Fades up to full opacity from whatever alpha the view started with, taking only the
         * remaining share of animDuration: a start of 0.4 at 300 ms gives 180 ms.
         */
        private void animateIn() {
            final long duration = (long) (animDuration * (1 - container.getAlpha()));
            container.animate().setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Enabling and the displayed callback happen only if the fade really reached
                    // full opacity.
                    if (container.getAlpha() == 1) {
                        Logger.log(3000, "InAppMessage", null, "View enabled");
                        MessageView.this.setEnabled(true);
                        if (!displayed) {
                            displayed = true;
                            callbacks.onDisplayed(message);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).setDuration(duration).alpha(1);
        }

        /**
         * Fades to zero over the current alpha's share of animDuration (0.5 at 300 ms gives 150
         * ms), then removes the view and opens any pending link.
         */
        private void animateOut() {
            // Only the first call proceeds; later calls, including perform's call after a swipe,
            // return at once.
            if (dismissing) {
                return;
            }
            dismissing = true;
            container.animate().cancel();
            // A detached view is only marked as dismissing; the caller then opens any link itself.
            if (getParent() == null) {
                return;
            }

            Logger.log(4000, "InAppMessage", null, "View animating out");
            final long duration = (long) (animDuration * container.getAlpha());
            MessageView.this.setEnabled(false);
            container.animate().setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    removeFromWindow(false);

                    if (pendingLink != null) {
                        Links.open(getContext(), pendingLink);
                        pendingLink = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).setDuration(duration).alpha(0);
        }

        /**
         * Builds one button from its JSON, or returns null when the JSON is missing or yields no
         * text. Styling defaults are a transparent fill, a 10 dp corner radius, no border, and 10
         * dp horizontal with 0 vertical padding.
         */
        @Nullable
        private Button createButton(JSONObject buttonData, String buttonId) {

            String logTag = "Button [" + buttonId + "]: ";
            if (buttonData == null) {
                Logger.log(2000, "InAppMessage", null, logTag, "Missing JSON");
                return null;
            }

            // One line with end ellipsis, and it flags its measured width as too small when the
            // text is cut.
            EllipsizingButton button = new EllipsizingButton(getContext());

            applyTextStyle(button, buttonData, 1, "small");
            // Text comes only from the JSON "text" key set by applyTextStyle, so an entry without
            // text produces no button.
            if (!StringUtil.isNotEmpty(button.getText())) {
                Logger.log(2000, "InAppMessage", null, logTag, "Missing text");
                return null;
            }

            GradientDrawable buttonBg = new GradientDrawable();
            final float defaultCornerRadius = dpToPx(metrics, 10);
            final int defaultPadding = dpToPx(metrics, 10);

            int buttonColor = Color.TRANSPARENT;
            int buttonBorderColor = Color.BLACK;
            float cornerRadius = defaultCornerRadius;
            int borderWidth = 0;
            int horizontalPadding = defaultPadding;
            int verticalPadding = 0;

            String backgroundColor = JsonUtil.optString(buttonData, "backgroundColor");
            if (backgroundColor != null) {
                Integer color = StringUtil.parseColor(backgroundColor);
                if (color != null) {
                    buttonColor = color;
                }
            }
            Double borderRadius = JsonUtil.optDouble(buttonData, "cornerRadius");
            if (borderRadius != null) {
                cornerRadius = dpToPx(metrics, borderRadius.floatValue());
            }
            String borderColor = JsonUtil.optString(buttonData, "borderColor");
            if (borderColor != null) {
                Integer color = StringUtil.parseColor(borderColor);
                if (color != null) {
                    buttonBorderColor = color;
                }
            }
            Double borderWidthDouble = JsonUtil.optDouble(buttonData, "borderWidth");
            if (borderWidthDouble != null) {
                // The width is truncated to whole dp before conversion, so 1.5 becomes 1 dp.
                borderWidth = dpToPx(metrics, borderWidthDouble.intValue());
            }
            Double paddingHorizontal = JsonUtil.optDouble(buttonData, "paddingHorizontal");
            if (paddingHorizontal != null) {
                horizontalPadding = dpToPx(metrics, paddingHorizontal.floatValue());
            }
            Double paddingVertical = JsonUtil.optDouble(buttonData, "paddingVertical");
            if (paddingVertical != null) {
                verticalPadding = dpToPx(metrics, paddingVertical.floatValue());
            }
            buttonBg.setColor(buttonColor);
            buttonBg.setCornerRadius(cornerRadius);
            buttonBg.setStroke(borderWidth, buttonBorderColor);
            button.setBackground(buttonBg);
            button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            // A button without a "tap" object gets the default Action, which hides the message and
            // reports dismissal.
            JSONObject action = JsonUtil.optJSONObject(buttonData, "tap");
            if (action == null) {
                action = new JSONObject();
                Logger.log(4000, "InAppMessage", null, "No button action defined, will use default tap action");
            }

            // The id yields tags such as "button0-tap" in the action's log lines.
            final Action buttonAction = new Action(action, "button" + buttonId + "-tap");
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonAction.perform();
                }
            });

            return button;
        }

        /**
         * Resets the typeface, caps and line limit first, so values left by a previous style do
         * not carry over; then applies size, colour, alignment and text from the JSON. Missing
         * colour means white, and missing or unknown alignment means centred.
         */
        private void applyTextStyle(TextView view, JSONObject textData, int maxLines, @Nullable String defaultStyle) {
            view.setMaxLines(maxLines);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTypeface(Typeface.DEFAULT);
            view.setAllCaps(false);

            // A textStyle in the JSON replaces the caller's default; a style name parseTextSize
            // does not know leaves the platform text size unchanged.
            String textStyle = JsonUtil.optString(textData, "textStyle");
            if (textStyle != null) {
                defaultStyle = textStyle;
            }
            if (defaultStyle != null) {
                Float textSize = parseTextSize(view.getContext(), defaultStyle);
                if (textSize != null) {
                    view.setTextSize(textSize);
                }
            }

            String textColor = JsonUtil.optString(textData, "textColor");
            // An unparseable colour is handled the same as a missing one and falls back to white.
            Integer color = textColor != null ? StringUtil.parseColor(textColor) : null;
            if (color != null) {
                view.setTextColor(color);
            } else {
                view.setTextColor(Color.WHITE);
            }

            String textAlignment = JsonUtil.optString(textData, "textAlignment");
            if (textAlignment != null) {
                view.setGravity(parseGravity(textAlignment, Gravity.CENTER));
            } else {
                view.setGravity(Gravity.CENTER);
            }

            // Text is set only when present; callers check afterwards that the view ended up with
            // non-empty text.
            String text = JsonUtil.optString(textData, "text");
            if (text != null) {
                view.setText(text);
            }
        }

        /**
         * Refreshes the display size and visible frame once the window exists, since the visible
         * frame can only be read from an attached view, then starts the fade-in.
         */
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();

            Logger.log(4000, "InAppMessage", null, "View attached");

            if (useDisplaySize) {
                windowManager.getDefaultDisplay().getSize(displaySize);
            }

            if (useDisplayFrame) {
                getWindowVisibleDisplayFrame(displayFrame);
            }

            animateIn();

        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // while disabled, keep touches from reaching the child views
            return !isEnabled();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // prevent non-action propagation to views behind this view
            return !isEnabled() || super.onTouchEvent(ev);
        }

        /**
         * Converts every dp setting to pixels, builds the container with its background, adds
         * title, body and buttons if each has text, and attaches the drag listener. The view
         * starts disabled at startingAlpha, which is nonzero only when fading continues from
         * another activity.
         */
        private MessageView(Context context, WindowManager windowManager, float startingAlpha, Activity parentActivity) throws Checks.ValidationException {
            super(context);

            this.windowManager = windowManager;
            this.activityRef = new WeakReference<>(parentActivity);
            metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            displayFrame = new Rect(0, 0, 0, 0);
            displaySize = new Point(0, 0);
            if (useDisplaySize) {
                windowManager.getDefaultDisplay().getSize(displaySize);
            }

            // Locals with the same names hold the pixel versions; the outer dp fields are reached
            // through InAppMessage.this.
            int heightMin = dpToPx(metrics, InAppMessage.this.heightMin);
            int widthMin = dpToPx(metrics, InAppMessage.this.widthMin);
            int marginHorizontal = dpToPx(metrics, InAppMessage.this.marginHorizontal);
            int marginVertical = dpToPx(metrics, InAppMessage.this.marginVertical);
            int paddingHorizontal = dpToPx(metrics, InAppMessage.this.paddingHorizontal);
            int paddingVertical = dpToPx(metrics, InAppMessage.this.paddingVertical);

            int buttonsHeightMin = dpToPx(metrics, InAppMessage.this.buttonsHeightMin);
            int buttonsWidthMin = dpToPx(metrics, InAppMessage.this.buttonsWidthMin);
            int buttonsSpacing = dpToPx(metrics, InAppMessage.this.buttonsSpacing);
            // Velocity is converted like a distance, so a 500 dp/sec threshold becomes 500 ×
            // density px/sec, matching the tracker's px/sec.
            swipeAxisLock = dpToPx(metrics, InAppMessage.this.swipesAxisLockThreshold);
            swipeKeepHold = dpToPx(metrics, InAppMessage.this.swipesKeepHoldThreshold);
            velocityThreshold = dpToPx(metrics, InAppMessage.this.swipesVelocityThreshold);

            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            background.setCornerRadius(dpToPx(metrics, cornerRadius));
            background.setStroke(dpToPx(metrics, borderWidth), borderColor);
            container.setBackground(background);
            container.setMinimumWidth(widthMin);
            container.setMinimumHeight(heightMin);
            container.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
            // The margins put space between the window edge and the visible container, so the
            // window is larger than the visible box.
            addView(container, layoutParams);

            // Title is bold and limited to one line, body to two; an element whose text is empty
            // is left out.
            JSONObject title = JsonUtil.optJSONObject(message.getData(), "title");
            if (title != null) {
                TextView titleView = new EllipsizingTextView(context);
                applyTextStyle(titleView, title, 1, "small");
                titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                if (StringUtil.isNotEmpty(titleView.getText())) {
                    container.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            JSONObject body = JsonUtil.optJSONObject(message.getData(), "body");
            if (body != null) {
                TextView bodyView = new EllipsizingTextView(context);
                applyTextStyle(bodyView, body, 2, "small");
                if (StringUtil.isNotEmpty(bodyView.getText())) {
                    container.addView(bodyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            // Tracks whether any button was added; it decides spacing, whether the button row is
            // added, and whether a tap on the message itself counts.
            Button lastBtn = null;
            LinearLayout buttonContainer = null;
            JSONObject buttonMap = JsonUtil.optJSONObject(message.getData(), "buttonMap");
            if (buttonMap != null) {
                buttonContainer = new LinearLayout(context);
                buttonContainer.setMeasureWithLargestChildEnabled(buttonsWidthStrict);
                buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
                buttonContainer.setGravity(Gravity.CENTER);
                // Buttons are keyed "0", "1", and so on. The loop stops at the first missing key,
                // so keys "0" and "2" give only button 0.
                for (int i = 0; i < buttonMap.length(); ++i) {
                    String buttonId = Integer.toString(i);
                    JSONObject buttonData = JsonUtil.optJSONObject(buttonMap, buttonId);
                    // A present key whose value is not a JSON object also ends the loop.
                    if (buttonData == null) {
                        break;
                    }
                    Button btn = createButton(buttonData, buttonId);
                    // A button that fails to build is skipped without ending the loop, and spacing
                    // is added only between buttons actually added.
                    if (btn != null) {
                        btn.setMinHeight(buttonsHeightMin);
                        btn.setMinimumHeight(buttonsHeightMin);
                        btn.setMinWidth(buttonsWidthMin);
                        btn.setMinimumWidth(buttonsWidthMin);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param.weight = 1;
                        // Zero width with weight 1 splits the row equally; otherwise the weight
                        // shares leftover space on top of each button's own width.
                        if (buttonsWidthStrict) {
                            // lock button widths to be equal
                            param.width = 0;
                        }
                        if (lastBtn != null) {
                            param.leftMargin = buttonsSpacing;
                        }
                        buttonContainer.addView(btn, param);
                        lastBtn = btn;
                    }
                }

                // The row is added only if it holds a button, and it is spaced from the text above
                // it only when text is present.
                if (lastBtn != null) {
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(buttonsWidthStrict ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (container.getChildCount() > 0) {
                        param.topMargin = paddingVertical;
                    }
                    container.addView(buttonContainer, param);
                }
            }

            JSONObject interactionMap = JsonUtil.optJSONObject(message.getData(), "interactionMap");
            // With buttons, taps on the message body are ignored, but swipes still work.
            container.setOnTouchListener(new DragListener(interactionMap, lastBtn == null));

            // Re-reads the display size on every layout pass, so drag bounds follow size changes
            // such as a rotation.
            if (useDisplaySize) {
                container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (useDisplaySize) {
                            windowManager.getDefaultDisplay().getSize(displaySize);
                        }
                    }
                });
            }

            // Starts disabled; animateIn enables it when full opacity is reached.
            setEnabled(false);
            container.setAlpha(startingAlpha);
        }
    }

    /**
     * A TextView that, when any line is ellipsized, adds MEASURED_STATE_TOO_SMALL to its measured
     * width so the parent layout is told the width given was not enough.
     */
    private static class EllipsizingTextView extends TextView {
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            Layout layout = getLayout();
            if (layout != null) {
                for (int line = 0; line < layout.getLineCount(); ++line) {
                    if (layout.getEllipsisCount(line) > 0) {
                        // One ellipsized line is enough to flag, so the scan stops at the first.
                        setMeasuredDimension(getMeasuredWidthAndState() | MEASURED_STATE_TOO_SMALL, getMeasuredHeightAndState());
                        return;
                    }
                }
            }
        }

        private EllipsizingTextView(Context context) {
            super(context);
        }
    }

    private static class EllipsizingButton extends Button {
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            Layout layout = getLayout();
            if (layout != null) {
                for (int line = 0; line < layout.getLineCount(); ++line) {
                    if (layout.getEllipsisCount(line) > 0) {
                        setMeasuredDimension(getMeasuredWidthAndState() | MEASURED_STATE_TOO_SMALL, getMeasuredHeightAndState());
                        return;
                    }
                }
            }
        }

        private EllipsizingButton(Context context) {
            super(context);
        }
    }

    /**
     * Returns null when the activity has no window yet; every caller checks for null.
     */
    @Nullable
    private static View getDecorView(Activity activity) {
        if (activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }

    /**
     * The cast truncates, so 10 dp at a density of 2.625 gives 26 px, not 26.25.
     */
    private static int dpToPx(DisplayMetrics metrics, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }

    /**
     * Maps "small", "medium" and "large" (case-insensitive) to platform text appearances and reads
     * their textSize as a string, accepting it only with an "sp" suffix: "14sp" gives 14. Any
     * other case logs and returns null, so the caller keeps its current size.
     */
    @Nullable
    private static Float parseTextSize(Context context, @Nullable String textSize) {
        int styleResId = 0;
        if (textSize != null) {
            textSize = textSize.toLowerCase(Strings.LOCALE);
            switch (textSize) {
                case "small":
                    styleResId = android.R.style.TextAppearance_Small;
                    break;
                case "medium":
                    styleResId = android.R.style.TextAppearance_Medium;
                    break;
                case "large":
                    styleResId = android.R.style.TextAppearance_Large;
                    break;
            }
        }
        if (styleResId != 0) {
            TypedArray a = null;
            try {
                int[] attrs = {android.R.attr.textSize};
                a = context.obtainStyledAttributes(styleResId, attrs);
                if (a.length() != 0) {
                    String attrTextSize = a.getString(0);
                    // The length check rules out a bare "sp" with no number in front.
                    if (attrTextSize != null && attrTextSize.length() > 2 && attrTextSize.endsWith("sp")) {
                        return Float.parseFloat(attrTextSize.substring(0, attrTextSize.length() - 2));
                    }
                }
            } catch (Exception e) {
                // An exception after the attributes were obtained falls through to the shared log
                // and null return after the finally block recycles them.
                if (a == null) {
                    Logger.log(2000, "InAppMessage", null, "Style not obtainable: ", textSize);
                    return null;
                }
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
        Logger.log(2000, "InAppMessage", null, "Style not obtainable: ", textSize);
        return null;
    }

    /**
     * Text alignment words map to a horizontal gravity that is also vertically centred; anything
     * unknown, including null, is logged and gets the caller's default.
     */
    @SuppressLint("RtlHardcoded")
    private static int parseGravity(@Nullable String gravity, int defaultGravity) {
        if (gravity != null) {
            gravity = gravity.toLowerCase(Strings.LOCALE);
            switch (gravity) {
                case "left":
                    return Gravity.CENTER_VERTICAL | Gravity.LEFT;
                case "center":
                    return Gravity.CENTER;
                case "right":
                    return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                case "start":
                    return Gravity.CENTER_VERTICAL | Gravity.START;
                case "end":
                    return Gravity.CENTER_VERTICAL | Gravity.END;
            }
        }
        Logger.log(2000, "InAppMessage", null, "Gravity/Alignment not supported: ", gravity);
        return defaultGravity;
    }

    /**
     * Removes, without animation, whatever message view is tagged on this activity's decor view.
     * It does not touch any message's messageView field or the queue.
     */
    static void dismissFromActivity(Activity activity) {
        Checks.checkThread();
        View view = getDecorView(activity);
        if (view == null) {
            return;
        }
        Object viewObj = view.getTag(Tags.VIEW_TAG);
        if (viewObj == null) {
            return;
        }
        // A tag holding some other object is left in place and only logged.
        if (!(viewObj instanceof MessageView)) {
            Logger.log(2000, "InAppMessage", null, "Unexpectedly found as tag on Activity: " + viewObj.toString());
        } else {
            MessageView taggedView = (MessageView) viewObj;
            // A tag pointing to a view made for a different activity is cleared here, since that
            // view's own removal would only clear its own activity's tag.
            if (taggedView.activityRef.get() != activity) {
                Logger.log(2000, "InAppMessage", null, "Unexpectedly found Activity mismatch on tag");
                view.setTag(Tags.VIEW_TAG, null);
            }
            // removeFromWindow returns at once if the view is already detached, so calling it
            // twice is harmless.
            taggedView.removeFromWindow(false);
        }
    }

    /**
     * Dropping the reference means the next show() builds a new view instead of reusing this one.
     */
    void dismiss(boolean animate) {
        Checks.checkThread();
        if (messageView == null) {
            return;
        }
        messageView.removeFromWindow(animate);
        messageView = null;
    }

    /**
     * Builds a view for this activity unless one is already attached there. When moving from
     * another activity, the old view fades out and, if animAcrossActivities, the new one starts at
     * the old alpha: 0.6 at 300 ms leaves a 120 ms fade-in.
     */
    private void showInActivity(Activity activity) {
        if (context == null) {
            return;
        }

        WindowManager windowManager = activity.getWindowManager();
        if (windowManager == null) {
            Checks.report(2000, "Unable to update view, windowManager null, activity: " + activity.toString(), null, false);
            return;
        }

        float startingAlpha = 0;
        if (messageView != null) {
            // A view that belongs to this activity but is detached is rebuilt rather than reused.
            if (messageView.activityRef.get() == activity && messageView.getParent() != null) {
                return;
            }
            if (animAcrossActivities) {
                startingAlpha = messageView.container.getAlpha();
            }
            dismiss(true);
        }

        try {
            messageView = new MessageView(context, windowManager, startingAlpha, activity);
            messageView.addToWindow();

        } catch (Checks.ValidationException e) {
            // A build failure ends the message only if it is still the queue's current one.
            if (messageQueue.getCurrent() == this) {
                Logger.log(1000, "InAppMessage", e, "Unable to parse view");
                messageQueue.finishCurrent();
            }
        }
    }

    /**
     * Shows the message in the current activity, or, when that activity's decor view has no window
     * token yet, defers until the view attaches.
     */
    void show() {
        Checks.checkThread();

        if (context == null) {
            return;
        }

        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null) {
            Logger.log(4000, "InAppMessage", null, "Unable to show/update view, no running activity yet");
            return;
        }
        View view = getDecorView(activity);
        if (view == null) {
            Checks.report(2000, "Unable to show/update view, no view for Activity: " + activity.toString(), null, false);
            return;
        }
        // A decor view without an application window token has nothing to add a window to yet.
        if (view.getApplicationWindowToken() == null) {
            Logger.log(4000, "InAppMessage", null, "Waiting for activity to attach to window");
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    view.removeOnAttachStateChangeListener(this);
                    // Either callback removes the listener, so it fires at most once. On attach,
                    // it checks again that this is still the current message, because the queue
                    // may have moved on while waiting.
                    if (messageQueue.getCurrent() != InAppMessage.this) {
                        return;
                    }
                    Activity activity = ActivityTracker.getCurrentActivity();
                    // The attached view must still be the current activity's decor view; an attach
                    // of a screen the user has already left is ignored.
                    if (activity != null && v == getDecorView(activity)) {
                        showInActivity(activity);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    view.removeOnAttachStateChangeListener(this);
                }
            });
            return;
        }

        showInActivity(activity);
    }
}
