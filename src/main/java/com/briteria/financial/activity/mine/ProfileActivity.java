/*
 * Shows the signed-in user's profile (avatar, nickname, ID, pay-password state) and routes taps to
 * editing screens. For the avatar it offers a camera shot or a gallery pick, followed by an
 * upload. onCreate reads the user once from UserManager and registers a content observer on the
 * user URI that reports through handler. onDestroy unregisters that observer and unsubscribes the
 * subscription set. An avatar change starts in the action sheet handled by onOtherButtonClick and
 * goes either to the camera (request 100, photoFile) or to the image selector (request 1, after a
 * storage permission check with request 101). onActivityResult then builds a multipart body and
 * passes it to uploadHeader.
 */
package com.briteria.financial.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.baoyz.actionsheet.ActionSheet.ActionSheetListener;
import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.database.provider.UserObserver;
import com.briteria.financial.database.provider.UserUris;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.ImageLoader;
import com.briteria.financial.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.utils.FileUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProfileActivity extends ParentActivity implements ActionSheetListener {
	@Bind(R.id.iv_header) ImageView iv_header;
	@Bind(R.id.tv_nick) TextView tv_nick;
	@Bind(R.id.tv_id) TextView tv_id;
	@Bind(R.id.tv_pay_setting) TextView tv_pay_setting;
	@Bind(R.id.layout_notify_pwd) RelativeLayout layout_notify_pwd;

	/**
	 * Created in onCreate and unsubscribed in onDestroy; uploadHeader adds each upload request to
	 * it, so leaving the screen cancels an upload still in flight.
	 */
	private CompositeSubscription subscriptions;
	private ApiService apiService;

	private ContentResolver contentResolver;
	private UserObserver userObserver;
	/**
	 * Handed to the UserObserver registered in onCreate; onDestroy removes its pending messages
	 * with what 2.
	 */
	private Handler handler = new ProfileInfoHandler(this);

	private PopupWindow popupWindow;
	/**
	 * Set only when a camera temp file is created; the request-100 branch of onActivityResult
	 * reads it, so it must stay set until the camera returns, and is kept in the saved state for an
	 * activity recreated meanwhile.
	 */
	private File photoFile = null;

	/**
	 * If the system says the user already refused this permission once, shows an explanation
	 * dialog whose positive button hands the same permission and request code to
	 * PermissionRequestClickListener, and whose negative button just closes it. Otherwise it asks
	 * the system directly. Either way the caller's action is not performed in this call.
	 */
	private void requestPermissionWithRationale(final String permission, final String rationale, final int requestCode) {
		final Activity thisActivity = activity;
		if (ActivityCompat.shouldShowRequestPermissionRationale(thisActivity, permission)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity).setTitle("权限拒绝").setMessage(rationale)
					.setPositiveButton("好", new PermissionRequestClickListener(this, permission, requestCode))
					.setNegativeButton("拒绝", null);
			AlertDialog dialog = builder.create();
			dialog.show();
		} else {
			ActivityCompat.requestPermissions(thisActivity, new String[] {permission}, requestCode);
		}
	}

	/**
	 * Passed to the selector as the earlier selection; nothing in this class adds to it, so it
	 * stays empty.
	 */
	private ArrayList<String> selectedImages = new ArrayList<>();
	private void pickImageFromGallery() {
		// The runtime check runs only from API 16 on, the level where READ_EXTERNAL_STORAGE was
		// introduced; on older devices the selector opens straight away. When the permission is
		// missing, the request uses code 101.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
			//检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
			requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, "浏览图片需要您提供浏览存储的权限", 101);
		}
		else{
			// Single-pick mode without a camera tile; the chosen path comes back to
			// onActivityResult with request code 1.
			MultiImageSelector instance = MultiImageSelector.create();
			instance.showCamera(false);
			instance.single();
			instance.origin(selectedImages);
			instance.start(ProfileActivity.this, 1);
		}
	}

	/**
	 * Runs the upload on the IO scheduler and delivers the reply to HeaderUploadObserver on the
	 * main thread. bindToLifecycle ends the stream with the activity, and the subscription set
	 * lets onDestroy cancel it as well.
	 */
	public void uploadHeader(RequestBody headSculpture, MultipartBody.Part sculpture) {
		showProgress("上传头像…");
		subscriptions.add(apiService.uploadSculpture(headSculpture, sculpture)
				.subscribeOn(Schedulers.io())
				.compose(this.bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HeaderUploadObserver(this)));
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// The selector returns paths under the "select_result" extra. Only the first path
				// is uploaded; a missing or empty list sends nothing.
				ArrayList<String> images = data.getStringArrayListExtra("select_result");
				if (images != null && images.size() >= 1) {
					String url = images.get(0);
					File file = new File(url);
					// The file is wrapped as an image part named "sculpture" that carries its own
					// file name. The user id goes as a plain-text part, so uid 42 becomes the text
					// body "42".
					RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
					MultipartBody.Part head = MultipartBody.Part.createFormData("sculpture", file.getName(), requestFile);
					RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().getUserInfo().uid + "");
					uploadHeader(userId, head);
				}
			}
		} else if (requestCode == 100 && resultCode == RESULT_OK) {
			// Same multipart shape as the gallery branch, built from the file the camera wrote
			// into.
			RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), photoFile);
			MultipartBody.Part head = MultipartBody.Part.createFormData("sculpture", photoFile.getName(), requestFile);
			RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().getUserInfo().uid + "");
			uploadHeader(userId, head);
		}
	}

	/**
	 * Single tap handler that dispatches on the view id; the ViewBinder forwards taps from seven
	 * views to it.
	 */
	@OnClick({R.id.btn_back, R.id.layout_header, R.id.layout_change_nick, R.id.layout_address,
			 R.id.layout_notify_pwd, R.id.layout_pay_pwd, R.id.layout_no_pwd}) @Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.layout_header:
			// The tag lets onOtherButtonClick tell this sheet from the pay-password one. Button
			// index 0 takes a photo and index 1 picks from the album.
			ActionSheet.createBuilder(this, getSupportFragmentManager())
					.setTag("headSculpture")
					.setCancelButtonTitle("取消")
					.setOtherButtonTitles("拍照", "从手机相册选择")
					.setCancelableOnTouchOutside(true)
					.setListener(this).show();
			break;
		case R.id.layout_change_nick:
			startActivity(new Intent(activity, ChangeNickActivity.class));
			break;
		case R.id.layout_address: {
			Intent intent = new Intent(activity, AddressManagerActivity.class);
			intent.putExtra("mode", 0);
			startActivity(intent);
			break;
		}
		case R.id.layout_notify_pwd:
			startActivity(new Intent(activity, ChangePwdActivity.class));
			break;
		case R.id.layout_pay_pwd:
			// With a pay password already set, a sheet offers change (index 0, mode 1) or recover
			// (index 1, mode 2). Without one, PayPwdActivity opens in mode 0. Each branch ends in
			// its own break, so neither falls into the next case.
			if (UserManager.getInstance().getUserInfo().payPwdExists) {
				ActionSheet.createBuilder(this, getSupportFragmentManager())
						.setTag("paypwd")
						.setCancelButtonTitle("取消")
						.setOtherButtonTitles("修改", "找回")
						.setCancelableOnTouchOutside(true)
						.setListener(this).show();
				break;
			} else {
				Intent intent = new Intent(activity, PayPwdActivity.class);
				intent.putExtra("mode", 0);
				startActivity(intent);
				break;
			}
		case R.id.btn_notify: {
			Intent intent = new Intent(activity, PayPwdActivity.class);
			intent.putExtra("mode", 1);
			startActivity(intent);
			popupWindow.dismiss();
			break;
		}
		case R.id.btn_find: {
			Intent intent = new Intent(activity, PayPwdActivity.class);
			intent.putExtra("mode", 2);
			startActivity(intent);
			popupWindow.dismiss();
			break;
		}
		case R.id.layout_no_pwd:
			startActivity(new Intent(activity, NoPwdActivity.class));
			break;
		case R.id.btn_cancel:
			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_profile);
		ButterKnife.bind(this);
		// Restores the camera file so that a request-100 result arriving after the activity was
		// recreated still finds the image.
		if (savedInstanceState != null) {
			photoFile = (File) savedInstanceState.getSerializable("photoFile");
		}

		// Creates the subscription set before anything can add to it.
		subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
		apiService = ServiceFactory.create(activity);

		contentResolver = activity.getContentResolver();
		// Watches the user item URI and its descendants (notifyForDescendants is true), with
		// changes dispatched through handler. The matching unregister is in onDestroy.
		userObserver = new UserObserver(activity, handler);
		contentResolver.registerContentObserver(UserUris.itemUri, true, userObserver);

		// The views are filled once from the cached user; if none is cached, they keep their
		// layout text.
		UserDBInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null) {
			String headSculpture = userInfo.headSculpture;
			ImageLoader.loadCircleImage(this, iv_header, headSculpture);

			tv_id.setText("ID：" + userInfo.uid);
			tv_nick.setText(userInfo.nickname);
			// The label depends on whether a pay password exists: "修改/找回" (change/recover) when it
			// does, "设置" (set) when it does not.
			tv_pay_setting.setText(UserManager.getInstance().getUserInfo().payPwdExists ? "修改/找回" : "设置");
		}
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// File is Serializable, so the path survives recreation between launching the camera and
		// receiving its result.
		outState.putSerializable("photoFile", photoFile);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		SubscriptionUtil.unsubscribe(subscriptions);

		// Pairs with the register in onCreate; without it the resolver would keep the observer,
		// and through its handler this activity, reachable after destruction.
		contentResolver.unregisterContentObserver(userObserver);

		// Drops queued messages with what 2 so none reach the handler after the views are unbound.
		handler.removeMessages(2);
	}

	@Override public void onDismiss(ActionSheet actionSheet, boolean isCancel) {}

	@Override public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		if ("paypwd".equals(actionSheet.getTag())) {
			switch (index) {
			case 0: {
				Intent intent = new Intent(activity, PayPwdActivity.class);
				intent.putExtra("mode", 1);
				startActivity(intent);
				break;
			}
			case 1: {
				Intent intent = new Intent(activity, PayPwdActivity.class);
				intent.putExtra("mode", 2);
				startActivity(intent);
				break;
			}
			default:
				break;
			}
		} else if ("headSculpture".equals(actionSheet.getTag())) {
			switch (index) {
			case 0: {
				// resolveActivity returns null when no installed app handles image capture, and in
				// that case a toast replaces the launch.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 确保有相机应用处理
				if (intent.resolveActivity(getPackageManager()) != null) {
					try {
						// On IOException photoFile keeps its earlier value, null on first use. The
						// exists check below then decides whether the camera is launched.
						photoFile = FileUtils.createTmpFile(this);
					} catch (IOException e) {
						e.printStackTrace();
					}

					if (photoFile != null && photoFile.exists()) {
						// A file URI for EXTRA_OUTPUT tells the camera where to write the full
						// image; the result comes back with request code 100.
						Uri photoURI = Uri.fromFile(photoFile);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
						startActivityForResult(intent, 100);
					} else {
						ToastUtil.show(activity, "图片错误");
					}
				} else {
					ToastUtil.show(activity, "没有系统相机");
				}
				break;
			}
			case 1: {
				pickImageFromGallery();
				break;
			}
			default:
				break;
			}
		}
	}
}
