/*
 * Holds a user's subscription summary together with a list of subscription products. When a status
 * field is 0 and the list has items, getHugeBonusStatus and getPremiumDiscountStatus scan the list
 * and write what they find back into the field. Reading those getters can therefore change the
 * object, and once a nonzero value is stored, later reads skip the scan.
 */
package com.soltavan.rosymance.model.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class UserSubsInfoDataBean implements Serializable {
    private int hugeBonusStatus;
    private int maxBonusRatio;
    private ArrayList<UserSubsInfoVo> personalCenterSubsProducts;
    private int premiumDiscountStatus;
    private int unlockDiscount;
    private String userNo;

    public int getHugeBonusStatus() {
        // Any nonzero stored value, such as 2, is returned unchanged, and
        // CollectionUtils.isNotEmpty treats a null or empty list as empty, so the scan is skipped.
        if (this.hugeBonusStatus == 0
                && CollectionUtils.isNotEmpty(this.personalCenterSubsProducts)
        ) {
            // 判断是否订阅了当前暴莓订阅,如果是多笔订阅只要一笔是已经订阅状态就可以使用
            Iterator it = this.personalCenterSubsProducts.iterator();
            while (it.hasNext()) {
                if (((UserSubsInfoVo) it.next()).getUserSubStatus() == 1) {
                    // With product statuses 0, 1, 0, the scan stops at the second item and the
                    // field becomes 1. With all statuses 0, the field stays 0 and the list is
                    // scanned again on the next call.
                    this.hugeBonusStatus = 1;
                    break;
                }
            }
        }
        return this.hugeBonusStatus;
    }

    public int getMaxBonusRatio() {
        return this.maxBonusRatio;
    }

    public ArrayList<UserSubsInfoVo> getPersonalCenterSubsProducts() {
        return this.personalCenterSubsProducts;
    }

    public int getPremiumDiscountStatus() {
        if (this.premiumDiscountStatus == 0
                && CollectionUtils.isNotEmpty(this.personalCenterSubsProducts)
        ) {
            Iterator it = this.personalCenterSubsProducts.iterator();
            while (it.hasNext()) {
                UserSubsInfoVo subsInfoVo = (UserSubsInfoVo) it.next();
                // TextUtils.equals accepts null, so a product with a null id never matches and
                // causes no exception.
                if (TextUtils.equals(subsInfoVo.getGoogleSubsNo(),"sub_19.99_es")) {
                    // Only the first matching product counts. Its status is copied even when it is
                    // 0, and in that case the field stays 0 and the next call scans again.
                    this.premiumDiscountStatus = subsInfoVo.getUserSubStatus();
                    break;
                }
            }
        }
        return this.premiumDiscountStatus;
    }

    public int getUnlockDiscount() {
        return this.unlockDiscount;
    }

    public String getUserNo() {
        return this.userNo;
    }

    public void setHugeBonusStatus(int hugeBonusStatus) {
        this.hugeBonusStatus = hugeBonusStatus;
    }

    public void setMaxBonusRatio(int maxBonusRatio) {
        this.maxBonusRatio = maxBonusRatio;
    }

    public void setPersonalCenterSubsProducts(ArrayList<UserSubsInfoVo> personalCenterSubsProducts) {
        this.personalCenterSubsProducts = personalCenterSubsProducts;
    }

    public void setPremiumDiscountStatus(int premiumDiscountStatus) {
        this.premiumDiscountStatus = premiumDiscountStatus;
    }

    public void setUnlockDiscount(int unlockDiscount) {
        this.unlockDiscount = unlockDiscount;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
