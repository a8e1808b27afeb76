/*
 * Binds the splash screen's logo, progress bar and loading text to typed fields. inflate creates
 * the tree and calls bind, which checks three IDs in order and throws with the first missing one's
 * name, or returns a binding whose layoutBg and root are the same RelativeLayout.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.CircularProgressBar;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView tvLoading;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLogo,
      @NonNull RelativeLayout layoutBg, @NonNull CircularProgressBar progressBar,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.layoutBg = layoutBg;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the addView below attaches only when asked, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before each lookup, breaking out leaves it on the view that was not
    // found; the order is img_logo, then progress_bar, then tv_loading.
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      // Uses the root as the background layout, so a root that is not a RelativeLayout fails with
      // ClassCastException, not the missing-ID exception.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      CircularProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, imgLogo, layoutBg, progressBar,
          tvLoading);
    }
    // Only a break reaches this point; the numeric id becomes its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
