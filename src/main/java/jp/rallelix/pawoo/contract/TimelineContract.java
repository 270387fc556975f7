/*
 * Declares a view that can scroll to the top and an empty view model.
 */
package jp.rallelix.pawoo.contract;

public interface TimelineContract {
    interface View {
        void scrollToTop();
    }

    interface ViewModel {
    }
}
