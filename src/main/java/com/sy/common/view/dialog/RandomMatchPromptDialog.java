/*
 * Shows a centered random-match prompt with a light cursor that sweeps in a loop. onCreate
 * measures a button graphic's width and builds LightCursorAnimationController with a completion
 * callback that reposts start() after 1000 ms. It then posts the first visible start after 1500 ms
 * on the same Handler. Dismissing notifies mListener and pauses the animation. destroy() drops the
 * controller and every pending Handler message, leaving both fields null.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.common.controller.LightCursorAnimationController;
import com.sy.helper.StringHelper;
import com.sy.view.widget.PartClickableTextView;

import unnamed.RandomMatchPromptClickListener;

public class RandomMatchPromptDialog extends BaseDialog {
    public LightCursorAnimationController cursorAnimation;
    /**
     * Created in onCreate without a Looper argument, so it posts to the thread that created the
     * dialog.
     */
    public Handler handler;
    public PartClickableTextView leftMatchTimesView;

    public RandomMatchPromptDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_random_match_prompt);

        if(getWindow()!=null){
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        FrameLayout freeMatchBgFl=findViewById(R.id.fl_random_match);
        ImageView lightCursorIv=findViewById(R.id.iv_light_cursor);
        leftMatchTimesView=findViewById(R.id.tv_left_match_times);

        handler=new Handler();
        BitmapFactory.Options opt=new BitmapFactory.Options();
        // Decodes only the image bounds, not its pixels, so outWidth gives the graphic's width
        // without loading the bitmap.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_button_gradient_without_shader,opt);
        // The end callback schedules the next run one second later, so the sweep repeats until it
        // is paused or destroyed.
        cursorAnimation=new LightCursorAnimationController(lightCursorIv,opt.outWidth, () -> {
            handler.postDelayed(()-> cursorAnimation.start(),1000);
        });
        handler.postDelayed(()->{
            lightCursorIv.setVisibility(View.VISIBLE);
            cursorAnimation.start();
        },1500);
        freeMatchBgFl.setOnClickListener(new RandomMatchPromptClickListener(this));
        setOnDismissListener(dialogInterface -> {
            if(mListener!=null) mListener.onCancelClick();
            if(cursorAnimation!=null) cursorAnimation.pause();
        });
    }

    /**
     * Does nothing before onCreate. Otherwise it formats the count into the text and makes just
     * that number clickable; for example, times 3 makes the substring "3" clickable.
     */
    public void setLeftFreeMatchTimes(int times){
        if(leftMatchTimesView!=null){
            leftMatchTimesView.setText(StringHelper.ls(R.string.str_random_match_prompt_content_format,times));
            leftMatchTimesView.setClickableText(String.valueOf(times));
        }
    }

    /**
     * Removes all queued runnables, including the 1500 ms and 1000 ms restarts, so none fires
     * after teardown.
     */
    public void destroy(){
        if(cursorAnimation!=null){
            cursorAnimation.destroy();
            cursorAnimation=null;
        }
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }

    @Override
    public void show() {
        super.show();
        if(cursorAnimation!=null){
            cursorAnimation.start();
        }
    }
}
