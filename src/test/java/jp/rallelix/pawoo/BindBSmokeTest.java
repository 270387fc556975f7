package jp.rallelix.pawoo;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.view.activity.AttachmentsActivity;
import jp.rallelix.pawoo.view.activity.MutesUsersActivity;
import jp.rallelix.pawoo.view.activity.SearchActivity;
import jp.rallelix.pawoo.view.activity.TootActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindBSmokeTest {
    @Test
    public void inflateAll() throws Exception {
        Host.server();
        Host.login("pawoo.net", "user");
        Activity activity = Robolectric.buildActivity(MutesUsersActivity.class).setup().get();
        ViewGroup parent = new FrameLayout(activity);
        int[] layouts = {R.layout.activity_account_detail, R.layout.activity_attachments, R.layout.activity_search,
            R.layout.activity_search_result, R.layout.activity_status_context, R.layout.view_holder_account,
            R.layout.view_holder_follow_request, R.layout.view_holder_media_thumbnail, R.layout.view_compose,
            R.layout.view_holder_suggested_account, R.layout.view_target_status, R.layout.activity_account_list,
            R.layout.activity_blocked_users, R.layout.activity_follow_requests, R.layout.activity_mutes_users,
            R.layout.activity_toot, R.layout.activity_video, R.layout.fragment_account_list,
            R.layout.fragment_attachment_image, R.layout.view_holder_tag, R.layout.view_holder_target_status,
            R.layout.fragment_account_detail_timeline, R.layout.fragment_comiket_dialog,
            R.layout.fragment_suggested_account_list, R.layout.view_holder_suggested_tag,
            R.layout.view_holder_user_completion};
        for (int layout : layouts) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layout, parent, false);
            assertNotNull(activity.getResources().getResourceEntryName(layout), binding);
            System.out.println("inflated " + binding.getClass().getSimpleName());
        }
        LayoutInflater.from(activity).inflate(R.layout.view_report, null).findViewById(R.id.edit_text).getClass();
        LayoutInflater.from(activity).inflate(R.layout.view_holder_emoji_image_view, parent, false).findViewById(R.id.emoji_image_view).getClass();
        System.out.println("mutes: " + Host.visibleTexts(activity));
    }

    @Test
    public void search() throws Exception {
        Host.server();
        Host.login("pawoo.net", "user");
        Activity activity = Robolectric.buildActivity(SearchActivity.class,
            SearchActivity.createIntent(RuntimeEnvironmentHolder.app(), 0, false)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertTrue(pager.getAdapter().getCount() >= 2);
        Host.run(1500);
        System.out.println("search suggestions: " + Host.visibleTexts(activity));
        pager.setCurrentItem(1);
        assertEquals(1, PawooPreferences.getInstance().getSearchTabSelectedIndex());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView searchView = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof SearchView) searchView = (SearchView) toolbar.getChildAt(i);
        }
        searchView.setQuery("akira", true);
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        Host.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        Host.run(500);
        System.out.println("search results: " + Host.visibleTexts(activity));
        searchView.setQuery("", false);
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void tootAndAttachments() throws Exception {
        Host.server();
        Host.login("pawoo.net", "user");
        Activity toot = Robolectric.buildActivity(TootActivity.class, TootActivity.createIntent(RuntimeEnvironmentHolder.app(), "hello")).setup().get();
        Host.run(1000);
        System.out.println("toot: " + Host.visibleTexts(toot));
        Intent intent = AttachmentsActivity.createIntent(RuntimeEnvironmentHolder.app(), Arrays.asList(Host.server().baseUrl() + "/a.png", Host.server().baseUrl() + "/b.png"), 1);
        Activity attachments = Robolectric.buildActivity(AttachmentsActivity.class, intent).setup().get();
        Host.run(1000);
        System.out.println("attachments: " + Host.visibleTexts(attachments));
    }

    static class RuntimeEnvironmentHolder {
        static android.app.Application app() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
