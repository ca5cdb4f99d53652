/*
 * Gate-selection screen for one scene: loadRes queues a background and an atlas, isFinishLoad
 * polls the manager, and show reads the saved gate records for GameDatas.curSceneIndex into gates
 * before building a 3x3 grid of gate buttons, a back button, a store button and a score display.
 * Gates open in order: a gate is enabled only when every gate before it has at least one star.
 * Every button reports to this class's click, which dispatches on the button id; choosing a gate
 * stores its number in GameDatas.curGateIndex and loads UpLevelScn. hide disposes the manager, so
 * the next loadRes starts a new one.
 */
package com.game.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Res;
import com.game.datas.GameDatas;
import com.game.datas.Gate;
import com.game.gui.BaseScreen;
import com.game.gui.Button;
import com.game.gui.Score;
import com.game.utils.MyUtils;

import net.zalnoren.shediao.all.ZalnorenGame;

public class GateScn extends BaseScreen implements ClickListener {

	public static final String NAME = "GateScn";
	public static final int GATE_COUNT = 9;
	
	private static final int ID_BTN_BACK = 0;
	private static final int ID_BTN_STORE = 3;
	/**
	 * Gate buttons take ids from ID_BTN_GATE + 1 upward (11 to 19), so they never collide with the
	 * back (0) or store (3) ids.
	 */
	private static final int ID_BTN_GATE = 10;
	private static final String IMG_DIR = "image/chooser/gate/";//关卡选择界面资源目录

	public Gate[] gates = new Gate[GATE_COUNT];

	public GateScn(ZalnorenGame game) {
		super(game);
		for (int i = 0 ; i < gates.length; i++) {//构造各关信息初始化实例
			gates[i] = new Gate();
		}
	}

	private Button btn_back;
	private AssetManager manager;
	private String bgName;
	private TextureAtlas atlas;
	private TextureRegion r_bg;
	private TextureRegion r_iconbg;
	private TextureRegion[] r_stars;
	private TextureRegion r_btnLock;
	private GridView gridView;
	private Image img_bg;
	private boolean isShow;
	private int maxGatePass;
	@Override
	public void click(Actor event, float x, float y) {
		Button b = (Button) event;
		if (b.id == ID_BTN_BACK) {
			ZalnorenGame.instance.hideTopScreen(true);
		}
		else if (b.id == ID_BTN_STORE) {
			game.loadScreen(new StoreScn(game));
		} else {
			// A gate button's id is its grid index plus 11, so this gives a 1-based gate number:
			// grid index 0 becomes curGateIndex 1 and index 8 becomes 9. Any id other than 0 and 3
			// lands here.
			GameDatas.curGateIndex = b.id - ID_BTN_GATE;
			game.loadScreen(new UpLevelScn(game));
		}
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
	}
	
	@Override
	public boolean onBackKeyPress() {
		return false;
	}

	@Override
	public void show() {
		// The isShow guard keeps a repeated show from adding a second set of actors or rereading
		// the gates.
		if (isShow) return;
		isShow = true;
		super.show();
		
		game.dbUtil.readScene(GameDatas.curSceneIndex, gates);//依据当前关卡，初始化各关信息
		
		// Counts the leading run of gates that have stars and stops at the first without any. For
		// example stars 3,1,0,2 give 2, which later enables grid indexes 0 to 2: the cleared gates
		// plus the first uncleared one. Later gates stay locked even if they hold stars.
		maxGatePass = 0;//最新关卡
		for (Gate g : gates) {
			if (g.starGet <= 0) {
				break;
			}
			maxGatePass++;
		}

		
		// show relies on loadRes having queued these files and on isFinishLoad having reported
		// completion. AssetManager.get fails for assets that are not loaded.
		Texture t = manager.get(bgName, Texture.class);
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		r_bg = new TextureRegion(t, 2, 2, 960, 640);
		atlas = manager.get(IMG_DIR + "common.pack", TextureAtlas.class);
		r_stars = MyUtils.splitTextureRegion(atlas.findRegion("stars"), 72, 24);
		r_btnLock = atlas.findRegion("lock");
		r_iconbg = atlas.findRegion("bg");

		img_bg = new Image(r_bg);
		stage.addActor(img_bg);

		gridView = new GridView();
		stage.addActor(gridView);

		// 返回按钮
		TextureRegion back = new TextureRegion(Res.interfaceGet("buts1-hd"), 300,   0, 100, 100);
		btn_back = new Button(back, ID_BTN_BACK, this);
		btn_back.x = 20;
		btn_back.y = 20;
		stage.addActor(btn_back);

		// 商店按钮
		Button btn_store = new Button(Res.interfaceGet("store"), ID_BTN_STORE, this);
		btn_store.x = 960 - btn_store.width - 20;
		btn_store.y = 640 - btn_store.height + 8;
		stage.addActor(btn_store);
		
		// 显示分数
		Score score = new Score();
		score.x = 20;
		score.y = 640 - score.height + 10;
		stage.addActor(score);
		
		game.gameActivity.showBanner(false, -1);
	}

