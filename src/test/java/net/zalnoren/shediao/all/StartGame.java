package net.zalnoren.shediao.all;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The host's part only: starts GameActivity, runs its frames for a few seconds, prints the screen up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class StartGame {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(GameActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Screen up: " + ZalnorenGame.instance.getTopScreen().getClass().getSimpleName());
	}
}
