/*
 * Gives typed access to the four views with ids in activity_circle_planet: an ImageView, a map
 * MapView, a ViewPager and a TitleBarCustom title bar. The layout is inflated through an inflate
 * overload, or an inflated root is attached through bind. Either way ViewDataBinding builds the
 * concrete subclass for this layout id. Overloads without a component argument pass
 * DataBindingUtil's default component, and the deprecated ones take an explicit component.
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
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_circle_planet. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCirclePlanetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chattingGetLocationActivityIvBackMyselfLocation;

  @NonNull
  public final MapView mapCircle;

  @NonNull
  public final ViewPager rlUsers;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * Sends the component, root and observed-field count to ViewDataBinding, then stores the four
   * views in parameter order; the subclass must pass them in this same order.
   */
  protected ActivityCirclePlanetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView chattingGetLocationActivityIvBackMyselfLocation, MapView mapCircle, ViewPager rlUsers, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chattingGetLocationActivityIvBackMyselfLocation = chattingGetLocationActivityIvBackMyselfLocation;
    this.mapCircle = mapCircle;
    this.rlUsers = rlUsers;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityCirclePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false the tree is returned detached, and its root layout
    // params are not resolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCirclePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCirclePlanetBinding>inflateInternal(inflater, R.layout.activity_circle_planet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCirclePlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCirclePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so adding the returned root to a hierarchy is
    // left to the caller.
    return ViewDataBinding.<ActivityCirclePlanetBinding>inflateInternal(inflater, R.layout.activity_circle_planet, null, false, component);
  }

  public static ActivityCirclePlanetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCirclePlanetBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows ViewDataBinding's result by cast; the view should be the root of an inflated
    // activity_circle_planet.
    return (ActivityCirclePlanetBinding)bind(component, view, R.layout.activity_circle_planet);
  }
}
