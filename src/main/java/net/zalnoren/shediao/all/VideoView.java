package net.zalnoren.shediao.all;

import android.content.Context;
import android.view.SurfaceView;

public class VideoView extends SurfaceView {
	public interface OnFinishListener {
		void onVideoFinish();
	}

	public VideoView(Context context) {
		super(context);
	}

	public void setOnFinishListener(OnFinishListener l) {
	}

	public void setVideo(int resId) {
	}

	public void stop() {
	}

	public void pause() {
	}

	public void resume() {
	}
}
