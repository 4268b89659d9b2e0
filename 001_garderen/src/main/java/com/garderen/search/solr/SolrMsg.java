/*
 * Message catalog for the Solr search code, built the same way as the search catalog but
 * registered under SearchPackageIds.SOLR. One shared instance, created when the class loads, turns
 * an id and up to three arguments into a MsgObject through the inherited getMO. Callers pick an id
 * constant and an overload by argument count, and the loader variants only change which class
 * loader is used for the lookup.
 */
package com.garderen.search.solr;

import com.garderen.search.SearchPackageIds;
import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Provides access to the localized message subsystem specifically for the
 * packages in the com.garderen.search.solr package.
 * 
 * 
 */
public final class SolrMsg extends MsgCat
{
    private final static String BUNDLE = "com.garderen.search.solr.SolrMsg";
    /**
     * The package id distinguishes this catalog from SearchMsg, which passes the same literal
     * category id 34 but SearchPackageIds.SEARCH.
     */
    private final static int PACKAGE_ID = SearchPackageIds.SOLR;

    /**
     * Ids run from "1" to "11" and are passed unchanged as the id argument of getMO.
     */
    public final static String SOLR_API_ERROR = "1";
    public final static String SOLR_API_INVALID = "2";
    public final static String SOLR_CORE_VALIDATION = "3";
    public final static String ERR_FINDING_LOCALE = "4";
    public final static String ERR_FINDING_CORE = "5";
    public final static String ERR_EXECUTING_SEARCH = "6";
    public final static String ERR_WHILE_PURGING = "7";
    public final static String ERR_GETTING_CONNECTION = "8";
    public final static String ERR_INVALID_INDEX_SUGGEST_CORE = "9";
    public final static String ERR_INVALID_QUERY_SUGGEST_CORE = "10";

    public final static String SERVICE_UNAVAILABLE = "11";

    /**
     * Created during class initialization, so every static getMsgObject call shares this one
     * instance.
     */
    private static SolrMsg mInst = new SolrMsg(34, BUNDLE, PACKAGE_ID);

    private SolrMsg(int categoryID, String bundleName, int packageID)
    {
        super(categoryID, bundleName, packageID);
    }

    public static MsgObject getMsgObject(String id, Object objs[])
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), id, objs);
    }

    /**
     * No arguments are passed as null, not as an empty array.
     */
    public static MsgObject getMsgObject(String id)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
    }

    /**
     * A single argument, even null, is wrapped in a one-element array.
     */
    public static MsgObject getMsgObject(String id, Object obj)
    {
        Object[] objs = { obj };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, objs);
    }

    public static MsgObject getMsgObject(String id, Object obj1, Object obj2)
    {
        Object[] objs = { obj1, obj2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, objs);
    }

    public static MsgObject getMsgObject(String id, Object obj1, Object obj2,
            Object obj3)
    {
        Object[] objs = { obj1, obj2, obj3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, objs);
    }

    /**
     * The loader-less overloads use the class loader of SolrMsg, whereas these forward the
     * caller's loader unchanged.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id,
            Object objs[])
    {
        return mInst.getMO(loader, id, objs);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id)
    {
        return mInst.getMO(loader, id, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id,
            Object obj)
    {
        Object[] objs = { obj };
        return mInst.getMO(loader, id, objs);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id,
            Object obj1, Object obj2)
    {
        Object[] objs = { obj1, obj2 };
        return mInst.getMO(loader, id, objs);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id,
            Object obj1, Object obj2, Object obj3)
    {
        Object[] objs = { obj1, obj2, obj3 };
        return mInst.getMO(loader, id, objs);
    }

}
