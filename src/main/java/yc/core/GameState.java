/*
 * Static state shared by the whole game: the player, gold, crystals, a state code and message
 * text. showMessage shows a toast at once and needs CHCQAPP.instance to be set.
 */
package yc.core;

import android.widget.Toast;

import yc.wzzs.app.yd.CHCQAPP;

/**
 * 游戏状态
 * 
 */
public final class GameState {

	public static Player player;
	public static int gold;
	public static int crystals;
	public static byte state;
	public static String messageText;
	/**
	 * 消息待显示
	 */
	public static boolean messagePending;

	/**
	 * 立即显示消息
	 */
	public static void showMessage(final String text) {
		messageText = text;
		Toast.makeText(CHCQAPP.instance, text, Toast.LENGTH_SHORT).show();
	}

	public static void setState(final byte in_state) {
		state = in_state;
	}
}
