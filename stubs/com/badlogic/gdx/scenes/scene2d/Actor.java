// Stand-in for the old libGDX engine (not rebuilt): a scene2d actor with public bounds, its actions and its touches.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Actor {
	public float x, y, width, height;
	public boolean visible = true;
	public Group parent;
	private final List<Action> actions = new ArrayList<>();

	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	public void act(float delta) {
		for (Action action : new ArrayList<>(actions)) {
			action.act(delta);
			if (action.isDone()) {
				actions.remove(action);
			}
		}
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	/** Takes a touch in the actor's own coordinates; true keeps its touchUp. */
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void remove() {
		if (parent != null) {
			parent.removeActor(this);
		}
	}
}
