/*
 * Serves as one shared gateway through which the app issues its server calls, one method per
 * request type. Most methods take a request object and a BaseHttpHandler and pass both to the
 * inherited sendGetRequest or sendPostRequest. They return nothing, so any result reaches the
 * caller only through the handler. Callers obtain the instance from getDefault, which builds it
 * lazily. The HTTP port is fixed at that point from JMiCst.API_URL, and the HTTPS port is fixed at
 * 443. Apart from logging a field in checkUpgrade, token and login, these methods neither read nor
 * check the request, so its contents are left to the request class and the base loader.
 */
package com.renmevo.jiemida.data.http;

import android.content.Context;
import android.util.Log;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.data.http.bizinterface.AccountBindReq;
import com.renmevo.jiemida.data.http.bizinterface.AfterSendLogisticsTransitMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.AuthBuyerCheckPhoneIsBundleReq;
import com.renmevo.jiemida.data.http.bizinterface.AuthSellInfoReq;
import com.renmevo.jiemida.data.http.bizinterface.AuthSellerCheckMoneyReq;
import com.renmevo.jiemida.data.http.bizinterface.AuthSellerReq;
import com.renmevo.jiemida.data.http.bizinterface.BindAccountReq;
import com.renmevo.jiemida.data.http.bizinterface.BundleUserReq;
import com.renmevo.jiemida.data.http.bizinterface.CatcurementReq;
import com.renmevo.jiemida.data.http.bizinterface.ChangePwdReq;
import com.renmevo.jiemida.data.http.bizinterface.ChannelCollectReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneIsBundleReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneRegReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckSmsCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckUpgradeReq;
import com.renmevo.jiemida.data.http.bizinterface.ConfigReq;
import com.renmevo.jiemida.data.http.bizinterface.CountryRegionReq;
import com.renmevo.jiemida.data.http.bizinterface.CustomServiceReq;
import com.renmevo.jiemida.data.http.bizinterface.DefaultAddressListReq;
import com.renmevo.jiemida.data.http.bizinterface.DefaultAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.DelMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsOrderReq;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsProductReq;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsReceiveReq;
import com.renmevo.jiemida.data.http.bizinterface.DeleteReceiveAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.DrawMoneyReq;
import com.renmevo.jiemida.data.http.bizinterface.EditUserInfoReq;
import com.renmevo.jiemida.data.http.bizinterface.ExchangeCashCouponReq;
import com.renmevo.jiemida.data.http.bizinterface.FeedBackReq;
import com.renmevo.jiemida.data.http.bizinterface.FindPwdReq;
import com.renmevo.jiemida.data.http.bizinterface.GetAbroadCountryReq;
import com.renmevo.jiemida.data.http.bizinterface.GetCashCouponReq;
import com.renmevo.jiemida.data.http.bizinterface.GetContactsStatusReq;
import com.renmevo.jiemida.data.http.bizinterface.GetHeadlineReq;
import com.renmevo.jiemida.data.http.bizinterface.GetHomeTabsReq;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsCountryReq;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsHistoryProductReq;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramDescReq;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramReq;
import com.renmevo.jiemida.data.http.bizinterface.GetMinPriceReq;
import com.renmevo.jiemida.data.http.bizinterface.GetOrderCalRateReq;
import com.renmevo.jiemida.data.http.bizinterface.GetOrderIdReq;
import com.renmevo.jiemida.data.http.bizinterface.GetOrderSignReq;
import com.renmevo.jiemida.data.http.bizinterface.GetPhoneCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.GetProductCategoryReq;
import com.renmevo.jiemida.data.http.bizinterface.GetProductReq;
import com.renmevo.jiemida.data.http.bizinterface.GetPushMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.GetQiniuTokenReq;
import com.renmevo.jiemida.data.http.bizinterface.GetSendLogisticsProgramDescReq;
import com.renmevo.jiemida.data.http.bizinterface.GetSmSCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.GetUnReadMsgCountReq;
import com.renmevo.jiemida.data.http.bizinterface.GetUploadkeyReq;
import com.renmevo.jiemida.data.http.bizinterface.GetVoiceCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.HomeCountReq;
import com.renmevo.jiemida.data.http.bizinterface.LoginReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsChangePostageReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsDutyReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsExceptionReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsHistoryReceiveAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsIdReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsProductReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsRSAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsReceiveAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsReceiveDutyReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsSendExceptionReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsSignReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsTransitMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsTransitWarehouseReq;
import com.renmevo.jiemida.data.http.bizinterface.LoigisticsOrderListReq;
import com.renmevo.jiemida.data.http.bizinterface.MessageHistoryReq;
import com.renmevo.jiemida.data.http.bizinterface.MobileInviteReq;
import com.renmevo.jiemida.data.http.bizinterface.ModifyCannotBuyReq;
import com.renmevo.jiemida.data.http.bizinterface.ModifyOrAddBankCardReq;
import com.renmevo.jiemida.data.http.bizinterface.NewCheckPhoneBundleReq;
import com.renmevo.jiemida.data.http.bizinterface.NewUserCheckCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.OrderLoigisticsCountReq;
import com.renmevo.jiemida.data.http.bizinterface.PersonalInfoReq;
import com.renmevo.jiemida.data.http.bizinterface.RefundSubmitReq;
import com.renmevo.jiemida.data.http.bizinterface.RegisterReq;
import com.renmevo.jiemida.data.http.bizinterface.ReportReq;
import com.renmevo.jiemida.data.http.bizinterface.SaveReceiveAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.SendIdCardReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsIdReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsNewProductReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsProductReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsRSAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsTransitMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsTransitWarehouseReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsUpdateOldProductReq;
import com.renmevo.jiemida.data.http.bizinterface.SetAccountLoginReq;
import com.renmevo.jiemida.data.http.bizinterface.SetAccountReq;
import com.renmevo.jiemida.data.http.bizinterface.SetMessageReadedNewReq;
import com.renmevo.jiemida.data.http.bizinterface.ShareReq;
import com.renmevo.jiemida.data.http.bizinterface.TokenReq;
import com.renmevo.jiemida.data.http.bizinterface.UnReceivePhoneCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.UpdateUserReq;
import com.renmevo.jiemida.data.http.bizinterface.UploadImageReq;
import com.renmevo.jiemida.data.http.bizinterface.UploadUserBackGroundReq;
import com.renmevo.jiemida.utils.base.LogUtil;

