package com.renmevo.jiemida.data.domain.bizentity;

import java.io.Serializable;

/**
 * 说明：用来序列化的实体的基类，统一规定一些行为
 */
public abstract class BaseVO implements Serializable{
}
