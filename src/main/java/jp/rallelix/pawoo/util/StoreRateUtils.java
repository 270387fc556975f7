/*
 * Shows a modal dialog asking the user to rate the app in the store, opening the store listing
 * when some installed app can handle it and otherwise showing an error toast.
 */
package jp.rallelix.pawoo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.Toast;

import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.DialogStoreRateBinding;

public class StoreRateUtils {

    public static final int SHOW_RATE_LAUNCH_COUNT = 5;

    public static void showRateDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Resources resources = context.getResources();
        builder.setTitle(resources.getString(R.string.store_rate_title));
        builder.setMessage(resources.getString(R.string.store_rate_message));
        // Back presses and outside taps do nothing, so only the two buttons close the dialog.
        builder.setCancelable(false);

        // Kept local, so nothing holds the views or the activity once the dialog is gone.
        DialogStoreRateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_store_rate, null, false);
        builder.setView(binding.rateView);
        // Created before the listeners are attached because both lambdas capture this dialog to
        // dismiss it.
        AlertDialog dialog = builder.create();

        binding.rateButton.setOnClickListener(view -> {
            Uri uri = Uri.parse("market://details?id=jp.rallelix.pawoo");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Checking first avoids the ActivityNotFoundException that startActivity throws when
            // nothing handles the store link; the dialog is dismissed in either case.
            if (isAvailableIntentActivity(context, intent)) {
                context.startActivity(intent);
            }
            else {
                Toast.makeText(context, R.string.store_rate_error_message, Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        });
        binding.rateLaterButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    private static boolean isAvailableIntentActivity(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that accept implicit intents, the set
        // startActivity picks from, so a non-empty list means the launch can resolve.
        List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infoList.size() > 0) {
            return true;
        }
        else {
            return false;
        }
    }
}
