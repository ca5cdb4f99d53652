/*
 * Runs one battle. show resets the battle state from GameDatas and builds the stage. render spawns
 * monsters, ends story gates or starts challenge waves, and heals. Monster and Arrow, inner
 * actors, move in their own act methods, sharing hp, level, monsters and over with the screen.
 * Gold is added to TOTAL_GOLD as each monster dies. end saves the result and shows a one-button
 * MsgDlg whose closing leaves the screen, while leave takes the unsaved gold back. Once over is
 * set, spawning, movement and shooting all stop.
 */
package com.game.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Res;
import com.game.common.AnimationActor;
import com.game.datas.GameDatas;
import com.game.gui.BaseDlg;
import com.game.gui.BaseScreen;
import com.game.gui.Button;
import com.game.gui.DlgListener;
import com.game.gui.MsgDlg;
import com.game.gui.Score;
import com.game.utils.MyUtils;

import net.zalnoren.shediao.all.ZalnorenGame;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The battle: the chosen story gate, or the challenge's endless waves on scene 0. */
public class GameScn extends BaseScreen implements ClickListener, DlgListener {
	private static final String IMG_DIR = "image/game/";
	/** Monsters stop at this x, in front of the girl and the boy; arrows fly only beyond it. */
	private static final float LINE = 250;
	/** MP spent by each heal of skill 5. */
	private static final int HEAL_MP = 10;

	private final Random rnd = new Random();
	private final List<Monster> monsters = new ArrayList<Monster>();
	private AssetManager manager;
	private TextureRegion[] r_monster;
	private TextureRegion r_arrow;
	private TextureRegion r_hp;
	/**
	 * gold counts only what this battle earned; toSpawn is how many monsters of the current gate
	 * or wave are still to appear.
	 */
	private int hp, mp, gold, wave, toSpawn;
	/** Monster strength: the global gate number ((scene-1)*9 + gate) or, in the challenge, twice the wave. */
	private int level;
	private float spawnTime, healTime;
	private boolean over;

	public GameScn(ZalnorenGame game) {
		super(game);
	}

	@Override
	public AssetManager loadRes() {
		if (manager == null)
			manager = new AssetManager();
		manager.load(IMG_DIR + "bg.png", Texture.class);
		manager.load(IMG_DIR + "game.pack", TextureAtlas.class);
		return manager;
	}

	@Override
	public boolean isFinishLoad() {
		return manager.update();
	}

	/** The value of a learned skill (page 0) or item (page 1); 0 when not learned. */
	private static int prop(int page, int slot) {
		int l = GameDatas.PropLevel[page][slot][0];
		// Levels count from 1 and column 1 holds the value. PropLevel[0][0][0] = 2, for example,
		// gives JinengData[0][1][1] = 20.
		return l == 0 ? 0 : (page == 0 ? GameDatas.JinengData : GameDatas.WupingData)[slot][l - 1][1];
	}

	private static int damage() {
		// Skills 0 and 1 add percent to the base and skill 2 adds a flat amount. ATK 10 with 20%,
		// 10% and +40 gives 10 × 130 / 100 + 40 = 53, using integer division.
		return GameDatas.ATK_BASE * (100 + prop(0, 0) + prop(0, 1)) / 100 + prop(0, 2);
	}

