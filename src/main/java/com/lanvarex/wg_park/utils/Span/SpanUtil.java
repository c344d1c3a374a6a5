/*
 * Builds styled text by appending sections to one SpannableStringBuilder, with each section's span
 * covering only the characters it added, then puts the result into a TextView. Calls chain because
 * each add method returns the same builder.
 */
package com.lanvarex.wg_park.utils.Span;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.utils.DensityUtil;

/**
 * 分段拼接带样式的文字：SpanUtil.create().addSection(..).addBackColorSection(..).showIn(textView)
 */
public class SpanUtil {

    public static SpanBuilder create() {
        return new SpanBuilder();
    }

    public static class SpanBuilder {
        private SpannableStringBuilder builder = new SpannableStringBuilder();

        /**
         * 追加文字
         *
         * @param color "#rrggbb"，空串表示不设颜色
         */
        public SpanBuilder addSection(String text, String color) {
            // start is taken before appending so the span covers just this text. Example: after
            // "Area " is in the builder, adding "200" with a color spans 5 to 8.
            int start = builder.length();
            builder.append(text);
            if (!TextUtils.isEmpty(color)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking this color.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        /**
         * 追加圆角描边的标签文字，描边与文字同色
         */
        public SpanBuilder addBackColorSection(String text, int color) {
            int start = builder.length();
            builder.append(text);
            // color is passed twice. The last argument is 3 dp converted to pixels through
            // DensityUtil, using the application context.
            builder.setSpan(new RoundBackgroundColorSpan(color, color, DensityUtil.dip2px(WgParkApplication.context, 3)),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public void showIn(TextView textView) {
            textView.setText(builder);
        }
    }
}
