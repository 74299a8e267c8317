/*
 * Shows a bottom-aligned drawer with up to two highlight excerpts from a book and reports
 * analytics when it is shown and when either button is tapped. setData stores the book id, the
 * current chapter and the highlights. setupListeners then wires the buttons and calls
 * sendExposeEvent, which fills the excerpt views. Each report goes to App.reportEvent as a JSON
 * Submit801To803EventBean (801 on display, 802 on continue, 803 on back) and to Firebase Analytics
 * with the same keys in a Bundle.
 */
package com.soltavan.rosymance.ui.dialog

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.PointPreviewBean
import com.soltavan.rosymance.model.bean.Submit801To803EventBean
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.JsonUtils
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import app.ui.binding.DialogReadHighlightsBinding

class ReadHighlightsDialog : BaseDialogFragment() {
    private lateinit var binding: DialogReadHighlightsBinding

    /**
     * This is the dialog's own list, filled by setData. While it is empty, no excerpts are shown
     * and no analytics are sent.
     */
    private var highlights: ArrayList<PointPreviewBean> = arrayListOf()
    private var bookId: String = ""
    private var chapterId: String = ""

    override fun createContentView(): View {
        binding = DialogReadHighlightsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupListeners() {
        binding.btnBack.setLimitClickListener {
            // Reporting is skipped when there are no highlights, because both the bean and the
            // bundle read highlights[0]. The confirm callback below still fires in either case.
            if (CollectionUtils.isNotEmpty(highlights)) {
                val bean = Submit801To803EventBean()
                bean.setBook_id(bookId)
                bean.setChapter_id(chapterId)
                bean.setChapter_id_1(highlights[0].chapterNo)
                if (highlights.size > 1) {
                    bean.setChapter_id_2(highlights[1].chapterNo)
                }
                App.getInstance().reportEvent(803, "", JsonUtils.toJson(bean))
                val bundle = Bundle().apply {
                    putString("book_id", bookId)
                    putString("chapter_id", chapterId)
                    putString("chapter_id_1", highlights[0].chapterNo)
                    if (highlights.size > 1) {
                        putString("chapter_id_2", highlights[1].chapterNo)
                    }
                }
                FirebaseAnalyticsUtils.logEventSafe("reader_highlight_drawer_back_click", bundle)
            }
            // Back passes code 101 to confirmListener. Unlike Continue, this handler does not
            // dismiss the dialog itself.
            confirmListener?.onConfirm(101, "")
        }

        binding.btnContinue.setLimitClickListener {
            if (CollectionUtils.isNotEmpty(highlights)) {
                val bean = Submit801To803EventBean()
                bean.setBook_id(bookId)
                bean.setChapter_id(chapterId)
                bean.setChapter_id_1(highlights[0].chapterNo)
                if (highlights.size > 1) {
                    bean.setChapter_id_2(highlights[1].chapterNo)
                }
                App.getInstance().reportEvent(802, "", JsonUtils.toJson(bean))
                val bundle = Bundle().apply {
                    putString("book_id", bookId)
                    putString("chapter_id", chapterId)
                    putString("chapter_id_1", highlights[0].chapterNo)
                    if (highlights.size > 1) {
                        putString("chapter_id_2", highlights[1].chapterNo)
                    }
                }
                FirebaseAnalyticsUtils.logEventSafe("reader_highlight_drawer_continue_reading_click", bundle)
            }
            // Continue always closes the dialog, whether or not there are highlights.
            dismiss()
        }
        sendExposeEvent()
    }

    private fun sendExposeEvent() {
        if (CollectionUtils.isNotEmpty(highlights)) {
            // Each excerpt is wrapped in ellipses, so the content "she smiled" becomes "...she
            // smiled...".
            binding.highlight1.text = "..." + highlights[0].wonderContent + "..."
            // With one highlight the second view is hidden, and with exactly two it is shown. With
            // more than two, its visibility stays as the layout set it, and only the first two
            // highlights are used.
            if (highlights.size == 1) {
                binding.tvHigh2.setGone()
            } else if (highlights.size == 2) {
                binding.tvHigh2.setVisible()
                binding.tvHigh2.text = "..." + highlights[1].wonderContent + "..."
            }

            val bean = Submit801To803EventBean()
            bean.setBook_id(bookId)
            bean.setChapter_id(chapterId)
            bean.setChapter_id_1(highlights[0].chapterNo)
            if (highlights.size > 1) {
                bean.setChapter_id_2(highlights[1].chapterNo)
            }
            App.getInstance().reportEvent(801, "", JsonUtils.toJson(bean))
            val bundle = Bundle().apply {
                putString("book_id", bookId)
                putString("chapter_id", chapterId)
                putString("chapter_id_1", highlights[0].chapterNo)
                if (highlights.size > 1) {
                    putString("chapter_id_2", highlights[1].chapterNo)
                }
            }
            FirebaseAnalyticsUtils.logEventSafe("reader_highlights_drawer_expose", bundle)

        }
    }

    override fun getThemeResId(): Int {
        return R.style.Bottom_Dialog
    }

    override fun isCompactLayout(): Boolean = true

    override fun isBottomAligned(): Boolean = true

    /**
     * The book and chapter ids are always replaced, but the highlights are replaced only when the
     * new list is non-empty, so passing an empty list keeps the earlier ones. The items are copied
     * into the dialog's own list. Call this before setupListeners, which reads these fields.
     */
    fun setData(mBookId: String, currentChapterNo: String, arrayList: ArrayList<PointPreviewBean>) {
        this.bookId = mBookId
        this.chapterId = currentChapterNo
        if (CollectionUtils.isNotEmpty(arrayList)) {
            this.highlights.clear()
            this.highlights.addAll(arrayList)
        }
    }
}