/**
 * @Describe 网络模块，包含了整个项目中所有的网络请求的接口调用
 */
public class HttpLoader extends BaseHttpLoader implements IHttpLoader {

	/**
	 * Holds the single instance built by getDefault. It is volatile so that a thread reading it
	 * outside the lock sees either null or a fully constructed loader, never a partly initialised
	 * one. Nothing in this class resets it, so the first instance lasts for the life of the
	 * process.
	 */
	private static volatile HttpLoader mDefault;

	/**
	 * Chooses the HTTP port by exact string equality against JMiCst.API_URL. If the URL matches
	 * the one literal compared here, the port is 80. Any other value gives 8080, including the
	 * same host with a trailing slash or a different letter case. For example, a matching URL runs
	 * this(context, 80) and then super(context, 80, 443). A non-matching one runs this(context,
	 * 8080) and then super(context, 8080, 443).
	 */
	private HttpLoader(Context context) {
		this(context, ("http://203.0.113.1:9000".equals(JMiCst.API_URL)) ? 80 : 8080);
	}

	/**
	 * Fixes the HTTPS port at 443 and passes the chosen HTTP port on unchanged. The context-only
	 * constructor always goes through here, so every instance made by getDefault ends up with 443.
	 */
	private HttpLoader(Context context, int httpPorst) {
		super(context, httpPorst, 443);
	}

	/**
	 * Passes both ports straight to BaseHttpLoader without deriving or checking anything. A caller
	 * inside this class can use it to set the HTTPS port to something other than 443.
	 */
	private HttpLoader(Context context, int httpPorst, int httpsPort) {
		super(context, httpPorst, httpsPort);
	}

	/**
	 * Builds the loader on first use and returns the same object on every later call. Only the
	 * call that actually constructs the instance uses its context argument. Later calls ignore
	 * theirs, even if it is a different or null Context. Getting an instance has no other
	 * precondition: no method here needs to be called first.
	 */
	public static HttpLoader getDefault(Context context) {
		// The first check takes no lock, so once the instance exists the common path never waits
		// on the class monitor.
		if (mDefault == null) {
			synchronized (HttpLoader.class) {
				// The second check is needed because two threads can both see null at the first
				// check. Whichever enters the synchronized block first constructs the loader. The
				// other then finds the field set and returns that same object instead of creating
				// a second one.
				if (mDefault == null) {
					mDefault = new HttpLoader(context);
				}
			}
		}
		return mDefault;
	}

