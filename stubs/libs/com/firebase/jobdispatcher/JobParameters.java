// Stand-in for com.firebase.jobdispatcher.JobParameters (Firebase JobDispatcher), used because the
// dispatcher needs Google Play services, which cannot be had here. What a JobService is started
// with: the scheduled Job itself.
package com.firebase.jobdispatcher;

public interface JobParameters {
    /** The class name of the JobService that runs the job. */
    String getService();

    String getTag();
}
