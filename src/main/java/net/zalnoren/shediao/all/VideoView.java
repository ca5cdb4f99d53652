/*
 * Plays one raw video resource through a MediaPlayer on this surface and tells a listener when it
 * ends. setVideo prepares the player asynchronously, and onPrepared starts playback unless pause
 * came first. Completion and a failed data source both go through stop, which releases the player.
 * The surface callbacks attach the player's display while the surface exists.
 */
package net.zalnoren.shediao.all;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
	public interface OnFinishListener {
		void onVideoFinish();
	}

	MediaPlayer player;
	private OnFinishListener listener;
	private boolean prepared;
	private boolean paused;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void setOnFinishListener(OnFinishListener l) {
		listener = l;
	}

	public void setVideo(int resId) {
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		try {
			player.setDataSource(getContext(), Uri.parse("android.resource://" + getContext().getPackageName() + "/" + resId));
			player.prepareAsync();
		} catch (IOException e) {
			// Posted, so stop and the listener run only after setVideo has returned.
			post(this::stop);
		}
	}

	public void stop() {
		// A second stop, such as a completion after a skip, finds no player and does nothing.
		if (player == null) return;
		player.release();
		player = null;
		listener.onVideoFinish();
	}

	public void pause() {
		paused = true;
		// Before preparation this only sets the flag; onPrepared then holds playback until resume.
		if (prepared) player.pause();
	}

	public void resume() {
		paused = false;
		if (prepared) player.start();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		if (!paused) mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stop();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (player != null) player.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (player != null) player.setDisplay(null);
	}
}
