/*
 * Holds one page of a points-detail reply: status and info, a total row count, the page number and
 * page size values, a stop flag, the accumulated points as a string, and this page's rows as
 * ListEntity objects. No JSON is parsed in this class. Every value is filled through a setter and
 * stays 0, false or null until set. Each row is a plain bean whose seven string fields are set and
 * read one by one.
 */
package com.valrabex.yiyuanduobao.info.vo;

import com.valrabex.mvp.result.BaseVo;
import java.util.List;

/**
 * Result of the points detail (one page of getScore).
 */
public class ScoreResultVo extends BaseVo {
    private int status;
    private String info;
    //总条数
    private int count;
    private int page;
    private int pagenum;
    private boolean stop;
    //累计积分
    private String historyPoint;
    /**
     * Holds only this page's rows and is null until setScoreList is called; count is a separate
     * total, so it can be larger than this list's size.
     */
    private List<ListEntity> scoreList;

    public ScoreResultVo() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public String getHistoryPoint() {
        return historyPoint;
    }

    public void setHistoryPoint(String historyPoint) {
        this.historyPoint = historyPoint;
    }

    public List<ListEntity> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<ListEntity> scoreList) {
        this.scoreList = scoreList;
    }

    /**
     * One row of the points detail.
     */
    public static class ListEntity {
        /**
         * Every row field starts as null and stays so unless its setter is called.
         */
        private String uid;
        private String ewStr;
        private String showName;
        private String typeStr;
        private String orderAmount;
        /**
         * point and orderAmount are held as strings; a caller that sums or compares them has to
         * parse them itself and deal with text that is not a number.
         */
        private String point;
        private String time;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getEwStr() {
            return ewStr;
        }

        public void setEwStr(String ewStr) {
            this.ewStr = ewStr;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
