/*
 * Builds checked and unchecked selectors for a RadioButton: one pair of colors becomes a
 * ColorStateList for its text, and one pair of drawable resources becomes a StateListDrawable
 * handed to DrawableUtil.ImgDrawableLeft. The two presets pick the ids, and every lookup goes
 * through the static WgParkApplication.context, which must already be set.
 */
package com.lanvarex.wg_park.utils.selectorDrawableColor;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.RadioButton;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.utils.img.DrawableUtil;

/**
 * RadioButton Drawable and Color
 */

public class SelectorDrawableColor {

    /**
     * 无改变前  (黑色+蓝色)
     *
     * @param radioButton
     */
    public static void setSelectorNone(RadioButton radioButton) {
        // Unchecked shows black text with the grey down icon; checked shows the app color with the
        // blue up icon.
        setSelectorColor(radioButton, R.color.black, R.color.wg_park_color);
        setSelectorDrawable(radioButton, R.drawable.icon_down_grey, R.drawable.icon_up_blue);

    }

    /**
     * 选择后 （蓝色+蓝色）
     *
     * @param radioButton
     */
    public static void setSelectorHave(RadioButton radioButton) {
        // Text stays in the app color in either state; only the icon flips from blue down to blue
        // up.
        setSelectorColor(radioButton, R.color.wg_park_color, R.color.wg_park_color);
        setSelectorDrawable(radioButton, R.drawable.icon_down_blue, R.drawable.icon_up_blue);
    }

    /**
     * Drawable选择器改变效果
     *
     * @param radioButton
     * @param noneDrawable
     * @param chooseDrawable
     */
    public static void setSelectorDrawable(RadioButton radioButton, int noneDrawable, int chooseDrawable) {
        Drawable drawable = WgParkApplication.context.getResources().getDrawable(noneDrawable);
        Drawable checkedDrawable = WgParkApplication.context.getResources().getDrawable(chooseDrawable);
        // 获取一个state-list Drawable
        StateListDrawable selector = new StateListDrawable();

        // 将想要的drawable对各个状态进行赋值
        selector.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        // The minus sign makes this entry match only when state_checked is absent;
        // StateListDrawable takes the first matching entry, so exactly one of the two applies.
        selector.addState(new int[]{-android.R.attr.state_checked}, drawable);
        DrawableUtil.ImgDrawableLeft(radioButton, selector, 2);

    }

    /**
     * Color选择器改变效果
     *
     * @param radioButton
     * @param notColor
     * @param haveColor
     */
    public static void setSelectorColor(RadioButton radioButton, int notColor, int haveColor) {
        //-----------------------------------------------------------------------------------//

        //第一步：定义三种状态
        int[] colors = new int[]{
                WgParkApplication.context.getResources().getColor(notColor),
                WgParkApplication.context.getResources().getColor(haveColor),
                WgParkApplication.context.getResources().getColor(notColor)};
        int[][] states = new int[3][];
        states[0] = new int[]{-android.R.attr.state_checked};// 正常状态
        states[1] = new int[]{android.R.attr.state_checked};// 选中状态
        // An empty state set matches every state, so this last entry is a fallback; ColorStateList
        // picks the first match in order, so it must stay after the two specific entries, and it
        // lines up by index with colors[2], which is notColor.
        states[2] = new int[]{};
        //第二步：定义一个ColorStateList类
        ColorStateList colorList = new ColorStateList(states, colors);
        //最后：对控件进行状态颜色设置
        radioButton.setTextColor(colorList);
    }
}
