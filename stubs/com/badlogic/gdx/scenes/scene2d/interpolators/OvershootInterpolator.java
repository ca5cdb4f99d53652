// Stand-in for the old libGDX engine (not rebuilt): goes past the end and comes back, with a tension of 2.
package com.badlogic.gdx.scenes.scene2d.interpolators;

public class OvershootInterpolator {
	private static final float TENSION = 2;

	public static OvershootInterpolator $() {
		return new OvershootInterpolator();
	}

	public float getInterpolation(float t) {
		t -= 1;
		return t * t * ((TENSION + 1) * t + TENSION) + 1;
	}
}
