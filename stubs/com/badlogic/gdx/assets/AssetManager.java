// Stand-in for the old libGDX engine (not rebuilt): queues assets, loads one a step from assets/,
// and hands out only what is loaded.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager implements Disposable {
	private final Map<String, Class<?>> queue = new LinkedHashMap<>();
	private final Map<String, Object> loaded = new LinkedHashMap<>();

	public <T> void load(String fileName, Class<T> type) {
		// A name that is already loaded is skipped here and not counted, unlike libGDX, which
		// keeps a reference count for each load call.
		if (!loaded.containsKey(fileName)) {
			queue.put(fileName, type);
		}
	}

	/** Loads the next queued asset; true once nothing is queued. */
	public boolean update() {
		// Each call opens one queued asset completely on the calling thread; libGDX loads assets
		// partly on a background thread and can need several update calls for one asset.
		if (!queue.isEmpty()) {
			Map.Entry<String, Class<?>> next = queue.entrySet().iterator().next();
			queue.remove(next.getKey());
			loaded.put(next.getKey(), open(Gdx.files.internal(next.getKey()), next.getValue()));
		}
		return queue.isEmpty();
	}

	private static Object open(FileHandle file, Class<?> type) {
		if (type == Texture.class) {
			return new Texture(file);
		} else if (type == TextureAtlas.class) {
			return new TextureAtlas(file);
		} else if (type == Music.class) {
			return Gdx.audio.newMusic(file);
		} else if (type == Sound.class) {
			return Gdx.audio.newSound(file);
		}
		throw new GdxRuntimeException("No loader for " + type, null);
	}

	public <T> T get(String fileName, Class<T> type) {
		Object asset = loaded.get(fileName);
		if (asset == null) {
			throw new GdxRuntimeException("Asset not loaded: " + fileName, null);
		}
		return type.cast(asset);
	}

	@Override
	public void dispose() {
		for (Object asset : loaded.values()) {
			((Disposable) asset).dispose();
		}
		loaded.clear();
		queue.clear();
	}
}
