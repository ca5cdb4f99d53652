/*
 * Shows one story scene at a time on a card, with the previous and next buttons stepping through
 * 1..SCENE_COUNT and wrapping at either end. A lock covers the card until the scene is reached
 * through GATE_PASSED and, beyond scene 1, the game is bought. Tapping the card opens GateScn for
 * that scene, shows a hint, or offers the purchase. An accepted offer calls the charger, whose
 * success callback saves gameBought and lifts the lock.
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
import com.game.gui.BaseDlg;
import com.game.gui.BaseScreen;
import com.game.gui.Button;
import com.game.gui.DlgListener;
import com.game.gui.MsgDlg;

import net.zalnoren.shediao.all.IPay;
import net.zalnoren.shediao.all.ZalnorenGame;

public class SceneScn extends BaseScreen implements ClickListener, DlgListener, IPay.OnChargeResultListener {
	public static final String NAME = "SceneScn";
	private static final String DIR = "image/chooser/scene/";

	private AssetManager manager;
	private Label label;
	private Image img_lock;
	/**
	 * A field, so the scene last viewed is kept when the screen is shown again.
	 */
	private int scene = 1;

	public SceneScn(ZalnorenGame game) {
		super(game);
	}

	private boolean reached() {
		// Scene 2 needs curMaxOpenGate > 9, meaning GATE_PASSED ≥ 9. Scene 1 always passes, since
		// curMaxOpenGate is at least 1.
		return GameDatas.curMaxOpenGate() > (scene - 1) * GameDatas.GATES_PER_SCENE;
	}

	private boolean bought() {
		return scene == 1 || GameDatas.gameBought;
	}

	private void update() {
		label.setText(String.format(Res.strings.GameHint[7], scene));
		label.x = (960 - label.width) / 2;
		// The lock shows if either check fails.
		img_lock.visible = !reached() || !bought();
	}

	@Override
	public void click(Actor actor, float x, float y) {
		Button b = (Button) actor;
		// Button ids: 0 back, 1 the card, 2 previous, 3 next.
		if (b.id == 0) {
			game.hideTopScreen(true);
		} else if (b.id == 2) {
			// 1 wraps to SCENE_COUNT (51).
			scene = scene > 1 ? scene - 1 : GameDatas.SCENE_COUNT;
			update();
		} else if (b.id == 3) {
			// 51 % 51 + 1 = 1 wraps forward; 5 becomes 6.
			scene = scene % GameDatas.SCENE_COUNT + 1;
			update();
		} else if (!reached()) {
			new MsgDlg(this).setButtons(true, false).setMsg(Res.strings.GameHint[0]).show();
		} else if (!bought()) {
			new MsgDlg(this).setButtons(true, true).setMsg(IPay.IDS.ID_BUYGAME.getTip()).setListener(this).show();
		} else {
			// curSceneIndex must be set before GateScn is loaded, because the chosen scene reaches
			// it only through this field.
			GameDatas.curSceneIndex = scene;
			game.loadScreen(new GateScn(game));
		}
	}

	@Override
	public void onDlgShow(BaseDlg dlg) {
	}

	@Override
	public void onDlgHide(BaseDlg dlg, int code) {
		if (code == MsgDlg.OK) {
			// The pay call is handed to game.postUIRunnable rather than made from the dialog's
			// touch handling.
			game.postUIRunnable(new Runnable() {
				@Override
				public void run() {
					game.charger.pay(IPay.IDS.ID_BUYGAME);
				}
			});
		}
	}

	@Override
	public void chargeSuccess(IPay.IDS id) {
		if (id == IPay.IDS.ID_BUYGAME) {
			GameDatas.gameBought = true;
			// Saved at once so the purchase survives a restart; update then hides the lock.
			game.dbUtil.saveMain();
			update();
		}
	}

	@Override
	public void chargeFail(IPay.IDS id) {
	}

	@Override
	public void chargeCancel(IPay.IDS id) {
	}

	@Override
	public void show() {
		if (isShow) return;
		isShow = true;
		super.show();
		stage.addActor(new Image(new TextureRegion(manager.get(DIR + "bg2.png", Texture.class), 2, 2, 960, 640)));

		TextureAtlas atlas = manager.get(DIR + "scene.pack", TextureAtlas.class);
		Button card = new Button(atlas.findRegion("card"), 1, this);
		card.x = (960 - card.width) / 2;
		card.y = (640 - card.height) / 2;
		stage.addActor(card);

		img_lock = new Image(atlas.findRegion("lock"));
		img_lock.x = (960 - img_lock.width) / 2;
		img_lock.y = (640 - img_lock.height) / 2;
		stage.addActor(img_lock);

		Button left = new Button(Res.interfaceGet("btn-prev"), 2, this);
		left.x = card.x - left.width - 20;
		left.y = (640 - left.height) / 2;
		stage.addActor(left);

		Button right = new Button(Res.interfaceGet("btn-next"), 3, this);
		right.x = card.x + card.width + 20;
		right.y = left.y;
		stage.addActor(right);

		// bg1 is added after the card, lock and arrow buttons, so it draws over them; the label
		// and back button come later and stay on top.
		stage.addActor(new Image(new TextureRegion(manager.get(DIR + "bg1.png", Texture.class), 2, 2, 960, 640)));

		label = new Label("", new Label.LabelStyle(Res.font30, new Color(1, 1, 1, 1)));
		label.y = card.y + card.height + 20;
		stage.addActor(label);

		Button back = new Button(new TextureRegion(Res.interfaceGet("buts1-hd"), 300, 0, 100, 100), 0, this);
		back.x = 20;
		back.y = 20;
		stage.addActor(back);

		update();
		// The charger reports to this screen only while it shows; hide clears the listener.
		game.charger.setListener(this);
	}

	@Override
	public void hide() {
		if (!isShow) return;
		isShow = false;
		game.charger.setListener(null);
		manager.dispose();
		manager = null;
		super.hide();
	}

	@Override
	public AssetManager loadRes() {
		if (manager == null)
			manager = new AssetManager();
		manager.load(DIR + "bg2.png", Texture.class);
		manager.load(DIR + "bg1.png", Texture.class);
		manager.load(DIR + "scene.pack", TextureAtlas.class);
		return manager;
	}

	@Override
	public boolean isFinishLoad() {
		return manager.update();
	}

	@Override
	public boolean onBackKeyPress() {
		// false lets the game hide this screen on the back key.
		return false;
	}
}
