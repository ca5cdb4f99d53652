package com.game.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MyUtils {
	/** Cuts the region into tiles of w x h, row by row from the top left. */
	public static TextureRegion[] splitTextureRegion(TextureRegion region, int w, int h) {
		TextureRegion[][] rows = region.split(w, h);
		TextureRegion[] tiles = new TextureRegion[rows.length * rows[0].length];
		for (int r = 0; r < rows.length; r++) {
			System.arraycopy(rows[r], 0, tiles, r * rows[r].length, rows[r].length);
		}
		return tiles;
	}
}
