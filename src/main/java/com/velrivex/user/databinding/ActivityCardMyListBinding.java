/*
 * Abstract data-binding type for activity_card_my_list that exposes the card frame, the radio
 * group, its three radio buttons and the title bar as public final fields. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and the overloads without a
 * component supply DataBindingUtil's default one. bind does the same for a view tree that was
 * inflated earlier. What comes back is the concrete subclass built for the layout, returned as
 * this type.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_card_my_list. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCardMyListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCard;

  @NonNull
  public final RadioButton rbExpired;

  @NonNull
  public final RadioButton rbUnused;

  @NonNull
  public final RadioButton rbUsed;

  @NonNull
  public final RadioGroup rgCard;

  @NonNull
  public final TitleBarCustom tcTitle;

  /**
   * Only a subclass calls this, passing views it has already looked up. _localFieldCount is how
   * many observable fields the subclass tracks, and ActivityCardMyListBindingImpl passes 0.
   */
  protected ActivityCardMyListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flCard, RadioButton rbExpired, RadioButton rbUnused, RadioButton rbUsed, RadioGroup rgCard, TitleBarCustom tcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCard = flCard;
    this.rbExpired = rbExpired;
    this.rbUnused = rbUnused;
    this.rbUsed = rbUsed;
    this.rgCard = rgCard;
    this.tcTitle = tcTitle;
  }

  @NonNull
  public static ActivityCardMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root; with a null root, the top element's
    // layout params are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardMyListBinding>inflateInternal(inflater, R.layout.activity_card_my_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardMyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardMyListBinding>inflateInternal(inflater, R.layout.activity_card_my_list, null, false, component);
  }

  public static ActivityCardMyListBinding bind(@NonNull View view) {
    // For a view already inflated from activity_card_my_list; the default component is used when
    // none is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardMyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this same layout.
    return (ActivityCardMyListBinding)bind(component, view, R.layout.activity_card_my_list);
  }
}
