/*
 * Holds the logistics details of one order: the status list, logistics fee, value-added service
 * fee, weight, the dedicated waybill number, and the courier's tracking number with its company.
 * It also records whether a deduction was made. Each field has a plain getter and setter with no
 * checks, so unset strings stay null and unset numbers and flags stay 0 or false.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

/**
 * logisticsMessage物流
 *
 */
public class LogisticsMessageVO extends BaseVO {
    /**
     * With a fixed serialVersionUID, Java serialization does not compute a new one from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    /*
     * 物流状态
     */
    private List<String> logisticsStatus;

    /*
     * 物流费
     */
    private double jmLogisticsfee;

    /*
     * 运单号（专属单号）
     */
    private String hawbno;
    /*
     * 快递运单号(可用于查询)
     */
    private String preExpress;
    /*
     * 快递公司
     */
    private String sendCompany;
    /*
     * 增值服务费
     */
    private double jmVASFee;
    /*
     * 物品重量
     */
    private double weight;
    /**
     *是否扣款
     */
    private boolean deductmoney;
    

    private String id;//订单id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<String> getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatus(List<String> logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public double getJmLogisticsfee() {
        return jmLogisticsfee;
    }

    public void setJmLogisticsfee(double jmLogisticsfee) {
        this.jmLogisticsfee = jmLogisticsfee;
    }

    public String getHawbno() {
        return hawbno;
    }

    public void setHawbno(String hawbno) {
        this.hawbno = hawbno;
    }

    public String getPreExpress() {
        return preExpress;
    }

    public void setPreExpress(String preExpress) {
        this.preExpress = preExpress;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public double getJmVASFee() {
        return jmVASFee;
    }

    public void setJmVASFee(double jmVASFee) {
        this.jmVASFee = jmVASFee;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

	public boolean isDeductmoney() {
		return deductmoney;
	}

	public void setDeductmoney(boolean deductmoney) {
		this.deductmoney = deductmoney;
	}

}
