// Stand-in for AndEngine's TextureOptions: a named choice of texture filtering.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
