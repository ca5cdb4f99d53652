package com.game.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.game.gui.BaseScreen;

import net.zalnoren.shediao.all.ZalnorenGame;

public class GameScn extends BaseScreen {
	public GameScn(ZalnorenGame game) {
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
