// Stand-in for AndEngine's TextureManager: holds the loaded textures.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextureManager {
    private final List<Texture> mTextures = new ArrayList<Texture>();

    /**
     * Repeats are added again; AndEngine skips managed textures.
     */
    public void loadTexture(Texture texture) {
        mTextures.add(texture);
    }

    public void loadTextures(Texture... textures) {
        mTextures.addAll(Arrays.asList(textures));
    }
}
