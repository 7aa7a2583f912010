/*
 * Assigns a UserViewHolder's three view fields from the row when it is built, and sets them back
 * to null in unbind. Each id must exist in the row layout with the given type, or
 * findRequiredViewAsType throws while binding.
 */
package com.milelix.junbanpt.im.conversation.mention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

/**
 * Binds the avatar, name and category views of a member row; unbinding twice throws.
 */
public class UserViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which is how a second unbind is detected.
   */
  private UserViewHolder target;

  public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
    this.target = target;

    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.categoryTextView, "field 'categoryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.portraitImageView = null;
    target.nameTextView = null;
    target.categoryTextView = null;
  }
}
