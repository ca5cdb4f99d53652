// Stand-in for the old libGDX engine (not rebuilt): what AssetManager.dispose frees.
package com.badlogic.gdx.utils;

public interface Disposable {
	void dispose();
}
