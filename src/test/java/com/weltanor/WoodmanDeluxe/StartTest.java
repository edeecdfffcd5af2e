/*
 * Checks launch timing with engine time alone: the logo stays until about 5 s, the splash until
 * about 7 s, then the menu appears with the music playing and a best score of 0, since nothing has
 * been stored.
 */
package com.weltanor.WoodmanDeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host: Robolectric launches MainActivity through its real lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchShowsLogoThenSplashThenMenuWithMusicAndBestScore() {
        Play play = new Play();
        assertTrue(play.showing("logoScene"));
        // Each switch is checked 100 ms either side: 4.9 and 5.1 s, then 7.0 and 7.2 s.
        play.idle(4900);
        assertTrue(play.showing("logoScene"));
        play.idle(200);
        assertTrue(play.showing("splashScene"));
        play.idle(1900);
        assertTrue(play.showing("splashScene"));
        play.idle(200);
        assertTrue(play.showing("menuScene"));
        assertTrue(play.<Music>get("bgmusic").isPlaying());
        assertEquals("0", play.text("menuBestScore"));
    }
}
