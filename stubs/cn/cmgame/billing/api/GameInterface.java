/*
 * Stand-in for the billing SDK's GameInterface (the real SDK is not available here).
 * It holds only the members the game calls. Billing always answers unpaid unless a test's own
 * call has set the result code; the exit and "more games" calls show plain dialogs and tips.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class GameInterface {

	/** Result code that doBilling reports; 1 means paid, anything else unpaid. */
	private static int billingResult = 2;

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	/** For tests only: the result code that the next doBilling calls report. */
	public static void setBillingResultForTest(int resultCode) {
		billingResult = resultCode;
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void exit(final Context context, final GameExitCallback callback) {
		runOnMain(new Runnable() {
			public void run() {
				new AlertDialog.Builder(context).setMessage("退出游戏?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								callback.onConfirmExit();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								callback.onCancelExit();
							}
						}).show();
			}
		});
	}

	public static void viewMoreGames(final Context context) {
		runOnMain(new Runnable() {
			public void run() {
				Toast.makeText(context, "更多游戏", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void doBilling(Context context, boolean isRepeated, boolean useSms, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(billingResult, billingIndex, null);
	}

	private static void runOnMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
