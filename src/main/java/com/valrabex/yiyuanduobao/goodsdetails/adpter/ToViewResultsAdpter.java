package com.valrabex.yiyuanduobao.goodsdetails.adpter;

import android.content.Context;

/**
 * 支付结果: one cell per draw code (the caller passes at most 8), as the participation codes grid.
 */
public class ToViewResultsAdpter extends InDianaIphoneGridviewAdpter {

    /**
     * The cells and layout are the same as the participation grid. Only the name differs.
     */
    public ToViewResultsAdpter(Context c, String[] mlists) {
        super(c, mlists);
    }
}
