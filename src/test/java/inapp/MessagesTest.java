package inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import api.Tags;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Tests how in-app messages from the server are drawn and handled. It covers the views and colours
 * built from a message's JSON, fades in and out, listener calls, button clicks and links, taps,
 * swipes, drag axis locking, moving to another activity, position, and fallbacks for unreadable
 * values. showMessages starts the server with a JSON array of messages and opens an activity. It
 * pauses the Choreographer and adds an event, then waits for the overlay, which is found as a tag
 * on the decor view. Gestures are built as MotionEvents and dispatched straight to the overlay.
 * advance and settle move the looper clock 10 ms at a time. The callback order is read from the
 * calls list that AppTestCase's listener fills.
 */
public class MessagesTest extends AppTestCase {
    /**
     * A message with a title, a body and two buttons. Button "0" has a tap with a link and an
     * action to track, and button "1" has no tap.
     */
    private static final String WITH_BUTTONS = "{\"id\":\"m1\",\"backgroundColor\":\"#112233\","
            + "\"title\":{\"text\":\"Hello\",\"textColor\":\"#00FF00\"},\"body\":{\"text\":\"Points are waiting\"},"
            + "\"buttonMap\":{\"0\":{\"text\":\"Open\",\"backgroundColor\":\"#FFC107\","
            + "\"tap\":{\"link\":\"https://example.com/offers\",\"trackAction\":\"opened\"}},"
            + "\"1\":{\"text\":\"Later\"}}}";
    /**
     * Only swipeRight carries an action to track. swipeDown is mapped with nothing in it, and left
     * and up are not mapped at all.
     */
    private static final String SWIPEABLE = "{\"id\":\"s\",\"body\":{\"text\":\"Swipe me\"},"
            + "\"buttonMap\":{\"0\":{\"text\":\"OK\"}},"
            + "\"interactionMap\":{\"swipeRight\":{\"trackAction\":\"swiped-right\"},\"swipeDown\":{}}}";
    private ActivityController<Activity> controller;
    private Activity activity;

    /** Starts the app with the server's answer, opens an activity and has the messages fetched. */
    private View showMessages(String... messages) throws Exception {
        start("[" + String.join(",", messages) + "]");
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // Frames, and so fades, move only with the looper's clock.
        ShadowChoreographer.setPaused(true);
        Registry.eventQueue().addEvent(event("view"));
        waitFor(() -> overlay(activity) != null);
        return overlay(activity);
    }

    private static View overlay(Activity activity) {
        // The app keeps its overlay as a tag on the decor view under Tags.VIEW_TAG. Null means no
        // message is on this activity.
        return (View) activity.getWindow().getDecorView().getTag(Tags.VIEW_TAG);
    }

    private static ViewGroup container(View overlay) {
        // The container is the overlay's first child. Its alpha follows the fades and its
        // background carries the message's colour.
        return (ViewGroup) ((ViewGroup) overlay).getChildAt(0);
    }

    private static WindowManager.LayoutParams window(View overlay) {
        // The overlay's layout params are its window's. x and y move with a drag, and gravity
        // holds the position.
        return (WindowManager.LayoutParams) overlay.getLayoutParams();
    }

