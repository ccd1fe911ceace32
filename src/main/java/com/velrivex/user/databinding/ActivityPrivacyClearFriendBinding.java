/*
 * Gives typed access to five views of the activity_privacy_clear_friend layout: a title bar, a
 * RecyclerView, a FrameLayout, a CheckBox and a TextView. Instances come from an inflate overload,
 * which builds the tree from R.layout.activity_privacy_clear_friend, or from bind, which wraps an
 * existing tree. Each overload reaches the ViewDataBinding helpers with that layout id and returns
 * the binding created for it, cast to this type. The fields are final and filled only by the
 * constructor, so each keeps pointing at a view of the tree this binding was made for.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

public abstract class ActivityPrivacyClearFriendBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnok;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final RecyclerView rlclearfriend;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * The five views arrive in field order; the subclass decides which mapped slot feeds each one.
   */
  protected ActivityPrivacyClearFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnok, CheckBox cbAll, FrameLayout flCheck,
      RecyclerView rlclearfriend, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnok = btnok;
    this.cbAll = cbAll;
    this.flCheck = flCheck;
    this.rlclearfriend = rlclearfriend;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityPrivacyClearFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component from DataBindingUtil; attachToRoot decides whether the tree is added to
    // root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyClearFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyClearFriendBinding>inflateInternal(inflater, R.layout.activity_privacy_clear_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyClearFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyClearFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the root's layout_ attributes are not applied and the caller must
    // add the root itself.
    return ViewDataBinding.<ActivityPrivacyClearFriendBinding>inflateInternal(inflater, R.layout.activity_privacy_clear_friend, null, false, component);
  }

  public static ActivityPrivacyClearFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyClearFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root built from activity_privacy_clear_friend; component may be null,
    // and the general result is cast to this type.
    return (ActivityPrivacyClearFriendBinding)bind(component, view, R.layout.activity_privacy_clear_friend);
  }
}
