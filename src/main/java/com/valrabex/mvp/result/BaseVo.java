package com.valrabex.mvp.result;

/**
 * @Description 返回结果基类
 */
public class BaseVo {
}
