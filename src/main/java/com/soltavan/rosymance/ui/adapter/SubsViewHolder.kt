/*
 * Wraps a page's BonusTaskItemBinding so SubsSlideAdapter.bindData can reach its views directly.
 */
package com.soltavan.rosymance.ui.adapter

import com.soltavan.rosymance.model.bean.SubsProductBean
import com.zhpan.bannerview.BaseViewHolder
import app.ui.binding.BonusTaskItemBinding

class SubsViewHolder(val viewBinding: BonusTaskItemBinding) :
    BaseViewHolder<SubsProductBean>(viewBinding.root)
