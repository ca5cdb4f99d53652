/*
 * Runs the game's store screen: a paged counter (Guitai) with four tabs of six slots each. On
 * pages 0 to 2 the player upgrades skill, item and weapon levels for gold; on page 3 a buy starts
 * a paid charge. Touches on the counter and clicks on the screen's buttons change the page and
 * slot, then updateLabel rebuilds the description and updateBuyBtn recomputes goldNeed and whether
 * the buy button shows. Levels, gold and stats live in static GameDatas fields shared with the
 * rest of the game and are saved through game.dbUtil after purchases and on hide. Assets are
 * queued by loadRes and polled by isFinishLoad, and must be ready before show builds the stage.
 */
package com.game.screen;

import android.graphics.RectF;
import android.widget.Toast;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.interpolators.OvershootInterpolator;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.Res;
import com.game.datas.GameDatas;
import com.game.gui.BaseScreen;
import com.game.gui.Button;
import com.game.gui.MoveButton;
import com.game.gui.Score;
import com.game.utils.MyUtils;

import net.zalnoren.shediao.all.GameActivity;
import net.zalnoren.shediao.all.IPay;
import net.zalnoren.shediao.all.ZalnorenGame;

/**
 * Acts as the ClickListener of the buttons built in show, telling them apart by id: 0 back, 1 buy,
 * 2 previous page, 3 next page, 4 offer. It is registered as the charge listener only while shown.
 */
