// Stand-in for AndEngine's Font: holds its texture, typeface, size and colour; nothing is drawn.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
    private final Texture mTexture;
    private final Typeface mTypeface;
    private final float mSize;
    private final boolean mAntiAlias;
    private final int mColor;

    public Font(Texture texture, Typeface typeface, float size, boolean antiAlias, int color) {
        mTexture = texture;
        mTypeface = typeface;
        mSize = size;
        mAntiAlias = antiAlias;
        mColor = color;
    }
}
