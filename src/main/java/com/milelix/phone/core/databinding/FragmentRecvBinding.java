/*
 * Wraps the fragment_recv layout: inflate builds the tree and passes its root to bind, which looks
 * up ten children in field order and throws on the first missing one, naming it. The FrameLayout
 * root and the ten views are then fixed in final fields. Field names follow the ids in camel case,
 * so iv_guaduan, rl_jieting and rl_jieting_ing become ivGuaduan, rlJieting and rlJietingIng.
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

public final class FragmentRecvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a TextView, not an ImageView; whatever the layout places under iv_guaduan must be a
   * TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivGuaduan;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final ImageView ivjieting;

  @NonNull
  public final LinearLayout ll1;

  /**
   * rlJieting and rlJietingIng are two separate RelativeLayouts, under ids rl_jieting and
   * rl_jieting_ing.
   */
  @NonNull
  public final RelativeLayout rlJieting;

  @NonNull
  public final RelativeLayout rlJietingIng;

  /**
   * Found under the id textView and required like every other field.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvNameImg;

  /**
   * A TextView under tvNameRecv, separate from tvNameImg.
   */
  @NonNull
  public final TextView tvNameRecv;

  @NonNull
  public final TextView tvType;

  /**
   * Private and reached only from bind; several parameters share the TextView type, so a swapped
   * argument would compile but bind the wrong view.
   */
  private FragmentRecvBinding(@NonNull FrameLayout rootView, @NonNull TextView ivGuaduan,
      @NonNull ImageView ivWait, @NonNull ImageView ivjieting, @NonNull LinearLayout ll1,
      @NonNull RelativeLayout rlJieting, @NonNull RelativeLayout rlJietingIng,
      @NonNull TextView textView, @NonNull TextView tvNameImg, @NonNull TextView tvNameRecv,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivGuaduan = ivGuaduan;
    this.ivWait = ivWait;
    this.ivjieting = ivjieting;
    this.ll1 = ll1;
    this.rlJieting = rlJieting;
    this.rlJietingIng = rlJietingIng;
    this.textView = textView;
    this.tvNameImg = tvNameImg;
    this.tvNameRecv = tvNameRecv;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here only lends layout params, because attachToRoot is false; addView below
    // attaches when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecvBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Example: if iv_guaduan is missing, id is R.id.iv_guaduan when the break runs, so the
      // message shows a resource name ending in id/iv_guaduan, the id's name rather than the
      // field's.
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvNameImg;
      TextView tvNameImg = ViewBindings.findChildViewById(rootView, id);
      if (tvNameImg == null) {
        break missingId;
      }

      id = R.id.tvNameRecv;
      TextView tvNameRecv = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRecv == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another type throws ClassCastException.
      return new FragmentRecvBinding((FrameLayout) rootView, ivGuaduan, ivWait, ivjieting, ll1,
          rlJieting, rlJietingIng, textView, tvNameImg, tvNameRecv, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