public class StoreScn extends BaseScreen implements ClickListener,
		IPay.OnChargeResultListener {
	public static final String NAME = "StoreScn";

	/**
	 * Read by position in show and loadRes: 0 is the atlas, 1 and 2 are the background textures
	 * and 3 is the looping music.
	 */
	private static final String[] resList = { "image/store/store.pack",
			"image/chooser/scene/bg2.png", "image/chooser/scene/bg1.png",
			"sound/bgmusic/scene4.wav",

	};

	private static final int ID_PAYMENT = 10000;

	private Texture tex_bg0, tex_bg1;
	private TextureAtlas atlas;

	private Guitai guitai;
	private Button btn_buy;

	/**
	 * Price of the selected upgrade, written by updateBuyBtn and subtracted by click, so it only
	 * matches the selection after updateBuyBtn has run for the current page and slot.
	 */
	private int goldNeed;

	/**
	 * One row per skill slot. Element 0 is the text while a level is still buyable, filled with
	 * current level, required gate and effect. Element 1 is the maxed text, filled with max level
	 * and effect.
	 */
	private static final String[][] STR_DAOJU = new String[][] {
			new String[] {
					"技能：三箭齐发  LV%d \n第%d关以上开启 \n增加%d%%攻击力",
					"技能：三箭齐发 LV%d 已满级\n增加%d%%攻击力",

			},
			new String[] {
					"技能：致命连击  LV%d \n第%d关以上开启 \n增加%d%%攻击力",
					"技能：致命连击  LV%d 已满级\n增加%d%%攻击力",

			},
			new String[] {
					"技能：爆击之箭  LV%d \n第%d关以上开启 \n爆击%d点",
					"技能：爆击之箭  LV%d 已满级\n爆击%d点"

			},
			new String[] {
					"技能：迟缓技能  LV%d \n第%d关以上开启 \n减慢怪物速度%d",
					"技能：迟缓技能  LV%d 已满级\n减慢怪物速度%d" },
			new String[] {
					"技能：防御光环  LV%d \n第%d关以上开启 \n抵挡怪物%d点攻击",
					"技能：防御光环  LV%d 已满级\n抵挡怪物%d点攻击" },
			new String[] {
					"技能：血量恢复  LV%d \n第%d关以上开启 \n回复%d点血量",
					"技能：血量恢复  LV%d 已满级\n回复%d点血量" },

	};

	/**
	 * Same layout as STR_DAOJU for the page 1 slots, with a character level in place of the gate.
	 */
	private static final String[][] STR_WUPING = new String[][] {
			new String[] {
					"装备：白银手套  LV%d \n小丫%d级开启 \n每关金币收入增加%d%%",
					"装备：白银手套  LV%d 已满级\n每关金币收入增加%d%%"

			},
			new String[] {
					"装备：黄金手套  LV%d \n小破孩%d级开启 \n每关金币收入增加%d%%",
					"装备：黄金手套  LV%d 已满级\n每关金币收入增加%d%%" },
			new String[] {
					"装备：攻击披风  LV%d \n小破孩%d级开启 \n攻击力+%d",
					"装备：攻击披风  LV%d 已满级\n攻击力+%d" },
			new String[] {
					"装备：防御披风  LV%d \n小丫%d级开启 \n血量+%d",
					"装备：防御披风  LV%d 已满级\n血量+%d" },
			new String[] {
					"装备：闪避钻石  LV%d \n小丫%d级开启 \n拥有%d%%的概率躲避攻击",
					"装备：闪避钻石  LV%d 已满级\n拥有%d%%的概率躲避攻击" },
			new String[] {
					"装备：魔法戒指  LV%d \n小丫%d级开启 \n魔法值+%d",
					"装备：魔法戒指  LV%d 已满级\n魔法值+%d" },

	};
	/**
	 * Page 2 slots; the last two rows hold a single text without placeholders.
	 */
	private static final String[][] STR_WUQI = new String[][] {
			new String[] {
					"武器：强劲之箭  LV%d \n小破孩%d级开启 \n弓箭射速增加%d%%",
					"武器：强劲之箭  LV%d 已满级\n弓箭射速增加%d%%" },
			new String[] {
					"武器：绿色无羽箭  LV%d \n小破孩%d级开启 \n攻击力+%d",
					"武器：绿色无羽箭  LV%d 已满级\n攻击力+%d" },
			new String[] {
					"武器：紫色无羽箭  LV%d \n小破孩%d级+绿色无羽箭满级 \n攻击力+%d",
					"武器：紫色无羽箭  LV%d 已满级\n攻击力+%d" },
			new String[] {
					"武器：蓝色无羽箭  LV%d \n小破孩%d级+紫色无羽箭满级 \n攻击力+%d",
					"武器：蓝色无羽箭  LV%d 已满级\n攻击力+%d" },
			new String[] { "神器：圆月弯弓  LV1 \n目前尚未出现" },
			new String[] { "神器：月圆之箭  LV1 \n目前尚未出现" }, };

	/**
	 * Page 3 reads these at slot index plus one. Slots 0 to 3 take a gold amount, and slots 4 and
	 * 5 take the levels gained plus two stat gains.
	 */
	private static final String[] STR_JINGBI = new String[] {
			"暂未开放！",
			"金币：购买获得 %d 金币",
			"金币：购买获得 %d 金币",
			"金币：购买获得 %d 金币 \n超值优惠",
			"金币：购买获得 %d 金币 \n超值优惠",
			"礼包：小丫等级增加 %d 级 \n血量 + %d\n魔法+ %d",
			"礼包：小破孩等级增加 %d 级 \n攻击+ %d\n魔法+ %d" };

	public StoreScn(ZalnorenGame g) {
		super(g);

	}

	/**
	 * Draws the counter and handles its touches: a tab strip in rTitle and a two-row page area in
	 * rPage, both in the group's coordinates. A page change plays a horizontal slide. The selected
	 * slot is pressC + pressR * 4, giving 0 to 5.
	 */
	private class Guitai extends Group {

		final Color color = new Color(0, 0, 0, 1f);

		/**
		 * top holds the lower y edge and bottom the upper one, which keeps RectF.contains working
		 * with y growing upward; the strip is 420 wide, four tabs of 105.
		 */
		final RectF rTitle = new RectF(43, 490, 463, 538);
		final RectF rPage = new RectF(44, 190, 458, 490);

		TextureRegion bg, title;
		TextureRegion[] titles;
		TextureRegion[] pages;
		TextureRegion d, d2;
		Label label;

		int pageIndex;// 分页标签号;
		int pressC, pressR;// 可购买标签号

		/**
		 * Page shown before the current slide, drawn beside pageIndex while scroing is true.
		 */
		int lastPage;
		/**
		 * runTime counts the slide's elapsed seconds; scroX is how far, in pixels, the split
		 * between the two pages has moved.
		 */
		float runTime, scroX;

		BitmapFont font;
		/**
		 * invDuration is 1 / duration, so runTime * invDuration runs from 0 to 1 over the slide.
		 */
		final static float duration = 0.5f, invDuration = 2f;
		/**
		 * left is true when moving to a higher page index; scroing is true while a slide runs.
		 */
		boolean left, scroing;
		private OvershootInterpolator interpolator = OvershootInterpolator.$();

		public Guitai() {
			// Reads the screen's atlas, so show must fetch it before constructing this group.
			bg = atlas.findRegion("bg");
			width = bg.getRegionWidth();
			height = bg.getRegionHeight();

			label = new Label("", new Label.LabelStyle(Res.font30, color));
			// 左对齐
			label.setAlignment(8, 8);
			label.x = 50;
			label.y = 100;
			addActor(label);

			title = atlas.findRegion("title");

			d = atlas.findRegion("icon-d");
			d2 = atlas.findRegion("focus");

			// titles is indexed by page and drawn over that page's tab.
			titles = MyUtils.splitTextureRegion(title, 105, 58);
			// Regions page1 to page4 match pageIndex 0 to 3.
			pages = new TextureRegion[4];
			for (int i = 0; i < pages.length; i++) {
				pages[i] = atlas.findRegion("page" + (i + 1));
			}

			pageIndex = 0;
			pressC = pressR = 0;

			font = Res.font20;

		}

		@Override
		public void act(float delta) {
			if (scroing) {
				runTime += delta;

				// Example: 0.25 s into the slide a is 0.5; at 0.5 s it reaches 1 and the block
				// below ends the slide.
				float a = runTime * invDuration;

				float interok = interpolator.getInterpolation(a);
				// The eased progress is scaled by the page area width, 458 - 44 = 414.
				scroX = rPage.width() * interok;

				// The slide ends here, and the label and buy button are refreshed for slot 0 of
				// the new page, because setPageIndex reset the selection.
				if (runTime >= duration) {
					scroX = 0;
					runTime = 0;
					scroing = false;

					updateBuyBtn();
					updateLabel();
				}
			}
			super.act(delta);
		}

		/**
		 * Starts a slide to page i unless it is already shown; e.g. going from 1 to 3 sets left
		 * true. The label is refreshed when the slide ends in act, or at once by the tab touch
		 * handler.
		 */
		public void setPageIndex(int i) {
			if (i == pageIndex)
				return;
			scroing = true;
			runTime = 0;
			scroX = 0;
			lastPage = pageIndex;
			left = lastPage < i;
			pageIndex = i;
			pressC = 0;
			pressR = 0;
			// The buy button and its price follow slot 0 of the new page at once, so a buy during
			// the slide is checked against that slot.
			updateBuyBtn();
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			batch.draw(bg, x, y);

			// title
			batch.draw(titles[pageIndex], x + rTitle.left + pageIndex * 105, y
					+ rTitle.top);

			// During a slide the page area shows slices of two pages side by side. When left, a is
			// the old page cropped by scroX on its left and b the new page's first scroX pixels;
			// otherwise a is the new page's last scroX pixels and b the old page's rest. Example
			// for a 414-wide region, left, scroX 100: old pixels 100 to 414, then new pixels 0 to
			// 100.
			if (scroing) {

				TextureRegion a = pages[left ? lastPage : pageIndex];
				TextureRegion b = pages[left ? pageIndex : lastPage];

				float p = x + rPage.left;
				int u = (int) (left ? a.getRegionX() + scroX : a.getRegionX()
						+ a.getRegionWidth() - scroX);
				int w = (int) (left ? a.getRegionWidth() - scroX : scroX);
				batch.draw(a.getTexture(), p, y + rPage.top, u, a.getRegionY(),
						w, a.getRegionHeight());

				p += left ? a.getRegionWidth() - scroX : scroX;
				u = (int) (left ? scroX : b.getRegionWidth() - scroX);

				batch.draw(b.getTexture(), p, y + rPage.top, b.getRegionX(),
						b.getRegionY(), u, b.getRegionHeight());

			} else {
				batch.draw(pages[pageIndex], x + rPage.left, y + rPage.top);

				// j is the page area's top edge; the cursor uses d2 on page 3 and d elsewhere,
				// stepping 103 per column and 155 per row.
				float j = y + rPage.top + rPage.height();
				float i = x + rPage.left;
				batch.draw(pageIndex == 3 ? d2 : d, i + pressC * 103 + 10, j
						- pressR * 155 - 55 - 84);

				if (pageIndex != 3) {
					byte[][] ds = GameDatas.PropLevel[pageIndex];

					font = Res.font20;
					font.setColor(color);

					// 等级数字
					for (int c = 0; c < 6; c++) {
						int r = c / 4;
						int p = c % 4;

						i = x + rPage.left + p * 103 + 56 + 22;
						j = y + rPage.top + rPage.height() - r * 155 - 110;

						String str = ds[c][0] + "";
						BitmapFont.TextBounds b = font.getBounds(str);
						font.draw(batch, str, i + (22 - b.width) / 2, j
								- (22 - b.height) / 2);
					}
				}

				// 价格数字
				i = x + rPage.left;
				j = y + rPage.top + rPage.height();
				// Prices use level q capped at MaxLevels - 1, so a maxed slot shows its last row
				// instead of reading past the table; e.g. max 3 and level 3 give q = 2. Page 3
				// reads JingbiData[c][0].
				if (pageIndex < 4) {
					int q = 0;
					String str = "";
					for (int c = 0; c < 6; c++) {
						switch (pageIndex) {
						case 0:
							q = Math.min(GameDatas.MaxLevels[0][c] - 1,
									GameDatas.PropLevel[0][c][0]);

							str = GameDatas.JinengData[c][q][2] + "";
							break;
						case 1:

							q = Math.min(GameDatas.MaxLevels[1][c] - 1,
									GameDatas.PropLevel[1][c][0]);
							str = GameDatas.WupingData[c][q][2] + "";
							break;
						case 2:

							q = Math.min(GameDatas.MaxLevels[2][c] - 1,
									GameDatas.PropLevel[2][c][0]);
							str = GameDatas.WuqiData[c][q][2] + "";
							break;
						case 3:
							str = GameDatas.JingbiData[c][0] + "";
							break;
						}

						font.setColor(1, 1, 1, 1f);
						BitmapFont.TextBounds b = font.getBounds(str);
						font.draw(batch, str, i + 12 + (60 - b.width) / 2, j
								- 15 - (20 - b.height) / 2);

						i += 103;
						// 第一行结束后换到下一行
						if (c == 3) {
							j -= 155;
							i = x + rPage.left;
						}
					}
				}
			}

			super.draw(batch, parentAlpha);
		}

		/**
		 * Rebuilds the text for slot pressC + pressR * 4 of the current page. On pages 0 to 2 the
		 * PropLevel level picks the data row. Below the max, row level describes the next
		 * purchase; at the max, row maxLevel - 1 gives the final effect.
		 */
		private void updateLabel() {
			String str = "";
			int p = pressC + pressR * 4;
			if (pageIndex == 3) {
				switch (p) {
				case 0:
				case 1:
				case 2:
				case 3:
					str = String.format(STR_JINGBI[p + 1],
							GameDatas.JingbiData[p][1]);
					break;
				// Simulates JingbiData[4][1] level-ups of LEVEL_GIRL and leaves the totals in
				// LevelNext, NumBloodNext and NumMagicNext, which chargeSuccess applies for
				// ID_UP_YA. This slot's label must therefore be built before that charge
				// completes. Example: level 1 and one step give blood 1 + 0 + 1 = 2, gold 20 + 2 +
				// 0 = 22 and LevelNext 2.
				case 4: {
					LevelNext = GameDatas.LEVEL_GIRL;
					NumBloodNext = 0;
					NumMagicNext = 0;
					NumGoldNext = 0;
					for (int j = 0; j < GameDatas.JingbiData[4][1]; j++) {
						NumBloodNext += 1 + (LevelNext - 1) * 4 + LevelNext
								% 5;
						NumMagicNext += 2 + LevelNext * 2 + GameDatas.MP_FULL
								% 15;

						if (LevelNext <= 20)
							NumGoldNext += 20 + LevelNext * LevelNext * 2
									+ LevelNext / 5;
						else
							NumGoldNext += 40 + LevelNext * LevelNext
									+ LevelNext / 5;
						LevelNext++;
					}

					str = String.format(STR_JINGBI[p + 1],
							GameDatas.JingbiData[4][1], NumBloodNext,
							NumMagicNext);
				}
					break;
				// Same simulation for LEVEL_BOY, with attack in place of blood; at level 1 one
				// step adds attack 5 + 0 + 1 = 6.
				case 5: {
					LevelNext = GameDatas.LEVEL_BOY;
					NumAttackNext = 0;
					NumMagicNext = 0;
					NumGoldNext = 0;
					for (int j = 0; j < GameDatas.JingbiData[5][1]; j++) {
						NumAttackNext += 5 + (LevelNext - 1) * 5 + LevelNext
								% 8;
						NumMagicNext += 0 + LevelNext * 2 + GameDatas.MP_FULL
								% 15;

						if (LevelNext <= 20)
							NumGoldNext += 30 + LevelNext * LevelNext * 2
									+ LevelNext / 5;
						else
							NumGoldNext += 80 + LevelNext * LevelNext
									+ LevelNext / 5;
						LevelNext++;
					}

					str = String.format(STR_JINGBI[p + 1],
							GameDatas.JingbiData[5][1], NumAttackNext,
							NumMagicNext);

				}
					break;
				}

				label.setText(str);

			} else {
				int maxLevel = 0;
				// p indexes both PropLevel's slot and the text table's row.
				int level = GameDatas.PropLevel[pageIndex][p][0];
				switch (pageIndex) {
				case 0:
					maxLevel = GameDatas.MaxLevels[0][p];
					if (level < maxLevel) {
						str = String.format(STR_DAOJU[p][0], level,
								GameDatas.JinengData[p][level][0],
								GameDatas.JinengData[p][level][1]);
					} else {
						str = String.format(STR_DAOJU[p][1], maxLevel,
								GameDatas.JinengData[p][maxLevel - 1][1]);
					}
					break;
				case 1:
					maxLevel = GameDatas.MaxLevels[1][p];
					if (level < maxLevel) {
						str = String.format(STR_WUPING[p][0], level,
								GameDatas.WupingData[p][level][0],
								GameDatas.WupingData[p][level][1]);
					} else {
						str = String.format(STR_WUPING[p][1], maxLevel,
								GameDatas.WupingData[p][maxLevel - 1][1]);
					}
					break;
				case 2:
					maxLevel = GameDatas.MaxLevels[2][p];
					if (level < maxLevel) {
						str = String.format(STR_WUQI[p][0], level,
								GameDatas.WuqiData[p][level][0],
								GameDatas.WuqiData[p][level][1]);
					} else {
						str = String.format(STR_WUQI[p][1], maxLevel,
								GameDatas.WuqiData[p][maxLevel - 1][1]);
					}
					break;
				}
				label.setText(str);
			}

		}

		@Override
		public boolean touchDown(float x, float y, int pointer) {
			boolean t = true;
			if (rTitle.contains(x, y)) {
				// Example: x = 260 gives (260 - 43) / 105 = 2, the third tab.
				int p = (int) (x - rTitle.left) / 105;
				ZalnorenGame.playSound(Res.SOUND_TAP);
				setPageIndex(p);
				updateLabel();
			} else if (rPage.contains(x, y)) {
				// 上下两行，每行四格
				int r = 1 - (int) (y - rPage.top) / 150;
				int c = (int) (x - rPage.left) / 103;
				if (r * 4 + c < 6) {

					pressC = c;
					pressR = r;
					ZalnorenGame.playSound(Res.SOUND_TAP);
					// 更新标签
					updateLabel();
					// 更新购买钮
					updateBuyBtn();
				}
			} else {
				// Taps outside both areas go to the group's children.
				t = super.touchDown(x, y, pointer);
			}

			return t;
		}

		@Override
		public void touchUp(float x, float y, int pointer) {

			super.touchUp(x, y, pointer);
		}
	}

	@Override
	public void click(Actor actor, float x, float y) {
		Button b = (Button) actor;
		if (b.id == 0) {
			game.hideTopScreen(true);
		} else if (b.id == 1) {
			// goldNeed comes from the last updateBuyBtn call, and the button only shows when that
			// price and the level rules pass.
			int i = guitai.pressC + guitai.pressR * 4;
			int j = guitai.pageIndex;
			boolean save = false;
			if (j == 0) {// 技能
				GameDatas.TOTAL_GOLD -= goldNeed;
				GameDatas.PropLevel[j][i][0] += 1;
				save = true;
			} else if (j == 1) {// 物品
				GameDatas.TOTAL_GOLD -= goldNeed;
				// k is the level before the purchase, so it is the data row just bought; slots 0
				// and 1 change no stat here.
				int k = ++GameDatas.PropLevel[j][i][0] - 1;
				save = true;

				switch (i) {
				case 0:
					break;
				case 1:
					break;
				case 2:
					GameDatas.ATK_BASE += GameDatas.WupingData[2][k][1];
					break;
				case 3:
					GameDatas.HP_FULL += GameDatas.WupingData[3][k][1];
					break;
				case 4:
					// DODGE takes the row value instead of adding to it.
					GameDatas.DODGE = GameDatas.WupingData[4][k][1];
					break;
				case 5:
					GameDatas.MP_FULL += GameDatas.WupingData[5][k][1];
					break;
				}
			} else if (j == 2) {// 武器
				GameDatas.TOTAL_GOLD -= goldNeed;
				int k = ++GameDatas.PropLevel[j][i][0] - 1;
				save = true;
				switch (i) {
				case 0:
					// Raises speed by the row's percent of the current speed, so gains compound;
					// e.g. 200 at 10 becomes 220.
					GameDatas.ARROW_SPEED += GameDatas.ARROW_SPEED
							* GameDatas.WuqiData[0][k][1] / 100;
					break;
				case 1:
				case 2:
				case 3:
					GameDatas.ATK_BASE += GameDatas.WuqiData[i][k][1];
					break;
				}
			} else if (j == 3) {// 金币
				// Page 3 spends no gold. The pay request runs on the UI thread, and its result
				// returns through chargeSuccess, chargeCancel or chargeFail. Slots 0 to 5 map in
				// order to the six IPay.IDS.
				game.postUIRunnable(new Runnable() {

					@Override
					public void run() {
						switch (i) {
						case 0:
							game.charger.pay(IPay.IDS.ID_2000);
							break;
						case 1:
							game.charger.pay(IPay.IDS.ID_5000);
							break;
						case 2:
							game.charger.pay(IPay.IDS.ID_20000);
							break;
						case 3:
							game.charger.pay(IPay.IDS.ID_50000);
							break;
						case 4:
							game.charger.pay(IPay.IDS.ID_UP_YA);
							break;
						case 5:
							game.charger.pay(IPay.IDS.ID_UP_BABY);
							break;

						}

					}
				});
			}

			// 布局
			guitai.updateLabel();
			// Recomputed after the level rise, which can hide the button at max level or when gold
			// no longer covers the next price.
			updateBuyBtn();

			// Only gold purchases save here; charges save in chargeSuccess.
			if (save)
				game.postUIRunnable(new Runnable() {

					@Override
					public void run() {
						game.dbUtil.saveProp();
						game.dbUtil.saveMain();
					}
				});
		} else if (b.id == 2) {
			// Wraps backward: page 0 goes to 3, page 2 to 1.
			int p = guitai.pageIndex > 0 ? (guitai.pageIndex - 1) % 4 : 3;
			guitai.setPageIndex(p);

		} else if (b.id == 3) {
			// Wraps forward: page 3 goes to 0.
			int p = (guitai.pageIndex + 1) % 4;
			guitai.setPageIndex(p);

		} else if (b.id == 4) {

			game.gameActivity.ads.showOffer();
		}

	}

	/**
	 * Page 3 always shows the buy face. On pages 0 to 2 the button hides at max level. Otherwise
	 * goldNeed and required come from columns 2 and 0 of the slot's row at the current level, and
	 * the button shows only when gold and the gate or character level allow. buy picks the
	 * first-purchase face at level 0 and the upgrade face later.
	 */
	private void updateBuyBtn() {
		boolean visible = true, buy = false;
		if (guitai.pageIndex == 3) {
			setBuyBtn(true, true);

		} else {
			int j = guitai.pressR * 4 + guitai.pressC;
			int k = GameDatas.PropLevel[guitai.pageIndex][j][0];
			int maxLv = GameDatas.MaxLevels[guitai.pageIndex][j];
			if (k >= maxLv) {
				setBuyBtn(false, false);
			} else {
				int maxOpenGate = GameDatas.curMaxOpenGate();
				int gold = GameDatas.TOTAL_GOLD;
				int required = 0;
				switch (guitai.pageIndex) {
				case 0:
					goldNeed = GameDatas.JinengData[j][k][2];
					required = GameDatas.JinengData[j][k][0];
					// Skills, like items and weapons, accept equal gold and gate values.
					visible = goldNeed <= gold && required <= maxOpenGate;
					buy = k == 0;
					setBuyBtn(visible, buy);
					break;
				case 1:
					goldNeed = GameDatas.WupingData[j][k][2];
					required = GameDatas.WupingData[j][k][0];
					visible = goldNeed <= gold;
					switch (j) {
					case 0:
					case 3:
					case 4:
					case 5:
						// Slots 0, 3, 4 and 5 check LEVEL_GIRL; slots 1 and 2 check LEVEL_BOY.
						visible = visible && GameDatas.LEVEL_GIRL >= required;
						break;
					case 1:
					case 2:
						visible = visible && GameDatas.LEVEL_BOY >= required;
						break;

					}

					buy = k == 0;
					setBuyBtn(visible, buy);
					break;
				case 2:
					goldNeed = GameDatas.WuqiData[j][k][2];
					required = GameDatas.WuqiData[j][k][0];

					visible = (goldNeed <= gold && required <= GameDatas.LEVEL_BOY);
					if (j == 2) {
						// 当前为紫色无羽箭，绿色无羽箭满级
						visible = visible && GameDatas.PropLevel[2][1][0] == 3;
					} else if (j == 3) {
						// Slot 3 likewise needs slot 2 at level 3.
						visible = visible && GameDatas.PropLevel[2][2][0] == 3;
					}

					buy = k == 0;
					setBuyBtn(visible, buy);
					break;
				}
			}

		}

	}

	/**
	 * The face changes only when visible, so a hidden button keeps its last face.
	 */
	private void setBuyBtn(boolean v, boolean b) {
		if (v) {
			btn_buy.setRegionBg(b ? r_btnBuy : r_btnUp);
		}
		btn_buy.visible = v;
	}

	/**
	 * Buy and upgrade faces, cut side by side from the btns region in show.
	 */
	private TextureRegion r_btnBuy, r_btnUp;

	@Override
	public void show() {
		// The guard keeps a repeated show from building the stage twice.
		if (!isShow) {
			isShow = true;

			super.show();
			if (game.musicOn) {
				Res.musicBgCommon.pause();
				bgMusic = manager.get(resList[3], Music.class);
				bgMusic.setLooping(true);
				bgMusic.play();
			}

			// Fetched before new Guitai, whose constructor reads atlas.
			atlas = manager.get(resList[0], TextureAtlas.class);

			tex_bg0 = manager.get(resList[1], Texture.class);
			tex_bg0.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			tex_bg1 = manager.get(resList[2], Texture.class);
			tex_bg1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			TextureRegion r = new TextureRegion(tex_bg0, 2, 2, 960, 640);
			Image a = new Image(r);
			stage.addActor(a);

			guitai = new Guitai();

			guitai.x = (960 - guitai.width) / 2;
			guitai.y = (640 - guitai.height) / 2;
			stage.addActor(guitai);

			r = Res.interfaceGet("btn-prev");
			Button left = new Button(r, 2, this);
			left.x = guitai.x - left.width - 20;
			left.y = (640 - left.height) / 2;
			stage.addActor(left);

			r = Res.interfaceGet("btn-next");
			Button right = new Button(r, 3, this);
			right.x = guitai.x + guitai.width + 20;
			right.y = left.y;
			stage.addActor(right);

			// Added after the counter and arrows, so this second full-screen image is drawn above
			// them.
			r = new TextureRegion(tex_bg1, 2, 2, 960, 640);
			a = new Image(r);
			stage.addActor(a);

			Button b = new Button(
					new TextureRegion(Res.interfaceGet("buts1-hd"), 300, 0, 100,
							100), 0, this);
			b.x = 20;
			b.y = 20;
			stage.addActor(b);

			r = atlas.findRegion("btns");
			r_btnBuy = new TextureRegion(r, 0, 0, 100, 100);
			r_btnUp = new TextureRegion(r, 100, 0, 100, 100);

			// Starts hidden until updateBuyBtn below judges slot 0 of page 0.
			btn_buy = new Button(r_btnBuy, 1, this);
			btn_buy.x = 840;
			btn_buy.y = 20;
			btn_buy.visible = false;
			stage.addActor(btn_buy);

			Score score = new Score();
			score.x = 960 - score.width - 20;
			score.y = 640 - score.height + 10;
			stage.addActor(score);

			if (GameActivity.OFFER_ABLE) {
				Button offer = new MoveButton(atlas.findRegion("freegold"), 4,
						this);
				offer.x = 20;
				offer.y = 640 - offer.height + 10;
				stage.addActor(offer);
			}

			updateBuyBtn();

			guitai.updateLabel();

			// Charge results reach this screen only while shown; hide clears the listener.
			game.charger.setListener(this);
		}
	}

	@Override
	public void hide() {
		if (isShow) {
			isShow = false;
			super.hide();
			game.charger.setListener(null);

			// The manager is dropped on hide. loadRes must run again before isFinishLoad, which
			// uses it without a null check.
			manager.dispose();
			manager = null;
			if (game.musicOn) {
				Res.musicBgCommon.play();
			}

			// Saves props and main data after every hide, covering all purchases made on the
			// screen.
			game.postUIRunnable(new Runnable() {

				@Override
				public void run() {
					game.dbUtil.saveProp();
					game.dbUtil.saveMain();
				}
			});

		}

	}

	@Override
	public boolean onBackKeyPress() {
		return false;
	}

	@Override
	public AssetManager loadRes() {
		// A manager disposed by hide is replaced before the assets are queued.
		if (manager == null) {
			manager = new AssetManager();
		}

		manager.load(resList[0], TextureAtlas.class);
		manager.load(resList[1], Texture.class);
		manager.load(resList[2], Texture.class);
		manager.load(resList[3], Music.class);

		return manager;
	}

	@Override
	public boolean isFinishLoad() {
		// AssetManager.update loads a step and returns true once all queued assets are ready.
		return manager.update();
	}

	private Music bgMusic;
	private AssetManager manager;
	public static boolean BUY_ABLE;

	/**
	 * Cancel and failure only show a toast; game data is left unchanged.
	 */
	@Override
	public void chargeCancel(IPay.IDS id) {
		Toast.makeText(GameActivity.instance, "购买取消！", Toast.LENGTH_LONG).show();

	}

	@Override
	public void chargeFail(IPay.IDS id) {

		Toast.makeText(GameActivity.instance, "购买失败！", Toast.LENGTH_LONG).show();
	}

	/**
	 * Written by updateLabel for page 3 slots 4 and 5 and read by chargeSuccess.
	 */
	private int LevelNext;
	private int NumBloodNext;
	private int NumMagicNext;
	private int NumGoldNext;
	private int NumAttackNext;

	@Override
	public void chargeSuccess(IPay.IDS id) {

		// Gold charges add a fixed amount. Level charges apply the totals left by the last
		// updateLabel for slot 4 or 5.
		switch (id) {
		case ID_2000:
			GameDatas.TOTAL_GOLD += 2000;
			break;
		case ID_5000:
			GameDatas.TOTAL_GOLD += 5000;
			break;
		case ID_20000:
			GameDatas.TOTAL_GOLD += 20000;
			break;
		case ID_50000:
			GameDatas.TOTAL_GOLD += 50000;
			break;
		case ID_UP_YA:
			GameDatas.LEVEL_GIRL = LevelNext;
			GameDatas.MP_FULL += NumMagicNext;
			GameDatas.HP_FULL += NumBloodNext;
			break;
		case ID_UP_BABY:
			GameDatas.LEVEL_BOY = LevelNext;
			GameDatas.ATK_BASE += NumAttackNext;
			GameDatas.MP_FULL += NumMagicNext;
			break;
		}

		guitai.updateLabel();
		// Only main data is saved, since no PropLevel entry changes here.
		game.postUIRunnable(new Runnable() {

			@Override
			public void run() {
				game.dbUtil.saveMain();
			}
		});
		Toast.makeText(GameActivity.instance, "购买成功！", Toast.LENGTH_LONG).show();

	}
}
