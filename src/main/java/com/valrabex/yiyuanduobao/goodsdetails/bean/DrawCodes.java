/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

public class DrawCodes {
}
