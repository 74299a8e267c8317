/*
 * Holds the generated binding for one subscription page so the adapter can reach its views
 * directly.
 */
package com.soltavan.rosymance.ui.adapter

import com.soltavan.rosymance.model.bean.SubsProductBean
import com.zhpan.bannerview.BaseViewHolder
import app.ui.binding.RechargeCoinsBinding

class SubscribeViewHolder(val viewBinding: RechargeCoinsBinding) :
    BaseViewHolder<SubsProductBean>(viewBinding.root)
