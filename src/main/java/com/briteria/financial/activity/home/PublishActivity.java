/*
 * Hosts the publish list on a screen of its own. onCreate inflates the layout and binds it, which
 * wires the back button through the generated binder. onClick finishes the screen for the back
 * button and ignores any other id.
 */
package com.briteria.financial.activity.home;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;

/**
 * 最新揭晓 as a page of its own: PublishFragment under a back button.
 */
public class PublishActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_publish);
        ButterKnife.bind(this);
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
