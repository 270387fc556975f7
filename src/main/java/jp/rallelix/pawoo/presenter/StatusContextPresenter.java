/*
 * Loads and shows the conversation around one status. The constructor takes the status from the
 * "STATUS" argument, optionally opens compose, and calls reload at once. reload shows loading and
 * fetches the context for the status id. It then hands the status, the context and a derived
 * ancestor count to the view, or shows an error whose retry calls reload again.
 */
package jp.rallelix.pawoo.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.StatusContextContract;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.customview.InfoView;

public class StatusContextPresenter implements StatusContextContract.Presenter {

    private Status targetStatus;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private PawooClient client = new PawooClient();
    private StatusContextContract.View view;

    public StatusContextPresenter(@NonNull StatusContextContract.View view, @NonNull Bundle args) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(args);
        this.view = view;
        // The status must be present, because reload dereferences its id straight away.
        this.targetStatus = (Status) args.getSerializable("STATUS");
        if(args.getBoolean("FOCUS_TOOT_EDIT")){
            view.showComposeView();
        }

        // Runs from the constructor, so the view must already accept setInfoView calls.
        reload();
    }

    @Override
    public void onDestroy() {
        this.compositeDisposable.clear();
        this.view = null;
    }

    @Override
    public void reload() {
        this.view.setInfoView(new InfoView.Type.Loading());
        // Earlier subscriptions are not cleared here, so each retry adds to the same
        // CompositeDisposable, and onDestroy cancels them together.
        this.compositeDisposable.add(
                this.client.getService().getStatusContext(this.targetStatus.id, PawooAccountManager.getInstance().getAccessToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                statusContext -> {
                                    this.view.setInfoView(new InfoView.Type.None());
                                    // One less than the number of ancestors, floored at zero: 3
                                    // ancestors give 2, 1 gives 0, and 0 stays 0.
                                    int ancestralCount = (statusContext.ancestors.size() > 0 ? statusContext.ancestors.size() - 1 : statusContext.ancestors.size());
                                    this.view.showContext(targetStatus, statusContext, ancestralCount);
                                },
                                throwable -> {
                                    // Retry calls reload, which first switches the info view back
                                    // to loading.
                                    this.view.setInfoView(new InfoView.Type.Error(R.layout.view_info_error, v -> reload()));
                                }
                        )
        );
    }

    @Override
    public void onClickComposePlaceHolder() {
        view.showComposeView();
    }

}