	@Override
	public void show() {
		if (isShow) return;
		isShow = true;
		super.show();
		hp = GameDatas.HP_FULL;
		mp = GameDatas.MP_FULL;
		gold = wave = toSpawn = 0;
		spawnTime = 1;
		healTime = 0;
		over = false;
		monsters.clear();
		if (GameDatas.curSceneIndex > 0) {
			// Scene 2, gate 3 gives level 9 + 3 = 12 and 7 monsters. In the challenge (scene 0),
			// toSpawn stays 0, so the first render starts wave 1.
			level = (GameDatas.curSceneIndex - 1) * GameDatas.GATES_PER_SCENE + GameDatas.curGateIndex;
			toSpawn = 4 + GameDatas.curGateIndex;
		}

		Texture t = manager.get(IMG_DIR + "bg.png", Texture.class);
		stage.addActor(new Image(new TextureRegion(t, 2, 2, 960, 640)));
		TextureAtlas atlas = manager.get(IMG_DIR + "game.pack", TextureAtlas.class);
		// The monster strip is cut into 100×100 frames for the animation.
		r_monster = MyUtils.splitTextureRegion(atlas.findRegion("monster"), 100, 100);
		r_arrow = atlas.findRegion("arrow");
		r_hp = atlas.findRegion("hp");

		Image girl = new Image(atlas.findRegion("girl"));
		girl.x = 40;
		girl.y = 245;
		stage.addActor(girl);
		Image boy = new Image(atlas.findRegion("boy"));
		boy.x = 140;
		boy.y = 245;
		stage.addActor(boy);

		// The whole field takes touches; each one in front of the line shoots toward it.
		Actor field = new Actor() {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Only touches past the line shoot, but all touches are claimed.
				if (!over && x > LINE) {
					stage.addActor(new Arrow(x, y));
					ZalnorenGame.playSound(Res.SOUND_SHOOT);
				}
				return true;
			}
		};
		field.width = 960;
		field.height = 640;
		stage.addActor(field);

		Button btn_back = new Button(new TextureRegion(Res.interfaceGet("buts1-hd"), 300, 0, 100, 100), 0, this);
		btn_back.x = 20;
		btn_back.y = 20;
		stage.addActor(btn_back);

		Score score = new Score();
		score.x = 20;
		score.y = 640 - score.height + 10;
		stage.addActor(score);

