// Stand-in for AndEngine's ChangeableText: keeps its text; nothing is drawn.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Entity {
    private volatile String mText;

    public ChangeableText(float x, float y, Font font, String text, int maxLength) {
        super(x, y);
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
