package colors;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Colour resource lookup for a fragment's context.
 */
public class ColorUtils {

    public static int getColor(Fragment fragment, @ColorRes int colorId) {
        return ContextCompat.getColor(fragment.requireContext(), colorId);
    }
}