	/**
	 * Reads the version from req for the debug log before sending, so a null req throws
	 * NullPointerException here and no request goes out. The call is sent as GET.
	 */
	@Override
	public void checkUpgrade(CheckUpgradeReq req, BaseHttpHandler handler) {
		Log.d(tag, "checkUpgrade, version is:" + req.getVersion());
		sendGetRequest(req, handler);
	}

	/**
	 * Sent as GET. The inline note marks this as the feedback call.
	 */
	@Override
	public void feedback(FeedBackReq req, BaseHttpHandler handler) {// 反馈
		sendGetRequest(req, handler);
	}

	/**
	 * Sent as POST with no logging. The outcome arrives only through handler.
	 */
	@Override
	public void refundSubmit(RefundSubmitReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);

	}

	/**
	 * Logs the uid at info level through LogUtil, where checkUpgrade uses android Log.d. As there,
	 * req must not be null because getUid is called on it directly. Sent as GET.
	 */
	@Override
	public void token(TokenReq req, BaseHttpHandler handler) {
		LogUtil.i(tag, "API token , uid = " + req.getUid());
		sendGetRequest(req, handler);
	}

	/**
	 * Logs the uid at info level and then sends as POST. A null req fails on getUid before
	 * anything is sent.
	 */
	@Override
	public void login(LoginReq req, BaseHttpHandler handler) { // 用户登录
		LogUtil.i(tag, "login API, uid = " + req.getUid());
		sendPostRequest(req, handler);
	}

	@Override
	public void getCatcuements(CatcurementReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void uploadImages(UploadImageReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * The handler parameter is named handle here and in several methods below. It is passed on
	 * exactly like handler elsewhere.
	 */
	@Override
	public void getPersonalInfo(PersonalInfoReq req, BaseHttpHandler handle) {
		sendGetRequest(req, handle);
	}

	/**
	 * The logistics order list is fetched with GET. In contrast, every logistics call from
	 * getLogisticsProgram down to chageLogisticsPostage uses POST.
	 */
	@Override
	public void getLoigisticsOrderList(LoigisticsOrderListReq req,
			BaseHttpHandler handler) {
		sendGetRequest(req, handler);
	}

	public void getOrderSignReq(GetOrderSignReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getUploadToken(GetUploadkeyReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void updateUser(UpdateUserReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void editUserInfo(EditUserInfoReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void report(ReportReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void drawMoney(DrawMoneyReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getProductByUser(GetProductReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void modifyCannotBuy(ModifyCannotBuyReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * Both SMS-code calls, fetching and checking, go out as GET. The phone-code calls further down
	 * (getPhoneCode, getCheckPhoneCode, checkPhoneAndCode) go out as POST. When moving a request
	 * between these methods, keep the verb each one uses.
	 */
	@Override
	public void getSmsCode(GetSmSCodeReq req, BaseHttpHandler handler) {
		sendGetRequest(req, handler);
	}

	@Override
	public void checkSmsCode(CheckSmsCodeReq req, BaseHttpHandler handler) {
		sendGetRequest(req, handler);
	}

	/**
	 * Sent as GET, while uploadImages above sends its request as POST.
	 */
	@Override
	public void uploadUserBackGround(UploadUserBackGroundReq req,
			BaseHttpHandler handler) {
		sendGetRequest(req, handler);
	}

	@Override
	public void getDefaultReceiveAddress(DefaultAddressReq req,
			BaseHttpHandler handler) {
		sendGetRequest(req, handler);
	}

	@Override
	public void getReceiveAddressList(DefaultAddressListReq req,
			BaseHttpHandler handler) {
		sendGetRequest(req, handler);
	}

	/**
	 * Saving an address is sent as POST, whereas reading the default address, listing addresses
	 * and deleting one all use GET.
	 */
	@Override
	public void saveReceiveAddress(SaveReceiveAddressReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * Deletion goes out as GET, matching the address reads rather than saveReceiveAddress.
	 */
	@Override
	public void deleteReceiveAddress(DeleteReceiveAddressReq req,
			BaseHttpHandler handler) {
		sendGetRequest(req, handler);
	}

	@Override
	public void modifyOrAddBankCard(ModifyOrAddBankCardReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void mobileInvite(MobileInviteReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getCountryInfomation(CountryRegionReq req,
			BaseHttpHandler handler) {
		sendGetRequest(req, handler);
	}

	@Override
	public void getPhoneCode(GetPhoneCodeReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * Takes the same CheckPhoneCodeReq type as checkPhoneAndCode further down, and both send it as
	 * POST. From this class, the choice between the two makes no difference to what is sent.
	 */
	@Override
	public void getCheckPhoneCode(CheckPhoneCodeReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void unReceivePhoneCode(UnReceivePhoneCodeReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void CheckPhoneIsBundle(CheckPhoneIsBundleReq req,
			BaseHttpHandler handle) {
		sendPostRequest(req, handle);
	}

	@Override
	public void AuthBuyerCheckPhoneIsBundle(
			AuthBuyerCheckPhoneIsBundleReq req, BaseHttpHandler handle) {
		sendPostRequest(req, handle);

	}

	/**
	 * One of the few GET calls in this stretch; its neighbours on seller authentication use POST.
	 */
	@Override
	public void getContactsStatus(GetContactsStatusReq req,
			BaseHttpHandler handle) {
		sendGetRequest(req, handle);
	}

	@Override
	public void applyAuthSeller(AuthSellerReq req, BaseHttpHandler handle) {
		sendPostRequest(req, handle);
	}

	@Override
	public void authSellerCheckMoney(AuthSellerCheckMoneyReq req,
			BaseHttpHandler handle) {
		sendPostRequest(req, handle);

	}

	@Override
	public void getAuthSellerInfo(AuthSellInfoReq req, BaseHttpHandler handle) {
		sendPostRequest(req, handle);
	}

	@Override
	public void getAbroadCountry(GetAbroadCountryReq req, BaseHttpHandler handle) {
		sendPostRequest(req, handle);
	}

	@Override
	public void channelCollect(ChannelCollectReq req, BaseHttpHandler handle) {
	}

	@Override
	public void getVoiceCode(GetVoiceCodeReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void newCheckPhone(NewCheckPhoneBundleReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void bundleUser(BundleUserReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void newUserCheckCode(NewUserCheckCodeReq req, BaseHttpHandler handle) {
		sendPostRequest(req, handle);
	}

	@Override
	public void getUnReadMsgCount(GetUnReadMsgCountReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * Share text is fetched with GET, while the message calls that follow use POST.
	 */
	@Override
	public void getShareText(ShareReq req, BaseHttpHandler handle) {
		sendGetRequest(req, handle);
	}

	@Override
	public void getMessageHistory(MessageHistoryReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void setMessageReadedNew(SetMessageReadedNewReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void deleteMessage(DelMessageReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * The upload token for this service is fetched with GET, whereas getUploadToken above sends
	 * its request as POST.
	 */
	@Override
	public void getQiniuToken(GetQiniuTokenReq req, BaseHttpHandler handler) {
		sendGetRequest(req, handler);
	}

	@Override
	public void getConfigText(ConfigReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsProgram(GetLogisticsProgramReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsCountry(GetLogisticsCountryReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsProgramDesc(GetLogisticsProgramDescReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsHistoryProduct(GetLogisticsHistoryProductReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * Sending a new product and updating an old one are separate request types, but both go out as
	 * POST through the same path.
	 */
	@Override
	public void sendLogisticsNewProduct(SendLogisticsNewProductReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void sendLogisticsUpdateOldProduct(
			SendLogisticsUpdateOldProductReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);

	}

	@Override
	public void getSendLogisticsProgramDesc(GetSendLogisticsProgramDescReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * sendLogisticsId takes a LogisticsIdReq, while outLogisticsId takes a SendLogisticsIdReq. The
	 * request type, not the method name, is the only input that differs between them.
	 */
	@Override
	public void sendLogisticsId(LogisticsIdReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void outLogisticsId(SendLogisticsIdReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsAddress(LogisticsAddressReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsReceiveAddress(LogisticsReceiveAddressReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsHistoryReceiveAddress(
			LogisticsHistoryReceiveAddressReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsRSAddress(LogisticsRSAddressReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getSendLogisticsRSAddress(SendLogisticsRSAddressReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsProduct(LogisticsProductReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getSendLogisticsProduct(SendLogisticsProductReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsTransitWarehouse(LogisticsTransitWarehouseReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getSendLogisticsTransitWarehouse(
			SendLogisticsTransitWarehouseReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void deleteLogisticsOrder(DeleteLogisticsOrderReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void deleteLogisticsProduct(DeleteLogisticsProductReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void deleteLogisticsReceive(DeleteLogisticsReceiveReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsTransitMessage(LogisticsTransitMessageReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsException(LogisticsExceptionReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void sendLogisticsException(LogisticsSendExceptionReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getSendLogisticsTransitMessage(
			SendLogisticsTransitMessageReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getSendAfterLogisticsTransitMessage(
			AfterSendLogisticsTransitMessageReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getLogisticsMessage(LogisticsMessageReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getSendLogisticsMessage(SendLogisticsMessageReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void sendIdCardMessage(SendIdCardReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void chageLogisticsPostage(LogisticsChangePostageReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getOrderId(GetOrderIdReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getMinPrice(GetMinPriceReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getOrderCalRate(GetOrderCalRateReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * The registration-related calls from checkPhoneReg through findPwd all send their request as
	 * POST.
	 */
	@Override
	public void checkPhoneReg(CheckPhoneRegReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void register(RegisterReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * Sends the same request type as getCheckPhoneCode in the same way; see the note there.
	 */
	@Override
	public void checkPhoneAndCode(CheckPhoneCodeReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void changePwd(ChangePwdReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void findPwd(FindPwdReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void accountBind(AccountBindReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * Despite its name, getSetAccount sends a SetAccountReq as POST. It is distinct from the two
	 * setAccount overloads below.
	 */
	@Override
	public void getSetAccount(SetAccountReq req, BaseHttpHandler handle) {
		sendPostRequest(req, handle);
	}

	/**
	 * One of two setAccount overloads. The compile-time type of req decides which one runs: a
	 * SetAccountLoginReq selects this one and a BindAccountReq the one below. Both send as POST,
	 * so the outcome is the same either way.
	 */
	@Override
	public void setAccount(SetAccountLoginReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getCustomService(CustomServiceReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * The BindAccountReq overload of setAccount; see the note on the other overload.
	 */
	@Override
	public void setAccount(BindAccountReq req, BaseHttpHandler handle) {
		sendPostRequest(req, handle);
	}

	/**
	 * Order and logistics counts are fetched with GET, unlike getHomeCount further down, which
	 * uses POST.
	 */
	@Override
	public void getOrderLoigistcsCounts(OrderLoigisticsCountReq req,
			BaseHttpHandler handler) {
		sendGetRequest(req, handler);
	}

	@Override
	public void getHeadline(GetHeadlineReq req, BaseHttpHandler handle) {
		sendPostRequest(req, handle);
	}

	@Override
	public void getHeadTabs(GetHomeTabsReq req, BaseHttpHandler handle) {
		sendPostRequest(req, handle);
	}

	/**
	 * Capitalised like CheckPhoneIsBundle to match its interface method. Sent as POST.
	 */
	@Override
	public void SignLogistics(LogisticsSignReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void dutyLogistics(LogisticsDutyReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * The receiver-side duty call uses its own request type but the same POST path as
	 * dutyLogistics.
	 */
	@Override
	public void receivedutyLogistics(LogisticsReceiveDutyReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getPushMessage(GetPushMessageReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void getHomeCount(HomeCountReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * Listing coupons and exchanging one are both sent as POST. Whether an exchange succeeds is
	 * reported only through handler.
	 */
	@Override
	public void getAllCoupon(GetCashCouponReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	@Override
	public void exchangeCoupon(ExchangeCashCouponReq req, BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

	/**
	 * The method name ends in Req like the request type, but it is an ordinary call that sends its
	 * request as POST.
	 */
	@Override
	public void getProductCategoryReq(GetProductCategoryReq req,
			BaseHttpHandler handler) {
		sendPostRequest(req, handler);
	}

}
