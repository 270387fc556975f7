package jp.rallelix.pawoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import jp.rallelix.pawoo.util.PawooAccountManager;

/**
 * The launcher: sends a user with no account to the login screen and one with a current account
 * to the home screen, opening the notifications on top when a notification was tapped, and hands
 * text or images shared with the app to the compose screen.
 */
public class RoutingActivity extends AppCompatActivity {
    private static final String INTENT_PARAM_NOTIFICATION = "notification";

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, RoutingActivity.class);
        // Routing starts a new task, so the screens that sent the user here are gone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent createNotificationIntent(Context context) {
        Intent intent = createIntent(context);
        intent.putExtra(INTENT_PARAM_NOTIFICATION, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PawooAccountManager.getInstance().getCurrentCredential() == null) {
            startActivity(PawooLoginActivity.Companion.createIntent(this));
        } else {
            ArrayList<Intent> intents = new ArrayList<>();
            intents.add(HomeNavigationActivity.createIntent(this));
            if (getIntent().getBooleanExtra(INTENT_PARAM_NOTIFICATION, false)) {
                intents.add(NotificationsActivity.createIntent(this));
            }
            Intent shared = createSharedIntent(getIntent());
            if (shared != null) {
                intents.add(shared);
            }
            startActivities(intents.toArray(new Intent[intents.size()]));
        }
        finish();
    }

    private Intent createSharedIntent(Intent intent) {
        String type = intent.getType();
        if (type == null) {
            return null;
        }
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            if (type.startsWith("text/")) {
                return TootActivity.createIntent(this, intent.getStringExtra(Intent.EXTRA_TEXT));
            }
            if (type.startsWith("image/")) {
                ArrayList<Uri> mediaList = new ArrayList<>();
                mediaList.add(intent.getParcelableExtra(Intent.EXTRA_STREAM));
                return TootActivity.createIntent(this, mediaList);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()) && type.startsWith("image/")) {
            ArrayList<Uri> mediaList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            return TootActivity.createIntent(this, mediaList);
        }
        return null;
    }
}
