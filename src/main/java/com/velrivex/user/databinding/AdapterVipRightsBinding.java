/*
 * Wraps the adapter_vip_rights layout, a LinearLayout holding a single VipCustomView, so an
 * adapter can reach that view without a lookup on each use. inflate builds the tree and bind finds
 * vctview once, throwing if the layout lacks it.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;
import com.velrivex.user.view.VipCustomView;

public final class AdapterVipRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VipCustomView vctview;

  private AdapterVipRightsBinding(@NonNull LinearLayout rootView,
      @NonNull VipCustomView vctview) {
    this.rootView = rootView;
    this.vctview = vctview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params during inflation; attaching happens in the addView
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_vip_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVipRightsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single exit to the throw, where id is always
    // vctview's id.
    missingId: {
      id = R.id.vctview;
      VipCustomView vctview = ViewBindings.findChildViewById(rootView, id);
      if (vctview == null) {
        break missingId;
      }

      return new AdapterVipRightsBinding((LinearLayout) rootView, vctview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
