/*
 * Maps Android layout resource ids and root-view tags to the binding classes for this module's 82
 * layouts, as a DataBinderMapper that the data binding runtime asks for bindings. A layout id
 * first goes through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to 82. getDataBinder
 * then checks the root view's tag and picks one of two switch methods by blocks of 50 ids, and
 * that method builds the matching binding class or throws when the tag does not match. getLayoutId
 * works in the reverse direction, from tag string to layout id, through InnerLayoutIdLookup, while
 * convertBrIdToString reads InnerBrLookup. All state lives in static tables filled by class
 * initializers, so instances hold nothing of their own, and the tables must be kept in step with
 * each other.
 */
package com.velrivex.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.databinding.ActivityAboutAppBindingImpl;
import com.velrivex.user.databinding.ActivityAddWayBindingImpl;
import com.velrivex.user.databinding.ActivityBindPayBindingImpl;
import com.velrivex.user.databinding.ActivityBusinessInformationBindingImpl;
import com.velrivex.user.databinding.ActivityCanelAccountBindingImpl;
import com.velrivex.user.databinding.ActivityCardDetailBindingImpl;
import com.velrivex.user.databinding.ActivityCardListBindingImpl;
import com.velrivex.user.databinding.ActivityCardMyListBindingImpl;
import com.velrivex.user.databinding.ActivityCardVerifacationBindingImpl;
import com.velrivex.user.databinding.ActivityCircleAddBindingImpl;
import com.velrivex.user.databinding.ActivityCircleBusinessBindingImpl;
import com.velrivex.user.databinding.ActivityCircleDetailBindingImpl;
import com.velrivex.user.databinding.ActivityCircleListBindingImpl;
import com.velrivex.user.databinding.ActivityCircleListFragmentBindingImpl;
import com.velrivex.user.databinding.ActivityCircleLocationBindingImpl;
import com.velrivex.user.databinding.ActivityCircleMessageListBindingImpl;
import com.velrivex.user.databinding.ActivityCircleMineBindingImpl;
import com.velrivex.user.databinding.ActivityCircleMyListBindingImpl;
import com.velrivex.user.databinding.ActivityCirclePlanetBindingImpl;
import com.velrivex.user.databinding.ActivityCircleRankBindingImpl;
import com.velrivex.user.databinding.ActivityCircleTestBindingImpl;
import com.velrivex.user.databinding.ActivityCircleTestWebviewBindingImpl;
import com.velrivex.user.databinding.ActivityCircleUserBindingImpl;
import com.velrivex.user.databinding.ActivityCircleVipBindingImpl;
import com.velrivex.user.databinding.ActivityDataDbBindingImpl;
import com.velrivex.user.databinding.ActivityExchangeRecordsBindingImpl;
import com.velrivex.user.databinding.ActivityFontSizeBindingImpl;
import com.velrivex.user.databinding.ActivityForgetPwdBindingImpl;
import com.velrivex.user.databinding.ActivityFriendAddPrivacyBindingImpl;
import com.velrivex.user.databinding.ActivityInfoVirtualMerchantsBindingImpl;
import com.velrivex.user.databinding.ActivityInformationCardBindingImpl;
import com.velrivex.user.databinding.ActivityIntroduceUserBindingImpl;
import com.velrivex.user.databinding.ActivityLoginBindingImpl;
import com.velrivex.user.databinding.ActivityMyCollectionBindingImpl;
import com.velrivex.user.databinding.ActivityMyGoldBindingImpl;
import com.velrivex.user.databinding.ActivityMyMoneyBindingImpl;
import com.velrivex.user.databinding.ActivityNearbyGroupBindingImpl;
import com.velrivex.user.databinding.ActivityNearbyPeopleBindingImpl;
import com.velrivex.user.databinding.ActivityNewsMessageBindingImpl;
import com.velrivex.user.databinding.ActivityPaySettingBindingImpl;
import com.velrivex.user.databinding.ActivityPlayerVideoBindingImpl;
import com.velrivex.user.databinding.ActivityPrivacyBindingImpl;
import com.velrivex.user.databinding.ActivityPrivacyClearFriendBindingImpl;
import com.velrivex.user.databinding.ActivityPrivacySettingBindingImpl;
import com.velrivex.user.databinding.ActivityPronbitBindingImpl;
import com.velrivex.user.databinding.ActivityQrCodeBindingImpl;
import com.velrivex.user.databinding.ActivityRealNameBindingImpl;
import com.velrivex.user.databinding.ActivityRedPacketBindingImpl;
import com.velrivex.user.databinding.ActivityRedPacketListBindingImpl;
import com.velrivex.user.databinding.ActivityRedUserBindingImpl;
import com.velrivex.user.databinding.ActivityRegisterUserBindingImpl;
import com.velrivex.user.databinding.ActivitySettingBindingImpl;
import com.velrivex.user.databinding.ActivityShareListBindingImpl;
import com.velrivex.user.databinding.ActivityTeenModeBindingImpl;
import com.velrivex.user.databinding.ActivityTeenModePwdBindingImpl;
import com.velrivex.user.databinding.ActivityUpdatePhoneBindingImpl;
import com.velrivex.user.databinding.ActivityUpdatePhoneNewBindingImpl;
import com.velrivex.user.databinding.ActivityUpdatePwdBindingImpl;
import com.velrivex.user.databinding.ActivityUpdateUserBindingImpl;
import com.velrivex.user.databinding.ActivityUserInfoBindingImpl;
import com.velrivex.user.databinding.ActivityUserInfoImageBindingImpl;
import com.velrivex.user.databinding.ActivityUserSexBindingImpl;
import com.velrivex.user.databinding.ActivityVerificationCodeBindingImpl;
import com.velrivex.user.databinding.ActivityWalletMineBindingImpl;
import com.velrivex.user.databinding.ActivityWalletRechargeBindingImpl;
import com.velrivex.user.databinding.ActivityWalletWithdrawalBindingImpl;
import com.velrivex.user.databinding.AdapterCircleListBindingImpl;
import com.velrivex.user.databinding.AdapterCircleListImageBindingImpl;
import com.velrivex.user.databinding.AdapterCircleListVideoBindingImpl;
import com.velrivex.user.databinding.FragmentCarListBindingImpl;
import com.velrivex.user.databinding.FragmentCircleListBindingImpl;
import com.velrivex.user.databinding.FragmentCircleSquareListBindingImpl;
import com.velrivex.user.databinding.FragmentDiscoverBindingImpl;
import com.velrivex.user.databinding.FragmentMessageListBindingImpl;
import com.velrivex.user.databinding.FragmentMineBindingImpl;
import com.velrivex.user.databinding.FragmentSquareListBindingImpl;
import com.velrivex.user.databinding.FragmentSquareNewListBindingImpl;
import com.velrivex.user.databinding.IconRankFindLayoutBindingImpl;
import com.velrivex.user.databinding.IncludeRankingTopBindingImpl;
import com.velrivex.user.databinding.IncludeRankingTopListNewBindingImpl;
import com.velrivex.user.databinding.IncludeRankingTopNewBindingImpl;
import com.velrivex.user.databinding.IncludeVipTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless mapper: every method reads only static tables, so any number of instances behave
 * identically and can be created freely, as collectDependencies does for the other mappers it
 * returns. Three places must agree for each layout: the LAYOUT_ constant and its
 * INTERNAL_LAYOUT_ID_LOOKUP entry, the case in the switch method that owns the constant's block of
 * 50, and the tag string key in InnerLayoutIdLookup. Adding a layout without updating all three
 * either returns null from getDataBinder, throws on a tag mismatch, or makes getLayoutId answer 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because getDataBinder treats 0 from SparseIntArray.get as
   * "layout not owned by this mapper"; giving any layout the id 0 would make it unreachable. The
   * ids are consecutive up to 82 so that (id - 1) / 50 can pick the switch method directly.
   */
  private static final int LAYOUT_ACTIVITYABOUTAPP = 1;

  private static final int LAYOUT_ACTIVITYADDWAY = 2;

  private static final int LAYOUT_ACTIVITYBINDPAY = 3;

  private static final int LAYOUT_ACTIVITYBUSINESSINFORMATION = 4;

  private static final int LAYOUT_ACTIVITYCANELACCOUNT = 5;

  private static final int LAYOUT_ACTIVITYCARDDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCARDLIST = 7;

  private static final int LAYOUT_ACTIVITYCARDMYLIST = 8;

  private static final int LAYOUT_ACTIVITYCARDVERIFACATION = 9;

  private static final int LAYOUT_ACTIVITYCIRCLEADD = 10;

  private static final int LAYOUT_ACTIVITYCIRCLEBUSINESS = 11;

  private static final int LAYOUT_ACTIVITYCIRCLEDETAIL = 12;

  private static final int LAYOUT_ACTIVITYCIRCLELIST = 13;

  private static final int LAYOUT_ACTIVITYCIRCLELISTFRAGMENT = 14;

  private static final int LAYOUT_ACTIVITYCIRCLELOCATION = 15;

  private static final int LAYOUT_ACTIVITYCIRCLEMESSAGELIST = 16;

  private static final int LAYOUT_ACTIVITYCIRCLEMINE = 17;

  private static final int LAYOUT_ACTIVITYCIRCLEMYLIST = 18;

  private static final int LAYOUT_ACTIVITYCIRCLEPLANET = 19;

  private static final int LAYOUT_ACTIVITYCIRCLERANK = 20;

  private static final int LAYOUT_ACTIVITYCIRCLETEST = 21;

  private static final int LAYOUT_ACTIVITYCIRCLETESTWEBVIEW = 22;

  private static final int LAYOUT_ACTIVITYCIRCLEUSER = 23;

  private static final int LAYOUT_ACTIVITYCIRCLEVIP = 24;

  private static final int LAYOUT_ACTIVITYDATADB = 25;

  private static final int LAYOUT_ACTIVITYEXCHANGERECORDS = 26;

  private static final int LAYOUT_ACTIVITYFONTSIZE = 27;

  private static final int LAYOUT_ACTIVITYFORGETPWD = 28;

  private static final int LAYOUT_ACTIVITYFRIENDADDPRIVACY = 29;

  private static final int LAYOUT_ACTIVITYINFOVIRTUALMERCHANTS = 30;

  private static final int LAYOUT_ACTIVITYINFORMATIONCARD = 31;

  private static final int LAYOUT_ACTIVITYINTRODUCEUSER = 32;

  private static final int LAYOUT_ACTIVITYLOGIN = 33;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 34;

  private static final int LAYOUT_ACTIVITYMYGOLD = 35;

  private static final int LAYOUT_ACTIVITYMYMONEY = 36;

  private static final int LAYOUT_ACTIVITYNEARBYGROUP = 37;

  private static final int LAYOUT_ACTIVITYNEARBYPEOPLE = 38;

  private static final int LAYOUT_ACTIVITYNEWSMESSAGE = 39;

  private static final int LAYOUT_ACTIVITYPAYSETTING = 40;

  private static final int LAYOUT_ACTIVITYPLAYERVIDEO = 41;

  private static final int LAYOUT_ACTIVITYPRIVACY = 42;

  private static final int LAYOUT_ACTIVITYPRIVACYCLEARFRIEND = 43;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 44;

  private static final int LAYOUT_ACTIVITYPRONBIT = 45;

  private static final int LAYOUT_ACTIVITYQRCODE = 46;

  private static final int LAYOUT_ACTIVITYREALNAME = 47;

  private static final int LAYOUT_ACTIVITYREDPACKET = 48;

  private static final int LAYOUT_ACTIVITYREDPACKETLIST = 49;

  /**
   * Id 50 is the last one in block 0: (50 - 1) / 50 = 0, so its case lives in
   * internalGetViewDataBinding0, and that method's switch ends here.
   */
  private static final int LAYOUT_ACTIVITYREDUSER = 50;

  /**
   * Id 51 opens block 1: (51 - 1) / 50 = 1, so this and every later constant must be handled by
   * internalGetViewDataBinding1 rather than the first switch method.
   */
  private static final int LAYOUT_ACTIVITYREGISTERUSER = 51;

  private static final int LAYOUT_ACTIVITYSETTING = 52;

  private static final int LAYOUT_ACTIVITYSHARELIST = 53;

  private static final int LAYOUT_ACTIVITYTEENMODE = 54;

  private static final int LAYOUT_ACTIVITYTEENMODEPWD = 55;

  private static final int LAYOUT_ACTIVITYUPDATEPHONE = 56;

  private static final int LAYOUT_ACTIVITYUPDATEPHONENEW = 57;

  private static final int LAYOUT_ACTIVITYUPDATEPWD = 58;

  private static final int LAYOUT_ACTIVITYUPDATEUSER = 59;

  private static final int LAYOUT_ACTIVITYUSERINFO = 60;

  private static final int LAYOUT_ACTIVITYUSERINFOIMAGE = 61;

  private static final int LAYOUT_ACTIVITYUSERSEX = 62;

  private static final int LAYOUT_ACTIVITYVERIFICATIONCODE = 63;

  private static final int LAYOUT_ACTIVITYWALLETMINE = 64;

  private static final int LAYOUT_ACTIVITYWALLETRECHARGE = 65;

  private static final int LAYOUT_ACTIVITYWALLETWITHDRAWAL = 66;

  /**
   * The adapter, fragment and include layouts continue the same numbering without a gap; they are
   * dispatched exactly like activity layouts, and only the numeric block decides which switch
   * method handles them.
   */
  private static final int LAYOUT_ADAPTERCIRCLELIST = 67;

  private static final int LAYOUT_ADAPTERCIRCLELISTIMAGE = 68;

  private static final int LAYOUT_ADAPTERCIRCLELISTVIDEO = 69;

  private static final int LAYOUT_FRAGMENTCARLIST = 70;

  private static final int LAYOUT_FRAGMENTCIRCLELIST = 71;

  private static final int LAYOUT_FRAGMENTCIRCLESQUARELIST = 72;

  private static final int LAYOUT_FRAGMENTDISCOVER = 73;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 74;

  private static final int LAYOUT_FRAGMENTMINE = 75;

  private static final int LAYOUT_FRAGMENTSQUARELIST = 76;

  private static final int LAYOUT_FRAGMENTSQUARENEWLIST = 77;

  private static final int LAYOUT_ICONRANKFINDLAYOUT = 78;

  private static final int LAYOUT_INCLUDERANKINGTOP = 79;

  private static final int LAYOUT_INCLUDERANKINGTOPLISTNEW = 80;

  private static final int LAYOUT_INCLUDERANKINGTOPNEW = 81;

  /**
   * Highest internal id, 82, matching the number of table entries and the initial capacities given
   * to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup; (82 - 1) / 50 = 1, so a new id 101 or
   * above would need a third switch method and a matching case in getDataBinder.
   */
  private static final int LAYOUT_INCLUDEVIPTIP = 82;

  /**
   * Translates the resource ids in R.layout, which are large and scattered, into the dense
   * internal ids above; SparseIntArray keeps its keys sorted and answers get by binary search,
   * returning 0 for any key that was never put. The capacity of 82 matches the number of put calls
   * below, so the array does not have to grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(82);

  static {
    // Filled once when the class is initialised, before any getDataBinder call can read the table.
    // If two R.layout values were ever equal, the later put would silently overwrite the earlier
    // one, but distinct layout files receive distinct resource ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_about_app, LAYOUT_ACTIVITYABOUTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_add_way, LAYOUT_ACTIVITYADDWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_bind_pay, LAYOUT_ACTIVITYBINDPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_business_information, LAYOUT_ACTIVITYBUSINESSINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_canel_account, LAYOUT_ACTIVITYCANELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_card_detail, LAYOUT_ACTIVITYCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_card_list, LAYOUT_ACTIVITYCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_card_my_list, LAYOUT_ACTIVITYCARDMYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_card_verifacation, LAYOUT_ACTIVITYCARDVERIFACATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_add, LAYOUT_ACTIVITYCIRCLEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_business, LAYOUT_ACTIVITYCIRCLEBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_detail, LAYOUT_ACTIVITYCIRCLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_list, LAYOUT_ACTIVITYCIRCLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_list_fragment, LAYOUT_ACTIVITYCIRCLELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_location, LAYOUT_ACTIVITYCIRCLELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_message_list, LAYOUT_ACTIVITYCIRCLEMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_mine, LAYOUT_ACTIVITYCIRCLEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_my_list, LAYOUT_ACTIVITYCIRCLEMYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_planet, LAYOUT_ACTIVITYCIRCLEPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_rank, LAYOUT_ACTIVITYCIRCLERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_test, LAYOUT_ACTIVITYCIRCLETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_test_webview, LAYOUT_ACTIVITYCIRCLETESTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_user, LAYOUT_ACTIVITYCIRCLEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_circle_vip, LAYOUT_ACTIVITYCIRCLEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_data_db, LAYOUT_ACTIVITYDATADB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_exchange_records, LAYOUT_ACTIVITYEXCHANGERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_font_size, LAYOUT_ACTIVITYFONTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_friend_add_privacy, LAYOUT_ACTIVITYFRIENDADDPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_info_virtual_merchants, LAYOUT_ACTIVITYINFOVIRTUALMERCHANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_information_card, LAYOUT_ACTIVITYINFORMATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_introduce_user, LAYOUT_ACTIVITYINTRODUCEUSER);
    // Entries are listed in the same order as the constants. The table itself does not depend on
    // that order, because the sparse array sorts by resource id; only the pairing of each R.layout
    // value with its own constant matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_my_collection, LAYOUT_ACTIVITYMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_my_gold, LAYOUT_ACTIVITYMYGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_my_money, LAYOUT_ACTIVITYMYMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_nearby_group, LAYOUT_ACTIVITYNEARBYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_nearby_people, LAYOUT_ACTIVITYNEARBYPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_news_message, LAYOUT_ACTIVITYNEWSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_pay_setting, LAYOUT_ACTIVITYPAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_player_video, LAYOUT_ACTIVITYPLAYERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_privacy_clear_friend, LAYOUT_ACTIVITYPRIVACYCLEARFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_pronbit, LAYOUT_ACTIVITYPRONBIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_real_name, LAYOUT_ACTIVITYREALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_red_packet, LAYOUT_ACTIVITYREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_red_packet_list, LAYOUT_ACTIVITYREDPACKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_red_user, LAYOUT_ACTIVITYREDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_register_user, LAYOUT_ACTIVITYREGISTERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_share_list, LAYOUT_ACTIVITYSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_teen_mode, LAYOUT_ACTIVITYTEENMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_teen_mode_pwd, LAYOUT_ACTIVITYTEENMODEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_update_phone, LAYOUT_ACTIVITYUPDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_update_phone_new, LAYOUT_ACTIVITYUPDATEPHONENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_update_pwd, LAYOUT_ACTIVITYUPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_update_user, LAYOUT_ACTIVITYUPDATEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_user_info_image, LAYOUT_ACTIVITYUSERINFOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_user_sex, LAYOUT_ACTIVITYUSERSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_verification_code, LAYOUT_ACTIVITYVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_wallet_mine, LAYOUT_ACTIVITYWALLETMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_wallet_recharge, LAYOUT_ACTIVITYWALLETRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.activity_wallet_withdrawal, LAYOUT_ACTIVITYWALLETWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.adapter_circle_list, LAYOUT_ADAPTERCIRCLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.adapter_circle_list_image, LAYOUT_ADAPTERCIRCLELISTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.adapter_circle_list_video, LAYOUT_ADAPTERCIRCLELISTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.fragment_car_list, LAYOUT_FRAGMENTCARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.fragment_circle_list, LAYOUT_FRAGMENTCIRCLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.fragment_circle_square_list, LAYOUT_FRAGMENTCIRCLESQUARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.fragment_square_list, LAYOUT_FRAGMENTSQUARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.fragment_square_new_list, LAYOUT_FRAGMENTSQUARENEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.icon_rank_find_layout, LAYOUT_ICONRANKFINDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.include_ranking_top, LAYOUT_INCLUDERANKINGTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.include_ranking_top_list_new, LAYOUT_INCLUDERANKINGTOPLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.include_ranking_top_new, LAYOUT_INCLUDERANKINGTOPNEW);
    // Last of the 82 entries; a layout missing from this block makes INTERNAL_LAYOUT_ID_LOOKUP.get
    // return 0 for it, and getDataBinder then returns null instead of throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velrivex.user.R.layout.include_vip_tip, LAYOUT_INCLUDEVIPTIP);
  }

  /**
   * Handles internal ids 1 to 50. For each id, the caller's tag must equal the exact string the
   * layout's root view was expected to carry; a match constructs the binding class for that layout
   * over the given view and component, and any other tag raises IllegalArgumentException. The
   * caller has already rejected a null tag, so equals is only ever asked about a non-null object.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case ends in either return or throw, so no case falls through into the next one even
    // though none has a break.
    switch(internalId) {
      // The constant literal is compared with equals on the tag rather than the reverse, so a tag
      // that is not a String, such as an Integer, simply fails the comparison and leads to the
      // exception below instead of a ClassCastException.
      case  LAYOUT_ACTIVITYABOUTAPP:
        if ("layout/activity_about_app_0".equals(tag)) {
          return new ActivityAboutAppBindingImpl(component, view);
        }
        // The message includes the received tag so a mismatched or stale root tag can be told
        // apart from a wrong layout id; for example, a view tagged "layout/activity_login_0"
        // passed with the about-app layout id lands here.
        throw new IllegalArgumentException("The tag for activity_about_app is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYADDWAY:
        if ("layout/activity_add_way_0".equals(tag)) {
          return new ActivityAddWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_way is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYBINDPAY:
        if ("layout/activity_bind_pay_0".equals(tag)) {
          return new ActivityBindPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_pay is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYBUSINESSINFORMATION:
        if ("layout/activity_business_information_0".equals(tag)) {
          return new ActivityBusinessInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_information is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCANELACCOUNT:
        if ("layout/activity_canel_account_0".equals(tag)) {
          return new ActivityCanelAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_canel_account is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCARDDETAIL:
        if ("layout/activity_card_detail_0".equals(tag)) {
          return new ActivityCardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_detail is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCARDLIST:
        if ("layout/activity_card_list_0".equals(tag)) {
          return new ActivityCardListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_list is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCARDMYLIST:
        if ("layout/activity_card_my_list_0".equals(tag)) {
          return new ActivityCardMyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_my_list is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCARDVERIFACATION:
        if ("layout/activity_card_verifacation_0".equals(tag)) {
          return new ActivityCardVerifacationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_verifacation is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLEADD:
        if ("layout/activity_circle_add_0".equals(tag)) {
          return new ActivityCircleAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_add is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLEBUSINESS:
        if ("layout/activity_circle_business_0".equals(tag)) {
          return new ActivityCircleBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_business is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLEDETAIL:
        if ("layout/activity_circle_detail_0".equals(tag)) {
          return new ActivityCircleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_detail is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLELIST:
        if ("layout/activity_circle_list_0".equals(tag)) {
          return new ActivityCircleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_list is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLELISTFRAGMENT:
        if ("layout/activity_circle_list_fragment_0".equals(tag)) {
          return new ActivityCircleListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_list_fragment is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLELOCATION:
        if ("layout/activity_circle_location_0".equals(tag)) {
          return new ActivityCircleLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_location is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLEMESSAGELIST:
        if ("layout/activity_circle_message_list_0".equals(tag)) {
          return new ActivityCircleMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_message_list is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLEMINE:
        if ("layout/activity_circle_mine_0".equals(tag)) {
          return new ActivityCircleMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_mine is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLEMYLIST:
        if ("layout/activity_circle_my_list_0".equals(tag)) {
          return new ActivityCircleMyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_my_list is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLEPLANET:
        if ("layout/activity_circle_planet_0".equals(tag)) {
          return new ActivityCirclePlanetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_planet is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLERANK:
        if ("layout/activity_circle_rank_0".equals(tag)) {
          return new ActivityCircleRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_rank is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLETEST:
        if ("layout/activity_circle_test_0".equals(tag)) {
          return new ActivityCircleTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_test is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLETESTWEBVIEW:
        if ("layout/activity_circle_test_webview_0".equals(tag)) {
          return new ActivityCircleTestWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_test_webview is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLEUSER:
        if ("layout/activity_circle_user_0".equals(tag)) {
          return new ActivityCircleUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_user is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCIRCLEVIP:
        if ("layout/activity_circle_vip_0".equals(tag)) {
          return new ActivityCircleVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_vip is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYDATADB:
        if ("layout/activity_data_db_0".equals(tag)) {
          return new ActivityDataDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_db is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYEXCHANGERECORDS:
        if ("layout/activity_exchange_records_0".equals(tag)) {
          return new ActivityExchangeRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exchange_records is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYFONTSIZE:
        if ("layout/activity_font_size_0".equals(tag)) {
          return new ActivityFontSizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_font_size is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYFORGETPWD:
        if ("layout/activity_forget_pwd_0".equals(tag)) {
          return new ActivityForgetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYFRIENDADDPRIVACY:
        if ("layout/activity_friend_add_privacy_0".equals(tag)) {
          return new ActivityFriendAddPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_add_privacy is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYINFOVIRTUALMERCHANTS:
        if ("layout/activity_info_virtual_merchants_0".equals(tag)) {
          return new ActivityInfoVirtualMerchantsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_info_virtual_merchants is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYINFORMATIONCARD:
        if ("layout/activity_information_card_0".equals(tag)) {
          return new ActivityInformationCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_information_card is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYINTRODUCEUSER:
        if ("layout/activity_introduce_user_0".equals(tag)) {
          return new ActivityIntroduceUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_introduce_user is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYLOGIN:
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMYCOLLECTION:
        if ("layout/activity_my_collection_0".equals(tag)) {
          return new ActivityMyCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMYGOLD:
        if ("layout/activity_my_gold_0".equals(tag)) {
          return new ActivityMyGoldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_gold is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMYMONEY:
        if ("layout/activity_my_money_0".equals(tag)) {
          return new ActivityMyMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_money is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYNEARBYGROUP:
        if ("layout/activity_nearby_group_0".equals(tag)) {
          return new ActivityNearbyGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nearby_group is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYNEARBYPEOPLE:
        if ("layout/activity_nearby_people_0".equals(tag)) {
          return new ActivityNearbyPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nearby_people is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYNEWSMESSAGE:
        if ("layout/activity_news_message_0".equals(tag)) {
          return new ActivityNewsMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_message is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPAYSETTING:
        if ("layout/activity_pay_setting_0".equals(tag)) {
          return new ActivityPaySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_setting is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPLAYERVIDEO:
        if ("layout/activity_player_video_0".equals(tag)) {
          return new ActivityPlayerVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player_video is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPRIVACY:
        if ("layout/activity_privacy_0".equals(tag)) {
          return new ActivityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPRIVACYCLEARFRIEND:
        if ("layout/activity_privacy_clear_friend_0".equals(tag)) {
          return new ActivityPrivacyClearFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_clear_friend is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPRIVACYSETTING:
        if ("layout/activity_privacy_setting_0".equals(tag)) {
          return new ActivityPrivacySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPRONBIT:
        if ("layout/activity_pronbit_0".equals(tag)) {
          return new ActivityPronbitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pronbit is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYQRCODE:
        if ("layout/activity_qr_code_0".equals(tag)) {
          return new ActivityQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYREALNAME:
        if ("layout/activity_real_name_0".equals(tag)) {
          return new ActivityRealNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYREDPACKET:
        if ("layout/activity_red_packet_0".equals(tag)) {
          return new ActivityRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_packet is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYREDPACKETLIST:
        if ("layout/activity_red_packet_list_0".equals(tag)) {
          return new ActivityRedPacketListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_packet_list is invalid. Received: " + tag);
      // Last case of this block (id 50); the next constant, 51, is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYREDUSER:
        if ("layout/activity_red_user_0".equals(tag)) {
          return new ActivityRedUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_user is invalid. Received: " + tag);
    }
    // Reached only when the id falls outside 1 to 50, which getDataBinder never passes here
    // because its block switch sends only (id - 1) / 50 == 0 ids to this method.
    return null;
  }

  /**
   * Same tag-check-then-construct contract as internalGetViewDataBinding0, covering internal ids
   * 51 to 82; for example, id 67 (adapter_circle_list) gives (67 - 1) / 50 = 1 in getDataBinder
   * and is matched by its case here.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of block 1, id 51; the split at 50 keeps each switch method to a bounded number
      // of cases.
      case  LAYOUT_ACTIVITYREGISTERUSER:
        if ("layout/activity_register_user_0".equals(tag)) {
          return new ActivityRegisterUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_user is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTING:
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSHARELIST:
        if ("layout/activity_share_list_0".equals(tag)) {
          return new ActivityShareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_list is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYTEENMODE:
        if ("layout/activity_teen_mode_0".equals(tag)) {
          return new ActivityTeenModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teen_mode is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYTEENMODEPWD:
        if ("layout/activity_teen_mode_pwd_0".equals(tag)) {
          return new ActivityTeenModePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teen_mode_pwd is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUPDATEPHONE:
        if ("layout/activity_update_phone_0".equals(tag)) {
          return new ActivityUpdatePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_phone is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUPDATEPHONENEW:
        if ("layout/activity_update_phone_new_0".equals(tag)) {
          return new ActivityUpdatePhoneNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_phone_new is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUPDATEPWD:
        if ("layout/activity_update_pwd_0".equals(tag)) {
          return new ActivityUpdatePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_pwd is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUPDATEUSER:
        if ("layout/activity_update_user_0".equals(tag)) {
          return new ActivityUpdateUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_user is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERINFO:
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERINFOIMAGE:
        if ("layout/activity_user_info_image_0".equals(tag)) {
          return new ActivityUserInfoImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info_image is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERSEX:
        if ("layout/activity_user_sex_0".equals(tag)) {
          return new ActivityUserSexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_sex is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYVERIFICATIONCODE:
        if ("layout/activity_verification_code_0".equals(tag)) {
          return new ActivityVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verification_code is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYWALLETMINE:
        if ("layout/activity_wallet_mine_0".equals(tag)) {
          return new ActivityWalletMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_mine is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYWALLETRECHARGE:
        if ("layout/activity_wallet_recharge_0".equals(tag)) {
          return new ActivityWalletRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_recharge is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYWALLETWITHDRAWAL:
        if ("layout/activity_wallet_withdrawal_0".equals(tag)) {
          return new ActivityWalletWithdrawalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_withdrawal is invalid. Received: " + tag);
      // Item layouts for lists use the same path; each inflated item view must carry its own tag,
      // or getDataBinder throws before reaching this switch.
      case  LAYOUT_ADAPTERCIRCLELIST:
        if ("layout/adapter_circle_list_0".equals(tag)) {
          return new AdapterCircleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_circle_list is invalid. Received: " + tag);
      case  LAYOUT_ADAPTERCIRCLELISTIMAGE:
        if ("layout/adapter_circle_list_image_0".equals(tag)) {
          return new AdapterCircleListImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_circle_list_image is invalid. Received: " + tag);
      case  LAYOUT_ADAPTERCIRCLELISTVIDEO:
        if ("layout/adapter_circle_list_video_0".equals(tag)) {
          return new AdapterCircleListVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_circle_list_video is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTCARLIST:
        if ("layout/fragment_car_list_0".equals(tag)) {
          return new FragmentCarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_list is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTCIRCLELIST:
        if ("layout/fragment_circle_list_0".equals(tag)) {
          return new FragmentCircleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_list is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTCIRCLESQUARELIST:
        if ("layout/fragment_circle_square_list_0".equals(tag)) {
          return new FragmentCircleSquareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_square_list is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTDISCOVER:
        if ("layout/fragment_discover_0".equals(tag)) {
          return new FragmentDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTMESSAGELIST:
        if ("layout/fragment_message_list_0".equals(tag)) {
          return new FragmentMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTMINE:
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTSQUARELIST:
        if ("layout/fragment_square_list_0".equals(tag)) {
          return new FragmentSquareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_list is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTSQUARENEWLIST:
        if ("layout/fragment_square_new_list_0".equals(tag)) {
          return new FragmentSquareNewListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_new_list is invalid. Received: " + tag);
      case  LAYOUT_ICONRANKFINDLAYOUT:
        if ("layout/icon_rank_find_layout_0".equals(tag)) {
          return new IconRankFindLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for icon_rank_find_layout is invalid. Received: " + tag);
      case  LAYOUT_INCLUDERANKINGTOP:
        if ("layout/include_ranking_top_0".equals(tag)) {
          return new IncludeRankingTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_ranking_top is invalid. Received: " + tag);
      case  LAYOUT_INCLUDERANKINGTOPLISTNEW:
        if ("layout/include_ranking_top_list_new_0".equals(tag)) {
          return new IncludeRankingTopListNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_ranking_top_list_new is invalid. Received: " + tag);
      case  LAYOUT_INCLUDERANKINGTOPNEW:
        if ("layout/include_ranking_top_new_0".equals(tag)) {
          return new IncludeRankingTopNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_ranking_top_new is invalid. Received: " + tag);
      // Final case, id 82; any constant added after it needs both a case here and a LAYOUT_ entry
      // in the lookup table.
      case  LAYOUT_INCLUDEVIPTIP:
        if ("layout/include_vip_tip_0".equals(tag)) {
          return new IncludeVipTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_vip_tip is invalid. Received: " + tag);
    }
    // Unreachable for ids 51 to 82, since each has a case that returns or throws; only an id
    // outside this block would end here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for unknown keys, which is why no internal id is 0 and the test
    // below is > 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts fall straight through to the final return null without touching the view, so
    // the view's tag is read only for layouts this mapper owns.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed down, so both switch methods compare the same object.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any binding, so this is
      // treated as an error rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Worked numbers: internal id 1 gives (1 - 1) / 50 = 0 and id 50 gives 49 / 50 = 0, so ids
        // 1 to 50 use block 0.
        case  0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);}
        // Id 51 gives 50 / 50 = 1 and id 82 gives 81 / 50 = 1, so ids 51 to 82 use block 1; with
        // at most 82 ids no other block value occurs.
        case  1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);}
      }
    }
    // Returned for layout ids this mapper does not own; a known id never reaches here, because
    // each switch method either returns a binding or throws for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing views[0], so an empty array cannot raise an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup and same 0-means-unknown rule as the single-view getDataBinder.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; tags on the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers always receive null from this overload.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returning before the lookup means a null tag never triggers initialisation of
    // InnerLayoutIdLookup and never needs a HashMap null key.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup.sKeys here is what first loads that nested class and runs its
    // static block, so the 82-entry map is built lazily on the first non-null call rather than
    // when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed before unboxing; returning tmpVal directly for a missing key would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Each entry is a distinct DataBinderMapperImpl class from its own package, so the fully
    // qualified names are needed to avoid clashing with this class's simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.lib.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-variable names; as a nested static class it is loaded only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only entry, so every other id returns null from convertBrIdToString.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used only by getLayoutId; the JVM initialises it on first
   * access, so apps that never call getLayoutId never build the map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 82 rounds the HashMap table up to 128 buckets with a resize threshold
     * of 128 × 0.75 = 96, so all 82 puts fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(82);

    static {
      // Each key must be exactly the same string that the owning switch method compares against,
      // and each value the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps; otherwise
      // getLayoutId and getDataBinder would disagree about which layout a tag belongs to.
      sKeys.put("layout/activity_about_app_0", com.velrivex.user.R.layout.activity_about_app);
      sKeys.put("layout/activity_add_way_0", com.velrivex.user.R.layout.activity_add_way);
      sKeys.put("layout/activity_bind_pay_0", com.velrivex.user.R.layout.activity_bind_pay);
      sKeys.put("layout/activity_business_information_0", com.velrivex.user.R.layout.activity_business_information);
      sKeys.put("layout/activity_canel_account_0", com.velrivex.user.R.layout.activity_canel_account);
      sKeys.put("layout/activity_card_detail_0", com.velrivex.user.R.layout.activity_card_detail);
      sKeys.put("layout/activity_card_list_0", com.velrivex.user.R.layout.activity_card_list);
      sKeys.put("layout/activity_card_my_list_0", com.velrivex.user.R.layout.activity_card_my_list);
      sKeys.put("layout/activity_card_verifacation_0", com.velrivex.user.R.layout.activity_card_verifacation);
      sKeys.put("layout/activity_circle_add_0", com.velrivex.user.R.layout.activity_circle_add);
      sKeys.put("layout/activity_circle_business_0", com.velrivex.user.R.layout.activity_circle_business);
      sKeys.put("layout/activity_circle_detail_0", com.velrivex.user.R.layout.activity_circle_detail);
      sKeys.put("layout/activity_circle_list_0", com.velrivex.user.R.layout.activity_circle_list);
      sKeys.put("layout/activity_circle_list_fragment_0", com.velrivex.user.R.layout.activity_circle_list_fragment);
      sKeys.put("layout/activity_circle_location_0", com.velrivex.user.R.layout.activity_circle_location);
      sKeys.put("layout/activity_circle_message_list_0", com.velrivex.user.R.layout.activity_circle_message_list);
      sKeys.put("layout/activity_circle_mine_0", com.velrivex.user.R.layout.activity_circle_mine);
      sKeys.put("layout/activity_circle_my_list_0", com.velrivex.user.R.layout.activity_circle_my_list);
      sKeys.put("layout/activity_circle_planet_0", com.velrivex.user.R.layout.activity_circle_planet);
      sKeys.put("layout/activity_circle_rank_0", com.velrivex.user.R.layout.activity_circle_rank);
      sKeys.put("layout/activity_circle_test_0", com.velrivex.user.R.layout.activity_circle_test);
      sKeys.put("layout/activity_circle_test_webview_0", com.velrivex.user.R.layout.activity_circle_test_webview);
      sKeys.put("layout/activity_circle_user_0", com.velrivex.user.R.layout.activity_circle_user);
      sKeys.put("layout/activity_circle_vip_0", com.velrivex.user.R.layout.activity_circle_vip);
      sKeys.put("layout/activity_data_db_0", com.velrivex.user.R.layout.activity_data_db);
      sKeys.put("layout/activity_exchange_records_0", com.velrivex.user.R.layout.activity_exchange_records);
      sKeys.put("layout/activity_font_size_0", com.velrivex.user.R.layout.activity_font_size);
      sKeys.put("layout/activity_forget_pwd_0", com.velrivex.user.R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_friend_add_privacy_0", com.velrivex.user.R.layout.activity_friend_add_privacy);
      sKeys.put("layout/activity_info_virtual_merchants_0", com.velrivex.user.R.layout.activity_info_virtual_merchants);
      sKeys.put("layout/activity_information_card_0", com.velrivex.user.R.layout.activity_information_card);
      sKeys.put("layout/activity_introduce_user_0", com.velrivex.user.R.layout.activity_introduce_user);
      sKeys.put("layout/activity_login_0", com.velrivex.user.R.layout.activity_login);
      sKeys.put("layout/activity_my_collection_0", com.velrivex.user.R.layout.activity_my_collection);
      sKeys.put("layout/activity_my_gold_0", com.velrivex.user.R.layout.activity_my_gold);
      sKeys.put("layout/activity_my_money_0", com.velrivex.user.R.layout.activity_my_money);
      sKeys.put("layout/activity_nearby_group_0", com.velrivex.user.R.layout.activity_nearby_group);
      sKeys.put("layout/activity_nearby_people_0", com.velrivex.user.R.layout.activity_nearby_people);
      sKeys.put("layout/activity_news_message_0", com.velrivex.user.R.layout.activity_news_message);
      sKeys.put("layout/activity_pay_setting_0", com.velrivex.user.R.layout.activity_pay_setting);
      sKeys.put("layout/activity_player_video_0", com.velrivex.user.R.layout.activity_player_video);
      sKeys.put("layout/activity_privacy_0", com.velrivex.user.R.layout.activity_privacy);
      sKeys.put("layout/activity_privacy_clear_friend_0", com.velrivex.user.R.layout.activity_privacy_clear_friend);
      sKeys.put("layout/activity_privacy_setting_0", com.velrivex.user.R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_pronbit_0", com.velrivex.user.R.layout.activity_pronbit);
      sKeys.put("layout/activity_qr_code_0", com.velrivex.user.R.layout.activity_qr_code);
      sKeys.put("layout/activity_real_name_0", com.velrivex.user.R.layout.activity_real_name);
      sKeys.put("layout/activity_red_packet_0", com.velrivex.user.R.layout.activity_red_packet);
      sKeys.put("layout/activity_red_packet_list_0", com.velrivex.user.R.layout.activity_red_packet_list);
      sKeys.put("layout/activity_red_user_0", com.velrivex.user.R.layout.activity_red_user);
      sKeys.put("layout/activity_register_user_0", com.velrivex.user.R.layout.activity_register_user);
      sKeys.put("layout/activity_setting_0", com.velrivex.user.R.layout.activity_setting);
      sKeys.put("layout/activity_share_list_0", com.velrivex.user.R.layout.activity_share_list);
      sKeys.put("layout/activity_teen_mode_0", com.velrivex.user.R.layout.activity_teen_mode);
      sKeys.put("layout/activity_teen_mode_pwd_0", com.velrivex.user.R.layout.activity_teen_mode_pwd);
      sKeys.put("layout/activity_update_phone_0", com.velrivex.user.R.layout.activity_update_phone);
      sKeys.put("layout/activity_update_phone_new_0", com.velrivex.user.R.layout.activity_update_phone_new);
      sKeys.put("layout/activity_update_pwd_0", com.velrivex.user.R.layout.activity_update_pwd);
      sKeys.put("layout/activity_update_user_0", com.velrivex.user.R.layout.activity_update_user);
      sKeys.put("layout/activity_user_info_0", com.velrivex.user.R.layout.activity_user_info);
      sKeys.put("layout/activity_user_info_image_0", com.velrivex.user.R.layout.activity_user_info_image);
      sKeys.put("layout/activity_user_sex_0", com.velrivex.user.R.layout.activity_user_sex);
      sKeys.put("layout/activity_verification_code_0", com.velrivex.user.R.layout.activity_verification_code);
      sKeys.put("layout/activity_wallet_mine_0", com.velrivex.user.R.layout.activity_wallet_mine);
      sKeys.put("layout/activity_wallet_recharge_0", com.velrivex.user.R.layout.activity_wallet_recharge);
      sKeys.put("layout/activity_wallet_withdrawal_0", com.velrivex.user.R.layout.activity_wallet_withdrawal);
      sKeys.put("layout/adapter_circle_list_0", com.velrivex.user.R.layout.adapter_circle_list);
      sKeys.put("layout/adapter_circle_list_image_0", com.velrivex.user.R.layout.adapter_circle_list_image);
      sKeys.put("layout/adapter_circle_list_video_0", com.velrivex.user.R.layout.adapter_circle_list_video);
      sKeys.put("layout/fragment_car_list_0", com.velrivex.user.R.layout.fragment_car_list);
      sKeys.put("layout/fragment_circle_list_0", com.velrivex.user.R.layout.fragment_circle_list);
      sKeys.put("layout/fragment_circle_square_list_0", com.velrivex.user.R.layout.fragment_circle_square_list);
      sKeys.put("layout/fragment_discover_0", com.velrivex.user.R.layout.fragment_discover);
      sKeys.put("layout/fragment_message_list_0", com.velrivex.user.R.layout.fragment_message_list);
      sKeys.put("layout/fragment_mine_0", com.velrivex.user.R.layout.fragment_mine);
      sKeys.put("layout/fragment_square_list_0", com.velrivex.user.R.layout.fragment_square_list);
      sKeys.put("layout/fragment_square_new_list_0", com.velrivex.user.R.layout.fragment_square_new_list);
      sKeys.put("layout/icon_rank_find_layout_0", com.velrivex.user.R.layout.icon_rank_find_layout);
      sKeys.put("layout/include_ranking_top_0", com.velrivex.user.R.layout.include_ranking_top);
      sKeys.put("layout/include_ranking_top_list_new_0", com.velrivex.user.R.layout.include_ranking_top_list_new);
      sKeys.put("layout/include_ranking_top_new_0", com.velrivex.user.R.layout.include_ranking_top_new);
      // Final key; the map ends with 82 entries, one per LAYOUT_ constant, and a duplicate key
      // added later would replace an earlier mapping instead of adding a new one.
      sKeys.put("layout/include_vip_tip_0", com.velrivex.user.R.layout.include_vip_tip);
    }
  }
}
