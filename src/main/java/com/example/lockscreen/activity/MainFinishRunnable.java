/*
 * Runnable that finishes the MainActivity it holds when run, so the close can be posted or
 * delayed.
 */
package com.example.lockscreen.activity;

// finish主界面
final class MainFinishRunnable implements Runnable {
	final MainActivity mainActivity;
	
	MainFinishRunnable(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void run() {
		mainActivity.finish();
	}

}
