/*
 * Splash screen. onCreate plays the startup animation on the background image for 2000 ms. When
 * the animation ends, the activity opens MainActivity and finishes itself, so the back button does
 * not return to the splash.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.view.StartupView;

public class StartupActivity extends BaseActivity implements StartupView {

    @BindView(R.id.bg_img)
    ImageView bg_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        ButterKnife.bind(this);
        animationStart(bg_img, 2000);
    }

    @Override
    public void animationStart(View view, int duration) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.startup_img_anim);
        // The passed duration overrides the one loaded from the animation resource. A repeat count
        // of 0 plays the animation once, so onAnimationEnd fires once and MainActivity is started
        // a single time.
        anim.setDuration(duration);
        //设置动画时间
        anim.setRepeatCount(0);//设置不循环动画
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(new Intent(StartupActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }
}
