/*
 * Builds the home screen from its data-binding layout, wires the drawer toggle and the timeline
 * pager, and then creates HomeNavigationPresenter, which fills the drawer through the
 * HomeNavigationContract.View methods below. The order in onCreate matters: the binding, toolbar
 * and pager exist before the presenter is built, and the presenter is then told of onPause and
 * onDestroy. The music part starts only when setupPlayListViewPager is called. It builds the deck
 * pager, and every deck selection goes through selectDeck to PawooPreferences and the
 * MusicPlayerViewModel shared by this activity. Each run of onCreate also counts toward the store
 * rating prompt.
 */
package jp.rallelix.pawoo.view.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.HomeNavigationContract;
import jp.rallelix.pawoo.databinding.ActivityHomeNavigationBinding;
import jp.rallelix.pawoo.model.Credential;
import jp.rallelix.pawoo.model.PlayList;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.util.StoreRateUtils;
import jp.rallelix.pawoo.view.adapter.HomeFragmentPagerAdapter;
import jp.rallelix.pawoo.view.adapter.HomeFragmentStatePagerAdapter;
import jp.rallelix.pawoo.view.adapter.MyAccountAdapter;
import jp.rallelix.pawoo.view.adapter.PawooHomeFragmentPagerAdapter;
import jp.rallelix.pawoo.view.adapter.PlayListFragmentPagerAdapter;
import jp.rallelix.pawoo.view.databinding.DataBindingHelper;
import jp.rallelix.pawoo.view.fragment.TimelineFragment;
import jp.rallelix.pawoo.view.fragment.dialog.ComiketDialogFragment;
import jp.rallelix.pawoo.view.viewholder.HomeNavigationPresenter;
import jp.rallelix.pawoo.viewmodel.MusicPlayerViewModel;

/**
 * The home screen of the current account: its timelines in tabs, the compose button, and a drawer
 * with the account header and the stored accounts. On the music instance it also shows the player
 * and a tab per deck.
 */
