// Stand-in for the old libGDX engine (not rebuilt): the game's lifecycle callbacks.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
