// Stand-in for AndEngine's TiledTextureRegion: an image's size and its grid of tiles.
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion {
    private final int mWidth;
    private final int mHeight;
    private final int mTileColumns;
    private final int mTileRows;
    private volatile boolean mFlippedHorizontal;

    public TiledTextureRegion(int width, int height, int tileColumns, int tileRows) {
        mWidth = width;
        mHeight = height;
        mTileColumns = tileColumns;
        mTileRows = tileRows;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getTileWidth() {
        return mWidth / mTileColumns;
    }

    public int getTileHeight() {
        return mHeight / mTileRows;
    }

    public void setFlippedHorizontal(boolean flippedHorizontal) {
        mFlippedHorizontal = flippedHorizontal;
    }

    @Override
    public TiledTextureRegion clone() {
        TiledTextureRegion clone = new TiledTextureRegion(mWidth, mHeight, mTileColumns, mTileRows);
        clone.setFlippedHorizontal(mFlippedHorizontal);
        return clone;
    }
}
