package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.AsObjectType;

/**
 * The kinds of objects that have a default thumbnail of their own. Each names the placement path
 * of its default thumbnail file ({@link ThumbnailResolver}). Static files and content instances
 * are file containers: their thumbnail may come from a file of the instance or of its type.
 */
public enum ThumbnailClass {
    SYSTEM("/VgnExtConsole/Thumbnails/generic_thumbnail_128.png", false),
    STATICFILE("/VgnExtConsole/Thumbnails/static_file_128.png", true),
    CONTENTINSTANCE("/VgnExtConsole/Thumbnails/content_item_128.png", true),
    PROJECT("/VgnExtConsole/Thumbnails/project_128.png", false),
    CATEGORY("/VgnExtConsole/Thumbnails/category_128.png", false);

    private final String defaultFile;
    private final boolean fileContainer;

    private ThumbnailClass(String defaultFile, boolean fileContainer) {
        this.defaultFile = defaultFile;
        this.fileContainer = fileContainer;
    }

    /**
     * Placement path of the default thumbnail of this class.
     */
    public String getDefaultFile() {
        return defaultFile;
    }

    public boolean isStaticFile() {
        return this == STATICFILE;
    }

    public boolean isFileContainer() {
        return fileContainer;
    }

    /**
     * The class of an object type; types without a thumbnail class of their own (and null) give
     * SYSTEM.
     */
    public static ThumbnailClass getInstance(AsObjectType type) {
        if (type == null) {
            return SYSTEM;
        }
        if (type.isStaticFile()) {
            return STATICFILE;
        }
        if (type.isContentInstance()) {
            return CONTENTINSTANCE;
        }
        if (type.isProject()) {
            return PROJECT;
        }
        if (type.isCategory()) {
            return CATEGORY;
        }
        return SYSTEM;
    }

    /**
     * The class of a javabean class: the first of the class and its superclasses that is a known
     * object type decides, so generated subclasses of ContentInstance are content instances.
     */
    public static ThumbnailClass getThumbnailClass(Class<?> beanClass) {
        for (Class<?> c = beanClass; c != null; c = c.getSuperclass()) {
            AsObjectType type = AsObjectType.getInstance(c);
            if (!type.isUndefined()) {
                return getInstance(type);
            }
        }
        return SYSTEM;
    }
}
