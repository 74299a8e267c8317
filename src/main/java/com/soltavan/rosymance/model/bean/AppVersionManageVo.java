/*
 * Serializable value object for an app version: an update description, a package name, a version
 * number string, and two int flags for forced update and for whether an update applies, all
 * reached through plain accessors.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class AppVersionManageVo implements Serializable {

  private String updateDesc;
  private String packageName;
  private String appVerNo;
  /**
   * Both flags are ints rather than booleans. Nothing here assigns meaning to particular values,
   * and an unset flag reads 0.
   */
  private int forceUpdate;
  private int isUpdate;

  public String getAppVerNo() {
    return appVerNo;
  }

  public int getForceUpdate() {
    return forceUpdate;
  }

  public int getIsUpdate() {
    return isUpdate;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getUpdateDesc() {
    return updateDesc;
  }

  public void setAppVerNo(String appVerNo) {
    this.appVerNo = appVerNo;
  }

  public void setForceUpdate(int forceUpdate) {
    this.forceUpdate = forceUpdate;
  }

  public void setIsUpdate(int isUpdate) {
    this.isUpdate = isUpdate;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setUpdateDesc(String updateDesc) {
    this.updateDesc = updateDesc;
  }
}
