/*
 * Binds the text-message detail screen's twelve views into fields of TextMessageDetailActivity by
 * id, and clears them again. The one-argument constructor searches under the activity window's
 * decor view, while the two-argument one accepts any root view. unbind nulls every bound field,
 * and calling it a second time throws.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class TextMessageDetailActivity_ViewBinding implements Unbinder {
    private TextMessageDetailActivity target;

    public TextMessageDetailActivity_ViewBinding(TextMessageDetailActivity target) {
        // The decor view is used as the search root, so the activity's content view must already
        // be set before this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public TextMessageDetailActivity_ViewBinding(TextMessageDetailActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is absent under source or the view is not
        // of the given class; the quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.messageTitle, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.messageTime, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.playAudioLl = Utils.findRequiredViewAsType(source, R.id.playAudioLl, "field 'playAudioLl'", LinearLayout.class);
        target.audioCl = Utils.findRequiredViewAsType(source, R.id.audioCl, "field 'audioCl'", ConstraintLayout.class);
        target.playLl = Utils.findRequiredViewAsType(source, R.id.playLl, "field 'playLl'", LinearLayout.class);
        target.playChineseLl = Utils.findRequiredViewAsType(source, R.id.playChineseLl, "field 'playChineseLl'", LinearLayout.class);
        target.playEnglishLl = Utils.findRequiredViewAsType(source, R.id.playEnglishLl, "field 'playEnglishLl'", LinearLayout.class);
        // Field names and ids differ here: close binds closeFl, playIcon binds icon_play, playText
        // binds text_play and backFl binds rlBack.
        target.close = Utils.findRequiredViewAsType(source, R.id.closeFl, "field 'close'", FrameLayout.class);
        target.playIcon = Utils.findRequiredViewAsType(source, R.id.icon_play, "field 'playIcon'", ImageView.class);
        target.playText = Utils.findRequiredViewAsType(source, R.id.text_play, "field 'playText'", TextView.class);
        target.backFl = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'backFl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TextMessageDetailActivity target = this.target;
        // The target reference doubles as the bound flag: null means unbind already ran, so a
        // second call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be released while the activity object itself
        // may still be referenced.
        target.title = null;
        target.time = null;
        target.content = null;
        target.playAudioLl = null;
        target.audioCl = null;
        target.playLl = null;
        target.playChineseLl = null;
        target.playEnglishLl = null;
        target.close = null;
        target.playIcon = null;
        target.playText = null;
        target.backFl = null;
    }
}
