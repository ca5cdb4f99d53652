/*
 * Main menu. loadRes queues the five textures in resList. Once isFinishLoad reports the manager
 * done, show pulls them out in initRes and builds the actors in initAttr: scrolling clouds, a
 * title layer that slides with device pitch, an animated figure, the mode buttons and the about,
 * music and contact buttons, plus a dialog stage on the same sprite batch. Buttons and dialogs
 * report back through click and onDlgHide, which dispatch on ids. Each frame, render steers the
 * title layer; one second after the menu starts rendering it hides the banner and offers free
 * gold. hide releases the manager and dialog stage through freeAll.
 */
package com.game.screen;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.interpolators.DecelerateInterpolator;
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
import com.game.utils.MyUtils;

import net.zalnoren.shediao.all.GameActivity;
import net.zalnoren.shediao.all.ZalnorenGame;

public class MenuScn extends BaseScreen implements ClickListener, DlgListener {
	/**
	 * Horizontal gap in pixels between the two cloud images, and the first cloud's offset from the
	 * left edge.
	 */
	private final int cloudMargin = 20;
	public static final String NAME = "MenuScn";
	private static String[] resList = new String[] {
		"image/title/bg.png",
		"image/title/title00.png",
		"image/title/title01.png",
		"image/title/tm.png",
		"image/contactus.png"
	};

	float startX;
	float targetX;
	float taken;
	float xSpeed;
	/**
	 * dx is the x the title layer is steered toward, recomputed from the pitch each frame; cx is
	 * where the layer is now, and it is the value copied into img_00.x.
	 */
	float dx;
	float cx = 25;
	DecelerateInterpolator interpolator = DecelerateInterpolator.$(2.0f);
	
	private float runTime;
	/**
	 * Set once the one-second start-up prompt has fired; it is never cleared, so the prompt runs
	 * once per MenuScn instance.
	 */
	private boolean dlgShowed;
	
	private Image img_00;
	private Image img_01;
	private Image[] img_cloud;
	private AnimationActor tmActor;

	private Texture tex_bg;
	private Texture tex_00;
	private Texture tex_01;
	private Texture tex_tm;
	private Texture tex_ctu;

	private TextureRegion texr_bg;
	private TextureRegion texr_musicOn;
	private TextureRegion texr_musicOff;

	private AssetManager manager;

	private MsgDlg dlg;

	private Button btn_music;
	
	public MenuScn(ZalnorenGame game) {
		super(game);
	}

	@Override
	public AssetManager loadRes() {
		if (manager == null)
			manager = new AssetManager();
		manager.load(resList[0], Texture.class);
		manager.load(resList[1], Texture.class);
		manager.load(resList[2], Texture.class);
		manager.load(resList[3], Texture.class);
		manager.load(resList[4], Texture.class);
		return manager;
	}

	/**
	 * Must run only after loading has finished, because manager.get fails for assets that are not
	 * loaded. The background region is the top 960x640 of the bg texture; the cloud strip below it
	 * is cut in initAttr.
	 */
	private void initRes() {
		tex_bg = manager.get(resList[0], Texture.class);
		tex_bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tex_00 = manager.get(resList[1], Texture.class);
		tex_00.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tex_01 = manager.get(resList[2], Texture.class);
		tex_01.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tex_tm = manager.get(resList[3], Texture.class);
		tex_tm.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tex_ctu = manager.get(resList[4], Texture.class);
		tex_ctu.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		texr_bg = new TextureRegion(tex_bg, 0, 0, 960, 640);
	}

