/*
 * Plain holder for one public boolean flag, which is false until set.
 */
package com.valrabex.yiyuanduobao.info;

public class FreeEvent {
    public boolean isFree;
}
