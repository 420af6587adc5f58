/*
 * Maps chat messages to custom message kinds. A text message may carry a string attribute under
 * JMI_MESSAGE_TYPE whose value equals one of the enum tags. getCustomMessageType reads that
 * attribute and resolves it through getEnumByValue. It returns CMD_TEXT when the message is not
 * text, when the attribute is blank or cannot be read, or when the tag is unknown. The other
 * constants are attribute keys for sender and receiver nickname and avatar and for product
 * details.
 */
package com.renmevo.jiemida.chat.widget;

import com.easemob.chat.EMMessage;
import com.renmevo.jiemida.utils.base.StringUtil;

/**
 * @see 聊天自定义消息类型
 */
public enum EChatCustomType {

    /**
     * 纯文本
     */
    CMD_TEXT("@_cmd_text"),
    /**
     * 发送单个商品
     */
    CMD_PRODUCT("@_cmd_product"),
    CMD_USER("@_cmd_user"),
    /**
     * 发送订单
     */
    CMD_ORDER("@_cmd_order");


    public static final String JMI_MESSAGE_TYPE = "jmi_message_types";
    public static final String ATTR_FROM_NICKNAME = "jiemi_nickname";
    public static final String ATTR_FROM_AVATAR = "from_avatar";
    public static final String ATTR_TO_NICKNAME = "jiemi_to_nickname";
    public static final String ATTR_TO_AVATAR = "to_avatar";

    public static final String ATTR_PRODUCT_ID = "attr_product_id";
    public static final String ATTR_PRODUCT_IMG = "attr_product_img";
    public static final String ATTR_PRODUCT_NAME = "attr_product_name";
    public static final String ATTR_PRODUCT_PRICE = "attr_product_price";

    private String mValue;

    EChatCustomType(String messageType) {
        this.mValue = messageType;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * 通过值获取对应的枚举类，找不到时返回CMD_TEXT
     *
     * @param value 值
     * @return 枚举类
     */
    public static EChatCustomType getEnumByValue(String value) {
        // This is a linear scan over all tags; a null value equals no tag, so null also ends in
        // CMD_TEXT.
        for (EChatCustomType type :
                values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }

        return CMD_TEXT;
    }

    public static EChatCustomType getCustomMessageType(EMMessage message) {
        //如果是文本消息，需要判断是否属于自定义消息
        if (message.getType() == EMMessage.Type.TXT) {
            String cmd = "";
            // Any exception while reading the attribute leaves cmd empty, so the blank check below
            // treats the message as plain text.
            try {
                cmd = message.getStringAttribute(JMI_MESSAGE_TYPE);
            } catch (Exception e) {
                cmd = "";
            }

            if (StringUtil.isNotBlank(cmd)) {
                return getEnumByValue(cmd);
            }
        }
        return CMD_TEXT;
    }

}
