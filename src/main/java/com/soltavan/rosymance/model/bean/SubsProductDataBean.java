/*
 * Serializable wrapper holding one list of SubsProductBean entries. The list is stored and
 * returned by reference and is null until set.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SubsProductDataBean implements Serializable {
    private ArrayList<SubsProductBean> subsProducts;

    public ArrayList<SubsProductBean> getSubsProducts() {
        return subsProducts;
    }
    public void setSubsProducts(ArrayList<SubsProductBean> subsProducts) {
        this.subsProducts = subsProducts;
    }
}
