// Stand-in for the old libGDX engine (not rebuilt): receives touches (screen pixels, y down) and keys.
package com.badlogic.gdx;

public interface InputProcessor {
	boolean keyDown(int keycode);

	boolean touchDown(int x, int y, int pointer, int button);

	boolean touchUp(int x, int y, int pointer, int button);
}
