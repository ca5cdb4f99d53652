/*
 * Gives every screen one shared set of static resources: the interface atlas, two default fonts,
 * the looping common background music, a table of sound effects and the hint texts. load must run
 * once before any of them is used, because interfaceGet and the fields stay null until then. Sound
 * ids double as array indexes and as file names.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** What every screen shares: the interface atlas, fonts, music, sound effects and texts. */
public class Res {
	public static final int SOUND_SHOOT = 0;
	public static final int SOUND_HIT = 1;
	public static final int SOUND_TAP = 11;

	public static BitmapFont font20;
	public static BitmapFont font30;
	public static Music musicBgCommon;
	/**
	 * Indexed by sound id, so 12 slots hold ids 0 to 11. load fills only SOUND_SHOOT, SOUND_HIT
	 * and SOUND_TAP; the other slots stay null.
	 */
	public static final Sound[] sounds = new Sound[12];
	private static TextureAtlas interfaceAtlas;

	public static class strings {
		public static final String[] GameHint = {
				"请先通关前一个场景的全部关卡！",
				"金币不够，无法升级！",
				"胜利！获得 %d 颗星，%d 金币。",
				"失败了！获得 %d 金币，升级后再来吧。",
				"挑战结束！坚持到第 %d 波，获得 %d 金币。",
				"小丫 LV%d\n下一级：血量+%d 魔法+%d\n需要 %d 金币",
				"小破孩 LV%d\n下一级：攻击+%d 魔法+%d\n需要 %d 金币",
				"第 %d 场景",
				"第 %d-%d 关",
				"小破孩达到 10 级后才能开启挑战模式！",
				"开启挑战模式需要 1000 金币，确定开启吗？" };
	}

	public static void load() {
		interfaceAtlas = new TextureAtlas(Gdx.files.internal("image/interface.pack"));
		font20 = new BitmapFont();
		font30 = new BitmapFont();
		// font30 is the same default font drawn 1.5 times larger.
		font30.setScale(1.5f);
		musicBgCommon = Gdx.audio.newMusic(Gdx.files.internal("sound/bgmusic/common.wav"));
		musicBgCommon.setLooping(true);
		for (int id : new int[] { SOUND_SHOOT, SOUND_HIT, SOUND_TAP }) {
			// The file name is the id itself; SOUND_HIT, for example, loads "sound/1.wav".
			sounds[id] = Gdx.audio.newSound(Gdx.files.internal("sound/" + id + ".wav"));
		}
	}

	/** A region of the interface atlas. */
	public static TextureRegion interfaceGet(String name) {
		// TextureAtlas.findRegion returns null for a name the atlas lacks.
		return interfaceAtlas.findRegion(name);
	}
}
