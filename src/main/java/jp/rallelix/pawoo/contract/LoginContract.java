/*
 * Contract for logging in to an instance named by a string: the View can toggle the login button,
 * show a message resource, start an Intent or open a Uri in a custom tab.
 */
package jp.rallelix.pawoo.contract;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.customtabs.CustomTabsIntent;

public interface LoginContract {
    interface View extends BaseContract.View {
        void loginButtonEnabled(boolean enabled);
        void showMessage(@StringRes int stringRes);
        void startIntent(Intent intent);
        void openUrl(CustomTabsIntent customTabsIntent, Uri uri);

    }

    interface Presenter extends BaseContract.Presenter {
        void loginToInstance(String instance);
    }
}
