/*
 * Carries one int returned after a payment cancel, exposed as animatedPopUpLogo; its values are
 * not interpreted here.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class PayCanceledCountVo implements Serializable {

    private int animatedPopUpLogo;

    public int getAnimatedPopUpLogo() {
        return animatedPopUpLogo;
    }

    public void setAnimatedPopUpLogo(int animatedPopUpLogo) {
        this.animatedPopUpLogo = animatedPopUpLogo;
    }
}
