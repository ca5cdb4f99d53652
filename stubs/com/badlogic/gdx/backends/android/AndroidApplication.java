// Stand-in for the old libGDX engine (not rebuilt): the Android backend. The game runs on a plain View:
// create, resize and a render loop driven by a Handler on the main looper; touches and the back key
// go to the input processor; the activity's pause and resume reach the listener.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity {
	private static final int FRAME_MILLIS = 16;
	private final Handler loop = new Handler(Looper.getMainLooper());
	private final List<Runnable> runnables = new ArrayList<>();
	private ApplicationListener listener;
	private boolean created, running;
	private long lastFrame;

	/**
	 * Frames run on the main thread through the Handler every 16 ms, whereas the libGDX backend
	 * runs create, resize and render on its own GL thread.
	 */
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (!created) {
				created = true;
				listener.create();
				listener.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
				lastFrame = now;
			}
			Gdx.graphics.setDeltaTime((now - lastFrame) / 1000f);
			lastFrame = now;
			List<Runnable> due = new ArrayList<>(runnables);
			runnables.clear();
			for (Runnable runnable : due) {
				runnable.run();
			}
			listener.render();
			loop.postDelayed(this, FRAME_MILLIS);
		}
	};

	/**
	 * useGL20 is ignored and a plain View with no GL context is returned, where libGDX builds a GL
	 * surface view.
	 */
	public View initializeForView(ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
		View view = new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				InputProcessor processor = Gdx.input.getInputProcessor();
				int index = event.getActionIndex();
				int x = (int) event.getX(index), y = (int) event.getY(index), pointer = event.getPointerId(index);
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					if (processor != null) {
						processor.touchDown(x, y, pointer, 0);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					if (processor != null) {
						processor.touchUp(x, y, pointer, 0);
					}
					break;
				}
				return true;
			}

			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				if (created) {
					listener.resize(w, h);
				}
			}
		};
		Gdx.graphics = new Graphics(view);
		Gdx.input = new Input(this);
		Gdx.files = new Files(getAssets());
		Gdx.audio = new Audio();
		resumeLoop();
		return view;
	}

	/** Runs the runnable before the next frame. */
	public void postRunnable(Runnable runnable) {
		runnables.add(runnable);
	}

	private void resumeLoop() {
		if (!running && listener != null) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			loop.post(frame);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (created) {
			listener.resume();
		}
		resumeLoop();
	}

	@Override
	protected void onPause() {
		running = false;
		loop.removeCallbacks(frame);
		if (created) {
			listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (created) {
			listener.dispose();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		InputProcessor processor = Gdx.input.getInputProcessor();
		// The back key reaches the processor whenever one is set, because setCatchBackKey does
		// nothing in this stub; libGDX catches it only after setCatchBackKey(true).
		if (keyCode == KeyEvent.KEYCODE_BACK && processor != null) {
			return processor.keyDown(Input.Keys.BACK);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK && Gdx.input.getInputProcessor() != null
				|| super.onKeyUp(keyCode, event);
	}
}
