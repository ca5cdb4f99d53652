// Stand-in for the old libGDX engine (not rebuilt): told each time an action ends.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	void completed(Action action);
}
