package com.milelix.junbanpt.im.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/** The app's Glide module: Glide's annotation processor makes GlideApp and GlideRequest from it. */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {
}
