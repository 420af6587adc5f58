package com.renmevo.jiemida.data.domain.bizentity;

import java.io.Serializable;

/**
 * 支付类型实体
 */
public class PayType implements Serializable{
    /**
     * Implements Serializable directly rather than extending BaseVO; changing serialVersionUID
     * makes previously serialized PayType objects fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String name;     /*支付类型名称*/
    
    private String signType;     /*支付类型标识*/
    
    /**
     *支付类型名称 获取 
     */
    public String getName() {
        return name;
    }

    /**
     *支付类型名称设置 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *支付类型标识 获取 
     */
    public String getSignType() {
        return signType;
    }

    /**
     *支付类型标识 设置 
     * @param signType
     */
    public void setSignType(String signType) {
        this.signType = signType;
    }
    
}
