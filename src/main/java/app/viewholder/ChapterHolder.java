/*
 * Binds one chapter row. It styles the title by whether the chapter is the adapter's selected one,
 * already read, or unread, and picks the status icon. Each bind sets color, typeface, selection
 * and icon visibility again, since a recycled row may still carry the previous chapter's styling.
 */
package app.viewholder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.ui.adapter.ChapterListAdapter;
import com.soltavan.rosymance.utils.CommonUtils;

import holder.ViewHolderBase;

public class ChapterHolder extends ViewHolderBase<BookChapter> {

    private TextView chapterTitle;
    private ImageView statusIcon;

    private ChapterListAdapter chapterAdapter;

    public ChapterHolder(ChapterListAdapter adapter) {
        this.chapterAdapter = adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_category;
    }

    @Override
    public void onBind(BookChapter value, int pos) {
        // Defaults are set first, and the branches below override them.
        chapterTitle.setSelected(false);
        chapterTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.nb_text_default));
        chapterTitle.setText(CommonUtils.nullToEmpty(value.getTitle()));

        // The selected position is read from the adapter at bind time, so rows must be rebound to
        // restyle after the selection changes.
        if (pos == chapterAdapter.getSelectedPosition()) {
            //正在看的章节
            chapterTitle.setTextColor(0xFFBB2649);
            chapterTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            chapterTitle.setSelected(true);
        } else if (value.isHaveRead()) {
            //看过的章节
            chapterTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            chapterTitle.setTextColor(0xFF999999);
        } else {
            //没有看过的章节
            chapterTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            chapterTitle.setTextColor(0xFF333333);
        }

        // The lock wins: a locked chapter that is also selected shows the lock icon, not the
        // reading flag.
        if (value.isLocked()) {
            //如果是锁定章节
            statusIcon.setImageResource(R.drawable.icon_suo);
            statusIcon.setVisibility(View.VISIBLE);
        } else if (pos == chapterAdapter.getSelectedPosition()) {
            //正在看的章节
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.ic_category_flag_reading);
        } else {
            // Hidden for chapters that are neither locked nor selected.
            statusIcon.setVisibility(View.GONE);
        }
    }

    public void onReset() {

    }


    @Override
    public void initView() {
        chapterTitle = (TextView) findView(R.id.category_tv_chapter);
        statusIcon = (ImageView) findView(R.id.category_status);
    }
}
