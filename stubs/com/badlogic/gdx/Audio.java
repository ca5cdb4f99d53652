// Stand-in for the old libGDX engine (not rebuilt): no sound device; Music and Sound open their file and keep their state.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class Audio {
	public Music newMusic(FileHandle file) {
		return new Music(file);
	}

	public Sound newSound(FileHandle file) {
		return new Sound(file);
	}
}
