/*
 * Carries an account summary of money amounts, counts and payout account lists, read from JSON by
 * Gson; the @SerializedName keys differ from several field names, so the JSON key, not the Java
 * name, decides which field a value lands in.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

@SuppressWarnings("unused")
public class AccountInfoVO extends BaseVO {
    private static final long serialVersionUID = 1L;

    /**
     * The JSON key balance fills myIncome, and addUpIncome below fills incomeTotal; renaming these
     * Java fields keeps parsing intact, but changing the keys does not.
     */
    @SerializedName("balance")
    @Expose
    private BigDecimal myIncome;
    @SerializedName("addUpIncome")
    @Expose
    private BigDecimal incomeTotal;
    private int warrant;
    private int todayCount;
    @SerializedName("mineAlipay")
    @Expose
    private List<AlipayAccountVO> myAlipayCounts;
    @SerializedName("mineBank")
    @Expose
    private List<BankCardVO> myBankCard;

    /**
     * totalIncome is a separate field from incomeTotal and is filled from its own JSON key.
     */
    @SerializedName("totalIncome")
    @Expose
    private BigDecimal totalIncome;

    @SerializedName("freeze")
    @Expose
    private BigDecimal freeze;


    public int getTodayCount() {
		return todayCount;
	}

	public void setTodayCount(int todayCount) {
		this.todayCount = todayCount;
	}

	public BigDecimal getMyIncome() {
        return myIncome;
    }

    public int getWarrant() {
        return warrant;
    }

    public BigDecimal getIncomeTotal() {
        return incomeTotal;
    }

    public List<AlipayAccountVO> getMyAlipayCounts() {
        return myAlipayCounts;
    }

    public void setMyAlipayCounts(List<AlipayAccountVO> myAlipayCounts) {
        this.myAlipayCounts = myAlipayCounts;
    }

    public List<BankCardVO> getMyBankCard() {
        return myBankCard;
    }

    public void setMyIncome(BigDecimal myIncome) {
        this.myIncome = myIncome;
    }

    public void setWarrant(int warrant) {
        this.warrant = warrant;
    }

    public void setIncomeTotal(BigDecimal incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public void setMyBankCard(List<BankCardVO> myBankCard) {
        this.myBankCard = myBankCard;
    }

    public BigDecimal getFreeze() {
        return freeze;
    }

    public void setFreeze(BigDecimal freeze) {
        this.freeze = freeze;
    }

    public BigDecimal getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(BigDecimal totalIncome) {
        this.totalIncome = totalIncome;
    }
}
