/*
 * Bottom-panel reader settings dialog that edits brightness, font size, paragraph spacing,
 * page-turn mode and background style, and applies each change straight to the PageLoader.
 * onCreate inflates the binding and pins the window to the bottom. It then takes a snapshot of
 * stored values from the PageStyleManager singleton, pushes them into the views and only then
 * attaches listeners, so the initial setProgress and setChecked calls run no handlers. Brightness
 * changes are written back to the manager here; font, spacing and mode go only to the loader.
 * Style picks also post a colour message through the ReadColorViewModel and may tell the listener
 * that night mode was turned off.
 */
package com.soltavan.rosymance.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.bean.ReadChangeColorMsg;
import com.soltavan.rosymance.ui.activity.MoreSettingActivity;
import com.soltavan.rosymance.ui.adapter.ThemeAdapter;
import com.soltavan.rosymance.ui.viewmodel.ReadColorViewModel;
import com.soltavan.rosymance.utils.BrightnessUtils;
import com.soltavan.rosymance.utils.DimenUtils;
import com.soltavan.rosymance.widget.page.PageLoader;
import com.soltavan.rosymance.widget.page.PageMode;
import com.soltavan.rosymance.widget.page.PageStyle;

import java.util.Arrays;
import java.util.List;

import app.ui.binding.ReadSettingDialogBinding;

import store.PageStyleManager;

public class ReadSettingDialog extends Dialog {
    private Activity activity;
    private ReadSettingDialogBinding binding;
    private ReadSettingListener listener;
    /**
     * Snapshot filled by loadSettings and read by refreshViews, updatePageModeCheck and
     * initColorList. The handlers later work from the widgets' current values, so these fields are
     * not updated after onCreate.
     */
    private boolean autoBrightness;
    private int brightness;
    private int fontSize;
    private int paragraphSpacing;
    private boolean useDefaultFontSize;
    private PageMode pageMode;
    private PageStyle pageStyle;
    private ReadColorViewModel viewModel;
    private PageLoader pageLoader;
    private PageStyleManager settingManager;
    private ThemeAdapter colorAdapter;

    /**
     * The activity is passed to BrightnessUtils and used to start the more-settings screen for a
     * result. The loader and view model receive the changes made in this dialog.
     */
    public ReadSettingDialog(@NonNull Activity activity, PageLoader pageLoader, ReadColorViewModel viewModel) {
        super(activity, R.style.ReadSettingDialog);

        this.activity = activity;
        this.pageLoader = pageLoader;
        this.viewModel = viewModel;
    }

    /**
     * Reads the current value back from the label, steps it down by 2, and disables the minus
     * button, its label and its icon once the result reaches 14 or lower. For example, 16 becomes
     * 14 and minus is disabled. The plus controls are re-enabled unconditionally, since a decrease
     * moves away from the upper limit. The label text is the only state, so it must stay a plain
     * integer for parseInt.
     */
    private void decreaseParagraphSpacing(View view) {
        int spacing = Integer.parseInt(binding.tvSpace.getText().toString()) - 2;
        // 修改标志位
        if (spacing <= 14) {
            binding.spaceMinus.setEnabled(false);
            binding.spaceMinusTv.setEnabled(false);

            binding.imgSpaceMinus.setImageResource(R.drawable.ic_space_disable);
        } else {
            binding.spaceMinus.setEnabled(true);
            binding.spaceMinusTv.setEnabled(true);

            binding.imgSpaceMinus.setImageResource(R.drawable.ic_space);
        }
        binding.spacePlus.setEnabled(true);
        binding.spacePlusTv.setEnabled(true);

        binding.imgSpacePlus.setImageResource(R.drawable.ic_space);

        // 文字内容的改变
        binding.tvSpace.setText(String.valueOf(spacing));
        // The loader gets the new spacing in the same units shown on screen. PageStyleManager is
        // not written to here.
        pageLoader.setTextSpacing(spacing);
    }

