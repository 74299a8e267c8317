/*
 * Wraps a single int count of a user's available coins with a setter and a getter; the count is 0
 * until set.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class UserTotalAvailableCoinsVo implements Serializable {

    private int userAvailableCoins;

    public void setUserAvailableCoins(int userAvailableCoins) {
        this.userAvailableCoins = userAvailableCoins;
    }

    public int getUserAvailableCoins() {
        return this.userAvailableCoins;
    }
}
