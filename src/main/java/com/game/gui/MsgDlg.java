/*
 * Builds a fixed dialog from the "dlg" background, a black label and two 100×100 buttons cut from
 * "buts1-hd". Pressing either button hides the dialog and passes that button's id to the listener
 * as the hide code.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.Res;

/** A message with OK (code 10) and cancel (code 11) buttons, centred on the screen. */
public class MsgDlg extends BaseDlg implements ClickListener {
	public static final int OK = 10;
	public static final int CANCEL = 11;
	private final Label label;
	/**
	 * Each dialog has its own font, so setTextScale changes only this dialog's text.
	 */
	private final BitmapFont font = new BitmapFont();
	private final Button ok, cancel;

	public MsgDlg(BaseScreen screen) {
		super(screen);
		Image bg = new Image(Res.interfaceGet("dlg"));
		width = bg.width;
		height = bg.height;
		// Centred in the 960×640 stage.
		x = (960 - width) / 2;
		y = (640 - height) / 2;
		addActor(bg);
		label = new Label("", new Label.LabelStyle(font, new Color(0, 0, 0, 1)));
		addActor(label);
		TextureRegion buttons = Res.interfaceGet("buts1-hd");
		ok = new Button(new TextureRegion(buttons, 0, 0, 100, 100), OK, this);
		cancel = new Button(new TextureRegion(buttons, 100, 0, 100, 100), CANCEL, this);
		ok.y = cancel.y = 30;
		// cancel sits 80 px from the right edge, mirroring ok's 80 px from the left in setButtons.
		cancel.x = width - 80 - cancel.width;
		addActor(ok);
		addActor(cancel);
		setButtons(true, true);
	}

	public MsgDlg setMsg(String msg) {
		label.setText(msg);
		label.x = (width - label.width) / 2;
		// Centres the text horizontally, and vertically within the band from y 150 to y 260 of the
		// dialog.
		label.y = 150 + (110 - label.height) / 2;
		return this;
	}

	public MsgDlg setTextScale(float scale) {
		font.setScale(scale);
		return setMsg(label.getText().toString());
	}

	public MsgDlg setButtons(boolean showOk, boolean showCancel) {
		ok.visible = showOk;
		cancel.visible = showCancel;
		// With cancel shown, ok takes the left slot at x 80; alone, it is centred.
		ok.x = showCancel ? 80 : (width - ok.width) / 2;
		return this;
	}

	@Override
	public void click(Actor actor, float x, float y) {
		// Only ok and cancel use this listener, so the id is always OK or CANCEL.
		hide(((Button) actor).id);
	}
}
