package com.example.lockscreen.screen;

// 延时到后锁屏
final class LockRunnable implements Runnable {
	/**
	 * Posted on screen off, removed again when the screen turns on first.
	 */
	final LockService lockService;

	LockRunnable(LockService lockService) {
		this.lockService = lockService;
	}

	@Override
	public final void run() {
		// This runs on the main thread, where LockService created its Handler.
		lockService.lock();
	}

}
