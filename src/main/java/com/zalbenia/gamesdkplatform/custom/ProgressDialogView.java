/*
 * Builds a loading panel in code. This LinearLayout holds a full-width RelativeLayout, which
 * horizontally centers a fixed-size LinearLayout containing a spinning icon and a message text.
 * Sizes and margins go through ImageUtils.dip2px. Resource ids of zero or less are skipped, so the
 * panel still builds without a background or an icon. The two-argument constructor, used for XML
 * inflation, adds no children.
 */
package com.zalbenia.gamesdkplatform.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.utils.ImageUtils;

public class ProgressDialogView extends LinearLayout {
    public ProgressDialogView(Context context, AttributeSet set) {
        super(context, set);
    }

    public ProgressDialogView(Context context, int resBack, int resIcon, String message) {
        super(context);
        //一的一级布局
        LinearLayout.LayoutParams midparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        midparams.gravity = Gravity.CENTER;

        //二的二级布局
        LinearLayout.LayoutParams layoutParamsBottom = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        RelativeLayout layoutBottom = new RelativeLayout(context);
        layoutBottom.setLayoutParams(layoutParamsBottom);

        //2一,2布局,需要一个相对布局
        RelativeLayout.LayoutParams paramsImageBottom = new RelativeLayout.LayoutParams(
                ImageUtils.dip2px(context, 220)
                , ImageUtils.dip2px(context, 80)
        );
        paramsImageBottom.addRule(RelativeLayout.BELOW, 100000001);
        //居中显示
        paramsImageBottom.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);


        LinearLayout loadingDialog = new LinearLayout(context);
        Log.i("ProgressDialogView", "resBack: " + resBack);
        // A value of 0 or less leaves the box with no background.
        if (resBack > 0) {
            loadingDialog.setBackgroundResource(resBack);
        }
        //ImageView的布局,左右中
        LinearLayout.LayoutParams loadingImageParams = new LinearLayout.LayoutParams(
                ImageUtils.dip2px(context, 45),
                ImageUtils.dip2px(context, 45));
        loadingImageParams.gravity = Gravity.CENTER;
        loadingImageParams.leftMargin = ImageUtils.dip2px(context, 10);
        ImageView loadingImage = new ImageView(context);

        // The pivot at 0.5 of the image's own width and height turns it about its centre. With a
        // linear interpolator, 1200 ms per turn gives a steady 0.3 degrees per millisecond,
        // repeated without end.
        Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);//设置动画持续时间
        rotateAnimation.setFillAfter(true);//动画执行完后是否停留在结束时的位置

        rotateAnimation.setRepeatCount(Animation.INFINITE);
        if (resIcon > 0) {
            loadingImage.setImageResource(resIcon);
        }
        // Started at construction, so the icon spins as soon as it is drawn, even when resIcon
        // left it without an image.
        loadingImage.startAnimation(rotateAnimation);
        // loadingDialog keeps LinearLayout's default horizontal orientation, so the icon and text
        // sit side by side, icon first.
        loadingDialog.addView(loadingImage, loadingImageParams);


        //文本内容
        LinearLayout.LayoutParams tishi_textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        tishi_textParams.gravity = Gravity.CENTER;
        tishi_textParams.leftMargin = ImageUtils.dip2px(context, 20);
        TextView tishi_text = new TextView(context);
        tishi_text.setText(message);
        // setTextSize(float) takes scaled pixels, so 18 follows the user's font size setting.
        tishi_text.setTextSize(18);
        // A negative int here means the top alpha byte is set: -13552591 is 0xFF313431, opaque
        // with RGB 0x31, 0x34, 0x31.
        tishi_text.setTextColor(-13552591);
        loadingDialog.addView(tishi_text, tishi_textParams);

        // The 220 by 80 params, passed through dip2px, fix the box size and center it horizontally
        // inside layoutBottom.
        layoutBottom.addView(loadingDialog, paramsImageBottom);
        addView(layoutBottom, midparams);
    }

}
