/*
 * Helpers for sizing views. One writes a width and height into a view's layout params. The other
 * two run an unconstrained measure pass and return the measured width or height, which reflects
 * the size the view's content asks for rather than its laid-out size.
 */
package com.lanvarex.wg_park.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvarex.wg_park.httpUtil.util.ToastUtil;

public class ViewHelpUtil {

    /**
     * 设置控件宽高
     *
     * @param width  子控件宽
     * @param height 子控件高
     */
    public static void setViewLayoutParams(View view, int width, int height) {
        try {
            // A view without layout params gets new RelativeLayout params. An ImageView uses both
            // given sizes, while a TextView uses the width with a fill-parent height and ignores
            // the height argument.
            if (view.getLayoutParams() == null && view instanceof ImageView) {
                view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            } else if (view.getLayoutParams() == null && view instanceof TextView) {
                view.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.FILL_PARENT));
            } else {
                // Any other view without params arrives here with null params, and the resulting
                // exception is caught and shown as a toast.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A value of zero or below leaves that dimension unchanged, so the negative
                // MATCH_PARENT and WRAP_CONTENT constants cannot be applied through this branch.
                if (width > 0) {
                    params.width = width;
                }

                if (height > 0) {
                    params.height = height;
                }

                view.setLayoutParams(params);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("View高宽属性设置异常");
        }
    }

    /**
     * 计算view的宽高
     *
     * @param view 控件
     */
    private static void measureView(View view) {
        // UNSPECIFIED with size 0 lets the view report the size it wants with no parent limit.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * 获取控件宽高
     *
     * @param view 控件
     * @return 控件宽
     */
    public static int measureWidth(View view) {
        measureView(view);
        return view.getMeasuredWidth();
    }

    /**
     * 获取控件宽高
     *
     * @param view 控件
     * @return 控件高
     */
    public static int measureHeight(View view) {
        measureView(view);
        return view.getMeasuredHeight();
    }
}
