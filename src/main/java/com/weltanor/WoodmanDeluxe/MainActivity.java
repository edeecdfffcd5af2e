/*
 * Runs a tree-chopping arcade game on AndEngine. At load time every image in the assets'
 * gfx/images folder becomes a tiled region in listTR, ordered by sorted file name, and the logo,
 * splash, menu, help, about and game scenes are built from those indices. In the game scene a tap
 * on either half moves the woodman to that side. If he overlaps a trunk segment, a 1 ms slide
 * timer drops the other segments 99 px, recycles the chopped one to the top with a random branch
 * and then tests for a branch on his side. A second timer drains the time bar and tops it up after
 * hits; a branch hit or a bar of 60 px or less ends the round, stores a better score under
 * "highscore" in SharedPreferences and shows the game-over panel. The flags bsuspend, pausebool,
 * pauseValue, gameOverValue and gameoverbool gate the touch handlers, the engine update handlers
 * and the game timer tasks, and pauses, deaths and leaving the menu feed displayAdds, which
 * requests an interstitial on every second call made while online.
 */
package com.weltanor.WoodmanDeluxe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.webview.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;

/**
 * Acts as the engine's activity, as the scene touch listener of the splash, help, about and game
 * scenes, and as the ads listener passed to UnityAds.initialize.
 */
public class MainActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, IUnityAdsListener{
    /**
     * The camera is 480 by 720 in portrait. Every hard-coded position below is in these units,
     * with the origin at the top-left and y growing downward.
     */
    private static final int CAMERA_WIDTH = 480;
    private static final int CAMERA_HEIGHT = 720;
    private Camera mCamera;
    /**
     * Holds one tiled region per image, in the sorted order of the file names loadGameRes finds,
     * so every listTR.get(n) below depends on that order; adding or renaming an image shifts all
     * later indices. A sprite that needs its own tile index gets a clone of its region.
     */
    public List<TiledTextureRegion> listTR;
    public List<Texture> texturelist;
    AnimatedSprite staticBgSprite,timberManSprite,topBarSprite,backFillBarSprite, fillingBarSprite,pauseSprite,soundSprite,menuSprite,bgSprite, backBgSprite, backBgSprite2;
    AnimatedSprite fbSprite,newgameSprite, helpSprite,aboutSprite, soundMenuSprite,homeSprite, resumeSprite, restartGameSprite, pauseBgSprite, gameOverSprite ,newRecordSprite,leftTapSprite,rightTapSprite;
    AnimatedSprite birdSprite,birdSprite2,birdSprite3;
    /**
     * Shared by every random layout choice. Values are taken as Math.abs(random.nextInt() % n),
     * which keeps them in 0 to n-1 because the remainder is taken before the sign is dropped.
     */
    Random random;
    /**
     * Each scene is built once during loading and swapped with mEngine.setScene; logoScene is the
     * one handed to the engine first.
     */
    Scene splashScene = null,menuScene = null, gameScene = null,helpScene = null,aboutScene = null,logoScene;
    /**
     * font (38 px) serves the in-game hit, score and best-score texts; font2 (30 px) serves the
     * menu's best score.
     */
    private Font font,font2;
    private ChangeableText hitsText,scoreText,bestScoreText, menuBestScore;
    private Sound btnClick,hitSound,gameOverSound;
    private Music bgmusic;
    private String bestScore;
    /**
     * The best score is kept as a string under "highscore"; editor is taken once in
     * onLoadResources and committed in gameOverfn.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private Context context;
    /**
     * Each timer field is set back to null when its timer is cancelled, and a null settingsTimer
     * or newRecordTimer is what lets the next start go ahead.
     */
    Timer slideTimer,settingsTimer,progressTimer,newRecordTimer=null;
    /**
     * count runs 1-34 during a slide. manSide is 0 with the man on the left and 1 on the
     * right. collideWoodNum is the segment being chopped (1-8).
     */
    private int hits=0,manSide=0,count=1,stemcount=0,collideWoodNum=0,totalNumberOfWoods=9,hitCount=0,cloneObjects=6,timetaken=0;
    /**
     * gameOverValue and pauseValue are 1 while the game-over or pause panel is up. adCount counts
     * displayAdds calls made while online. The bird frame range in birdTileIndex and
     * birdLastTileIndex is switched by replaceBG between 0 to 4 and 5 to 9.
     */
    private int levelNo=1,gameOverValue=0,pauseValue=0,checkInternet=0,eyeBlinkTime=0,birdTileIndex=0,birdLastTileIndex=4,adCount=0,loadBool=0;
    /**
     * One entry per flying-piece slot: cloneArray marks a slot busy, cloneRotateSide picks which
     * variant flies and in which direction, cloneCount counts its frames and cloneAngles holds its
     * rotation. Only slots 1 to 5 are read or written, since every loop over them starts at 1.
     */
    private int[] cloneArray,cloneRotateSide,cloneCount;
    private float[] cloneAngles;
    /**
     * Working width of the time bar. initGame sets it to half the bar region's width, which is
     * also the width each round starts with.
     */
    private float fill_width = 0;
    /**
     * Both are derived in initGame from the bar region's width: eachHit_width is one hundredth of
     * it, and millisecond_width is the starting half width divided by 6000.
     */
    private static float eachHit_width,millisecond_width;
    /**
     * bsuspend is set when play is paused by the pause button, the back key or onPause; hitbool is
     * true while a chop's slide runs; gameStartbool turns true at the first completed chop;
     * soundbool is the player's sound setting; growbool picks the new-record badge's direction;
     * moveLeft picks the tap hints' sway direction.
     */
    private boolean bsuspend=false,hitbool=false,gameStartbool= false,gameoverbool=false,soundbool=true,pausebool = false,growbool=false,moveLeft = true;
    /**
     * Lets the logo scene's update handler run its connectivity check on one frame only.
     */
    boolean connectionChecked;
    TimerTask slideTask,settingsTask,progressTask,newRecordTask;
    AnimatedSprite ripSprite,eyeSprite,swetSprite;
    /**
     * Three variants per slot, built from the plain, left-branch and right-branch trunk regions.
     * The one chosen by cloneRotateSide flies off, while a sibling left at (5, 530) serves as the
     * anchor its position is measured from.
     */
    private AnimatedSprite cloneSprite[],cloneSprite1[],cloneSprite2[];
    /**
     * Five fog columns of five sprites each, falling in rows 120 px apart. They are visible only
     * with the theme replaceBG draws as 1.
     */
    private AnimatedSprite fogSprites0[],fogSprites1[],fogSprites2[],fogSprites3[],fogSprites4[];
    /**
     * Indexed 1 to 8 in every loop. backWoodSprite is a fixed column behind the trunk. For each
     * segment, woodSprite is the plain piece and woodSprite1 and woodSprite2 are the variants that
     * kill the man on the left and on the right; all three share one position and exactly one is
     * made visible.
     */
    private AnimatedSprite backWoodSprite[],woodSprite[],woodSprite1[],woodSprite2[];
    AnimatedSprite settingsSprite,settingsOnSprite,moreGamesSprite,rateUsSprite;
    /**
     * Counts back presses on the menu. Any menu button release, and each return to the menu, sets
     * it back to 0.
     */
    private int fogObjects=5,backVal=0;
    String billZoneId = "YOUR_ZONE_ID";

    /**
     * Allocates every array before the engine's loading callbacks fill them. The sizes come from
     * fogObjects, cloneObjects and totalNumberOfWoods, whose field initializers run before this
     * body.
     */
    public MainActivity(){

        cloneAngles = new float[]{0, 0, 0, 0, 0, 0};
        cloneArray = new int[]{0, 0, 0, 0, 0, 0};
        cloneRotateSide = new int[]{0, 0, 0, 0, 0, 0};
        cloneCount = new int[]{0, 0, 0, 0, 0, 0};
        fogSprites0 = new AnimatedSprite[fogObjects];
        fogSprites1 = new AnimatedSprite[fogObjects];
        fogSprites2 = new AnimatedSprite[fogObjects];
        fogSprites3 = new AnimatedSprite[fogObjects];
        fogSprites4 = new AnimatedSprite[fogObjects];
        cloneSprite = new AnimatedSprite[cloneObjects];
        cloneSprite1 = new AnimatedSprite[cloneObjects];
        cloneSprite2 = new AnimatedSprite[cloneObjects];
        backWoodSprite = new AnimatedSprite[totalNumberOfWoods];
        woodSprite = new AnimatedSprite[totalNumberOfWoods];
        woodSprite1 = new AnimatedSprite[totalNumberOfWoods];
        woodSprite2 = new AnimatedSprite[totalNumberOfWoods];
        listTR = new ArrayList<TiledTextureRegion>();
        texturelist = new ArrayList<Texture>();

    }

    ///////////////////////////ANNDROID ADD FOR AD////////////////////////////////////////////
    private Texture fontTexture, fontTexture2;
    /**
     * Delegates to ConnectionDetector; used by the menu's store buttons, showInterstitial and
     * displayAdds.
     */
    public boolean isNetworkAvailable(){
        ConnectionDetector cd = new ConnectionDetector(MainActivity.this);
        return cd.isConnectingToInternet();
    }
    /**
     * Returns without showing anything unless the ads SDK reports a ready ad and the device is
     * online. Any exception from the show call is printed and dropped, so the game carries on.
     */
    public void showInterstitial() {
        if(!UnityAds.isReady() || !isNetworkAvailable())
            return;
        try {
            UnityAds.show(MainActivity.this, interstitialPlacementId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String admobUnitID = "YOUR_ADMOB_UNIT_ID";
    public String admobTestID = "ca-app-pub-3940256099942544/1033173712";
    public String appId = "YOUR_ADMOB_APP_ID";
    private final String defaultGameId = "YOUR_UNITY_GAME_ID";
    private String interstitialPlacementId = "video";
    private String rewardedPlacementId = "rewardedVideo";

    /**
     * The four listener callbacks have empty bodies, so readiness is learned only by polling
     * UnityAds.isReady in showInterstitial.
     */
    public void onUnityAdsReady(String s) {
    }

    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
    }



    public void onUnityAdsStart(String s) {
    }

    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
    }
    //////////////////////////ANNDROID ADD FOR AD END//////////////////////////////////


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // random and context are set here, before the engine's resource loading needs them in
        // initGame and loadGameRes. The ads SDK is then started with this activity as its
        // listener.
        super.onCreate(savedInstanceState);
        random = new Random();
        context = this;

        // The version guard limits the call to API level 19 (Android 4.4) and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            WebView.setWebContentsDebuggingEnabled(true);
        }



