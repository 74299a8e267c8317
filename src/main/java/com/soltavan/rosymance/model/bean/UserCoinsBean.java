/*
 * Holds a user's book-coin and free-coin balances as longs, plus a flag for whether the coins
 * suffice. enoughCoins is stored separately and is never computed from the two balances, so if
 * only a balance is updated, the flag can disagree with it.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class UserCoinsBean implements Serializable {
    private long bookCoins;
    private boolean enoughCoins;
    private long freeCoins;

    public boolean isEnoughCoins() {
        return enoughCoins;
    }

    public long getBookCoins() {
        return this.bookCoins;
    }

    public long getFreeCoins() {
        return this.freeCoins;
    }

    public void setBookCoins(long bookCoins) {
        this.bookCoins = bookCoins;
    }

    public void setEnoughCoins(boolean enoughCoins) {
        this.enoughCoins = enoughCoins;
    }

    public void setFreeCoins(long freeCoins) {
        this.freeCoins = freeCoins;
    }
}
