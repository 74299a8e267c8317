/*
 * Gives typed fields for every view of the read-setting dialog layout: ImageViews, TextViews,
 * LinearLayouts, three CheckBoxes, five RadioButtons, a RadioGroup, a RecyclerView and a SeekBar.
 * inflate creates the layout and calls bind, which resolves each child by ID in a fixed order and
 * then builds the instance through the private constructor. One field, readSettingLlContainer, is
 * not looked up at all: it is the root view itself, so it and rootView refer to the same object.
 * Any child that cannot be found aborts binding with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class ReadSettingDialogBinding implements ViewBinding {
    /**
     * Same object as readSettingLlContainer; kept private and exposed through getRoot as a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgSpaceMinus;

    @NonNull
    public final ImageView imgSpacePlus;

    @NonNull
    public final CheckBox readSettingCbBrightnessAuto;

    @NonNull
    public final CheckBox readSettingCbFontDefault;

    @NonNull
    public final CheckBox readSettingCbSpaceDefault;

    @NonNull
    public final ImageView readSettingIvBrightnessMinus;

    @NonNull
    public final ImageView readSettingIvBrightnessPlus;

    /**
     * Not a child view: bind assigns the root here, so changes made through this field, such as
     * adding views or setting padding, act on the dialog's root.
     */
    @NonNull
    public final LinearLayout readSettingLlContainer;

    @NonNull
    public final RadioButton readSettingRbCover;

    @NonNull
    public final RadioButton readSettingRbNone;

    @NonNull
    public final RadioButton readSettingRbScroll;

    @NonNull
    public final RadioButton readSettingRbSimulation;

    @NonNull
    public final RadioButton readSettingRbSlide;

    @NonNull
    public final RadioGroup readSettingRgPageMode;

    @NonNull
    public final RecyclerView readSettingRvBg;

    @NonNull
    public final SeekBar readSettingSbBrightness;

    @NonNull
    public final TextView readSettingTvFont;

    @NonNull
    public final TextView readSettingTvFontMinus;

    @NonNull
    public final TextView readSettingTvFontPlus;

    @NonNull
    public final TextView readSettingTvMore;

    @NonNull
    public final LinearLayout spaceMinus;

    @NonNull
    public final TextView spaceMinusTv;

    @NonNull
    public final LinearLayout spacePlus;

    @NonNull
    public final TextView spacePlusTv;

    @NonNull
    public final TextView tvSpace;

    /**
     * Takes twenty-six arguments in a positional order matching the fields. Many neighbours share
     * a type, such as the five RadioButtons or the run of TextViews, so a reordered argument still
     * compiles and silently wires the wrong view to a field. Only bind calls it, after every
     * lookup has succeeded.
     */
    private ReadSettingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSpaceMinus,
            @NonNull ImageView imgSpacePlus, @NonNull CheckBox readSettingCbBrightnessAuto,
            @NonNull CheckBox readSettingCbFontDefault,
            @NonNull CheckBox readSettingCbSpaceDefault,
            @NonNull ImageView readSettingIvBrightnessMinus,
            @NonNull ImageView readSettingIvBrightnessPlus,
            @NonNull LinearLayout readSettingLlContainer,
            @NonNull RadioButton readSettingRbCover, @NonNull RadioButton readSettingRbNone,
            @NonNull RadioButton readSettingRbScroll, @NonNull RadioButton readSettingRbSimulation,
            @NonNull RadioButton readSettingRbSlide, @NonNull RadioGroup readSettingRgPageMode,
            @NonNull RecyclerView readSettingRvBg, @NonNull SeekBar readSettingSbBrightness,
            @NonNull TextView readSettingTvFont, @NonNull TextView readSettingTvFontMinus,
            @NonNull TextView readSettingTvFontPlus, @NonNull TextView readSettingTvMore,
            @NonNull LinearLayout spaceMinus, @NonNull TextView spaceMinusTv,
            @NonNull LinearLayout spacePlus, @NonNull TextView spacePlusTv,
            @NonNull TextView tvSpace) {
        this.rootView = rootView;
        this.imgSpaceMinus = imgSpaceMinus;
        this.imgSpacePlus = imgSpacePlus;
        this.readSettingCbBrightnessAuto = readSettingCbBrightnessAuto;
        this.readSettingCbFontDefault = readSettingCbFontDefault;
        this.readSettingCbSpaceDefault = readSettingCbSpaceDefault;
        this.readSettingIvBrightnessMinus = readSettingIvBrightnessMinus;
        this.readSettingIvBrightnessPlus = readSettingIvBrightnessPlus;
        this.readSettingLlContainer = readSettingLlContainer;
        this.readSettingRbCover = readSettingRbCover;
        this.readSettingRbNone = readSettingRbNone;
        this.readSettingRbScroll = readSettingRbScroll;
        this.readSettingRbSimulation = readSettingRbSimulation;
        this.readSettingRbSlide = readSettingRbSlide;
        this.readSettingRgPageMode = readSettingRgPageMode;
        this.readSettingRvBg = readSettingRvBg;
        this.readSettingSbBrightness = readSettingSbBrightness;
        this.readSettingTvFont = readSettingTvFont;
        this.readSettingTvFontMinus = readSettingTvFontMinus;
        this.readSettingTvFontPlus = readSettingTvFontPlus;
        this.readSettingTvMore = readSettingTvMore;
        this.spaceMinus = spaceMinus;
        this.spaceMinusTv = spaceMinusTv;
        this.spacePlus = spacePlus;
        this.spacePlusTv = spacePlusTv;
        this.tvSpace = tvSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so LayoutInflater cannot turn the root's layout_ attributes into layout
        // params; the three-argument overload with a parent supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false in this call. When attachToParent is true the root is added to
        // parent afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_read_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, not parent, so lookups never reach views that belong to
        // parent's other children.
        return bind(root);
    }

    @NonNull
    public static ReadSettingDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one aborts with its resource name.
        int id;
        // id is reassigned before every lookup and read only after a break, so it always names the
        // lookup that just failed. The order of lookups decides which ID is reported when several
        // are missing: with both tv_space and spacePlus absent, spacePlus is reported because it
        // is checked first.
        missingId: {
            id = R.id.img_space_minus;
            ImageView imgSpaceMinus = ViewBindings.findChildViewById(rootView, id);
            if (imgSpaceMinus == null) {
                break missingId;
            }

            id = R.id.img_space_plus;
            ImageView imgSpacePlus = ViewBindings.findChildViewById(rootView, id);
            if (imgSpacePlus == null) {
                break missingId;
            }

            id = R.id.read_setting_cb_brightness_auto;
            CheckBox readSettingCbBrightnessAuto = ViewBindings.findChildViewById(rootView, id);
            if (readSettingCbBrightnessAuto == null) {
                break missingId;
            }

            id = R.id.read_setting_cb_font_default;
            CheckBox readSettingCbFontDefault = ViewBindings.findChildViewById(rootView, id);
            if (readSettingCbFontDefault == null) {
                break missingId;
            }

            id = R.id.read_setting_cb_space_default;
            CheckBox readSettingCbSpaceDefault = ViewBindings.findChildViewById(rootView, id);
            if (readSettingCbSpaceDefault == null) {
                break missingId;
            }

            id = R.id.read_setting_iv_brightness_minus;
            ImageView readSettingIvBrightnessMinus = ViewBindings.findChildViewById(rootView, id);
            if (readSettingIvBrightnessMinus == null) {
                break missingId;
            }

            id = R.id.read_setting_iv_brightness_plus;
            ImageView readSettingIvBrightnessPlus = ViewBindings.findChildViewById(rootView, id);
            if (readSettingIvBrightnessPlus == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, never the root itself, so the
            // container whose ID sits on the root is taken by casting rootView. id is not updated
            // for this step, and a root of another type throws ClassCastException here, before the
            // remaining lookups run.
            LinearLayout readSettingLlContainer = (LinearLayout) rootView;

            id = R.id.read_setting_rb_cover;
            RadioButton readSettingRbCover = ViewBindings.findChildViewById(rootView, id);
            if (readSettingRbCover == null) {
                break missingId;
            }

            id = R.id.read_setting_rb_none;
            RadioButton readSettingRbNone = ViewBindings.findChildViewById(rootView, id);
            if (readSettingRbNone == null) {
                break missingId;
            }

            id = R.id.read_setting_rb_scroll;
            RadioButton readSettingRbScroll = ViewBindings.findChildViewById(rootView, id);
            if (readSettingRbScroll == null) {
                break missingId;
            }

            id = R.id.read_setting_rb_simulation;
            RadioButton readSettingRbSimulation = ViewBindings.findChildViewById(rootView, id);
            if (readSettingRbSimulation == null) {
                break missingId;
            }

            id = R.id.read_setting_rb_slide;
            RadioButton readSettingRbSlide = ViewBindings.findChildViewById(rootView, id);
            if (readSettingRbSlide == null) {
                break missingId;
            }

            id = R.id.read_setting_rg_page_mode;
            RadioGroup readSettingRgPageMode = ViewBindings.findChildViewById(rootView, id);
            if (readSettingRgPageMode == null) {
                break missingId;
            }

            id = R.id.read_setting_rv_bg;
            // Only the RecyclerView itself is bound; its adapter and layout manager are not set
            // here, and it shows no items until a caller supplies them.
            RecyclerView readSettingRvBg = ViewBindings.findChildViewById(rootView, id);
            if (readSettingRvBg == null) {
                break missingId;
            }

            id = R.id.read_setting_sb_brightness;
            SeekBar readSettingSbBrightness = ViewBindings.findChildViewById(rootView, id);
            if (readSettingSbBrightness == null) {
                break missingId;
            }

            id = R.id.read_setting_tv_font;
            TextView readSettingTvFont = ViewBindings.findChildViewById(rootView, id);
            if (readSettingTvFont == null) {
                break missingId;
            }

            id = R.id.read_setting_tv_font_minus;
            TextView readSettingTvFontMinus = ViewBindings.findChildViewById(rootView, id);
            if (readSettingTvFontMinus == null) {
                break missingId;
            }

            id = R.id.read_setting_tv_font_plus;
            TextView readSettingTvFontPlus = ViewBindings.findChildViewById(rootView, id);
            if (readSettingTvFontPlus == null) {
                break missingId;
            }

            id = R.id.read_setting_tv_more;
            TextView readSettingTvMore = ViewBindings.findChildViewById(rootView, id);
            if (readSettingTvMore == null) {
                break missingId;
            }

            // These four IDs are camelCase, unlike the snake_case IDs elsewhere in this layout;
            // each R.id name here has to match the XML exactly or the lookup returns null.
            id = R.id.spaceMinus;
            LinearLayout spaceMinus = ViewBindings.findChildViewById(rootView, id);
            if (spaceMinus == null) {
                break missingId;
            }

            id = R.id.spaceMinusTv;
            TextView spaceMinusTv = ViewBindings.findChildViewById(rootView, id);
            if (spaceMinusTv == null) {
                break missingId;
            }

            id = R.id.spacePlus;
            LinearLayout spacePlus = ViewBindings.findChildViewById(rootView, id);
            if (spacePlus == null) {
                break missingId;
            }

            id = R.id.spacePlusTv;
            TextView spacePlusTv = ViewBindings.findChildViewById(rootView, id);
            if (spacePlusTv == null) {
                break missingId;
            }

            id = R.id.tv_space;
            TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvSpace == null) {
                break missingId;
            }

            // The first argument and readSettingLlContainer are the same rootView object, cast
            // twice, so both fields hold one LinearLayout.
            return new ReadSettingDialogBinding((LinearLayout) rootView, imgSpaceMinus, imgSpacePlus,
                    readSettingCbBrightnessAuto, readSettingCbFontDefault, readSettingCbSpaceDefault,
                    readSettingIvBrightnessMinus, readSettingIvBrightnessPlus, readSettingLlContainer,
                    readSettingRbCover, readSettingRbNone, readSettingRbScroll, readSettingRbSimulation,
                    readSettingRbSlide, readSettingRgPageMode, readSettingRvBg, readSettingSbBrightness,
                    readSettingTvFont, readSettingTvFontMinus, readSettingTvFontPlus, readSettingTvMore,
                    spaceMinus, spaceMinusTv, spacePlus, spacePlusTv, tvSpace);
        }
        // Reached only through a break; getResourceName gives the full resource name of id, so the
        // message reads like the ID in the layout XML rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
