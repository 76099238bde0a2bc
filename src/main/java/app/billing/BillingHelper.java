/*
 * Starts GameInterface one-tap billing and holds the latest payment outcome in purchaseResult,
 * which PayCallback sets and ItemData.grantPendingReward reads and then resets to 0.
 */
package app.billing;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import yc.wzzs.app.yd.CHCQAPP;

/**
 * 计费一键支付
 * 
 */
public final class BillingHelper {

	public static byte purchaseResult = 0;

	public static byte getPurchaseResult(){
		return purchaseResult;
	}

	public static void setPurchaseResult(byte in_purchaseResult){
		purchaseResult = in_purchaseResult;
	}

	/**
	 * 发起计费(一键支付)
	 * 
	 * @param activity
	 *            Activity引用
	 * @param paycode
	 *            计费代码
	 * @param repeatable
	 *            是否可重复购买
	 */
	public static void startPayment(final Activity activity,
			final String paycode, final boolean repeatable) {
		// repeatable is passed through unchanged, so billing gets the freeFlags entry that
		// ItemData.tryPurchase chose.
		GameInterface.doBilling(activity, true, repeatable, paycode, null,
				new PayCallback(activity));
	}

	/**
	 * 打开游戏墙
	 */
	public static void showMoreGames() {
		GameInterface.viewMoreGames(CHCQAPP.instance);
	}
}
