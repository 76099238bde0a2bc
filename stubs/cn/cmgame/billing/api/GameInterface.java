package cn.cmgame.billing.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the carrier's billing SDK, which no registry serves: billing is not rebuilt here.
 * It holds only what app.billing calls, charges nothing and always answers unpaid.
 */
public final class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	/** Answers unpaid: the failure code 2, never 1. */
	public static void doBilling(final Context context, final boolean useSms, final boolean repeatable,
			final String billingIndex, final String cpParam, final IPayCallback callback) {
		callback.onResult(2, billingIndex, null);
	}

	/** Opens no wall; leaves a log line that it was asked for. */
	public static void viewMoreGames(final Context context) {
		Log.i("GameInterface", "viewMoreGames");
	}
}
