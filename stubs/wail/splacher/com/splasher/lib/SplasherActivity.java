/*
 * Stand-in for the splash screen library (not in the registry): shows the configured logo at the
 * configured width, animates it with the real YoYo, and calls onSplasherFinished once the
 * animation duration has passed.
 */
package wail.splacher.com.splasher.lib;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.YoYo;

import wail.splacher.com.splasher.models.SplasherConfig;

public abstract class SplasherActivity extends AppCompatActivity {

    public abstract void initSplasher(SplasherConfig config);

    public abstract void onSplasherFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplasherConfig config = new SplasherConfig();
        initSplasher(config);

        ImageView logo = new ImageView(this);
        logo.setImageResource(config.getLogo());
        logo.setAdjustViewBounds(true);
        FrameLayout frame = new FrameLayout(this);
        frame.addView(logo, new FrameLayout.LayoutParams(config.getLogoWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);

        YoYo.with(config.getLogo_animation()).duration(config.getAnimationLogoDuration()).playOn(logo);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplasherFinished();
            }
        }, config.getAnimationDuration());
    }
}
