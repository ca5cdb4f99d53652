/*
 * Lets gold buy the next level for the girl or the boy. next() prices the coming level from that
 * hero's level and the shared MP_FULL. update() writes both offers into the labels. up() checks
 * the gold, adds the gains to the shared GameDatas totals, saves and refreshes the labels.
 * loadRes() queues the background and atlas, show() builds the stage once they are in, and hide()
 * disposes of them, so the screen must be loaded again before it can be shown again.
 */
package com.game.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.Res;
import com.game.datas.GameDatas;
import com.game.gui.BaseScreen;
import com.game.gui.Button;
import com.game.gui.MsgDlg;
import com.game.gui.Score;

import net.zalnoren.shediao.all.ZalnorenGame;

public class UpLevelScn extends BaseScreen implements ClickListener {
	public static final String NAME = "UpLevelScn";
	private static final String DIR = "image/uplevel/";

	/**
	 * Made by loadRes and disposed and cleared by hide, so isFinishLoad and show work only between
	 * a loadRes call and the next hide.
	 */
	private AssetManager manager;
	private Label lbl_girl, lbl_boy;

	public UpLevelScn(ZalnorenGame game) {
		super(game);
	}

	/** The next level's {blood or attack, magic, gold}, one pass of StoreScn's level pack loop. */
	private static int[] next(boolean girl) {
		int l = girl ? GameDatas.LEVEL_GIRL : GameDatas.LEVEL_BOY;
		// Magic depends on the shared MP_FULL, so raising one hero changes the other's offer. At
		// MP_FULL 50 this is 2 + 5 = 7; after the girl adds 9 (MP_FULL 59) it becomes 2 + 14 = 16.
		int mp = l * 2 + GameDatas.MP_FULL % 15;
		// Girl at level 1 with MP_FULL 50 gets blood 1 + 0 + 1 = 2, magic 2 + 7 = 9 and a price of
		// 20 + 2 + 0 = 22.
		if (girl)
			return new int[] { 1 + (l - 1) * 4 + l % 5, 2 + mp, (l <= 20 ? 20 + l * l * 2 : 40 + l * l) + l / 5 };
		// Boy at level 21 with MP_FULL 50 gets attack 5 + 100 + 5 = 110 and magic 47, for a price
		// of 80 + 441 + 4 = 525.
		return new int[] { 5 + (l - 1) * 5 + l % 8, mp, (l <= 20 ? 30 + l * l * 2 : 80 + l * l) + l / 5 };
	}

	/**
	 * Called at the end of show, once the labels exist, and after each level up.
	 */
	private void update() {
		int[] g = next(true), b = next(false);
		lbl_girl.setText(String.format(Res.strings.GameHint[5], GameDatas.LEVEL_GIRL, g[0], g[1], g[2]));
		lbl_boy.setText(String.format(Res.strings.GameHint[6], GameDatas.LEVEL_BOY, b[0], b[1], b[2]));
	}

	private void up(boolean girl) {
		int[] n = next(girl);
		// Strictly less, so gold equal to the price is enough: 525 buys the boy's level 22 and
		// leaves 0.
		if (GameDatas.TOTAL_GOLD < n[2]) {
			new MsgDlg(this).setButtons(true, false).setMsg(Res.strings.GameHint[1]).show();
			return;
		}
		// The girl's first value goes to HP_FULL and the boy's to ATK_BASE; both add magic to the
		// one MP_FULL.
		GameDatas.TOTAL_GOLD -= n[2];
		if (girl) {
			GameDatas.LEVEL_GIRL++;
			GameDatas.HP_FULL += n[0];
		} else {
			GameDatas.LEVEL_BOY++;
			GameDatas.ATK_BASE += n[0];
		}
		GameDatas.MP_FULL += n[1];
		game.dbUtil.saveMain();
		update();
	}

	@Override
	public void click(Actor actor, float x, float y) {
		// The cast assumes clicks come only from this screen's Buttons. Ids 1 and 2 are the
		// heroes, 0 is back, 3 is help and any other id (4 here) starts the battle.
		Button b = (Button) actor;
		if (b.id == 0) {
			// This is the same as the back key, since onBackKeyPress returns false.
			game.hideTopScreen(true);
		} else if (b.id == 1 || b.id == 2) {
			up(b.id == 1);
		} else if (b.id == 3) {
			game.showScreen(new HelpScn(game));
		} else {
			// Drops this screen without reloading the one below; loadScreen then hides whatever is
			// on top and shows the battle once it loads.
			game.hideTopScreen(false);
			game.loadScreen(new GameScn(game));
		}
	}

	private Label addHero(TextureAtlas atlas, String name, float x, int id) {
		Image img = new Image(atlas.findRegion(name));
		img.x = x;
		img.y = 300;
		stage.addActor(img);
		addButton(1, 0, id, x + img.width + 10, 300);
		Label l = new Label("", new Label.LabelStyle(Res.font20, new Color(1, 1, 1, 1)));
		l.x = x;
		l.y = 200;
		stage.addActor(l);
		return l;
	}

	private void addButton(int row, int col, int id, float x, float y) {
		// Cuts the 100 by 100 cell at column col and row row from the buttons texture, so (row 1,
		// col 0) starts 100 pixels down.
		Button b = new Button(new TextureRegion(Res.interfaceGet("buts1-hd"), col * 100, row * 100, 100, 100), id, this);
		b.x = x;
		b.y = y;
		stage.addActor(b);
	}

	@Override
	public void show() {
		// Guard so that a repeated show adds no second set of actors.
		if (isShow) return;
		isShow = true;
		super.show();
		stage.addActor(new Image(new TextureRegion(manager.get(DIR + "bg.png", Texture.class), 2, 2, 960, 640)));

		TextureAtlas atlas = manager.get(DIR + "uplevel.pack", TextureAtlas.class);
		lbl_girl = addHero(atlas, "girl", 130, 1);
		lbl_boy = addHero(atlas, "boy", 530, 2);

		addButton(0, 3, 0, 20, 20);
		addButton(0, 2, 3, 720, 20);
		addButton(1, 1, 4, 840, 20);

		Score score = new Score();
		// Places the score 20 units in from the right edge, with its top 10 units above the 640
		// edge.
		score.x = 960 - score.width - 20;
		score.y = 640 - score.height + 10;
		stage.addActor(score);

		update();
	}

	@Override
	public void hide() {
		if (!isShow) return;
		isShow = false;
		// Nulling the manager makes loadRes build a new one when this screen is loaded again.
		manager.dispose();
		manager = null;
		super.hide();
	}

	@Override
	public AssetManager loadRes() {
		if (manager == null)
			manager = new AssetManager();
		manager.load(DIR + "bg.png", Texture.class);
		manager.load(DIR + "uplevel.pack", TextureAtlas.class);
		return manager;
	}

	@Override
	public boolean isFinishLoad() {
		return manager.update();
	}

	@Override
	public boolean onBackKeyPress() {
		return false;
	}
}
