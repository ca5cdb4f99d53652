/*
 * Base for the game's Robolectric tests. Before each test it builds and starts GameActivity and
 * idles the main looper for a second; after each test it pauses, stops and destroys the activity.
 * The helpers drive the game only through input the activity receives. tap turns stage coordinates
 * into touches on the game view, back sends the key to the activity, and run advances the looper
 * clock so frames and delayed work happen.
 */
package net.zalnoren.shediao.all;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.gui.BaseScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/** Starts GameActivity as the host does; taps stage points (960x640, y up) on the game view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public abstract class GameTest {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	protected ZalnorenGame game;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// A second of looper time lets the game build itself and load its first screen.
		run(1);
		// Read after setup, because the game sets this static when it is constructed.
		game = ZalnorenGame.instance;
	}

	@After
	public void stopGame() {
		controller.pause().stop().destroy();
	}

	/** Starts the game again on the same save. */
	protected void restart() {
		stopGame();
		startGame();
	}

	protected void run(double seconds) {
		// Idling the main looper runs everything due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void tap(float x, float y) {
		View v = activity.gameView;
		// Scales to view pixels and flips y, because the stage counts up from the bottom and the
		// view down from the top: (480, 320) lands mid-view.
		float px = x * v.getWidth() / 960, py = (640 - y) * v.getHeight() / 640;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
		// Down and up at the same point and time make one tap; the half second after lets the next
		// screen load and show.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, px, py, 0));
		run(0.5);
	}

	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.5);
	}

	/** From now on the billing service pays each order (102, the SDK's success), with its fee code. */
	protected void payOrders() {
		// Replaces the purchase object, so every later order answers at once.
		MMIPayImpl.purchase = new Purchase() {
			@Override
			public void order(Context context, String paycode, OnPurchaseListener listener) {
				HashMap<String, String> result = new HashMap<>();
				result.put("Paycode", paycode);
				result.put("OrderId", "test-" + paycode);
				listener.onBillingFinish(102, result);
			}
		};
	}

	/** Menu, story, scene 1: the gate screen. */
	protected void openGates() {
		tap(160, 300);
		tap(480, 320);
	}

	/** The group's label texts, each ending in a newline. */
	static String texts(Group g) {
		StringBuilder s = new StringBuilder();
		for (Actor a : g.getActors())
			if (a instanceof Label)
				s.append(((Label) a).getText()).append('\n');
		return s.toString();
	}

	protected BaseScreen top() {
		return game.getTopScreen();
	}
}
