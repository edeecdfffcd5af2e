// Stand-in for AndEngine's TextureRegionFactory: reads an image asset's size under the base path;
// no pixels are loaded.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String assetBasePath) {
        sAssetBasePath = assetBasePath;
    }

    public static TiledTextureRegion createTiledFromAsset(Texture texture, Context context, String assetPath,
                                                          int texturePositionX, int texturePositionY,
                                                          int tileColumns, int tileRows) {
        // Only the image bounds are read, and the texture position is ignored, unlike AndEngine,
        // which places the asset into the texture.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(sAssetBasePath + assetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading " + sAssetBasePath + assetPath, e);
        }
        return new TiledTextureRegion(options.outWidth, options.outHeight, tileColumns, tileRows);
    }
}
