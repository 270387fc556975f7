// Stand-in for com.firebase.jobdispatcher.Trigger (Firebase JobDispatcher), used because the
// dispatcher needs Google Play services, which cannot be had here. When a job should run: a
// window of seconds from when it was scheduled (or from its last run, for a recurring job).
package com.firebase.jobdispatcher;

public final class Trigger {
    private final int windowStart;
    private final int windowEnd;

    private Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart, windowEnd);
    }

    public int getWindowStart() {
        return windowStart;
    }

    public int getWindowEnd() {
        return windowEnd;
    }
}
