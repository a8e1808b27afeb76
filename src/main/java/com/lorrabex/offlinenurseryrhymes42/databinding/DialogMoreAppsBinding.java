/*
 * Binds the three views of the dialog_more_apps layout, a cancel button, a RecyclerView and a
 * title text view, under a LinearLayout root. Both inflate methods delegate to bind, which looks
 * up each id and either constructs the binding or throws, naming the first view it could not find.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;

public final class DialogMoreAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final RecyclerView listApps;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogMoreAppsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull RecyclerView listApps, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.listApps = listApps;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller attaches the root itself, for instance as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout parameters suited
    // to the parent's type while still returning the layout root. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order btn_cancel, list_apps, tv_title decides which id is reported when several are
   * missing; the root must be a LinearLayout for the cast at the end.
   */
  @NonNull
  public static DialogMoreAppsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.list_apps;
      RecyclerView listApps = rootView.findViewById(id);
      if (listApps == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMoreAppsBinding((LinearLayout) rootView, btnCancel, listApps, tvTitle);
    }
    // Turns the numeric id into a readable name such as
    // com.lorrabex.offlinenurseryrhymes42:id/list_apps for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
