/*
 * Wraps the item_toolbar layout, whose root view is itself the Toolbar. Both fields therefore
 * refer to the same object, and bind needs no id lookup, only a null check and a cast.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;

public final class ItemToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar myToolbar;

  private ItemToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar myToolbar) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolbarBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the toolbar, so the same reference fills both rootView and myToolbar. A root
    // that is not a Toolbar throws ClassCastException here.
    Toolbar myToolbar = (Toolbar) rootView;
    return new ItemToolbarBinding((Toolbar) rootView, myToolbar);
  }
}
