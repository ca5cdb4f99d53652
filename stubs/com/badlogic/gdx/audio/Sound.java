// Stand-in for the old libGDX engine (not rebuilt): a sound effect with no device: it opens its file and counts its plays.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

public class Sound implements Disposable {
	private long plays;

	public Sound(FileHandle file) {
		file.readBytes();
	}

	public long play() {
		return ++plays;
	}

	@Override
	public void dispose() {
	}
}
