/*
 * Declares the app's HTTP request contract: each operation takes one typed request object from the
 * bizinterface package and a BaseHttpHandler, and returns void, so any response or failure can
 * reach the caller only through that handler. A caller builds the request, calls the method whose
 * parameter type matches it, and passes a handler. The interface holds no state and sets no order
 * of calls; any sequencing between operations is left to callers and implementations. Each request
 * type is accepted by exactly one method, except CheckPhoneCodeReq, which both checkPhoneAndCode
 * and getCheckPhoneCode take.
 */
package com.renmevo.jiemida.data.http;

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

/**
 * Every method is abstract and none has a default body, so adding a method here forces every
 * implementing class to add it before it compiles. The final modifiers on parameters have no
 * effect on implementations, which may declare them non-final.
 */
public interface IHttpLoader {

    /**
     * Because the return type is void, the interface says nothing about whether the handler runs
     * on the calling thread or later; that choice belongs to the implementation.
     */
    void login(final LoginReq req, final BaseHttpHandler handler); // 登陆

    /**
     * One of several code-request methods, with getSmsCode, getCheckPhoneCode and getVoiceCode
     * below. Each takes its own request type, and the signature carries no other selector, so the
     * method called decides which kind of code is requested.
     */
    void getPhoneCode(final GetPhoneCodeReq req, final BaseHttpHandler handler);

    /**
     * Shares CheckPhoneCodeReq with getCheckPhoneCode, so the same request object compiles against
     * either method. Only the method chosen, not the request, decides which operation runs.
     */
    void checkPhoneAndCode(final CheckPhoneCodeReq req, final BaseHttpHandler handler);

    void getCustomService(final CustomServiceReq req, final BaseHttpHandler handler);

    void getCountryInfomation(final CountryRegionReq req, final BaseHttpHandler handler);

    void getShareText(final ShareReq req, final BaseHttpHandler handler);

    void getHeadTabs(final GetHomeTabsReq req, final BaseHttpHandler handler);

    /**
     * getUploadToken, getQiniuToken and token each take a different request type, so the compiler
     * keeps a request built for one from being passed to another.
     */
    void getUploadToken(final GetUploadkeyReq req, final BaseHttpHandler handler);

    void getQiniuToken(final GetQiniuTokenReq req, final BaseHttpHandler handler);

    void sendIdCardMessage(final SendIdCardReq req, final BaseHttpHandler handler);

    /**
     * newCheckPhone, CheckPhoneIsBundle and AuthBuyerCheckPhoneIsBundle take three distinct
     * request types, so a caller must build the request type that matches the method it calls.
     */
    void newCheckPhone(final NewCheckPhoneBundleReq req, final BaseHttpHandler handler);

    void checkPhoneReg(final CheckPhoneRegReq req, final BaseHttpHandler handler);

    /**
     * Java names are case-sensitive, so callers must write this name with its capital C;
     * checkPhoneIsBundle would not compile.
     */
    void CheckPhoneIsBundle(final CheckPhoneIsBundleReq req, final BaseHttpHandler handler);

    void AuthBuyerCheckPhoneIsBundle(final AuthBuyerCheckPhoneIsBundleReq req, final BaseHttpHandler handler);

    void getAbroadCountry(final GetAbroadCountryReq req, final BaseHttpHandler handler);

    void getHeadline(final GetHeadlineReq req, final BaseHttpHandler handler);

    void modifyCannotBuy(final ModifyCannotBuyReq req, final BaseHttpHandler handler);

    void bundleUser(final BundleUserReq req, final BaseHttpHandler handler);

    void newUserCheckCode(final NewUserCheckCodeReq req, final BaseHttpHandler handler);

    void getOrderLoigistcsCounts(final OrderLoigisticsCountReq req, final BaseHttpHandler handler);

    void sendLogisticsException(final LogisticsSendExceptionReq req, final BaseHttpHandler handler);

    void getLogisticsHistoryProduct(final GetLogisticsHistoryProductReq req, final BaseHttpHandler handler);

