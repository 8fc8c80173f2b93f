/*
 * Empty BaseVo subtype that adds no fields or parsing of its own.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

public class AnnouncedTheLatestVo extends BaseVo {
}
