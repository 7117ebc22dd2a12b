/*
 * Declares the backend's HTTP endpoints for Retrofit, which turns each method into a request on a
 * path relative to the service's base URL; the sync classes get an implementation from
 * ServiceFactory.create. Every method returns an RxJava 1 Observable, so nothing is sent until it
 * is subscribed. GET methods send their arguments as query parameters, @FormUrlEncoded POSTs send
 * them as form fields, and @Multipart POSTs send them as body parts. Most replies are wrapped in
 * Response, either bare or with a typed data payload, while getTradeList and register yield
 * TradeListInfo and UserResponse directly.
 */
package com.briteria.financial.data.api;

import com.briteria.financial.net.response.Area;
import com.briteria.financial.net.response.BannerResponse;
import com.briteria.financial.net.response.CategoryResponse;
import com.briteria.financial.net.response.CouponResponse;
import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.net.response.ExchangeOrderViewMD;
import com.briteria.financial.net.response.GoodsExchangeResponse;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.MsgInfoResponse;
import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.SettleResponse;
import com.briteria.financial.net.response.ShareResponse;
import com.briteria.financial.net.response.SharesConfigMD;
import com.briteria.financial.net.response.TradeListInfo;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.net.response.UserResponse;
import com.briteria.financial.net.response.VersionResponse;
import com.briteria.financial.net.response.VoucherCodeResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
        /**
         * 获取商品推荐列表
         *
         * @param offset
         * @param limit
         * @param sortCategory
         * @param price
         * @param category
         * @param goodsName
         * @param sortType
         * @return 服务器返回code
         */
        @GET("goodsaction/query_recommend_list")
        Observable<Response<List<GoodsResponse>>> getRecommendGoods(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit,
                @Query("sort_category") Integer sortCategory,
                @Query("crowdfunding_price") Integer price,
                @Query("category") Integer category,
                @Query("goods_name") String goodsName,
                @Query("sort_type") Integer sortType
        );

        /**
         * 获取商品列表
         *
         * @param offset
         * @param limit
         * @param sortCategory
         * @param price
         * @param category
         * @param goodsName
         * @param sortType
         * @return 返回值code
         */
        @GET("goodsaction/query_list")
        Observable<Response<List<GoodsResponse>>> getGoodsList(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit,
                @Query("sort_category") Integer sortCategory,
                @Query("crowdfunding_price") Integer price,
                @Query("category") Integer category,
                @Query("goods_name") String goodsName,
                @Query("sort_type") Integer sortType
        );

        /**
         * 获取分享秀列表 根据用户id
         *
         * @param offset
         * @param limit
         * @param uid
         * @return 返回值code
         */
        @GET("sharesaction/query_list")
        Observable<Response<List<ShareResponse>>> getShareList(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit,
                @Query("uid") Long uid
        );

        /**
         * 获取分享秀列表
         *
         * @param offset
         * @param limit
         * @param uid
         */
        @GET("sharesaction/query_list")
        Observable<Response<List<ShareResponse>>> queryShareList(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit,
                @Query("uid") Long uid
        );

        /**
         * 获取接受到的订单
         *
         * @param offset
         * @param limit
         * @param uid
         * @param payModel
         * @param type 订单类型
         * @return 返回值code
         */
        @GET("tradeaction/query_trade_list")
        Observable<TradeListInfo> getTradeList(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit,
                @Query("uid") Long uid,
                @Query("pay_mode") Integer payModel,
                @Query("list_type") Integer type
        );

        /**
         * 获取自己购买的商品期数的交易列表信息
         *
         * @param offset
         * @param limit
         * @param uid
         * @param goodsId
         * @param period
         * @return 返回值code
         */
        @GET("tradeaction/query_detail_list")
        Observable<Response<List<TradeResponse>>> getTradeDetailList(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit,
                @Query("uid") Long uid,
                @Query("goods_id") Long goodsId,
                @Query("period") String period
        );

        /**
         * 购买的商品期数的交易列表信息
         *
         * @param offset
         * @param limit
         * @param uid
         * @param goodsId
         * @param period
         * @return 返回值code
         */
        @GET("tradeaction/query_curruser_list")
        Observable<Response<List<TradeResponse>>> getCurrentUserTrades(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit,
                @Query("uid") Long uid,
                @Query("goods_id") Long goodsId,
                @Query("period") String period,
                @Query("crowdfunding_state") Integer status1,
                @Query("crowdfunding_state") Integer status2,
                @Query("crowdfunding_state") Integer status3,
                @Query("only_lucky") Integer onlyLucky
        );

        /**
         * 交易列表信息
         *
         * @param offset
         * @param limit
         * @param uid
         * @param goodsId
         * @param period
         */
        @GET("tradeaction/query_list")
        Observable<Response<List<TradeResponse>>> queryTradeList(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit,
                @Query("uid") Long uid,
                @Query("goods_id") Long goodsId,
                @Query("period") String period,
                @Query("crowdfunding_state") Integer status1,
                @Query("crowdfunding_state") Integer status2,
                @Query("crowdfunding_state") Integer status3,
                @Query("only_lucky") Integer onlyLucky
        );

        /**
         * 提交统计版本信息
         *
         * @param versionCode 版本号
         * @param appType  应用类型
         */
        @GET("useraction/check_version")
        Observable<Response> checkVersion(
                @Query("version") Integer versionCode,
                @Query("app_type") Integer appType
        );


        /**
         * 设置支付密码
         *
         * @param uid
         * @param payPwd
         */
        @FormUrlEncoded
        @POST("useraction/set_pay_pwd")
        Observable<Response> setPayPassword(
                @Field("uid") Long uid,
                @Field("payPwd") String payPwd
        );

        /**
         * 更改登陆密码
         *
         * @param uid
         * @param oldLoginPwd
         * @param newLoginPwd
         */
        @FormUrlEncoded
        @POST("useraction/modify_login_pwd")
        Observable<Response> modifyLoginPassword(
                @Field("uid") Long uid,
                @Field("oldLoginPwd") String oldLoginPwd,
                @Field("newLoginPwd") String newLoginPwd
        );

        /**
         * 更改支付密码
         *
         * @param uid
         * @param oldPayPwd
         * @param newPayPwd
         */
        @FormUrlEncoded
        @POST("useraction/modify_pay_pwd")
        Observable<Response> modifyPayPassword(
                @Field("uid") Long uid,
                @Field("oldPayPwd") String oldPayPwd,
                @Field("newPayPwd") String newPayPwd
        );

        /**
         * 重置密码
         *
         * @param uid
         * @param mobile
         * @param verifyType  验证码类型
         * @param verifyCode
         * @param pwd
         */
        @FormUrlEncoded
        @POST("useraction/getback_pwd")
        Observable<Response> resetPassword(
                @Field("uid") Long uid,
                @Field("mobile") String mobile,
                @Field("type") Integer verifyType,
                @Field("verify_code") String verifyCode,
                @Field("pwd") String pwd
        );

        /**
         * 获取群发配置
         *
         * @param code
         */
        @GET("sharesaction/query_shares_config")
        Observable<Response<SharesConfigMD>> getSharesConfig(
                @Query("code") String code
        );


        /**
         * @param goodsId
         * @param period
         */
        @GET("goodsaction/goods_detail")
        Observable<Response<GoodsResponse>> getGoodsDetail(
                @Query("goods_id") Long goodsId,
                @Query("period") String period);

        /**
         * Posts uid, goods and andr_version as form fields and expects a SettleResponse payload.
         * The goods value is one opaque string; addOrder and addExchangeOrder send a field of the
         * same name, and getUserCoupons takes a goods query parameter. A null androidVersion drops
         * andr_version from the form. Transport and HTTP failures reach the subscriber's onError.
         * A refusal by the server comes back as a normal Response, so the caller must check
         * isSuccess, as GoodsObserver and UserObserver do for their calls.
         */
        @FormUrlEncoded
        @POST("tradeaction/settle")
        Observable<Response<SettleResponse>> settleTrade(
                @Field("uid") Long uid,
                @Field("goods") String goods,
                @Field("andr_version") Integer androidVersion
        );

        /**
         * Sends the same three form fields as settleTrade and expects the same SettleResponse
         * payload, but posts to exchange_settle instead of settle. The exchange calls here form
         * their own set: getExchangeGoodsList and getExchangeGoodsDetail return
         * GoodsExchangeResponse, addExchangeOrder places an order with an address_id, and
         * getExchangeOrders lists orders filtered by process. The two settle methods are separate
         * declarations, so changing the parameters of one leaves the other unchanged.
         */
        @FormUrlEncoded
        @POST("tradeaction/exchange_settle")
        Observable<Response<SettleResponse>> settleExchange(
                @Field("uid") Long uid,
                @Field("goods") String goods,
                @Field("andr_version") Integer androidVersion
        );

        /**
         * 交易订单:查询某用户购买商品中奖情况
         *
         * @param uid
         * @param goodsId
         * @param period
         */
        @GET("tradeaction/query_lottery_num")
        Observable<Response<List<String>>> getLotteryNumbers(
                @Query("uid") Long uid,
                @Query("goods_id") Long goodsId,
                @Query("period") String period
        );

        /**
         * 中奖订单:选择收货地址
         *
         * @param uid
         * @param goodsID
         * @param period
         * @param addressID
         */
        @FormUrlEncoded
        @POST("periodaction/select_address")
        Observable<Response> selectAddress(
                @Field("uid") Long uid,
                @Field("goodsID") Long goodsID,
                @Field("period") String period,
                @Field("addressID") Long addressID
        );

        /**
         * 查询收货地址
         *
         * @param uid
         */
        @GET("deliveryaddressaction/query_delivery_address")
        Observable<Response<List<DeliveryAddressResponse>>> getDeliveryAddresses(@Query("uid") Long uid
        );

        /**
         * Removes one delivery address with a form post of uid and kid and returns a plain
         * Response with no data payload. kid picks the record: modifyDeliveryAddress sends the
         * same field along with the new values, while addDeliveryAddress, which creates a record,
         * has no kid. getDeliveryAddresses lists the records these three calls change.
         * selectAddress later sends one of those ids as addressID.
         */
        @FormUrlEncoded
        @POST("deliveryaddressaction/delete_delivery_address")
        Observable<Response> deleteDeliveryAddress(
                @Field("uid") Long uid,
                @Field("kid") Long kid
        );

        /**
         * 修改收货地址
         *
         * @param uid, kid, name, contactDetails, detailsAddress, defaultFlag, postCode, addrAreaKid
         * @return Response
         */
        @FormUrlEncoded
        @POST("deliveryaddressaction/modify_delivery_address")
        Observable<Response> modifyDeliveryAddress(
                @Field("uid") Long uid,
                @Field("kid") Long kid,
                @Field("name") String name,
                @Field("phone") String contactDetails,
                @Field("address") String detailsAddress,
                @Field("defaultFlag") Integer defaultFlag,
                @Field("postCode") String postCode,
                @Field("areaKid") Integer addrAreaKid
        );

        /**
         * 添加收货地址
         *
         * @param uid, name, contactDetails, detailsAddress, defaultFlag, postCode, addrAreaKid
         * @return Response
         */
        @FormUrlEncoded
        @POST("deliveryaddressaction/add_delivery_address")
        Observable<Response> addDeliveryAddress(
                @Field("uid") Long uid,
                @Field("name") String name,
                @Field("phone") String contactDetails,
                @Field("address") String detailsAddress,
                @Field("defaultFlag") Integer defaultFlag,
                @Field("postCode") String postCode,
                @Field("areaKid") Integer addrAreaKid
        );


        /**
         * 增加交易记录并扣费
         *
         * @param uid
         * @param goods
         * @param payMode 支付模式
         * @param payPwd  支付密码
         * @param coupon
         */
        @FormUrlEncoded
        @POST("tradeaction/add_order")
        Observable<Response<TradeListInfo>> addOrder(
                @Field("uid") Long uid,
                @Field("goods") String goods,
                @Field("pay_mode") Integer payMode,
                @Field("pay_pwd") String payPwd,
                @Field("coupon_id") String coupon
        );

        /**
         * Posts the same uid, goods, pay_mode, pay_pwd and coupon_id fields as addOrder, plus
         * address_id, to add_exchange_order, and expects a TradeListInfo payload on success. The
         * Java parameter keeps the wire name address_id. A null argument, such as a null coupon,
         * is left out of the form rather than sent empty. The address id is a Long, the same type
         * selectAddress uses for addressID.
         */
        @FormUrlEncoded
        @POST("tradeaction/add_exchange_order")
        Observable<Response<TradeListInfo>> addExchangeOrder(
                @Field("uid") Long uid,
                @Field("goods") String goods,
                @Field("pay_mode") Integer payMode,
                @Field("pay_pwd") String payPwd,
                @Field("coupon_id") String coupon,
                @Field("address_id") Long address_id
        );


        /**
         * @param uid
         * @param mobile
         * @param userName
         */
        @GET("useraction/query")
        Observable<Response<UserResponse>> queryUser(
                @Query("uid") Long uid,
                @Query("mobile") String mobile,
                @Query("user_name") String userName
        );

        /**
         * 修改昵称
         *
         * @param uid
         * @param nickname
         */
        @FormUrlEncoded
        @POST("useraction/modify")
        Observable<Response> modifyNickname(
                @Field("uid") Long uid,
                @Field("nickname") String nickname
        );


        /**
         * 注册
         *
         * @param mobile
         * @param password
         * @param verifyCode
         * @param channelFlag
         * @param userSource
         * @return UserResponse
         */
        @FormUrlEncoded
        @POST("useraction/register")
        Observable<UserResponse> register(
                @Field("mobile") String mobile,
                @Field("pwd") String password,
                @Field("verify_code") String verifyCode,
                @Field("channel_flag") String channelFlag,
                @Field("user_source") Integer userSource,
                @Field("invite_code") String inviteCode
        );


        /**
         * 登录
         *
         * @param cookie
         * @param verifyCode 短信验证码
         * @param mobile     手机号
         * @param password   密码
         * @param loginWay   登录方式
         * @param channelFlag
         * @param userSource 用户来源
         * @param codeWeixin 微信登录码
         * @param openidQQ 第三方身份ID
         * @param accessTokenQQ 第三方验证token
         */
        @FormUrlEncoded
        @POST("useraction/login")
        Observable<Response<UserResponse>> login(
                @Header("Cookie") String cookie,
                @Field("verify_code") String verifyCode,
                @Field("mobile") String mobile,
                @Field("pwd") String password,
                @Field("login_type") Integer loginWay,
                @Field("channel_flag") String channelFlag,
                @Field("user_source") Integer userSource,
                @Field("code_weixin") String codeWeixin,
                @Field("openid_qq") String openidQQ,
                @Field("access_token_qq") String accessTokenQQ
        );

        /**
         * 绑定账号
         *
         * @param verifyCode 短信验证码
         * @param password   密码
         * @param mobile     手机号
         * @param key
         * @param channelFlag
         * @param userSource 用户来源
         * @param userType
         * @param loginWay 登陆渠道
         * @return UserResponse
         */
        @FormUrlEncoded
        @POST("useraction/bind")
        Observable<Response<UserResponse>> bindAccount(
                @Field("verify_code") String verifyCode,
                @Field("pwd") String password,
                @Field("mobile") String mobile,
                @Field("key") String key,
                @Field("channel_flag") String channelFlag,
                @Field("user_source") Integer userSource,
                @Field("user_type") Integer userType,
                @Field("login_type") Integer loginWay
        );

        /**
         * @param uid
         * @param file    文件
         */
        @Multipart
        @POST("useraction/upload_sculpture")
        Observable<Response<String>> uploadSculpture(
                @Part("uid") RequestBody uid,
                @Part MultipartBody.Part file
        );


        /**
         * 分享商品
         *
         * @param acceptanceSpeech
         * @param file    文件
         */
        @Multipart
        @POST("sharesaction/share")
        Observable<Response<ShareResponse>> shareGoods(
                @Part("uid") RequestBody uid,
                @Part("goods_id") RequestBody goodsId,
                @Part("list_id") RequestBody listId,//交易列表id
                @Part("lottery_number") RequestBody lotteryNumber,//中奖号码
                @Part("period") RequestBody period,//期号
                @Part("share_title") RequestBody title,//分享秀标题
                @Part("acceptance_speech") RequestBody acceptanceSpeech,
                @Part List<MultipartBody.Part> file
        );

        /**
         * Fetches the app settings record with a GET that takes no parameters and returns a
         * VersionResponse payload. checkVersion, by contrast, sends the client's version code and
         * app type and returns a bare Response. This call declares no version information of its
         * own, so any comparison with the installed version is left to the code that reads the
         * payload.
         */
        @GET("appsettingsaction/query")
        Observable<Response<VersionResponse>> getVersion();

        /**
         * 获取系统配置的城市列表
         *
         * @param kid 区域所属的code
         */
        @GET("deliveryaddressaction/query_area_parents")
        Observable<Response<List<Area>>> getAreaParents(
                @Query("kid") Integer kid
        );

        /**
         * 获取积分商城的商品列表
         *
         * @param offset
         * @param limit
         * @return 返回值code
         */
        @GET("goodsaction/query_exchange_goods_list")
        Observable<Response<List<GoodsExchangeResponse>>> getExchangeGoodsList(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit
        );

        /**
         * 获取商品期数的中奖日志
         *
         * @param offset
         * @param limit
         * @return 返回值code
         */
        @GET("goodsaction/query_lottery_log")
        Observable<Response<List<PeriodResponse>>> getLotteryLogs(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit
        );

        /**
         * Loads one exchange item by goods_id alone; unlike getGoodsDetail it takes no period
         * argument. The payload type, GoodsExchangeResponse, is the element type that
         * getExchangeGoodsList returns, so a list item and its detail are read through one model
         * class. A null goodsId would drop the only query parameter.
         */
        @GET("goodsaction/query_exchange_goods_detail")
        Observable<Response<GoodsExchangeResponse>> getExchangeGoodsDetail(
                @Query("goods_id") Long goodsId
        );

        /**
         * 获取商品分类列表
         *
         * @param offset
         * @param limit
         * @return 返回值code
         */
        @GET("categoryaction/query_list")
        Observable<Response<List<CategoryResponse>>> getCategories(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit
        );

        /**
         * 获取商品期数的中奖公告列表
         *
         * @param offset
         * @param limit
         * @param goodsId
         * @param period
         * @return 返回值code
         */
        @GET("goodsaction/qry_announce")
        Observable<Response<List<PeriodResponse>>> getPeriodAnnounces(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit,
                @Query("goods_id") Long goodsId,
                @Query("period") String period
        );


        /**
         * 获取热搜词
         *
         * @return 服务器返回code
         */
        @GET("goodsaction/query_hotkey")
        Observable<Response<List<String>>> getHotKeys();

        /**
         * 绑定检测,判断要绑定的账号是否在库中
         *
         * @param loginWay 查找账号
         * @param mobile   手机号
         * @param openid4QQ
         */
        @FormUrlEncoded
        @POST("useraction/bind_check_exist")
        Observable<Response> checkBindExist(
                @Field("login_type") Integer loginWay,
                @Field("mobile") String mobile,
                @Field("key") String openid4QQ
        );


        /**
         * 获取photo列表
         *
         * @param type
         * @return 返回值code
         */
        @GET("newsaction/query")
        Observable<Response<List<BannerResponse>>> getBanners(
                @Query("type") Integer type
        );

        /**
         * 获取自己的兑换中的订单
         *
         * @param offset
         * @param limit
         * @param status 兑换状态
         * @return 返回值code
         */
        @GET("tradeaction/query_exchange_trade_list")
        Observable<Response<List<ExchangeOrderViewMD>>> getExchangeOrders(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit,
                @Query("process") Integer status
        );

        /**
         * 获取留言列表
         *
         * @param offset
         * @param limit
         * @return 返回值code
         */
        @GET("useraction/query_msg")
        Observable<Response<List<MsgInfoResponse>>> getMessages(
                @Query("offset") Integer offset,
                @Query("limit") Integer limit
        );

        /**
         * Changes a message's state with a form post of kid, operation_type and state and returns
         * a bare Response. The integers are codes defined by the server and not named in this
         * interface; passing null for any of them leaves that field out. getMessages, which pages
         * through MsgInfoResponse items with offset and limit, is the only call here that lists
         * messages.
         */
        @FormUrlEncoded
        @POST("useraction/update_msg_state")
        Observable<Response> updateMsgState(
                @Field("kid") Long kid,
                @Field("operation_type") Integer operationType,
                @Field("state") Integer status
        );


        /**
         * 充值
         *
         * @param uid         用户id
         * @param amount      充值额度
         * @param rechargeWay 充值渠道
         * @param clientType  客户端类型
         */
        @FormUrlEncoded
        @POST("useraction/recharge")
        Observable<Response> recharge(
                @Field("uid") Long uid,
                @Field("amount") Long amount,
                @Field("rechargeWay") Integer rechargeWay,
                @Field("clientType") Integer clientType
        );

        /**
         * 验证码充值
         *
         * @param uid  用户id
         * @param code 验证码
         */
        @FormUrlEncoded
        @POST("useraction/recharge_by_voucher")
        Observable<Response<VoucherCodeResponse>> rechargeByVoucher(
                @Field("uid") Long uid,
                @Field("code") String code
        );

        /**
         * 提交用户意见反馈
         *
         * @param uid     用户id
         * @param content 反馈内容
         * @param phone   手机号
         */
        @FormUrlEncoded
        @POST("useraction/add_feedback_info")
        Observable<Response> addFeedback(
                @Field("uid") Long uid,
                @Field("feedback") String content,
                @Field("Phone") String phone
        );


        /**
         * 获取手机验证码
         *
         * @param mobile
         * @param verifyCodeType
         */
        @GET("useraction/get_mobile_code")
        Observable<Response> getMobileCode(
                @Query("mobile") String mobile,
                @Query("type") Integer verifyCodeType
        );

        /**
         * Posts a single field, p_invite_code, and returns a bare Response. Unlike modifyNickname
         * and the other useraction posts that name a user, it carries no uid field. The user
         * record saved by UserObserver includes needSetInviteCode and regInviteCode, both read
         * from the UserResponse that queryUser returns.
         */
        @FormUrlEncoded
        @POST("useraction/set_pinvite_code")
        Observable<Response> setPInviteCode(
                @Field("p_invite_code") String pInviteCode
        );

        /**
         * 获取用户购买商品券
         *
         * @param goods
         * @param isExpired
         * @param couponId
         * @param useType     使用场景
         */
        @GET("useraction/query_user_coupon")
        Observable<Response<List<CouponResponse>>> getUserCoupons(
                @Query("goods") String goods,
                @Query("isExpired") Integer isExpired,
                @Query("couponId") Long couponId,
                @Query("useType") Integer useType
        );

        /**
         * 释放用户优惠券
         *
         * @param couponId  用户优惠券主键id
         * @param orderNo   订单号
         * @param amount
         * @param useType
         */
        @FormUrlEncoded
        @POST("useraction/un_occupied_user_coupon")
        Observable<Response> releaseUserCoupon(
                @Field("couponId") String couponId,
                @Field("orderNo") String orderNo,
                @Field("amount") Long amount,
                @Field("useType") Integer useType
        );

        /**
         * 设置免密开关
         *
         * @param freeOrderSw 开关
         * @param orderLimit  免密上限
         * @param payPwd      支付密码
         */
        @FormUrlEncoded
        @POST("useraction/freepwd_switch")
        Observable<Response> setFreepwdSwitch(
                @Field("freeppwd_switch") Integer freeOrderSw,
                @Field("freeppwd_quota") Long orderLimit,
                @Field("pay_pwd") String payPwd
        );
    }
