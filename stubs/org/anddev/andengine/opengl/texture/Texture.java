// Stand-in for AndEngine's Texture: holds its size and options; no GL texture is made.
package org.anddev.andengine.opengl.texture;

public class Texture {
    private final int mWidth;
    private final int mHeight;
    private final TextureOptions mTextureOptions;

    public Texture(int width, int height, TextureOptions textureOptions) {
        mWidth = width;
        mHeight = height;
        mTextureOptions = textureOptions;
    }
}
