/*
 * Carries the result of the promotion calls: status and info, whether the user has saved promotion
 * info along with that info, the four share fields, the team header and the team rows. It has only
 * getters and setters. Nothing is derived or checked, and fields that are never set stay null,
 * false or 0.
 */
package com.valrabex.yiyuanduobao.info.vo;

import com.valrabex.mvp.result.BaseVo;
import java.util.List;

/**
 * Result of the promotion calls: promotion info and share texts, my team header and rows.
 */
public class PromoteVo extends BaseVo {
    private int status;
    private String info;
    /**
     * Set independently of promoteInfo. The class does not keep the flag and the object in step,
     * so a caller reads both.
     */
    private boolean hasInfo;
    private PromoteInfo promoteInfo;
    /**
     * The four share fields are stored as given, and an unset field stays null rather than empty.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImg;
    /**
     * Header of the user's team. The team rows themselves are in promoteList.
     */
    private MyPromoteInfo myPromoteInfo;
    private List<PromoteListVo> promoteList;

    public PromoteVo() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isHasInfo() {
        return hasInfo;
    }

    public void setHasInfo(boolean hasInfo) {
        this.hasInfo = hasInfo;
    }

    public PromoteInfo getPromoteInfo() {
        return promoteInfo;
    }

    public void setPromoteInfo(PromoteInfo promoteInfo) {
        this.promoteInfo = promoteInfo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public MyPromoteInfo getMyPromoteInfo() {
        return myPromoteInfo;
    }

    public void setMyPromoteInfo(MyPromoteInfo myPromoteInfo) {
        this.myPromoteInfo = myPromoteInfo;
    }

    public List<PromoteListVo> getPromoteList() {
        return promoteList;
    }

    public void setPromoteList(List<PromoteListVo> promoteList) {
        // The list is stored by reference and getPromoteList returns that same object, so later
        // changes by the caller show through here.
        this.promoteList = promoteList;
    }
}
