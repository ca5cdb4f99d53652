// Stand-in for the old libGDX engine (not rebuilt): actors in their parent's coordinates, offered touches from the top down.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
	private final List<Actor> children = new ArrayList<>();
	private Actor touchFocus;

	public void addActor(Actor actor) {
		actor.remove();
		actor.parent = this;
		children.add(actor);
	}

	public void removeActor(Actor actor) {
		children.remove(actor);
		actor.parent = null;
	}

	public List<Actor> getActors() {
		return children;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (Actor child : new ArrayList<>(children)) {
			child.act(delta);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (Actor child : new ArrayList<>(children)) {
			if (child.visible) {
				child.draw(batch, parentAlpha);
			}
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			float cx = x - child.x, cy = y - child.y;
			// Hits are plain rectangle tests on x, y, width and height here, where libGDX asks the
			// child's own hit method.
			if (child.visible && cx >= 0 && cy >= 0 && cx < child.width && cy < child.height
					&& child.touchDown(cx, cy, pointer)) {
				touchFocus = child;
				return true;
			}
		}
		return false;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		Actor focus = touchFocus;
		touchFocus = null;
		if (focus != null) {
			focus.touchUp(x - focus.x, y - focus.y, pointer);
		}
	}
}
