package com.game.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.game.gui.BaseScreen;

import net.zalnoren.shediao.all.ZalnorenGame;

public class SceneScn extends BaseScreen {
	public SceneScn(ZalnorenGame game) {
		super(game);
	}

	@Override
	public AssetManager loadRes() {
		return null;
	}

	@Override
	public boolean isFinidhLoad() {
		return true;
	}

	@Override
	public boolean onBackKeyPress() {
		return false;
	}
}
