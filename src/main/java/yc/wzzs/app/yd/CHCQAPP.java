/*
 * Activity entry point. onCreate publishes itself as instance, for toasts and file saves, and then
 * replaces GameState.player with a fresh Player.
 */
package yc.wzzs.app.yd;

import android.app.Activity;
import android.os.Bundle;

import yc.core.GameState;
import yc.core.Player;

/**
 * 游戏入口
 * 
 */
public class CHCQAPP extends Activity {

	public static CHCQAPP instance;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		GameState.player = new Player();
	}
}
