/*
 * Carries an animation's start location, starting size and image URL as public fields.
 */
package com.valrabex.yiyuanduobao.main;

/**
 * 动画效果
 */
public class AnimationEvent {
    public int[] location = new int[2];

    //动画开始时的高度和宽度
    public int width;
    public int height;
    //图片的url
    public String imageUrl;
}
