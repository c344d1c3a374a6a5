/*
 * Fills a TextView with one or two small tag sections for the listing's trade type, then a space,
 * then the title, coloured by whether the info state is 上架. Everything goes through a SpanUtil
 * builder and is shown at the end.
 */
package com.lanvarex.wg_park.utils.Span;

import android.graphics.Color;
import android.widget.TextView;

import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;

public class SpannableStringBuilderUtil {
    public static void tradeBuilder(TextView textView, ItemReleaseOfficeBuildInfo itemInfo){
        SpanUtil.SpanBuilder builder = SpanUtil.create();
        if (itemInfo.getInfoState().equals("上架")) {
            // A trade containing "/" yields two tags, 租 then 售, separated by a space; otherwise
            // only "出租" maps to 租 (blue) and any other value to 售 (green).
            if (itemInfo.getTrade().contains("/")){
                builder.addBackColorSection(" 租 ",Color.parseColor("#6288d3"));
                builder.addSection(" ","");
                builder.addBackColorSection(" 售 ", Color.parseColor("#25ca86"));
            } else {
                // For trade 出售 this yields " 售 " in green; the 出租 test is repeated for the text
                // and the colour.
                builder.addBackColorSection(" "+(itemInfo.getTrade().equals("出租")?"租":"售")+" ",Color.parseColor(itemInfo.getTrade().equals("出租")?"#6288d3":"#25ca86"));
            }
        } else {
            // When the state is not 上架, the tags are chosen the same way as above, but every tag
            // is grey.
            if (itemInfo.getTrade().contains("/")) {
                builder.addBackColorSection(" 租 ",Color.parseColor("#636766"));
                builder.addSection(" ","");
                builder.addBackColorSection(" 售 ",Color.parseColor("#636766"));
            }else {
                builder.addBackColorSection(" "+(itemInfo.getTrade().equals("出租")?"租":"售")+" ",Color.parseColor("#636766"));
            }
        }


        builder.addSection(" ","");
        // The title follows the tags, blue when 上架 and grey otherwise.
        if (itemInfo.getInfoState().equals("上架")){
            builder.addSection(itemInfo.getTitle(),"#1f6cdd");
        }else {
            builder.addSection(itemInfo.getTitle(),"#818181");
        }
        builder.showIn(textView);
    }
}
