// Stand-in for the old libGDX engine (not rebuilt): an image that keeps its size; nothing is uploaded.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

import java.io.IOException;
import java.io.InputStream;

public class Texture implements Disposable {
	public enum TextureFilter {
		Linear
	}

	private final int width, height;

	/**
	 * Only the image bounds are decoded and nothing reaches the GPU, unlike libGDX's Texture,
	 * which uploads the pixels.
	 */
	public Texture(FileHandle file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = file.read()) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		width = options.outWidth;
		height = options.outHeight;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	@Override
	public void dispose() {
	}
}
