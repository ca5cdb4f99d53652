package com.game.gui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import net.zalnoren.shediao.all.ZalnorenGame;

/**
 * A screen of the game. ZalnorenGame calls loadRes, polls isFinishLoad each frame, then calls show;
 * while shown it renders each frame, and touches go to its stage, or to dlgStage while a dialog shows.
 */
public abstract class BaseScreen {
	public final ZalnorenGame game;
	public Stage stage;
	public Stage dlgStage;
	public SpriteBatch batch;
	public boolean isShow;
	/** The dialog that is up, or null. */
	public BaseDlg dialog;

	public BaseScreen(ZalnorenGame game) {
		this.game = game;
	}

	/** Queues the screen's assets; null when it has none. */
	public abstract AssetManager loadRes();

	/** Loads a step; true once everything that loadRes queued is loaded. */
	public abstract boolean isFinishLoad();

	/** The back key; false lets the game hide this screen. */
	public abstract boolean onBackKeyPress();

	public void show() {
		isShow = true;
		stage = new Stage(960, 640, true);
		batch = stage.getSpriteBatch();
		dlgStage = new Stage(960, 640, true, batch);
	}

	public void hide() {
		isShow = false;
		dialog = null;
		stage.dispose();
	}

	public void render(float delta) {
		stage.act(delta);
		stage.draw();
		if (dialog != null) {
			dlgStage.act(delta);
			dlgStage.draw();
		}
	}

	public void pause() {
	}

	public void resume() {
	}

	public void showDialog(BaseDlg dlg) {
		if (dialog != null) {
			dialog.remove();
		}
		dialog = dlg;
		dlg.isShow = true;
		dlgStage.addActor(dlg);
		if (dlg.listener != null) {
			dlg.listener.onDlgShow(dlg);
		}
	}
}
