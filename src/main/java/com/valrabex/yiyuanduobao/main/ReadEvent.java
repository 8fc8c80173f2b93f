/*
 * Event object carrying one public read count, given through its only constructor.
 */
package com.valrabex.yiyuanduobao.main;

public class ReadEvent {
    /**
     * 已读的信息的个数
     */
    public int readNum;

    /**
     * 传递信息，告知界面更新数据
     *
     * @param readNum
     */
    public ReadEvent(int readNum) {
        this.readNum = readNum;
    }
}
