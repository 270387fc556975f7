/*
 * Turns layout resource ids and root-view tags into data-binding objects for the app's screens,
 * fragments and list rows, and turns numeric binding-variable ids into their names. Every entry
 * point first checks the full field. A plain DataBinderMapper forwards each call to the
 * DataBinderMapperImpl it created. Only an instance that is itself a DataBinderMapperImpl, whose
 * full is null, runs the tables written here. getLayoutId and getDataBinder cover the same
 * layouts, so an id from the one is accepted by the other, while 0 or null marks a layout neither
 * knows.
 */
package android.databinding;

import android.view.View;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ActivityAccountDetailBinding;
import jp.rallelix.pawoo.databinding.ActivityAccountListBinding;
import jp.rallelix.pawoo.databinding.ActivityAttachmentsBinding;
import jp.rallelix.pawoo.databinding.ActivityBlockedUsersBinding;
import jp.rallelix.pawoo.databinding.ActivityFollowRequestsBinding;
import jp.rallelix.pawoo.databinding.ActivityHomeNavigationBinding;
import jp.rallelix.pawoo.databinding.ActivityMutesUsersBinding;
import jp.rallelix.pawoo.databinding.ActivityNotificationsBinding;
import jp.rallelix.pawoo.databinding.ActivityPawooLoginBinding;
import jp.rallelix.pawoo.databinding.ActivitySearchBinding;
import jp.rallelix.pawoo.databinding.ActivitySearchResultBinding;
import jp.rallelix.pawoo.databinding.ActivitySettingBinding;
import jp.rallelix.pawoo.databinding.ActivityStatusContextBinding;
import jp.rallelix.pawoo.databinding.ActivityTootBinding;
import jp.rallelix.pawoo.databinding.ActivityVideoBinding;
import jp.rallelix.pawoo.databinding.FragmentAccountListBinding;
import jp.rallelix.pawoo.databinding.FragmentAttachmentImageBinding;
import jp.rallelix.pawoo.databinding.FragmentTimelineBinding;
import jp.rallelix.pawoo.databinding.ViewHolderAccountBinding;
import jp.rallelix.pawoo.databinding.ViewHolderAddMyAccountBinding;
import jp.rallelix.pawoo.databinding.ViewHolderBoostedFavoritedNotificationBinding;
import jp.rallelix.pawoo.databinding.ViewHolderFollowNotificationBinding;
import jp.rallelix.pawoo.databinding.ViewHolderFollowRequestBinding;
import jp.rallelix.pawoo.databinding.ViewHolderMediaThumbnailBinding;
import jp.rallelix.pawoo.databinding.ViewHolderMyAccountBinding;
import jp.rallelix.pawoo.databinding.ViewHolderStatusBinding;
import jp.rallelix.pawoo.databinding.ViewHolderTagBinding;
import jp.rallelix.pawoo.databinding.ViewHolderTargetStatusBinding;

/**
 * DataBinder mapper base for target mapping.
 */
