/*
 * Hosts the libGDX game view in a layout with an optional banner and a skip button, and gives game
 * code control over the banner and video playback. UI changes go to the main thread through the
 * handler, either as MSG_ codes handled in dispatchMessage or as posted Runnables, while video
 * completion is sent back to the game with postRunnable. onCreate must run first, since it sets
 * instance, the payment and ad objects, the screen size and the views.
 */
package net.zalnoren.shediao.all;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

public class GameActivity extends AndroidApplication implements View.OnClickListener, VideoView.OnFinishListener {
    /**
     * Message codes for handler. Only show banner, hide banner and stop video have cases in
     * dispatchMessage; other values fall to the default branch.
     */
    public static final int MSG_HIDEBANNER = 4097;
    public static final int MSG_SHOWBANNER = 4098;
    public static final int MSG_PLAYVIDEO = 4099;
    public static final int MSG_STOPVIDEO = 4100;
    public static final int MSG_SHOWOFFER = 4101;
    public static final int MSG_EXCHANGE = 4102;
    public static final int MSG_SHOW_KUZAI = 4103;
    public static final int MSG_HIDE_KUZAI = 4104;
    public static final int MSG_LAST = 4352;
    public static final boolean IS_DIANXIN = false;
    public static int SCNW;
    public static int SCNH;
    /**
     * Static reference to the most recently created activity, set in onCreate.
     */
    public static GameActivity instance;
    public static boolean OFFER_ABLE = false;
    /**
     * When false, bannerView is never looked up and stays null, so showBanner returns early and
     * isBannerShow short-circuits before reaching it.
     */
    public static boolean BANNER_ABLE = false;
    public static boolean IS_DEBUG = false;
    public ImageButton button;
    ActionResolverAndroid actionResolver;
    public IAds ads;
    public IPay pay;
    public ViewGroup decorView;
    public VideoView videoView;
    public ViewGroup rootView;
    public View gameView;
    private View bannerView;
    /**
     * Set to true as soon as playVideo is called, before the posted Runnable creates videoView;
     * cleared by onVideoFinish.
     */
    private boolean videoPlaying;
    private ZalnorenGame mGame;
    private VideoView.OnFinishListener onVideoFinishListener;

    public void showBanner(boolean top, int x) {
        if (!BANNER_ABLE) return;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        // Clears every earlier rule, so a banner moved from top to bottom, or from centred to
        // offset, keeps no stale alignment.
        Arrays.fill(params.getRules(), 0);
        // An x of -1 centres the banner, and any other value is a left margin; showBanner(true,
        // 40) aligns the banner to the top with a 40-pixel left offset.
        if (x == -1) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.leftMargin = 0;
        } else {
            params.leftMargin = x;
        }
        params.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        handler.sendEmptyMessage(MSG_SHOWBANNER);
    }

    public boolean isBannerShow() {
        return BANNER_ABLE && bannerView.getVisibility() == View.VISIBLE;
    }

    public boolean needExchange() {
        return false;
    }

    public Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOWBANNER:
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.requestLayout();
                    break;
                case MSG_HIDEBANNER:
                    bannerView.setVisibility(View.GONE);
                    break;
                case MSG_STOPVIDEO:
                    if (videoPlaying) {
                        videoView.stop();
                    }
                    break;
                default:
                    break;
            }
            super.dispatchMessage(msg);
        }
    };

    public void sendMsg(int what) {
        handler.sendEmptyMessage(what);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("Zalnoren", "Activity onCreate ! + " + savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout must agree with BANNER_ABLE, because the banner id is looked up only when it
        // is true.
        setContentView(BANNER_ABLE ? R.layout.activity_game : R.layout.activity_game2);
        instance = this;
        pay = new MMIPayImpl(this);
        ads = new AdsNon(this);
        ads.onInit();
        // Screen size is read once at creation and not updated afterwards.
        SCNW = getWindowManager().getDefaultDisplay().getWidth();
        SCNH = getWindowManager().getDefaultDisplay().getHeight();

        button = findViewById(R.id.button1);

        button.setOnClickListener(this);
        if (BANNER_ABLE) {
            bannerView = findViewById(R.id.banner);
        }

        rootView = findViewById(R.id.root);
        decorView = (ViewGroup) getWindow().getDecorView();
        actionResolver = new ActionResolverAndroid(this);
        mGame = new ZalnorenGame(this, actionResolver);
        // Appended last, so the game view draws above the layout's own children; playVideo later
        // brings the button back to the front.
        gameView = initializeForView(mGame, true);
        rootView.addView(gameView);
    }

    @Override
    protected void onStart() {
        Log.i("Zalnoren", "Activity onStart !");
        super.onStart();

    }

    @Override
    protected void onPause() {
        Log.i("Zalnoren", "Activity onPause !");
        MobclickAgent.onPause(this);
        if (videoPlaying) {
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.i("Zalnoren", "Activity onResume !");
        MobclickAgent.onResume(this);
        if (videoPlaying) {
            videoView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("Zalnoren", "Activity onDestroy !");
    }

    @Override
    public void onClick(View v) {
        // The layout button is the skip control and is visible only during playback.
        if (videoPlaying) {
            videoView.stop();
        }
    }


    @Override
    public void onVideoFinish() {
        videoPlaying = false;
        // Removes the video overlay and hides the skip button; the finish listener then runs once
        // on the render thread and is cleared.
        rootView.removeView(videoView);
        videoView = null;
        button.setVisibility(View.GONE);
        if (onVideoFinishListener != null) {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    onVideoFinishListener.onVideoFinish();
                    onVideoFinishListener = null;
                }
            });
        }
    }

    public void playVideo(final int resId) {
        videoPlaying = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread: a full-screen video view is added over the game view
                // and the skip button is raised above it.
                videoView = new VideoView(GameActivity.this);
                videoView.setOnFinishListener(GameActivity.this);
                videoView.setVideo(resId);
                rootView.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoView.setZOrderMediaOverlay(true);
                button.setVisibility(View.VISIBLE);
                button.bringToFront();
            }
        });
    }

    public void stopVideo() {
        if (!videoPlaying) return;
        // The stop happens on the main thread in dispatchMessage, which checks videoPlaying again.
        handler.sendEmptyMessage(MSG_STOPVIDEO);
    }

    public boolean isVideoPlaying() {
        return videoPlaying;
    }

    public void setOnVideoFinishListener(VideoView.OnFinishListener onVideoFinishListener) {
        this.onVideoFinishListener = onVideoFinishListener;
    }
}
