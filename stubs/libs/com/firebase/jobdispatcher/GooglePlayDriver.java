// Stand-in for com.firebase.jobdispatcher.GooglePlayDriver (Firebase JobDispatcher), used because
// it hands jobs to Google Play services' scheduler, which cannot be had here. Instead it keeps the
// scheduled jobs for the process, by tag; getScheduledJob tells what the scheduler would run.
package com.firebase.jobdispatcher;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayDriver {
    private static final Map<String, Job> SCHEDULED = new HashMap<>();

    public GooglePlayDriver(Context context) {
    }

    /** The job scheduled under the tag, or null when none is (never scheduled, or cancelled). */
    public static synchronized Job getScheduledJob(String tag) {
        return SCHEDULED.get(tag);
    }

    /** A job replaces any job scheduled before under the same tag. */
    void schedule(Job job) {
        synchronized (GooglePlayDriver.class) {
            SCHEDULED.put(job.getTag(), job);
        }
    }

    void cancelAll() {
        synchronized (GooglePlayDriver.class) {
            SCHEDULED.clear();
        }
    }
}
