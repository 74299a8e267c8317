/*
 * Maps the personal-setting layout to fields that point at its views: a Button, a TextView, a
 * RelativeLayout row, two LinearLayout rows and a Space, under a LinearLayout root. Views come in
 * through inflate or bind, and inflate always ends by calling bind on the inflated root. bind must
 * find every child before the private constructor runs, so a built instance has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class PersonalSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bookCacheClearBtn;

    @NonNull
    public final TextView bookCacheValue;

    @NonNull
    public final RelativeLayout bookClearCache;

    @NonNull
    public final LinearLayout bookPrivacyPolicy;

    @NonNull
    public final LinearLayout bookTermsService;

    @NonNull
    public final Space spaceStatusBarHolder;

    /**
     * Only bind calls this, so every argument has already passed a null check. Arguments are
     * positional, and same-typed ones such as the two LinearLayout rows would be wired to the
     * wrong fields without a compile error if their order were swapped.
     */
    private PersonalSettingBinding(@NonNull LinearLayout rootView, @NonNull Button bookCacheClearBtn,
            @NonNull TextView bookCacheValue, @NonNull RelativeLayout bookClearCache,
            @NonNull LinearLayout bookPrivacyPolicy, @NonNull LinearLayout bookTermsService,
            @NonNull Space spaceStatusBarHolder) {
        this.rootView = rootView;
        this.bookCacheClearBtn = bookCacheClearBtn;
        this.bookCacheValue = bookCacheValue;
        this.bookClearCache = bookClearCache;
        this.bookPrivacyPolicy = bookPrivacyPolicy;
        this.bookTermsService = bookTermsService;
        this.spaceStatusBarHolder = spaceStatusBarHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach false, LayoutInflater returns the layout's own root and
        // cannot apply its layout_ attributes until a caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_personal_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalSettingBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one aborts with its resource name.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so when several views
            // are absent only the earliest one in this sequence is reported.
            id = R.id.book_cache_clear_btn;
            Button bookCacheClearBtn = ViewBindings.findChildViewById(rootView, id);
            if (bookCacheClearBtn == null) {
                break missingId;
            }

            id = R.id.book_cache_value;
            TextView bookCacheValue = ViewBindings.findChildViewById(rootView, id);
            if (bookCacheValue == null) {
                break missingId;
            }

            id = R.id.book_clear_cache;
            RelativeLayout bookClearCache = ViewBindings.findChildViewById(rootView, id);
            if (bookClearCache == null) {
                break missingId;
            }

            id = R.id.book_privacy_policy;
            LinearLayout bookPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (bookPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.book_terms_service;
            LinearLayout bookTermsService = ViewBindings.findChildViewById(rootView, id);
            if (bookTermsService == null) {
                break missingId;
            }

            id = R.id.space_status_bar_holder;
            Space spaceStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (spaceStatusBarHolder == null) {
                break missingId;
            }

            return new PersonalSettingBinding((LinearLayout) rootView, bookCacheClearBtn,
                    bookCacheValue, bookClearCache, bookPrivacyPolicy, bookTermsService,
                    spaceStatusBarHolder);
        }
        // Reached only through a break; getResourceName turns the int in id into its
        // package:type/name form, so the message names the layout ID rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
