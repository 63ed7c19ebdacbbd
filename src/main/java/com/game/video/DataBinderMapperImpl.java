/*
 * Maps this app's layout resources to data binding classes for the Android data binding library.
 * Each known R.layout id is first turned into a dense internal number from 1 to 68, and
 * getDataBinder uses that number to pick one of two helpers, which checks the root view's tag and
 * constructs the matching binding class. getLayoutId goes the other way, from a tag string back to
 * a resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id
 * into its name through InnerBrLookup. Every table is static and filled once in a static
 * initializer when the class loads, so no call depends on instance state or on call order.
 * collectDependencies names three more mappers from other packages.
 */
package com.game.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game.video.databinding.ActivityAboutUsBindingImpl;
import com.game.video.databinding.ActivityAccountCancellationBindingImpl;
import com.game.video.databinding.ActivityCashingRecordBindingImpl;
import com.game.video.databinding.ActivityFeedbackBindingImpl;
import com.game.video.databinding.ActivityFragmentCompoundBindingImpl;
import com.game.video.databinding.ActivityHomeBindingImpl;
import com.game.video.databinding.ActivityIntegralWithdrawalBindingImpl;
import com.game.video.databinding.ActivityInviteWithdrawBindingImpl;
import com.game.video.databinding.ActivityLuncherBindingImpl;
import com.game.video.databinding.ActivityMyInviteFriendsListBindingImpl;
import com.game.video.databinding.ActivityPersonalizedBindingImpl;
import com.game.video.databinding.ActivitySettingBindingImpl;
import com.game.video.databinding.ActivitySplashBindingImpl;
import com.game.video.databinding.ActivityTaskBindingImpl;
import com.game.video.databinding.ActivityTestBindingImpl;
import com.game.video.databinding.ActivityWebViewBindingImpl;
import com.game.video.databinding.ActivityWithdrawBindingImpl;
import com.game.video.databinding.DailyPunchListItemBindingImpl;
import com.game.video.databinding.DialogAlipayAuth1BindingImpl;
import com.game.video.databinding.DialogAlipayAuthBindingImpl;
import com.game.video.databinding.DialogAutoWithdrawBindingImpl;
import com.game.video.databinding.DialogDailyPunchBindingImpl;
import com.game.video.databinding.DialogDailyPunchEndBindingImpl;
import com.game.video.databinding.DialogDownloadUpdateBindingImpl;
import com.game.video.databinding.DialogFragmentCompoundBindingImpl;
import com.game.video.databinding.DialogFragmentTipsBindingImpl;
import com.game.video.databinding.DialogIntegralBindingImpl;
import com.game.video.databinding.DialogIntegralNewuserBindingImpl;
import com.game.video.databinding.DialogInviteHistoryBindingImpl;
import com.game.video.databinding.DialogInviteRuleBindingImpl;
import com.game.video.databinding.DialogInviteWithdrawBindingImpl;
import com.game.video.databinding.DialogLogoutBindingImpl;
import com.game.video.databinding.DialogLuckDrawTipBindingImpl;
import com.game.video.databinding.DialogLuckPanBindingImpl;
import com.game.video.databinding.DialogLuckPanEndBindingImpl;
import com.game.video.databinding.DialogNewUserFragmentBindingImpl;
import com.game.video.databinding.DialogNewUserRedBindingImpl;
import com.game.video.databinding.DialogNewUserRedTipBindingImpl;
import com.game.video.databinding.DialogNewUserWithdrawBindingImpl;
import com.game.video.databinding.DialogOpenInfoProtectedBindingImpl;
import com.game.video.databinding.DialogPhoneLoginBindingImpl;
import com.game.video.databinding.DialogPunchRulesBindingImpl;
import com.game.video.databinding.DialogRankingListBindingImpl;
import com.game.video.databinding.DialogRankingRulesBindingImpl;
import com.game.video.databinding.DialogTaskGetmoneyBindingImpl;
import com.game.video.databinding.DialogVipBindingImpl;
import com.game.video.databinding.DialogWithdrawalSuccessBindingImpl;
import com.game.video.databinding.DialogYesterdayRankingBindingImpl;
import com.game.video.databinding.FragmentInviteFriendsBindingImpl;
import com.game.video.databinding.FragmentMeBindingImpl;
import com.game.video.databinding.FragmentPlayerBindingImpl;
import com.game.video.databinding.FragmentTaskBindingImpl;
import com.game.video.databinding.ItemCashingBindingImpl;
import com.game.video.databinding.ItemDayTaskBindingImpl;
import com.game.video.databinding.ItemFragmentBindingImpl;
import com.game.video.databinding.ItemFragmentChildBindingImpl;
import com.game.video.databinding.ItemFriendsDetailsBindingImpl;
import com.game.video.databinding.ItemInviteHistoryBindingImpl;
import com.game.video.databinding.ItemJfBindingImpl;
import com.game.video.databinding.ItemMyfriendsBindingImpl;
import com.game.video.databinding.ItemMyinvitesBindingImpl;
import com.game.video.databinding.ItemProductBindingImpl;
import com.game.video.databinding.ItemWithdrawRecordBindingImpl;
import com.game.video.databinding.ItemYuanbaoBindingImpl;
import com.game.video.databinding.LoadingDialogBindingImpl;
import com.game.video.databinding.WxLoginCheckDialogBindingImpl;
import com.game.video.databinding.WxLoginDialogBindingImpl;
import com.game.video.databinding.WxLoginDialogTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unknown input is answered with null or 0 rather than an exception. Exceptions are reserved for
 * two cases: a known layout whose root view has no tag, or a known layout whose tag does not match
 * the expected string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal layout numbers start at 1 and run without gaps up to 68. 0 is never used, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats any value not above 0
   * as an unknown layout. The numbers also choose the helper: (n - 1) / 50 gives 0 for 1 to 50 and
   * 1 for 51 to 68.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTCANCELLATION = 2;

  private static final int LAYOUT_ACTIVITYCASHINGRECORD = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYFRAGMENTCOMPOUND = 5;

  /**
   * Traced through getDataBinder: R.layout.activity_home maps to 6, and (6 - 1) / 50 = 0 selects
   * internalGetViewDataBinding0. That helper's case for 6 accepts only the tag
   * "layout/activity_home_0" and builds ActivityHomeBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYHOME = 6;

  private static final int LAYOUT_ACTIVITYINTEGRALWITHDRAWAL = 7;

  private static final int LAYOUT_ACTIVITYINVITEWITHDRAW = 8;

  private static final int LAYOUT_ACTIVITYLUNCHER = 9;

  private static final int LAYOUT_ACTIVITYMYINVITEFRIENDSLIST = 10;

  private static final int LAYOUT_ACTIVITYPERSONALIZED = 11;

  private static final int LAYOUT_ACTIVITYSETTING = 12;

  private static final int LAYOUT_ACTIVITYSPLASH = 13;

  private static final int LAYOUT_ACTIVITYTASK = 14;

  private static final int LAYOUT_ACTIVITYTEST = 15;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 16;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 17;

  private static final int LAYOUT_DAILYPUNCHLISTITEM = 18;

  private static final int LAYOUT_DIALOGALIPAYAUTH = 19;

  private static final int LAYOUT_DIALOGALIPAYAUTH1 = 20;

  private static final int LAYOUT_DIALOGAUTOWITHDRAW = 21;

  private static final int LAYOUT_DIALOGDAILYPUNCH = 22;

  private static final int LAYOUT_DIALOGDAILYPUNCHEND = 23;

  private static final int LAYOUT_DIALOGDOWNLOADUPDATE = 24;

  private static final int LAYOUT_DIALOGFRAGMENTCOMPOUND = 25;

  private static final int LAYOUT_DIALOGFRAGMENTTIPS = 26;

  private static final int LAYOUT_DIALOGINTEGRAL = 27;

  private static final int LAYOUT_DIALOGINTEGRALNEWUSER = 28;

  private static final int LAYOUT_DIALOGINVITEHISTORY = 29;

  private static final int LAYOUT_DIALOGINVITERULE = 30;

  private static final int LAYOUT_DIALOGINVITEWITHDRAW = 31;

  private static final int LAYOUT_DIALOGLOGOUT = 32;

  private static final int LAYOUT_DIALOGLUCKDRAWTIP = 33;

  private static final int LAYOUT_DIALOGLUCKPAN = 34;

  private static final int LAYOUT_DIALOGLUCKPANEND = 35;

  private static final int LAYOUT_DIALOGNEWUSERFRAGMENT = 36;

  private static final int LAYOUT_DIALOGNEWUSERRED = 37;

  private static final int LAYOUT_DIALOGNEWUSERREDTIP = 38;

  private static final int LAYOUT_DIALOGNEWUSERWITHDRAW = 39;

  private static final int LAYOUT_DIALOGOPENINFOPROTECTED = 40;

  private static final int LAYOUT_DIALOGPHONELOGIN = 41;

  private static final int LAYOUT_DIALOGPUNCHRULES = 42;

  private static final int LAYOUT_DIALOGRANKINGLIST = 43;

  private static final int LAYOUT_DIALOGRANKINGRULES = 44;

  private static final int LAYOUT_DIALOGTASKGETMONEY = 45;

  private static final int LAYOUT_DIALOGVIP = 46;

  private static final int LAYOUT_DIALOGWITHDRAWALSUCCESS = 47;

  private static final int LAYOUT_DIALOGYESTERDAYRANKING = 48;

  private static final int LAYOUT_FRAGMENTINVITEFRIENDS = 49;

  /**
   * The last number served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTME = 50;

  /**
   * The first number served by internalGetViewDataBinding1, since (51 - 1) / 50 = 1. Renumbering a
   * layout across this boundary means moving its case to the other helper, or getDataBinder will
   * reach a helper without that case and return null.
   */
  private static final int LAYOUT_FRAGMENTPLAYER = 51;

  private static final int LAYOUT_FRAGMENTTASK = 52;

  private static final int LAYOUT_ITEMCASHING = 53;

  private static final int LAYOUT_ITEMDAYTASK = 54;

  private static final int LAYOUT_ITEMFRAGMENT = 55;

  private static final int LAYOUT_ITEMFRAGMENTCHILD = 56;

  private static final int LAYOUT_ITEMFRIENDSDETAILS = 57;

  private static final int LAYOUT_ITEMINVITEHISTORY = 58;

  private static final int LAYOUT_ITEMJF = 59;

  private static final int LAYOUT_ITEMMYFRIENDS = 60;

  private static final int LAYOUT_ITEMMYINVITES = 61;

  private static final int LAYOUT_ITEMPRODUCT = 62;

  private static final int LAYOUT_ITEMWITHDRAWRECORD = 63;

  private static final int LAYOUT_ITEMYUANBAO = 64;

  private static final int LAYOUT_LOADINGDIALOG = 65;

  private static final int LAYOUT_WXLOGINCHECKDIALOG = 66;

  private static final int LAYOUT_WXLOGINDIALOG = 67;

  /**
   * The highest number, matching the 68 entries in INTERNAL_LAYOUT_ID_LOOKUP and in
   * InnerLayoutIdLookup. A new layout numbered 69 would still land in the second helper, because
   * (69 - 1) / 50 = 1. Numbers above 100 would need a third case in the dispatch switch.
   */
  private static final int LAYOUT_WXLOGINDIALOGTWO = 68;

  /**
   * Translates a resource id from R.layout, which is a large and sparse number, into the dense 1
   * to 68 numbering used by the switch statements. Its initial capacity of 68 is the exact number
   * of entries put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Each put pairs one R.layout id with its constant. A layout left out here gets 0 from get, so
    // getDataBinder returns null for it even if a helper has a case for its number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancellation, LAYOUT_ACTIVITYACCOUNTCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cashing_record, LAYOUT_ACTIVITYCASHINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_compound, LAYOUT_ACTIVITYFRAGMENTCOMPOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_withdrawal, LAYOUT_ACTIVITYINTEGRALWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_withdraw, LAYOUT_ACTIVITYINVITEWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_luncher, LAYOUT_ACTIVITYLUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_invite_friends_list, LAYOUT_ACTIVITYMYINVITEFRIENDSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personalized, LAYOUT_ACTIVITYPERSONALIZED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task, LAYOUT_ACTIVITYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_punch_list_item, LAYOUT_DAILYPUNCHLISTITEM);
    // dialog_alipay_auth and dialog_alipay_auth1 are separate layouts with separate numbers, 19
    // and 20, and separate binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alipay_auth, LAYOUT_DIALOGALIPAYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alipay_auth1, LAYOUT_DIALOGALIPAYAUTH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auto_withdraw, LAYOUT_DIALOGAUTOWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_daily_punch, LAYOUT_DIALOGDAILYPUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_daily_punch_end, LAYOUT_DIALOGDAILYPUNCHEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_update, LAYOUT_DIALOGDOWNLOADUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_compound, LAYOUT_DIALOGFRAGMENTCOMPOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_tips, LAYOUT_DIALOGFRAGMENTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_integral, LAYOUT_DIALOGINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_integral_newuser, LAYOUT_DIALOGINTEGRALNEWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_history, LAYOUT_DIALOGINVITEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_rule, LAYOUT_DIALOGINVITERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_withdraw, LAYOUT_DIALOGINVITEWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logout, LAYOUT_DIALOGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_luck_draw_tip, LAYOUT_DIALOGLUCKDRAWTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_luck_pan, LAYOUT_DIALOGLUCKPAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_luck_pan_end, LAYOUT_DIALOGLUCKPANEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_fragment, LAYOUT_DIALOGNEWUSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_red, LAYOUT_DIALOGNEWUSERRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_red_tip, LAYOUT_DIALOGNEWUSERREDTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_withdraw, LAYOUT_DIALOGNEWUSERWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_info_protected, LAYOUT_DIALOGOPENINFOPROTECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_phone_login, LAYOUT_DIALOGPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_punch_rules, LAYOUT_DIALOGPUNCHRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ranking_list, LAYOUT_DIALOGRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ranking_rules, LAYOUT_DIALOGRANKINGRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_task_getmoney, LAYOUT_DIALOGTASKGETMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip, LAYOUT_DIALOGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdrawal_success, LAYOUT_DIALOGWITHDRAWALSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yesterday_ranking, LAYOUT_DIALOGYESTERDAYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_friends, LAYOUT_FRAGMENTINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task, LAYOUT_FRAGMENTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cashing, LAYOUT_ITEMCASHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_day_task, LAYOUT_ITEMDAYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment, LAYOUT_ITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_child, LAYOUT_ITEMFRAGMENTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friends_details, LAYOUT_ITEMFRIENDSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_history, LAYOUT_ITEMINVITEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jf, LAYOUT_ITEMJF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myfriends, LAYOUT_ITEMMYFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myinvites, LAYOUT_ITEMMYINVITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw_record, LAYOUT_ITEMWITHDRAWRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yuanbao, LAYOUT_ITEMYUANBAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_dialog, LAYOUT_LOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_login_check_dialog, LAYOUT_WXLOGINCHECKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_login_dialog, LAYOUT_WXLOGINDIALOG);
    // Last of the 68 entries. The constants, these entries and the InnerLayoutIdLookup keys must
    // stay in step: a tag that getLayoutId accepts but that is missing here would map to a
    // resource id that getDataBinder cannot bind.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_login_dialog_two, LAYOUT_WXLOGINDIALOGTWO);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. The resource id is
   * translated to an internal number. An unknown layout returns null. A known layout requires the
   * root view to carry a tag, which the chosen helper compares with the expected string before
   * constructing the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_player gives 51 here. A layout id absent from the table gives 0,
    // skips the whole block and reaches the null return; no constant is 0 or negative, so the test
    // below separates known from unknown exactly.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // getTag returns Object, and it is passed on as Object because each case compares it through
      // String.equals. Without the null check below, a null tag would still be rejected by the
      // helper, but as IllegalArgumentException with "Received: null" rather than this
      // RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division maps 1 to 50 to 0 and 51 to 68 to 1. For example, fragment_me (50) gives
      // 49 / 50 = 0 and fragment_player (51) gives 50 / 50 = 1. There is no default branch: with
      // numbers capped at 68 no other index arises, and an index of 2 or more would fall through
      // to the null return.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP. This null is the same value
    // the View[] variant returns, and it marks that this mapper has no binding for the id.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. A null or empty array returns null
   * before any lookup. For a known layout it only checks that the first view has a tag, throwing
   * if not. Every path that does not throw returns null, since no case here constructs a binding
   * from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early keeps views[0] from being read on an empty array, which would throw
    // ArrayIndexOutOfBoundsException, or on a null array, which would throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely and return null at once.
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks in the helpers. Given a tag such as "layout/item_jf_0" it returns
   * R.layout.item_jf from InnerLayoutIdLookup. A null tag and an unknown tag both give 0; neither
   * throws.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept a null key and return null, which would also become 0 below, so
    // this check only skips the lookup.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers. A missing key gives null, which is turned into 0 here, because
    // unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id from InnerBrLookup: 2 gives "item" and 0 gives
   * "_all". Ids outside 0 to 9 give null, because SparseArray.get returns null for a missing key.
   * The value is returned as is, with no fallback.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of three other packages whose layouts can be bound in the same app. The data
   * binding library merges the returned mappers with this one, so the null and 0 answers of the
   * lookups here leave room for those mappers to answer. A new list with capacity 3, exactly these
   * entries, is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper of the data binding library's own baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mappers from the com.evvevia and com.drake.brv packages. Each call creates new instances
    // rather than reusing earlier ones.
    result.add(new com.evvevia.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal numbers 1 through 50, activity_about_us to fragment_me. Every case follows
   * one pattern: compare the tag with "layout/<name>_0", construct the matching binding class on a
   * match, and otherwise throw IllegalArgumentException naming the layout and the tag received.
   * equals is called on the constant string, so a tag of any type, including a non-String object,
   * is simply a mismatch and raises no ClassCastException.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case LAYOUT_ACTIVITYABOUTUS: {
        // This string must equal the InnerLayoutIdLookup key for the same layout, so that
        // getLayoutId and this check agree on one tag per layout.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // Throwing rather than returning null keeps a wrong tag apart from an unknown layout. A
        // null here could not be told apart from the null that getDataBinder returns for layouts
        // it does not know.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYACCOUNTCANCELLATION: {
        if ("layout/activity_account_cancellation_0".equals(tag)) {
          return new ActivityAccountCancellationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_cancellation is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCASHINGRECORD: {
        if ("layout/activity_cashing_record_0".equals(tag)) {
          return new ActivityCashingRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cashing_record is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFRAGMENTCOMPOUND: {
        if ("layout/activity_fragment_compound_0".equals(tag)) {
          return new ActivityFragmentCompoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_compound is invalid. Received: " + tag);
      }
      // Number 6 lands here from the dispatch. A view tagged "layout/activity_home_0" yields
      // ActivityHomeBindingImpl; any other tag throws with that tag in the message.
      case LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYINTEGRALWITHDRAWAL: {
        if ("layout/activity_integral_withdrawal_0".equals(tag)) {
          return new ActivityIntegralWithdrawalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_withdrawal is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYINVITEWITHDRAW: {
        if ("layout/activity_invite_withdraw_0".equals(tag)) {
          return new ActivityInviteWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_withdraw is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLUNCHER: {
        if ("layout/activity_luncher_0".equals(tag)) {
          return new ActivityLuncherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_luncher is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMYINVITEFRIENDSLIST: {
        if ("layout/activity_my_invite_friends_list_0".equals(tag)) {
          return new ActivityMyInviteFriendsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_invite_friends_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPERSONALIZED: {
        if ("layout/activity_personalized_0".equals(tag)) {
          return new ActivityPersonalizedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personalized is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTASK: {
        if ("layout/activity_task_0".equals(tag)) {
          return new ActivityTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      case LAYOUT_DAILYPUNCHLISTITEM: {
        if ("layout/daily_punch_list_item_0".equals(tag)) {
          return new DailyPunchListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for daily_punch_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGALIPAYAUTH: {
        if ("layout/dialog_alipay_auth_0".equals(tag)) {
          return new DialogAlipayAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alipay_auth is invalid. Received: " + tag);
      }
      // The tag differs from the dialog_alipay_auth tag only by the digit before the "_0" suffix,
      // so each of the two layouts resolves only to its own binding class.
      case LAYOUT_DIALOGALIPAYAUTH1: {
        if ("layout/dialog_alipay_auth1_0".equals(tag)) {
          return new DialogAlipayAuth1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alipay_auth1 is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGAUTOWITHDRAW: {
        if ("layout/dialog_auto_withdraw_0".equals(tag)) {
          return new DialogAutoWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auto_withdraw is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDAILYPUNCH: {
        if ("layout/dialog_daily_punch_0".equals(tag)) {
          return new DialogDailyPunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_daily_punch is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDAILYPUNCHEND: {
        if ("layout/dialog_daily_punch_end_0".equals(tag)) {
          return new DialogDailyPunchEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_daily_punch_end is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDOWNLOADUPDATE: {
        if ("layout/dialog_download_update_0".equals(tag)) {
          return new DialogDownloadUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_update is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTCOMPOUND: {
        if ("layout/dialog_fragment_compound_0".equals(tag)) {
          return new DialogFragmentCompoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_compound is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTTIPS: {
        if ("layout/dialog_fragment_tips_0".equals(tag)) {
          return new DialogFragmentTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_tips is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGINTEGRAL: {
        if ("layout/dialog_integral_0".equals(tag)) {
          return new DialogIntegralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_integral is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGINTEGRALNEWUSER: {
        if ("layout/dialog_integral_newuser_0".equals(tag)) {
          return new DialogIntegralNewuserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_integral_newuser is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGINVITEHISTORY: {
        if ("layout/dialog_invite_history_0".equals(tag)) {
          return new DialogInviteHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_history is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGINVITERULE: {
        if ("layout/dialog_invite_rule_0".equals(tag)) {
          return new DialogInviteRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_rule is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGINVITEWITHDRAW: {
        if ("layout/dialog_invite_withdraw_0".equals(tag)) {
          return new DialogInviteWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_withdraw is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLOGOUT: {
        if ("layout/dialog_logout_0".equals(tag)) {
          return new DialogLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLUCKDRAWTIP: {
        if ("layout/dialog_luck_draw_tip_0".equals(tag)) {
          return new DialogLuckDrawTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_luck_draw_tip is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLUCKPAN: {
        if ("layout/dialog_luck_pan_0".equals(tag)) {
          return new DialogLuckPanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_luck_pan is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLUCKPANEND: {
        if ("layout/dialog_luck_pan_end_0".equals(tag)) {
          return new DialogLuckPanEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_luck_pan_end is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNEWUSERFRAGMENT: {
        if ("layout/dialog_new_user_fragment_0".equals(tag)) {
          return new DialogNewUserFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_user_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNEWUSERRED: {
        if ("layout/dialog_new_user_red_0".equals(tag)) {
          return new DialogNewUserRedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_user_red is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNEWUSERREDTIP: {
        if ("layout/dialog_new_user_red_tip_0".equals(tag)) {
          return new DialogNewUserRedTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_user_red_tip is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNEWUSERWITHDRAW: {
        if ("layout/dialog_new_user_withdraw_0".equals(tag)) {
          return new DialogNewUserWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_user_withdraw is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGOPENINFOPROTECTED: {
        if ("layout/dialog_open_info_protected_0".equals(tag)) {
          return new DialogOpenInfoProtectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_open_info_protected is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPHONELOGIN: {
        if ("layout/dialog_phone_login_0".equals(tag)) {
          return new DialogPhoneLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_phone_login is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPUNCHRULES: {
        if ("layout/dialog_punch_rules_0".equals(tag)) {
          return new DialogPunchRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_punch_rules is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGRANKINGLIST: {
        if ("layout/dialog_ranking_list_0".equals(tag)) {
          return new DialogRankingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ranking_list is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGRANKINGRULES: {
        if ("layout/dialog_ranking_rules_0".equals(tag)) {
          return new DialogRankingRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ranking_rules is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTASKGETMONEY: {
        if ("layout/dialog_task_getmoney_0".equals(tag)) {
          return new DialogTaskGetmoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_task_getmoney is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGVIP: {
        if ("layout/dialog_vip_0".equals(tag)) {
          return new DialogVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGWITHDRAWALSUCCESS: {
        if ("layout/dialog_withdrawal_success_0".equals(tag)) {
          return new DialogWithdrawalSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdrawal_success is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGYESTERDAYRANKING: {
        if ("layout/dialog_yesterday_ranking_0".equals(tag)) {
          return new DialogYesterdayRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yesterday_ranking is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTINVITEFRIENDS: {
        if ("layout/fragment_invite_friends_0".equals(tag)) {
          return new FragmentInviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_friends is invalid. Received: " + tag);
      }
      // Last case of this helper, number 50. Number 51 and above are sent to
      // internalGetViewDataBinding1 instead.
      case LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1 to 50. getDataBinder never sends one, because it calls
    // this helper only when (n - 1) / 50 is 0 and every number from 1 to 50 has a case above.
    return null;
  }

  /**
   * Handles internal numbers 51 through 68, fragment_player to wx_login_dialog_two, with the same
   * tag comparison and the same exception as internalGetViewDataBinding0. A layout numbered 69 to
   * 100 would take its case here.
   */
  private  final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of this block, number 51, where (51 - 1) / 50 = 1.
      case LAYOUT_FRAGMENTPLAYER: {
        if ("layout/fragment_player_0".equals(tag)) {
          return new FragmentPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTASK: {
        if ("layout/fragment_task_0".equals(tag)) {
          return new FragmentTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCASHING: {
        if ("layout/item_cashing_0".equals(tag)) {
          return new ItemCashingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cashing is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDAYTASK: {
        if ("layout/item_day_task_0".equals(tag)) {
          return new ItemDayTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_day_task is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFRAGMENT: {
        if ("layout/item_fragment_0".equals(tag)) {
          return new ItemFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFRAGMENTCHILD: {
        if ("layout/item_fragment_child_0".equals(tag)) {
          return new ItemFragmentChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_child is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFRIENDSDETAILS: {
        if ("layout/item_friends_details_0".equals(tag)) {
          return new ItemFriendsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friends_details is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMINVITEHISTORY: {
        if ("layout/item_invite_history_0".equals(tag)) {
          return new ItemInviteHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invite_history is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMJF: {
        if ("layout/item_jf_0".equals(tag)) {
          return new ItemJfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jf is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMYFRIENDS: {
        if ("layout/item_myfriends_0".equals(tag)) {
          return new ItemMyfriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_myfriends is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMYINVITES: {
        if ("layout/item_myinvites_0".equals(tag)) {
          return new ItemMyinvitesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_myinvites is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRODUCT: {
        if ("layout/item_product_0".equals(tag)) {
          return new ItemProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMWITHDRAWRECORD: {
        if ("layout/item_withdraw_record_0".equals(tag)) {
          return new ItemWithdrawRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_withdraw_record is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMYUANBAO: {
        if ("layout/item_yuanbao_0".equals(tag)) {
          return new ItemYuanbaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_yuanbao is invalid. Received: " + tag);
      }
      case LAYOUT_LOADINGDIALOG: {
        if ("layout/loading_dialog_0".equals(tag)) {
          return new LoadingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_WXLOGINCHECKDIALOG: {
        if ("layout/wx_login_check_dialog_0".equals(tag)) {
          return new WxLoginCheckDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wx_login_check_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_WXLOGINDIALOG: {
        if ("layout/wx_login_dialog_0".equals(tag)) {
          return new WxLoginDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wx_login_dialog is invalid. Received: " + tag);
      }
      // Last case, number 68. A layout added after it needs all four pieces: a new constant, an
      // INTERNAL_LAYOUT_ID_LOOKUP entry, an InnerLayoutIdLookup entry and a case here. If any is
      // missing, getDataBinder or getLayoutId misses it.
      case LAYOUT_WXLOGINDIALOGTWO: {
        if ("layout/wx_login_dialog_two_0".equals(tag)) {
          return new WxLoginDialogTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wx_login_dialog_two is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 68, which the dispatch in getDataBinder never passes
    // here.
    return null;
  }

  /**
   * Table from binding variable ids to their names, read by convertBrIdToString. The ids run from
   * 0 to 9 without gaps, and the SparseArray is sized at 10 for exactly these entries.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is "_all", the name the data binding library uses for a change that affects every
      // property.
      sKeys.put(0, "_all");
      // Ids 1 to 9 follow the alphabetical order of the names. convertBrIdToString returns each
      // name exactly as stored here.
      sKeys.put(1, "is_check");
      sKeys.put(2, "item");
      sKeys.put(3, "m");
      sKeys.put(4, "msg");
      sKeys.put(5, "position");
      sKeys.put(6, "presenter");
      sKeys.put(7, "provalue");
      sKeys.put(8, "v");
      sKeys.put(9, "view");
    }

    /**
     * Private constructor: the class only carries the static table and is never instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * Table from a root view's tag string to its R.layout id, read by getLayoutId. It holds the same
   * 68 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed from the other side.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Each key is exactly the string that the matching helper case compares with the view tag;
      // "layout/activity_about_us_0" appears both here and in the LAYOUT_ACTIVITYABOUTUS case.
      // Changing one without the other makes getLayoutId and getDataBinder disagree about that
      // layout.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_account_cancellation_0", R.layout.activity_account_cancellation);
      sKeys.put("layout/activity_cashing_record_0", R.layout.activity_cashing_record);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_fragment_compound_0", R.layout.activity_fragment_compound);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_integral_withdrawal_0", R.layout.activity_integral_withdrawal);
      sKeys.put("layout/activity_invite_withdraw_0", R.layout.activity_invite_withdraw);
      sKeys.put("layout/activity_luncher_0", R.layout.activity_luncher);
      sKeys.put("layout/activity_my_invite_friends_list_0", R.layout.activity_my_invite_friends_list);
      sKeys.put("layout/activity_personalized_0", R.layout.activity_personalized);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_task_0", R.layout.activity_task);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/daily_punch_list_item_0", R.layout.daily_punch_list_item);
      sKeys.put("layout/dialog_alipay_auth_0", R.layout.dialog_alipay_auth);
      sKeys.put("layout/dialog_alipay_auth1_0", R.layout.dialog_alipay_auth1);
      sKeys.put("layout/dialog_auto_withdraw_0", R.layout.dialog_auto_withdraw);
      sKeys.put("layout/dialog_daily_punch_0", R.layout.dialog_daily_punch);
      sKeys.put("layout/dialog_daily_punch_end_0", R.layout.dialog_daily_punch_end);
      sKeys.put("layout/dialog_download_update_0", R.layout.dialog_download_update);
      sKeys.put("layout/dialog_fragment_compound_0", R.layout.dialog_fragment_compound);
      sKeys.put("layout/dialog_fragment_tips_0", R.layout.dialog_fragment_tips);
      sKeys.put("layout/dialog_integral_0", R.layout.dialog_integral);
      sKeys.put("layout/dialog_integral_newuser_0", R.layout.dialog_integral_newuser);
      sKeys.put("layout/dialog_invite_history_0", R.layout.dialog_invite_history);
      sKeys.put("layout/dialog_invite_rule_0", R.layout.dialog_invite_rule);
      sKeys.put("layout/dialog_invite_withdraw_0", R.layout.dialog_invite_withdraw);
      sKeys.put("layout/dialog_logout_0", R.layout.dialog_logout);
      sKeys.put("layout/dialog_luck_draw_tip_0", R.layout.dialog_luck_draw_tip);
      sKeys.put("layout/dialog_luck_pan_0", R.layout.dialog_luck_pan);
      sKeys.put("layout/dialog_luck_pan_end_0", R.layout.dialog_luck_pan_end);
      sKeys.put("layout/dialog_new_user_fragment_0", R.layout.dialog_new_user_fragment);
      sKeys.put("layout/dialog_new_user_red_0", R.layout.dialog_new_user_red);
      sKeys.put("layout/dialog_new_user_red_tip_0", R.layout.dialog_new_user_red_tip);
      sKeys.put("layout/dialog_new_user_withdraw_0", R.layout.dialog_new_user_withdraw);
      sKeys.put("layout/dialog_open_info_protected_0", R.layout.dialog_open_info_protected);
      sKeys.put("layout/dialog_phone_login_0", R.layout.dialog_phone_login);
      sKeys.put("layout/dialog_punch_rules_0", R.layout.dialog_punch_rules);
      sKeys.put("layout/dialog_ranking_list_0", R.layout.dialog_ranking_list);
      sKeys.put("layout/dialog_ranking_rules_0", R.layout.dialog_ranking_rules);
      sKeys.put("layout/dialog_task_getmoney_0", R.layout.dialog_task_getmoney);
      sKeys.put("layout/dialog_vip_0", R.layout.dialog_vip);
      sKeys.put("layout/dialog_withdrawal_success_0", R.layout.dialog_withdrawal_success);
      sKeys.put("layout/dialog_yesterday_ranking_0", R.layout.dialog_yesterday_ranking);
      sKeys.put("layout/fragment_invite_friends_0", R.layout.fragment_invite_friends);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
      sKeys.put("layout/fragment_task_0", R.layout.fragment_task);
      sKeys.put("layout/item_cashing_0", R.layout.item_cashing);
      sKeys.put("layout/item_day_task_0", R.layout.item_day_task);
      sKeys.put("layout/item_fragment_0", R.layout.item_fragment);
      sKeys.put("layout/item_fragment_child_0", R.layout.item_fragment_child);
      sKeys.put("layout/item_friends_details_0", R.layout.item_friends_details);
      sKeys.put("layout/item_invite_history_0", R.layout.item_invite_history);
      sKeys.put("layout/item_jf_0", R.layout.item_jf);
      sKeys.put("layout/item_myfriends_0", R.layout.item_myfriends);
      sKeys.put("layout/item_myinvites_0", R.layout.item_myinvites);
      sKeys.put("layout/item_product_0", R.layout.item_product);
      sKeys.put("layout/item_withdraw_record_0", R.layout.item_withdraw_record);
      sKeys.put("layout/item_yuanbao_0", R.layout.item_yuanbao);
      sKeys.put("layout/loading_dialog_0", R.layout.loading_dialog);
      sKeys.put("layout/wx_login_check_dialog_0", R.layout.wx_login_check_dialog);
      sKeys.put("layout/wx_login_dialog_0", R.layout.wx_login_dialog);
      // Last of the 68 keys, for the layout numbered LAYOUT_WXLOGINDIALOGTWO = 68.
      sKeys.put("layout/wx_login_dialog_two_0", R.layout.wx_login_dialog_two);
    }

    /**
     * Private constructor; the table is reached only through the static sKeys field.
     */
    private InnerLayoutIdLookup() {}
  }
}
