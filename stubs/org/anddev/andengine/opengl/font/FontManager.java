// Stand-in for AndEngine's FontManager: holds the loaded fonts.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FontManager {
    private final List<Font> mFonts = new ArrayList<Font>();

    public void loadFonts(Font... fonts) {
        mFonts.addAll(Arrays.asList(fonts));
    }
}
