/*
 * Wraps the fragment_call_video layout: inflate builds the tree and passes its root to bind, which
 * must find all twenty named children or throw, so a binding never holds a null field. The root is
 * a FrameLayout, and the children are image, text and layout views plus two WebRTC
 * SurfaceViewRenderer instances under local_video_view and remote_video_view. Lookups run in field
 * order inside one labeled block and share one id variable, which is how the first missing child
 * gets named in the exception.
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

import org.webrtc.SurfaceViewRenderer;

/**
 * Fields are public and final, set once in the private constructor, so callers reach views
 * directly, e.g. binding.tvName, with no further lookups.
 */
public final class FragmentCallVideoBinding implements ViewBinding {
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
  public final LinearLayout ll5;

  /**
   * Found under id local_video_view; this class only holds the reference and does nothing to set
   * up the renderer.
   */
  @NonNull
  public final SurfaceViewRenderer localVideoView;

  /**
   * Found under id remote_video_view, a separate renderer from localVideoView, and likewise not
   * set up here.
   */
  @NonNull
  public final SurfaceViewRenderer remoteVideoView;

  @NonNull
  public final RelativeLayout rlYuyin;

  @NonNull
  public final RelativeLayout rlwaiting;

  /**
   * timerView and timerViews are two different TextViews under two ids, both required by bind.
   */
  @NonNull
  public final TextView timerView;

  @NonNull
  public final TextView timerViews;

  @NonNull
  public final TextView tvGuaduan;

  @NonNull
  public final TextView tvGuaduanYuyin;

  @NonNull
  public final TextView tvGuaduanYuyinWait;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameImg;

  @NonNull
  public final TextView tvNameWait;

  @NonNull
  public final TextView tvQiehuan;

  @NonNull
  public final TextView tvYuyin;

  /**
   * Private, so bind is the only way to create an instance; it copies references without checking
   * them, relying on bind having rejected every null.
   */
  private FragmentCallVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivJingYin,
      @NonNull ImageView ivSpeaker, @NonNull ImageView ivWait, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll4, @NonNull LinearLayout ll5,
      @NonNull SurfaceViewRenderer localVideoView, @NonNull SurfaceViewRenderer remoteVideoView,
      @NonNull RelativeLayout rlYuyin, @NonNull RelativeLayout rlwaiting,
      @NonNull TextView timerView, @NonNull TextView timerViews, @NonNull TextView tvGuaduan,
      @NonNull TextView tvGuaduanYuyin, @NonNull TextView tvGuaduanYuyinWait,
      @NonNull TextView tvName, @NonNull TextView tvNameImg, @NonNull TextView tvNameWait,
      @NonNull TextView tvQiehuan, @NonNull TextView tvYuyin) {
    this.rootView = rootView;
    this.ivJingYin = ivJingYin;
    this.ivSpeaker = ivSpeaker;
    this.ivWait = ivWait;
    this.ll1 = ll1;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.localVideoView = localVideoView;
    this.remoteVideoView = remoteVideoView;
    this.rlYuyin = rlYuyin;
    this.rlwaiting = rlwaiting;
    this.timerView = timerView;
    this.timerViews = timerViews;
    this.tvGuaduan = tvGuaduan;
    this.tvGuaduanYuyin = tvGuaduanYuyin;
    this.tvGuaduanYuyinWait = tvGuaduanYuyinWait;
    this.tvName = tvName;
    this.tvNameImg = tvNameImg;
    this.tvNameWait = tvNameWait;
    this.tvQiehuan = tvQiehuan;
    this.tvYuyin = tvYuyin;
  }

  /**
   * Returns the FrameLayout root that bind received; every field is a descendant of it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params; addView
    // below attaches only when attachToParent is true, which then needs a non-null parent. Either
    // way the new root goes to bind.
    View root = inflater.inflate(R.layout.fragment_call_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the twenty children is missing; a root that is not a
   * FrameLayout fails at the final cast with ClassCastException.
   */
  @NonNull
  public static FragmentCallVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivJingYin;
      ImageView ivJingYin = ViewBindings.findChildViewById(rootView, id);
      if (ivJingYin == null) {
        break missingId;
      }

      // Example: if ivSpeaker and tvYuyin are both missing, this check breaks with id =
      // R.id.ivSpeaker, so the message names only ivSpeaker and tvYuyin is never looked up; views
      // are checked and reported one at a time in this order.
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

      id = R.id.ll5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the cast to SurfaceViewRenderer is implicit
      // in this assignment; another view type under this id throws ClassCastException.
      id = R.id.local_video_view;
      SurfaceViewRenderer localVideoView = ViewBindings.findChildViewById(rootView, id);
      if (localVideoView == null) {
        break missingId;
      }

      id = R.id.remote_video_view;
      SurfaceViewRenderer remoteVideoView = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoView == null) {
        break missingId;
      }

      id = R.id.rlYuyin;
      RelativeLayout rlYuyin = ViewBindings.findChildViewById(rootView, id);
      if (rlYuyin == null) {
        break missingId;
      }

      id = R.id.rlwaiting;
      RelativeLayout rlwaiting = ViewBindings.findChildViewById(rootView, id);
      if (rlwaiting == null) {
        break missingId;
      }

      id = R.id.timerView;
      TextView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.timerViews;
      TextView timerViews = ViewBindings.findChildViewById(rootView, id);
      if (timerViews == null) {
        break missingId;
      }

      id = R.id.tvGuaduan;
      TextView tvGuaduan = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaduan == null) {
        break missingId;
      }

      id = R.id.tvGuaduanYuyin;
      TextView tvGuaduanYuyin = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaduanYuyin == null) {
        break missingId;
      }

      id = R.id.tvGuaduanYuyinWait;
      TextView tvGuaduanYuyinWait = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaduanYuyinWait == null) {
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

      id = R.id.tvNameWait;
      TextView tvNameWait = ViewBindings.findChildViewById(rootView, id);
      if (tvNameWait == null) {
        break missingId;
      }

      id = R.id.tvQiehuan;
      TextView tvQiehuan = ViewBindings.findChildViewById(rootView, id);
      if (tvQiehuan == null) {
        break missingId;
      }

      id = R.id.tvYuyin;
      TextView tvYuyin = ViewBindings.findChildViewById(rootView, id);
      if (tvYuyin == null) {
        break missingId;
      }

      // Reached only once all twenty lookups succeed; arguments must follow the constructor's
      // parameter order, and swapping two TextViews would compile but bind the wrong views.
      return new FragmentCallVideoBinding((FrameLayout) rootView, ivJingYin, ivSpeaker, ivWait, ll1,
          ll4, ll5, localVideoView, remoteVideoView, rlYuyin, rlwaiting, timerView, timerViews,
          tvGuaduan, tvGuaduanYuyin, tvGuaduanYuyinWait, tvName, tvNameImg, tvNameWait, tvQiehuan,
          tvYuyin);
    }
    // Reached only through a break, with id left at the failed lookup; getResourceName turns that
    // int into a readable name, e.g. one ending in id/ivSpeaker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
