package com.garderen.as.client.common;

/**
 * The square sizes thumbnails are rendered at. {@link #getSize()} is the edge length in pixels;
 * {@link #getUriString()} is the name of the size in a thumbnail uri.
 */
public enum ThumbnailSize {
    TINY(16), XSMALL(32), SMALL(48), MEDIUM(64), LARGE(96), XLARGE(128);

    private final int size;

    private ThumbnailSize(int size) {
        this.size = size;
    }

    /**
     * Width and height of the thumbnail in pixels.
     */
    public int getSize() {
        return size;
    }

    public String getUriString() {
        return name().toLowerCase();
    }

    /**
     * The size named by a uri string, or null if none is.
     */
    public static ThumbnailSize fromUriString(String uriString) {
        for (ThumbnailSize s : values()) {
            if (s.getUriString().equals(uriString)) {
                return s;
            }
        }
        return null;
    }
}
