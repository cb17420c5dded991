/*
 * Stand-in for a bean of the publisher SDK (the SDK is not served): toString shows the values
 * that it was set.
 */
package com.zenmelin.sdk.base.share;

public class LTShareParams {
    private String shareText;
    private String shareImagepath;
    private String shareFlag;
    private String shareUrl;
    private String shareTitle;
    private String shareThumbImage;

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareImagepath(String shareImagepath) {
        this.shareImagepath = shareImagepath;
    }

    public void setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareThumbImage(String shareThumbImage) {
        this.shareThumbImage = shareThumbImage;
    }

    @Override
    public String toString() {
        return "LTShareParams{shareText=" + shareText + ", shareImagepath=" + shareImagepath
                + ", shareFlag=" + shareFlag + ", shareUrl=" + shareUrl
                + ", shareTitle=" + shareTitle + ", shareThumbImage=" + shareThumbImage + "}";
    }
}
