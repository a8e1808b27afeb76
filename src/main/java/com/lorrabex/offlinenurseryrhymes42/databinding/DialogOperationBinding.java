/*
 * Binds the four views of the dialog_operation layout under a LinearLayout root: a plain View with
 * the id divider, an editable field and two text views. The inflate methods inflate that layout
 * and pass it to bind, which finds all four ids and builds the instance, or throws, naming the
 * first id it could not find.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;

public final class DialogOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a view of any class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText edResult;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvOperation;

  private DialogOperationBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatEditText edResult, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvOperation) {
    this.rootView = rootView;
    this.divider = divider;
    this.edResult = edResult;
    this.tvMsg = tvMsg;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Lookups run divider, ed_result, tv_msg, tv_operation in that order; if tv_msg and
      // tv_operation are both absent, only tv_msg is reported.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ed_result;
      AppCompatEditText edResult = rootView.findViewById(id);
      if (edResult == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      AppCompatTextView tvOperation = rootView.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      // All four views were found; the cast requires the layout's root to be a LinearLayout.
      return new DialogOperationBinding((LinearLayout) rootView, divider, edResult, tvMsg,
          tvOperation);
    }
    // The message carries the full resource name of the first id not found, such as
    // com.lorrabex.offlinenurseryrhymes42:id/tv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
