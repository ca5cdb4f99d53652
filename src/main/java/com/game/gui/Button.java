/*
 * Draws one of three regions depending on state, and reports a click to its listener when a touch
 * that began while enabled ends inside the button.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/** A button: it shows its pressed image while held and clicks when let go over it, if enabled. */
public class Button extends Actor {
	public final int id;
	public TextureRegion bgDisable;
	private TextureRegion bg, bgPressed;
	private final ClickListener listener;
	private boolean enable = true, pressed;

	public Button(TextureRegion bg, int id, ClickListener listener) {
		this.id = id;
		this.listener = listener;
		setRegionBg(bg);
	}

	public void setRegionBg(TextureRegion region) {
		bg = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public void setBgPressed(TextureRegion region) {
		bgPressed = region;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Disabled wins over pressed, and each falls back to bg when its region is not set.
		TextureRegion r = !enable && bgDisable != null ? bgDisable : pressed && bgPressed != null ? bgPressed : bg;
		batch.draw(r, x, y);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// A touch on a disabled button never becomes pressed. Returning true still claims the
		// touch, so touchUp arrives here.
		pressed = enable;
		return true;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		// x and y are tested as local to the button: the click counts only if the release falls
		// inside 0..width and 0..height.
		boolean click = pressed && x >= 0 && y >= 0 && x < width && y < height;
		pressed = false;
		if (click) {
			listener.click(this, x, y);
		}
	}
}
