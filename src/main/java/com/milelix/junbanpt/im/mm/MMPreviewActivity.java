/*
 * Gets its media list through static fields that startActivity fills just before launching, since
 * the entries can carry bitmaps, and shows each entry as a page of a ViewPager. Picture pages load
 * with Glide; video pages build a VideoView under a cover and a play icon. At most one VideoView
 * is tracked in playingVideo, and turning the page or destroying the screen stops it. The list is
 * dropped from the static field only when the screen really finishes, so a recreated instance can
 * read it again.
 */
package com.milelix.junbanpt.im.mm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import cn.wildfirechat.message.VideoMessageContent;

import com.milelix.junbanpt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures and videos full screen, swiped through; a tap on a picture closes, a tap on a video plays or pauses
 * it. A secret preview (from a burn-after-reading chat) cannot be captured.
 */
public class MMPreviewActivity extends AppCompatActivity {
    /**
     * The entries go from the caller to the screen it starts; they hold bitmaps too large for an intent.
     */
    private static List<MediaEntry> pendingEntries;
    /**
     * Read in onCreate and never reset, so an instance recreated later opens at this index again
     * rather than at the page last viewed.
     */
    private static int pendingIndex;
    private static boolean pendingSecret;

    private List<MediaEntry> entries;
    /**
     * The VideoView that has a URI set; null when none has been started since the last stop.
     */
    private VideoView playingVideo;

    public static void startActivity(Context context, List<MediaEntry> entries, int current, boolean secret) {
        // Copies the caller's list, so later changes to it do not reach the screen.
        pendingEntries = new ArrayList<>(entries);
        pendingIndex = current;
        pendingSecret = secret;
        Intent intent = new Intent(context, MMPreviewActivity.class);
        // On Android, starting an activity from a context that is not an Activity needs the
        // new-task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Plays a video message full screen.
     */
    public static void previewVideo(Context context, VideoMessageContent content) {
        MediaEntry entry = new MediaEntry();
        entry.setType(MediaEntry.TYPE_VIDEO);
        // A local file that still exists is played in preference to the remote URL.
        entry.setMediaUrl(!TextUtils.isEmpty(content.localPath) && new java.io.File(content.localPath).exists() ? content.localPath : content.remoteUrl);
        entry.setThumbnail(content.getThumbnail());
        List<MediaEntry> entries = new ArrayList<>();
        entries.add(entry);
        startActivity(context, entries, 0, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entries = pendingEntries;
        // With nothing pending, for instance when the static fields were never filled in this
        // process, the screen closes.
        if (entries == null || entries.isEmpty()) {
            finish();
            return;
        }
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        if (pendingSecret) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_mm_preview);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MediaPagerAdapter());
        // An index past the end falls back to the last entry: index 5 of 3 entries opens entry 2.
        viewPager.setCurrentItem(Math.min(pendingIndex, entries.size() - 1), false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stopVideo();
            }
        });
    }

    private void stopVideo() {
        if (playingVideo != null) {
            playingVideo.stopPlayback();
            playingVideo = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playingVideo != null && playingVideo.isPlaying()) {
            playingVideo.pause();
        }
    }

    @Override
    protected void onDestroy() {
        stopVideo();
        // A configuration change destroys the screen without finishing it; keeping the list then
        // lets the new instance's onCreate find it.
        if (isFinishing()) {
            pendingEntries = null;
        }
        super.onDestroy();
    }

    private class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MediaEntry entry = entries.get(position);
            View page = entry.getType() == MediaEntry.TYPE_VIDEO ? videoPage(container, entry) : imagePage(container, entry);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private View imagePage(ViewGroup container, MediaEntry entry) {
        PhotoView photoView = new PhotoView(container.getContext());
        // A bitmap thumbnail wins over a thumbnail URL, and Glide shows it while the full picture
        // loads.
        Object thumb = entry.getThumbnail() != null ? entry.getThumbnail() : entry.getThumbnailUrl();
        Glide.with(this).load(entry.getMediaUrl()).thumbnail(Glide.with(this).load(thumb)).error(R.mipmap.img_error).into(photoView);
        photoView.setOnClickListener(v -> finish());
        return photoView;
    }

    private View videoPage(ViewGroup container, MediaEntry entry) {
        FrameLayout page = new FrameLayout(container.getContext());
        VideoView videoView = new VideoView(container.getContext());
        // Children are added video first, then cover, then play icon, so the icon draws on top and
        // the cover hides the video until playback starts.
        page.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        ImageView cover = new ImageView(container.getContext());
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Object thumb = entry.getThumbnail() != null ? entry.getThumbnail() : entry.getThumbnailUrl();
        Glide.with(this).load(thumb).into(cover);
        page.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView play = new ImageView(container.getContext());
        play.setImageResource(R.mipmap.icon_music_play);
        page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        page.setOnClickListener(v -> {
            // A tap on a playing video pauses it; the next tap finds the same view in playingVideo
            // and resumes with start() without setting the URI again.
            if (videoView.isPlaying()) {
                videoView.pause();
                play.setVisibility(View.VISIBLE);
                return;
            }
            if (playingVideo != videoView) {
                stopVideo();
                // An entry without a URL stays on its cover; by this point the previous video has
                // already been stopped.
                if (TextUtils.isEmpty(entry.getMediaUrl())) {
                    return;
                }
                videoView.setVideoURI(Uri.parse(entry.getMediaUrl()));
                videoView.setOnCompletionListener(mp -> play.setVisibility(View.VISIBLE));
                playingVideo = videoView;
            }
            cover.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            videoView.start();
        });
        return page;
    }
}
