package com.garderen.as.server.pluggable.search.solr;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * A data object which represents the Solr message catalog.
 */
public final class SolrMsg extends MsgCat {

    /**
     * The bundle name and package id select the catalog, and the keys below are message numbers
     * within it. Package 177 here and 179 in SolrDiagnosticMsg keep the two catalogs apart under
     * the same product id.
     */
    private static final String BUNDLE = "com.garderen.as.server.pluggable.search.solr.SolrMsg";
    private static final int PACKAGE_ID = 177;
    /**
     * Error calling the solr API
     */
    public static final String SOLR_API_ERROR = "1";
    /**
     * Invalid Solr API
     */
    public static final String SOLR_API_INVALID = "2";
    /**
     * Validation of the solr-core.xml file failed.
     */
    public static final String SOLR_CORE_VALIDATION = "3";
    /**
     * The finder encountered an error finding a locale using the
     * corresponding locale string.
     */
    public static final String ERR_FINDING_LOCALE = "4";
    /**
     * The finder encountered an error finding a core using the language (locale).
     */
    public static final String ERR_FINDING_CORE = "5";
    /**
     * The search encountered an error executing the search against the
     * Solr API.
     */
    public static final String ERR_EXECUTING_SEARCH = "6";
    /**
     * The search encountered an error while purging the specified id.
     */
    public static final String ERR_WHILE_PURGING = "7";
     /**
      * Error getting connection to SolrClient.
      */
     public static final String ERR_GETTING_CONNECTION = "8";
     /**
      * Executing a Solr search, while evaluating a Query.
      */
     public static final String ERR_EVALUATING_QUERY = "9";
     /**
      * Query Response from SolrClient.query() is null.
      */
     public static final String ERR_QUERY_RESPONSE_NULL = "10";
     /**
      * Errors thrown when a search filter set is not allowed.
      */
     public static final String ERR_SEARCH_FILTER_SET_NOT_ALLOWED = "11";

    //     Singleton Instantiation

    private static SolrMsg mInst;

    static {
        // Created once at class load; every static getter below goes through this single instance.
        mInst = new SolrMsg(26, BUNDLE, PACKAGE_ID);
    }

    /**
     * Private so that mInst stays the only instance.
     */
    private SolrMsg(int productId, String bundleName, int packageId) {

        super(productId, bundleName, packageId);
    }
    //     Fetching methods

    /**
     * Get a message object for the argument provided.
     *
     * @param key the body message number of the message
     * @return <code>MsgObject</code> the message object
     */
    public static com.garderen.util.MsgObject getMsgObject (String key,
                                                            Object[] args) {

        // The args are substituted positionally into the message text for the given key.
        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Get a message object for the argument provided.
     *
     * @param key the body message number
     * @return <code>MsgObject</code> the message object
     */
    public static com.garderen.util.MsgObject getMsgObject (String key) {

        // Passes no arguments, for messages that have no placeholders.
        return mInst.getMO (mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Get a message object for the arguments provided.
     *
     * @param key the body message number
     * @return <code>MsgObject</code> the message object
     */
    public static com.garderen.util.MsgObject getMsgObject (String key,
                                                            Object arg) {

        // Wraps the single argument so getMO always receives an array. SolrCore calls this form
        // with ERR_FINDING_LOCALE and the locale string.
        Object[] args = { arg };

        // Finds the bundle through the class loader that loaded this catalog.
        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Get a message object for the arguments provided.
     *
     * @param key the body message number
     * @return <code>MsgObject</code> the message object
     */
    public static com.garderen.util.MsgObject getMsgObject (String key,
                                                            Object arg1,
                                                            Object arg2) {

        // Argument order sets the placeholder order in the message.
        Object[] args = { arg1, arg2 };

        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Get a message object for the arguments provided.
     *
     * @param key the body message number
     * @return <code>MsgObject</code> the message object
     */
    public static com.garderen.util.MsgObject getMsgObject (String key,
                                                            Object arg1,
                                                            Object arg2,
                                                            Object arg3) {

        Object[] args = { arg1, arg2, arg3 };

        return mInst.getMO (mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Get a message object for the argument provided.
     *
     * @param key the body message number of the message
     * @param loader the classloader to use
     * @return <code>MsgObject</code> the message object
     */
    public static com.garderen.util.MsgObject getMsgObject (ClassLoader loader,
                                                            String key,
                                                            Object[] args) {

        // The caller's loader finds the bundle instead of this class's own loader. This matters
        // when the bundle is visible only to another loader.
        return mInst.getMO (loader, key, args);
    }

    /**
     * Get a message object for the argument provided.
     *
     * @param key the body message number
     * @param loader the classloader to use
     * @return <code>MsgObject</code> the message object
     */
    public static com.garderen.util.MsgObject getMsgObject (ClassLoader loader,
                                                            String key) {

        // Same as the single-key form, but the bundle is found through the given loader.
        return mInst.getMO (loader, key, null);
    }

    /**
     * Get a message object for the arguments provided.
     *
     * @param key the body message number
     * @param loader the classloader to use
     * @return <code>MsgObject</code> the message object
     */
    public static com.garderen.util.MsgObject getMsgObject (ClassLoader loader,
                                                            String key,
                                                            Object arg) {

        // Same wrapping as the loader-less single-argument form.
        Object[] args = { arg };

        return mInst.getMO (loader, key, args);
    }

    /**
     * Get a message object for the arguments provided.
     *
     * @param key the body message number
     * @param loader the classloader to use
     * @return <code>MsgObject</code> the message object
     */
    public static com.garderen.util.MsgObject getMsgObject (ClassLoader loader,
                                                            String key,
                                                            Object arg1,
                                                            Object arg2) {

        Object[] args = { arg1, arg2 };

        return mInst.getMO (loader, key, args);
    }

    /**
     * Get a message object for the arguments provided.
     *
     * @param key the body message number
     * @param loader the classloader to use
     * @return <code>MsgObject</code> the message object
     */
    public static com.garderen.util.MsgObject getMsgObject (ClassLoader loader,
                                                            String key,
                                                            Object arg1,
                                                            Object arg2,
                                                            Object arg3) {

        Object[] args = { arg1, arg2, arg3 };

        return mInst.getMO (loader, key, args);
    }

}
