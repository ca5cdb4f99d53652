package net.zalnoren.shediao.all;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.Res;
import com.game.datas.DBUtil;
import com.game.gui.BaseScreen;
import com.game.screen.MenuScn;

import java.util.ArrayList;
import java.util.List;

/**
 * The game: a stack of screens. A loaded screen hides the one below it; a shown one leaves it shown
 * beneath. Touches and the back key go to the top screen.
 */
public class ZalnorenGame implements ApplicationListener, InputProcessor {
	public static ZalnorenGame instance;
	public final GameActivity gameActivity;
	public final ActionResolver actionResolver;
	public IPay charger;
	public DBUtil dbUtil;
	public boolean musicOn = true;
	private final List<BaseScreen> screens = new ArrayList<>();
	/** The top screen while its assets load. */
	private BaseScreen loading;

	public ZalnorenGame(GameActivity activity, ActionResolver actionResolver) {
		instance = this;
		gameActivity = activity;
		this.actionResolver = actionResolver;
		charger = activity.pay;
	}

	@Override
	public void create() {
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		dbUtil = new DBUtil(gameActivity);
		dbUtil.readAll();
		Res.load();
		if (musicOn) {
			Res.musicBgCommon.play();
		}
		loadScreen(new MenuScn(this));
	}

	public BaseScreen getTopScreen() {
		return screens.isEmpty() ? null : screens.get(screens.size() - 1);
	}

	/** Hides the top screen and puts this one on top once its assets are loaded. */
	public void loadScreen(BaseScreen screen) {
		BaseScreen top = getTopScreen();
		if (top != null && top.isShow) {
			top.hide();
		}
		screens.add(screen);
		startLoading(screen);
	}

	private void startLoading(BaseScreen screen) {
		screen.loadRes();
		loading = screen;
	}

	/** Shows this screen over the top one, which stays shown beneath. */
	public void showScreen(BaseScreen screen) {
		screens.add(screen);
		startLoading(screen);
	}

	/** Hides and drops the top screen; the one below is loaded and shown again if it was hidden. */
	public void hideTopScreen(boolean showBelow) {
		BaseScreen top = getTopScreen();
		if (top == null) {
			return;
		}
		screens.remove(top);
		if (top.isShow) {
			top.hide();
		}
		if (loading == top) {
			loading = null;
		}
		BaseScreen below = getTopScreen();
		if (showBelow && below != null && !below.isShow) {
			startLoading(below);
		}
	}

	/** Runs on the Android UI thread. */
	public void postUIRunnable(Runnable runnable) {
		gameActivity.runOnUiThread(runnable);
	}

	public static void playSound(int id) {
		if (instance.musicOn && Res.sounds[id] != null) {
			Res.sounds[id].play();
		}
	}

	@Override
	public void render() {
		if (loading != null) {
			if (!loading.isFinishLoad()) {
				return;
			}
			BaseScreen screen = loading;
			loading = null;
			screen.show();
		}
		float delta = Gdx.graphics.getDeltaTime();
		for (BaseScreen screen : new ArrayList<>(screens)) {
			if (screen.isShow) {
				screen.render(delta);
			}
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		BaseScreen top = getTopScreen();
		if (top != null && top.isShow) {
			top.pause();
		}
	}

	@Override
	public void resume() {
		BaseScreen top = getTopScreen();
		if (top != null && top.isShow) {
			top.resume();
		}
	}

	@Override
	public void dispose() {
		dbUtil.close();
	}

	@Override
	public boolean keyDown(int keycode) {
		BaseScreen top = getTopScreen();
		if (keycode == Input.Keys.BACK && loading == null && top != null && !top.onBackKeyPress()) {
			hideTopScreen(true);
		}
		return true;
	}

	/** The stage that takes touches: the top screen's, or its dialog's while one shows. */
	private Stage inputStage() {
		BaseScreen top = getTopScreen();
		return loading != null || top == null ? null : top.dialog != null ? top.dlgStage : top.stage;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		Stage stage = inputStage();
		return stage != null && stage.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Stage stage = inputStage();
		return stage != null && stage.touchUp(x, y, pointer, button);
	}
}
