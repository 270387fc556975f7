/*
 * Pairs a view model that logs in to a domain name with a view that shows toasts, reads form
 * values, opens a login Uri or starts routing.
 */
package jp.rallelix.pawoo.contract;

import android.net.Uri;

public interface TempLoginContract {
    interface View {
        void showToast(int resId);

        void startRoutingActivity();

        void getFormValuesForLogin();

        void login(Uri uri);
    }

    interface ViewModel {
        void login(String domainName);
    }
}