		stage.addActor(new Actor() {
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				// The bar is 200 px at full HP: 50 of 100 HP draws 100 px.
				batch.draw(r_hp, 380, 600, 200f * hp / GameDatas.HP_FULL, 20);
			}
		});
	}

	@Override
	public void render(float delta) {
		if (!over) {
			// A wave ends when nothing is left to spawn and no monster lives. Challenge wave 1
			// then gets level 2 and 4 monsters.
			if (toSpawn == 0 && monsters.isEmpty()) {
				if (GameDatas.curSceneIndex > 0) {
					end(true);
				} else {
					wave++;
					level = 2 * wave;
					toSpawn = 3 + wave;
				}
			}
			spawnTime += delta;
			// One monster per second; spawnTime starts at 1 so the first appears on the first
			// frame.
			if (toSpawn > 0 && spawnTime >= 1) {
				spawnTime = 0;
				toSpawn--;
				Monster m = new Monster();
				monsters.add(m);
				stage.addActor(m);
			}
			healTime += delta;
			// Every 3 s, skill 5 heals its value for HEAL_MP, only when learned, affordable and HP
			// is below full, capped at HP_FULL.
			if (healTime >= 3) {
				healTime = 0;
				int v = prop(0, 5);
				if (v > 0 && mp >= HEAL_MP && hp < GameDatas.HP_FULL) {
					mp -= HEAL_MP;
					hp = Math.min(GameDatas.HP_FULL, hp + v);
				}
			}
		}
		super.render(delta);
	}

	/** Ends the battle once: saves what it earned and tells the result. */
	private void end(boolean won) {
		over = true;
		int scene = GameDatas.curSceneIndex;
		String msg;
		if (won) {
			int full = GameDatas.HP_FULL;
			// With HP_FULL 100: hp 70 gives 210 ≥ 200, so 3 stars; hp 40 gives 2; hp 20 gives 1.
			int stars = hp * 3 >= full * 2 ? 3 : hp * 3 >= full ? 2 : 1;
			game.dbUtil.saveGate(scene, GameDatas.curGateIndex, stars);
			// level is the global gate number here, so replaying an earlier gate never lowers
			// progress. The challenge never reaches this branch.
			GameDatas.GATE_PASSED = Math.max(GameDatas.GATE_PASSED, level);
			// TOTAL_GOLD already includes this battle's gold, so saveMain stores it too.
			game.dbUtil.saveMain();
			msg = String.format(Res.strings.GameHint[2], stars, gold);
		} else {
			// A loss keeps the earned gold but saves only the gold row.
			game.dbUtil.saveTotalGold(GameDatas.TOTAL_GOLD);
			msg = scene > 0 ? String.format(Res.strings.GameHint[3], gold)
					: String.format(Res.strings.GameHint[4], wave, gold);
		}
		new MsgDlg(this).setButtons(true, false).setMsg(msg).setListener(this).show();
	}

	/** Leaving before the end takes back the gold earned, which was never saved. */
	private void leave() {
		if (!over) {
			// The earned gold was already added to TOTAL_GOLD as monsters died; after end it has
			// been saved and stays.
			GameDatas.TOTAL_GOLD -= gold;
		}
		game.hideTopScreen(true);
	}

	@Override
	public void click(Actor event, float x, float y) {
		leave();
	}

	@Override
	public boolean onBackKeyPress() {
		leave();
		return true;
	}

	@Override
	public void onDlgShow(BaseDlg dlg) {
	}

	@Override
	public void onDlgHide(BaseDlg dlg, int code) {
		game.hideTopScreen(true);
	}

	@Override
	public void hide() {
		if (!isShow) return;
		isShow = false;
		// Nulling the manager makes the next loadRes create a fresh one.
		manager.dispose();
		manager = null;
		super.hide();
	}

	private class Monster extends AnimationActor {
		/**
		 * Set when the monster is created from the current level: level 12 gives 130 life and 27
		 * attack.
		 */
		int life = 10 + 10 * level;
		final int atk = 3 + 2 * level;
		float strikeTime;

		Monster() {
			super(0.2f, r_monster);
			x = 960;
			// One of five lanes, y 120 to 480 in 90 px steps.
			y = 120 + rnd.nextInt(5) * 90;
		}

		@Override
		public void act(float delta) {
			if (over) return;
			super.act(delta);
			if (x > LINE) {
				// Speed is 120 px/s minus skill 3, never below 40, and x stops exactly at LINE.
				x = Math.max(LINE, x - Math.max(40, 120 - prop(0, 3)) * delta);
				return;
			}
			strikeTime += delta;
			if (strikeTime >= 1) {
				strikeTime = 0;
				// nextInt(100) gives 0..99, so the blow lands unless it falls below DODGE; DODGE 0
				// means every blow lands.
				if (rnd.nextInt(100) >= GameDatas.DODGE) {
					// Skill 4 reduces each blow, but never below 0 damage.
					hp -= Math.max(0, atk - prop(0, 4));
					if (hp <= 0) {
						hp = 0;
						end(false);
					}
				}
			}
		}
	}

	private class Arrow extends Image {
		final float vx, vy;

		/** Flies from the boy's bow through (tx, ty) at 3 px/s per point of ARROW_SPEED. */
		Arrow(float tx, float ty) {
			super(r_arrow);
			x = 240 - width / 2;
			y = 320 - height / 2;
			float dx = tx - 240, dy = ty - 320;
			// Scales the direction to length ARROW_SPEED × 3, so 200 gives 600 px/s. Touches must
			// have x > 250, so dx > 10 and the length is never zero.
			float k = GameDatas.ARROW_SPEED * 3 / (float) Math.sqrt(dx * dx + dy * dy);
			vx = dx * k;
			vy = dy * k;
		}

		@Override
		public void act(float delta) {
			if (over) return;
			x += vx * delta;
			y += vy * delta;
			for (Monster m : monsters) {
				// Axis-aligned box overlap between the arrow and the monster.
				if (x < m.x + m.width && m.x < x + width && y < m.y + m.height && m.y < y + height) {
					remove();
					ZalnorenGame.playSound(Res.SOUND_HIT);
					m.life -= damage();
					if (m.life <= 0) {
						m.remove();
						// Returning right after removing from monsters keeps the loop from
						// iterating the changed list.
						monsters.remove(m);
						// At level 12 with items at 10 and 20: 17 × 130 / 100 = 22 gold.
						int g = (5 + level) * (100 + prop(1, 0) + prop(1, 1)) / 100;
						gold += g;
						GameDatas.TOTAL_GOLD += g;
					}
					return;
				}
			}
			// Removed only once fully outside the 960×640 field.
			if (x > 960 || x + width < 0 || y > 640 || y + height < 0) remove();
		}
	}
}
