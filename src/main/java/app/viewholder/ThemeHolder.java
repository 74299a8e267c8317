/*
 * Shows one reading-background choice. onBind sets the drawable as the swatch and always resets to
 * the unchecked look. showChecked switches the same holder to the checked look, so it must be
 * called after onBind for the check to stay.
 */
package app.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.soltavan.rosymance.R;

import holder.ViewHolderBase;

public class ThemeHolder extends ViewHolderBase<Drawable> {

    private View bgView;

    private ImageView checkedIcon;

    private View coverView;

    public ThemeHolder() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_bg;
    }

    @Override
    public void onBind(Drawable value, int pos) {
        bgView.setBackground(value);

        // Reset here because a recycled holder may still show a previous check.
        checkedIcon.setVisibility(View.GONE);
        coverView.setBackgroundResource(R.drawable.shape_bg_read_setting_normal);
    }

    public void showChecked() {
        checkedIcon.setVisibility(View.VISIBLE);
        coverView.setBackgroundResource(R.drawable.shape_bg_read_setting_checked);
    }

    @Override
    public void initView() {
        bgView = findView(R.id.read_bg_view);
        checkedIcon = (ImageView) findView(R.id.read_bg_iv_checked);
        coverView = findView(R.id.view_cover);
    }
}
