package jp.rallelix.pawoo.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.util.PawooAccountManager;

/**
 * Handles each Firebase data message: it drops empty payloads and drops every message when no
 * account is signed in.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData() == null || remoteMessage.getData().size() <= 0) {
            return;
        }

        // This check has to run before getCurrentCredential is read below.
        if (!PawooAccountManager.getInstance().hasAccount()) {
            return;
        }

        Map<String, String> data = remoteMessage.getData();

        // The "account" entry is a JSON-encoded account naming the recipient of the push. A
        // message without it is dropped just below.
        MastodonAccount account = data.get("account") == null ? null : new Gson().fromJson(data.get("account"),
            MastodonAccount.class);

        // check notification account is current authenticated user account
        if (account == null || account.id != PawooAccountManager.getInstance().getCurrentCredential().accountId) {
            // A message for an account other than the signed-in one, for example id 7 while the
            // credential holds 12, is discarded without notifying.
            return;
        }

        // Either value may stay null when its key is missing. NotificationUtils takes both as
        // nullable.
        MastodonAccount fromAccount = data.get("from_account") == null ? null : new Gson().fromJson(data.get("from_account"), MastodonAccount.class);
        Status status = data.get("status") == null ? null : new Gson().fromJson(data.get("status"), Status.class);

        NotificationUtils.notifyNotification(getApplicationContext(), data.get("type"), status, fromAccount,
            getString(R.string.default_notification_channel_id));
    }
}
