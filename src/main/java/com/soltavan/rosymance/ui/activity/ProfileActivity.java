/*
 * Shows a user's id, nickname and avatar and lets the user change the nickname. start() packs the
 * three values into the intent, initData reads them back (from a restore bundle when there is one,
 * else from the intent), and initView fills the views and wires the clicks. Saving sends the new
 * nickname through BookApiClient; on success the cached user in BookRepository takes the new
 * nickname and a UserInfoEvent is posted on RxBus, then the loading dialog closes and a toast
 * reports the result. userName keeps the launch name and decides whether a save needs a request at
 * all.
 */
package com.soltavan.rosymance.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.RxBus;
import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.ui.base.BaseActivity;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.RxUtils;
import com.soltavan.rosymance.utils.ToastUtils2;
import com.soltavan.rosymance.widget.RoundTransform;

import app.book.repository.BookApiClient;
import app.ui.binding.ProfileBinding;

import event.UserInfoEvent;

import repository.BookRepository;

public class ProfileActivity extends BaseActivity {
    /**
     * Created in getLayoutView; every view access below goes through it, so it is null until then.
     */
    private ProfileBinding binding;

    private String userId;
    /**
     * Name the screen opened with; it is not updated after a save.
     */
    private String userName;
    private String userAvatar;

    /**
     * Side-effect for a successful update: copies only the returned nickname onto the cached user
     * from BookRepository, saves it and posts the updated model. With null data nothing is cached
     * or posted.
     */
    private static void onUserInfoSuccess(ApiResponse<UserInfoModel> response) throws Exception {
        DebugLog.logInfoWithTag("java_bing", "updateUserInfoBean doOnSuccess.");

        UserInfoModel userInfoModel = response.getData();

        if (userInfoModel != null) {
            UserInfoModel userModel = BookRepository.getInstance().getUserInfo();
            userModel.setNickName(userInfoModel.getNickName());

            BookRepository.getInstance().saveUserInfo(userModel);

            RxBus.getInstance().post(1, new UserInfoEvent(userModel));
        }
    }

    /**
     * Runs before the subscriber's error callback, so onSaveError still follows with the failure
     * toast.
     */
    private void onUserInfoError(Throwable throwable) throws Exception {
        DebugLog.logInfo("java_bing", "updateUserInfoBean doOnError.");

        dismissLoading();
    }

    private void onSaveSuccess(ApiResponse<UserInfoModel> response) throws Exception {
        dismissLoading();
        ToastUtils2.showToast(getString(R.string.book_personal_save_successfully));
    }

    /**
     * Closes the loading dialog opened in onSaveClick, logs the failure and reports it.
     */
    private void onSaveError(Throwable throwable) throws Exception {
        dismissLoading();

        DebugLogger.logError(throwable);

        ToastUtils2.showToast(getString(R.string.book_personal_save_failure));
    }

    /**
     * Validates the edited nickname and calls the API only when it differs from the launch name.
     * Example: opened as "Ann", text "Ann" gives the success toast with no request; "Bea" hides
     * the keyboard, shows the loading dialog and sends "Bea"; empty text refocuses the field,
     * opens the keyboard and asks for a nickname.
     */
    private void onSaveClick(View v) {
        String nickname = binding.bookPersonalNicknameEdit.getText().toString();

        if (CommonUtils.isNullOrEmpty(nickname)) {
            binding.bookPersonalNicknameEdit.requestFocus();
            //弹出显示键盘
            KeyboardUtils.showSoftInput(binding.bookPersonalNicknameEdit);

            ToastUtils2.showToast(CommonUtils.getStringById(R.string.book_personal_input_nickname));

            return;
        }

        if (!nickname.equals(userName)) {
            KeyboardUtils.hideSoftInput(binding.bookPersonalNicknameEdit);
            showDialog();
            // Registered through addDisposable; doOnSuccess updates the cache before onSaveSuccess
            // runs, and an error passes through onUserInfoError and then onSaveError.
            addDisposable(BookApiClient.getInstance()
                    .updateUserInfoBean(nickname)
                    .doOnSuccess(ProfileActivity::onUserInfoSuccess)
                    .doOnError(this::onUserInfoError)
                    .compose(RxUtils::applyIoToMainSchedulers)
                    .subscribe(this::onSaveSuccess, this::onSaveError));

            // Runs right after subscribing, not after the response arrives.
            binding.bookPersonalNicknameEdit.clearFocus();
        } else {
            ToastUtils2.showToast(getString(R.string.book_personal_save_successfully));
        }
    }

