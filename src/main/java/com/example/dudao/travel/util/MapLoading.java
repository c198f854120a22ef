/*
 * Runs the loading screen of a TourMapActivity. The constructor reads three strings and finds its
 * views on the activity, wires the back icon to close that activity, then starts two endless cloud
 * animations and a label loop. The loop runs on a pool thread and posts a label change to the UI
 * thread every 500 ms. The animations and the loop keep running until overAnimation is called, so
 * it must be called once loading ends.
 */
package com.example.dudao.travel.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dudao.R;
import com.example.dudao.travel.view.TourMapActivity;
import com.example.dudao.utils.ThreadPoolManager;

/**
 * 地图加载动画
 */

public class MapLoading {

    private static final String TAG = "MapLoading";
    private ImageView imageView_back;
    private ImageView imageView_cloud1;
    private ImageView imageView_cloud2;
    private View root;
    private TextView tv;
    private TourMapActivity context;
    /**
     * The three labels the marquee cycles through, filled in the constructor.
     */
    private String[] arg = {"", "", ""};
    /**
     * Loop condition for the marquee thread; it starts true and only overAnimation sets it false.
     */
    private boolean flag;
    /**
     * Only read and written inside the runnable posted to the UI thread, so updates never overlap.
     */
    private int count = 0;
    private ObjectAnimator animator1;
    private ObjectAnimator animator2;

    /**
     * Any Activity other than TourMapActivity makes the constructor throw a ClassCastException
     * before any view is touched.
     */
    public MapLoading(Activity context, View root) {
        if (context instanceof TourMapActivity) {
            this.context = (TourMapActivity) context;
        } else {
            throw new ClassCastException("参数必须是TourMapActivity");
        }
        this.flag=true;
        this.root = root;
        arg[0] = context.getString(R.string.p2refresh_doing_end_refresh1);
        arg[1] = context.getString(R.string.p2refresh_doing_end_refresh2);
        arg[2] = context.getString(R.string.p2refresh_doing_end_refresh3);

        // Views are looked up on the activity rather than on root, so the activity's layout must
        // already be set when this runs.
        imageView_back = (ImageView) context.findViewById(R.id.imageView_back);
        imageView_cloud1 = (ImageView) context. findViewById(R.id.imageView_cloud1);
        imageView_cloud2 = (ImageView) context. findViewById(R.id.imageView_cloud2);
        tv=((TextView) context.findViewById(R.id.textView_loading));

        addOnClickListener();
        addAnimation();
        addMarquee();
    }

    private void addOnClickListener() {

        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
    }

    private void addAnimation() {
        float fromX1 = imageView_cloud1.getTranslationX();
        // Keyframes go from the start position to -180 dp and back to the start, so each 5 s cycle
        // ends where it began and the infinite repeat shows no jump.
        animator1 = ObjectAnimator.ofFloat(imageView_cloud1, "translationX",
                fromX1, ScreenUtil.dip2px(context, -180),fromX1);
        animator1.setDuration(5000);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.start();

        float fromX2 = imageView_cloud2.getTranslationX();
        // A 7 s cycle to -230 dp, different from the first cloud's, so the two clouds drift out of
        // step.
        animator2=ObjectAnimator.ofFloat(imageView_cloud2, "translationX",
          fromX2, ScreenUtil.dip2px(context, -230),fromX2);
        animator2.setDuration(7000);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.start();

    }

    private void addMarquee(){
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                while (flag){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: count 0 shows arg[0], 1 shows arg[1], 2 shows arg[2], 3
                            // shows arg[0] again.
                            int index = count % 3;
                            tv.setText(arg[index]);
                            count += 1;
                            // When count reaches 999 it is set back to 1, which keeps it bounded;
                            // the next label shown is then arg[1].
                            if(count >= 999) count = 1;//防止出现负数
                        }
                    });

                    try {
                        // Sets the 500 ms pace between label changes; if the sleep is interrupted,
                        // the stack trace is printed and the loop goes on while flag is still
                        // true.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    public void overAnimation() {
        // The marquee thread sees the false flag after its current sleep and leaves the loop;
        // nulling the animators makes a second call do nothing more.
        flag=false;
        if (animator1 != null) {
            animator1.cancel();
            animator1 = null;
        }

        if (animator2 != null) {
            animator2.cancel();
            animator2 = null;
        }
    }
}