    /**
     * Mirror of decreaseParagraphSpacing: adds 2 and disables the plus controls at 30 or more,
     * while re-enabling minus unconditionally. For example, 28 becomes 30 and plus is disabled.
     */
    private void increaseParagraphSpacing(View view) {
        int spacing = Integer.parseInt(binding.tvSpace.getText().toString()) + 2;
        // 修改标志位
        if (spacing >= 30) {
            binding.spacePlus.setEnabled(false);
            binding.spacePlusTv.setEnabled(false);
            binding.imgSpacePlus.setImageResource(R.drawable.ic_space_disable);
        } else {
            binding.spacePlus.setEnabled(true);
            binding.spacePlusTv.setEnabled(true);
            binding.imgSpacePlus.setImageResource(R.drawable.ic_space);
        }
        binding.spaceMinus.setEnabled(true);
        binding.spaceMinusTv.setEnabled(true);

        binding.imgSpaceMinus.setImageResource(R.drawable.ic_space);

        // 文字内容的改变
        binding.tvSpace.setText(String.valueOf(spacing));
        pageLoader.setTextSpacing(spacing);
    }

    /**
     * 翻页方式改变事件
     */
    private void onPageModeSelected(RadioGroup group, int checkedId) {
        // Maps the checked radio button to a PageMode; an unrecognised id falls back to
        // SIMULATION. The case labels need the ids to be compile-time constants.
        PageMode pageMode;
        switch (checkedId) {
            case R.id.read_setting_rb_simulation:
                pageMode = PageMode.SIMULATION;
                break;
            case R.id.read_setting_rb_cover:
                pageMode = PageMode.COVER;
                break;
            case R.id.read_setting_rb_slide:
                pageMode = PageMode.SLIDE;
                break;
            case R.id.read_setting_rb_scroll:
                pageMode = PageMode.SCROLL;
                break;
            case R.id.read_setting_rb_none:
                pageMode = PageMode.NONE;
                break;
            default:
                pageMode = PageMode.SIMULATION;
        }
        // The mode takes effect in the loader at once; no stored setting is written here.
        pageLoader.setPageMode(pageMode);
    }

    /**
     * 页面风格选择事件
     */
    private void onPageStyleSelected(View view, int position) {
        // Picking a style while night mode is on turns night mode off in the loader and notifies
        // the listener, if one is set.
        if (PageStyleManager.getInstance().isNightMode()) {
            pageLoader.setNightMode(false);
            if (listener != null) {
                listener.onCloseNightMode();
            }
        }

        // The adapter position indexes PageStyle.values() directly, so the order of the five
        // drawables in initColorList must match the enum's declaration order. A position past the
        // end of the enum throws ArrayIndexOutOfBoundsException.
        PageStyle pageStyle = PageStyle.values()[position];
        pageLoader.setPageStyle(pageStyle);

        // The chosen colours and the position are published through the view model for its
        // observers.
        ReadChangeColorMsg colorMsg = new ReadChangeColorMsg();
        colorMsg.setBgColor(pageStyle.getBgColor());
        colorMsg.setTxtColor(pageStyle.getFontColor());
        colorMsg.setPosition(position);
        viewModel.postReadColorChange(colorMsg);
    }

    /**
     * Builds five background swatches from colour resources and marks the stored style as
     * selected. refreshViews calls this, so colorAdapter exists before bindListeners attaches its
     * click listener; reversing that order would hit a null adapter.
     */
    private void initColorList() {
        List<Drawable> colors = Arrays.asList(loadDrawable(R.color.nb_read_bg_1),
                loadDrawable(R.color.nb_read_bg_2),
                loadDrawable(R.color.nb_read_bg_3),
                loadDrawable(R.color.nb_read_bg_4),
                loadDrawable(R.color.nb_read_bg_5));

        colorAdapter = new ThemeAdapter();
        // Five columns match the five swatches, so they sit in a single row.
        binding.readSettingRvBg.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.readSettingRvBg.setAdapter(colorAdapter);

        // 设置数据并更新选中状态
        colorAdapter.refreshItems(colors);
        colorAdapter.setPageStyle(pageStyle);
    }

