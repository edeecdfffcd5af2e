/*
 * Checks the main menu reached after the logo and splash: the spinning settings button and its
 * submenu, the sound toggle, the help and about scenes and what Back restores, the store links
 * online and offline, and exiting with two presses of Back. Taps go through Play onto the engine
 * view; store links are read from the intents Robolectric records, and messages from its latest
 * toast.
 */
package com.weltanor.WoodmanDeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * atMenu waits 7100 ms of engine time, past the switch from splash to menu.
     */
    private final Play play = Play.atMenu();
    private final AnimatedSprite settings = play.sprite("settingsSprite");
    private final AnimatedSprite help = play.sprite("helpSprite");
    private final Music music = play.get("bgmusic");

    /**
     * The submenu spins open on timer threads, so this waits in real time until help shows.
     */
    private void openSubmenu() {
        play.tap(settings);
        play.until(help::isVisible);
    }

    @Test
    public void settingsSpinsOpenAndClosedIgnoringTapsDuringASpin() {
        // The second tap falls during the opening spin and is ignored: the submenu still ends open
        // at a rotation of 360.
        play.tap(settings);
        play.until(() -> settings.getRotation() > 0);
        play.tap(settings);
        play.until(help::isVisible);
        play.letTimePass(100);
        assertEquals(360f, settings.getRotation(), 0);
        assertTrue(play.sprite("settingsOnSprite").isVisible());
        assertTrue(play.sprite("soundMenuSprite").isVisible());

        // Closing spins back to 0 and hides the submenu's buttons again.
        play.tap(settings);
        play.until(() -> !help.isVisible());
        assertEquals(0f, settings.getRotation(), 0);
        assertFalse(play.sprite("settingsOnSprite").isVisible());
        assertFalse(play.sprite("soundMenuSprite").isVisible());
    }

    @Test
    public void menuSoundButtonTogglesTheMusic() {
        openSubmenu();
        play.assertSoundToggles(play.sprite("soundMenuSprite"));
    }

    @Test
    public void helpPausesTheMusicAndBackReturnsWithTheSubmenuOpen() {
        // Before the submenu opens, help is hidden and a tap on its place leaves the menu showing.
        play.tap(help);
        assertTrue("hidden help button", play.showing("menuScene"));
        openSubmenu();
        play.tap(help);
        assertTrue(play.showing("helpScene"));
        assertFalse(music.isPlaying());

        // Back from help restarts the music and returns with the submenu still open, and it can
        // still be closed from there.
        play.back();
        assertTrue(play.showing("menuScene"));
        assertTrue(music.isPlaying());
        assertTrue(help.isVisible());
        assertTrue(play.sprite("soundMenuSprite").isVisible());
        assertEquals(360f, settings.getRotation(), 0);
        play.tap(settings);
        play.until(() -> !help.isVisible());
    }

    @Test
    public void aboutAndBackReturnsWithTheSubmenuClosed() {
        openSubmenu();
        play.tap(play.sprite("aboutSprite"));
        assertTrue(play.showing("aboutScene"));

        // Back from about returns with the submenu closed and the settings button at rotation 0.
        play.back();
        assertTrue(play.showing("menuScene"));
        assertFalse(help.isVisible());
        assertFalse(play.sprite("settingsOnSprite").isVisible());
        assertEquals(0f, settings.getRotation(), 0);
    }

    @Test
    public void rateUsOpensTheAppsStorePageOnlineAndToastsOffline() {
        // Online, the tap starts a view intent for the app's store page.
        play.tap(play.sprite("rateUsSprite"));
        Intent intent = shadowOf(play.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.weltanor.WoodmanDeluxe", intent.getDataString());

        // Offline, no activity is started and a toast tells the user to check the connection.
        play.offline();
        play.tap(play.sprite("rateUsSprite"));
        assertNull(shadowOf(play.activity).getNextStartedActivity());
        assertEquals("No internet connection.. please check", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreGamesTouchedAtItsOffScreenPlaceOpensTheStoreSearch() {
        AnimatedSprite moreGames = play.sprite("moreGamesSprite");
        // The button lies at x = -710, outside the 480-wide camera, yet a tap at its centre still
        // reaches it.
        assertEquals(-710f, moreGames.getX(), 0);
        play.tap(moreGames);
        Intent intent = shadowOf(play.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/search?"));

        play.offline();
        play.tap(moreGames);
        assertNull(shadowOf(play.activity).getNextStartedActivity());
        assertEquals("No internet connection.. please check", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceOnTheMenuShowsAnAdAndExits() {
        // The first Back only toasts a prompt to press again.
        play.back();
        assertEquals("Press back again to exit game ", ShadowToast.getTextOfLatestToast());
        // Going to about and back resets the count, so the next Back is a first press again and
        // the app keeps running.
        play.tap(play.sprite("aboutSprite"));
        play.back();
        play.back();
        assertFalse("a return from about starts the count again", play.activity.isFinishing());
        assertEquals(0, Play.adsShown());

        // The second Back in a row shows an ad and finishes the activity.
        play.back();
        assertEquals(1, Play.adsShown());
        assertTrue(play.activity.isFinishing());
    }
}
