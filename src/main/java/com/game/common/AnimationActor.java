/*
 * Loops through a fixed set of frames, choosing the frame from the time accumulated in act.
 */
package com.game.common;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Shows its frames in turn, each for frameDuration seconds, looping. */
public class AnimationActor extends Actor {
	private final float frameDuration;
	private final TextureRegion[] frames;
	private float time;

	public AnimationActor(float frameDuration, TextureRegion[] frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
		// The size comes from the first frame, so an empty frames array throws here.
		width = frames[0].getRegionWidth();
		height = frames[0].getRegionHeight();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// With frameDuration 0.2 and time 0.5, 0.5 / 0.2 = 2.5 truncates to frame 2; the modulo
		// wraps back to frame 0 after the last frame.
		batch.draw(frames[(int) (time / frameDuration) % frames.length], x, y);
	}
}
