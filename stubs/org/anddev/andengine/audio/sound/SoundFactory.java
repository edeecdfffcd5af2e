// Stand-in for AndEngine's SoundFactory: opens the asset under the base path, no decoding.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String assetBasePath) {
        sAssetBasePath = assetBasePath;
    }

    public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath) throws IOException {
        context.getAssets().open(sAssetBasePath + assetPath).close();
        return new Sound();
    }
}
