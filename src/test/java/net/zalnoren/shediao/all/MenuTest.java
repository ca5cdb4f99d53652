/*
 * Drives the main menu by taps at its button positions and checks each result against the game
 * state, Android shadows or the save. Quitting is caught by a security manager that turns the exit
 * call into an exception. Challenge mode is checked against both its exact price and the boy's
 * level.
 */
package net.zalnoren.shediao.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.Res;
import com.game.datas.GameDatas;
import com.game.gui.BaseScreen;
import com.game.screen.AboutScn;
import com.game.screen.GameScn;
import com.game.screen.MenuScn;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

public class MenuTest extends GameTest {
	@Test
	public void startInitialisesBillingReadsTheSaveAndPlaysTheMenu() {
		// The first toast reports how the billing start-up went.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化："));
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
		assertEquals(MenuScn.class, top().getClass());
		assertTrue(Res.musicBgCommon.isPlaying());
		// Saved straight through dbUtil, so only the read after the restart can put it into
		// TOTAL_GOLD.
		game.dbUtil.saveTotalGold(1234);
		restart();
		assertEquals(1234, GameDatas.TOTAL_GOLD);
	}

	@Test
	public void aboutShowsOverTheMenuAndBackReturns() {
		tap(799, 570);
		assertEquals(AboutScn.class, top().getClass());
		back();
		assertEquals(MenuScn.class, top().getClass());
		tap(799, 570);
		// The about screen's own back button at (70, 70) also returns, and the menu beneath is
		// shown again.
		tap(70, 70);
		assertEquals(MenuScn.class, top().getClass());
		assertTrue(top().isShow);
	}

	@Test
	public void musicSwitchStaysMutedThroughPauseAndResume() {
		tap(881, 567);
		assertFalse(game.musicOn);
		assertFalse(Res.musicBgCommon.isPlaying());
		// Pausing and resuming the activity must not restart music that is switched off.
		controller.pause().resume();
		run(0.5);
		assertFalse(Res.musicBgCommon.isPlaying());
		tap(881, 567);
		assertTrue(Res.musicBgCommon.isPlaying());
	}

	@Test
	public void contactOpensTheHomepageOnlyWhenConfirmed() {
		tap(830, 62);
		// Cancelling first must start no activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		run(0.5);
		assertNull(shadowOf(activity).getNextStartedActivity());
		tap(830, 62);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.5);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://www.developer.example"), intent.getData());
	}

	@Test
	public void titleLayerFollowsThePitch() {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The sensor has to exist before the game starts, so the game is restarted to register its
		// listener.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		restart();
		// The restarted activity is a new one, so the manager is fetched again.
		sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 0, -7.5f, 6.3f }).build());
		run(3);
		Actor title = top().stage.getRoot().getActors().get(2);
		// The third stage actor is the title; three seconds on, its x is within 10 of -125.
		assertEquals(-125, title.x, 10);
	}

	@Test
	public void backShowsTheExitDialogWhoseOkOrSecondBackQuits() {
		back();
		assertTrue(top().dialog.isShow);
		// OK at (360, 250) quits; then back, pressed twice, quits as well.
		assertQuits(() -> tap(360, 250));
		back();
		assertQuits(this::back);
	}

	private static void assertQuits(Runnable action) {
		// Turns System.exit into a SecurityException carrying the status, so the test survives the
		// quit and can check that it was 0. Every other permission passes, so the game runs on.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			fail("the game did not quit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The old manager comes back even when the assertion fails.
			System.setSecurityManager(old);
		}
	}

	@Test
	public void challengeOpensFromBoyLevelTenForExactlyItsPrice() {
		tap(160, 190);
		// Below boy level 10 the menu shows hint 9 instead of an offer.
		assertEquals(Res.strings.GameHint[9] + "\n", texts(top().dialog));
		tap(480, 250);
		GameDatas.LEVEL_BOY = 10;
		GameDatas.TOTAL_GOLD = 999;
		tap(160, 190);
		assertEquals(Res.strings.GameHint[10] + "\n", texts(top().dialog));
		// 999 is one short of the 1000 price, so confirming leaves challenge mode shut.
		tap(360, 250);
		assertFalse(GameDatas.challengeModeOpen);
		GameDatas.TOTAL_GOLD = 1000;
		tap(160, 190);
		tap(360, 250);
		assertEquals(GameScn.class, top().getClass());
		// Challenge mode runs as scene 0, gate 1.
		assertEquals(0, GameDatas.curSceneIndex);
		assertEquals(1, GameDatas.curGateIndex);
		assertTrue(GameDatas.challengeModeOpen);
		restart();
		assertEquals(0, GameDatas.TOTAL_GOLD);
		assertTrue(GameDatas.challengeModeOpen);
		BaseScreen menu = top();
		// Once bought, the mode is saved and opens with no dialog and no further charge.
		tap(160, 190);
		assertNull(menu.dialog);
		assertEquals(GameScn.class, top().getClass());
		assertEquals(0, GameDatas.TOTAL_GOLD);
	}
}
