/*
 * Profile screen opened from the goods details panels. It reads name, uid and headSculpture from
 * the launching intent and shows the avatar as a circle, plus the id and name. It also sets up a
 * tabbed pager of records through UserDataPagerAdapter. Views are bound by ButterKnife in
 * onCreate, and the back button finishes the screen.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;
import com.briteria.financial.util.ImageLoader;

public class UserDataActivity extends SwipeBackActivity {

    private UserDataPagerAdapter pagerAdapter;

    @Bind(R.id.vp_record)
    ViewPager vp_record;

    @Bind(R.id.tabs)
    SlidingTabLayout tabs;

    @Bind(R.id.iv_header)
    ImageView iv_header;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_user_id)
    TextView tv_user_id;

    private String headSculpture;

    /**
     * Holds 0 when the intent has no uid extra.
     */
    Long uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_user_data);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        uid = intent.getLongExtra("uid", 0L);
        headSculpture = intent.getStringExtra("headSculpture");
        ImageLoader.loadCircleImage(context, iv_header, headSculpture);

        // The pager gets its adapter before the tab strip is attached, because SlidingTabLayout
        // reads that adapter to build its tabs.
        initViewPager(vp_record);
        tabs.setViewPager(vp_record);

        tv_user_id.setText("ID：" + uid);
        tv_name.setText(intent.getStringExtra("name"));

    }

    private void initViewPager(ViewPager pager) {
        pagerAdapter = new UserDataPagerAdapter(this, getSupportFragmentManager());

        // Up to 4 pages on each side of the current one stay alive, so switching tabs does not
        // rebuild their fragments.
        vp_record.setOffscreenPageLimit(4);

        pager.setAdapter(pagerAdapter);
    }


    /**
     * The view binder wires this to btn_back.
     */
    @OnClick({R.id.btn_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
        }
    }
}
