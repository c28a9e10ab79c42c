/*
 * Stand-in for the Banner library's image loader (see Banner): the app's loader extends it and
 * puts one image into the view the banner shows.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Unlike Banner's ImageLoader, this stub has no createImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
