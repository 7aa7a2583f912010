/*
 * Wraps the fragment_show_video layout, whose FrameLayout root holds two org.webrtc
 * SurfaceViewRenderer views alongside image, text and layout views. inflate builds the tree and
 * always passes it to bind, which resolves fourteen child views by ID in a fixed order and keeps
 * them in public final fields. bind either returns a binding in which every field is non-null or
 * throws, naming the first ID it could not resolve; it never returns a partial binding.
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

public final class FragmentShowVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivJingYin;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final SurfaceViewRenderer localVideoView;

  @NonNull
  public final SurfaceViewRenderer remoteVideoView;

  @NonNull
  public final RelativeLayout rlYuyin;

  @NonNull
  public final TextView timerView;

  @NonNull
  public final TextView timerViews;

  @NonNull
  public final TextView tvGuaduan;

  @NonNull
  public final TextView tvGuaduanYuyin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQiehuan;

  @NonNull
  public final TextView tvYuyin;

  /**
   * Only bind calls this, once all fourteen lookups have succeeded.
   */
  private FragmentShowVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivJingYin,
      @NonNull ImageView ivSpeaker, @NonNull LinearLayout ll4, @NonNull LinearLayout ll5,
      @NonNull SurfaceViewRenderer localVideoView, @NonNull SurfaceViewRenderer remoteVideoView,
      @NonNull RelativeLayout rlYuyin, @NonNull TextView timerView, @NonNull TextView timerViews,
      @NonNull TextView tvGuaduan, @NonNull TextView tvGuaduanYuyin, @NonNull TextView tvName,
      @NonNull TextView tvQiehuan, @NonNull TextView tvYuyin) {
    this.rootView = rootView;
    this.ivJingYin = ivJingYin;
    this.ivSpeaker = ivSpeaker;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.localVideoView = localVideoView;
    this.remoteVideoView = remoteVideoView;
    this.rlYuyin = rlYuyin;
    this.timerView = timerView;
    this.timerViews = timerViews;
    this.tvGuaduan = tvGuaduan;
    this.tvGuaduanYuyin = tvGuaduanYuyin;
    this.tvName = tvName;
    this.tvQiehuan = tvQiehuan;
    this.tvYuyin = tvYuyin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the root comes back detached and
    // without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_show_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup and never changed after a failure, so after an early break it holds
    // the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path; falling through to
    // the return inside the block means every view was found. If remote_video_view is missing, the
    // first five lookups succeed, id is left at R.id.remote_video_view, and that name goes into
    // the exception.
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

      id = R.id.local_video_view;
      // The result is typed by the variable it is assigned to, so a view with this ID but of
      // another class fails with ClassCastException instead of breaking to the error path.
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // The cast requires the passed view to be a FrameLayout; any other root type throws here
      // after all lookups pass.
      return new FragmentShowVideoBinding((FrameLayout) rootView, ivJingYin, ivSpeaker, ll4, ll5,
          localVideoView, remoteVideoView, rlYuyin, timerView, timerViews, tvGuaduan,
          tvGuaduanYuyin, tvName, tvQiehuan, tvYuyin);
    }
    // Resolves the numeric ID to its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
