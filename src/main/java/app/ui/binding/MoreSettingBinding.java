/*
 * Binds the views of the more-setting layout to typed, non-null fields: a LinearLayout root with
 * three RelativeLayout rows, one AppCompatSpinner and two SwitchCompat toggles. Both inflate
 * overloads end in bind, which resolves every child by ID and is the only caller of the private
 * constructor. A finished instance holds fixed references and never looks views up again, so
 * callers read the public fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class MoreSettingBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the exact view handed to bind, narrowed to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout moreSettingRlConvertType;

    @NonNull
    public final RelativeLayout moreSettingRlFullScreen;

    @NonNull
    public final RelativeLayout moreSettingRlVolume;

    @NonNull
    public final AppCompatSpinner moreSettingScConvertType;

    @NonNull
    public final SwitchCompat moreSettingScFullScreen;

    @NonNull
    public final SwitchCompat moreSettingScVolume;

    private MoreSettingBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout moreSettingRlConvertType,
            @NonNull RelativeLayout moreSettingRlFullScreen,
            @NonNull RelativeLayout moreSettingRlVolume,
            @NonNull AppCompatSpinner moreSettingScConvertType,
            @NonNull SwitchCompat moreSettingScFullScreen,
            @NonNull SwitchCompat moreSettingScVolume) {
        this.rootView = rootView;
        this.moreSettingRlConvertType = moreSettingRlConvertType;
        this.moreSettingRlFullScreen = moreSettingRlFullScreen;
        this.moreSettingRlVolume = moreSettingRlVolume;
        this.moreSettingScConvertType = moreSettingScConvertType;
        this.moreSettingScFullScreen = moreSettingScFullScreen;
        this.moreSettingScVolume = moreSettingScVolume;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed with attach set to false so LayoutInflater can build layout
        // params of the parent's type for the root. Attaching is done by hand afterwards, so bind
        // always receives the inflated root rather than the parent. When attachToParent is true,
        // parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_more_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreSettingBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one aborts with its resource name.
        int id;
        // The labeled block lets a failed lookup jump to the error path with id still holding the
        // ID that failed. For example, if only the volume row is absent, the first two lookups
        // succeed, id is R.id.more_setting_rl_volume at the break, and that name appears in the
        // exception.
        missingId: {
            id = R.id.more_setting_rl_convert_type;
            RelativeLayout moreSettingRlConvertType = ViewBindings.findChildViewById(rootView, id);
            if (moreSettingRlConvertType == null) {
                break missingId;
            }

            id = R.id.more_setting_rl_full_screen;
            RelativeLayout moreSettingRlFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (moreSettingRlFullScreen == null) {
                break missingId;
            }

            id = R.id.more_setting_rl_volume;
            RelativeLayout moreSettingRlVolume = ViewBindings.findChildViewById(rootView, id);
            if (moreSettingRlVolume == null) {
                break missingId;
            }

            id = R.id.more_setting_sc_convert_type;
            AppCompatSpinner moreSettingScConvertType = ViewBindings.findChildViewById(rootView, id);
            if (moreSettingScConvertType == null) {
                break missingId;
            }

            id = R.id.more_setting_sc_full_screen;
            SwitchCompat moreSettingScFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (moreSettingScFullScreen == null) {
                break missingId;
            }

            id = R.id.more_setting_sc_volume;
            SwitchCompat moreSettingScVolume = ViewBindings.findChildViewById(rootView, id);
            if (moreSettingScVolume == null) {
                break missingId;
            }

            // The root is cast only after all six children are found, so a root of another type
            // fails with ClassCastException rather than the missing-view message.
            return new MoreSettingBinding((LinearLayout) rootView, moreSettingRlConvertType,
                    moreSettingRlFullScreen, moreSettingRlVolume, moreSettingScConvertType,
                    moreSettingScFullScreen, moreSettingScVolume);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
