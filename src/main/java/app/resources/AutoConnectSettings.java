/*
 * Builds the storage key for the auto-connect switch per user by appending the current user id to
 * a fixed prefix.
 */
package app.resources;

import account.UserSession;

/**
 * 自动连接开关的存储键(按用户区分)
 * */

public final class AutoConnectSettings {
	public static final AutoConnectSettings INSTANCE = new AutoConnectSettings();

	public static String autoConnectKey = "key_is_auto_connect";

	public static String getAutoConnectKey() {
		return autoConnectKey + UserSession.getUserId();
	}

}