    /**
     * Starts a run of getSendLogistics methods whose request types carry a Send prefix. Each of
     * them through getSendLogisticsProgramDesc has an unprefixed counterpart among the
     * getLogistics methods below, such as getLogisticsProduct with LogisticsProductReq. Because
     * the two families take different types, a caller must match name and type together.
     */
    void getSendLogisticsProduct(final SendLogisticsProductReq req, final BaseHttpHandler handler);

    void getSendLogisticsRSAddress(final SendLogisticsRSAddressReq req, final BaseHttpHandler handler);

    void getSendLogisticsMessage(final SendLogisticsMessageReq req, final BaseHttpHandler handler);

    void getSendLogisticsTransitMessage(final SendLogisticsTransitMessageReq req, final BaseHttpHandler handler);

    void getSendLogisticsTransitWarehouse(final SendLogisticsTransitWarehouseReq req, final BaseHttpHandler handler);

    void getSendLogisticsProgramDesc(final GetSendLogisticsProgramDescReq req, final BaseHttpHandler handler);

    /**
     * Takes AfterSendLogisticsTransitMessageReq, distinct from both SendLogisticsTransitMessageReq
     * and LogisticsTransitMessageReq, so neither of those requests can be passed here.
     */
    void getSendAfterLogisticsTransitMessage(final AfterSendLogisticsTransitMessageReq req, final BaseHttpHandler handler);

    /**
     * From here on the handler parameter is named httpHandler rather than handler. Its type is the
     * same BaseHttpHandler, and parameter names do not affect callers.
     */
    void getLoigisticsOrderList(final LoigisticsOrderListReq req, final BaseHttpHandler httpHandler);

    /**
     * Takes LogisticsIdReq, while outLogisticsId further down takes SendLogisticsIdReq. A
     * SendLogisticsIdReq therefore goes to outLogisticsId, not to this method, whatever the names
     * suggest.
     */
    void sendLogisticsId(final LogisticsIdReq req, final BaseHttpHandler httpHandler);

    /**
     * deleteLogisticsProduct, deleteLogisticsOrder and deleteLogisticsReceive each take their own
     * request type, so what gets deleted is fixed by the method called.
     */
    void deleteLogisticsProduct(final DeleteLogisticsProductReq req, final BaseHttpHandler httpHandler);

    void deleteLogisticsOrder(final DeleteLogisticsOrderReq req, final BaseHttpHandler httpHandler);

    void deleteLogisticsReceive(final DeleteLogisticsReceiveReq req, final BaseHttpHandler httpHandler);

    void getLogisticsAddress(final LogisticsAddressReq req, final BaseHttpHandler httpHandler);

    void getLogisticsProduct(final LogisticsProductReq req, final BaseHttpHandler httpHandler);

    void getLogisticsCountry(final GetLogisticsCountryReq req, final BaseHttpHandler httpHandler);

    void getLogisticsProgram(final GetLogisticsProgramReq req, final BaseHttpHandler httpHandler);

    void getLogisticsMessage(final LogisticsMessageReq req, final BaseHttpHandler httpHandler);

    void getLogisticsReceiveAddress(final LogisticsReceiveAddressReq req, final BaseHttpHandler httpHandler);

    void getLogisticsHistoryReceiveAddress(final LogisticsHistoryReceiveAddressReq req, final BaseHttpHandler httpHandler);

    void getLogisticsTransitMessage(final LogisticsTransitMessageReq req, final BaseHttpHandler httpHandler);

    void getLogisticsTransitWarehouse(final LogisticsTransitWarehouseReq req, final BaseHttpHandler httpHandler);

    void getLogisticsException(final LogisticsExceptionReq req, final BaseHttpHandler httpHandler);

    void getLogisticsProgramDesc(final GetLogisticsProgramDescReq req, final BaseHttpHandler httpHandler);

    void getLogisticsRSAddress(final LogisticsRSAddressReq req, final BaseHttpHandler httpHandler);

    /**
     * dutyLogistics and receivedutyLogistics take LogisticsDutyReq and LogisticsReceiveDutyReq
     * respectively, so a request built for one cannot be passed to the other.
     */
    void dutyLogistics(final LogisticsDutyReq req, final BaseHttpHandler httpHandler);

