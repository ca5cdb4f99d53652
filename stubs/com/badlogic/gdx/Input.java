// Stand-in for the old libGDX engine (not rebuilt): the input processor and the pitch from Android's accelerometer.
package com.badlogic.gdx;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class Input implements SensorEventListener {
	public static class Keys {
		public static final int BACK = 4;
	}

	private InputProcessor processor;
	private float pitch;

	public Input(Context context) {
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public InputProcessor getInputProcessor() {
		return processor;
	}

	public void setCatchBackKey(boolean catchBack) {
	}

	/** Degrees of tilt about the device's x axis, from the gravity the accelerometer reads. */
	public float getPitch() {
		return pitch;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] v = event.values;
		pitch = (float) Math.toDegrees(Math.atan2(-v[1], Math.hypot(v[0], v[2])));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
