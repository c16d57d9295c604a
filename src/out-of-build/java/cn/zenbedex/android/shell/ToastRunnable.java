/*
 * Runnable that shows a long-duration toast whose text comes from FMAgent.linkxxxxx; run it on a
 * thread with a Looper, such as the main thread.
 */
package cn.zenbedex.android.shell;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	
	final Context context;
	
	public ToastRunnable(Context context) {
		this.context = context;
	}

	/**
	 * 弹出长时间显示的提示.
	 */
	public void run() {
		Toast.makeText(context, FMAgent.linkxxxxx("", 71), Toast.LENGTH_LONG).show();
	}
}
