/*
 * Maps Android data binding layouts to their binding classes and back. getDataBinder picks a
 * binding class by layout id, but only after checking that the root view carries the matching
 * "layout/<name>_0" tag. getLayoutId turns such a tag back into the layout id, and
 * convertBrIdToString turns a small integer property id into its name through a fixed string
 * table. The class has no instance fields; the only shared data is the static name table in
 * InnerBrLookup. A layout's id, tag string and binding class must agree across getDataBinder and
 * getLayoutId for a tag to lead back to the same binding.
 */
package android.databinding;

import android.view.View;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ActivityAccountDetailBinding;
import jp.rallelix.pawoo.databinding.ActivityAccountListBinding;
import jp.rallelix.pawoo.databinding.ActivityAttachmentsBinding;
import jp.rallelix.pawoo.databinding.ActivityBlockedUsersBinding;
import jp.rallelix.pawoo.databinding.ActivityCredentialExpiredBinding;
import jp.rallelix.pawoo.databinding.ActivityFollowRequestsBinding;
import jp.rallelix.pawoo.databinding.ActivityHomeNavigationBinding;
import jp.rallelix.pawoo.databinding.ActivityMutesUsersBinding;
import jp.rallelix.pawoo.databinding.ActivityNotificationsBinding;
import jp.rallelix.pawoo.databinding.ActivityPawooLoginBinding;
import jp.rallelix.pawoo.databinding.ActivitySearchBinding;
import jp.rallelix.pawoo.databinding.ActivitySearchResultBinding;
import jp.rallelix.pawoo.databinding.ActivitySettingBinding;
import jp.rallelix.pawoo.databinding.ActivitySingleStatusBinding;
import jp.rallelix.pawoo.databinding.ActivityStatusContextBinding;
import jp.rallelix.pawoo.databinding.ActivityTootBinding;
import jp.rallelix.pawoo.databinding.ActivityVideoBinding;
import jp.rallelix.pawoo.databinding.DialogStoreRateBinding;
import jp.rallelix.pawoo.databinding.FragmentAccountDetailTimelineBinding;
import jp.rallelix.pawoo.databinding.FragmentAccountListBinding;
import jp.rallelix.pawoo.databinding.FragmentAttachmentImageBinding;
import jp.rallelix.pawoo.databinding.FragmentComiketDialogBinding;
import jp.rallelix.pawoo.databinding.FragmentInstanceSelectionBinding;
import jp.rallelix.pawoo.databinding.FragmentPlayListBinding;
import jp.rallelix.pawoo.databinding.FragmentPreviewTimelineBinding;
import jp.rallelix.pawoo.databinding.FragmentSuggestedAccountListBinding;
import jp.rallelix.pawoo.databinding.FragmentTimelineBinding;
import jp.rallelix.pawoo.databinding.ViewComposeBinding;
import jp.rallelix.pawoo.databinding.ViewContentListBinding;
import jp.rallelix.pawoo.databinding.ViewHolderAccountBinding;
import jp.rallelix.pawoo.databinding.ViewHolderAddMyAccountBinding;
import jp.rallelix.pawoo.databinding.ViewHolderBoostedFavoritedNotificationBinding;
import jp.rallelix.pawoo.databinding.ViewHolderFollowNotificationBinding;
import jp.rallelix.pawoo.databinding.ViewHolderFollowRequestBinding;
import jp.rallelix.pawoo.databinding.ViewHolderMediaThumbnailBinding;
import jp.rallelix.pawoo.databinding.ViewHolderMyAccountBinding;
import jp.rallelix.pawoo.databinding.ViewHolderPlayListBinding;
import jp.rallelix.pawoo.databinding.ViewHolderPreviewStatusBinding;
import jp.rallelix.pawoo.databinding.ViewHolderStatusBinding;
import jp.rallelix.pawoo.databinding.ViewHolderSuggestedAccountBinding;
import jp.rallelix.pawoo.databinding.ViewHolderSuggestedTagBinding;
import jp.rallelix.pawoo.databinding.ViewHolderTagBinding;
import jp.rallelix.pawoo.databinding.ViewHolderTargetStatusBinding;
import jp.rallelix.pawoo.databinding.ViewHolderUserCompletionBinding;
import jp.rallelix.pawoo.databinding.ViewMusicBottomSheetBinding;
import jp.rallelix.pawoo.databinding.ViewTargetStatusBinding;

