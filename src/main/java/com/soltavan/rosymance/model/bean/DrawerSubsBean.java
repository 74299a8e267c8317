/*
 * Subscription part of the drawer offer, holding a list of SubsProductBean whose first entry is
 * treated as the current one.
 */
package com.soltavan.rosymance.model.bean;

import com.blankj.utilcode.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description: (抽屉订阅数据)<br/>
 */
public class DrawerSubsBean implements Serializable {

    private ArrayList<SubsProductBean> subsProducts;

    /**
     * 获取抽屉订阅数据： 取第一个元素
     */
    public SubsProductBean getCurrentSubs() {
        // blankj CollectionUtils.isNotEmpty is false for both a null and an empty list, so either
        // case returns null and callers must check. A list of three returns index 0 only.
        if (CollectionUtils.isNotEmpty(subsProducts)) {
            return subsProducts.get(0);
        }
        return null;
    }

    public ArrayList<SubsProductBean> getSubsProducts() {
        return subsProducts;
    }

    public void setSubsProducts(ArrayList<SubsProductBean> subsProducts) {
        this.subsProducts = subsProducts;
    }
}
