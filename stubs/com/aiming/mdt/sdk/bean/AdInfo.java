// Stand-in for com.aiming.mdt.sdk.bean.AdInfo of the ad-mediation SDK (not served): the texts of a
// loaded native ad, which the SDK fills and the app shows.
package com.aiming.mdt.sdk.bean;

public class AdInfo {
    private int type;
    private String title;
    private String desc;
    private String iconUrl;
    private String callToActionText;

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }
}
