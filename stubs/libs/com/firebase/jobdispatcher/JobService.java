// Stand-in for com.firebase.jobdispatcher.JobService (Firebase JobDispatcher), used because the
// dispatcher needs Google Play services, which cannot be had here. Nothing runs jobs on its own:
// a run plays the scheduler by creating the service named by a scheduled Job and calling
// onStartJob(job) (and onStopJob(job) to stop it).
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    /** Returns whether work is still going on after this returns. */
    public abstract boolean onStartJob(JobParameters job);

    /** Returns whether the job should be retried. */
    public abstract boolean onStopJob(JobParameters job);

    /**
     * Tells the scheduler that work onStartJob left running is done, which stops the service. No
     * retry is made here: a recurring job runs again at its next window anyway.
     */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
