/*
 * Fills the home navigation drawer from the current credential in PawooAccountManager: name,
 * header, avatar and account list. For music accounts it also fetches a play list, and it may show
 * a one-time dialog. The play-list request runs on the io scheduler and delivers on the main
 * thread. Its subscription is kept in compositeDisposable so that onDestroy can cancel it when it
 * drops the view.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.HomeNavigationContract;
import jp.rallelix.pawoo.model.Credential;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooPreferences;

public class HomeNavigationPresenter extends BaseObservable implements HomeNavigationContract.Presenter {

    private HomeNavigationContract.View view;
    private PawooClient client = new PawooClient();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public HomeNavigationPresenter(HomeNavigationContract.View view) {
        this.view = view;

        // These steps run in the constructor, so the view must already accept setter calls when
        // the presenter is created.
        loadAccount();
        setupPlaylistIfNeeded();
        showComiketDialogIfNeeded();
    }

    private void loadAccount() {
        Credential credential = PawooAccountManager.getInstance().getCurrentCredential();

        view.setUserName(credential.username + "@" + credential.instanceName);
        if (!TextUtils.isEmpty(credential.header)) {
            view.setHeaderImageView("https://" + credential.instanceName + credential.header);
        }
        // An avatar that starts with / is a relative path and is not loaded; both that case and an
        // empty value fall back to the default image.
        if (!TextUtils.isEmpty(credential.avatar) && !credential.avatar.startsWith("/")) {
            view.setHeaderAvatarImageView(credential.avatar);
        } else {
            view.setDefaultImageToHeaderAvatarImageView();
        }

        view.setMyAccounts(PawooAccountManager.getInstance().getCredentials());
    }

    private void setupPlaylistIfNeeded() {
        if (PawooAccountManager.getInstance().getCurrentCredential().isPawooMusic()) {
            compositeDisposable.add(client
                                            .getService()
                                            .getPlayList(PawooAccountManager.getInstance().getAccessToken())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(playList -> view.setupPlayListViewPager(playList), throwable -> {
                                            }));
        }
    }

    private void showComiketDialogIfNeeded() {
        if (PawooAccountManager.getInstance().getCurrentCredential().isPawoo() &&
            FirebaseRemoteConfig.getInstance().getBoolean("comiket_tag_enabled") &&
            !PawooPreferences.getInstance().getShownComiketDialog()) {

            view.showComiketDialog();
            // The flag is saved right after showing, so the dialog appears at most once for as
            // long as the preference persists.
            PawooPreferences.getInstance().setShownComiketDialog(true);
        }
    }

    @Override
    public void onDestroy() {
        view = null;
        // clear disposes the pending play-list request, so its callback cannot reach the view that
        // was just set to null.
        compositeDisposable.clear();
    }

    @Override
    public void onClickHeader() {
        view.startAccountDetailActivity(PawooAccountManager.getInstance().getCurrentCredential().accountId);
    }

    @Override
    public void onPause() {
        // Only music accounts set up the play list, so only they are muted on pause.
        if (PawooAccountManager.getInstance().getCurrentCredential().isPawooMusic()) {
            view.muteMusic();
        }
    }
}
