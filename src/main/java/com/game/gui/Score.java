/*
 * Draws the coin and the current TOTAL_GOLD.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.Res;
import com.game.datas.GameDatas;

/** The player's gold, TOTAL_GOLD, beside a coin. */
public class Score extends Actor {
	private final TextureRegion coin = Res.interfaceGet("gold");

	public Score() {
		width = 200;
		height = 60;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Centres the coin vertically within the 60 px height.
		batch.draw(coin, x, y + (height - coin.getRegionHeight()) / 2);
		Res.font30.setColor(1, 1, 0.6f, 1);
		// TOTAL_GOLD is read on every draw, so gold earned mid-battle appears at once.
		Res.font30.draw(batch, String.valueOf(GameDatas.TOTAL_GOLD), x + coin.getRegionWidth() + 10, y + 45);
	}
}