    private static void collect(View view, List<TextView> into) {
        // Button extends TextView, so buttons land here too. The walk is depth-first in child
        // order: title, body, then the buttons.
        if (view instanceof TextView) {
            into.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static List<TextView> texts(View overlay) {
        List<TextView> views = new ArrayList<>();
        collect(overlay, views);
        return views;
    }

    /** A one-finger gesture on the message: down at its centre, moves by the offsets, then up. */
    private static void drag(View overlay, long upAfterLastMove, int... timesAndOffsets) {
        View text = texts(overlay).get(0);
        // The text's left and top are relative to its parent, so the container's offset is added
        // to reach overlay coordinates.
        float x = container(overlay).getLeft() + text.getLeft() + text.getWidth() / 2f;
        float y = container(overlay).getTop() + text.getTop() + text.getHeight() / 2f;
        // Move and up times are set from down instead of read from the clock, so a gesture's speed
        // comes only from the given times and offsets.
        long down = SystemClock.uptimeMillis();
        long last = down;
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        float dx = 0;
        float dy = 0;
        for (int i = 0; i < timesAndOffsets.length; i += 3) {
            last = down + timesAndOffsets[i];
            dx = timesAndOffsets[i + 1];
            dy = timesAndOffsets[i + 2];
            overlay.dispatchTouchEvent(MotionEvent.obtain(down, last, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        // The up lands where the last move was, after upAfterLastMove ms.
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, last + upAfterLastMove, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Moves the clock a frame at a time, so that fades run as they would on a device. */
    private static void advance(int ms) {
        // Steps of 10 ms, so ms is rounded up to a multiple of 10. For example, 700 runs 70 steps.
        for (int i = 0; i < ms; i += 10) {
            idleFor(10);
        }
    }

    /** Lets every fade and recenter run to its end. */
    private static void settle() {
        advance(700);
    }

    private static void tap(View overlay) {
        // A down and an up 50 ms apart at one point, with no move.
        drag(overlay, 50);
    }

    @Test
    public void serversMessageIsShownOnTheResumedActivityAndDisplayedAfterTheFadeIn() throws Exception {
        View overlay = showMessages(WITH_BUTTONS);
        List<String> shown = new ArrayList<>();
        for (TextView text : texts(overlay)) {
            shown.add(text.getText().toString() + (text instanceof Button ? " button" : ""));
        }
        assertEquals(List.of("Hello", "Points are waiting", "Open button", "Later button"), shown);
        // "#00FF00" is drawn as Color.GREEN, with full alpha.
        assertEquals(Color.GREEN, texts(overlay).get(0).getCurrentTextColor());
        // "#112233" gives no alpha, and the drawn colour is opaque 0xFF112233.
        assertEquals(0xFF112233, ((GradientDrawable) container(overlay).getBackground()).getColor().getDefaultColor());
        assertEquals(0xFFFFC107, ((GradientDrawable) texts(overlay).get(2).getBackground()).getColor().getDefaultColor());
        advance(100);
        assertTrue(container(overlay).getAlpha() < 1f);
        // After 100 ms the fade-in is still running, and onDisplayed hasn't been called.
        assertEquals(List.of(), calls);

        settle();
        assertEquals(List.of("displayed m1"), calls);
        assertEquals(1f, container(overlay).getAlpha(), 0f);
    }

    @Test
    public void buttonTapCallsTheListenerOpensTheLinkAfterTheFadeOutAndShowsTheNext() throws Exception {
        View overlay = showMessages(WITH_BUTTONS, "{\"id\":\"m2\",\"body\":{\"text\":\"Next\"}}");
        settle();
        // Index 2 is the "Open" button, after the title and body.
        texts(overlay).get(2).performClick();
        // Clicked, dismissed and the tracked action are all reported as the click happens, in that
        // order.
        assertEquals(List.of("displayed m1", "clicked m1", "dismissed m1", "action opened"), calls);
        // The link isn't opened yet; it waits for the fade-out.
        assertNull(shadowOf(app).getNextStartedActivity());

        settle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/offers", intent.getDataString());
        // The intent is started from the application, not an activity, and so needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(overlay.getParent());
        // The next queued message comes up on the same activity in an overlay of its own.
        View next = overlay(activity);
        assertEquals("Next", texts(next).get(0).getText().toString());
        assertEquals(List.of("displayed m1", "clicked m1", "dismissed m1", "action opened", "displayed m2"), calls);
    }

    @Test
    public void tapDismissesAMessageWithoutButtonsAndDoesNothingOnOneWithButtons() throws Exception {
        View overlay = showMessages(WITH_BUTTONS, "{\"id\":\"plain\",\"body\":{\"text\":\"Tap me\"}}");
        settle();
        // A tap on a message that has buttons neither dismisses it nor calls the listener.
        tap(overlay);
        settle();
        assertEquals(List.of("displayed m1"), calls);
        assertNotNull(overlay.getParent());
        texts(overlay).get(3).performClick();
        settle();

        overlay = overlay(activity);
        tap(overlay);
        // Fading out, the message takes no second tap.
        assertFalse(overlay.isEnabled());
        // This second tap would have dismissed again; the calls show one "dismissed plain".
        tap(overlay);
        settle();
        assertEquals(List.of("displayed m1", "dismissed m1", "displayed plain", "dismissed plain"), calls);
        assertNull(overlay.getParent());
    }

    @Test
    public void fastFlingTowardASwipeActionPerformsItWhileSlowOrUnmappedDragsRecenter() throws Exception {
        View overlay = showMessages(SWIPEABLE);
        settle();
        // Slow: 60 px over a second.
        drag(overlay, 10, 500, 30, 0, 1000, 60, 0);
        settle();
        // Fast but toward the left, which has no action.
        drag(overlay, 10, 10, -15, 0, 20, -15, 0);
        settle();
        assertEquals(0, window(overlay).x);
        assertNotNull(overlay.getParent());
        assertEquals(List.of("displayed s"), calls);

        // From 30 px at 10 ms to 200 px at 30 ms is 170 px in 20 ms, a fast fling to the right.
        // This performs swipeRight: a dismissal, then the "swiped-right" action.
        drag(overlay, 10, 10, 30, 0, 30, 200, 0);
        settle();
        assertNull(overlay.getParent());
        assertEquals(List.of("displayed s", "dismissed s", "action swiped-right"), calls);
    }

    @Test
    public void dragLocksToTheLargerAxisOncePastTheLockDistance() throws Exception {
        View overlay = showMessages(SWIPEABLE);
        settle();
        // Below the lock distance nothing moves; past it the larger motion's axis alone follows.
        drag(overlay, 200, 10, 5, 3);
        assertEquals(0, window(overlay).x + window(overlay).y);
        // 30 px right and 12 px down: horizontal is the larger axis. The window moves 20 px right
        // and not at all down.
        drag(overlay, 200, 10, 30, 12);
        assertEquals(20, window(overlay).x);
        assertEquals(0, window(overlay).y);
        settle();
        // The first move, 12 right and 30 down, locks to the vertical. The later 16 px right still
        // leaves x at 0, and y ends at 30 for a 40 px drag.
        drag(overlay, 200, 10, 12, 30, 20, 16, 40);
        assertEquals(0, window(overlay).x);
        assertEquals(30, window(overlay).y);
    }

    @Test
    public void pausedActivityLosesTheOverlayAndTheNextResumedOneShowsItWithItsFade() throws Exception {
        View overlay = showMessages(WITH_BUTTONS);
        advance(250);
        // After 250 ms the fade-in is part way through.
        float alpha = container(overlay).getAlpha();
        assertTrue(alpha > 0f && alpha < 1f);
        controller.pause();
        assertNull(overlay.getParent());
        // The pause takes the overlay out of the window and clears the activity's tag.
        assertNull(overlay(activity));

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // The overlay follows once the activity's window is attached, at its first frame.
        advance(20);
        // A new overlay view, whose fade goes on from no lower than where the paused one stopped.
        View shown = overlay(next);
        assertNotSame(overlay, shown);
        assertTrue(container(shown).getAlpha() >= alpha);
        settle();
        // The message is reported displayed once, though it was shown on two activities.
        assertEquals(List.of("displayed m1"), calls);
        assertEquals(1f, container(shown).getAlpha(), 0f);
    }

    @Test
    public void positionBottomPlacesTheWindowAtTheBottomAndAnUnknownOneKeepsTheTop() throws Exception {
        // "BOTTOM" is read as the bottom, and the unreadable "sideways" leaves the message at the
        // top.
        View overlay = showMessages("{\"id\":\"b\",\"position\":\"BOTTOM\",\"body\":{\"text\":\"Low\"}}",
                "{\"id\":\"u\",\"position\":\"sideways\",\"body\":{\"text\":\"High\"}}");
        assertEquals(Gravity.BOTTOM, window(overlay).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        settle();
        // The first message has no buttons, so a tap dismisses it and the second is shown.
        tap(overlay);
        settle();
        assertEquals(Gravity.TOP, window(overlay(activity)).gravity & Gravity.VERTICAL_GRAVITY_MASK);
    }

    @Test
    public void unreadableColoursAndTextStylesFallBackToTheDefaults() throws Exception {
        // Each colour, text style and alignment here is unreadable, including a border colour too
        // short to parse.
        View overlay = showMessages("{\"id\":\"d\",\"backgroundColor\":\"not-a-colour\",\"borderColor\":\"#12\","
                + "\"title\":{\"text\":\"T\",\"textColor\":\"greenish\",\"textStyle\":\"huge\",\"textAlignment\":\"diagonal\"},"
                + "\"body\":{\"text\":\"B\"}}");
        TextView title = texts(overlay).get(0);
        assertEquals(Color.BLACK, ((GradientDrawable) container(overlay).getBackground()).getColor().getDefaultColor());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(Gravity.CENTER, title.getGravity());
        // The title keeps a plain TextView's default size, since "huge" wasn't taken as a style.
        assertEquals(new TextView(activity).getTextSize(), title.getTextSize(), 0f);
    }
}
