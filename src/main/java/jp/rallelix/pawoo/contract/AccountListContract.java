/*
 * Declares an empty view interface and a view model with only a destroy hook.
 */
package jp.rallelix.pawoo.contract;

public interface AccountListContract {
    interface View {
    }

    interface ViewModel {
        void onDestroy();
    }
}
