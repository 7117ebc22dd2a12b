/*
 * Settings screen that shows the app version and the image cache size. Its taps lead to other
 * screens, to a version check, or to confirm dialogs for clearing the cache and for logging out.
 * onCreate binds the views before filling them, and creates the subscription set and API service
 * that checkVersion needs. onDestroy unbinds the views and unsubscribes. The exit button is
 * visible only while a user is logged in.
 */
package com.briteria.financial.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.activity.BaseWebActivity;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.FormatUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SettingActivity extends ParentActivity {
	@Bind(R.id.tv_vesion) TextView tv_vesion;
	@Bind(R.id.tv_cache) TextView tv_cache;
	@Bind(R.id.btn_exit) Button btn_exit;

	private CompositeSubscription subscriptions;
	private ApiService apiService;

	/**
	 * Requests the version on the IO scheduler and hands the reply to VersionCheckObserver on the
	 * main thread. bindToLifecycle and the subscription set both end the request when the activity
	 * goes away.
	 */
	private void checkVersion() {
		showProgress("");
		subscriptions.add(apiService.getVersion()
				.subscribeOn(Schedulers.io())
				.compose(this.bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new VersionCheckObserver(this)));
	}

	@OnClick({R.id.btn_back, R.id.layout_feedback, R.id.layout_question, R.id.layout_update, R.id.layout_cache,
			 R.id.btn_exit}) @Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.layout_feedback:
			startActivity(new Intent(activity, FeedbackActivity.class));
			break;

		case R.id.layout_question: {
			// Opens the shared web screen with "title" and "url" extras. The break sits after the
			// block, which behaves the same as one placed inside it.
			Intent intent = new Intent(activity, BaseWebActivity.class);
			intent.putExtra("title", "常见问题");
			intent.putExtra("url", "http://m.shop.example/#/problem");
			ActivityCompat.startActivity(this, intent, null);
		}
		break;
		case R.id.layout_cache: {
			// This method only shows the dialog; any clearing is left to ClearCacheClickListener,
			// which receives this activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this, R.style.MyAlertDialogStyle);
			builder.setMessage("清除缓存？");
			builder.setPositiveButton("清除", new ClearCacheClickListener(this));
			builder.setNegativeButton("暂不", new ClearCacheCancelClickListener(this));
			builder.create().show();
			break;
		}
		case R.id.layout_update:
			checkVersion();
			break;
		case R.id.btn_exit: {
			// As with the cache dialog, the logout itself is left to LogoutClickListener; this
			// branch only asks for confirmation.
			AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this, R.style.MyAlertDialogStyle);
			builder.setMessage("退出账号？");
			builder.setPositiveButton("确定", new LogoutClickListener(this));
			builder.setNegativeButton("取消", new LogoutCancelClickListener(this));
			builder.create().show();
			break;
		}
		default:
			break;
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_setting);
		ButterKnife.bind(this);

		tv_vesion.setText("V" + AppUtils.getInstance().getVersionName());
		// Measures the size of Glide's photo cache directory, formats it with FormatUtil and
		// appends "M", so the label is shown in megabytes.
		tv_cache.setText(FormatUtil.formatSize(Glide.getPhotoCacheDir(activity), 3) + "M");
		subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
		apiService = ServiceFactory.create(activity);

		// INVISIBLE rather than GONE keeps the button's space in the layout when no user is logged
		// in.
		btn_exit.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		SubscriptionUtil.unsubscribe(subscriptions);
	}
}
