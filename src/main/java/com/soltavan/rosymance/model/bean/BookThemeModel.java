/*
 * Serializable theme entry holding a theme number and a name, with plain accessors.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class BookThemeModel implements Serializable {
    /**
     * Fixed serial version. Altering it breaks deserialization of stored instances.
     */
    private static final long serialVersionUID = 879798273L;

    private String themeNo;
    private String name;

    public String getName() {
        return name;
    }

    public String getThemeNo() {
        return themeNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThemeNo(String themeNo) {
        this.themeNo = themeNo;
    }
}
