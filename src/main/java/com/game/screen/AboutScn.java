/*
 * Shows a static about page: a full-screen image read straight from internal files, plus a back
 * button in the lower-left corner that pops this screen through the game object. loadRes hands
 * back no AssetManager and isFinishLoad returns true, so the only resource is the texture that
 * show creates and hide disposes.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Res;
import com.game.gui.BaseScreen;
import com.game.gui.Button;

import net.zalnoren.shediao.all.ZalnorenGame;

public class AboutScn extends BaseScreen {

	public AboutScn(ZalnorenGame game) {
		super(game);
	}

	public static final String NAME = "AboutScn";
	private Texture tex_bg;
	@Override
	public void show() {
		super.show();
		
		// The texture is created here rather than through an AssetManager, so loadRes has nothing
		// to queue and isFinishLoad can report true at once.
		tex_bg = new Texture(Gdx.files.internal("image/title/about.png"));
		tex_bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// The region skips a 2-pixel border in the texture and takes exactly the 960x640 layout
		// size used by these screens.
		stage.addActor(new Image(new TextureRegion(tex_bg,2,2,960,640)));
		
		
		TextureRegion button_back = new TextureRegion(Res.interfaceGet("buts1-hd"), 300,   0, 100, 100);
		Button btn_back = new Button(button_back, 0, new ClickListener() {
			@Override
			public void click(Actor event, float x, float y) {
				game.hideTopScreen(true);
			}
		});
		btn_back.x = 20;
		btn_back.y = 20;
		stage.addActor(btn_back);
	}

	@Override
	public void hide() {
		// Each show makes a new texture, so this is where it is freed; a show with no matching
		// hide would leave the earlier texture undisposed.
		tex_bg.dispose();
		super.hide();
	}

	@Override
	public AssetManager loadRes() {
		return null;
	}

	@Override
	public boolean onBackKeyPress() {
		return false;
	}

	@Override
	public boolean isFinishLoad() {
		return true;
	}

}
