/*
 * Declares the view fields of the activity_add_way layout and the static methods that produce a
 * binding for it with the AndroidX data binding library. The fields are five SwitchButtons, five
 * RelativeLayouts and a TitleBarCustom. Every inflate and bind call resolves to ViewDataBinding
 * with R.layout.activity_add_way, which builds the concrete subclass and sets these final fields
 * through the protected constructor. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.sk.baselib.view.SwitchButton;
import com.zack.common.view.bar.TitleBarCustom;

public abstract class ActivityAddWayBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton hdNumber;

  @NonNull
  public final SwitchButton mSbPrivacyPosition;

  @NonNull
  public final SwitchButton mSbql;

  @NonNull
  public final SwitchButton mSewm;

  @NonNull
  public final RelativeLayout rlMp;

  @NonNull
  public final RelativeLayout rlQcode;

  @NonNull
  public final RelativeLayout rlQl;

  @NonNull
  public final RelativeLayout rlid;

  @NonNull
  public final RelativeLayout rlphone;

  @NonNull
  public final SwitchButton sbInviteJoinRoomNeedVerify;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * Parameter order must match the subclass's call, which passes views by position. Swapping two
   * parameters of the same type would compile but bind the wrong views.
   */
  protected ActivityAddWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton hdNumber, SwitchButton mSbPrivacyPosition, SwitchButton mSbql,
      SwitchButton mSewm, RelativeLayout rlMp, RelativeLayout rlQcode, RelativeLayout rlQl,
      RelativeLayout rlid, RelativeLayout rlphone, SwitchButton sbInviteJoinRoomNeedVerify,
      TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hdNumber = hdNumber;
    this.mSbPrivacyPosition = mSbPrivacyPosition;
    this.mSbql = mSbql;
    this.mSewm = mSewm;
    this.rlMp = rlMp;
    this.rlQcode = rlQcode;
    this.rlQl = rlQl;
    this.rlid = rlid;
    this.rlphone = rlphone;
    this.sbInviteJoinRoomNeedVerify = sbInviteJoinRoomNeedVerify;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityAddWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged; the overloads without them supply null
    // and false.
    return ViewDataBinding.<ActivityAddWayBinding>inflateInternal(inflater, R.layout.activity_add_way, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddWayBinding>inflateInternal(inflater, R.layout.activity_add_way, null, false, component);
  }

  public static ActivityAddWayBinding bind(@NonNull View view) {
    // Unlike the inflate methods this carries no @NonNull. Its result comes from the library's
    // bind for this layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddWayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_add_way layout, since the binding is looked
    // up or created by that layout id.
    return (ActivityAddWayBinding)bind(component, view, R.layout.activity_add_way);
  }
}
