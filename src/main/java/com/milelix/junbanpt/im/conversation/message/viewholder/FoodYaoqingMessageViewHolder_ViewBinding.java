/*
 * Connects a FoodYaoqingMessageViewHolder to its item view. The constructor first lets the parent
 * binding attach its views, then looks up six required views by resource id, stores them in the
 * holder's fields, and adds debounced click listeners. A tap on tvAddressClick calls
 * onAddressClick and a tap on contentLayout calls onClick. unbind reverses all of this and then
 * delegates to the parent, and it may run only once per binding.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class FoodYaoqingMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null, and a later unbind call uses that null to
     * throw.
     */
    private FoodYaoqingMessageViewHolder target;

    /**
     * The two clickable views are kept only so that unbind can detach their listeners.
     */
    private View view7f08020b;
    private View view7f08034c;

    public FoodYaoqingMessageViewHolder_ViewBinding(FoodYaoqingMessageViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.userCardNameTextView = Utils.findRequiredViewAsType(source, R.id.userCardNameTextView, "field 'userCardNameTextView'", TextView.class);
        target.userIdTextView = Utils.findRequiredViewAsType(source, R.id.userIdTextView, "field 'userIdTextView'", TextView.class);
        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        // findRequiredView throws if the id is absent from the layout; the message names both the
        // field and the method that need it.
        view = Utils.findRequiredView(source, R.id.tvAddressClick, "field 'tvAddressClick' and method 'onAddressClick'");
        target.tvAddressClick = Utils.castView(view, R.id.tvAddressClick, "field 'tvAddressClick'", TextView.class);
        view7f08034c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressClick();
            }
        });
        target.userCardPortraitImageView = Utils.findRequiredViewAsType(source, R.id.userCardPortraitImageView, "field 'userCardPortraitImageView'", ImageView.class);

        // contentLayout gets a listener but no holder field, so only the view reference is kept.
        view = Utils.findRequiredView(source, R.id.contentLayout, "method 'onClick'");
        view7f08020b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        FoodYaoqingMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userCardNameTextView = null;
        target.userIdTextView = null;
        target.phoneTextView = null;
        target.tvAddress = null;
        target.tvAddressClick = null;
        target.userCardPortraitImageView = null;

        view7f08034c.setOnClickListener(null);
        view7f08034c = null;

        view7f08020b.setOnClickListener(null);
        view7f08020b = null;

        // The parent's bindings are cleared last, after this subclass has released its own.
        super.unbind();
    }
}
