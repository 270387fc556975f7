/*
 * Polls the current account's server for new notifications whenever the job dispatcher runs it,
 * and turns unseen ones into system notifications. The last seen notification id is kept in
 * preferences. A value of zero means there is no baseline yet, so that run only records the newest
 * id, and later runs post everything newer than it. Each fetch runs on the io scheduler and calls
 * jobFinished once it terminates, which is why onStartJob returns true while a fetch is pending.
 * onStopJob disposes pending fetches through the shared CompositeDisposable.
 */
package jp.rallelix.pawoo.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.model.MastodonNotification;
import jp.rallelix.pawoo.notification.NotificationUtils;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooPreferences;

import timber.log.Timber;

public class NotificationService extends JobService {
    private final String TAG = NotificationService.class.getName();
    /**
     * Holds in-flight fetches so onStopJob can dispose of them; clear, unlike dispose, leaves the
     * container usable on a later start.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override public boolean onStartJob(JobParameters job) {
        Timber.d(TAG, "onStartJob");

        // Returning false tells the dispatcher no work is pending. Credentials whose isPawoo is
        // true are skipped here because PawooNotificationManager registers them for push instead
        // of polling.
        boolean enabled = PawooPreferences.getInstance().getNotificationEnabled(true);
        if (!enabled
            || !PawooAccountManager.getInstance().hasAccount()
            || PawooAccountManager.getInstance().getCurrentCredential().isPawoo()) {
            return false;
        }

        PawooClient pawooClient = new PawooClient();
        long sinceId = PawooPreferences.getInstance().getNotificationSinceId(0);

        // resetCurrentLoginCache writes zero on every login and logout, so this branch also runs
        // after an account change and keeps old notifications from being posted.
        if (sinceId == 0) {
            // First run: only remember the latest id without notifying
            compositeDisposable.add(pawooClient.getService()
                .getNotifications(PawooAccountManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .doAfterTerminate(() -> jobFinished(job, false))
                .subscribe(response -> {
                    List<MastodonNotification> notificationsBody = response.body();

                    // An empty response leaves the id at zero, so the next run is again a baseline
                    // run.
                    if (notificationsBody.size() > 0) {
                        PawooPreferences.getInstance().setNotificationSinceId(notificationsBody.get(0).id);
                    }
                }, Timber::e));

            // The fetch is still running; it tells the scheduler through jobFinished when done.
            return true;
        }

        compositeDisposable.add(pawooClient.getService()
            .getNotifications(PawooAccountManager.getInstance().getAccessToken())
            .subscribeOn(Schedulers.io())
            .doAfterTerminate(() -> jobFinished(job, false))
            .subscribe(response -> {
                List<MastodonNotification> notificationsBody = response.body();
                if (notificationsBody.size() == 0) {
                    return;
                }

                // The server list is newest first, so element 0 holds the id to keep; it is stored
                // before posting, so a failure while posting skips the rest instead of repeating
                // them.
                PawooPreferences.getInstance().setNotificationSinceId(notificationsBody.get(0).id);

                // Notify oldest first, skipping ones already seen
                Collections.reverse(notificationsBody);
                for (MastodonNotification notification : notificationsBody) {
                    // Compares against the value read when the job started. With sinceId 100 and
                    // ids 103, 101, 100, reversing gives 100, 101, 103, and only 101 and 103 are
                    // posted.
                    if (notification.id <= sinceId) {
                        continue;
                    }

                    NotificationUtils.notifyNotification(
                        getApplicationContext(),
                        notification.type,
                        notification.status,
                        notification.account,
                        getString(R.string.default_notification_channel_id)
                    );
                }
            }, Timber::e));

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        compositeDisposable.clear();
        // false asks the dispatcher not to retry this run; the recurring trigger still schedules
        // the next one.
        return false;
    }
}
