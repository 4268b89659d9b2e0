package com.garderen.as.server.pluggable.service.contentserver;

/**
 * This interface provides constants for the URL strings 
 *
 *         <P/>
 */
public interface CSURLConstants {

    /**
     * URL string parameter for the authentication call
     */
    public static final String AUTH_URL = "auth";

    /**
     * Root Nodes URL appender for the search request
     *
     */
    public static final String ROOT_NODES = "2000/nodes";

    /**
     * Folder URL appender under root node
     *
     */
    public static final String NODES = "/nodes";

     /**
     * Categories URL appender
     *
     */
     public static final String CATEGORIES = "/categories";

    /**
     * Constructed Root Node URL for CS rest
     *
     */
    public static final String ROOT_NODES_URL = "/nodes/" + ROOT_NODES ;

    /**
     * Thumbnail URL appender for the search request
     *
     */
    public static final String MEDIUM_THUMBNAILS = "thumbnails/medium/content";

    /**
     * Content URL appender for the search request
     * 
     */
    public static final String CONTENT = "content";
    
    /**
     * Actions URL appender for the search request
     * 
     */
    public static final String ACTIONS = "actions";

    /**
     * Signature URL appender for the download URL request
     * 
     */
    public static final String ACTION_DOWNLOAD_SIGNATURE = "Download";

    /**
     * Asset latestversion formimetype url part
     */
    public static final String ASSET_LATESTVERSION_FORMIMETYPE = "/versions/latest";

    /**
     * Search text URL appender for the search request
     *
     */
    public static final String SEARCH_TEXT_URL = "/search";

    /**
     * Members url part
     */
    public static final String MEMBERS="members";

    /**
     * Current logged in WEM user url part
     */
    public static final String WEM_CURRENT_LOGGED_IN_USER = "wemcurrentloggedinuser";

}
