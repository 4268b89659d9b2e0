package com.garderen.as.server.pluggable.service.content;

import java.io.InputStream;

/**
 * Optional interface for {@link Viewable}s.
 * <p>Applications implementing this interface allow WCM to render a preview of the actual {@link Viewable} content.</p>
 */
public interface Previewable {
    /** The partial web context relative to the app server's context for this loader. */
    public static final String PREVIEW_WEB_CONTEXT = "/file_source/externalprovider";

    /** The item id query parameter required to be passed to lookup the {@link Viewable} for a preview. */
    public static final String QUERY_PARAM_ITEM_ID = "itemId";
    
	/**
     * Accessor to the requested content type.
     * 
     * @return the content type to provide the preview content as.
     */
    String getContentType();
    
	/**
     * WCM will obtain an input stream by calling this method (when preview is configured) to attempt to read a preview of the {@link Viewable} content.
     * <p>Note that it is up to the application developer to implement this method. Some data processing may be required for filtering: conversions etc.</p>
     * <p>This method <b>must</b> always return a fresh stream instance. If, for any reason an error occurs then the implementation
     * should return an empty input stream (avoid returning a null value as this could lead to NPEs in WCM).</p>
     * 
     * @return a new input stream to the content.
     */
    InputStream getPreviewInputStream();
}
