// Stand-in for the old libGDX engine (not rebuilt): music with no device: it opens its file and keeps its state.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

public class Music implements Disposable {
	private boolean playing, looping;

	public Music(FileHandle file) {
		file.readBytes();
	}

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	@Override
	public void dispose() {
		playing = false;
	}
}
