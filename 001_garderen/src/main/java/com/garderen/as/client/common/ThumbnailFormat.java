package com.garderen.as.client.common;

/**
 * The image formats thumbnails are rendered in. {@link #getUriString()} is both the file
 * extension in a thumbnail uri and the image writer's format name.
 */
public enum ThumbnailFormat {
    PNG("png"), JPG("jpg");

    /** The format of the default thumbnail images. */
    public static final ThumbnailFormat DEFAULT = PNG;

    private final String uriString;

    private ThumbnailFormat(String uriString) {
        this.uriString = uriString;
    }

    public String getUriString() {
        return uriString;
    }

    /**
     * The format named by a uri string (file extension), or null if none is.
     */
    public static ThumbnailFormat fromUriString(String uriString) {
        for (ThumbnailFormat f : values()) {
            if (f.getUriString().equals(uriString)) {
                return f;
            }
        }
        return null;
    }
}
