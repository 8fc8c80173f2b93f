/*
 * Plain holder for what a share action sends: the target platform, a title and its link, the text,
 * an image given by local path or by URL, a page URL and a share type. Every string field starts
 * null and shareType starts 0. imgFilePath and shareType have getters but no setters here, so
 * outside code reads them but cannot assign them.
 */
package com.valrabex.mvp.share;

/**
 * 分享内容
 */
public class ShareInfoVo {
    private String platformName;
    private String title;
    private String titleUrl;
    private String content;
    private String imgFilePath;
    private String imgUrl;
    private String url;
    private int shareType;

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgFilePath() {
        return imgFilePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShareType() {
        return shareType;
    }
}
