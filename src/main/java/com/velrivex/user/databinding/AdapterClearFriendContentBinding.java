/*
 * Holds typed references to the four children of the adapter_clear_friend_content layout under its
 * LinearLayout root. Both inflate methods end in bind. bind either returns a binding with every
 * child found, or throws, so callers never see a partly filled binding.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.sk.baselib.view.HeadView;

public final class AdapterClearFriendContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbInstant;

  @NonNull
  public final HeadView ivHead;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final RelativeLayout rlUserInfo;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after all four
   * lookups returned non-null, which is what backs the NonNull fields.
   */
  private AdapterClearFriendContentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbInstant,
      @NonNull HeadView ivHead, @NonNull TextView nickNameTv, @NonNull RelativeLayout rlUserInfo) {
    this.rootView = rootView;
    this.cbInstant = cbInstant;
    this.ivHead = ivHead;
    this.nickNameTv = nickNameTv;
    this.rlUserInfo = rlUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClearFriendContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, so the root has no
    // layout params until someone adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClearFriendContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies layout params here.
    // Attaching is done by addView below, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.adapter_clear_friend_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClearFriendContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the child that was missing.
    // With two children absent, the first in lookup order is reported.
    missingId: {
      id = R.id.cb_instant;
      CheckBox cbInstant = ViewBindings.findChildViewById(rootView, id);
      if (cbInstant == null) {
        break missingId;
      }

      id = R.id.ivHead;
      HeadView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      // Reached only when all four children exist. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new AdapterClearFriendContentBinding((LinearLayout) rootView, cbInstant,
          ivHead, nickNameTv, rlUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
