/*
 * Provides a settings screen for reading options held by PageStyleManager: a volume page-turn
 * switch, a full-screen switch and a spinner position. Values are copied from the manager into
 * fields in initData and applied to the widgets in initView and onCreate. Every change is written
 * back to the manager at once, and the fields keep tracking the current state.
 */
package com.soltavan.rosymance.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soltavan.rosymance.ui.base.BaseActivity;

import store.PageStyleManager;
import app.ui.binding.MoreSettingBinding;

public class MoreSettingActivity extends BaseActivity {

    private PageStyleManager settings;
    private MoreSettingBinding binding;
    private boolean optionOne;
    private boolean optionTwo;
    private int selectedPosition;

    @Override
    protected View getLayoutView() {
        binding = MoreSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.moreSettingRlVolume.setOnClickListener(this::toggleOptionOne);
        binding.moreSettingRlFullScreen.setOnClickListener(this::toggleOptionTwo);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        settings = PageStyleManager.getInstance();
        optionOne = settings.isVolumeTurnPage();
        optionTwo = settings.isFullScreen();
        selectedPosition = settings.getSelectedPosition();
    }

    @Override
    protected void initView() {
        super.initView();
        restoreSwitchStates();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and selectedPosition are read right after super.onCreate, so both must already
        // be set by the time it returns.
        binding.moreSettingScConvertType.setSelection(selectedPosition);
        binding.moreSettingScConvertType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each pick is persisted straight away and mirrored in the field.
                settings.setSelectedPosition(position);
                selectedPosition = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * Puts the switches in line with the flags loaded in initData.
     */
    private void restoreSwitchStates() {
        binding.moreSettingScVolume.setChecked(optionOne);
        binding.moreSettingScFullScreen.setChecked(optionTwo);
    }

    /**
     * Tapping the row flips the flag (true becomes false, for example), then updates the switch
     * and persists the new value; toggleOptionTwo does the same for full screen.
     */
    private void toggleOptionOne(View view) {
        if (optionOne) {
            optionOne = false;
        } else {
            optionOne = true;
        }
        binding.moreSettingScVolume.setChecked(optionOne);
        settings.setVolumeTurnPage(optionOne);
    }

    private void toggleOptionTwo(View view) {
        if (optionTwo) {
            optionTwo = false;
        } else {
            optionTwo = true;
        }
        binding.moreSettingScFullScreen.setChecked(optionTwo);
        settings.setFullScreen(optionTwo);
    }
}
