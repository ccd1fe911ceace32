/*
 * Gives typed access to ten views of R.layout.activity_pronbit, among them a title bar, a
 * HeadMaxView, a CustomAgreementView, a Button and six TextViews. An instance comes from an
 * inflate overload, which builds the tree from that layout, or from bind, which wraps a tree
 * already built. Every overload reaches the ViewDataBinding helpers with the same layout id and
 * returns the binding created for it, cast to this type. The subclass looks the views up once and
 * hands them to the constructor, and the final fields keep those references for the binding's
 * lifetime.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.example.view.CustomAgreementView;
import com.sk.baselib.view.HeadMaxView;
import com.zack.common.view.bar.TitleBarCustom;

public abstract class ActivityPronbitBinding extends ViewDataBinding {
  @NonNull
  public final Button btnnext;

  @NonNull
  public final CustomAgreementView cavagree;

  @NonNull
  public final HeadMaxView rivhead;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvaccountId;

  @NonNull
  public final TextView tvapplytime;

  @NonNull
  public final TextView tvblockreason;

  @NonNull
  public final TextView tvblocktime;

  @NonNull
  public final TextView tvhasapply;

  @NonNull
  public final TextView tvname;

  /**
   * Six of the parameters are TextViews, so swapping two of them still compiles but puts text in
   * the wrong view; keep the order matching the fields.
   */
  protected ActivityPronbitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnnext, CustomAgreementView cavagree, HeadMaxView rivhead,
      TitleBarCustom tcTitle, TextView tvaccountId, TextView tvapplytime, TextView tvblockreason,
      TextView tvblocktime, TextView tvhasapply, TextView tvname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnnext = btnnext;
    this.cavagree = cavagree;
    this.rivhead = rivhead;
    this.tcTitle = tcTitle;
    this.tvaccountId = tvaccountId;
    this.tvapplytime = tvapplytime;
    this.tvblockreason = tvblockreason;
    this.tvblocktime = tvblocktime;
    this.tvhasapply = tvhasapply;
    this.tvname = tvname;
  }

  @NonNull
  public static ActivityPronbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot chooses between adding the tree to
    // root and only using root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPronbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPronbitBinding>inflateInternal(inflater, R.layout.activity_pronbit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPronbitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied; the caller attaches the
    // returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPronbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPronbitBinding>inflateInternal(inflater, R.layout.activity_pronbit, null, false, component);
  }

  public static ActivityPronbitBinding bind(@NonNull View view) {
    // The view is expected to be the root built from activity_pronbit.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPronbitBinding bind(@NonNull View view, @Nullable Object component) {
    // component may be null; the helper's general ViewDataBinding result is cast to this type.
    return (ActivityPronbitBinding)bind(component, view, R.layout.activity_pronbit);
  }
}
