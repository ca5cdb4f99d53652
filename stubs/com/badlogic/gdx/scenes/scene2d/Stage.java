// Stand-in for the old libGDX engine (not rebuilt): maps screen pixels (y down) to its own size (y up) and hands touches to its actors.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Stage {
	private final float width, height;
	private final SpriteBatch batch;
	private final Group root = new Group();

	public Stage(float width, float height, boolean stretch) {
		this(width, height, stretch, new SpriteBatch());
	}

	/**
	 * stretch is ignored, so touches always map by stretching the screen to width by height;
	 * libGDX with stretch false keeps the aspect ratio.
	 */
	public Stage(float width, float height, boolean stretch, SpriteBatch batch) {
		this.width = width;
		this.height = height;
		this.batch = batch;
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public Group getRoot() {
		return root;
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		return root.touchDown(toStageX(x), toStageY(y), pointer);
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		root.touchUp(toStageX(x), toStageY(y), pointer);
		return true;
	}

	private float toStageX(int x) {
		return x * width / Gdx.graphics.getWidth();
	}

	private float toStageY(int y) {
		return (Gdx.graphics.getHeight() - y) * height / Gdx.graphics.getHeight();
	}

	public void dispose() {
	}
}
