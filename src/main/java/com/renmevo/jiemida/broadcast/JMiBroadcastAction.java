/*
 * Holds the shared action string broadcast to ask for a feed refresh.
 */
package com.renmevo.jiemida.broadcast;

public class JMiBroadcastAction {
	// 刷新feed
	public final static String SHOULD_REFRESH_FEED = "SHOULD_REFRESH_FEED";
}
