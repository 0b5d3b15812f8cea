/*
 * Closes the RenderActivity it was built with once the animator it listens to reaches its end; the
 * start, repeat and cancel callbacks do nothing.
 */
package com.example.lockscreen.activity;

import android.animation.Animator;

// 动画结束后关闭Activity
final class AnimationFinishListener implements Animator.AnimatorListener {
	final RenderActivity renderActivity;
	
	AnimationFinishListener(RenderActivity renderActivity) {
		this.renderActivity = renderActivity;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// The effect page lasts exactly as long as the animator this listener is attached to.
		renderActivity.finish();
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
		
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		
	}

}
