/*
 * Handles the result of a billing request. Code 1 stores 100 as the purchase result, and any other
 * code stores 0. A Toast on the starting activity reports the result.
 */
package app.billing;

import android.app.Activity;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

final class PayCallback implements GameInterface.IPayCallback{
	private final Activity activity;

	PayCallback(final Activity activity){
		this.activity = activity;
	}

	public final void onResult(final int resultCode, final String billingIndex,final Object obj) {
		final String str;
		// Code 2 is shown as a failure. Every other code except 1 is shown as a cancellation, but
		// it stores the same 0.
		switch (resultCode) {
		case 1:
			str = "购买道具成功！";
			BillingHelper.setPurchaseResult((byte)100);
		break;
		case 2:
			str = "购买道具 失败！";
			BillingHelper.setPurchaseResult((byte)0);
		break;
		default:
			str = "购买道具取消！";
			BillingHelper.setPurchaseResult((byte)0);
		break;
		}
		Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
	}
}
