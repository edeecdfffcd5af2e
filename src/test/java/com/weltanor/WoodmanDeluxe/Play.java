/*
 * Launches MainActivity through Robolectric and plays it as a user would. Taps become touch events
 * on the engine's view, Back becomes a key event, and engine time passes by idling the main
 * Looper's clock; until and letTimePass also wait in real time for the game's timer threads. Game
 * state is read and written by reflection on MainActivity's fields, searched up its superclasses,
 * so tests name fields exactly as declared. Ads are counted from the log lines the UnityAds stub
 * writes.
 */
package com.weltanor.WoodmanDeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Runs MainActivity as a player would: touches on its view, Back, engine time and real waits. */
final class Play {
    /**
     * setup takes the activity through create, start, postCreate, resume and visible, so its view
     * exists before any test step.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();

    /** Launches the app and waits out the logo and splash. */
    static Play atMenu() {
        Play play = new Play();
        // Launch shows the logo until 5000 ms and the splash until 7000 ms (see StartTest), so
        // 7100 ms lands on the menu.
        play.idle(7100);
        return play;
    }

    /** Starts a round from the menu. */
    static Play inGame() {
        Play play = atMenu();
        play.tap(play.sprite("newgameSprite"));
        return play;
    }

    /** Advances engine time on the main Looper. */
    void idle(long millis) {
        // Advances the Looper's clock and runs every task due by then, including the engine stub's
        // 16 ms frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits in real time for the timer threads, with engine frames running meanwhile. */
    void until(BooleanSupplier condition) {
        // Gives up with a failure after 15 s of real time; each turn runs one engine frame, then
        // sleeps 2 ms so timer threads get to run.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(16);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets real time pass for the timer threads, with engine frames running meanwhile. */
    void letTimePass(int millis) {
        // The deadline is fixed before polling, so the wait lasts at least millis of real time,
        // with engine frames running throughout.
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() >= end);
    }

    void offline() {
        // With no active network, ConnectionDetector reports offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** How many interstitials the Unity Ads stand-in was asked to show. */
    static long adsShown() {
        // Counts only log lines reading "show video" under the UnityAds tag, i.e. shows of the
        // video placement.
        return ShadowLog.getLogsForTag("UnityAds").stream().filter(log -> log.msg.equals("show video")).count();
    }

    /** A tap at a point of the 480 x 720 camera, on the engine's view. */
    void tap(float x, float y) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Camera points are scaled to view pixels, and the engine scales them back: on a
        // 960-pixel-wide view, x = 100 becomes 200, then 200 * 480 / 960 = 100.
        float viewX = x * view.getWidth() / 480f;
        float viewY = y * view.getHeight() / 720f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a complete tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, viewX, viewY, 0));
    }

    void tap(AnimatedSprite button) {
        // Taps the sprite's centre, computed from its position even when that lies off screen.
        tap(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
    }

    /** A tap on the left or right half below the top bar, then the slide of the chop. */
    void chop(boolean left) {
        // The expected score is taken before the tap; waiting for the text to show it waits out
        // the chop's slide.
        String score = String.valueOf(hits() + 1);
        tap(left ? 100 : 400, 600);
        until(() -> text("hitsText").equals(score));
    }

    /** On a fresh board: three chops clear of the branch on segment 5, then a step under it. */
    void dieUnderBranch() {
        // Reads the branch side of segment 5, which a fresh board always has.
        boolean branchOnLeft = sprite("woodSprite1", 5).isVisible();
        for (int i = 0; i < 3; i++) {
            chop(!branchOnLeft);
        }
        // The fatal tap goes through tap, not chop: it scores nothing, so chop's wait for a higher
        // score would time out.
        tap(branchOnLeft ? 100 : 400, 600);
    }

    int hits() {
        return get("hits");
    }

    /** A sound button turns the music off (tile 1), and on again (tile 0). */
    void assertSoundToggles(AnimatedSprite button) {
        Music music = get("bgmusic");
        tap(button);
        // Gives the first toggle 100 ms of engine time before its tile and music are checked.
        idle(100);
        assertEquals(1, button.getCurrentTileIndex());
        assertFalse(music.isPlaying());
        tap(button);
        assertEquals(0, button.getCurrentTileIndex());
        assertTrue(music.isPlaying());
    }

    void back() {
        // Calls the activity's handler directly; the returned flag is ignored here.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    Engine engine() {
        return get("mEngine");
    }

    boolean showing(String scene) {
        // Compares by identity with the activity's scene field of that name.
        return engine().getScene() == get(scene);
    }

    AnimatedSprite sprite(String name) {
        return get(name);
    }

    AnimatedSprite sprite(String array, int index) {
        return this.<AnimatedSprite[]>get(array)[index];
    }

    String text(String name) {
        return this.<ChangeableText>get(name).getText();
    }

    @SuppressWarnings("unchecked")
    <T> T get(String name) {
        try {
            // The cast is unchecked, so a wrong type only fails where the caller uses the value.
            return (T) field(name).get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    void set(String name, Object value) {
        try {
            field(name).set(activity, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        // Searches from MainActivity up through its superclasses, so inherited fields such as
        // mEngine are found; the first class declaring the name wins.
        for (Class<?> type = MainActivity.class; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        // Reached only when no class up to Object declares the name.
        throw new NoSuchFieldException(name);
    }
}
