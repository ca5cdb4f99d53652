/*
 * Registers a fake five-second video for the raw movie resource. Playing it from the menu silences
 * the music. The menu comes back when the video ends on its own, when it is skipped by button or
 * back key, or after a pause has held it.
 */
package net.zalnoren.shediao.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;

import com.game.Res;
import com.game.screen.MenuScn;
import com.game.screen.MovieScn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

public class MovieTest extends GameTest {
	@Before
	public void addMovie() {
		Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.movie);
		// Robolectric's player knows only data sources given media info: here 5000 ms long with a
		// 200 ms preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(5000, 200));
	}

	private State playMovie() {
		tap(160, 80);
		assertEquals(MovieScn.class, top().getClass());
		assertFalse(Res.musicBgCommon.isPlaying());
		return shadowOf(activity.videoView.player).getState();
	}

	private void assertMenuBack() {
		assertEquals(MenuScn.class, top().getClass());
		assertTrue(top().isShow);
		assertNull(activity.videoView);
		assertEquals(View.GONE, activity.button.getVisibility());
		assertTrue(Res.musicBgCommon.isPlaying());
	}

	@Test
	public void movieEndsByItself() {
		assertEquals(State.STARTED, playMovie());
		// Four seconds in, the movie is still up; the fifth second ends it.
		run(4);
		assertEquals(MovieScn.class, top().getClass());
		run(1);
		assertMenuBack();
	}

	@Test
	public void skipButtonOrBackEndsMovie() {
		playMovie();
		assertEquals(View.VISIBLE, activity.button.getVisibility());
		// The skip button comes after the video in the root view, so it is drawn above it.
		assertTrue(activity.rootView.indexOfChild(activity.button) > activity.rootView.indexOfChild(activity.videoView));
		activity.button.performClick();
		run(0.5);
		assertMenuBack();
		playMovie();
		back();
		assertMenuBack();
	}

	@Test
	public void pauseHoldsMovie() {
		playMovie();
		ShadowMediaPlayer player = shadowOf(activity.videoView.player);
		controller.pause();
		assertEquals(State.PAUSED, player.getState());
		// Ten seconds spent paused do not count toward the five-second length.
		run(10);
		controller.resume();
		assertEquals(State.STARTED, player.getState());
		assertEquals(MovieScn.class, top().getClass());
		run(5);
		assertMenuBack();
	}
}
