/*
 * Declares an empty final class with no members.
 */
package com.renmevo.jiemida.pay.alipay.common;

public final class Keys {
}