	@Override
	public void hide() {
		if (!isShow) return;
		isShow = false;
		
		super.hide();
		// Disposing the manager frees the background texture and atlas that r_bg, r_stars,
		// r_btnLock and r_iconbg point into; nulling it makes loadRes build a fresh manager next
		// time.
		manager.dispose();
		manager = null;
	}

	@Override
	public AssetManager loadRes() {
		if (manager == null)
			manager = new AssetManager();
		bgName = IMG_DIR + "bg01.jpg";
		manager.load(bgName, Texture.class);
		manager.load(IMG_DIR + "common.pack", TextureAtlas.class);
		return manager;
	}

	@Override
	public boolean isFinishLoad() {
		// Each call loads a little more and returns true only once the queue is empty; loadRes
		// must have run first, or manager is null.
		return manager.update();
	}

	// 方格阵列类
	private class GridView extends Group {
		static final byte MARGIN_H = 80;
		static final byte MARGIN_V = 80;
		static final byte BTM_H = 30;

		/**
		 * Lays out the nine gate buttons in 100-pixel cells with 80-pixel gaps: width 460 is 3*100
		 * + 2*80, and height 490 adds the 30-pixel bottom strip. The group is centred horizontally
		 * at x 250 and sits at y 85.
		 */
		public GridView() {
			TextureRegion tr = atlas.findRegion("icons");
			this.width = 460;
			this.height = 490;
			this.x = (960-width)/2;
			this.y = (640-height)/2+10;
			float _x = 0;
			float _y = BTM_H;
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					// Row i counts up from the bottom, so the bottom row holds indexes 6 to 8 and
					// the top row holds 0 to 2, putting gate 1 in the top-left corner. The icon is
					// cut from the matching atlas row in the same way.
					int index = (3 - i - 1) * 3+ j;
					TextureRegion r = new TextureRegion(tr, j * 100, (3 - i - 1) * 100, 100, 100);
					Button btn = new Button(r, index + ID_BTN_GATE + 1, GateScn.this);

					btn.bgDisable = r_btnLock;
					btn.x = _x;
					btn.y = _y;

					// Enables grid indexes 0 through maxGatePass; the rest show the lock image set
					// as bgDisable.
					btn.setEnable(index <= maxGatePass);

					addActor(btn);
					_x += 100 + MARGIN_H;
				}

				_y += 100 + MARGIN_V;
				_x = 0;
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// Paints each cell's background and star strip in stage coordinates from the group's
			// own x and y, walking the grid in the same order as the constructor so that
			// gates[index] lines up with its button. Children are drawn afterwards, so the buttons
			// sit on top.
			float _x = x;
			float _y = y;
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					int index = (3 - i - 1) * 3 + j;
					batch.draw(r_iconbg, _x - 1, _y);
					// Three stars selects r_stars[0] and zero stars selects r_stars[3].
					batch.draw(r_stars[3 - gates[index].starGet], _x + 14, _y + 8);
					_x += 100 + MARGIN_H;
				}
				_x = x;
				_y += 100 + MARGIN_V;
			}
			super.draw(batch, parentAlpha);
		}
	}

}
