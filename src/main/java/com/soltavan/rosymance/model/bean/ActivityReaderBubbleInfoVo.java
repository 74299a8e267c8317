/*
 * Serializable value object carrying a count of collectable coins, a count of more chapters and an
 * expired flag, read and set through plain accessors. Until set, both counts are 0 and the flag is
 * false.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class ActivityReaderBubbleInfoVo implements Serializable {

  private int coinsCanBeCollect;
  private int moreChapters;
  private boolean expired;

  public int getCoinsCanBeCollect() {
    return coinsCanBeCollect;
  }

  public int getMoreChapters() {
    return moreChapters;
  }

  public boolean isExpired() {
    return expired;
  }

  public void setCoinsCanBeCollect(int coinsCanBeCollect) {
    this.coinsCanBeCollect = coinsCanBeCollect;
  }

  public void setExpired(boolean expired) {
    this.expired = expired;
  }

  public void setMoreChapters(int moreChapters) {
    this.moreChapters = moreChapters;
  }
}
