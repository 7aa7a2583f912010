/*
 * Wraps the fragment_phone_call layout: inflate builds it and passes the root to bind, which
 * requires six children and throws on the first one missing. The root is a FrameLayout. All six
 * ids are R.id constants that FragmentCallVideoBinding also looks up for its fields of the same
 * names; each binding searches only its own inflated tree.
 */
package com.milelix.phone.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milelix.phone.core.R;

/**
 * Holds only the six views bind found; none of the fields can be null after construction.
 */
public final class FragmentPhoneCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RelativeLayout rlwaiting;

  @NonNull
  public final TextView tvGuaduanYuyinWait;

  @NonNull
  public final TextView tvNameImg;

  @NonNull
  public final TextView tvNameWait;

  /**
   * Private; bind is its only caller and passes views in this parameter order.
   */
  private FragmentPhoneCallBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWait,
      @NonNull LinearLayout ll1, @NonNull RelativeLayout rlwaiting,
      @NonNull TextView tvGuaduanYuyinWait, @NonNull TextView tvNameImg,
      @NonNull TextView tvNameWait) {
    this.rootView = rootView;
    this.ivWait = ivWait;
    this.ll1 = ll1;
    this.rlwaiting = rlwaiting;
    this.tvGuaduanYuyinWait = tvGuaduanYuyinWait;
    this.tvNameImg = tvNameImg;
    this.tvNameWait = tvNameWait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the inflater takes layout params from it but does not attach, since
    // attachToRoot is false; addView below attaches only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups in field order; a root that is not a FrameLayout fails at the final cast.
   */
  @NonNull
  public static FragmentPhoneCallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Example: a layout lacking ivWait stops here, id stays R.id.ivWait, and the exception
      // message is the prefix followed by a resource name ending in id/ivWait; the other five
      // lookups are skipped.
      id = R.id.ivWait;
      ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.rlwaiting;
      RelativeLayout rlwaiting = ViewBindings.findChildViewById(rootView, id);
      if (rlwaiting == null) {
        break missingId;
      }

      id = R.id.tvGuaduanYuyinWait;
      TextView tvGuaduanYuyinWait = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaduanYuyinWait == null) {
        break missingId;
      }

      id = R.id.tvNameImg;
      TextView tvNameImg = ViewBindings.findChildViewById(rootView, id);
      if (tvNameImg == null) {
        break missingId;
      }

      id = R.id.tvNameWait;
      TextView tvNameWait = ViewBindings.findChildViewById(rootView, id);
      if (tvNameWait == null) {
        break missingId;
      }

      return new FragmentPhoneCallBinding((FrameLayout) rootView, ivWait, ll1, rlwaiting,
          tvGuaduanYuyinWait, tvNameImg, tvNameWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
