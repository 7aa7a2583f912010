/*
 * Wraps the fragment_show layout. inflate builds the view tree from the layout and always hands
 * its root to bind. bind looks up ten child views by ID and stores them in final fields, so
 * callers can reach them without doing their own lookups. The root must be a FrameLayout. bind
 * fails on the first required ID it cannot find, so a layout edit that drops or renames one of
 * these views breaks every caller at bind time.
 */
package com.milelix.phone.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milelix.phone.core.R;

public final class FragmentShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivJingYin;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final TextView timerView;

  @NonNull
  public final TextView tvGuaduanYuyin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameImg;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private FragmentShowBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivJingYin,
      @NonNull ImageView ivSpeaker, @NonNull ImageView ivWait, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll4, @NonNull TextView timerView, @NonNull TextView tvGuaduanYuyin,
      @NonNull TextView tvName, @NonNull TextView tvNameImg, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivJingYin = ivJingYin;
    this.ivSpeaker = ivSpeaker;
    this.ivWait = ivWait;
    this.ll1 = ll1;
    this.ll4 = ll4;
    this.timerView = timerView;
    this.tvGuaduanYuyin = tvGuaduanYuyin;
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
  public static FragmentShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the addView below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after an early break it still names the view that
    // was missing.
    int id;
    // Lookups run in field order and leave this block at the first null, so reaching the return
    // means all ten views exist. For example, if ivWait is absent, id stays R.id.ivWait and the
    // code after the block reports it.
    missingId: {
      id = R.id.ivJingYin;
      ImageView ivJingYin = ViewBindings.findChildViewById(rootView, id);
      if (ivJingYin == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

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

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.timerView;
      TextView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tvGuaduanYuyin;
      TextView tvGuaduanYuyin = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaduanYuyin == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the root is not a FrameLayout, even when every child view was
      // found.
      return new FragmentShowBinding((FrameLayout) rootView, ivJingYin, ivSpeaker, ivWait, ll1, ll4,
          timerView, tvGuaduanYuyin, tvName, tvNameImg, tvType);
    }
    // Turns the numeric ID into its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
