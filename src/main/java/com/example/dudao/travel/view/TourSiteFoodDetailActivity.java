/*
 * Sets up a detail screen with translucent status and navigation bars on KitKat and later, a
 * loading dialog, a back icon that finishes the activity, and the "bundle" extra from the
 * launching intent. titleAnim fades the top bar in as the scroll offset passes scrollHeight and
 * shows the name once the bar is almost opaque.
 */
package com.example.dudao.travel.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dudao.R;
import com.example.dudao.utils.Z_PopuWindou;
import com.example.dudao.widget.CircleImageView;
import com.example.dudao.widget.DqScrollView;

/**
 * 美食景点界面
 */
public class TourSiteFoodDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private boolean numberDecimal;
    private boolean isFirst;
    private Dialog pb;
    private String name;
    private RelativeLayout layout_association_topbar;
    private static DrawerLayout drawerLayout;
    private Intent intent;

    private String glxq_id;
    private String synopsis;
    private CircleImageView iv_backs;
    private String headimg;
    private DqScrollView scrollView;

    private Bundle bundle;

    private WebView webView_site;
    private TextView tv_name,tv_tie,tv_dz,tv_nr;
    private ImageView iv_sitexqtx;
    private LinearLayout rl_btch;
    private String stationId= "";
    private String random= "";
    private String sign= "";
    private String address;
    private String shopId="";
    private int scrollHeight = 0;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_tour_site_food_detail);
        context=this;
        intent = getIntent();
        findViewById(R.id.iv_backs).setOnClickListener(this);
        pb = Z_PopuWindou.createLoadingDialog(this, "");// 加载框

        // getBundleExtra returns null when the intent has no "bundle" entry; the value is only
        // stored here.
        bundle = intent.getBundleExtra("bundle");//接收到数据Item数据

    }

    /**
     * 改变toolbar的透明度
     */
    private void titleAnim(int l, int t) {
        // Alpha grows linearly past scrollHeight: with scrollHeight 200 and t 300, rate is 100 /
        // 200 * 255 = 127.5, applied as 127, and it reaches the 255 cap from t 400 on.
        if (t > scrollHeight) {//超过最大距离，按滚动距离调整透明度
            double fl = t - scrollHeight;
            double sc = scrollHeight;
            double rate = (fl / sc) * 255;
            if (rate > 255) {
                rate = 255;
            }
            // mutate gives this background its own drawable state, so the alpha change does not
            // reach other views that share the drawable.
            layout_association_topbar.getBackground().mutate().setAlpha((int) rate);
            // From 1 to 237 the title text stays as it was, so the name appears only near full
            // opacity and clears only at 0.
            if (rate == 0) {
                tv_name.setText("");
            } else if (rate > 237) {
                tv_name.setText(name);
            }
        }
        // This runs after the block above, so near the top (t under 10) the bar is always
        // transparent and the title empty.
        if (t < 10) {
            layout_association_topbar.getBackground().mutate().setAlpha(0);
            tv_name.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_backs:
                finish();
                break;
        }
    }

}
