// Stand-in for the old libGDX engine (not rebuilt): an action that runs on its actor each frame.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected Actor target;
	private OnActionCompleted listener;

	public void setTarget(Actor actor) {
		target = actor;
	}

	public void setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
	}

	public abstract void act(float delta);

	public abstract boolean isDone();

	/** Starts the action over. */
	public abstract void reset();

	protected void callActionCompletedListener() {
		if (listener != null) {
			listener.completed(this);
		}
	}
}
