/*
 * Plays a video through the game activity, with no assets to load, and closes itself when the
 * video finishes. The common music is paused for the video and resumed on hide if music is on.
 */
package com.game.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.game.Res;
import com.game.gui.BaseScreen;

import net.zalnoren.shediao.all.R;
import net.zalnoren.shediao.all.VideoView;
import net.zalnoren.shediao.all.ZalnorenGame;

public class MovieScn extends BaseScreen implements VideoView.OnFinishListener {
	public MovieScn(ZalnorenGame game) {
		super(game);
	}

	@Override
	public AssetManager loadRes() {
		return null;
	}

	@Override
	public boolean isFinishLoad() {
		return true;
	}

	@Override
	public void show() {
		if (isShow) return;
		super.show();
		Res.musicBgCommon.pause();
		game.gameActivity.setOnVideoFinishListener(this);
		game.gameActivity.playVideo(R.raw.movie);
	}

	@Override
	public void hide() {
		// Music is resumed only when musicOn is set.
		if (game.musicOn) {
			Res.musicBgCommon.play();
		}
		super.hide();
	}

	@Override
	public void onVideoFinish() {
		game.hideTopScreen(true);
	}

	@Override
	public boolean onBackKeyPress() {
		game.gameActivity.stopVideo();
		// Returning true keeps the game from hiding this screen here; the video is stopped
		// instead.
		return true;
	}
}
