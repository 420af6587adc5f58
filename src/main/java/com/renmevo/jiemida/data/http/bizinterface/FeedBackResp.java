/*
 * Response to the feedback call; its payload is a single Boolean.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 用户反馈返回
 */
public class FeedBackResp extends BaseResponse<Boolean>
{
    private static final long serialVersionUID = 1L;
}
