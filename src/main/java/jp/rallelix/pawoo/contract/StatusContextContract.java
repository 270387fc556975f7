/*
 * Contract for a status shown with its surrounding context: the View gets the status, its
 * StatusContext and a position, an InfoView type, or a compose view, and the Presenter can reload.
 */
package jp.rallelix.pawoo.contract;

import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.model.StatusContext;
import jp.rallelix.pawoo.view.customview.InfoView;

public interface StatusContextContract {
    interface View extends BaseContract.View {
        void showContext(Status status, StatusContext context, int position);

        void showComposeView();

        void setInfoView(InfoView.Type type);
    }

    interface Presenter extends BaseContract.Presenter {
        void onClickComposePlaceHolder();

        void reload();
    }
}
