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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
