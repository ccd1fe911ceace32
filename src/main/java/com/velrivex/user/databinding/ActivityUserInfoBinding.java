/*
 * Holds the twelve views of activity_user_info: a RoundedImageView, three RelativeLayouts, five
 * SettingBars, a TitleBarCustom and two TextViews, each as a final field. The static inflate
 * overloads and the bind overloads send R.layout.activity_user_info through ViewDataBinding, which
 * returns the concrete subclass. That subclass maps the tree once and passes the cast views to the
 * protected constructor, so the fields never change afterwards.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.lib.view.SettingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_user_info. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView rivhead;

  @NonNull
  public final RelativeLayout rlUserImage;

  @NonNull
  public final RelativeLayout rlintroduce;

  @NonNull
  public final RelativeLayout rlnick;

  @NonNull
  public final SettingBar sbArea;

  @NonNull
  public final SettingBar sbBir;

  @NonNull
  public final SettingBar sbCode;

  @NonNull
  public final SettingBar sbId;

  @NonNull
  public final SettingBar sbSex;

  @NonNull
  public final TitleBarCustom tbtilte;

  @NonNull
  public final TextView tvnickname;

  @NonNull
  public final TextView tvsign;

  /**
   * Takes the views in the exact order the subclass casts them. The five SettingBars and the three
   * RelativeLayouts share types, so a change in parameter order would put them in the wrong fields
   * without any ClassCastException.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView rivhead, RelativeLayout rlUserImage, RelativeLayout rlintroduce, RelativeLayout rlnick, SettingBar sbArea, SettingBar sbBir, SettingBar sbCode, SettingBar sbId, SettingBar sbSex, TitleBarCustom tbtilte, TextView tvnickname, TextView tvsign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivhead = rivhead;
    this.rlUserImage = rlUserImage;
    this.rlintroduce = rlintroduce;
    this.rlnick = rlnick;
    this.sbArea = sbArea;
    this.sbBir = sbBir;
    this.sbCode = sbCode;
    this.sbId = sbId;
    this.sbSex = sbSex;
    this.tbtilte = tbtilte;
    this.tvnickname = tvnickname;
    this.tvsign = tvsign;
  }

  /**
   * Uses the default component and forwards root and attachToRoot unchanged. With a null root, the
   * layout_ attributes of the root element are not resolved against a parent.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  /**
   * Inflates detached, as with a null root and attachToRoot false; the caller must place getRoot()
   * into a parent itself.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  /**
   * Binds to a view that has already been inflated from activity_user_info, for example a content
   * view set by layout id.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component and layout id to the superclass bind and casts the result, so a view from
   * another layout cannot produce this type.
   */
  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
