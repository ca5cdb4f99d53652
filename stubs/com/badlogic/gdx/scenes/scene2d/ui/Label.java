// Stand-in for the old libGDX engine (not rebuilt): a text in a font; it measures itself with the font.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	private final LabelStyle style;
	private CharSequence text;

	public Label(CharSequence text, LabelStyle style) {
		this.style = style;
		setText(text);
	}

	public void setText(CharSequence text) {
		this.text = text;
		BitmapFont.TextBounds bounds = style.font.getBounds(text);
		width = bounds.width;
		height = bounds.height;
	}

	public CharSequence getText() {
		return text;
	}

	/**
	 * Alignment is ignored in this stub; libGDX's Label places its text by these values.
	 */
	public void setAlignment(int labelAlign, int lineAlign) {
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		style.font.setColor(style.fontColor);
		style.font.draw(batch, text, x, y + height);
	}
}
