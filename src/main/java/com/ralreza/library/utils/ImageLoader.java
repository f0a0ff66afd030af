/*
 * Static helpers that start a Glide load into an image view, each with a different scaling or
 * placeholder choice. Glide ties each load to the view's context.
 */
package com.ralreza.library.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.ralreza.shishiz.R;

/**
 * Loads remote images into image views through Glide.
 */
public class ImageLoader {
    static {
        // Glide then keeps its request under this id instead of the view's plain tag, so setTag
        // stays free for other code; the static block runs this before any load.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    public static void load(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).fitCenter().into(view);
    }

    public static void loadIcon(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).centerCrop().into(view);
    }

    public static void loadGridIcon(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).dontAnimate().centerCrop().into(view);
    }

    /**
     * The placeholder shows while the url loads and stays if it fails.
     */
    public static void loadWithPlaceholder(ImageView view, String url, int placeholderResId) {
        Glide.with(view.getContext()).load(url).placeholder(placeholderResId).error(placeholderResId).into(view);
    }
}