	@Override
	public void onDlgHide(BaseDlg dlg, int code) {
		// Dialog 100 is the exit confirmation built in onBackKeyPress. Only its OK button quits.
		if (dlg.id == 100) {
			if (code == MsgDlg.OK) {
				System.exit(0);
			}
		}
		else if (dlg.id == 101) {//挑战模式确认
			// Cancelling the challenge confirmation does nothing.
			if (code != MsgDlg.OK) return;
			// The challenge costs 1000 gold, so a balance of exactly 1000 pays. The gold is
			// deducted and saved with the open challenge before the game screen loads.
			if (GameDatas.TOTAL_GOLD >= 1000) {
				GameDatas.TOTAL_GOLD -= 1000;
				GameDatas.challengeModeOpen = true;
				game.dbUtil.saveMain();
				GameDatas.curSceneIndex = 0;
				GameDatas.curGateIndex = 1;
				game.loadScreen(new GameScn(game));
			} else {
				// With too little gold and offers disabled, the confirmation simply closes.
				if (GameActivity.OFFER_ABLE) {
						game.actionResolver.showAlertDlg(null, "金币不够！", "我要快速赚金币", "还是慢慢打吧",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {
										// 免费赚金币
										game.gameActivity.sendMsg(GameActivity.MSG_SHOWOFFER);
									}
							}
						});
				}
			}
		}
	}

	@Override
	public void click(Actor event, float x, float y) {
		// Ids: 0 about, 1 music, 2 store, 3 contact, 10 story, 11 challenge, 12 special.
		Button b = (Button) event;
		if (b.id==0) {
			// AboutScn is opened with showScreen rather than loadScreen; its loadRes returns null
			// and isFinishLoad returns true.
			ZalnorenGame.instance.showScreen(new AboutScn(game));
		} else if (b.id == 1) {//音乐开关
			// The flag and the icon change together, so the button always shows the current state;
			// the background music is started or stopped to match.
			game.musicOn = !game.musicOn;
			btn_music.setRegionBg(game.musicOn ? texr_musicOn : texr_musicOff);
			if (game.musicOn) {
				Res.musicBgCommon.play();
			} else {
				Res.musicBgCommon.stop();
			}
		} else if (b.id == 10) {//故事
			game.loadScreen(new SceneScn(game));
		} else if (b.id == 12) {
			game.loadScreen(new MovieScn(game));
		} else if (b.id == 11) {
			// Challenge mode must be paid for once. Below LEVEL_BOY 10 only an OK-only hint
			// appears; otherwise a yes/no dialog with id 101 is shown, and onDlgHide handles it.
			if (!GameDatas.challengeModeOpen) {
				if (GameDatas.LEVEL_BOY < 10) 
					new MsgDlg(this).setButtons(true, false).setMsg(Res.strings.GameHint[9]).show();
				else
					new MsgDlg(this).setButtons(true, true).setMsg(Res.strings.GameHint[10]).setId(101).setListener(this).show();
			} else {
				// After it has been paid for, challenge mode starts straight at scene 0, gate 1
				// with no prompt.
				GameDatas.curSceneIndex = 0;
				GameDatas.curGateIndex = 1;
				game.loadScreen(new GameScn(game));
			}
		} else if (b.id == 2) {//商店
			game.loadScreen(new StoreScn(game));
		} 
		else if (b.id == 3){
			game.actionResolver.showAlertDlg(null, "您即将访问我们的主页。\n确定进入吗？", "确定访问", "不了", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						game.actionResolver.openUri("http://www.developer.example");
					}
				}
			});
		}
	}
	
	/**
	 * The order of addActor calls sets the draw order: clouds at the back, then the title layer
	 * img_00, the animated figure, the foreground img_01, and the buttons on top.
	 */
	private void initAttr() {
		//云朵们
		img_cloud = new Image[2];
		TextureRegion region = new TextureRegion(tex_bg, 0, 642, 920, 364);
		img_cloud[0] = new Image(region);
		img_cloud[1] = new Image(region);
		int w = (int) img_cloud[0].width;
		float y = (640-img_cloud[0].height)/2;
		img_cloud[0].x = cloudMargin;
		img_cloud[0].y = y;
		Action action;
		// Both clouds travel w + cloudMargin pixels in 10 seconds; with the 920-pixel strip that
		// is 940 pixels, about 94 per second. Cloud 1 ends where cloud 0 starts, and each
		// completion listener puts its cloud back at its start so Forever repeats a seamless
		// scroll.
		action = MoveTo.$(-w, y, 10);
		action.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action arg0) {
				img_cloud[0].x = cloudMargin;
			}
		});
		img_cloud[0].action(Forever.$(action));
		
		img_cloud[1].x = w + cloudMargin*2;
		img_cloud[1].y = y;
		action = MoveTo.$(cloudMargin, y, 10);
		action.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action arg0) {
				img_cloud[1].x = w + cloudMargin*2;
			}
		});
		img_cloud[1].action(Forever.$(action));
		
		
		stage.addActor(img_cloud[0]);
		stage.addActor(img_cloud[1]);
		
		img_00 = new Image(new TextureRegion(tex_00, 0, 0, 948, 730));
		img_00.x = 25;
		stage.addActor(img_00);
		
		region = new TextureRegion(tex_tm, 2, 2, 800, 800);
		tmActor = new AnimationActor(0.2f, MyUtils.splitTextureRegion(region, 400, 400));
		tmActor.x = 300;
		tmActor.y = 35;
		stage.addActor(tmActor);
		
		img_01 = new Image(new TextureRegion(tex_01, 2, 2, 960, 640));
		stage.addActor(img_01);
		
		region = new TextureRegion(tex_01, 2, 644, 400, 120);
		Image img_bottom = new Image(new TextureRegion(region, 0, 0, 176, 120));
		img_bottom.x = 960 - img_bottom.width - 30;
		img_bottom.y = 640 - img_bottom.height + 10;
		stage.addActor(img_bottom);
		
		//关于
		Button btn_help = new Button(new TextureRegion(region, 257, 5, 50, 50), 0, this);
		btn_help.x = img_bottom.x + 20;
		btn_help.y = img_bottom.y + 15;
		stage.addActor(btn_help);
		
		//音乐
		texr_musicOn = new TextureRegion(region, 334, 4, 58, 54);
		texr_musicOff = new TextureRegion(region, 422, 4, 58, 54);
		// Kept in the field as well, so click can swap its background when music is toggled.
		Button btn_music = new Button(game.musicOn ? texr_musicOn : texr_musicOff, 1, this);
		btn_music.x = img_bottom.x + img_bottom.width - btn_music.width - 20;
		btn_music.y = img_bottom.y + 10;
		stage.addActor(btn_music);
		this.btn_music = btn_music;
		
		//联系我们
		region = new TextureRegion(tex_ctu, 18, 22, 220, 84);
		Button btn_contactus = new Button(region, 3, this);
		btn_contactus.x = 720;
		btn_contactus.y = 20;
		stage.addActor(btn_contactus);
		
		//故事,挑战模式等按钮
		region = new TextureRegion(tex_tm, 2, 804, 720, 200);
		// The 720x200 strip splits into 2 rows of three 240x100 cells: row 0 holds the normal
		// images and row 1 the pressed ones, and columns 0, 1 and 2 are story, challenge and
		// special.
		TextureRegion[][] regions = region.split(240, 100);

		Button btn_special = new Button(regions[0][2], 12, this);
		btn_special.setBgPressed(regions[1][2]);
		btn_special.x = 40;
		btn_special.y = 30;
		stage.addActor(btn_special);

		
		Button btn_challenge = new Button(regions[0][1], 11, this);
		btn_challenge.setBgPressed(regions[1][1]);
		btn_challenge.x = 40;
		btn_challenge.y = 140;
		stage.addActor(btn_challenge);

		
		Button btn_story = new Button(regions[0][0], 10, this);
		btn_story.setBgPressed(regions[1][0]);
		btn_story.x = 40;
		btn_story.y = 250;
		stage.addActor(btn_story);
		
		// The dialog stage shares the main stage's sprite batch; freeAll disposes it.
		dlgStage = new Stage(960, 640, true, stage.getSpriteBatch());
	}
	
	private void freeAll() {
		// Disposing the manager frees all five textures and every region cut from them.
		manager.dispose();
		manager = null;
		
		dlgStage.dispose();
	}
	
	@Override
	public void render(float delta) {
		// Pitch is clamped to -50..50 and mapped linearly: -50 gives dx 175, 0 gives 25 and 50
		// gives -125, the same range cx is clamped to below.
		float xroll = Gdx.input.getPitch();
		//限制俯仰角范围
		if (xroll < -50) {
			xroll = -50;
		} else if (xroll> 50) {
			xroll = 50;
		}

		//解算出坐标位移方向
		dx = 25-150*xroll/50;
		float fi = dx - cx;
		// Within 10 pixels of the target the layer holds still; otherwise it moves 100 pixels per
		// second toward dx, for example 1.6 pixels in a 0.016-second frame.
		if (Math.abs(fi) > 10) {
			taken += delta;
			float step = 100; //解算步进量
			if (fi<0) step = -delta * step;
			else step = delta * step;
			cx += step; 
		} else {
			taken = 0;
		}
		
		if (cx < -125) {
			cx = -125;
		} else if (cx > 175) {
			cx = 175;
		}
		img_00.x = cx;

		// The full-screen background is drawn in its own begin/end pass before super.render runs.
		batch.begin();
		batch.draw(texr_bg, 0, 0);
		batch.end();

		// runTime advances only until the prompt fires, one second after rendering starts.
		if (!dlgShowed) {
			runTime += delta;
			if (runTime >= 1) {
				dlgShowed = true;
				if (GameActivity.BANNER_ABLE && game.gameActivity.isBannerShow()) {
					game.gameActivity.sendMsg(GameActivity.MSG_HIDEBANNER);
				}
				if (GameActivity.OFFER_ABLE) {
					if (game.gameActivity.needExchange()) {
						game.gameActivity.sendMsg(GameActivity.MSG_EXCHANGE);
					} else {
						game.actionResolver.showAlertDlg(null, "打怪赚币太慢了？\n试试免费赚金币吧！", "显示免费金币列表", "不了", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									// 免费赚金币
									game.gameActivity.sendMsg(GameActivity.MSG_SHOWOFFER);
								}
							}
						});
					}
				}
			}
		}
		super.render(delta);
	}

	@Override
	public void onDlgShow(BaseDlg dlg) {
	}

	@Override
	public boolean onBackKeyPress() {
		// The exit dialog is built once and reused. A second back press while it is showing quits
		// immediately; returning true marks the key as handled.
		if (dlg == null) {
			dlg = new MsgDlg(this)
				.setMsg("确定退出？")
				.setTextScale(1.2f)
				.setButtons(true, true);
			dlg.setShowPauseBg(true);
			dlg.setId(100);
			dlg.setListener(this);
		}
		
		if (dlg.isShow) 
			System.exit(0);
		else 
			showDialog(dlg);
		return true;
	}

	@Override
	public void show() {
		// initRes must come before initAttr, which uses the textures it fetches. Resetting dx and
		// cx to 25 matches img_00.x, so the title layer starts at rest.
		if (isShow) return;
		isShow = true;
		super.show();
		initRes();
		initAttr();
		dx = 25;
		cx = 25;
	}

	@Override
	public void hide() {
		if (!isShow) return;
		isShow = false;
		this.freeAll();
		super.hide();
	}

	@Override
	public void pause() {
		super.pause();
		// Music is paused or resumed only when it is switched on, so a muted menu stays silent
		// after resume.
		if (game.musicOn) {
			Res.musicBgCommon.pause();
		}
	}

	@Override
	public void resume() {
		super.resume();
		if (game.musicOn) {
			Res.musicBgCommon.play();
		}
	}

	@Override
	public boolean isFinishLoad() {
		// Returns true only once every queued texture is loaded; loadRes must have created manager
		// first.
		return manager.update();
	}

}