@SuppressWarnings("unchecked")
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 21;

  /**
   * The data-binding library instantiates this class by name; every lookup is handed on to the
   * fuller table of DataBinderMapperImpl.
   */
  private final DataBinderMapper full = this instanceof DataBinderMapperImpl ? null : new DataBinderMapperImpl();

  /**
   * Construction runs the initializer of full before this empty body. DataBinderMapperImpl must be
   * a subclass, since an instance of it is stored in a DataBinderMapper field, so it runs that
   * same initializer. The instanceof guard is what stops it from creating yet another
   * DataBinderMapperImpl and recursing until the stack overflows.
   */
  public DataBinderMapper() {
  }

  /**
   * Binds a layout given as an array of root views rather than a single one. This class has no
   * such table of its own.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layout) {
    // Whatever the delegate answers is handed back unchanged, including null, so the local code
    // after this line runs only inside a DataBinderMapperImpl.
    if (full != null) return full.getDataBinder(bindingComponent, view, layout);

      // Without a delegate, every layout id gives null here, for any view array.
      return null;
    }

  /**
   * Binds one inflated root view to the generated binding class chosen by layoutId alone and
   * passes bindingComponent through to bind. The view itself is not checked against the id, so the
   * caller must pair them correctly.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (full != null) return full.getDataBinder(bindingComponent, view, layoutId);
    // Cases are R.layout constants. An id from another resource type, 0 from a failed getLayoutId,
    // or a layout without a binding class matches none and falls through to the null at the end.
    switch(layoutId) {
      case R.layout.activity_account_detail: {
        return ActivityAccountDetailBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_account_list: {
        return ActivityAccountListBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_attachments: {
        return ActivityAttachmentsBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_blocked_users: {
        return ActivityBlockedUsersBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_follow_requests: {
        return ActivityFollowRequestsBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_home_navigation: {
        return ActivityHomeNavigationBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_mutes_users: {
        return ActivityMutesUsersBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_notifications: {
        return ActivityNotificationsBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_pawoo_login: {
        return ActivityPawooLoginBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_search: {
        return ActivitySearchBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_search_result: {
        return ActivitySearchResultBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_setting: {
        return ActivitySettingBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_status_context: {
        return ActivityStatusContextBinding.bind(view, bindingComponent);
      }
      // Worked case: layoutId R.layout.activity_toot selects this branch and returns
      // ActivityTootBinding.bind(view, bindingComponent). No other case is tried once a branch
      // returns.
      case R.layout.activity_toot: {
        return ActivityTootBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_video: {
        return ActivityVideoBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_account_list: {
        return FragmentAccountListBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_attachment_image: {
        return FragmentAttachmentImageBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_timeline: {
        return FragmentTimelineBinding.bind(view, bindingComponent);
      }
      case R.layout.view_holder_account: {
        return ViewHolderAccountBinding.bind(view, bindingComponent);
      }
      case R.layout.view_holder_add_my_account: {
        return ViewHolderAddMyAccountBinding.bind(view, bindingComponent);
      }
      case R.layout.view_holder_boosted_favorited_notification: {
        return ViewHolderBoostedFavoritedNotificationBinding.bind(view, bindingComponent);
      }
      case R.layout.view_holder_follow_notification: {
        return ViewHolderFollowNotificationBinding.bind(view, bindingComponent);
      }
      case R.layout.view_holder_follow_request: {
        return ViewHolderFollowRequestBinding.bind(view, bindingComponent);
      }
      case R.layout.view_holder_media_thumbnail: {
        return ViewHolderMediaThumbnailBinding.bind(view, bindingComponent);
      }
      case R.layout.view_holder_my_account: {
        return ViewHolderMyAccountBinding.bind(view, bindingComponent);
      }
      case R.layout.view_holder_status: {
        return ViewHolderStatusBinding.bind(view, bindingComponent);
      }
      case R.layout.view_holder_tag: {
        return ViewHolderTagBinding.bind(view, bindingComponent);
      }
      case R.layout.view_holder_target_status: {
        return ViewHolderTargetStatusBinding.bind(view, bindingComponent);
      }
    }
    // Null rather than an exception tells the caller this table has no binding for the layout.
    return null;
  }

  /**
   * Maps a root view tag such as "layout/activity_pawoo_login_0" to its layout resource id. It returns 0
   * for a null tag or any tag not listed, so 0 means no match and must not be passed on as a
   * layout.
   */
  int getLayoutId(String tag) {
    // Same delegation as the bind methods, so the hash table below is used only when full is null.
    if (full != null) return full.getLayoutId(tag);
    // The null check must come before hashCode, which would throw NullPointerException on a null
    // tag.
    if (tag == null) {
      return 0;
    }
    // Switching on the tag's String hash turns the lookup into a jump on an int instead of one
    // string comparison per layout. Each case label is the hash of the tag that its branch then
    // compares.
    final int code = tag.hashCode();
    switch(code) {
      case -2075565928: {
        // The equals check is still needed because distinct strings can share a hash. A tag that
        // lands on this case with other text fails here, breaks out of the switch and ends at
        // return 0.
        if(tag.equals("layout/activity_follow_requests_0")) {
          return R.layout.activity_follow_requests;
        }
        break;
      }
      case -1931895541: {
        if(tag.equals("layout/fragment_account_list_0")) {
          return R.layout.fragment_account_list;
        }
        break;
      }
      case -1883040148: {
        if(tag.equals("layout/activity_account_list_0")) {
          return R.layout.activity_account_list;
        }
        break;
      }
      case -1721538017: {
        if(tag.equals("layout/activity_account_detail_0")) {
          return R.layout.activity_account_detail;
        }
        break;
      }
      case -1687361407: {
        if(tag.equals("layout/view_holder_status_0")) {
          return R.layout.view_holder_status;
        }
        break;
      }
      case -1674521956: {
        if(tag.equals("layout/fragment_timeline_0")) {
          return R.layout.fragment_timeline;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return R.layout.activity_setting;
        }
        break;
      }
      case -1325310118: {
        if(tag.equals("layout/activity_search_result_0")) {
          return R.layout.activity_search_result;
        }
        break;
      }
      case -1221613872: {
        if(tag.equals("layout/view_holder_follow_request_0")) {
          return R.layout.view_holder_follow_request;
        }
        break;
      }
      case -978351493: {
        if(tag.equals("layout/activity_blocked_users_0")) {
          return R.layout.activity_blocked_users;
        }
        break;
      }
      case -896097610: {
        if(tag.equals("layout/activity_attachments_0")) {
          return R.layout.activity_attachments;
        }
        break;
      }
      case -881434105: {
        if(tag.equals("layout/view_holder_add_my_account_0")) {
          return R.layout.view_holder_add_my_account;
        }
        break;
      }
      case -849718748: {
        if(tag.equals("layout/view_holder_media_thumbnail_0")) {
          return R.layout.view_holder_media_thumbnail;
        }
        break;
      }
      case -728636898: {
        if(tag.equals("layout/activity_status_context_0")) {
          return R.layout.activity_status_context;
        }
        break;
      }
      case -542592269: {
        if(tag.equals("layout/view_holder_target_status_0")) {
          return R.layout.view_holder_target_status;
        }
        break;
      }
      case -525424384: {
        if(tag.equals("layout/view_holder_account_0")) {
          return R.layout.view_holder_account;
        }
        break;
      }
      case -126793599: {
        if(tag.equals("layout/activity_video_0")) {
          return R.layout.activity_video;
        }
        break;
      }
      case 101625572: {
        if(tag.equals("layout/activity_search_0")) {
          return R.layout.activity_search;
        }
        break;
      }
      case 560838701: {
        if(tag.equals("layout/view_holder_tag_0")) {
          return R.layout.view_holder_tag;
        }
        break;
      }
      case 588687244: {
        if(tag.equals("layout/view_holder_follow_notification_0")) {
          return R.layout.view_holder_follow_notification;
        }
        break;
      }
      case 630063657: {
        if(tag.equals("layout/view_holder_my_account_0")) {
          return R.layout.view_holder_my_account;
        }
        break;
      }
      case 637270940: {
        // Worked case: "layout/activity_toot_0" reaches the case labelled with its hash, passes
        // equals and returns R.layout.activity_toot. getDataBinder then maps that id to
        // ActivityTootBinding.
        if(tag.equals("layout/activity_toot_0")) {
          return R.layout.activity_toot;
        }
        break;
      }
      case 681578030: {
        if(tag.equals("layout/view_holder_boosted_favorited_notification_0")) {
          return R.layout.view_holder_boosted_favorited_notification;
        }
        break;
      }
      case 763669833: {
        if(tag.equals("layout/activity_mutes_users_0")) {
          return R.layout.activity_mutes_users;
        }
        break;
      }
      case 1459252250: {
        if(tag.equals("layout/fragment_attachment_image_0")) {
          return R.layout.fragment_attachment_image;
        }
        break;
      }
      case 1460370606: {
        if(tag.equals("layout/activity_notifications_0")) {
          return R.layout.activity_notifications;
        }
        break;
      }
      case 1497021690: {
        if(tag.equals("layout/activity_home_navigation_0")) {
          return R.layout.activity_home_navigation;
        }
        break;
      }
      case 1960061430: {
        if(tag.equals("layout/activity_pawoo_login_0")) {
          return R.layout.activity_pawoo_login;
        }
        break;
      }
    }
    // Reached for any tag whose hash has no case, or whose text failed the equals check in its
    // case. Only the exact tags listed, each ending in _0, ever produce a non-zero id.
    return 0;
  }

  /**
   * Uses the id directly as an index into sKeys. For example, 1 gives "presenter" and 3 gives
   * "viewModel", while -1 or 4 fail the bounds check and give null.
   */
  String convertBrIdToString(int localId) {
    if (full != null) return full.convertBrIdToString(localId);
    // Both ends are checked, so a negative or too-large id returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[localId];
  }

    /**
     * Keeping the names in a nested static class means sKeys is built only when
     * convertBrIdToString first reads it, by Java's on-demand class initialization.
     */
    private static class InnerBrLookup {
    /**
     * Position is the contract: each entry's index is its variable id, so inserting, removing or
     * reordering entries changes the name returned for every later id.
     */
    static String[] sKeys = new String[] {
      "_all",
      "presenter",
      "view",
      "viewModel"};
  }
}
