/*
 * Gives typed access to the views of the activity_circle_detail layout. Fifteen public final
 * fields are filled once by the constructor from arguments that a subclass supplies. Most fields
 * are views, but comment holds an AdapterCircleListBinding object. Static inflate overloads build
 * the tree from R.layout.activity_circle_detail with ViewDataBinding.inflateInternal, and bind
 * overloads wrap an existing root with the library bind. Overloads that take no component pass
 * DataBindingUtil's default one.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivex.user.R;
import com.im.lib.im.view.WarLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zack.common.view.bar.TitleBarCustom;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public abstract class ActivityCircleDetailBinding extends ViewDataBinding {
  /**
   * Typed as AdapterCircleListBinding rather than a View. The constructor stores the object it
   * receives unchanged, and that object's own fields reach the views it holds.
   */
  @NonNull
  public final AdapterCircleListBinding comment;

  /**
   * emotionBtn is an ImageView, so any click handling is set up by the caller, not here.
   */
  @NonNull
  public final ImageView emotionBtn;

  @NonNull
  public final FrameLayout flemoji;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llImgLike;

  /**
   * The names llcomment and llcommentDetail differ only in suffix. Each refers to a separate
   * LinearLayout, so check the exact spelling before using one.
   */
  @NonNull
  public final LinearLayout llcomment;

  @NonNull
  public final LinearLayout llcommentDetail;

  @NonNull
  public final LinearLayout lllikedetail;

  /**
   * Typed as EmojiconEditText from the emojicon library rather than a plain EditText.
   */
  @NonNull
  public final EmojiconEditText mChatEdit;

  @NonNull
  public final NestedScrollView nsviewlayout;

  @NonNull
  public final RecyclerView rlcommentdetail;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvSend;

  /**
   * viewline is declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewline;

  /**
   * Typed as WarLinearLayout, a separate class from the five plain LinearLayout fields.
   */
  @NonNull
  public final WarLinearLayout wlList;

  /**
   * Subclasses must keep this parameter order. There are five LinearLayouts, so a swap within
   * that group compiles but binds the wrong views.
   */
  protected ActivityCircleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdapterCircleListBinding comment, ImageView emotionBtn, FrameLayout flemoji,
      LinearLayout llChat, LinearLayout llImgLike, LinearLayout llcomment,
      LinearLayout llcommentDetail, LinearLayout lllikedetail, EmojiconEditText mChatEdit,
      NestedScrollView nsviewlayout, RecyclerView rlcommentdetail, TitleBarCustom tcTitle,
      TextView tvSend, View viewline, WarLinearLayout wlList) {
    // Each argument is stored once, with no checks. A null argument leaves a null in a field
    // marked NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.emotionBtn = emotionBtn;
    this.flemoji = flemoji;
    this.llChat = llChat;
    this.llImgLike = llImgLike;
    this.llcomment = llcomment;
    this.llcommentDetail = llcommentDetail;
    this.lllikedetail = lllikedetail;
    this.mChatEdit = mChatEdit;
    this.nsviewlayout = nsviewlayout;
    this.rlcommentdetail = rlcommentdetail;
    this.tcTitle = tcTitle;
    this.tvSend = tvSend;
    this.viewline = viewline;
    this.wlList = wlList;
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root and the binding is made for the new child.
    return ViewDataBinding.<ActivityCircleDetailBinding>inflateInternal(inflater, R.layout.activity_circle_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the no-parent path through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return an unattached tree whose root gets no layout
    // params from a parent.
    return ViewDataBinding.<ActivityCircleDetailBinding>inflateInternal(inflater, R.layout.activity_circle_detail, null, false, component);
  }

  public static ActivityCircleDetailBinding bind(@NonNull View view) {
    // view should be the root of an activity_circle_detail layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to ActivityCircleDetailBinding depends on view carrying this layout's binding.
    return (ActivityCircleDetailBinding)bind(component, view, R.layout.activity_circle_detail);
  }
}
