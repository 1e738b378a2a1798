/*
 * Replacement for the Glide palette helper, which is not served: a request listener that lets the
 * image show, fading it in when crossfade is on. No views are given to colour, so the palette
 * profile has nothing to do.
 */
package com.github.florent37.glidepalette;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public class GlidePalette implements RequestListener<Drawable> {
    private boolean crossfade;

    public static GlidePalette with(String url) {
        return new GlidePalette();
    }

    public GlidePalette use(int paletteProfile) {
        return this;
    }

    public GlidePalette crossfade(boolean crossfade) {
        this.crossfade = crossfade;
        return this;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        if (crossfade && target instanceof ViewTarget) {
            ((ViewTarget<?, ?>) target).getView().setAlpha(0f);
            ((ViewTarget<?, ?>) target).getView().animate().alpha(1f);
        }
        return false;
    }
}
