/*
 * Wraps the number_indicator_spinner layout, whose root RelativeLayout is also the only exposed
 * view. bind performs no id lookup. It checks the root for null and casts it, so rootView and
 * numberIndicatorSpinnerContent are the same object.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;

public final class NumberIndicatorSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout numberIndicatorSpinnerContent;

  private NumberIndicatorSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout numberIndicatorSpinnerContent) {
    this.rootView = rootView;
    this.numberIndicatorSpinnerContent = numberIndicatorSpinnerContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberIndicatorSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberIndicatorSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand so bind receives the
    // layout's root RelativeLayout.
    View root = inflater.inflate(R.layout.number_indicator_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberIndicatorSpinnerBinding bind(@NonNull View rootView) {
    // Because no child is searched for, this explicit null check is the only place bind can reject
    // its input with a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView. The cast throws ClassCastException if the layout root is not a
    // RelativeLayout.
    RelativeLayout numberIndicatorSpinnerContent = (RelativeLayout) rootView;
    return new NumberIndicatorSpinnerBinding((RelativeLayout) rootView,
        numberIndicatorSpinnerContent);
  }
}
