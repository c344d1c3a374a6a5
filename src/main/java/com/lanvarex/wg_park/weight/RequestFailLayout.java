/*
 * A RelativeLayout that expects its content at child 0 and a failure or empty notice at child 1.
 * The show methods switch which of the two is visible. `showFailLayout` also makes the notice
 * tappable, so the tap calls back to the listener to reload.
 */
package com.lanvarex.wg_park.weight;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvarex.wg_park.R;

/**
 * 有两个局部，第一个为显示的界面内容，第二个为请求失败或空页面提示
 * <p>
 * 请求失败时点击可以重新加载
 */

public class RequestFailLayout extends RelativeLayout {
    /**
     * Re-read from the children on every show call, so they follow whatever children the layout
     * holds at that moment.
     */
    private View contentView;
    private View FailView;
    private ReloadLisenter reloadLisenter;

    public RequestFailLayout(Context context) {
        this(context,null);
    }

    public RequestFailLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RequestFailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示加载失败页面
     */
    public void showFailLayout(boolean isShowFail){
        // Needs at least two children; with fewer, `getChildAt` returns null and the visibility
        // calls below throw.
        contentView=getChildAt(0);
        FailView=getChildAt(1);
        //重新加载点击事件
        if( FailView.findViewById(R.id.reload_tv)!=null){
            TextView reload_tv=(TextView)FailView.findViewById( R.id.reload_tv);
            reload_tv.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG);
            FailView.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(reloadLisenter!=null){
                        reloadLisenter.reload();
                    }
                }
            } );
        }
        if(isShowFail){
            contentView.setVisibility( GONE );
            FailView.setVisibility( VISIBLE );
        }else{
            contentView.setVisibility( VISIBLE );
            FailView.setVisibility( GONE );
        }
    }

    /**
     * 显示无数据加载页面
     */
    public void showEmptyLayout(boolean isShowFail){
        // No click is attached here, but a click set by an earlier `showFailLayout` call stays on
        // the same notice view.
        contentView=getChildAt(0);
        FailView=getChildAt(1);
        if(isShowFail){
            contentView.setVisibility( GONE );
            FailView.setVisibility( VISIBLE );
        }else{
            contentView.setVisibility( VISIBLE );
            FailView.setVisibility( GONE );
        }
    }

    /**
     * The reload callback is used by the notice's tap only after `showFailLayout` has wired that
     * tap.
     */
    public void setReloadLisenter(ReloadLisenter reloadLisenter) {
        this.reloadLisenter = reloadLisenter;
    }

    public interface ReloadLisenter{
        void reload();
    }
}
