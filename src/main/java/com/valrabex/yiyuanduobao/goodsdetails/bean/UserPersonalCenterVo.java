/*
 * Adds no members to BaseVo and serves only as a distinct result type.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

public class UserPersonalCenterVo extends BaseVo {
}
