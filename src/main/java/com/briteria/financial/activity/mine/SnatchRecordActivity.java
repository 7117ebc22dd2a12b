/*
 * Hosts a paged list of records under a tab strip. onCreate binds the views, attaches
 * SnatchRecordPagerAdapter and opens the page named by the "category" extra. When a result with
 * request code 1 or 2 comes back OK, the page on screen is reloaded. For code 1 a dialog then asks
 * the user to leave a review.
 */
package com.briteria.financial.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;

public class SnatchRecordActivity extends SwipeBackActivity {
	@Bind(R.id.vp_record) ViewPager vp_record;
	@Bind(R.id.indicator) SlidingTabLayout indicator;

	private SnatchRecordPagerAdapter pagerAdapter;

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && (requestCode == 2 || requestCode == 1)) {
			// Only the visible page is reloaded; other retained pages keep their current data.
			int position = vp_record.getCurrentItem();
			pagerAdapter.reloadFragment(position);
			if (requestCode == 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(SnatchRecordActivity.this, R.style.MyAlertDialogStyle);
				builder.setMessage("万水千山总是情，赏个评论行不行");
				builder.setNegativeButton("下次再说", new SnatchRecordCancelClickListener(this));
				builder.setPositiveButton("去评论", new RateAppClickListener(this));
				builder.create().show();
			}
		}
	}

	@OnClick(R.id.btn_back) @Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_snatch_record);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		pagerAdapter = new SnatchRecordPagerAdapter(getSupportFragmentManager());
		vp_record.setAdapter(pagerAdapter);
		// Keeps up to three pages on each side of the current one alive, so with four or fewer
		// pages none is destroyed while swiping.
		vp_record.setOffscreenPageLimit(3);
		// The indicator takes its tab labels from the adapter's static titles, so the labels and
		// the pages come from the same class.
		indicator.setViewPager(vp_record, SnatchRecordPagerAdapter.titles);
		// A missing "category" extra defaults to 0, which opens the first page.
		vp_record.setCurrentItem(intent.getIntExtra("category", 0));
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}