public class HomeNavigationActivity extends AppCompatActivity implements HomeNavigationContract.View {
    /**
     * Carries no extras, so the screen always opens on the current account's timelines.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, HomeNavigationActivity.class);
    }

    /**
     * Holds every view of the layout; it is set first in onCreate and used by all other methods.
     */
    private ActivityHomeNavigationBinding binding;
    private HomeNavigationPresenter presenter;
    /**
     * Assigned in setupViewPager and read later by the toolbar click listener to find the visible
     * timeline.
     */
    private HomeFragmentStatePagerAdapter pagerAdapter;
    /**
     * Stays null until setupPlayListViewPager runs, and selectDeck reads it, so deck selection
     * only works after that call.
     */
    private PlayListFragmentPagerAdapter playListPagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_navigation);

        setupToolbar();
        setupViewPager();

        // Opens the compose screen with no text or media.
        binding.tootButton.setOnClickListener(view -> startActivity(TootActivity.createIntent(this)));

        // The presenter fills the header and the account list from its constructor, so the
        // binding has to be ready before it is created.
        presenter = new HomeNavigationPresenter(this);
        // Lets the layout's own expressions call the presenter.
        binding.setPresenter(presenter);

        // Runs on every onCreate, so a recreated activity (for example after rotation) also counts
        // as a launch.
        showRateDialogIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause so the presenter can stop its own work while the screen is hidden.
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it, and a second back leaves the screen.
        if (binding.drawerLayout.isDrawerOpen(binding.navigationContainer)) {
            binding.drawerLayout.closeDrawer(binding.navigationContainer);
            return;
        }
        super.onBackPressed();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // The toggle puts the drawer icon in the toolbar; registering it as a drawer listener
        // animates the icon, and syncState matches the icon to the drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar,
                R.string.home_drawer_open, R.string.home_drawer_close);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // A tap on the toolbar scrolls the visible tab to the top; getTimeFragment can return null
        // when that page has no timeline fragment yet.
        binding.toolbar.setOnClickListener(view -> {
            TimelineFragment fragment = pagerAdapter.getTimeFragment(binding.viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.scrollToTop();
            }
        });
    }

    private void setupViewPager() {
        // The pawoo instances have a local media timeline, so they get the four-tab adapter.
        if (PawooAccountManager.getInstance().getCurrentCredential().isPawooOrPawooMusic()) {
            pagerAdapter = new PawooHomeFragmentPagerAdapter(getSupportFragmentManager(), this);
        } else {
            pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), this);
        }
        binding.viewPager.setAdapter(pagerAdapter);
        // The tabs take their titles from the pager adapter chosen above.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void showRateDialogIfNeeded() {
        PawooPreferences preferences = PawooPreferences.getInstance();
        // Example: a stored count of 4 becomes 5 and is saved before the check, so the fifth
        // opening is the one compared with the threshold.
        int launchCount = preferences.getLaunchCount() + 1;
        preferences.setLaunchCount(launchCount);
        // Asked once, after the home screen has been opened SHOW_RATE_LAUNCH_COUNT times.
        if (!preferences.getShownRateDialog() && launchCount >= StoreRateUtils.SHOW_RATE_LAUNCH_COUNT) {
            // The flag is saved before the dialog shows, so later launches skip it whatever the
            // user answers.
            preferences.setShownRateDialog(true);
            StoreRateUtils.showRateDialog(this);
        }
    }

    @Override
    public void setHeaderAvatarImageView(String url) {
        DataBindingHelper.setRoundAvatar(binding.avatarImageView, url);
    }

    @Override
    public void setDefaultImageToHeaderAvatarImageView() {
        // Fallback when the account has no avatar URL.
        binding.avatarImageView.setImageResource(R.drawable.avatar_missing);
    }

    @Override
    public void setHeaderImageView(String url) {
        // Glide ties the load to this activity's lifecycle and center-crops the header to fill the
        // view.
        Glide.with(this).load(url).centerCrop().into(binding.headerImageView);
    }

    @Override
    public void setUserName(String userName) {
        binding.userNameTextView.setText(userName);
    }

    @Override
    public void setMyAccounts(List<Credential> credentialList) {
        // A new adapter replaces the old one each time the presenter sends the list.
        binding.myAccountRecyclerView.setAdapter(new MyAccountAdapter(credentialList));
    }

    @Override
    public void startAccountDetailActivity(long id) {
        // Closes the drawer first, so it is shut when the user comes back from the profile.
        binding.drawerLayout.closeDrawer(binding.navigationContainer);
        startActivity(AccountDetailActivity.createIntent(this, id));
    }

    @Override
    public void showComiketDialog() {
        ComiketDialogFragment.Companion.createInstance().show(getSupportFragmentManager(), ComiketDialogFragment.class.getSimpleName());
    }

    @Override
    public void muteMusic() {
        // LiveData.setValue must run on the main thread, so this must be called from the main
        // thread.
        getMusicPlayerViewModel().getMuting().setValue(true);
    }

    @Override
    public void setupPlayListViewPager(PlayList playList) {
        // The music container stays hidden until a play list is given.
        binding.musicContainer.setVisibility(View.VISIBLE);

        playListPagerAdapter = new PlayListFragmentPagerAdapter(getSupportFragmentManager(), playList);
        binding.playListViewPager.setAdapter(playListPagerAdapter);
        binding.playListTabLayout.setupWithViewPager(binding.playListViewPager);

        // Opens the deck chosen last time, and makes it the selected one even when it is the
        // first tab, which reports no page change.
        int tabIndex = playListPagerAdapter.getTabIndex(PawooPreferences.getInstance().getSelectedDeckNumber());
        binding.playListViewPager.setCurrentItem(tabIndex);
        selectDeck(tabIndex);

        // The listener is added after the first selectDeck, so the initial setCurrentItem does not
        // select the deck a second time.
        binding.playListViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDeck(position);
            }
        });
    }

    /**
     * Stores the deck number (which PlayListViewModel compares with its own deck) before the
     * switch is posted, so the deck pages see the new selection when the event reaches them.
     */
    private void selectDeck(int position) {
        // The tab position is mapped to the deck number by the adapter, because the two need not
        // be equal.
        int deckNumber = playListPagerAdapter.getDeckNumber(position);
        PawooPreferences.getInstance().setSelectedDeckNumber(deckNumber);
        getMusicPlayerViewModel().switchDeck(deckNumber);
    }

    /**
     * ViewModelProviders returns the single instance scoped to this activity, created on the first
     * call and kept across configuration changes.
     */
    private MusicPlayerViewModel getMusicPlayerViewModel() {
        return ViewModelProviders.of(this).get(MusicPlayerViewModel.class);
    }
}
