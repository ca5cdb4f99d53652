// Stand-in for the old libGDX engine (not rebuilt): moves its actor linearly to a point over a duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class MoveTo extends Action {
	private float x, y, startX, startY, duration, taken;
	private boolean started, done;

	/**
	 * No interpolator can be set in this stub, so the motion is always linear, unlike libGDX's
	 * MoveTo.
	 */
	public static MoveTo $(float x, float y, float duration) {
		MoveTo action = new MoveTo();
		action.x = x;
		action.y = y;
		action.duration = duration;
		return action;
	}

	@Override
	public void act(float delta) {
		if (!started) {
			started = true;
			startX = target.x;
			startY = target.y;
		}
		taken += delta;
		float alpha = Math.min(1, taken / duration);
		target.x = startX + (x - startX) * alpha;
		target.y = startY + (y - startY) * alpha;
		if (alpha >= 1 && !done) {
			done = true;
			callActionCompletedListener();
		}
	}

	@Override
	public boolean isDone() {
		return done;
	}

	@Override
	public void reset() {
		started = done = false;
		taken = 0;
	}
}
