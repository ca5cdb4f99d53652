// Stand-in for the old libGDX engine (not rebuilt): starts fast and slows down: 1 - (1 - t)^(2 factor).
package com.badlogic.gdx.scenes.scene2d.interpolators;

public class DecelerateInterpolator {
	private float factor;

	public static DecelerateInterpolator $(float factor) {
		DecelerateInterpolator interpolator = new DecelerateInterpolator();
		interpolator.factor = factor;
		return interpolator;
	}

	public float getInterpolation(float t) {
		return (float) (1 - Math.pow(1 - t, 2 * factor));
	}
}
