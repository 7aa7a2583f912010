// Stand-in for youth Banner 1.4 (com.youth.banner.loader.ImageLoader): loads one banner image (a URL,
// path or whatever setImages was given) into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
