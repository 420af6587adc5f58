package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/** 
 * the request entity for modify or add bank card  <br/>
 */
public class ModifyOrAddBankCardReq extends BaseRequest {

    private static final long serialVersionUID = -6646566654952469694L;

    /** bank card id */
    private String id;
    
    /** user id number */
    private String userId;
    
    /** 银行账号 */
    private String accountNumber;
    
    /**  账号名称*/
    private String accountName;
    
    /**  银行名称 */
    private String bankName;
    
    /**  开户行 */
    private String openingBank;
    
    /**
     * This form carries a card id. All six values go into both the fields and the request params,
     * and a null id is added as well.
     */
    public ModifyOrAddBankCardReq(String id, String userId, String accountNumber, String accountName, String bankName, String openingBank) {
        super();
        this.id = id;
        this.userId = userId;
        this.accountNumber = accountNumber;
        this.accountName = accountName;
        this.bankName = bankName;
        this.openingBank = openingBank;
        this.add("id", id);
        this.add("userId", userId);
        this.add("accountNumber", accountNumber);
        this.add("accountName", accountName);
        this.add("bankName", bankName);
        this.add("openingBank", openingBank);
    }

    /**
     * This form has no id. province and city are added only as params and are not kept in fields,
     * so no getter returns them.
     */
    public ModifyOrAddBankCardReq(String userId, String accountNumber, String accountName, String bankName,
            String openingBank, String province, String city) {
        super();
        this.userId = userId;
        this.accountNumber = accountNumber;
        this.accountName = accountName;
        this.bankName = bankName;
        this.openingBank = openingBank;
        this.add("userId", userId);
        this.add("accountNumber", accountNumber);
        this.add("accountName", accountName);
        this.add("bankName", bankName);
        this.add("openingBank", openingBank);
        this.add("province", province);
        this.add("city", city);
    }

    /**
     * Gets the bank card id 
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the bank card id
     * @param id the id to set
     */
    public void setId(String id) {
        // Each setter updates the field and the request param together, so the getters match what
        // is sent.
        this.id = id;
        this.add("id", id);
    }

    /**
     * Gets the user id number 
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the user id number
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
        this.add("userId", userId);
    }

    /**
     * Gets the 银行账号 
     * @return the accountNumber
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Sets the 银行账号
     * @param accountNumber the accountNumber to set
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        this.add("accountNumber", accountNumber);
    }

    /**
     * Gets the 账号名称 
     * @return the accountName
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * Sets the 账号名称
     * @param accountName the accountName to set
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
        this.add("accountName", accountName);
    }

    /**
     * Gets the 银行名称 
     * @return the bankName
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * Sets the 银行名称
     * @param bankName the bankName to set
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
        this.add("bankName", bankName);
    }

    /**
     * Gets the 开户行 
     * @return the openingBank
     */
    public String getOpeningBank() {
        return openingBank;
    }

    /**
     * Sets the 开户行
     * @param openingBank the openingBank to set
     */
    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;;
        this.add("openingBank", openingBank);
    }
    
    @Override
    public String getUrl() {
        // Modify and add share this URL. The handler's OperateType picks which response class
        // parses the reply.
        return JMiCst.REQUEST_API.MODIFY_OR_SAVE_BANKCARD;
    }

}
