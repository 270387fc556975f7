// Stand-in for com.firebase.jobdispatcher.FirebaseJobDispatcher (Firebase JobDispatcher), used
// because the dispatcher needs Google Play services, which cannot be had here. Schedules and
// cancels jobs through the GooglePlayDriver stand-in, which keeps them.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Scheduling cannot fail here, so this never throws. */
    public void mustSchedule(Job job) {
        driver.schedule(job);
    }

    /** Cancels every job of the app. */
    public void cancelAll() {
        driver.cancelAll();
    }
}