    /**
     * Makes the field focusable by touch and focuses it, so tapping the nickname starts editing.
     */
    private void onNicknameClick(View v) {
        binding.bookPersonalNicknameEdit.setFocusable(true);
        binding.bookPersonalNicknameEdit.setFocusableInTouchMode(true);
        binding.bookPersonalNicknameEdit.requestFocus();
    }

    private void onCopyClick(View v) {
        // Nothing is copied when the id is empty or "0".
        if (TextUtils.isEmpty(userId) || userId.equals("0")) return;

        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        cmb.setPrimaryClip(ClipData.newPlainText(null, userId));

        ToastUtils2.showToast("Copied successfully.");
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The extra keys here must match the ones initData reads.
     */
    public static void start(Context context, String userId, String userName, String userAvatar) {
        Intent intent = new Intent(context, ProfileActivity.class);

        intent.putExtra("extra_user_id", userId);
        intent.putExtra("extra_user_name", userName);
        intent.putExtra("extra_user_avatar", userAvatar);

        context.startActivity(intent);
    }

    @Override
    protected View getLayoutView() {
        binding = ProfileBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // On restore the bundle value wins; getString's default falls back to the intent extra
        // when the bundle lacks the key.
        if (savedInstanceState != null)
            userId = savedInstanceState.getString("extra_user_id", getIntent().getStringExtra("extra_user_id"));
        else
            userId = getIntent().getStringExtra("extra_user_id");

        if (savedInstanceState != null)
            userName = savedInstanceState.getString("extra_user_name", getIntent().getStringExtra("extra_user_name"));
        else
            userName = getIntent().getStringExtra("extra_user_name");

        if (savedInstanceState != null)
            userAvatar = savedInstanceState.getString("extra_user_avatar", getIntent().getStringExtra("extra_user_avatar"));
        else
            userAvatar = getIntent().getStringExtra("extra_user_avatar");
    }

    @Override
    protected void initView() {
        super.initView();

        // Sizes the spacer to the status bar so the content starts below it.
        binding.spaceStatusBarHolder.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);

        findViewById(R.id.toolbar_back).setOnClickListener(this::onBackClick);

        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.book_personal_edit_profile));
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        binding.toolbar.rightText.setText(getString(R.string.book_personal_save));
        binding.toolbar.rightText.setVisibility(View.VISIBLE);
        binding.toolbar.rightText.setTextSize(14F);
        binding.toolbar.rightText.setTextColor(getResources().getColor(R.color.nb_read_detail_start_reading));
        binding.toolbar.rightText.setOnClickListener(this::onSaveClick);

        binding.bookPersonalNicknameEdit.setText(userName);
        binding.bookPersonalNicknameEdit.setOnClickListener(this::onNicknameClick);

        // The avatar loads only when a URL was given; a gray color shows while loading and on
        // failure, and RoundTransform is applied to the image.
        if (!TextUtils.isEmpty(userAvatar)) {
            Glide.with(this)
                    .load(userAvatar)
                    .placeholder(R.color.common_gray)
                    .error(R.color.common_gray)
                    .transform(new RoundTransform(this))
                    .into(binding.bookPersonalCoverImg);
        }

        binding.bookPersonalIdText.setText(userId);
        binding.bookPersonalIdCopy.setOnClickListener(this::onCopyClick);
    }
}
