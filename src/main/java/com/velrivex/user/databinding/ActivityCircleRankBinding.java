/*
 * Gives typed access to the seven views with ids in activity_circle_rank: a MergerStatus, a
 * RoundedImageView, a RecyclerView, a TitleBarCustom title bar and three TextViews. A caller
 * creates the binding either by inflating the layout or by binding to a root that is already
 * inflated. ViewDataBinding handles both and returns the concrete subclass for this layout id.
 * Calls without a component argument use DataBindingUtil's default component.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.MergerStatus;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_circle_rank. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityCircleRankBinding extends ViewDataBinding {
  @NonNull
  public final MergerStatus mergerStatus;

  @NonNull
  public final RoundedImageView rivhead;

  @NonNull
  public final RecyclerView rvlist;

  @NonNull
  public final TitleBarCustom tbtilte;

  @NonNull
  public final TextView tvRankMoney;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvnamerank;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding, then assigns the
   * seven views in the order the subclass passes them; swapping two TextView arguments would
   * silently swap their fields.
   */
  protected ActivityCircleRankBinding(Object _bindingComponent, View _root, int _localFieldCount, MergerStatus mergerStatus, RoundedImageView rivhead, RecyclerView rvlist, TitleBarCustom tbtilte, TextView tvRankMoney, TextView tvname, TextView tvnamerank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mergerStatus = mergerStatus;
    this.rivhead = rivhead;
    this.rvlist = rvlist;
    this.tbtilte = tbtilte;
    this.tvRankMoney = tvRankMoney;
    this.tvname = tvname;
    this.tvnamerank = tvnamerank;
  }

  @NonNull
  public static ActivityCircleRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; a null root leaves the root view's layout params
    // unresolved against any parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleRankBinding>inflateInternal(inflater, R.layout.activity_circle_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached until
    // the caller adds it.
    return ViewDataBinding.<ActivityCircleRankBinding>inflateInternal(inflater, R.layout.activity_circle_rank, null, false, component);
  }

  public static ActivityCircleRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_circle_rank; the cast narrows
    // the base-class result to this type.
    return (ActivityCircleRankBinding)bind(component, view, R.layout.activity_circle_rank);
  }
}
