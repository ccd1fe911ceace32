/*
 * Gives typed access to the fragment_square_new_list layout as a data binding object that exposes
 * its RecyclerView. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent() and call the
 * deprecated ones, so every path ends in one of two library calls. The concrete instance comes
 * from a subclass that hands the views it found to the protected constructor.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivex.user.R;

public abstract class FragmentSquareNewListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses call this with the view they found for the recyclerView slot; the field is final,
   * so it stays fixed for the life of the binding.
   */
  protected FragmentSquareNewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static FragmentSquareNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSquareNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSquareNewListBinding>inflateInternal(inflater, R.layout.fragment_square_new_list, root, attachToRoot, component);
  }

  public static FragmentSquareNewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSquareNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSquareNewListBinding>inflateInternal(inflater, R.layout.fragment_square_new_list, null, false, component);
  }

  public static FragmentSquareNewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSquareNewListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSquareNewListBinding)bind(component, view, R.layout.fragment_square_new_list);
  }
}
