package util;

import android.os.Handler;
import android.os.Looper;

/** Thread checks, main-thread and background scheduling, and error reporting. */
public final class Checks {
    /** Runs tasks on the main thread. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private Checks() {
    }

    /** A unit of work for {@link #post}, {@link #run} and {@link RetryTimer}. */
    public interface Task {
        void run();
    }

    /** Thrown when received data cannot be turned into what it describes. */
    public static class ValidationException extends Exception {
        public ValidationException(String message) {
            super(message);
        }
    }

    /**
     * Runs its task once after a delay; scheduling again replaces the pending run. It is pending
     * from {@link #schedule} until the run starts or {@link #cancel}.
     */
    public static class RetryTimer {
        private final Handler handler;
        private final Runnable runnable;
        private boolean pending;

        public RetryTimer(Handler handler, final Task task) {
            this.handler = handler;
            this.runnable = new Runnable() {
                @Override
                public void run() {
                    pending = false;
                    task.run();
                }
            };
        }

        public void schedule(long delayMs) {
            handler.removeCallbacks(runnable);
            pending = true;
            handler.postDelayed(runnable, delayMs);
        }

        public void cancel() {
            handler.removeCallbacks(runnable);
            pending = false;
        }

        public boolean isPending() {
            return pending;
        }
    }

    /** Reports a call made off the main thread. */
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            report(1000, "Called off the main thread: " + Thread.currentThread().getName(), null, false);
        }
    }

    /** Runs the task on the main thread. */
    public static void post(final Task task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    /** Runs the task on a background thread. */
    public static void run(final Task task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        }, "inapp-background").start();
    }

    /** Logs the message; a fatal report also throws it. */
    public static void report(int level, String message, Throwable t, boolean fatal) {
        Logger.log(level, "Checks", t, message);
        if (fatal) {
            throw new IllegalStateException(message, t);
        }
    }
}
