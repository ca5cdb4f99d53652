package com.game.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.Res;

/** A dialog on its screen's dialog stage; while it shows, the screen's stage gets no touch. */
public class BaseDlg extends Group {
	public int id;
	public boolean isShow;
	protected final BaseScreen screen;
	DlgListener listener;
	private boolean showPauseBg;

	public BaseDlg(BaseScreen screen) {
		this.screen = screen;
	}

	public BaseDlg setId(int id) {
		this.id = id;
		return this;
	}

	public BaseDlg setListener(DlgListener listener) {
		this.listener = listener;
		return this;
	}

	/** Darkens the screen behind the dialog. */
	public void setShowPauseBg(boolean show) {
		showPauseBg = show;
	}

	public void show() {
		screen.showDialog(this);
	}

	public void hide(int code) {
		isShow = false;
		remove();
		if (screen.dialog == this) {
			screen.dialog = null;
		}
		if (listener != null) {
			listener.onDlgHide(this, code);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (showPauseBg) {
			batch.draw(Res.interfaceGet("mask"), 0, 0, 960, 640);
		}
		super.draw(batch, parentAlpha);
	}
}
