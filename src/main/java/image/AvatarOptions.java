package image;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide settings for covers and avatars: a short cross-fade when the image arrives, and for
 * covers the centre-cropped fit.
 */
public class AvatarOptions {

    public static DrawableTransitionOptions create() {
        return DrawableTransitionOptions.withCrossFade();
    }

    public static DrawableTransitionOptions defaults() {
        return create();
    }

    public static DrawableTransitionOptions defaultOptions() {
        return create();
    }

    public static RequestOptions coverOptions() {
        return RequestOptions.centerCropTransform();
    }
}
