package com.game.gui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/** A button that keeps bobbing up and down to draw the eye. */
public class MoveButton extends Button {
	private float time, offset;

	public MoveButton(TextureRegion bg, int id, ClickListener listener) {
		super(bg, id, listener);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		float next = (float) Math.sin(time * 4) * 6;
		y += next - offset;
		offset = next;
	}
}
