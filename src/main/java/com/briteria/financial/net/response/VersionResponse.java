/*
 * Holds version details (a numeric versionCode, a versionName, update text and a download address)
 * as a plain bean with a getter and setter for each field.
 */
package com.briteria.financial.net.response;

public class VersionResponse extends Response<VersionResponse> {

  /**
   * Being an int, it reads 0 when unset, while the String fields read null.
   */
  private int versionCode;
  private String versionName;
  private String upContent;
  private String loadUrl;

  public String getLoadUrl() {
    return loadUrl;
  }

  public String getUpContent() {
    return upContent;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public void setLoadUrl(String loadUrl) {
    this.loadUrl = loadUrl;
  }

  public void setUpContent(String upContent) {
    this.upContent = upContent;
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }
}