        UnityAds.initialize(this, defaultGameId, this);
        loadInterstitial();
        adCount=0;

    }
    @Override
    protected void onStart(){
        super.onStart();
    }
    @Override
    protected void onStop(){
        super.onStop();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
    @Override
    public void finish(){
        super.finish();
    }
    ///////////////////////////////PAUSE GAME SCENE START////////////////////////////////////////
    private void pauseGameScene(){
        // Enters the pause state once: nothing happens when a pause panel is already up
        // (pauseValue 1) or the round is over. It raises pauseValue, which the game update handler
        // and the slide task test, stops the music and birds, moves home and restart to their
        // pause positions and shows the panel. resetGame later hides the panel and unregisters its
        // buttons.
        if(pauseValue==0 && gameOverValue!=1 && !gameoverbool) {
            gameScene.setTouchAreaBindingEnabled(false);
            if(bgmusic!=null && bgmusic.isPlaying()) {
                bgmusic.pause();
            }
            if(birdSprite!=null)birdSprite.stopAnimation();
            if(birdSprite2!=null)birdSprite2.stopAnimation();
            if(birdSprite3!=null)birdSprite3.stopAnimation();
            pauseValue=1;
            // Home and restart have a different layout on the game-over panel, so they are moved
            // back here every time the pause panel opens.
            if(homeSprite!=null)homeSprite.setPosition(10, 470);
            if(restartGameSprite!=null)restartGameSprite.setPosition(140,520);
            if(pauseBgSprite!=null)pauseBgSprite.setVisible(true);
            if(resumeSprite!=null)resumeSprite.setVisible(true);
            if(homeSprite!=null)homeSprite.setVisible(true);
            if(restartGameSprite!=null)restartGameSprite.setVisible(true);
            if(mEngine.getScene()==gameScene) {
                // The panel's buttons become tappable only here; resetGame unregisters them again.
                if(homeSprite!=null)gameScene.registerTouchArea(homeSprite);
                if(resumeSprite!=null)gameScene.registerTouchArea(resumeSprite);
                if(restartGameSprite!=null)gameScene.registerTouchArea(restartGameSprite);

              }
            // Counts toward the every-second-call interstitial in displayAdds.
            displayAdds();
         }
     }
    ///////////////////////////////PAUSE GAME SCENE END////////////////////////////////////////
    /////////////////////////////////MENU START///////////////////////////////////////////////
    private void initMenu() {
        // Region 20 is cloned because AndEngine keeps the current tile on the region and
        // resumeSprite also uses region 20; without the clone, pressing one button would change
        // the other's tile.
        TiledTextureRegion newgameTile = listTR.get(20).clone();
        newgameSprite = new AnimatedSprite(
                (CAMERA_WIDTH-( newgameTile.getWidth()/2)),
                (428), newgameTile) {
            public boolean onAreaTouched(TouchEvent sceneTouchEvent,
                                         float touchAreaLocalX, float touchAreaLocalY) {
                // Each menu button follows one pattern: ACTION_DOWN shows pressed tile 1 and plays
                // the click, ACTION_UP restores tile 0 and acts, and any other action, such as a
                // move or cancel, only restores tile 0.
                if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    newgameSprite.setCurrentTileIndex(1);
                    if (soundbool)
                        btnClick.play();
                } else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    newgameSprite.setCurrentTileIndex(0);
                    // Starting a round clears every pause and game-over flag, so the game update
                    // handler and timer tasks are live again, and syncs the in-game sound button
                    // to soundbool (tile 1 means muted).
                    menuScene.setVisible(false);
                    if (soundbool) {
                        soundSprite.setCurrentTileIndex(0);
                    } else if (!soundbool) {
                        soundSprite.setCurrentTileIndex(1);
                    }
                    bsuspend = false;
                    pauseValue = 0;
                    gameOverValue = 0;
                    pausebool = false;
                    // With gameStartbool false, the game update handler starts the progress timer
                    // at the first completed chop instead of now.
                    gameStartbool = false;
                    // replaceBG runs before and after the scene switch. Each call re-rolls the
                    // theme and the branches, so the second roll is what the player sees.
                    replaceBG();
                    mEngine.setScene(gameScene);
                    homeSprite.setCurrentTileIndex(0);
                    replaceBG();
                } else
                    newgameSprite.setCurrentTileIndex(0);
                return true;
            }
        };

        TiledTextureRegion moreGamesTile = listTR.get(36).clone();
        // Placed at x -710, outside the 480 px camera, so this button is drawn off screen.
        moreGamesSprite = new AnimatedSprite(
                -710,
                (200), moreGamesTile)
        {
            public boolean onAreaTouched(TouchEvent sceneTouchEvent,
                                         float touchAreaLocalX, float touchAreaLocalY) {
                if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    moreGamesSprite.setCurrentTileIndex(1);
                    if (soundbool)
                        btnClick.play();
                } else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    moreGamesSprite.setCurrentTileIndex(0);
                    backVal = 0;
                    // The store page opens only while the device is online; otherwise a short
                    // toast is shown and nothing else changes.
                    if (isNetworkAvailable())
                    {
                        Uri uri = Uri
                                .parse("https://play.google.com/store/search?q=sample+studio&hl=en");
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
                                uri);

                        startActivity(launchBrowser);

                    } else {
                        Toast.makeText(MainActivity.this.getBaseContext(),
                                "No internet connection.. please check",
                                Toast.LENGTH_SHORT).show();
                    }
                } else
                    moreGamesSprite.setCurrentTileIndex(0);
                return true;
            }
        };

        TiledTextureRegion rateUsTile = listTR.get(37).clone();
        rateUsSprite = new AnimatedSprite(
                (10),
                (200), rateUsTile)
        {
            public boolean onAreaTouched(TouchEvent sceneTouchEvent,float touchAreaLocalX, float touchAreaLocalY) {
                if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    rateUsSprite.setCurrentTileIndex(1);
                    if (soundbool)
                        btnClick.play();
                } else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    rateUsSprite.setCurrentTileIndex(0);
                    backVal = 0;
                    if (isNetworkAvailable())
                    {

                        // The listing is looked up by this app's own package name, so it follows
                        // the application ID with no code change.
                        Uri uri = Uri
                                .parse("https://play.google.com/store/apps/details?id="
                                        + getApplication().getPackageName());
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
                                uri);

                        startActivity(launchBrowser);

                    } else {
                        Toast.makeText(MainActivity.this.getBaseContext(),
                                "No internet connection.. please check",
                                Toast.LENGTH_SHORT).show();
                    }
                } else
                    rateUsSprite.setCurrentTileIndex(0);
                return true;
            }
        };

        TiledTextureRegion helpTile = listTR.get(5);
        helpSprite = new AnimatedSprite(
                (25), 412, helpTile) {
            public boolean onAreaTouched(TouchEvent sceneTouchEvent,
                                         float touchAreaLocalX, float touchAreaLocalY) {
                // Help stays hidden until the settings spin shows it, and this visibility check
                // keeps it from reacting to taps while hidden.
                if (helpSprite.isVisible()) {
                    if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        helpSprite.setCurrentTileIndex(1);
                        if (soundbool)
                            btnClick.play();
                    } else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                        helpSprite.setCurrentTileIndex(0);
                        backVal = 0;
                        // The menu's update handler resumes music only while the menu is the
                        // current scene, so music stays paused on the help screen until the back
                        // key returns.
                        if (bgmusic.isPlaying()) {
                            bgmusic.pause();
                        }
                        mEngine.setScene(helpScene);
                    } else
                        helpSprite.setCurrentTileIndex(0);
                }
                return true;
            }
        };

        TiledTextureRegion aboutTile = listTR.get(3);
        aboutSprite = new AnimatedSprite(
                (CAMERA_WIDTH - (listTR.get(3).getWidth()) + 15), (CAMERA_HEIGHT - (listTR.get(3).getHeight())) - 8,
                aboutTile) {

            public boolean onAreaTouched(TouchEvent sceneTouchEvent,
                                         float touchAreaLocalX, float touchAreaLocalY) {
                if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    aboutSprite.setCurrentTileIndex(1);
                    if (soundbool)
                        btnClick.play();
                } else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    aboutSprite.setCurrentTileIndex(0);
                    backVal = 0;
                    if (bgmusic.isPlaying()) {
                        bgmusic.pause();
                    }
                    mEngine.setScene(aboutScene);
                } else
                    aboutSprite.setCurrentTileIndex(0);

                return true;
            }
        };

        TiledTextureRegion settingsTile = listTR.get(27);
        settingsSprite = new AnimatedSprite(
                (13), (CAMERA_HEIGHT - (listTR.get(27).getHeight()))-40, settingsTile) {
            public boolean onAreaTouched(TouchEvent sceneTouchEvent,float touchAreaLocalX, float touchAreaLocalY) {
                // settingsTimer is null only when no spin is running, so taps during a spin are
                // ignored.
                if(sceneTouchEvent.getAction()==TouchEvent.ACTION_UP && settingsTimer==null) {
                    // A release starts the spin; settingsTimerTask turns the button and then shows
                    // or hides the submenu made of settingsOnSprite, helpSprite and
                    // soundMenuSprite.
                    settingsTimerStart();
                }
                if(sceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN && settingsTimer==null) {
                    if(soundbool)
                        btnClick.play();
                }

                return true;

            }
        };

        TiledTextureRegion settingsOnTile = listTR.get(28);
        // Backdrop of the settings submenu with no touch handler; settingsTimerTask shows and
        // hides it together with help and sound.
        settingsOnSprite = new AnimatedSprite(
                (13), (CAMERA_HEIGHT - (listTR.get(28).getHeight()))-38, settingsOnTile);

        TiledTextureRegion soundMenuTile = listTR.get(26);
        soundMenuSprite = new AnimatedSprite(
                (25),
                (listTR.get(26).getHeight()) + 460-38, soundMenuTile) {
            public boolean onAreaTouched(TouchEvent sceneTouchEvent,
                                         float touchAreaLocalX, float touchAreaLocalY) {
                // Like help, this reacts only while the settings submenu shows it.
                if (soundMenuSprite.isVisible()) {
                    if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        if (soundbool)
                            btnClick.play();
                    }
                    if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

                        // The toggle needs the tile and soundbool to agree: tile 1 with sound off
                        // turns sound on, tile 0 with sound on turns it off, and a mismatch does
                        // nothing. The home button, the back key and the settings spin set this
                        // tile from soundbool before it can be tapped again.
                        if (soundMenuSprite.getCurrentTileIndex() == 1 && !soundbool) {
                            soundbool = true;
                            soundMenuSprite.setCurrentTileIndex(0);
                            if (!bgmusic.isPlaying() && soundbool) {
                                bgmusic.resume();
                                bgmusic.setLooping(true);
                            }
                        } else if (soundMenuSprite.getCurrentTileIndex() == 0 && soundbool) {
                            soundbool = false;
                            soundMenuSprite.setCurrentTileIndex(1);
                            if (bgmusic.isPlaying()) {
                                bgmusic.pause();
                            }

                        }
                    }

                }
                return true;
            }
        };
        // Every menu button starts on its unpressed tile 0.
        newgameSprite.setCurrentTileIndex(0);
        aboutSprite.setCurrentTileIndex(0);
        helpSprite.setCurrentTileIndex(0);
        soundMenuSprite.setCurrentTileIndex(0);
        moreGamesSprite.setCurrentTileIndex(0);
        rateUsSprite.setCurrentTileIndex(0);


    }
    ///////////////////////////////////MENU END//////////////////////////////////////////////
    /////////////////////////////GAME RESET GAMEOVER START///////////////////////////////////
    private void resetGameVariables(){
        // Stops the slide and progress timers and zeroes the round's counters. The next round's
        // progress timer is started again by the game update handler at the first chop, because
        // gameStartbool is false.
        gameStartbool=false;
        gameoverbool=false;
        if(progressTimer!=null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if(slideTimer !=null) {
            slideTimer.cancel();
            slideTimer = null;
        }
        // A slide cut short leaves chopping armed again.
        count=1;
        hitbool=false;
        hits=0;
        levelNo=0;
        hitCount=0;
    }

    private void hideCloneImages(){
        // Returns each flying-piece slot to its resting spot at (5, 530), unrotated and hidden,
        // and marks it free for the next chop.
        for(int i=1;i<cloneObjects;i++){
            cloneSprite[i].setPosition(5,530);
            cloneSprite1[i].setPosition(5,530);
            cloneSprite2[i].setPosition(5,530);
            cloneSprite[i].setRotation(0.0f);
            cloneSprite1[i].setRotation(0.0f);
            cloneSprite2[i].setRotation(0.0f);
            cloneAngles[i]=0.0f;
            cloneArray[i]=0;
            cloneCount[i]=0;
            cloneRotateSide[i]=0;
            cloneSprite[i].setVisible(false);
            cloneSprite1[i].setVisible(false);
            cloneSprite2[i].setVisible(false);
        }
    }

    private void restartGamefn(){
        // Puts the round back to its start: the tap hints return, the time bar returns to half the
        // region width as in initGame, and the man stands on the left. Regions 11, 33 and 32 are
        // unflipped on the region itself, which turns the man, eye and sweat sprites back;
        // replaceBG then draws a new theme and branch layout.
        leftTapSprite.setVisible(true);
        rightTapSprite.setVisible(true);
        resetGameVariables();
        fillingBarSprite.setWidth(listTR.get(10).getWidth()/2.0f);
        hitsText.setText(String.valueOf(hits));
        timberManSprite.setVisible(true);
        ripSprite.setVisible(false);
        listTR.get(11).setFlippedHorizontal(false);
        listTR.get(33).setFlippedHorizontal(false);
        listTR.get(32).setFlippedHorizontal(false);
        timberManSprite.setRotation(0.0f);
        // The left-side spots match onSceneTouchEvent: man at x 50, eye at 117, sweat at 115.
        timberManSprite.setPosition(50, timberManSprite.getY());
        eyeSprite.setPosition(117, eyeSprite.getY());
        swetSprite.setPosition(115,swetSprite.getY());
        replaceBG();
     }

    private void resetGame(){
        // Closes the pause or game-over panel. Music returns only if sound is on and the round is
        // not over. Resume calls this alone; restart and home follow it with restartGamefn.
        loadInterstitial();
        if (!bgmusic.isPlaying() && soundbool && !gameoverbool) {
            bgmusic.resume();
            bgmusic.setLooping(true);
        }
        if (bsuspend) {
            bsuspend = false;
        }
        // The badge pulse is cancelled and set to null so the next record in gameOverfn can start
        // a fresh one.
        if (newRecordTimer != null) {
            newRecordTimer.cancel();
            newRecordTimer = null;
        }
        pauseBgSprite.setVisible(false);
        resumeSprite.setVisible(false);
        homeSprite.setVisible(false);
        restartGameSprite.setVisible(false);
        fbSprite.setVisible(false);
        gameOverSprite.setVisible(false);
        newRecordSprite.setVisible(false);
        bestScoreText.setVisible(false);
        scoreText.setVisible(false);
        // pausebool, set by onPause, is cleared only here and when a new game starts, so after
        // returning to the app play stays frozen until the resume button or back key leads here.
        pausebool = false;

        // fbSprite is registered only by gameOverfn and resumeSprite only by pauseGameScene, so
        // each is unregistered only when its own panel was up; home and restart belong to both
        // panels.
        if (gameOverValue == 1) {
            gameOverValue = 0;
            gameScene.unregisterTouchArea(fbSprite);
         }
        if (pauseValue == 1) {
            pauseValue = 0;
            gameScene.unregisterTouchArea(resumeSprite);
        }
        gameScene.unregisterTouchArea(homeSprite);
        gameScene.unregisterTouchArea(restartGameSprite);


    }
    //////////////////////////////GAME RESET GAMEOVER END//////////////////////////////////////
    ////////////////////////////INITGAME SCENE START///////////////////////////////////////////
    private void initGame() {
        // Builds every game-scene sprite; loadGameScene calls this before addGameEntitys adds them
        // in draw order. The two copies of region 6 sit side by side so the update handler can
        // scroll them left as one strip.
        staticBgSprite = new AnimatedSprite(0, 0, listTR.get(25).clone());
        backBgSprite = new AnimatedSprite(0, 0, listTR.get(6).clone());
        backBgSprite2 = new AnimatedSprite(0+backBgSprite.getWidth(), 0, listTR.get(6).clone());
        bgSprite = new AnimatedSprite(0, 0, listTR.get(8));

        for(int i=0;i<fogObjects;i++){
            // Each fog column starts at a fixed x plus a random offset: 0, 100 to 114, 200 to 229,
            // 320 to 344 and 440 to 459. random.nextInt() % 1 is always 0, so the first column
            // sits at x 0.
            fogSprites0[i]= new AnimatedSprite(0+(Math.abs(random.nextInt()%1)), 0, listTR.get(34).clone());
            fogSprites1[i]= new AnimatedSprite(100+(Math.abs(random.nextInt()%15)), 0, listTR.get(34).clone());
            fogSprites2[i]= new AnimatedSprite(200+(Math.abs(random.nextInt()%30)), 0, listTR.get(34).clone());
            fogSprites3[i]= new AnimatedSprite(320+(Math.abs(random.nextInt()%25)), 0, listTR.get(34).clone());
            fogSprites4[i]= new AnimatedSprite(440+(Math.abs(random.nextInt()%20)), 0, listTR.get(34).clone());
            int timeset [] = new int []{1,25, 50, 75,100};
            int val = Math.abs(random.nextInt()%timeset[i]);
            // Rows after the first are stacked 120 px above the one before: y 0, -120, -240, -360
            // and -480, so later rows enter from above as they fall.
            if(i>0){
                fogSprites0[i].setPosition(fogSprites0[i].getX(), fogSprites0[i-1].getY()-120);
                fogSprites1[i].setPosition(fogSprites1[i].getX(), fogSprites1[i-1].getY()-120);
                fogSprites2[i].setPosition(fogSprites2[i].getX(), fogSprites2[i-1].getY()-120);
                fogSprites3[i].setPosition(fogSprites3[i].getX(), fogSprites3[i-1].getY()-120);
                fogSprites4[i].setPosition(fogSprites4[i].getX(), fogSprites4[i-1].getY()-120);
            }
            // nextFloat() is already below 1, so % 1 leaves it unchanged and each scale is a
            // random value from 0 up to but not including 1.
            fogSprites0[i].setScale(0+(Math.abs(random.nextFloat()%1)));
            fogSprites1[i].setScale(0+(Math.abs(random.nextFloat()%1)));
            fogSprites2[i].setScale(0+(Math.abs(random.nextFloat()%1)));
            fogSprites3[i].setScale(0+(Math.abs(random.nextFloat()%1)));
            fogSprites4[i].setScale(0+(Math.abs(random.nextFloat()%1)));
        }

        // Each bird gets its own clone of region 9 so the three can run their flap frames
        // independently.
        birdSprite= new AnimatedSprite(0, 0, listTR.get(9).clone());
        birdSprite2= new AnimatedSprite(0, 0, listTR.get(9).clone());
        birdSprite3= new AnimatedSprite(0, 0, listTR.get(9).clone());



        topBarSprite =  new AnimatedSprite(0,0,listTR.get(7));

        // The bar and its backing share the spot (90, 20); only fillingBarSprite's width ever
        // changes.
        fillingBarSprite = new AnimatedSprite(
                90, 20, listTR.get(10));
        backFillBarSprite = new AnimatedSprite(
                (90), 20, listTR.get(31));
        // Region 11 is not cloned, because onSceneTouchEvent turns the man by flipping the region
        // itself.
        timberManSprite = new AnimatedSprite(
                0,
                0, listTR.get(11));
        eyeSprite = new AnimatedSprite(
                (117), (545),listTR.get(33));
        swetSprite = new AnimatedSprite(
                (115), (543),listTR.get(32));
        swetSprite.setVisible(false);
        pauseSprite = new AnimatedSprite(
                (0),
                (0), listTR.get(12)) {

            public boolean onAreaTouched(TouchEvent sceneTouchEvent,
                                         float touchAreaLocalX, float touchAreaLocalY) {
                // A press is ignored once the round is over. A release pauses only if play is not
                // already suspended, so repeated taps do not re-enter pauseGameScene.
                if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && !gameoverbool) {
                    pauseSprite.setCurrentTileIndex(1);
                    if (bsuspend == false && soundbool)
                        btnClick.play();
                } else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    pauseSprite.setCurrentTileIndex(0);
                    if (bsuspend == false) {
                        bsuspend = true;
                        pauseGameScene();
                    }
                } else {
                    pauseSprite.setCurrentTileIndex(0);

                }
                return true;
            }
        };
        pauseSprite.setCurrentTileIndex(0);
        soundSprite = new AnimatedSprite(
                (10),
                (5), listTR.get(24)) {
            public boolean onAreaTouched(TouchEvent sceneTouchEvent,
                                         float touchAreaLocalX, float touchAreaLocalY) {
                // The in-game sound toggle works only during play with no pause panel, and a
                // release also needs bsuspend false. It keeps the same tile-and-flag agreement as
                // the menu's sound button.
                if (!gameoverbool  && pauseValue == 0) {
                    if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN ) {
                        if (bsuspend == false && soundbool)
                            btnClick.play();
                    }
                    if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP  && !bsuspend) {

                        if (soundSprite.getCurrentTileIndex() == 1 && !soundbool) {
                            soundbool = true;
                            soundSprite.setCurrentTileIndex(0);
                            if (!bgmusic.isPlaying() && soundbool) {
                                bgmusic.resume();
                                bgmusic.setLooping(true);
                            }
                        } else if (soundSprite.getCurrentTileIndex() == 0 && soundbool) {
                            soundbool = false;
                            soundSprite.setCurrentTileIndex(1);
                            if (bgmusic.isPlaying()) {
                                bgmusic.pause();
                            }

                        }
                    }

                }

                return true;
            }
        };
        soundSprite.setCurrentTileIndex(0);
        ripSprite = new AnimatedSprite(
                (0),
                (0), listTR.get(4).clone());
        ripSprite.setVisible(false);

        // The pause button sits at the top-right: x = 480 minus its width minus 10, y 5.
        pauseSprite.setPosition(CAMERA_WIDTH - pauseSprite.getWidth() - 10, 5);
        // The man stands 50 px above the bottom edge (y = 720 minus his height minus 50) and idles
        // on frames 0 and 1, 350 ms each, looping.
        timberManSprite.setPosition(50,CAMERA_HEIGHT-timberManSprite.getHeight()-50);
        timberManSprite.animate(new long[]{350,350},0,1,true);
        // The tombstone starts 30 px left of and 30 px below the man's spot; deaths shift it again
        // by side.
        ripSprite.setPosition(timberManSprite.getX()-30,timberManSprite.getY()+30);

        // Birds start at x 30 to 129, with y = 360 minus the bird height minus 150, 100 or 200.
        // The last animate argument of 0 plays the flap once, and the game update handler restarts
        // it whenever it stops.
        birdSprite.setPosition(30+(Math.abs(random.nextInt()%100)), CAMERA_HEIGHT/2-birdSprite.getHeight()-150);
        birdSprite2.setPosition(30+(Math.abs(random.nextInt()%100)), CAMERA_HEIGHT/2-birdSprite.getHeight()-100);
        birdSprite3.setPosition(30+(Math.abs(random.nextInt()%100)), CAMERA_HEIGHT/2-birdSprite.getHeight()-200);
        birdSprite.animate(new long[]{150,150,150,150,150},birdTileIndex,birdLastTileIndex,0);
        birdSprite2.animate(new long[]{150,150,150,150,150},birdTileIndex,birdLastTileIndex,0);
        birdSprite3.animate(new long[]{150,150,150,150,150},birdTileIndex,birdLastTileIndex,0);

        // Example with a 300 px bar region: the bar starts at 150 px, millisecond_width is 150 /
        // 6000 = 0.025 px per drain tick, and eachHit_width is 3 px. Since the round ends at 60 px
        // or less, an idle player loses after 90 / 0.025 = 3600 drain ticks.
        fill_width = ((fillingBarSprite.getWidth()) / 2);
        millisecond_width = fill_width / (60 * 100);
        eachHit_width = ((fillingBarSprite.getWidth()) / 10) / 10;
        fillingBarSprite.setWidth(fill_width);

        TiledTextureRegion plainTile = listTR.get(14);
        TiledTextureRegion leftBranchTile = listTR.get(15);
        TiledTextureRegion rightBranchTile = listTR.get(16);
        // Segment 1 of the back column sits at y 510 and each next one 99 px higher, so segment 8
        // ends at 510 - 7 * 99 = -183.
        for (int i = 1; i < totalNumberOfWoods; i++) {
            if (i == 1) {
                backWoodSprite[i] = new AnimatedSprite(5, 510, plainTile.clone());
            } else {
                backWoodSprite[i] = new AnimatedSprite(5, (backWoodSprite[i - 1].getY()) - 99, plainTile.clone());
            }
        }

        for (int i = 1; i < totalNumberOfWoods; i++) {
            // All three variants of a segment are created at one spot; randomBranchDisplay, called
            // next, sets their real positions and which one shows.
            woodSprite[i] = new AnimatedSprite(5,  610, plainTile.clone());
            woodSprite1[i] = new AnimatedSprite(5,  610, leftBranchTile.clone());
            woodSprite2[i] = new AnimatedSprite(5, 610, rightBranchTile.clone());
        }
        randomBranchDisplay();

        // Flying pieces reuse the three trunk regions, each sprite with its own clone, and stay
        // hidden until a chop claims their slot.
        for(int i=1;i<cloneObjects;i++){
            cloneSprite[i]= new AnimatedSprite(5, 530, listTR.get(14).clone());
            cloneSprite1[i]= new AnimatedSprite(5, 530, listTR.get(15).clone());
            cloneSprite2[i]= new AnimatedSprite(5, 530, listTR.get(16).clone());
            cloneSprite[i].setVisible(false);
            cloneSprite1[i].setVisible(false);
            cloneSprite2[i].setVisible(false);


        }
        // Shows hits at (220, 300), with room for up to 10 characters.
        hitsText = new ChangeableText(220, 300, font, String.valueOf(hits), 10);
        hitsText.setText(String.valueOf(hits));
        pauseBgSprite = new AnimatedSprite(
                0,
                0, listTR.get(21));

        // Also built from a clone of region 20, so its pressed tile stays separate from the menu's
        // new-game button.
        resumeSprite = new AnimatedSprite(
                (290), (445), listTR.get(20).clone()) {
            public boolean onAreaTouched(TouchEvent sceneTouchEvent,
                                         float touchAreaLocalX, float touchAreaLocalY) {
                if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    resumeSprite.setCurrentTileIndex(1);
                    if (resumeSprite.isVisible() && soundbool)
                        btnClick.play();
                } else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    resumeSprite.setCurrentTileIndex(0);
                    // Acts only while visible, since the sprite stays in the scene after the pause
                    // panel closes.
                    if (resumeSprite.isVisible()) {
                        resetGame();
                    }
                } else
                    resumeSprite.setCurrentTileIndex(0);
                return true;
            }
        };
        resumeSprite.setCurrentTileIndex(0);
        homeSprite = new AnimatedSprite(
                (10),
                (470), listTR.get(22)) {
            public boolean onAreaTouched(TouchEvent sceneTouchEvent,
                                         float touchAreaLocalX, float touchAreaLocalY) {


                if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    homeSprite.setCurrentTileIndex(1);
                    if (homeSprite.isVisible() && soundbool)
                        btnClick.play();
                } else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    homeSprite.setCurrentTileIndex(0);
                    // Leaves for the menu: closes the panel, rebuilds the board, syncs music and
                    // the menu sound tile with soundbool, reloads the stored best score into
                    // menuBestScore and folds the settings submenu.
                    if (homeSprite.isVisible()) {

                        resetGame();
                        restartGamefn();
                        backVal = 0;
                        menuScene.reset();
                        mEngine.setScene(menuScene);
                        if (soundbool) {
                            if (!bgmusic.isPlaying()) {
                                bgmusic.resume();
                                bgmusic.setLooping(true);
                            }
                            soundMenuSprite.setCurrentTileIndex(0);
                        } else if (!soundbool) {
                            bgmusic.pause();
                            soundMenuSprite.setCurrentTileIndex(1);
                        }
                        bestScore = sharedpreferences.getString(
                                "highscore", "0");
                        menuBestScore.setText(bestScore);


                        settingsOnSprite.setVisible(false);
                        helpSprite.setVisible(false);
                        soundMenuSprite.setVisible(false);
                    }
                } else
                    homeSprite.setCurrentTileIndex(0);
                return true;
            }
        };
        homeSprite.setCurrentTileIndex(0);
        restartGameSprite = new AnimatedSprite(
                (140),
                (520), listTR.get(23)) {
            public boolean onAreaTouched(TouchEvent sceneTouchEvent,
                                         float touchAreaLocalX, float touchAreaLocalY) {
                if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    restartGameSprite.setCurrentTileIndex(1);
                    if (restartGameSprite.isVisible() && soundbool)
                        btnClick.play();
                } else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    restartGameSprite.setCurrentTileIndex(0);
                    // Restart runs resetGame first, which closes the panel and cancels the badge
                    // pulse, then restartGamefn, which rebuilds the board.
                    resetGame();
                    restartGamefn();
                } else
                    restartGameSprite.setCurrentTileIndex(0);
                return true;
            }
        };
        restartGameSprite.setCurrentTileIndex(0);
        // Sits at x -730, outside the camera, and its handler only switches tiles.
        fbSprite = new AnimatedSprite(
                (-730),
                (495), listTR.get(35)) {
            public boolean onAreaTouched(TouchEvent sceneTouchEvent,
                                         float touchAreaLocalX, float touchAreaLocalY) {
                if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    fbSprite.setCurrentTileIndex(1);
                    if (fbSprite.isVisible() && soundbool)
                        btnClick.play();
                } else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    fbSprite.setCurrentTileIndex(0);
                } else
                    fbSprite.setCurrentTileIndex(0);
                return true;
            }
        };
        fbSprite.setCurrentTileIndex(0);

        gameOverSprite = new AnimatedSprite(
                0,
                0, listTR.get(29));
        // Placed at y 260 with its right edge 50 px from the screen's right side.
        newRecordSprite = new AnimatedSprite(CAMERA_WIDTH-(listTR.get(30).getWidth()+50),260, listTR.get(30));

        // Tap hints below the man; the update handler sways them until the first completed chop
        // hides them.
        leftTapSprite = new AnimatedSprite(125,665,listTR.get(13).clone());
        rightTapSprite = new AnimatedSprite(265,665,listTR.get(13).clone());
        bestScoreText = new ChangeableText(160, 325, font, String.valueOf(hits), 10);


        // The stored best score is read here once; gameOverfn and the menu read it again later.
        bestScore = sharedpreferences.getString("highscore",
                "0");
        bestScoreText.setText(bestScore);

        scoreText = new ChangeableText(160, 435, font, String.valueOf(hits), 10);
        }

    /**
     * Each start creates a new java.util.Timer with its own thread; the task runs after timetaken
     * ms (0) and then every 1 ms, moving sprites from that thread. The touch handler starts it
     * only while hitbool is false and sets hitbool first; changeHitNumber or resetGameVariables
     * cancels it.
     */
    public void slideTimerStart(){
        slideTimer = new Timer();
        slideTask = new TestTimerTask();
        slideTimer.schedule(slideTask, timetaken,1);
    }
    /**
     * Called only while settingsTimer is null; the task cancels the timer itself once the spin
     * ends.
     */
    public void settingsTimerStart(){
        settingsTimer = new Timer();
        settingsTask = new settingsTimerTask();
        settingsTimer.schedule(settingsTask, timetaken,1);
    }

    /**
     * Started once per round, when the game update handler first sets gameStartbool, and cancelled
     * on death or by resetGameVariables.
     */
    private void progressTimerStart(){
        progressTimer = new Timer();
        progressTask = new ProgressTimerTask();
        progressTimer.schedule(progressTask, timetaken,1);
    }
    /**
     * Ticks every 100 ms instead of every 1 ms; gameOverfn starts it only while newRecordTimer is
     * null.
     */
    private void  newRecordTimerStart(){
        newRecordTimer = new Timer();
        newRecordTask = new newRecordTimerTask();
        newRecordTimer.schedule(newRecordTask, timetaken, 100);
    }

    private void changeHitNumber() {
        // Ends a chop: the slide timer stops, count and hitbool return to their idle values so the
        // next tap can chop, and hits grows by one.
        if(slideTimer!=null){
            slideTimer.cancel();
            slideTimer=null;
        }
        count = 1;
        hitbool = false;
        hits = hits + 1;

        // Every tenth hit (10, 20, 30 and so on) plays the sweat frames 0 to 2 once at 300 ms each
        // and then hides the sprite.
        if(hits%10==0){
            swetSprite.setVisible(true);
            swetSprite.animate(new long[]{300,300,300},0,2,0, new AnimatedSprite.IAnimationListener() {
                @Override
                public void onAnimationEnd(AnimatedSprite animatedSprite) {
                    swetSprite.stopAnimation();
                    swetSprite.setVisible(false);

                }
            });
        }
        if(soundbool)
            hitSound.play();
        hitsText.setText(String.valueOf(hits));
    }
    /**
     * The man dies only against the variant on his own side: woodSprite1 when manSide is 0
     * (left), woodSprite2 when it is 1 (right). It must overlap him, and its y must be no more
     * than 40 px above his (y >= man y - 40). The first match ends the loop.
     */
    private void gameOverTest(){
        for (int i = 1; i < totalNumberOfWoods; i++) {
            if (woodSprite1[i].isVisible() && timberManSprite.collidesWith(woodSprite1[i])
                    && (woodSprite1[i].getY() >= timberManSprite.getY() - 40) && manSide == 0) {
                // Death swaps the man for the tombstone: tile 0 shifted 30 px left of him for a
                // left-side death, tile 1 shifted 50 px right for a right-side one.
                timberManSprite.setVisible(false);
                ripSprite.setCurrentTileIndex(0);
                ripSprite.setPosition(timberManSprite.getX()-30, ripSprite.getY());
                ripSprite.setVisible(true);
                eyeSprite.setVisible(false);
                swetSprite.setVisible(false);
                if(bgmusic.isPlaying()) {
                    bgmusic.pause();
                }
                if(soundbool)
                    gameOverSound.play();
                // gameoverbool at once blocks the touch handler and the progress task and makes
                // the game update handler stop the birds, while the panel waits.
                gameoverbool = true;
                birdSprite.stopAnimation();
                birdSprite2.stopAnimation();
                birdSprite3.stopAnimation();
                if(progressTimer!=null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }
                // The game-over panel waits 1.01 s. The TimerHandler unregisters itself on its
                // first call, so gameOverfn runs once per death.
                mEngine.registerUpdateHandler(new TimerHandler(1.01f, new ITimerCallback() {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        MainActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
                        gameOverfn();
                    }
                }));
                // The search ends at the first deadly segment.
                break;
            } else if (woodSprite2[i].isVisible() && timberManSprite.collidesWith(woodSprite2[i])
                    && (woodSprite2[i].getY() >= timberManSprite.getY() - 40) && manSide == 1) {
                timberManSprite.setVisible(false);
                ripSprite.setCurrentTileIndex(1);
                ripSprite.setPosition(timberManSprite.getX()+50, ripSprite.getY());
                ripSprite.setVisible(true);
                eyeSprite.setVisible(false);
                swetSprite.setVisible(false);
                if(bgmusic.isPlaying()) {
                    bgmusic.pause();
                }
                if(soundbool)
                    gameOverSound.play();
                gameoverbool = true;
                birdSprite.stopAnimation();
                birdSprite2.stopAnimation();
                birdSprite3.stopAnimation();
                mEngine.registerUpdateHandler(new TimerHandler(1.01f, new ITimerCallback() {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        MainActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
                        gameOverfn();
                    }
                }));
                break;
            }
        }
    }

    private void displayAdds(){
        // adCount rises only while online, and the check and show run on the UI thread; at 2 or
        // more it resets to 0 and an interstitial is requested. Example: a pause makes it 1 with
        // no ad, and the next game over makes it 2 and requests one.
        boolean isNetworkAvailable = isNetworkAvailable();
        if(isNetworkAvailable) {
            adCount++;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adCount >= 2) {
                        adCount = 0;
                        showInterstitial();
                    }
                }
            });
        }

    }
    private void gameOverfn() {
        // Shows the panel once per death: gameOverValue 1 blocks repeats, and an open pause panel
        // (pauseValue 1) blocks it as well.
        if(gameOverValue==0 && pauseValue==0) {
            gameScene.setTouchAreaBindingEnabled(false);
            gameOverValue = 1;
            gameOverSprite.setVisible(true);
            bestScoreText.setVisible(true);
            scoreText.setVisible(true);
            homeSprite.setVisible(true);
            restartGameSprite.setVisible(true);
            fbSprite.setVisible(true);
            // Game-over layout: home at (188, 525) and restart to its right at x = home width +
            // 205, y 495; pauseGameScene moves them back for the pause panel.
            homeSprite.setPosition(188, 525);
            restartGameSprite.setPosition(homeSprite.getWidth() + 205, 495);
            gameScene.registerTouchArea(homeSprite);
            gameScene.registerTouchArea(restartGameSprite);
            gameScene.registerTouchArea(fbSprite);

            if(sharedpreferences!=null){
                // Only String.valueOf(hits) is ever written under "highscore" in this class, so
                // the parse sees digits or the default "0". The test is strictly less than, so
                // tying the best score is not a new record.
                int previousHighScore = Integer.valueOf(sharedpreferences.getString("highscore",
                        "0"));
                if (previousHighScore < hits) {
                    editor.putString("highscore",
                            String.valueOf(hits));
                    // commit writes the value before returning, so the read just below already
                    // sees the new record.
                    editor.commit();
                    newRecordSprite.setVisible(true);
                    // The pulse starts only if no pulse timer exists; resetGame cancels
                    // newRecordTimer and sets it back to null.
                    if (newRecordTimer == null) {
                        growbool = false;
                        // Each pulse starts with the badge at its full region size.
                        newRecordSprite.setWidth(listTR.get(30).getWidth());
                        newRecordSprite.setHeight(listTR.get(30).getHeight());
                        newRecordTimerStart();
                    }
                }
                bestScore = sharedpreferences.getString("highscore",
                        "0");
                bestScoreText.setText(bestScore);

                scoreText.setText(String.valueOf(hits));
            }
            displayAdds();
        }
    }
    private void replaceImageOnTop(){
        // Moves the chopped segment to the top of the ring: segment 1 goes 99 px above segment 8,
        // any other segment 99 px above the one numbered one lower. Example: from the starting
        // layout, chopping segment 1 puts it at segment 8's y of -163 minus 99, that is -262,
        // before the slide lowers the stack.
        if(collideWoodNum==1){
            woodSprite[1].setPosition(5, (woodSprite[8].getY()-99));

        }else{
            float y=woodSprite[collideWoodNum-1].getY()-99;
            woodSprite[collideWoodNum].setPosition(5, y);
        }
        // Both branch variants follow the plain piece's spot and all three lose any rotation, so
        // whichever one is made visible below is aligned.
        woodSprite1[collideWoodNum].setPosition(woodSprite[collideWoodNum].getX(), woodSprite[collideWoodNum].getY());
        woodSprite2[collideWoodNum].setPosition(woodSprite[collideWoodNum].getX(), woodSprite[collideWoodNum].getY());

        woodSprite[collideWoodNum].setRotation(0);
        woodSprite1[collideWoodNum].setRotation(0);
        woodSprite2[collideWoodNum].setRotation(0);



        // val is 1..6, since |nextInt() % 6| is 0..5. val 5 (1 in 6) forces the plain variant.
        // Otherwise side is 1 or 2 and picks woodSprite1 or woodSprite2, but only while stemcount
        // is 0; if not, it falls back to plain.
        int val = Math.abs(random.nextInt()%6)+1;
        if(val==5) {
            woodSprite[collideWoodNum].setVisible(true);
            woodSprite1[collideWoodNum].setVisible(false);
            woodSprite2[collideWoodNum].setVisible(false);
        }else{
            int side = Math.abs(random.nextInt()%2)+1;
            // The slide task toggles stemcount 0, 1, 0 after each recycle, so two recycled
            // segments in a row never both get a branch.
            if(side==1 && stemcount==0) {
                woodSprite[collideWoodNum].setVisible(false);
                woodSprite1[collideWoodNum].setVisible(true);
                woodSprite2[collideWoodNum].setVisible(false);
            }else if(side==2 && stemcount==0){
                woodSprite[collideWoodNum].setVisible(false);
                woodSprite1[collideWoodNum].setVisible(false);
                woodSprite2[collideWoodNum].setVisible(true);
            }else{
                woodSprite[collideWoodNum].setVisible(true);
                woodSprite1[collideWoodNum].setVisible(false);
                woodSprite2[collideWoodNum].setVisible(false);
            }

        }



    }
    private void replaceCloneImage() {
        // Frees a busy slot once any of its three variants is fully past the left edge (x below
        // minus the plain piece's width) or past the right edge (x above 480). The freed slot goes
        // back to (5, 530), hidden and unrotated, as hideCloneImages leaves it.
        for(int i=1;i<cloneSprite.length;i++){
            float width=cloneSprite[i].getWidth();
            if(cloneArray[i]==1) {
                    if(cloneSprite[i].getX()<0-width || cloneSprite1[i].getX()<0-width || cloneSprite2[i].getX()<0-width
                    || cloneSprite[i].getX()>CAMERA_WIDTH || cloneSprite1[i].getX()>CAMERA_WIDTH || cloneSprite2[i].getX()>CAMERA_WIDTH){
                        cloneSprite[i].setPosition(5,530);
                        cloneSprite1[i].setPosition(5,530);
                        cloneSprite2[i].setPosition(5,530);
                        cloneSprite[i].setRotation(0.0f);
                        cloneSprite1[i].setRotation(0.0f);
                        cloneSprite2[i].setRotation(0.0f);
                        cloneAngles[i]=0.0f;
                        cloneArray[i]=0;
                        cloneCount[i]=0;
                        cloneRotateSide[i]=0;
                        cloneSprite[i].setVisible(false);
                        cloneSprite1[i].setVisible(false);
                        cloneSprite2[i].setVisible(false);
                      }
            }
        }
    }



    private void showCloneRotation() {
        // Advances each busy slot one frame per engine update: the moving variant is placed 14 px
        // times its frame count from a sibling resting at (5, 530), 20 px higher, and turns 6.5
        // degrees per frame. Sides 0 and 3 fly right with falling angles; sides 1 and 2 fly left
        // with rising angles.
        for(int i=1;i<cloneObjects;i++){
            if(cloneArray[i]==1){
                cloneCount[i]=cloneCount[i]+1;
                int x=cloneCount[i];
                // Example for side 0: frame 10 puts the piece at x 5 + 140 = 145, y 510, turned
                // -65 degrees; frame 34 gives x 481, past 480, so replaceCloneImage frees the slot
                // in the same update.
                x=x*14;
                if(cloneRotateSide[i]==0) {
                    cloneSprite[i].setVisible(true);
                    cloneAngles[i]-=6.5;
                    cloneSprite[i].setPosition(cloneSprite1[i].getX()+x,cloneSprite1[i].getY()-20);
                    cloneSprite[i].setRotation(cloneAngles[i]);
                }else if(cloneRotateSide[i]==1){
                    cloneSprite[i].setVisible(true);
                    cloneAngles[i]+=6.5;
                    cloneSprite[i].setPosition(cloneSprite1[i].getX()-x,cloneSprite1[i].getY()-20);
                    cloneSprite[i].setRotation(cloneAngles[i]);
                }else if(cloneRotateSide[i]==2){
                    cloneSprite1[i].setVisible(true);
                    cloneAngles[i]+=6.5;
                    cloneSprite1[i].setPosition(cloneSprite[i].getX()-x,cloneSprite[i].getY()-20);
                    cloneSprite1[i].setRotation(cloneAngles[i]);
                }else if(cloneRotateSide[i]==3){
                    cloneSprite2[i].setVisible(true);
                    cloneAngles[i]-=6.5;
                    cloneSprite2[i].setPosition(cloneSprite[i].getX()+x,cloneSprite[i].getY()-20);
                    cloneSprite2[i].setRotation(cloneAngles[i]);
                }
            }
        }
    }


    private void randomBranchDisplay(){
        // Lays out a fresh trunk: segment 1 at y 530 and each next one 99 px higher, giving 530,
        // 431, 332, 233, 134, 35, -64 and -163. Segments 1 to 4 start plain; odd segments 5 and 7
        // get a branch on a random side with 1 in 2 odds each, and 6 and 8 stay plain.
        float y;
        for(int i=1;i<totalNumberOfWoods;i++) {
            if(i==1) y=530;
            else y=(woodSprite[i - 1].getY() )- 99;

            woodSprite[i].setPosition(5, y);
            woodSprite1[i].setPosition(5, y);
            woodSprite2[i].setPosition(5, y);
            if(i>=5){
                if(i%2==1) {
                    int val = Math.abs(random.nextInt() % 2) + 1;
                    if (val == 1) {
                        woodSprite[i].setVisible(false);
                        woodSprite1[i].setVisible(true);
                        woodSprite2[i].setVisible(false);
                    } else {
                        woodSprite[i].setVisible(false);
                        woodSprite1[i].setVisible(false);
                        woodSprite2[i].setVisible(true);
                    }
                }else{
                    woodSprite[i].setVisible(true);
                    woodSprite1[i].setVisible(false);
                    woodSprite2[i].setVisible(false);
                }
            }else {
                woodSprite[i].setVisible(true);
                woodSprite1[i].setVisible(false);
                woodSprite2[i].setVisible(false);
            }
        }
    }

    protected void onLoadFonts() {
        // Both fonts come from the same bold asset face in yellow, each on its own 512 by 128
        // texture, which is handed to the texture manager before the font built on it.
        this.fontTexture = new Texture(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.fontTexture2 = new Texture(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mEngine.getTextureManager().loadTextures(this.fontTexture,this.fontTexture2);
        this.font = new Font(this.fontTexture, Typeface.create(
                Typeface.createFromAsset(this.getAssets(), "fonts/SHOWG.TTF"),
                Typeface.BOLD), 38, true, Color.YELLOW);
        this.font2 = new Font(this.fontTexture2, Typeface.create(
                Typeface.createFromAsset(this.getAssets(), "fonts/SHOWG.TTF"),
                Typeface.BOLD), 30, true, Color.YELLOW);
        this.mEngine.getFontManager().loadFonts(this.font,this.font2);
    }

    protected void loadSplashScene() {
        // The splash hands over to the menu 7.01 s after this handler is registered.
        // onLoadComplete moves the logo to this splash after 5.01 s and both count from the
        // engine's start, so the splash stays up for about 2 s.
        splashScene = new Scene(1);
        splashScene.setTouchAreaBindingEnabled(true);
        splashScene.setOnSceneTouchListener(this);
        TiledTextureRegion splashTile = listTR.get(1);
        final AnimatedSprite splash = new AnimatedSprite(
                0, 0, splashTile);
        splashScene.getTopLayer().addEntity(splash);
        mEngine.registerUpdateHandler(new TimerHandler(7.01f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                MainActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
                mEngine.setScene(menuScene);
            }
        }));
    }

    private void loadMenuScene() {
        // initMenu must run first because the scene adds the sprites it builds. Entities draw in
        // the order added, so settingsOnSprite sits under settingsSprite and every button over the
        // background.
        initMenu();
        menuScene = new Scene(1);
        TiledTextureRegion menuTile = listTR.get(2);
        final AnimatedSprite menuBackground = new AnimatedSprite(
                0, 0,
                menuTile);

        bestScore = sharedpreferences.getString("highscore", "0");
        menuBestScore = new ChangeableText(180, 677, font2, bestScore, 10);
        menuBestScore.setText(bestScore);

        menuScene.getTopLayer().addEntity(menuBackground);
        menuScene.getTopLayer().addEntity(newgameSprite);
        menuScene.getTopLayer().addEntity(settingsOnSprite);
        menuScene.getTopLayer().addEntity(settingsSprite);
        menuScene.getTopLayer().addEntity(helpSprite);
        menuScene.getTopLayer().addEntity(aboutSprite);
        menuScene.getTopLayer().addEntity(soundMenuSprite);
        menuScene.getTopLayer().addEntity(menuBestScore);
        menuScene.getTopLayer().addEntity(moreGamesSprite);
        menuScene.getTopLayer().addEntity(rateUsSprite);
        menuScene.registerTouchArea(newgameSprite);
        menuScene.registerTouchArea(helpSprite);
        menuScene.registerTouchArea(aboutSprite);
        menuScene.registerTouchArea(soundMenuSprite);
        menuScene.registerTouchArea(settingsSprite);
        menuScene.registerTouchArea(moreGamesSprite);
        menuScene.registerTouchArea(rateUsSprite);
        // While the menu is current and play is not suspended, each frame brings the music back if
        // sound is on; this is what restarts it after a focus change pauses it.
        menuScene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {

                if (!bsuspend) {
                    if (soundbool && !bgmusic.isPlaying() && mEngine.getScene()== menuScene) {
                        bgmusic.resume();
                    }
                }
            }

            @Override
            public void reset() {

            }
        });

        // The settings submenu starts folded, which matches settingsSprite's starting rotation of
        // 0.
        settingsOnSprite.setVisible(false);
        helpSprite.setVisible(false);
        soundMenuSprite.setVisible(false);

    }

    protected void loadHelpScene() {
        // The help and about scenes show one image each. Their touch listener is this activity,
        // but onSceneTouchEvent acts only in the game scene, so the back key is the way out.
        helpScene = new Scene(1);
        helpScene.setTouchAreaBindingEnabled(true);
        helpScene.setOnSceneTouchListener(this);
        TiledTextureRegion helpScreenTile = listTR.get(18);
        AnimatedSprite helpScreen = new AnimatedSprite(
                0, 0,
                helpScreenTile);
        helpScene.getTopLayer().addEntity(helpScreen);
    }

    protected void loadAboutScene() {
        aboutScene = new Scene(1);
        aboutScene.setTouchAreaBindingEnabled(true);
        aboutScene.setOnSceneTouchListener(this);
        TiledTextureRegion aboutScreenTile = listTR.get(19);
        AnimatedSprite aboutScreen = new AnimatedSprite(
                0, 0,
                aboutScreenTile);
        aboutScene.getTopLayer().addEntity(aboutScreen);
    }

    protected void loadGameScene() {

        // Touches that miss the registered buttons reach onSceneTouchEvent. initGame must run
        // before addGameEntitys; only pause and sound are registered now, and the panel buttons
        // are registered when a panel opens.
        gameScene = new Scene(1);
        gameScene.setTouchAreaBindingEnabled(true);
        gameScene.setOnSceneTouchListener(this);

        initGame();
        addGameEntitys();

        gameScene.registerTouchArea(pauseSprite);
        gameScene.registerTouchArea(soundSprite);
        gameScene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                // After a death the music is paused again on every frame, so no other resume path
                // can keep it playing.
                if ((gameoverbool || gameOverValue==1) && bgmusic.isPlaying()) {
                    bgmusic.pause();
                }
                // The two tap hints move 1.5 px per frame in opposite directions; the left one
                // turns at x 75 and 125, so the right one sways between 315 and 265.
                if (leftTapSprite.isVisible() && pauseValue==0) {

                        if(moveLeft){
                            leftTapSprite.setPosition((float) (leftTapSprite.getX()-1.5), leftTapSprite.getY());
                            rightTapSprite.setPosition((float) (rightTapSprite.getX()+1.5), rightTapSprite.getY());
                        }else if(moveLeft==false){
                            leftTapSprite.setPosition((float) (leftTapSprite.getX()+1.5), leftTapSprite.getY());
                            rightTapSprite.setPosition((float) (rightTapSprite.getX()-1.5), rightTapSprite.getY());
                        }

                        if(leftTapSprite.getX()<=75) moveLeft=false;
                        if(leftTapSprite.getX()>=125) moveLeft=true;
                    }

                // The eye overlay blinks on a 150-frame cycle while the man is alive: shown at
                // frame 10, hidden at frame 20, and the counter resets at 150.
                if(!ripSprite.isVisible()){
                    eyeBlinkTime=eyeBlinkTime+1;
                    if(eyeBlinkTime==10){
                        eyeSprite.setVisible(true);
                    }else if(eyeBlinkTime==20){
                        eyeSprite.setVisible(false);
                    }else if(eyeBlinkTime==150){
                        eyeBlinkTime=0;
                    }
                }else{
                    eyeSprite.setVisible(false);
                }

                // Flying pieces move only once the round has started.
                if(gameStartbool) {
                     showCloneRotation();
                     replaceCloneImage();
                }
                // Everything below runs only during live play: not suspended, not paused by the
                // system, and with no pause or game-over panel.
                if (bsuspend==false && pausebool == false && gameOverValue==0 && pauseValue == 0) {
                    if (gameoverbool==false) {
                        if (soundbool && !bgmusic.isPlaying()) {
                            bgmusic.resume();
                        }
                        // The first completed chop starts the round's clock: the hints hide and
                        // the progress timer begins draining the bar.
                        if(hits==1 && gameStartbool==false) {
                            gameStartbool = true;
                            leftTapSprite.setVisible(false);
                            rightTapSprite.setVisible(false);
                            progressTimerStart();
                        }

                        // Fog runs only with the theme that shows it; every fog sprite falls 1.5
                        // px per frame.
                        if(fogSprites0[0].isVisible()) {
                            for(int i=0;i<fogObjects;i++){
                                fogSprites0[i].setPosition(fogSprites0[i].getX(), (float) (fogSprites0[i].getY()+1.5));
                                fogSprites1[i].setPosition(fogSprites1[i].getX(), (float) (fogSprites1[i].getY()+1.5));
                                fogSprites2[i].setPosition(fogSprites2[i].getX(), (float) (fogSprites2[i].getY()+1.5));
                                fogSprites3[i].setPosition(fogSprites3[i].getX(), (float) (fogSprites3[i].getY()+1.5));
                                fogSprites4[i].setPosition(fogSprites4[i].getX(), (float) (fogSprites4[i].getY()+1.5));
                            }
                            for(int i=0;i<fogObjects;i++) {

                                // A fog sprite that falls past its column's limit (510, 520 or
                                // 590) restarts at y 0 with a new random x offset and scale.
                                if (fogSprites0[i].getY() > 510) {

                                    fogSprites0[i].setPosition(0 + (Math.abs(random.nextInt() % 1)), 0);

                                    fogSprites0[i].setScale(0 + (Math.abs(random.nextFloat() % 1)));
                                }
                                if (fogSprites1[i].getY() > 520) {

                                    fogSprites1[i].setPosition(100+(Math.abs(random.nextInt()%15)), 0);

                                    fogSprites1[i].setScale(0+(Math.abs(random.nextFloat()%1)));
                                }
                                if (fogSprites2[i].getY() > 510) {

                                    fogSprites2[i].setPosition(200+(Math.abs(random.nextInt()%30)), 0);

                                    fogSprites2[i].setScale(0+(Math.abs(random.nextFloat()%1)));
                                }
                                if (fogSprites3[i].getY() > 590) {

                                    fogSprites3[i].setPosition(320+(Math.abs(random.nextInt()%25)), 0);

                                    fogSprites3[i].setScale(0+(Math.abs(random.nextFloat()%1)));
                                }
                                if (fogSprites4[i].getY() > 510) {

                                    fogSprites4[i].setPosition(440+(Math.abs(random.nextInt()%20)), 0);

                                    fogSprites4[i].setScale(0+(Math.abs(random.nextFloat()%1)));
                                }
                            }
                        }

                        // Each bird moves a fresh random 1 to 4 px per frame, so their speeds
                        // change every update.
                        float xSpeed=1+(Math.abs(random.nextInt()%4));
                        float xSpeed2=1+(Math.abs(random.nextInt()%4));
                        float xSpeed3=1+(Math.abs(random.nextInt()%4));
                        if(birdSprite.isVisible() && birdSprite!=null && birdSprite2!=null && birdSprite3!=null ) {
                            // When the flap stops, all three birds restart together with one
                            // random frame time of 100 to 249 ms.
                            if(!birdSprite.isAnimationRunning()) {
                                long timeval = 100+(Math.abs(random.nextInt()%150));
                                birdSprite.animate(new long[]{timeval,timeval,timeval,timeval,timeval}, birdTileIndex,birdLastTileIndex, 0);
                                birdSprite2.animate(new long[]{timeval,timeval,timeval,timeval,timeval}, birdTileIndex,birdLastTileIndex, 0);
                                birdSprite3.animate(new long[]{timeval,timeval,timeval,timeval,timeval}, birdTileIndex,birdLastTileIndex, 0);
                            }
                            if(birdSprite.getX()<CAMERA_WIDTH){
                                birdSprite.setPosition(birdSprite.getX()+xSpeed, birdSprite.getY());
                            }else if(birdSprite.getX()>=CAMERA_WIDTH){
                                // A bird that reaches the right edge wraps to a random x from -20
                                // to -69, just off the left edge.
                                birdSprite.setPosition(-(Math.abs(random.nextInt()%50))-20,birdSprite.getY());
                            }

                            if(birdSprite2.getX()<CAMERA_WIDTH){
                                birdSprite2.setPosition(birdSprite2.getX()+xSpeed2, birdSprite2.getY());
                            }else if(birdSprite2.getX()>=CAMERA_WIDTH){
                                birdSprite2.setPosition(-(Math.abs(random.nextInt()%50))-20,birdSprite2.getY());
                            }

                            if(birdSprite3.getX()<CAMERA_WIDTH){
                                birdSprite3.setPosition(birdSprite3.getX()+xSpeed3, birdSprite3.getY());
                            }else if(birdSprite3.getX()>=CAMERA_WIDTH){
                                birdSprite3.setPosition(-(Math.abs(random.nextInt()%50))-20,birdSprite3.getY());
                            }
                        }
                        if(backBgSprite!=null && backBgSprite2!=null) {
                            // The two strip halves scroll left 2 px per frame. When one is fully
                            // off the left edge, the other snaps to x 0 and the first moves to its
                            // right, so the strip never shows a gap.
                            if ((backBgSprite.getX() <= 0 - backBgSprite.getWidth())) {
                                backBgSprite2.setPosition(0, backBgSprite2.getY());
                                backBgSprite.setPosition(0 + backBgSprite.getWidth(), backBgSprite.getY());
                            } else if(backBgSprite2.getX() <= 0 - backBgSprite2.getWidth()) {
                                backBgSprite.setPosition(0, backBgSprite.getY());
                                backBgSprite2.setPosition(0 + backBgSprite2.getWidth(), backBgSprite2.getY());
                            } else {
                                backBgSprite.setPosition(backBgSprite.getX() -2, backBgSprite.getY());
                                backBgSprite2.setPosition(backBgSprite2.getX() -2, backBgSprite2.getY());
                            }
                        }
                    }else{
                        // After a death the birds are stopped once their animation is seen
                        // running.
                        if(birdSprite!=null && birdSprite2!=null && birdSprite3!=null ) {
                            if (birdSprite.isAnimationRunning()) {
                                birdSprite.stopAnimation();
                                birdSprite2.stopAnimation();
                                birdSprite3.stopAnimation();
                            }
                        }
                    }
                }
            }

            @Override
            public void reset() {

            }
        });
    }

    void addGameEntitys() {
        // Entities draw in the order added, from back to front: sky and scrolling background, fog
        // column 2, birds, trunk, flying pieces, tap hints, the other fog columns, the bar, the
        // man, the buttons and finally the panels.
        gameScene.getTopLayer().addEntity(staticBgSprite);
        gameScene.getTopLayer().addEntity(backBgSprite);
         gameScene.getTopLayer().addEntity(backBgSprite2);
        for(int i=0;i<fogObjects;i++){
            // Fog column 2 is drawn behind the trunk; the other four columns are added later and
            // pass in front of it.
            gameScene.getTopLayer().addEntity(fogSprites2[i]);
        }
        gameScene.getTopLayer().addEntity(birdSprite);
        gameScene.getTopLayer().addEntity(birdSprite2);
        gameScene.getTopLayer().addEntity(birdSprite3);

        gameScene.getTopLayer().addEntity(bgSprite);
        // For each segment the back piece is drawn first, then the plain piece and its two branch
        // variants.
        for (int i = 1; i < woodSprite.length; i++) {

            gameScene.getTopLayer().addEntity(backWoodSprite[i]);

            gameScene.getTopLayer().addEntity(woodSprite[i]);
            gameScene.getTopLayer().addEntity(woodSprite1[i]);
            gameScene.getTopLayer().addEntity(woodSprite2[i]);

        }
        for (int i = 1; i < cloneObjects; i++) {
            gameScene.getTopLayer().addEntity(cloneSprite[i]);
            gameScene.getTopLayer().addEntity(cloneSprite1[i]);
            gameScene.getTopLayer().addEntity(cloneSprite2[i]);
        }
        gameScene.getTopLayer().addEntity(leftTapSprite);
        gameScene.getTopLayer().addEntity(rightTapSprite);
        for(int i=0;i<fogObjects;i++){
                gameScene.getTopLayer().addEntity(fogSprites0[i]);
                gameScene.getTopLayer().addEntity(fogSprites1[i]);
                gameScene.getTopLayer().addEntity(fogSprites3[i]);
                gameScene.getTopLayer().addEntity(fogSprites4[i]);
        }
        gameScene.getTopLayer().addEntity(backFillBarSprite);
        gameScene.getTopLayer().addEntity(fillingBarSprite);
        gameScene.getTopLayer().addEntity(topBarSprite);
        gameScene.getTopLayer().addEntity(timberManSprite);
        gameScene.getTopLayer().addEntity(eyeSprite);
        gameScene.getTopLayer().addEntity(swetSprite);
        gameScene.getTopLayer().addEntity(pauseSprite);
        gameScene.getTopLayer().addEntity(soundSprite);
       
        // The hit counter is drawn over the man but under the tombstone and all the panels.
        gameScene.getTopLayer().addEntity(hitsText);
        gameScene.getTopLayer().addEntity(ripSprite);
        gameScene.getTopLayer().addEntity(pauseBgSprite);
        gameScene.getTopLayer().addEntity(resumeSprite);
        gameScene.getTopLayer().addEntity(gameOverSprite);
        gameScene.getTopLayer().addEntity(newRecordSprite);
        gameScene.getTopLayer().addEntity(scoreText);
        gameScene.getTopLayer().addEntity(bestScoreText);
        gameScene.getTopLayer().addEntity(fbSprite);
        gameScene.getTopLayer().addEntity(homeSprite);
        gameScene.getTopLayer().addEntity(restartGameSprite);
         // The panels start hidden; pauseGameScene and gameOverfn show them.
         gameOverSprite.setVisible(false);
        newRecordSprite.setVisible(false);
        bestScoreText.setVisible(false);
        scoreText.setVisible(false);
        pauseBgSprite.setVisible(false);
        resumeSprite.setVisible(false);
        homeSprite.setVisible(false);
        restartGameSprite.setVisible(false);
        fbSprite.setVisible(false);
    }


    public Engine onLoadEngine() {
        // FillResolutionPolicy stretches the 480 by 720 camera to fill the screen; music and sound
        // support are switched on for MusicFactory and SoundFactory.
        this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        loadBool=1;
        return new Engine(new EngineOptions(true,
                EngineOptions.ScreenOrientation.PORTRAIT,
                new FillResolutionPolicy(), this.mCamera)
                .setNeedsMusic(true).setNeedsSound(true));
    }

    public void onLoadResources() {
        // Order matters: preferences are opened before any scene reads "highscore", fonts before
        // the texts, and loadGameRes before any listTR.get. The sounds are created last, so
        // bgmusic is still null while the scenes are built; the handlers that use it run only once
        // the engine updates.
        sharedpreferences = getSharedPreferences("woodman",
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        onLoadFonts();
        loadGameRes();
        loadSplashScene();
        loadMenuScene();
        loadHelpScene();
        loadAboutScene();
        loadGameScene();
        SoundFactory.setAssetBasePath("sfx/");
        MusicFactory.setAssetBasePath("sfx/");

        try {
            // Music starts looping at once under the logo. All three effects come from the same
            // sfx folder, and the game-over effect plays at 40 percent volume.
            this.bgmusic = MusicFactory.createMusicFromAsset(this.getMusicManager(), this, "music.mp3");
            bgmusic.play();
            bgmusic.setLooping(true);

            this.hitSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "hit.mp3");
            this.btnClick = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "click.mp3");
            this.gameOverSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "gameover.mp3");
            gameOverSound.setVolume(0.4f);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Scene onLoadScene() {
        // The logo uses region 0, the first file in sorted order.
        logoScene = new Scene(1);
        TiledTextureRegion logoTile = listTR.get(0);
        AnimatedSprite logo = new AnimatedSprite(0, 0, logoTile);
        logoScene.setVisible(true);
        logoScene.getTopLayer().addEntity(logo);
        logoScene.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void onUpdate(float pSecondsElapsed) {

                // The connection check runs on the first update only; connectionChecked is set true
                // right after. The app leaves only when offline with checkInternet at 4 or more.
                if (connectionChecked == false) {
                    ConnectionDetector cd = new ConnectionDetector(
                            MainActivity.this);
                    boolean isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        connectionChecked = false;

                    } else if (isInternetPresent == false
                            && checkInternet >= 4) {
                        moveTaskToBack(true);
                        finish();
                    }
                    connectionChecked = true;
                }
            }

            @Override
            public void reset() {

            }
        });
        // The logo scene is both set on the engine and returned as its first scene; onLoadComplete
        // replaces it with the splash.
        mEngine.setScene(logoScene);
        return logoScene;
    }

    public void onLoadComplete() {
        // After 5.01 s the logo gives way to the splash, and music resumes there if sound is on
        // and it was paused, for example by a focus change.
        mEngine.registerUpdateHandler(new TimerHandler(5.01f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                MainActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
                mEngine.setScene(splashScene);
                if (soundbool && !bgmusic.isPlaying()) {
                    bgmusic.resume();
                    bgmusic.setLooping(true);
                }

            }
        }));
    }
    private void replaceBG() {
        loadInterstitial();

        // Picks one of two themes with 1 in 2 odds. val 1 sets tile 1 on every background, trunk
        // and flying-piece sprite, hides the birds, shows the fog and moves the bird frames to 5
        // to 9. val 2 sets tile 0, shows the birds with frames 0 to 4 and hides the fog.
        int val = Math.abs(random.nextInt() % 2) + 1;
        if (val == 1) {
            birdTileIndex = 5;
            birdLastTileIndex = 9;
            staticBgSprite.setCurrentTileIndex(1);
            backBgSprite.setCurrentTileIndex(1);
            backBgSprite2.setCurrentTileIndex(1);
            bgSprite.setCurrentTileIndex(1);
            // Every trunk and flying-piece sprite has its own cloned region, so each one needs its
            // tile set separately.
            for (int j = 1; j < woodSprite.length; j++) {
                backWoodSprite[j].setCurrentTileIndex(1);
                woodSprite[j].setCurrentTileIndex(1);
                woodSprite1[j].setCurrentTileIndex(1);
                woodSprite2[j].setCurrentTileIndex(1);
            }
            for (int i = 1; i < cloneObjects; i++) {
                cloneSprite[i].setCurrentTileIndex(1);
                cloneSprite1[i].setCurrentTileIndex(1);
                cloneSprite2[i].setCurrentTileIndex(1);
            }
            birdSprite.setVisible(false);
            birdSprite2.setVisible(false);
            birdSprite3.setVisible(false);
            for(int i=0;i<fogObjects;i++){
                    fogSprites0[i].setVisible(true);
                    fogSprites1[i].setVisible(true);
                    fogSprites2[i].setVisible(true);
                     fogSprites3[i].setVisible(true);
                    fogSprites4[i].setVisible(true);
            }
        } else {
            birdTileIndex = 0;
            birdLastTileIndex = 4;
            staticBgSprite.setCurrentTileIndex(0);
            backBgSprite.setCurrentTileIndex(0);
            backBgSprite2.setCurrentTileIndex(0);
            bgSprite.setCurrentTileIndex(0);
            for (int j = 1; j < woodSprite.length; j++) {
                backWoodSprite[j].setCurrentTileIndex(0);
                woodSprite[j].setCurrentTileIndex(0);
                woodSprite1[j].setCurrentTileIndex(0);
                woodSprite2[j].setCurrentTileIndex(0);
            }
            for (int i = 1; i < cloneObjects; i++) {
                cloneSprite[i].setCurrentTileIndex(0);
                cloneSprite1[i].setCurrentTileIndex(0);
                cloneSprite2[i].setCurrentTileIndex(0);
            }
            birdSprite.setVisible(true);
            birdSprite2.setVisible(true);
            birdSprite3.setVisible(true);

            for(int i=0;i<fogObjects;i++){
                    fogSprites0[i].setVisible(false);
                    fogSprites1[i].setVisible(false);
                    fogSprites2[i].setVisible(false);
                    fogSprites3[i].setVisible(false);
                    fogSprites4[i].setVisible(false);

            }
        }
        // Birds that are mid-flap restart at once with the new frame range; stopped ones pick it
        // up when the update handler next restarts them.
        if(birdSprite!=null && birdSprite2!=null && birdSprite3!=null ) {
            if (birdSprite.isAnimationRunning()) {
                birdSprite.stopAnimation();
                birdSprite2.stopAnimation();
                birdSprite3.stopAnimation();
                birdSprite.animate(new long[]{150, 150, 150, 150, 150}, birdTileIndex, birdLastTileIndex, 0);
                birdSprite2.animate(new long[]{150, 150, 150, 150, 150}, birdTileIndex, birdLastTileIndex, 0);
                birdSprite3.animate(new long[]{150, 150, 150, 150, 150}, birdTileIndex, birdLastTileIndex, 0);
            }
        }
        // The theme change ends with a fresh trunk and no flying pieces.
        randomBranchDisplay();
        hideCloneImages();
    }

    private void loadGameRes (){
        try {
            int height;
            int width;

            List<Texture> buffertexturelist = new ArrayList<Texture>();

            String[] filepath={
                    "gfx/images/"
            };

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeStream read only each image's size, without decoding
            // its pixels.
            options.inJustDecodeBounds = true;
            for(int i=0;i<filepath.length;i++){
                TextureRegionFactory.setAssetBasePath(filepath[i]);
                // The trailing slash is cut off for the asset listing. The sorted names decide
                // which listTR index each image gets.
                String[] filename =context.getResources().getAssets().list(filepath[i].substring(0, filepath[i].lastIndexOf("/")));
                Arrays.sort(filename);
                for(int j=0;j<filename.length;j++){
                    String filepathiteration =filepath[i].concat(filename[j]);
                    InputStream is = context.getResources().getAssets().open(filepathiteration);
                    BitmapFactory.decodeStream(is, null, options);
                    is.close();
                    width=options.outWidth;
                    height=options.outHeight;
                    // Texture sides are rounded up to powers of two; example: a 300 by 500 image
                    // gets a 512 by 512 texture, while a 256 side stays 256.
                    if (!MathUtils.isPowerOfTwo(width)) {
                        width=MathUtils.nextPowerOfTwo(options.outWidth);
                    }
                    if (!MathUtils.isPowerOfTwo(height)) {
                        height=MathUtils.nextPowerOfTwo(options.outHeight);
                    }
                    // One texture is added per file, so with the single folder in filepath the
                    // texture at index j belongs to file j.
                    buffertexturelist.add(new Texture(width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA));
                    // The tile grid is chosen by file name: two names get 3 by 1 tiles, a010.png
                    // gets 5 by 2, the other listed names get 2 by 1, and any other image is a
                    // single tile.
                    if(filename[j].equals("a007.png")||filename[j].equals("a009.png")|| filename[j].equals("a015.png") || filename[j].equals("a016.png") || filename[j].equals("a017.png")
                            ||filename[j].equals("a013.png")||filename[j].equals("a012.png")||filename[j].equals("a033.png")){
                        if(filename[j].equals("a012.png")|| filename[j].equals("a033.png")) {
                            listTR.add(TextureRegionFactory.createTiledFromAsset(buffertexturelist.get(j), context, filename[j],0, 0,3, 1));
                        }else {
                            listTR.add(TextureRegionFactory.createTiledFromAsset(buffertexturelist.get(j), context, filename[j],0, 0,2, 1));
                        }
                    }else if(filename[j].equals("a010.png")){
                        listTR.add(TextureRegionFactory.createTiledFromAsset(buffertexturelist.get(j), context, filename[j], 0, 0, 5,2));
                    }else if(filename[j].equals("a004.png")||filename[j].equals("a005.png")||filename[j].equals("a006.png")||filename[j].equals("a021.png")||
                            filename[j].equals("a023.png")||filename[j].equals("a024.png")||filename[j].equals("a025.png")||filename[j].equals("a026.png")||
                            filename[j].equals("a027.png")||filename[j].equals("a036.png")||filename[j].equals("a037.png")||filename[j].equals("a038.png")){
                        listTR.add(TextureRegionFactory.createTiledFromAsset(buffertexturelist.get(j), context, filename[j], 0, 0, 2, 1));
                    }else {
                        listTR.add(TextureRegionFactory.createTiledFromAsset(buffertexturelist.get(j), context, filename[j], 0, 0, 1, 1));
                    }
                    // The texture is handed to the texture manager only after its region has been
                    // cut from it.
                    mEngine.getTextureManager().loadTexture(buffertexturelist.get(j));

                }
            }
        }catch (Exception e){

        }
 }

    /**
     * Taps above y 90, the band with the pause and sound buttons, are ignored. So are taps while
     * suspended, paused or after game over. x <= 270 puts the man on the left (x 50, manSide
     * 0) and x > 270 on the right (x 480 - width - 50, manSide 1). He is only moved when his x
     * shows him on the other half (split at 240).
     */
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

        // Only the game scene reacts; the splash, help and about scenes share this listener but
        // nothing happens there.
        if (mEngine.getScene() == gameScene) {
            if (pSceneTouchEvent.getY() >= 90 && bsuspend == false && pausebool == false && gameOverValue==0 && pauseValue == 0 && !gameoverbool) {


                if (pSceneTouchEvent.getX() <= 270) {
                    // The flip is set on regions 11, 33 and 32 themselves, so the man, his eye and
                    // his sweat sprites all turn together.
                    listTR.get(11).setFlippedHorizontal(false);
                    listTR.get(33).setFlippedHorizontal(false);
                    listTR.get(32).setFlippedHorizontal(false);
                    manSide = 0;
                    // He is moved only from the other half, so repeated taps on one side keep him
                    // in place and just play the chop.
                    if (timberManSprite.getX() > 240) {
                        swetSprite.setVisible(false);
                        timberManSprite.setRotation(0.0f);
                        timberManSprite.setPosition(50, timberManSprite.getY());
                        eyeSprite.setPosition(117, eyeSprite.getY());
                        swetSprite.setPosition(115,swetSprite.getY());
                    }
                } else if (pSceneTouchEvent.getX() > 270) {
                    listTR.get(11).setFlippedHorizontal(true);
                    listTR.get(33).setFlippedHorizontal(true);
                    listTR.get(32).setFlippedHorizontal(true);
                    manSide = 1;
                    if (timberManSprite.getX() <= 240) {
                        swetSprite.setVisible(false);
                        
                        // On the right he stands 50 px from the right edge (x = 480 minus his
                        // width minus 50), with the eye 75 px and the sweat 80 px right of his x.
                        timberManSprite.setPosition(CAMERA_WIDTH-timberManSprite.getWidth()-50, timberManSprite.getY());
                        eyeSprite.setPosition(timberManSprite.getX()+75, eyeSprite.getY());
                        swetSprite.setPosition(timberManSprite.getX()+80,swetSprite.getY());
                    }
                }
                // Each tap plays chop frames 1 and 2 (100 and 180 ms) once; the listener then
                // brings back the looping idle animation.
                if (timberManSprite.isAnimationRunning())
                    timberManSprite.stopAnimation();
                timberManSprite.animate(new long[]{100,180},1,2, 0, new AnimatedSprite.IAnimationListener() {
                    @Override
                    public void onAnimationEnd(AnimatedSprite animatedSprite) {
                        timberManSprite.stopAnimation();
                        timberManSprite.animate(new long[]{350,350},0, 1, true);
                        timberManSprite.setCurrentTileIndex(1);
                    }
                });


                for (int i = 1; i < totalNumberOfWoods; i++) {
                    // A segment can be chopped only while no slide is running (hitbool false).
                    // gameOverTest runs first, so a branch on his side at his height ends the
                    // round before the chop starts.
                    if (timberManSprite.collidesWith(woodSprite[i]) && hitbool==false) {
                         gameOverTest();
                        if(!gameoverbool) {
                            hitbool=true;
                            count=1;
                            // The loop checks segment 1 first; when segment 8 rests at the bottom
                            // spot of y 530, segment 8 is the one chopped instead.
                            if (i == 1 && woodSprite[8].getY() == 530) {
                                i = 8;
                            }
                            collideWoodNum = i;
                            // The slide reads collideWoodNum from its first tick on.
                            slideTimerStart();

                            // The first free slot takes the piece: a plain piece flies right (0)
                            // when he stands left and left (1) when he stands right, a left-branch
                            // piece flies left (2) and a right-branch piece flies right (3). When
                            // all five slots are busy, no piece flies.
                            for (int j = 1; j < cloneObjects; j++) {
                                if (cloneArray[j] == 0) {
                                    cloneArray[j] = 1;
                                    if (woodSprite[collideWoodNum].isVisible() && manSide == 0) {
                                        cloneRotateSide[j] = 0;
                                        break;
                                    } else if (woodSprite[collideWoodNum].isVisible() && manSide == 1) {
                                        cloneRotateSide[j] = 1;
                                        break;
                                    } else if (woodSprite1[collideWoodNum].isVisible()) {
                                        cloneRotateSide[j] = 2;
                                        break;
                                    } else if (woodSprite2[collideWoodNum].isVisible()) {
                                        cloneRotateSide[j] = 3;
                                        break;
                                    }
                                    break;
                                }
                            }
                        }
                     }
                }
            }
        }

        // The listener returns false in every case.
        return false;
    }






    /**
     * Back in the game: resumes from the pause menu, leaves the game-over screen for the menu, or
     * otherwise pauses. Back is consumed, so it never reaches the default handling; other keys,
     * such as volume, go on to it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            Log.w("back========", "aaaaaaaaaaaaaaaaaaa");
            if(mEngine.getScene() == gameScene) {
                Log.w("game========", "aaaaaaaaaaaaaaaaaaa");
                // On the pause panel, back resumes only while the resume button shows.
                if (pauseBgSprite.isVisible()) {
                    if (resumeSprite.isVisible()) {
                        resetGame();
                    }
                } else if (gameOverSprite.isVisible()) {
                                // On the game-over panel, back does what the home button does.
                                resetGame();
                                restartGamefn();
                                backVal = 0;
                                menuScene.reset();
                                mEngine.setScene(menuScene);
                                if (soundbool) {
                                    if (!bgmusic.isPlaying()) {
                                        bgmusic.resume();
                                        bgmusic.setLooping(true);
                                    }
                                    soundMenuSprite.setCurrentTileIndex(0);
                                } else if (!soundbool) {
                                    bgmusic.pause();
                                    soundMenuSprite.setCurrentTileIndex(1);
                                }
                                bestScore = sharedpreferences.getString(
                                        "highscore", "0");
                                menuBestScore.setText(bestScore);


                                settingsOnSprite.setVisible(false);
                                helpSprite.setVisible(false);
                                soundMenuSprite.setVisible(false);

                } else {
                    // During live play back pauses, just like the pause button.
                    bsuspend = true;
                    pauseGameScene();
                }
            }
            else if(mEngine.getScene() == helpScene){
                Log.w("help========", "aaaaaaaaaaaaaaaaaaa");
                // Help can be opened only from the unfolded submenu, which is still shown on
                // return, so the settings button is set to 360 degrees to match and the next tap
                // folds it.
                bsuspend = false;
                if (!bgmusic.isPlaying() && soundbool ) {
                    bgmusic.resume();
                }
                backVal = 0;
                menuScene.reset();
                mEngine.setScene(menuScene);
                Log.w("help1========", "aaaaaaaaaaaaaaaaaaa");
                settingsSprite.setRotation(360f);
            }
            else if(mEngine.getScene() == aboutScene) {
                Log.w("about========", "aaaaaaaaaaaaaaaaaaa");
                bsuspend = false;
                if (!bgmusic.isPlaying() && soundbool) {
                    bgmusic.resume();
                }
                backVal = 0;
                menuScene.reset();
                mEngine.setScene(menuScene);
                // Returning from about folds the settings submenu.
                settingsOnSprite.setVisible(false);
                helpSprite.setVisible(false);
                soundMenuSprite.setVisible(false);
            }
            else if(mEngine.getScene() == menuScene){
                // The first press shows a toast; the second exits.
                backVal = backVal + 1;
                if(backVal==1){
                    Toast.makeText(getApplicationContext(), "Press back again to exit game ", Toast.LENGTH_SHORT).show();
                }

                if(backVal==2) {
                    // Setting adCount to 1 makes the displayAdds call below reach 2, so an
                    // interstitial is requested just before finish when online.
                    adCount = 1;
                    displayAdds();
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause(){
        // pausebool blocks touches and the slide and progress tasks until resetGame or a new game
        // clears it.
        pausebool = true;
        if(mEngine.getScene() == gameScene) {
            if (soundbool && bgmusic != null && bgmusic.isPlaying()) {
                bgmusic.pause();
            }
            // The homeSprite check keeps pauseGameScene from running before initGame has built the
            // panel.
            if (bsuspend == false) {
                bsuspend = true;
                if(homeSprite!=null)
                pauseGameScene();
            }
        }
        super.onPause();
        // The engine is paused after the activity's own pause work.
        mEngine.onPause();
    }
    @Override
    protected void onResume(){
        super.onResume();
        // Resuming the engine clears neither pausebool nor bsuspend, so a game in progress stays
        // on its pause panel until the player resumes.
        mEngine.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // When online, connectionChecked is cleared so the logo handler checks again if the logo
        // scene is still running; offline with checkInternet at 3 or more the activity finishes.
        ConnectionDetector cd = new ConnectionDetector(MainActivity.this);
        boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            connectionChecked = false;

        } else if (isInternetPresent==false && checkInternet>=3) {
            finish();
        }
    }
    @Override
    public synchronized void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Music is paused on any focus change, gained or lost; the menu and game update handlers
        // and the splash switch resume it later.
        if (soundbool && bgmusic.isPlaying()) {
            bgmusic.pause();
        }
    }

    private void loadFbAd(){

    }

    public void loadInterstitial() {
    }

    class TestTimerTask extends TimerTask {
        /**
         * Runs on the slide timer's thread every 1 ms and moves the trunk only while a chop is
         * active and nothing is paused.
         */
        public void run() {
            if (!bsuspend && pausebool == false && gameOverValue==0 && pauseValue==0 && hitbool==true) {
                // count runs from 1 to 34 in steps of one, so the stack moves 33 times by 3 px,
                // exactly one segment height of 99 px.
                if (count <= 33) {
                    count = count + 1;
                    for(int j = 1; j<totalNumberOfWoods; j++) {
                        if (j != collideWoodNum && count <= 34) {
                            woodSprite[j].setPosition(woodSprite[j].getX(), woodSprite[j].getY() + 3);
                            // Branch variants take the plain piece's x and move by the same 3 px,
                            // so they stay on its spot.
                            woodSprite1[j].setPosition(woodSprite[j].getX(), woodSprite1[j].getY() + 3);
                            woodSprite2[j].setPosition(woodSprite[j].getX(), woodSprite2[j].getY() + 3);
                        } else if (j == collideWoodNum && count <= 34) {
                            // The chopped segment is pinned 99 px above the segment below it in
                            // the ring on every tick, so it rides on top of the falling stack
                            // instead of falling.
                            if(j==1) {
                                woodSprite[j].setPosition(woodSprite[j].getX(), (woodSprite[8].getY() - 99));
                            }
                            else{
                                woodSprite[j].setPosition(woodSprite[j].getX(), (woodSprite[j - 1].getY() - 99));}
                            woodSprite1[j].setPosition(woodSprite[j].getX(), woodSprite[j].getY());
                            woodSprite2[j].setPosition(woodSprite[j].getX(), woodSprite[j].getY());
                        }
                    }

                }
                // At the end of the slide the chopped segment is re-rolled on top, the segment now
                // beside the man is tested, and changeHitNumber counts the hit and cancels this
                // timer.
                if (count == 34) {
                    replaceImageOnTop();
                    gameOverTest();
                    changeHitNumber();
                    // stemcount alternates 0 and 1, which replaceImageOnTop uses to allow a branch
                    // only on every other recycled segment.
                    stemcount=stemcount+1;
                    if(stemcount>=2){
                        stemcount=0;
                    }
                }
            }
        }
    }

    class ProgressTimerTask extends TimerTask {
        /**
         * Runs every 1 ms on the progress timer's thread once the round has started, until a death
         * or a pause.
         */
        public void run() {
            if (bsuspend==false && pausebool==false && gameStartbool==true && gameoverbool==false ) {

                // A bar of 60 px or less ends the round the same way a branch hit does, with the
                // tombstone placed by manSide.
                if (fillingBarSprite.getWidth() <= 60 && !gameoverbool) {
                    timberManSprite.setVisible(false);


                    if(bgmusic.isPlaying()) {
                        bgmusic.pause();
                    }
                    if(manSide==0) {
                        ripSprite.setCurrentTileIndex(0);
                        ripSprite.setPosition(timberManSprite.getX()-30, ripSprite.getY());
                    }else if(manSide==1){
                        ripSprite.setCurrentTileIndex(1);
                        ripSprite.setPosition(timberManSprite.getX()+50, ripSprite.getY());
                    }
                    ripSprite.setVisible(true);
                    eyeSprite.setVisible(false);
                    swetSprite.setVisible(false);
                    if(soundbool && gameoverbool==false)

                        gameOverSound.play();
                    gameoverbool = true;
                    birdSprite.stopAnimation();
                    birdSprite2.stopAnimation();
                    birdSprite3.stopAnimation();
                    if(progressTimer!=null) {
                        progressTimer.cancel();
                        progressTimer = null;
                    }
                    mEngine.registerUpdateHandler(new TimerHandler(1.01f, new ITimerCallback() {
                        @Override
                        public void onTimePassed(final TimerHandler pTimerHandler) {
                            MainActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
                            gameOverfn();
                        }
                    }));
                }
                // Hits since the last tick are credited together: hitCount jumps to hits, so one
                // refill covers them. While the bar is wider than its region, credit waits and the
                // bar drains instead.
                if (hitCount < hits && fillingBarSprite.getWidth() <= listTR.get(10).getWidth()) {

                    // levelNo is hits / 20, so levelNo 3 or more means at least 60 hits; from
                    // there each refill adds eachHit_width plus 1.9 px instead of plus 1.4.
                    levelNo = hits / 20;
                    if (levelNo >= 3) {
                        fill_width = (float) (fillingBarSprite.getWidth() + eachHit_width + 1.9);
                    }  else {
                        fill_width = (float) (fillingBarSprite.getWidth() + eachHit_width + 1.4);
                    }

                    fillingBarSprite.setWidth(fill_width);

                    hitCount = hits;
                } else {
                    // The drain per tick grows with hits: 1 times millisecond_width below 60 hits,
                    // 1.2 from 60, 1.3 from 150, 1.4 from 300 and 1.7 from 500. With 0.025 px as
                    // the base, 150 hits drain 0.0325 px per tick.
                    levelNo = hits / 20;
                    if (hits>=500) {
                        fill_width = (float) (fillingBarSprite.getWidth() - (millisecond_width * 1.7));
                    }else if (hits>=300) {
                        fill_width = (float) (fillingBarSprite.getWidth() - (millisecond_width * 1.4));
                    } else if (hits>=150) {
                        fill_width = (float) (fillingBarSprite.getWidth() - (millisecond_width * 1.3));
                    } else if(levelNo >=3){
                        fill_width = (float) (fillingBarSprite.getWidth() - (millisecond_width * 1.2));
                    }else {
                        fill_width = fillingBarSprite.getWidth() - millisecond_width;
                    }
                    fillingBarSprite.setWidth(fill_width);
                }
            }
        }
    }

    /**
     * Spins the settings button 1° per 1 ms tick. While the submenu is hidden it turns up to 360°
     * and then shows it; while the submenu is shown it turns back to 0° and then hides it. Each
     * end cancels the timer and sets settingsTimer to null, which is what lets the next tap start a
     * spin.
     */
    class settingsTimerTask extends TimerTask {
        /**
         * Each 1 ms tick turns the button by one degree, so a full spin takes 360 ticks.
         */
        public void run(){
            if(settingsSprite.getRotation()!=360.0f && !settingsOnSprite.isVisible()) {
                settingsSprite.setRotation(settingsSprite.getRotation() +1.0f);
            }else if(settingsSprite.getRotation()!=0.0f && settingsOnSprite.isVisible()) {
                settingsSprite.setRotation(settingsSprite.getRotation() -1.0f);
            }else if(settingsSprite.getRotation()==0.0f && settingsOnSprite.isVisible()){
                settingsSprite.setRotation(0.0f);
                settingsOnSprite.setVisible(false);
                helpSprite.setVisible(false);
                soundMenuSprite.setVisible(false);

                    // Cancelling from inside run lets this run finish and stops the later ones.
                    if(settingsTimer!=null) {
                        settingsTimer.cancel();
                        settingsTimer = null;
                    }
            }else if(settingsSprite.getRotation()==360.0f && !settingsOnSprite.isVisible()){
                settingsSprite.setRotation(360.0f);
                settingsOnSprite.setVisible(true);
                helpSprite.setVisible(true);
                soundMenuSprite.setVisible(true);
                // Shown at the end of the spin, the submenu's sound button is synced to soundbool,
                // tile 1 meaning muted.
                if (soundbool) {
                    soundMenuSprite.setCurrentTileIndex(0);
                } else if (!soundbool) {
                    soundMenuSprite.setCurrentTileIndex(1);
                }
                    if(settingsTimer!=null) {
                        settingsTimer.cancel();
                        settingsTimer = null;
                    }
            }
        }}

    /**
     * Every 100 ms, unless suspended, the badge shrinks 2 px per side until either side is 80 px
     * or less, then grows back to its region size. This repeats until resetGame cancels
     * newRecordTimer. A 200 px side takes 60 ticks (6 s) to reach 80.
     */
    class newRecordTimerTask extends TimerTask {
        public void run() {
            // Runs every 100 ms on the badge timer's thread; while bsuspend is true the badge
            // keeps its current size.
            if(bsuspend==false) {
                if (growbool == false) {
                    newRecordSprite.setWidth(newRecordSprite.getWidth() - 2);
                    newRecordSprite.setHeight(newRecordSprite.getHeight() - 2);
                    if (newRecordSprite.getWidth() <= 80 || newRecordSprite.getHeight() <= 80) {
                        growbool = true;
                        newRecordSprite.setWidth(newRecordSprite.getWidth());
                        newRecordSprite.setHeight(newRecordSprite.getHeight());
                    }
                } else if (growbool == true) {
                    newRecordSprite.setWidth(newRecordSprite.getWidth() + 2);
                    newRecordSprite.setHeight(newRecordSprite.getHeight() + 2);
                    if (newRecordSprite.getWidth() >= listTR.get(30).getWidth() || newRecordSprite.getHeight() >= listTR.get(30).getHeight()) {
                        growbool = false;
                        newRecordSprite.setWidth(newRecordSprite.getWidth());
                        newRecordSprite.setHeight(newRecordSprite.getHeight());
                    }
                }
            }
        }
    }



}
