// Stand-in for the old libGDX engine (not rebuilt): reads the pack text (page image, then each region's name, xy and size).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TextureAtlas implements Disposable {
	private final Map<String, TextureRegion> regions = new HashMap<>();

	public TextureAtlas(FileHandle packFile) {
		Texture page = null;
		String name = null;
		int[] xy = null;
		for (String line : packFile.readString().split("\n")) {
			String text = line.trim();
			if (text.isEmpty()) {
				continue;
			}
			if (page == null) {
				page = new Texture(packFile.sibling(text));
			} else if (!Character.isWhitespace(line.charAt(0))) {
				name = text;
			} else if (text.startsWith("xy:")) {
				xy = numbers(text);
			} else if (text.startsWith("size:")) {
				int[] size = numbers(text);
				regions.put(name, new TextureRegion(page, xy[0], xy[1], size[0], size[1]));
			}
		}
	}

	private static int[] numbers(String text) {
		String[] parts = text.substring(text.indexOf(':') + 1).split(",");
		return new int[] { Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) };
	}

	/** The region of that name, or null. */
	public TextureRegion findRegion(String name) {
		return regions.get(name);
	}

	@Override
	public void dispose() {
	}
}