    void receivedutyLogistics(final LogisticsReceiveDutyReq req, final BaseHttpHandler httpHandler);

    void saveReceiveAddress(final SaveReceiveAddressReq req, final BaseHttpHandler httpHandler);

    void chageLogisticsPostage(final LogisticsChangePostageReq req, final BaseHttpHandler httpHandler);

    void deleteReceiveAddress(final DeleteReceiveAddressReq req, final BaseHttpHandler httpHandler);

    /**
     * getDefaultReceiveAddress takes DefaultAddressReq, and getReceiveAddressList below takes
     * DefaultAddressListReq. Despite the Default prefix, the list request belongs to the list
     * method.
     */
    void getDefaultReceiveAddress(final DefaultAddressReq req, final BaseHttpHandler httpHandler);

    void getReceiveAddressList(final DefaultAddressListReq req, final BaseHttpHandler httpHandler);

    /**
     * Adding a product and updating an existing one are separate methods with separate request
     * types, sendLogisticsNewProduct and sendLogisticsUpdateOldProduct.
     */
    void sendLogisticsNewProduct(final SendLogisticsNewProductReq req, final BaseHttpHandler httpHandler);

    void sendLogisticsUpdateOldProduct(final SendLogisticsUpdateOldProductReq req, final BaseHttpHandler httpHandler);

    /**
     * Declared with a capital S, so callers must write SignLogistics exactly; signLogistics would
     * not compile.
     */
    void SignLogistics(final LogisticsSignReq req, final BaseHttpHandler httpHandler);

    /**
     * getPushMessage, setMessageReadedNew, deleteMessage, getUnReadMsgCount and getMessageHistory
     * each take their own request type. The interface sets no order among them, so any count
     * refresh after a read or delete is up to callers.
     */
    void getPushMessage(final GetPushMessageReq req, final BaseHttpHandler httpHandler);

    void setMessageReadedNew(final SetMessageReadedNewReq req, final BaseHttpHandler httpHandler);

    void deleteMessage(final DelMessageReq req, final BaseHttpHandler httpHandler);

    void getUnReadMsgCount(final GetUnReadMsgCountReq req, final BaseHttpHandler httpHandler);

    void getMessageHistory(final MessageHistoryReq req, final BaseHttpHandler httpHandler);

    void getHomeCount(final HomeCountReq req, final BaseHttpHandler httpHandler);

    void getProductCategoryReq(final GetProductCategoryReq req, final BaseHttpHandler httpHandler);

    void checkUpgrade(final CheckUpgradeReq req, final BaseHttpHandler httpHandler);

    void getVoiceCode(final GetVoiceCodeReq req, final BaseHttpHandler httpHandler);

    void getOrderCalRate(final GetOrderCalRateReq req, final BaseHttpHandler httpHandler);

    /**
     * Takes AccountBindReq, while setAccount below takes the similarly named BindAccountReq. Each
     * type is declared for a different method, so callers must pair them as written.
     */
    void accountBind(final AccountBindReq req, final BaseHttpHandler httpHandler);

    void outLogisticsId(final SendLogisticsIdReq req, final BaseHttpHandler httpHandler);

    void drawMoney(final DrawMoneyReq req, final BaseHttpHandler httpHandler);

    void channelCollect(final ChannelCollectReq req, final BaseHttpHandler httpHandler);

    void getPersonalInfo(final PersonalInfoReq req, final BaseHttpHandler httpHandler);

    void unReceivePhoneCode(final UnReceivePhoneCodeReq req, final BaseHttpHandler httpHandler);

    void mobileInvite(final MobileInviteReq req, final BaseHttpHandler httpHandler);

    /**
     * setAccount is overloaded with the next line. Java picks the overload at compile time from
     * the argument's declared type, not its runtime class, so a BindAccountReq selects this
     * version and a SetAccountLoginReq selects the next.
     */
    void setAccount(final BindAccountReq req, final BaseHttpHandler httpHandler);

    void setAccount(final SetAccountLoginReq req, final BaseHttpHandler httpHandler);

