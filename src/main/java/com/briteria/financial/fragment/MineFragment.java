package com.briteria.financial.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ecloud.pulltozoomview.PullToZoomBase;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.briteria.financial.BaseLazyFragment;
import com.briteria.financial.R;
import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.acts.ActsDetailsActivity;
import com.briteria.financial.activity.mine.CreditManagerActivity;
import com.briteria.financial.activity.mine.CreditRecordActivity;
import com.briteria.financial.activity.mine.ExchangeRecordActivity;
import com.briteria.financial.activity.mine.InviteActivity;
import com.briteria.financial.activity.mine.MyLotteryActivity;
import com.briteria.financial.activity.mine.MyShareActivity;
import com.briteria.financial.activity.mine.NoticeActivity;
import com.briteria.financial.activity.mine.ProfileActivity;
import com.briteria.financial.activity.mine.SettingActivity;
import com.briteria.financial.activity.mine.SnatchRecordActivity;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.database.provider.UserObserver;
import com.briteria.financial.database.provider.UserUris;
import com.briteria.financial.net.response.MsgInfoResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.UserResponse;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.CircleBorderTransformation;
import com.briteria.financial.util.Logger;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MineFragment extends BaseLazyFragment {

	TextView tv_name;
	ImageView iv_header;
	ImageView iv_unread;
	TextView tv_credit;
	AppCompatImageButton btn_setting;
	ApiService mRequestService;//网络接口接口
	CompositeSubscription mSubscriptions = null;//rxjava订阅集合，用于管理订阅事件
	@Bind(R.id.layout_content)
	PullToZoomScrollViewEx layout_content;//放大view。

	ProgressBar loading_progress;
	private ImageView iv_bg;
	private Button btn_manager;

	private View layout_mine_empennage;//pull to zoom scrollview的中心view
	private TextView tv_credit_desc;
	private ContentResolver mContentResolver;
	private UserObserver mObserver;

	private static final int REQUEST_LOGIN=0x01;
	private static final int REQUEST_LOGOUT =0x02;
	private static final int REQUEST_NOTICE =0x03;

	private Handler mHandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case REQUEST_LOGOUT:
					UserDBInfo info=(UserDBInfo) msg.obj;
					if(info!=null)
					{
						//已经登录
						if("1".equals(info.isLogin))
						{
							mRequestService = ServiceFactory.create(mContext);
							getData();
						}
						isLoginedView();
						try {
							tv_credit.setText(String.valueOf(info.credit.subtract(info.freezeCredit).longValue()));
							tv_name.setText(TextUtils.isEmpty(info.nickname) ? info.userName : info.nickname);
							Glide.with(MineFragment.this).load(info.headSculpture)
									.placeholder(R.drawable.iv_header_empty_bg).transform(new CircleBorderTransformation(mContext,2,mContext.getResources().getColor(R.color.white))).into(iv_header);
						}catch (Exception e){
							Logger.logError("user parmas is null",e);
						}
					}

					break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		//登出
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_LOGOUT)
			{
				//返回到主界面
				((MainActivity)mActivity).refresh();
			}
			else if(requestCode==REQUEST_NOTICE)
			{
				//刷新消息
				getData();
			}
		}
		else if(resultCode==Activity.RESULT_CANCELED) {
			if (requestCode == REQUEST_NOTICE)
			{
				getData();
			}
		}
	}

	/**
	 * 请求消息数量
	 *
	 */
	public void getData() {
		mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
		mSubscriptions.add(mRequestService.getMessages(0, 20)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Response<List<MsgInfoResponse>>>() {
					@Override
					public void onCompleted() {
						Logger.logDebug("Retrofit call 1 completed");
					}
					@Override
					public void onError(Throwable e) {
						Logger.logError("woops we got an error while getting the list of MsgInfoResponse",e);
					}
					@Override
					public void onNext(Response<List<MsgInfoResponse>> queryMessagesResponse) {
						if(queryMessagesResponse.isSuccess())
						{
							List<MsgInfoResponse> infos=queryMessagesResponse.getData();
							boolean isUnread=false;
							for(MsgInfoResponse info:infos)
							{
								if(info.getState()==0)
								{
									isUnread=true;
									break;
								}
							}
							iv_unread.setVisibility(isUnread?View.VISIBLE:View.INVISIBLE);

						}else{
							iv_unread.setVisibility(View.INVISIBLE);
						}

					}
				}));
	}

	@Override
	public void onClick(View view)
	{
		Intent intent;
		int id = view.getId();
		switch (id) {
			case R.id.iv_header:

				startActivity(new Intent(mContext, ProfileActivity.class));

				break;
			case R.id.btn_setting:
				startActivityForResult(new Intent(mContext,SettingActivity.class),REQUEST_LOGOUT);
				break;
			case R.id.layout_exchange:
				startActivity(new Intent(mContext, ExchangeRecordActivity.class));
				break;
			case R.id.btn_all:
				intent=new Intent(mContext, SnatchRecordActivity.class);
				intent.putExtra("category",0);
				startActivity(intent);
				break;
			case R.id.btn_underway:
				intent=new Intent(mContext, SnatchRecordActivity.class);
				intent.putExtra("category",1);
				startActivity(intent);
				break;
			case R.id.btn_distributed:
				intent=new Intent(mContext, SnatchRecordActivity.class);
				intent.putExtra("category",2);
				startActivity(intent);
				break;
			case R.id.layout_coupon:

				intent = new Intent(mContext,ActsDetailsActivity.class);
				intent.putExtra("title","我的卡券");
				intent.putExtra("needCookie",true);
				intent.putExtra("url","http://m.coupons.example/#/mycoupon");

				ActivityCompat.startActivity(mActivity,intent,null);

				break;
			case R.id.layout_share:
				startActivity(new Intent(mContext, MyShareActivity.class));
				break;
			case R.id.layout_invite:
				startActivity(new Intent(mContext, InviteActivity.class));
				break;
			case R.id.layout_lottery:
				startActivity(new Intent(mContext, MyLotteryActivity.class));
				break;
			case R.id.layout_point_record:
				startActivity(new Intent(mContext,CreditRecordActivity.class));
				break;
			case R.id.btn_notice:
				startActivityForResult(new Intent(mContext,NoticeActivity.class),REQUEST_NOTICE);
				break;
			case R.id.btn_manager:
				startActivity(new Intent(mContext,CreditManagerActivity.class));
				break;
			default:
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_main_mine, container, false);
		ButterKnife.bind(this, root);
		mRequestService = ServiceFactory.create(mContext);
		mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
		loadView();
		if(UserManager.getInstance().isLoggedIn())
		getData();
		return root;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContentResolver = mContext.getContentResolver();
		mObserver=new UserObserver(mContext,mHandler);
		mContentResolver.registerContentObserver(UserUris.itemUri,true,mObserver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		SubscriptionUtil.unsubscribe(mSubscriptions);
		//取消注册
		mContentResolver.unregisterContentObserver(mObserver);
		mHandler.removeMessages(REQUEST_LOGOUT);
	}

	private void loadView() {
		//设置长宽
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int mScreenHeight = displayMetrics.heightPixels;
		int mScreenWidth = displayMetrics.widthPixels;
		//mScreenWidth 为头部宽度，8.0F为头部的长宽比例，可调节
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth / 16.0F * 8.0F));


		//关闭视差效果
		layout_content.setParallax(false);
		//设置头部大小
		layout_content.setHeaderLayoutParams(headerParams);

		//获取头部布局
		View headView = View.inflate(mActivity, R.layout.layout_mine_header, null);
		loading_progress= (ProgressBar) headView.findViewById(R.id.loading_progress);
		iv_unread= (ImageView) headView.findViewById(R.id.iv_unread);
		tv_name= (TextView) headView.findViewById(R.id.tv_name);
		iv_header= (ImageView) headView.findViewById(R.id.iv_header);
		iv_header.setOnClickListener(this);
		tv_credit= (TextView) headView.findViewById(R.id.tv_credit);
		btn_setting= (AppCompatImageButton) headView.findViewById(R.id.btn_setting);
		btn_setting.setOnClickListener(this);
		View btn_notice=headView.findViewById(R.id.btn_notice);
		btn_notice.setOnClickListener(this);
		iv_bg = (ImageView) headView.findViewById(R.id.iv_bg);
		tv_credit_desc= (TextView) headView.findViewById(R.id.tv_credit_desc);
		btn_manager = (Button) headView.findViewById(R.id.btn_manager);
		btn_manager.setOnClickListener(this);



		UserDBInfo info=UserManager.getInstance().getUserInfo();
		try{
		tv_credit.setText(String.valueOf(info.credit.subtract(info.freezeCredit).longValue()));
		Glide.with(this).load(info.headSculpture)
				.placeholder(R.drawable.iv_header_empty_bg).transform(new CircleBorderTransformation(mContext,2,mContext.getResources().getColor(R.color.white))).into(iv_header);
		tv_name.setText(TextUtils.isEmpty(info.nickname)?info.userName:info.nickname);
		}catch (Exception e){
			Logger.logError("user parmas is null",e);
		}
		//获取中心布局
		layout_mine_empennage = View.inflate(mActivity, R.layout.layout_mine_empennage, null);
		layout_mine_empennage.findViewById(R.id.layout_exchange).setOnClickListener(this);
		layout_mine_empennage.findViewById(R.id.layout_point_record).setOnClickListener(this);
		layout_mine_empennage.findViewById(R.id.layout_coupon).setOnClickListener(this);
		layout_mine_empennage.findViewById(R.id.btn_underway).setOnClickListener(this);
		layout_mine_empennage.findViewById(R.id.btn_all).setOnClickListener(this);
		layout_mine_empennage.findViewById(R.id.btn_distributed).setOnClickListener(this);
		layout_mine_empennage.findViewById(R.id.layout_lottery).setOnClickListener(this);
		layout_mine_empennage.findViewById(R.id.layout_invite).setOnClickListener(this);
		layout_mine_empennage.findViewById(R.id.layout_share).setOnClickListener(this);

		//设置头部布局
		layout_content.setHeaderView(headView);
		//设置放大布局
		View zoomView = View.inflate(mActivity, R.layout.layout_mine_zoom, null);
		layout_content.setZoomView(zoomView);
		//设置中心布局并按登录状态显示头部
		isLoginedView();
		//设置允许下拉放大
		layout_content.setZoomEnabled(true);
		//设置下拉监听
		layout_content.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
			@Override
			public void onPullZooming(int newScrollValue) {
			}
			@Override
			public void onPullZoomEnd()
			{
				loading_progress.setVisibility(View.VISIBLE);
				btn_setting.setVisibility(View.INVISIBLE);
				mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
				getData();

				UserDBInfo info=UserManager.getInstance().getUserInfo();
				mSubscriptions.add(mRequestService.queryUser(info.uid
						,info.mobile
						,info.userName)
						.delay(new Random().nextInt(1000),TimeUnit.MILLISECONDS)
						.subscribeOn(Schedulers.io())
						.compose(MineFragment.this.<Response<UserResponse>>bindToLifecycle())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<Response<UserResponse>>(){
							@Override
							public void onCompleted() {
								Logger.logDebug("Retrofit call 1 completed");
								loading_progress.setVisibility(View.INVISIBLE);
								btn_setting.setVisibility(View.VISIBLE);
							}
							@Override
							public void onError(Throwable e) {
								Logger.logError("woops we got an error while getting the list of queryUserInfo",e);
								loading_progress.setVisibility(View.INVISIBLE);
								btn_setting.setVisibility(View.VISIBLE);
								SubscriptionUtil.unsubscribe(mSubscriptions);
							}
							@Override
							public void onNext(Response<UserResponse> queryUserInfoResponse) {
								if(queryUserInfoResponse.isSuccess())
								{
									UserResponse user= queryUserInfoResponse.getData();
									//存储到数据库
									UserDBInfo info=new UserDBInfo();
									info.uid=user.getUid();
									info.userName=user.getUserName();
									info.headSculpture=user.getHeadSculpture();
									info.nickname=user.getNickname();
									info.credit=user.getCredit();
									info.freezeCredit=user.getFreezeCredit();
									info.freeppwdSwitch=user.getFreeppwdSwitch();
									info.mobile=user.getMobile();
									info.payPwdExists=user.isPayPwdExists();
									info.inviteCode=user.getInviteCode();
									info.inviteUid=user.getInviteUid();
									info.inviteUserName=user.getInviteUserName();
									info.regInviteCode=user.getRegInviteCode();
									info.inviteCount=user.getInviteCount();
									info.fetchCredit=user.getFetchCredit();
									info.rmbJifenRate=user.getRmbJifenRate();
									info.isLogin="1";
									info.needSetInviteCode=user.isNeedSetInviteCode();
									DatabaseManager.getInstance(mContext).save(info);
								}
							}
						}));
			}
		});

	}

	/**
	 * 显示我的界面
	 */
	public void isLoginedView() {
		layout_content.setScrollContentView(layout_mine_empennage);
		if(UserManager.getInstance().isLoggedIn()){
			tv_credit_desc.setVisibility(View.VISIBLE);
			tv_credit.setVisibility(View.VISIBLE);
			iv_header.setVisibility(View.VISIBLE);
			iv_bg.setVisibility(View.VISIBLE);
			btn_manager.setVisibility(View.VISIBLE);
			tv_name.setVisibility(View.VISIBLE);
		}else{
			tv_credit_desc.setVisibility(View.GONE);
			tv_credit.setVisibility(View.GONE);
			iv_header.setVisibility(View.GONE);
			iv_bg.setVisibility(View.GONE);
			btn_manager.setVisibility(View.GONE);
			tv_name.setVisibility(View.GONE);
		}
	}

}
