/*
 * Binds one recommended book into a list row: loads its cover, highlights the row whose position
 * matches the fragment's selectIndex, labels it with a rank or a new badge, and records an
 * exposure entry in fragment.submitEvents keyed by book number. Clicking the cover hands off to
 * RecommendCoverClickListener, which changes selectIndex and rebinds every row, so the highlight
 * is decided again on each bind.
 */
package com.soltavan.rosymance.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.RecommendBookSubmitEventBean
import com.soltavan.rosymance.ui.dialog.ReadEndPageDialog
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible

class RecommendBookBinder(
    private val fragment: InsertPageFragment,
    private val adapter: BindingAdapter,
    private val helper: ReadEndPageDialog.SnapScrollListener
): Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model: BookModel= holder.getModel<BookModel>()
        val imgCover: ImageView = holder.findView<View>(R.id.img_cover) as ImageView

        // The gray colour is shown both while the image loads and when loading fails, and
        // centerCrop fills the ImageView.
        Glide.with(holder.context)
            .load(model.coverImageUrl)
            .placeholder(R.color.common_gray)
            .error(R.color.common_gray)
            .centerCrop()
            .into(imgCover)
        // A new listener is built on each bind, capturing this holder, model, adapter and scroll
        // helper.
        imgCover.setLimitClickListener(
            RecommendCoverClickListener(fragment, holder, adapter, model, helper)
        )
        val viewCover = holder.findView<View>(R.id.view_cover) as View
        val imgGray = holder.findView<View>(R.id.img_gray) as ImageView
        // The selected row shows view_cover and hides img_gray, and every other row does the
        // reverse, so only one row is highlighted while selectIndex is in range.
        if (fragment.selectIndex == holder.modelPosition) {
            viewCover.setVisible()
            imgGray.setGone()
        } else {
            viewCover.setGone()
            imgGray.setVisible()
        }

        val tvIndex = holder.findView<View>(R.id.tv_index) as TextView
        // A recommendType of 20 overrides the rank: such rows show the common_new string whatever
        // their position.
        if (model.recommendType == 20) {
            tvIndex.setBackgroundResource(R.drawable.bg_bk_recommend_new)
            tvIndex.text = fragment.getString(R.string.common_new)
        } else {
            // Ranks are 1-based and padded with spaces. Positions 0 to 2 each get their own
            // background, and later ones share bg_bk_recommend_4; e.g. position 7 shows " 8 ".
            when (holder.modelPosition) {
                0 -> {
                    tvIndex.setBackgroundResource(R.drawable.bg_bk_recommend_1)
                    tvIndex.text = " 1 "
                }

                1 -> {
                    tvIndex.setBackgroundResource(R.drawable.bg_bk_recommend_2)
                    tvIndex.text = " 2 "
                }

                2 -> {
                    tvIndex.setBackgroundResource(R.drawable.bg_bk_recommend_3)
                    tvIndex.text = " 3 "
                }

                else -> {
                    tvIndex.setBackgroundResource(R.drawable.bg_bk_recommend_4)
                    tvIndex.text = " ${holder.modelPosition + 1} "
                }
            }
        }
        // The entry is keyed by bookNo, so a later bind of the same book is stored under the same
        // key with its current position.
        val recommendBookSubmitEventBean = RecommendBookSubmitEventBean()
        recommendBookSubmitEventBean.bookid = model.bookNo
        recommendBookSubmitEventBean.position = holder.modelPosition
        // 获取曝光的item 数据并保存下来
        fragment.submitEvents.put(
            model.bookNo,
            recommendBookSubmitEventBean
        )
    }
}
