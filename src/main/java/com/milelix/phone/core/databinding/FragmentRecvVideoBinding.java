/*
 * Wraps the fragment_recv_video layout: inflate builds the view tree and passes its root to bind,
 * which requires nine children and throws on the first missing one. The fields match
 * FragmentRecvBinding's, except that this layout has tvName where that one has textView and
 * tvNameRecv, and each shared field is found under the same R.id constant. Each search runs only
 * within the given root's tree.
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

public final class FragmentRecvVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A TextView under iv_guaduan; a view of another type there makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView ivGuaduan;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final ImageView ivjieting;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RelativeLayout rlJieting;

  /**
   * Under rl_jieting_ing, separate from rlJieting under rl_jieting.
   */
  @NonNull
  public final RelativeLayout rlJietingIng;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameImg;

  @NonNull
  public final TextView tvType;

  /**
   * Private and called only by bind; several TextView parameters in a row mean a swapped argument
   * would still compile.
   */
  private FragmentRecvVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView ivGuaduan,
      @NonNull ImageView ivWait, @NonNull ImageView ivjieting, @NonNull LinearLayout ll1,
      @NonNull RelativeLayout rlJieting, @NonNull RelativeLayout rlJietingIng,
      @NonNull TextView tvName, @NonNull TextView tvNameImg, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivGuaduan = ivGuaduan;
    this.ivWait = ivWait;
    this.ivjieting = ivjieting;
    this.ll1 = ll1;
    this.rlJieting = rlJieting;
    this.rlJietingIng = rlJietingIng;
    this.tvName = tvName;
    this.tvNameImg = tvNameImg;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecvVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout params, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecvVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies layout params; addView below does the
    // attaching, only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recv_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups in field order; the first missing view ends the search and is the only one
   * reported.
   */
  @NonNull
  public static FragmentRecvVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_guaduan;
      TextView ivGuaduan = ViewBindings.findChildViewById(rootView, id);
      if (ivGuaduan == null) {
        break missingId;
      }

      id = R.id.ivWait;
      ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.ivjieting;
      ImageView ivjieting = ViewBindings.findChildViewById(rootView, id);
      if (ivjieting == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.rl_jieting;
      RelativeLayout rlJieting = ViewBindings.findChildViewById(rootView, id);
      if (rlJieting == null) {
        break missingId;
      }

      id = R.id.rl_jieting_ing;
      RelativeLayout rlJietingIng = ViewBindings.findChildViewById(rootView, id);
      if (rlJietingIng == null) {
        break missingId;
      }

      // Example: a layout with tvNameRecv but no tvName breaks here with id = R.id.tvName, so the
      // message ends with id/tvName and tvNameImg and tvType are never checked.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameImg;
      TextView tvNameImg = ViewBindings.findChildViewById(rootView, id);
      if (tvNameImg == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all nine lookups; a non-FrameLayout root throws ClassCastException at
      // this cast.
      return new FragmentRecvVideoBinding((FrameLayout) rootView, ivGuaduan, ivWait, ivjieting, ll1,
          rlJieting, rlJietingIng, tvName, tvNameImg, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