    /**
     * 初始化屏幕参数
     */
    private void initWindow() {
        // Full width, wrap-content height and bottom gravity make the dialog sit as a panel along
        // the bottom edge.
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);
    }

    /**
     * 读取颜色资源对应的Drawable
     */
    private Drawable loadDrawable(int color) {
        return ContextCompat.getDrawable(getContext(), color);
    }

    /**
     * 各种监听事件
     */
    private void bindListeners() {
        // 亮度缩小
        binding.readSettingIvBrightnessMinus.setOnClickListener(this::decreaseBrightness);
        // 亮度放大
        binding.readSettingIvBrightnessPlus.setOnClickListener(this::increaseBrightness);
        // 设置SeekBar
        binding.readSettingSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Applies brightness on every progress change, including setProgress calls from the
            // minus and plus buttons, because fromUser is not checked. The value is stored only
            // when a drag ends.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                BrightnessUtils.setBrightness(activity, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // A manual drag switches auto brightness off. Unchecking fires
            // onAutoBrightnessChanged, which reapplies the seek bar value and stores auto as
            // false.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (binding.readSettingCbBrightnessAuto.isChecked()) {
                    binding.readSettingCbBrightnessAuto.setChecked(false);
                }
                // 存储进度
                PageStyleManager.getInstance().setBrightness(progress);
            }
        });
        // 亮度自动调节
        binding.readSettingCbBrightnessAuto.setOnCheckedChangeListener(this::onAutoBrightnessChanged);
        // 字符大小减小
        binding.readSettingTvFontMinus.setOnClickListener(this::decreaseFontSize);
        // 字体大小增大
        binding.readSettingTvFontPlus.setOnClickListener(this::increaseFontSize);
        // 字体大小默认
        binding.readSettingCbFontDefault.setOnCheckedChangeListener(this::onDefaultFontChanged);
        // 行间距减小
        binding.spaceMinus.setOnClickListener(this::decreaseParagraphSpacing);
        // 行间距增大
        binding.spacePlus.setOnClickListener(this::increaseParagraphSpacing);
        // 翻页方式选择
        binding.readSettingRgPageMode.setOnCheckedChangeListener(this::onPageModeSelected);
        // 页面风格选择
        colorAdapter.setOnItemClickListener(this::onPageStyleSelected);
        // 更多设置
        binding.readSettingTvMore.setOnClickListener(this::openMoreSettings);
    }

    /**
     * 初始化参数
     */
    private void loadSettings() {
        // Must run before refreshViews, which reads every field set here.
        settingManager = PageStyleManager.getInstance();
        autoBrightness = settingManager.isAutoBrightness();
        brightness = settingManager.getBrightness();
        fontSize = settingManager.getTextSize();
        paragraphSpacing = settingManager.getTextSpacing();
        useDefaultFontSize = settingManager.isDefaultTextSize();
        pageMode = settingManager.getPageMode();
        pageStyle = settingManager.getPageStyle();
    }

    /**
     * 翻页模式选中
     */
    private void updatePageModeCheck() {
        // The buttons are checked before bindListeners runs, so onPageModeSelected is not
        // triggered. A null pageMode would make this switch throw a NullPointerException.
        switch (pageMode) {
            case SIMULATION:
                binding.readSettingRbSimulation.setChecked(true);
                break;
            case COVER:
                binding.readSettingRbCover.setChecked(true);
                break;
            case SLIDE:
                binding.readSettingRbSlide.setChecked(true);
                break;
            case NONE:
                binding.readSettingRbNone.setChecked(true);
                break;
            case SCROLL:
                binding.readSettingRbScroll.setChecked(true);
                break;
        }
    }

    /**
     * 根据当前参数刷新界面
     */
    private void refreshViews() {
        // 设置初始进度
        binding.readSettingSbBrightness.setProgress(brightness);

        // 初始化字体大小
        binding.readSettingTvFont.setText(String.valueOf(fontSize));
        // The enable states follow the same 14 to 30 limits the font handlers use: at 30 or more
        // only minus is active, and at 14 or less only plus is.
        if (fontSize >= 30) {
            binding.readSettingTvFontMinus.setEnabled(true);
            binding.readSettingTvFontPlus.setEnabled(false);
        } else if (fontSize <= 14) {
            binding.readSettingTvFontMinus.setEnabled(false);
            binding.readSettingTvFontPlus.setEnabled(true);
        } else {
            binding.readSettingTvFontMinus.setEnabled(true);
            binding.readSettingTvFontPlus.setEnabled(true);
        }
        // 初始化行间距
        binding.tvSpace.setText(String.valueOf(paragraphSpacing));
        // Spacing uses the same limits. As in the spacing handlers, the buttons, their labels and
        // their icons are all toggled.
        if (paragraphSpacing >= 30) {
            binding.spaceMinus.setEnabled(true);
            binding.spacePlus.setEnabled(false);

            binding.spaceMinusTv.setEnabled(true);
            binding.spacePlusTv.setEnabled(false);

            binding.imgSpaceMinus.setImageResource(R.drawable.ic_space);
            binding.imgSpacePlus.setImageResource(R.drawable.ic_space_disable);
        } else if (paragraphSpacing <= 14) {
            binding.spaceMinus.setEnabled(false);
            binding.spacePlus.setEnabled(true);

            binding.spaceMinusTv.setEnabled(false);
            binding.spacePlusTv.setEnabled(true);

            binding.imgSpaceMinus.setImageResource(R.drawable.ic_space_disable);
            binding.imgSpacePlus.setImageResource(R.drawable.ic_space);
        } else {
            binding.spaceMinus.setEnabled(true);
            binding.spacePlus.setEnabled(true);

            binding.spaceMinusTv.setEnabled(true);
            binding.spacePlusTv.setEnabled(true);

            binding.imgSpaceMinus.setImageResource(R.drawable.ic_space);
            binding.imgSpacePlus.setImageResource(R.drawable.ic_space);
        }
        // 初始化亮度自动调节
        binding.readSettingCbBrightnessAuto.setChecked(autoBrightness);

        // 初始化默认字体
        binding.readSettingCbFontDefault.setChecked(useDefaultFontSize);
        // These checks, like the check boxes above, are set before any listener is attached, so
        // the saved state is shown without being reapplied.
        updatePageModeCheck();
        // 初始化背景
        initColorList();
    }

    /**
     * 减小亮度
     */
    private void decreaseBrightness(View view) {
        // Any manual step cancels auto brightness first. Its change handler then reapplies the
        // current seek bar value before the step below.
        if (binding.readSettingCbBrightnessAuto.isChecked()) {
            binding.readSettingCbBrightnessAuto.setChecked(false);
        }
        int progress = binding.readSettingSbBrightness.getProgress();
        // Stepping below 0 returns early and changes nothing. For example, progress 0 becomes -1
        // and the method returns.
        if (--progress < 0) {
            return;
        }
        // setProgress also fires onProgressChanged, which applies the same level; the direct call
        // and the store then follow.
        binding.readSettingSbBrightness.setProgress(progress);
        BrightnessUtils.setBrightness(activity, progress);
        PageStyleManager.getInstance().setBrightness(progress);
    }

    /**
     * 放大屏幕亮度
     */
    private void increaseBrightness(View view) {
        if (binding.readSettingCbBrightnessAuto.isChecked()) {
            binding.readSettingCbBrightnessAuto.setChecked(false);
        }

        int progress = binding.readSettingSbBrightness.getProgress();
        // The upper bound comes from the seek bar's own max, not a fixed number. For example, if
        // max were 100, progress 100 steps to 101 and the method returns.
        if (++progress > binding.readSettingSbBrightness.getMax()) {
            return;
        }
        binding.readSettingSbBrightness.setProgress(progress);

        BrightnessUtils.setBrightness(activity, progress);
        PageStyleManager.getInstance().setBrightness(progress);
    }

    /**
     * 跳转到更多设置界面
     */
    private void openMoreSettings(View view) {
        // The result goes to the host activity with request code 1, and the dialog closes right
        // after starting it.
        Intent intent = new Intent(getContext(), MoreSettingActivity.class);
        activity.startActivityForResult(intent, 1);
        dismiss();
    }

    /**
     * 自动调整亮度
     */
    private void onAutoBrightnessChanged(CompoundButton view, boolean checked) {
        // Checking applies the screen brightness read through BrightnessUtils; unchecking restores
        // the seek bar value. Either way the choice is stored, and the seek bar position is left
        // as it was.
        if (checked) {
            BrightnessUtils.setBrightness(activity, BrightnessUtils.getScreenBrightness(activity));
        } else {
            BrightnessUtils.setBrightness(activity, binding.readSettingSbBrightness.getProgress());
        }
        PageStyleManager.getInstance().setAutoBrightness(checked);
    }

    /**
     * 减小字体大小
     */
    private void decreaseFontSize(View view) {
        // A manual step clears the default-size box; its handler acts only when checked, so
        // clearing it changes nothing else. The size is read from the label, reduced by 2 and
        // converted to pixels for the loader. For example, 18 becomes 16, which is passed through
        // DimenUtils.spToPx. At 14 or less minus is disabled. The new size is not written to
        // PageStyleManager here.
        if (binding.readSettingCbFontDefault.isChecked()) {
            binding.readSettingCbFontDefault.setChecked(false);
        }
        int fontSize = Integer.parseInt(binding.readSettingTvFont.getText().toString()) - 2;
        if (fontSize <= 14) {
            binding.readSettingTvFontMinus.setEnabled(false);
        } else {
            binding.readSettingTvFontMinus.setEnabled(true);
        }
        binding.readSettingTvFontPlus.setEnabled(true);

        binding.readSettingTvFont.setText(String.valueOf(fontSize));
        pageLoader.setTextSize(DimenUtils.spToPx(fontSize));
    }

    /**
     * 增大字体大小
     */
    private void increaseFontSize(View view) {
        // Mirror of decreaseFontSize: adds 2, disables plus at 30 or more and re-enables minus.
        // For example, 28 becomes 30 and plus is disabled.
        if (binding.readSettingCbFontDefault.isChecked()) {
            binding.readSettingCbFontDefault.setChecked(false);
        }
        int fontSize = Integer.parseInt(binding.readSettingTvFont.getText().toString()) + 2;
        if (fontSize >= 30) {
            binding.readSettingTvFontPlus.setEnabled(false);
        } else {
            binding.readSettingTvFontPlus.setEnabled(true);
        }
        binding.readSettingTvFontMinus.setEnabled(true);

        binding.readSettingTvFont.setText(String.valueOf(fontSize));
        pageLoader.setTextSize(DimenUtils.spToPx(fontSize));
    }

    /**
     * 监听是否为默认字体
     */
    private void onDefaultFontChanged(CompoundButton view, boolean checked) {
        // Checking resets the label and the loader to 16 but leaves the plus and minus enable
        // states as they were. Unchecking does nothing.
        if (checked) {
            binding.readSettingTvFont.setText(String.valueOf(16));
            pageLoader.setTextSize(DimenUtils.spToPx(16));
        }
    }

    /**
     * 设置监听事件
     */
    public void setListener(ReadSettingListener listener) {
        // May be set at any time, since onPageStyleSelected checks for null before each use.
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding must exist before the window and views are touched, and
        // settings must be loaded before refreshViews reads them. Listeners come last so restoring
        // the saved state runs no handlers.
        super.onCreate(savedInstanceState);

        binding = ReadSettingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initWindow();
        loadSettings();
        refreshViews();
        bindListeners();
    }

    public boolean isAutoBrightnessChecked() {
        // Returns false before onCreate has inflated the binding, so it can be called on a dialog
        // that was never shown.
        if (binding == null || binding.readSettingCbBrightnessAuto == null) {
            return false;
        }
        return binding.readSettingCbBrightnessAuto.isChecked();
    }

    /**
     * Lets the host react when a style pick turns night mode off.
     */
    public interface ReadSettingListener {
        void onCloseNightMode();
    }
}
