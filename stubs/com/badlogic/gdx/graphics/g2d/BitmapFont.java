// Stand-in for the old libGDX engine (not rebuilt): measures text plainly (every character a half-square of the line height) and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
	public static class TextBounds {
		public float width, height;
	}

	private static final float LINE_HEIGHT = 20;
	private final TextBounds bounds = new TextBounds();
	private final Color color = new Color(1, 1, 1, 1);
	private float scale = 1;

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setColor(Color color) {
		this.color.set(color.r, color.g, color.b, color.a);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	/** The longest line's width and the height of all lines. */
	public TextBounds getBounds(CharSequence text) {
		String[] lines = text.toString().split("\n", -1);
		int longest = 0;
		for (String line : lines) {
			longest = Math.max(longest, line.length());
		}
		bounds.width = longest * LINE_HEIGHT / 2 * scale;
		bounds.height = lines.length * LINE_HEIGHT * scale;
		return bounds;
	}

	public TextBounds draw(SpriteBatch batch, CharSequence text, float x, float y) {
		return getBounds(text);
	}
}
