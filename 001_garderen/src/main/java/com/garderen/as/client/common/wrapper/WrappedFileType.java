package com.garderen.as.client.common.wrapper;

/**
 * The kind of file wrapped for an object: its media file, its thumbnail, or its downloadable
 * file.
 */
public enum WrappedFileType {
    MEDIA, THUMBNAIL, DOWNLOADABLE;

    public boolean isMedia() {
        return this == MEDIA;
    }

    public boolean isThumbnail() {
        return this == THUMBNAIL;
    }

    public boolean isDownloadable() {
        return this == DOWNLOADABLE;
    }
}
