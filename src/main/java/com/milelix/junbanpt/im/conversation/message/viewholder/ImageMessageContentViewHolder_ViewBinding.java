/*
 * Connects an image message holder to its item view, after the parent binding's views. imageView
 * and tv_safe are looked up, cast, and given debounced click listeners that call preview and
 * onClickSafe. tv_second is bound as a plain field. unbind nulls the three fields, removes both
 * listeners, and then unbinds the parent; a second unbind throws IllegalStateException.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.widget.BubbleImageView;

public class ImageMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    private ImageMessageContentViewHolder target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View view7f08034f;
    private View view7f080342;

    public ImageMessageContentViewHolder_ViewBinding(ImageMessageContentViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'preview'");
        // castView throws if the view found is not a BubbleImageView.
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", BubbleImageView.class);
        view7f08034f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.preview();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
        target.tv_safe = Utils.castView(view, R.id.tv_safe, "field 'tv_safe'", TextView.class);
        view7f080342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on to onClickSafe.
                target.onClickSafe(p0);
            }
        });
        // tv_second gets no listener, so no view reference is kept for it.
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    }

    @Override
    public void unbind() {
        ImageMessageContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tv_safe = null;
        target.tv_second = null;

        view7f08034f.setOnClickListener(null);
        view7f08034f = null;

        view7f080342.setOnClickListener(null);
        view7f080342 = null;

        // The parent is unbound only after this binding has cleared its own fields and listeners.
        super.unbind();
    }
}
