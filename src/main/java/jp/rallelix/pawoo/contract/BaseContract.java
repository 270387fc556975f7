/*
 * Root of the contracts: View is an empty marker, and every Presenter extending it must implement
 * onDestroy.
 */
package jp.rallelix.pawoo.contract;

public interface BaseContract {
    interface View {
    }

    interface Presenter {
        void onDestroy();
    }
}