    /**
     * getSetAccount takes SetAccountReq, which differs from the SetAccountLoginReq overload of
     * setAccount above, so these calls cannot be swapped.
     */
    void getSetAccount(final SetAccountReq req, final BaseHttpHandler httpHandler);

    void applyAuthSeller(final AuthSellerReq req, final BaseHttpHandler httpHandler);

    /**
     * Takes AuthSellInfoReq, with Sell rather than Seller in the type name. Callers must import it
     * exactly as spelled.
     */
    void getAuthSellerInfo(final AuthSellInfoReq req, final BaseHttpHandler httpHandler);

    /**
     * 商家
     */
    void authSellerCheckMoney(final AuthSellerCheckMoneyReq req, final BaseHttpHandler httpHandler);

    /**
     * The signature has no separate flag for adding versus modifying, so anything that tells the
     * two cases apart can only travel inside ModifyOrAddBankCardReq or be decided by the
     * implementation.
     */
    void modifyOrAddBankCard(final ModifyOrAddBankCardReq req, final BaseHttpHandler httpHandler);

    void getMinPrice(final GetMinPriceReq req, final BaseHttpHandler httpHandler);

    void getOrderId(final GetOrderIdReq req, final BaseHttpHandler httpHandler);

    /**
     * getProductByUser takes GetProductReq, and getProductCategoryReq above takes
     * GetProductCategoryReq. The method and type names differ, so callers should match on the
     * parameter type.
     */
    void getProductByUser(final GetProductReq req, final BaseHttpHandler httpHandler);

    void refundSubmit(final RefundSubmitReq req, final BaseHttpHandler httpHandler);

    /**
     * 获取币种
     */
    void getCatcuements(final CatcurementReq req, final BaseHttpHandler httpHandler);

    void updateUser(final UpdateUserReq req, final BaseHttpHandler httpHandler);

    /**
     * Unlike getUploadToken and getQiniuToken, this takes TokenReq; the three methods share no
     * request type.
     */
    void token(final TokenReq req, final BaseHttpHandler httpHandler);

    void editUserInfo(final EditUserInfoReq req, final BaseHttpHandler httpHandler);

    void report(final ReportReq req, final BaseHttpHandler httpHandler);

    /**
     * 检测验证码是否正确
     */
    void checkSmsCode(final CheckSmsCodeReq req, final BaseHttpHandler httpHandler);

    /**
     * 获取短信验证码
     */
    void getCheckPhoneCode(final CheckPhoneCodeReq req, final BaseHttpHandler httpHandler);


    void feedback(final FeedBackReq req, final BaseHttpHandler httpHandler);

    /**
     * register, findPwd and changePwd each take a dedicated request type. The interface sets no
     * order, such as verifying a code first, so any such sequence is kept by callers.
     */
    void register(final RegisterReq req, final BaseHttpHandler httpHandler);

    void findPwd(final FindPwdReq req, final BaseHttpHandler httpHandler);

    void getSmsCode(final GetSmSCodeReq req, final BaseHttpHandler httpHandler);

    void changePwd(final ChangePwdReq req, final BaseHttpHandler httpHandler);

    /**
     * getAllCoupon takes GetCashCouponReq and exchangeCoupon takes ExchangeCashCouponReq. The
     * method names drop the Cash wording that the types carry.
     */
    void getAllCoupon(final GetCashCouponReq req, final BaseHttpHandler httpHandler);

    void exchangeCoupon(final ExchangeCashCouponReq req, final BaseHttpHandler httpHandler);

    void getConfigText(final ConfigReq req, final BaseHttpHandler httpHandler);

    /**
     * uploadImages and uploadUserBackGround take separate request types, so a background upload
     * cannot be sent through uploadImages.
     */
    void uploadImages(final UploadImageReq req, final BaseHttpHandler httpHandler);

    void uploadUserBackGround(final UploadUserBackGroundReq req, final BaseHttpHandler httpHandler);

    /**
     * Like every method here, its result or failure is reported only through httpHandler, since
     * the call itself returns nothing.
     */
    void getContactsStatus(final GetContactsStatusReq req, final BaseHttpHandler httpHandler);

}
