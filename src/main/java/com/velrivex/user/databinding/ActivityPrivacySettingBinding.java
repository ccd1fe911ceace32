/*
 * Gives typed access to the views of R.layout.activity_privacy_setting: a title bar,
 * RelativeLayout rows, SwitchButton toggles, an ImageView and a TextView. An instance comes from
 * an inflate overload, which builds the tree from that layout, or from bind, which wraps an
 * existing tree. All overloads end in the ViewDataBinding helpers with the same layout id and
 * return the binding created for it, cast to this type. The subclass looks the views up once and
 * passes them to the constructor, after which the references never change for the life of the
 * binding.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.sk.baselib.view.SwitchButton;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Typed handle to the 18 id-bearing views of R.layout.activity_privacy_setting. Every field is
 * final and non-null and is assigned only in the constructor.
 */
public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btzx;

  @NonNull
  public final RelativeLayout friendFromCircle;

  @NonNull
  public final ImageView ivArrowcircle;

  @NonNull
  public final SwitchButton mSbVerify;

  @NonNull
  public final SwitchButton mSbjcBh;

  @NonNull
  public final RelativeLayout privacyAddMy;

  @NonNull
  public final RelativeLayout privacyAddNotice;

  @NonNull
  public final RelativeLayout privacyAddViplevel;

  @NonNull
  public final RelativeLayout privacyClearFriend;

  @NonNull
  public final RelativeLayout rlJcbh;

  @NonNull
  public final RelativeLayout rlcircle;

  @NonNull
  public final RelativeLayout rlfrendjy;

  @NonNull
  public final RelativeLayout rlgroupyq;

  @NonNull
  public final RelativeLayout rlloc;

  @NonNull
  public final SwitchButton sbInviteJoinRoomNeedVerify;

  @NonNull
  public final SwitchButton sbcircle;

  @NonNull
  public final SwitchButton sbloc;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * Nine parameters are RelativeLayout, five are SwitchButton and one is a TextView. A swapped
   * argument of the same type still compiles but wires the wrong row or switch, so keep the order
   * in step with the field list.
   */
  protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btzx, RelativeLayout friendFromCircle, ImageView ivArrowcircle,
      SwitchButton mSbVerify, SwitchButton mSbjcBh, RelativeLayout privacyAddMy,
      RelativeLayout privacyAddNotice, RelativeLayout privacyAddViplevel,
      RelativeLayout privacyClearFriend, RelativeLayout rlJcbh, RelativeLayout rlcircle,
      RelativeLayout rlfrendjy, RelativeLayout rlgroupyq, RelativeLayout rlloc,
      SwitchButton sbInviteJoinRoomNeedVerify, SwitchButton sbcircle, SwitchButton sbloc,
      TitleBarCustom tcTitle) {
    // Each parameter is stored into the same-named field; nothing is read from the view tree here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btzx = btzx;
    this.friendFromCircle = friendFromCircle;
    this.ivArrowcircle = ivArrowcircle;
    this.mSbVerify = mSbVerify;
    this.mSbjcBh = mSbjcBh;
    this.privacyAddMy = privacyAddMy;
    this.privacyAddNotice = privacyAddNotice;
    this.privacyAddViplevel = privacyAddViplevel;
    this.privacyClearFriend = privacyClearFriend;
    this.rlJcbh = rlJcbh;
    this.rlcircle = rlcircle;
    this.rlfrendjy = rlfrendjy;
    this.rlgroupyq = rlgroupyq;
    this.rlloc = rlloc;
    this.sbInviteJoinRoomNeedVerify = sbInviteJoinRoomNeedVerify;
    this.sbcircle = sbcircle;
    this.sbloc = sbloc;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil; when attachToRoot is true the new tree is
    // added to root, otherwise root only supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal's result this abstract type, whatever
    // concrete binding it builds.
    return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.activity_privacy_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.activity_privacy_setting, null, false, component);
  }

  public static ActivityPrivacySettingBinding bind(@NonNull View view) {
    // The view is expected to be the root built from activity_privacy_setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind helper returns a general ViewDataBinding, hence the cast; component may be
    // null.
    return (ActivityPrivacySettingBinding)bind(component, view, R.layout.activity_privacy_setting);
  }
}
