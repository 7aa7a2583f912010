/*
 * Wraps the activity_call layout in typed fields: the inflate methods build the view tree and pass
 * its root to bind, which must find the framgment_container child. The root ConstraintLayout is
 * held twice, as rootView and as main, so both fields and getRoot return one object.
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

public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants under id framgment_container; bind throws rather than leave
   * it null.
   */
  @NonNull
  public final FrameLayout framgmentContainer;

  @NonNull
  public final ConstraintLayout main;

  private ActivityCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framgmentContainer, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.framgmentContainer = framgmentContainer;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent and false: the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and false, the inflater only takes layout params from the parent; attaching
    // happens below, only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.framgment_container;
      FrameLayout framgmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (framgmentContainer == null) {
        break missingId;
      }

      // Not a lookup but the root itself, so a root of any other type fails here with
      // ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityCallBinding((ConstraintLayout) rootView, framgmentContainer, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
