/*
 * Plays rounds of the game through Play, starting from a freshly dealt round. Each test taps,
 * chops and waits, then reads the activity's sprites, texts, fields and saved preferences to check
 * the board, the trunk's slide, the time bar, deaths, game over, restart, pause and ads. The
 * sprite and music fields are looked up once, when the test instance is built. Engine time is
 * advanced with idle, while until and letTimePass also wait in real time for the game's timer
 * threads.
 */
package com.weltanor.WoodmanDeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Values for Play.chop's argument, which is true for a tap on the left half of the screen.
     */
    private static final boolean LEFT = true;
    private static final boolean RIGHT = false;

    private final Play play = Play.inGame();
    private final AnimatedSprite man = play.sprite("timberManSprite");
    private final AnimatedSprite grave = play.sprite("ripSprite");
    private final AnimatedSprite gameOver = play.sprite("gameOverSprite");
    private final AnimatedSprite pauseOverlay = play.sprite("pauseBgSprite");
    private final AnimatedSprite bar = play.sprite("fillingBarSprite");
    private final Music music = play.get("bgmusic");

    /**
     * Game over comes after a delay: it is still hidden right after the death and shown once 1100
     * ms of engine time have passed.
     */
    private void dieAndWaitForGameOver() {
        play.dieUnderBranch();
        assertFalse(gameOver.isVisible());
        play.idle(1100);
        assertTrue(gameOver.isVisible());
    }

    /**
     * The best score is kept in this preference file under "highscore", stored as a string.
     */
    private SharedPreferences preferences() {
        return play.activity.getSharedPreferences("woodman", Context.MODE_PRIVATE);
    }

    @Test
    public void newGameDealsAFreshBoardWithSwingingHints() {
        assertTrue(play.showing("gameScene"));
        // Segment i sits at 530 - 99 (i - 1): segment 1 at 530 at the bottom, segment 8 at 530 -
        // 693 = -163 at the top.
        for (int i = 1; i <= 8; i++) {
            // A fresh board always has branches on segments 5 and 7, so the plain sprite is hidden
            // there and exactly one of the two branch sprites shows.
            boolean branch = i == 5 || i == 7;
            assertEquals(530 - 99 * (i - 1), play.sprite("woodSprite", i).getY(), 0);
            assertEquals(!branch, play.sprite("woodSprite", i).isVisible());
            assertEquals(branch, play.sprite("woodSprite1", i).isVisible() ^ play.sprite("woodSprite2", i).isVisible());
        }
        // Birds and fog never show together, and the background takes tile 0 with birds and tile 1
        // with fog.
        boolean birds = play.sprite("birdSprite").isVisible();
        assertEquals(!birds, play.sprite("fogSprites0", 0).isVisible());
        assertEquals(birds ? 0 : 1, play.sprite("staticBgSprite").getCurrentTileIndex());
        assertEquals("0", play.text("hitsText"));
        assertFalse(pauseOverlay.isVisible());
        assertFalse(gameOver.isVisible());

        // The tap hint moves on its own: its x differs after 100 ms of engine time.
        AnimatedSprite hint = play.sprite("leftTapSprite");
        float x = hint.getX();
        play.idle(100);
        assertTrue(hint.isVisible());
        assertNotEquals(x, hint.getX(), 0);
    }

    @Test
    public void chopMovesTheManAndSlidesTheTrunk() {
        // A tap at y = 80 lands in the top bar and does not chop, so the hit count stays 0.
        play.tap(240, 80);
        play.letTimePass(100);
        assertEquals(0, play.hits());

        // The chopped bottom segment is moved to the top slot (-163), and the next one drops to
        // the bottom (530).
        play.chop(RIGHT);
        assertEquals(280f, man.getX(), 0);
        assertEquals("1", play.text("hitsText"));
        assertEquals(530f, play.sprite("woodSprite", 2).getY(), 0);
        assertEquals(-163f, play.sprite("woodSprite", 1).getY(), 0);
        // Waits until the chopped piece's clone has flown left past x = -100 before the next chop.
        play.until(() -> play.sprite("cloneSprite", 1).getX() < -100);

        play.chop(LEFT);
        assertEquals(50f, man.getX(), 0);
        assertEquals("2", play.text("hitsText"));
        assertEquals(530f, play.sprite("woodSprite", 3).getY(), 0);
        assertEquals(-163f, play.sprite("woodSprite", 2).getY(), 0);
    }

    @Test
    public void theTrunkComesRoundAfterEightChopsAndEveryTenthChopSweats() {
        // Deals branches on the left only and plain segments on top from here on.
        play.set("random", new Random() {
            @Override
            public int nextInt() {
                return 4;
            }
        });
        // Restarting from the pause overlay redeals the board, now with the fixed random set
        // above.
        play.tap(play.sprite("pauseSprite"));
        play.tap(play.sprite("restartGameSprite"));
        // Each chop sends the bottom segment to the top, so after eight chops segment 8 is on top
        // and segment 1 is back at the bottom.
        for (int i = 0; i < 8; i++) {
            play.chop(RIGHT);
        }
        assertEquals("segment 8 was chopped from the bottom", -163f, play.sprite("woodSprite", 8).getY(), 0);
        assertEquals(530f, play.sprite("woodSprite", 1).getY(), 0);

        // Sweat shows on the tenth chop, not the ninth, and is gone again after 1000 ms of engine
        // time.
        AnimatedSprite sweat = play.sprite("swetSprite");
        play.chop(RIGHT);
        assertFalse(sweat.isVisible());
        play.chop(RIGHT);
        assertTrue(sweat.isVisible());
        play.idle(1000);
        assertFalse(sweat.isVisible());
    }

    @Test
    public void timeBarDrainsAfterTheFirstChopRefillsOnChopsAndKillsAt60() {
        // Before the first chop the bar does not drain: it is still 150 wide after 100 ms of real
        // time.
        play.letTimePass(100);
        assertEquals(150f, bar.getWidth(), 0);
        play.chop(LEFT);
        play.until(() -> bar.getWidth() < 140);
        float drained = bar.getWidth();
        play.chop(RIGHT);
        // Waits on the hitCount field reaching 2, after which the bar is wider than it was just
        // before this chop.
        play.until(() -> play.<Integer>get("hitCount") == 2);
        assertTrue(bar.getWidth() > drained);

        // With no more chops the bar drains until the man dies, at a width of 60 or less.
        play.until(grave::isVisible);
        assertFalse(man.isVisible());
        assertTrue(bar.getWidth() <= 60);
        assertFalse(gameOver.isVisible());
        play.idle(1100);
        assertTrue(gameOver.isVisible());
    }

    @Test
    public void aBranchKillsTheManOnlyOnItsSide() {
        // woodSprite1 showing means the branch hangs on the left.
        boolean branchOnLeft = play.sprite("woodSprite1", 5).isVisible();
        play.dieUnderBranch();
        // The fatal tap scores nothing: the three chops before it count, so hits is 3.
        assertEquals(3, play.hits());
        assertTrue(grave.isVisible());
        assertFalse(man.isVisible());
        // The grave takes tile 0 under a left branch and tile 1 under a right one.
        assertEquals(branchOnLeft ? 0 : 1, grave.getCurrentTileIndex());
        assertFalse(play.sprite("birdSprite").isAnimationRunning());
        play.idle(1100);
        assertTrue(gameOver.isVisible());

        // After the restart the man stays on the branch's side: the first two chops are survived,
        // the third kills him, one tap sooner than the switch in dieUnderBranch.
        play.tap(play.sprite("restartGameSprite"));
        boolean left = play.sprite("woodSprite1", 5).isVisible();
        play.chop(left);
        play.chop(left);
        assertTrue(man.isVisible());
        play.chop(left);
        assertTrue("the branch came down on his side", grave.isVisible());
        assertFalse(man.isVisible());
    }

    @Test
    public void gameOverShowsTheScoreAndStoresOnlyANewBest() {
        // A first score of 3 beats the empty store, so it is shown as best, saved and marked with
        // the badge, which then shrinks below 140.
        dieAndWaitForGameOver();
        assertEquals("3", play.text("scoreText"));
        assertEquals("3", play.text("bestScoreText"));
        assertEquals("3", preferences().getString("highscore", null));
        AnimatedSprite badge = play.sprite("newRecordSprite");
        assertTrue(badge.isVisible());
        play.until(() -> badge.getWidth() < 140);

        // A stored best of 50 is above the new 3, so it is shown and kept unchanged and the badge
        // stays hidden.
        preferences().edit().putString("highscore", "50").commit();
        play.tap(play.sprite("restartGameSprite"));
        dieAndWaitForGameOver();
        assertEquals("3", play.text("scoreText"));
        assertEquals("50", play.text("bestScoreText"));
        assertEquals("50", preferences().getString("highscore", null));
        assertFalse(badge.isVisible());
    }

    @Test
    public void restartDealsANewRoundAndHomeOrBackShowTheMenuWithTheBest() {
        // Restart clears the round: man back, grave hidden, score 0 and the tap hint showing
        // again.
        dieAndWaitForGameOver();
        play.tap(play.sprite("restartGameSprite"));
        assertFalse(gameOver.isVisible());
        assertTrue(man.isVisible());
        assertFalse(grave.isVisible());
        assertEquals("0", play.text("hitsText"));
        assertTrue(play.sprite("leftTapSprite").isVisible());

        dieAndWaitForGameOver();
        play.tap(play.sprite("homeSprite"));
        assertTrue(play.showing("menuScene"));
        assertEquals("3", play.text("menuBestScore"));

        // The menu's best comes from the stored 7, since this round's 3 is lower and is not saved.
        preferences().edit().putString("highscore", "7").commit();
        play.tap(play.sprite("newgameSprite"));
        dieAndWaitForGameOver();
        play.back();
        assertTrue(play.showing("menuScene"));
        assertEquals("7", play.text("menuBestScore"));
    }

    @Test
    public void pauseByButtonBackOrLifecycleStopsPlayUntilResumed() {
        AnimatedSprite resume = play.sprite("resumeSprite");
        play.chop(LEFT);
        // A bare tap, without chop's wait, so the pause falls mid-slide; the score text only
        // reaches 2 once the slide ends after resume.
        play.tap(400, 600);
        play.tap(play.sprite("pauseSprite"));
        assertTrue(pauseOverlay.isVisible());
        assertTrue(resume.isVisible());
        // After a short settle, bar width and the count field must not change over 100 ms while
        // paused.
        play.letTimePass(20);
        float width = bar.getWidth();
        int slide = play.get("count");
        play.letTimePass(100);
        assertEquals(width, bar.getWidth(), 0);
        assertEquals(slide, (int) play.get("count"));
        assertFalse(music.isPlaying());
        play.tap(resume);
        assertFalse(pauseOverlay.isVisible());
        assertTrue(music.isPlaying());
        play.until(() -> bar.getWidth() < width);
        play.until(() -> play.text("hitsText").equals("2"));

        // Back toggles the pause overlay on and off.
        play.back();
        assertTrue(pauseOverlay.isVisible());
        play.back();
        assertFalse(pauseOverlay.isVisible());
        // Other keys, such as volume, go on to the system.
        assertFalse(play.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // A lifecycle pause also shows the overlay and stops the music; a lifecycle resume leaves
        // both as they are until the resume button is tapped.
        play.controller.pause();
        assertTrue(pauseOverlay.isVisible());
        assertFalse(music.isPlaying());
        play.controller.resume();
        play.idle(100);
        assertTrue(pauseOverlay.isVisible());
        assertFalse(music.isPlaying());
        play.tap(resume);
        assertFalse(pauseOverlay.isVisible());
        // Chops on the side without segment 5's branch, so the man survives.
        play.chop(!play.sprite("woodSprite1", 5).isVisible());
        assertTrue(man.isVisible());
    }

    @Test
    public void pauseOverlayRestartsOrGoesHome() {
        play.chop(LEFT);
        play.tap(400, 600);
        play.tap(play.sprite("pauseSprite"));
        // Restart from the pause overlay hides the overlay and starts a new round at 0 hits.
        play.tap(play.sprite("restartGameSprite"));
        assertFalse(pauseOverlay.isVisible());
        assertEquals(0, play.hits());
        assertTrue(play.sprite("leftTapSprite").isVisible());
        // A slide cut short by the restart leaves chopping armed.
        play.chop(LEFT);

        play.tap(play.sprite("pauseSprite"));
        play.tap(play.sprite("homeSprite"));
        assertTrue(play.showing("menuScene"));
    }

    @Test
    public void inGameSoundButtonTogglesMusicUnlessPaused() {
        // While paused the sound button is ignored and keeps tile 0.
        AnimatedSprite sound = play.sprite("soundSprite");
        play.assertSoundToggles(sound);

        play.tap(play.sprite("pauseSprite"));
        play.tap(sound);
        assertEquals(0, sound.getCurrentTileIndex());
    }

    @Test
    public void everySecondOnlinePauseOrGameOverShowsAnInterstitial() {
        // The first pause shows no ad; the game over after it is the second and shows one.
        play.tap(play.sprite("pauseSprite"));
        assertEquals(0, Play.adsShown());
        play.tap(play.sprite("resumeSprite"));
        dieAndWaitForGameOver();
        assertEquals(1, Play.adsShown());

        // Offline, pauses show no ad and do not advance adCount, which stays 0 after the ad just
        // shown.
        play.offline();
        play.tap(play.sprite("restartGameSprite"));
        for (int i = 0; i < 2; i++) {
            play.tap(play.sprite("pauseSprite"));
            play.tap(play.sprite("resumeSprite"));
        }
        assertEquals(1, Play.adsShown());
        assertEquals(0, (int) play.get("adCount"));
    }
}
