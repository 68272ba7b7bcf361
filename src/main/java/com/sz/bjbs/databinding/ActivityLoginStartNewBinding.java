/*
 * Looks up the two views of the start layout, a SurfaceView and a TextView, under a FrameLayout
 * root. bind throws instead of returning when either view is absent.
 */
package com.sz.bjbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sz.bjbs.R;

/**
 * Typed view references for the activity_login_start_new layout, in the form of FragmentMineBinding.
 */
public final class ActivityLoginStartNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView svStart;

  @NonNull
  public final TextView tvLoginStart;

  private ActivityLoginStartNewBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView svStart,
      @NonNull TextView tvLoginStart) {
    this.rootView = rootView;
    this.svStart = svStart;
    this.tvLoginStart = tvLoginStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginStartNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters. Attaching happens through addView, which needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityLoginStartNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_start_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginStartNewBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups happen. If sv_start is missing, tv_login_start is never searched, and the
    // message names :id/sv_start.
    missingId: {
      id = R.id.sv_start;
      SurfaceView svStart = rootView.findViewById(id);
      if (svStart == null) {
        break missingId;
      }

      id = R.id.tv_login_start;
      TextView tvLoginStart = rootView.findViewById(id);
      if (tvLoginStart == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ActivityLoginStartNewBinding((FrameLayout) rootView, svStart, tvLoginStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
