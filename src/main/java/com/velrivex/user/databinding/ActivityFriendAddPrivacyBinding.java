/*
 * Holds the three views of activity_friend_add_privacy and the static factories that produce one.
 * The inflate overloads inflate the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that take it.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_friend_add_privacy. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityFriendAddPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnok;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * The base class receives _localFieldCount, the number of observable fields it watches.
   */
  protected ActivityFriendAddPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnok, RecyclerView rvVip, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnok = btnok;
    this.rvVip = rvVip;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityFriendAddPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the new view is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendAddPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendAddPrivacyBinding>inflateInternal(inflater, R.layout.activity_friend_add_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFriendAddPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendAddPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is not attached to any ViewGroup.
    return ViewDataBinding.<ActivityFriendAddPrivacyBinding>inflateInternal(inflater, R.layout.activity_friend_add_privacy, null, false, component);
  }

  public static ActivityFriendAddPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendAddPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of activity_friend_add_privacy, whose layout id is passed along
    // with it.
    return (ActivityFriendAddPrivacyBinding)bind(component, view, R.layout.activity_friend_add_privacy);
  }
}
