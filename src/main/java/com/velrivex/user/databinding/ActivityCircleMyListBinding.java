/*
 * Gives typed access to the three views with ids in activity_circle_my_list: a ViewPager, a
 * MagicIndicator and a TitleBarCustom title bar. A caller creates an instance by inflating the
 * layout or by binding to an inflated root. ViewDataBinding does the work for both and returns the
 * concrete subclass for this layout id. Overloads without a component argument fall back to
 * DataBindingUtil's default component.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of activity_circle_my_list. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCircleMyListBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding, then stores the
   * three views in the order the subclass passes them.
   */
  protected ActivityCircleMyListBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager mViewPager, MagicIndicator magicIndicator, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mViewPager = mViewPager;
    this.magicIndicator = magicIndicator;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityCircleMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; a null root means the root view's layout
    // params are not resolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleMyListBinding>inflateInternal(inflater, R.layout.activity_circle_my_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached and must be added by the
    // caller.
    return ViewDataBinding.<ActivityCircleMyListBinding>inflateInternal(inflater, R.layout.activity_circle_my_list, null, false, component);
  }

  public static ActivityCircleMyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleMyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_circle_my_list; the cast narrows
    // the base-class result to this type.
    return (ActivityCircleMyListBinding)bind(component, view, R.layout.activity_circle_my_list);
  }
}
