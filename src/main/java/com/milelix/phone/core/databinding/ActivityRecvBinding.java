/*
 * Wraps the activity_recv layout in typed fields: inflate builds the tree from the layout and
 * hands its root to bind, which requires the framgment_container_recv child. main is not looked
 * up; it is the root ConstraintLayout itself, the same object getRoot returns.
 */
package com.milelix.phone.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milelix.phone.core.R;

public final class ActivityRecvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framgmentContainerRecv;

  @NonNull
  public final ConstraintLayout main;

  private ActivityRecvBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framgmentContainerRecv, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.framgmentContainerRecv = framgmentContainerRecv;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecvBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here because attachToRoot is false; addView below
    // does the attaching and throws NullPointerException on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_recv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecvBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.framgment_container_recv;
      FrameLayout framgmentContainerRecv = ViewBindings.findChildViewById(rootView, id);
      if (framgmentContainerRecv == null) {
        break missingId;
      }

      // Cast of the root, so bind accepts only a ConstraintLayout root; any other type throws
      // ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityRecvBinding((ConstraintLayout) rootView, framgmentContainerRecv, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