/**
 * The base class fixes the three lookup methods overridden here. This subclass answers them from
 * switch statements and one array, so it keeps nothing between calls.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes no arguments and sets up nothing, because every lookup below works only from its
   * parameters and static tables.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for a single root view. The tag is read before the switch, so a null view
   * throws NullPointerException even for a layout id that matches no case. Each case then has
   * three outcomes: a null tag throws RuntimeException, the exact tag string returns a new
   * binding, and any other tag throws IllegalArgumentException. bindingComponent is passed to the
   * binding constructor unchecked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The tag is only required for layouts this mapper knows about; unknown ids yield null.
    java.lang.Object tag = view.getTag();
    // Case labels must be compile-time constants, so this switch relies on the R.layout fields
    // being constant. The layout ids must also differ from one another, or the switch will not
    // compile.
    switch(layoutId) {
      case R.layout.activity_account_detail: {
        // The explicit null check is needed for its own message. Without it, equals would return
        // false for a null tag and the caller would get the "invalid" error instead of being told
        // the view has no tag at all.
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so a tag of any type can be tested without a
        // cast. A non-String tag, such as an Integer, simply fails to match and lands in the
        // IllegalArgumentException below.
        if("layout/activity_account_detail_0".equals(tag)) {
          return new ActivityAccountDetailBinding(bindingComponent, view);
        }
        // String concatenation calls toString on the tag, so the message shows whatever the tag
        // object prints. For a tag of "layout/activity_account_detail_1", the message ends
        // "Received: layout/activity_account_detail_1".
        throw new java.lang.IllegalArgumentException("The tag for activity_account_detail is invalid. Received: " + tag);
      }
      case R.layout.activity_account_list: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_account_list_0".equals(tag)) {
          return new ActivityAccountListBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_account_list is invalid. Received: " + tag);
      }
      case R.layout.activity_attachments: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_attachments_0".equals(tag)) {
          return new ActivityAttachmentsBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_attachments is invalid. Received: " + tag);
      }
      case R.layout.activity_blocked_users: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_blocked_users_0".equals(tag)) {
          return new ActivityBlockedUsersBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_blocked_users is invalid. Received: " + tag);
      }
      // The exceptions from these checks are not caught anywhere in this method, so a bad tag for
      // this or any other layout reaches the caller of getDataBinder.
      case R.layout.activity_credential_expired: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_credential_expired_0".equals(tag)) {
          return new ActivityCredentialExpiredBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_credential_expired is invalid. Received: " + tag);
      }
      case R.layout.activity_follow_requests: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_follow_requests_0".equals(tag)) {
          return new ActivityFollowRequestsBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_follow_requests is invalid. Received: " + tag);
      }
      case R.layout.activity_home_navigation: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_home_navigation_0".equals(tag)) {
          return new ActivityHomeNavigationBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_home_navigation is invalid. Received: " + tag);
      }
      case R.layout.activity_mutes_users: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_mutes_users_0".equals(tag)) {
          return new ActivityMutesUsersBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_mutes_users is invalid. Received: " + tag);
      }
      case R.layout.activity_notifications: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_notifications_0".equals(tag)) {
          return new ActivityNotificationsBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
      }
      // Only the "_0" suffix is accepted here, as in every case. A view tagged
      // "layout/activity_pawoo_login_1" is rejected, even though the part before the suffix names
      // the same layout.
      case R.layout.activity_pawoo_login: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_pawoo_login_0".equals(tag)) {
          return new ActivityPawooLoginBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_pawoo_login is invalid. Received: " + tag);
      }
      case R.layout.activity_search: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case R.layout.activity_search_result: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_search_result_0".equals(tag)) {
          return new ActivitySearchResultBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
      }
      case R.layout.activity_setting: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case R.layout.activity_single_status: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_single_status_0".equals(tag)) {
          return new ActivitySingleStatusBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_single_status is invalid. Received: " + tag);
      }
      case R.layout.activity_status_context: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_status_context_0".equals(tag)) {
          return new ActivityStatusContextBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_status_context is invalid. Received: " + tag);
      }
      // Worked trace for this case: a layoutId of R.layout.activity_toot with tag
      // "layout/activity_toot_0" returns an ActivityTootBinding. The same id with a tag of
      // "LAYOUT/activity_toot_0" throws IllegalArgumentException, because matching is
      // case-sensitive.
      case R.layout.activity_toot: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_toot_0".equals(tag)) {
          return new ActivityTootBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_toot is invalid. Received: " + tag);
      }
      case R.layout.activity_video: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      // The case label, the tag literal, the error message and the binding class all carry the
      // same layout name. Adding a layout means writing all four together and adding the tag to
      // getLayoutId, or a tag that binds here will map back to 0.
      case R.layout.dialog_store_rate: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/dialog_store_rate_0".equals(tag)) {
          return new DialogStoreRateBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for dialog_store_rate is invalid. Received: " + tag);
      }
      case R.layout.fragment_account_detail_timeline: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/fragment_account_detail_timeline_0".equals(tag)) {
          return new FragmentAccountDetailTimelineBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_account_detail_timeline is invalid. Received: " + tag);
      }
      case R.layout.fragment_account_list: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/fragment_account_list_0".equals(tag)) {
          return new FragmentAccountListBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_account_list is invalid. Received: " + tag);
      }
      // Every case reads the same tag value, which was fetched once before the switch, so calling
      // getTag again inside a case would add nothing.
      case R.layout.fragment_attachment_image: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/fragment_attachment_image_0".equals(tag)) {
          return new FragmentAttachmentImageBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_attachment_image is invalid. Received: " + tag);
      }
      case R.layout.fragment_comiket_dialog: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/fragment_comiket_dialog_0".equals(tag)) {
          return new FragmentComiketDialogBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_comiket_dialog is invalid. Received: " + tag);
      }
      case R.layout.fragment_instance_selection: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/fragment_instance_selection_0".equals(tag)) {
          return new FragmentInstanceSelectionBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_instance_selection is invalid. Received: " + tag);
      }
      case R.layout.fragment_play_list: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/fragment_play_list_0".equals(tag)) {
          return new FragmentPlayListBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_play_list is invalid. Received: " + tag);
      }
      case R.layout.fragment_preview_timeline: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/fragment_preview_timeline_0".equals(tag)) {
          return new FragmentPreviewTimelineBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_preview_timeline is invalid. Received: " + tag);
      }
      case R.layout.fragment_suggested_account_list: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/fragment_suggested_account_list_0".equals(tag)) {
          return new FragmentSuggestedAccountListBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_suggested_account_list is invalid. Received: " + tag);
      }
      case R.layout.fragment_timeline: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/fragment_timeline_0".equals(tag)) {
          return new FragmentTimelineBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
      }
      // A tag that is valid for another layout is still rejected here. A view tagged
      // "layout/view_holder_status_0" but passed with the view_compose id throws
      // IllegalArgumentException, because each case accepts only its own string.
      case R.layout.view_compose: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_compose_0".equals(tag)) {
          return new ViewComposeBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_compose is invalid. Received: " + tag);
      }
      case R.layout.view_content_list: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_content_list_0".equals(tag)) {
          return new ViewContentListBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_content_list is invalid. Received: " + tag);
      }
      // The cases run in alphabetical order of layout name, while getLayoutId lists the same tags
      // in a different order. Neither order affects the result, since each case id and each tag is
      // distinct.
      case R.layout.view_holder_account: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_account_0".equals(tag)) {
          return new ViewHolderAccountBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_account is invalid. Received: " + tag);
      }
      case R.layout.view_holder_add_my_account: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_add_my_account_0".equals(tag)) {
          return new ViewHolderAddMyAccountBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_add_my_account is invalid. Received: " + tag);
      }
      case R.layout.view_holder_boosted_favorited_notification: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_boosted_favorited_notification_0".equals(tag)) {
          return new ViewHolderBoostedFavoritedNotificationBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_boosted_favorited_notification is invalid. Received: " + tag);
      }
      case R.layout.view_holder_follow_notification: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_follow_notification_0".equals(tag)) {
          return new ViewHolderFollowNotificationBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_follow_notification is invalid. Received: " + tag);
      }
      case R.layout.view_holder_follow_request: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_follow_request_0".equals(tag)) {
          return new ViewHolderFollowRequestBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_follow_request is invalid. Received: " + tag);
      }
      case R.layout.view_holder_media_thumbnail: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_media_thumbnail_0".equals(tag)) {
          return new ViewHolderMediaThumbnailBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_media_thumbnail is invalid. Received: " + tag);
      }
      case R.layout.view_holder_my_account: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_my_account_0".equals(tag)) {
          return new ViewHolderMyAccountBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_my_account is invalid. Received: " + tag);
      }
      case R.layout.view_holder_play_list: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_play_list_0".equals(tag)) {
          return new ViewHolderPlayListBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_play_list is invalid. Received: " + tag);
      }
      case R.layout.view_holder_preview_status: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_preview_status_0".equals(tag)) {
          return new ViewHolderPreviewStatusBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_preview_status is invalid. Received: " + tag);
      }
      // Each case block ends in a return or a throw on every path, so no break is needed and
      // control can never fall through into the next case.
      case R.layout.view_holder_status: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_status_0".equals(tag)) {
          return new ViewHolderStatusBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_status is invalid. Received: " + tag);
      }
      case R.layout.view_holder_suggested_account: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_suggested_account_0".equals(tag)) {
          return new ViewHolderSuggestedAccountBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_suggested_account is invalid. Received: " + tag);
      }
      case R.layout.view_holder_suggested_tag: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_suggested_tag_0".equals(tag)) {
          return new ViewHolderSuggestedTagBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_suggested_tag is invalid. Received: " + tag);
      }
      case R.layout.view_holder_tag: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_tag_0".equals(tag)) {
          return new ViewHolderTagBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_tag is invalid. Received: " + tag);
      }
      case R.layout.view_holder_target_status: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_target_status_0".equals(tag)) {
          return new ViewHolderTargetStatusBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_target_status is invalid. Received: " + tag);
      }
      case R.layout.view_holder_user_completion: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_holder_user_completion_0".equals(tag)) {
          return new ViewHolderUserCompletionBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_holder_user_completion is invalid. Received: " + tag);
      }
      case R.layout.view_music_bottom_sheet: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_music_bottom_sheet_0".equals(tag)) {
          return new ViewMusicBottomSheetBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_music_bottom_sheet is invalid. Received: " + tag);
      }
      // Last of the 46 layout cases. Any id not listed above skips the whole switch and reaches
      // the return below.
      case R.layout.view_target_status: {
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if("layout/view_target_status_0".equals(tag)) {
          return new ViewTargetStatusBinding(bindingComponent, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for view_target_status is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no case, for example 0 or an id from a layout this mapper
    // does not list. A known id never gets here, because it either returns a binding or throws.
    return null;
  }

  /**
   * Returns null whatever the arguments are, so no layout here can be bound from an array of root
   * views. This overload never looks at the views or the id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: an exact "layout/<name>_0" string yields that
   * layout's id, and anything else yields 0. For example, "layout/view_compose_0" gives
   * R.layout.view_compose, while "layout/view_compose_1" and "Layout/view_compose_0" both give 0.
   */
  @Override
  public int getLayoutId(java.lang.String tag) {
    // Switching on a null String throws NullPointerException, so this guard is what lets a null
    // tag return 0 like any other unknown tag.
    if (tag == null) {
      return 0;
    }
    // A String switch matches by hashCode and then equals, so the order of these cases has no
    // effect and matching is exact and case-sensitive. Duplicate labels fail to compile, so each
    // tag maps to exactly one id. All 46 layouts handled in getDataBinder appear here once, under
    // the same tag literal.
    switch(tag) {
      // The fully qualified R used in these returns is the same class as the imported R in
      // getDataBinder. This is what lets an id from here select the matching case there.
      case "layout/activity_follow_requests_0":
        return jp.rallelix.pawoo.R.layout.activity_follow_requests;
      case "layout/fragment_account_list_0":
        return jp.rallelix.pawoo.R.layout.fragment_account_list;
      case "layout/activity_account_list_0":
        return jp.rallelix.pawoo.R.layout.activity_account_list;
      case "layout/activity_account_detail_0":
        return jp.rallelix.pawoo.R.layout.activity_account_detail;
      case "layout/view_holder_status_0":
        return jp.rallelix.pawoo.R.layout.view_holder_status;
      case "layout/view_compose_0":
        return jp.rallelix.pawoo.R.layout.view_compose;
      case "layout/fragment_timeline_0":
        return jp.rallelix.pawoo.R.layout.fragment_timeline;
      case "layout/fragment_account_detail_timeline_0":
        return jp.rallelix.pawoo.R.layout.fragment_account_detail_timeline;
      case "layout/activity_setting_0":
        return jp.rallelix.pawoo.R.layout.activity_setting;
      case "layout/activity_single_status_0":
        return jp.rallelix.pawoo.R.layout.activity_single_status;
      case "layout/activity_search_result_0":
        return jp.rallelix.pawoo.R.layout.activity_search_result;
      case "layout/view_holder_follow_request_0":
        return jp.rallelix.pawoo.R.layout.view_holder_follow_request;
      case "layout/activity_blocked_users_0":
        return jp.rallelix.pawoo.R.layout.activity_blocked_users;
      case "layout/activity_attachments_0":
        return jp.rallelix.pawoo.R.layout.activity_attachments;
      case "layout/view_holder_add_my_account_0":
        return jp.rallelix.pawoo.R.layout.view_holder_add_my_account;
      case "layout/view_holder_media_thumbnail_0":
        return jp.rallelix.pawoo.R.layout.view_holder_media_thumbnail;
      case "layout/activity_status_context_0":
        return jp.rallelix.pawoo.R.layout.activity_status_context;
      case "layout/view_holder_target_status_0":
        return jp.rallelix.pawoo.R.layout.view_holder_target_status;
      case "layout/view_holder_account_0":
        return jp.rallelix.pawoo.R.layout.view_holder_account;
      case "layout/fragment_preview_timeline_0":
        return jp.rallelix.pawoo.R.layout.fragment_preview_timeline;
      case "layout/fragment_play_list_0":
        return jp.rallelix.pawoo.R.layout.fragment_play_list;
      case "layout/activity_video_0":
        return jp.rallelix.pawoo.R.layout.activity_video;
      case "layout/activity_search_0":
        return jp.rallelix.pawoo.R.layout.activity_search;
      // Each return gives a layout id that getDataBinder also accepts. A tag resolved here and
      // passed back with its view therefore builds a binding instead of reaching the final return
      // null.
      case "layout/fragment_comiket_dialog_0":
        return jp.rallelix.pawoo.R.layout.fragment_comiket_dialog;
      case "layout/view_target_status_0":
        return jp.rallelix.pawoo.R.layout.view_target_status;
      case "layout/fragment_suggested_account_list_0":
        return jp.rallelix.pawoo.R.layout.fragment_suggested_account_list;
      case "layout/view_holder_play_list_0":
        return jp.rallelix.pawoo.R.layout.view_holder_play_list;
      case "layout/view_holder_suggested_tag_0":
        return jp.rallelix.pawoo.R.layout.view_holder_suggested_tag;
      case "layout/view_holder_tag_0":
        return jp.rallelix.pawoo.R.layout.view_holder_tag;
      case "layout/view_holder_follow_notification_0":
        return jp.rallelix.pawoo.R.layout.view_holder_follow_notification;
      case "layout/view_holder_preview_status_0":
        return jp.rallelix.pawoo.R.layout.view_holder_preview_status;
      case "layout/view_holder_my_account_0":
        return jp.rallelix.pawoo.R.layout.view_holder_my_account;
      case "layout/activity_toot_0":
        return jp.rallelix.pawoo.R.layout.activity_toot;
      case "layout/view_holder_boosted_favorited_notification_0":
        return jp.rallelix.pawoo.R.layout.view_holder_boosted_favorited_notification;
      case "layout/dialog_store_rate_0":
        return jp.rallelix.pawoo.R.layout.dialog_store_rate;
      case "layout/activity_mutes_users_0":
        return jp.rallelix.pawoo.R.layout.activity_mutes_users;
      case "layout/view_music_bottom_sheet_0":
        return jp.rallelix.pawoo.R.layout.view_music_bottom_sheet;
      case "layout/view_holder_suggested_account_0":
        return jp.rallelix.pawoo.R.layout.view_holder_suggested_account;
      case "layout/fragment_attachment_image_0":
        return jp.rallelix.pawoo.R.layout.fragment_attachment_image;
      case "layout/activity_notifications_0":
        return jp.rallelix.pawoo.R.layout.activity_notifications;
      case "layout/activity_home_navigation_0":
        return jp.rallelix.pawoo.R.layout.activity_home_navigation;
      case "layout/fragment_instance_selection_0":
        return jp.rallelix.pawoo.R.layout.fragment_instance_selection;
      case "layout/view_content_list_0":
        return jp.rallelix.pawoo.R.layout.view_content_list;
      case "layout/view_holder_user_completion_0":
        return jp.rallelix.pawoo.R.layout.view_holder_user_completion;
      case "layout/activity_credential_expired_0":
        return jp.rallelix.pawoo.R.layout.activity_credential_expired;
      case "layout/activity_pawoo_login_0":
        return jp.rallelix.pawoo.R.layout.activity_pawoo_login;
      // Unmatched tags break out of the switch rather than returning directly, so the not-found
      // result is written only once, below.
      default:
        break;
    }
    // 0 is never a valid Android resource id, so callers can treat this value as "no layout"
    // without confusing it with a real id.
    return 0;
  }

  /**
   * Looks a property name up by position in InnerBrLookup.sKeys. With the 11 entries below, 0
   * gives "_all", 8 gives "presenter" and 10 gives "viewModel", while -1 and 11 both give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are needed to avoid ArrayIndexOutOfBoundsException: a negative id would
    // otherwise index below the array. Comparing against sKeys.length keeps the upper bound
    // correct if entries are added.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Holding the table in a nested class means the array is built when the class is first used,
   * which happens on the first call to convertBrIdToString rather than when the mapper is created.
   */
  private static class InnerBrLookup {
    /**
     * The array index is the id, so inserting, removing or reordering a name shifts the id of
     * every name after it. The list keeps "_all" at index 0 and the remaining names in
     * alphabetical order.
     */
    static String[] sKeys = {"_all", "boosted", "boostsCount", "contentWarningTextVisibility",
        "contentWarningToggleButtonDrawable", "contentWarningToggleButtonText", "favorited", "favoritesCount",
        "presenter", "view", "viewModel"};
  }
}
