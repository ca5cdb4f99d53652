// Stand-in for the old libGDX engine (not rebuilt): the global modules, set by AndroidApplication.initializeForView.
package com.badlogic.gdx;

public class Gdx {
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static Audio audio;
}
