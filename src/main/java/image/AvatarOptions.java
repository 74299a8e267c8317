package image;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * The transition Glide uses when a cover or avatar image arrives: a short cross-fade.
 */
public class AvatarOptions {

    public static DrawableTransitionOptions create() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
