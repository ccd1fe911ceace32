/*
 * Gives typed access to the two views of activity_user_info_image, an ImageView and a
 * TitleBarCustom, and obtains them either by inflating the layout or by attaching to a view tree
 * that already exists. Each overload without a component parameter fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. That overload
 * hands the layout id to ViewDataBinding.inflateInternal, and bind hands it to
 * ViewDataBinding.bind. The constructor is protected, so callers get instances only through these
 * factories, which produce a concrete subclass.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_user_info_image. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityUserInfoImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rcPhotoView;

  @NonNull
  public final TitleBarCustom tbtilte;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields this
   * binding watches. The view arguments are stored in the order the subclass casts them.
   */
  protected ActivityUserInfoImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView rcPhotoView, TitleBarCustom tbtilte) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcPhotoView = rcPhotoView;
    this.tbtilte = tbtilte;
  }

  @NonNull
  public static ActivityUserInfoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent is used only to resolve the root's layout
    // parameters, and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoImageBinding>inflateInternal(inflater, R.layout.activity_user_info_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the root's layout attributes are not turned into layout
    // parameters until the caller adds the view somewhere.
    return ViewDataBinding.<ActivityUserInfoImageBinding>inflateInternal(inflater, R.layout.activity_user_info_image, null, false, component);
  }

  public static ActivityUserInfoImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_user_info_image, since the lookup is
    // keyed by that layout id.
    return (ActivityUserInfoImageBinding)bind(component, view, R.layout.activity_user_info_image);
  }
}
