// Stand-in for the old libGDX engine (not rebuilt): a rectangle of a texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	private final Texture texture;
	private final int x, y, width, height;

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
		this(region.texture, region.x + x, region.y + y, width, height);
	}

	public Texture getTexture() {
		return texture;
	}

	public int getRegionX() {
		return x;
	}

	public int getRegionY() {
		return y;
	}

	public int getRegionWidth() {
		return width;
	}

	public int getRegionHeight() {
		return height;
	}

	/** Cuts the region into rows of tiles, from the top left. */
	public TextureRegion[][] split(int tileWidth, int tileHeight) {
		TextureRegion[][] tiles = new TextureRegion[height / tileHeight][width / tileWidth];
		for (int r = 0; r < tiles.length; r++) {
			for (int c = 0; c < tiles[r].length; c++) {
				tiles[r][c] = new TextureRegion(this, c * tileWidth, r * tileHeight, tileWidth, tileHeight);
			}
		}
		return tiles;
	}
}
