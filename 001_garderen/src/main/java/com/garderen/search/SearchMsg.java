/*
 * Message catalog for the search package. A single instance is built once when the class loads,
 * and it turns a message id plus up to three arguments into a MsgObject through the inherited
 * getMO. The overloads differ only in how they pack the arguments and which class loader they
 * pass.
 */
package com.garderen.search;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 *  Message Catalog for package 0
 */
public final class SearchMsg extends MsgCat
{

    private final static String BUNDLE = "com.garderen.search.SearchMsg";
    private final static int PACKAGE_ID = SearchPackageIds.SEARCH;

    /**
     * Message ids are strings handed unchanged to getMO. AbstractSearchClient.notNull uses
     * NULL_OBJECT, with the missing property name as its single argument.
     */
    public final static String EXCEPTION = "1";
    public final static String NULL_OBJECT = "2";
    public final static String INVALID_OBJECT = "3";
    public final static String METHOD_FAILED = "4";

    private static SearchMsg mInst = new SearchMsg(34, BUNDLE, PACKAGE_ID);

    private SearchMsg(int categoryID, String bundleName, int packageID)
    {
        super(categoryID, bundleName, packageID);
    }

    /**
     * Overloads without a ClassLoader pass the loader that loaded SearchMsg itself, so lookups
     * resolve through it.
     */
    public static MsgObject getMsgObject( String id, Object objs[] ) 
    { 
        return mInst.getMO(mInst.getClass().getClassLoader(), id, objs ); 
    }
    /**
     * Passes null rather than an empty array when there are no arguments.
     */
    public static MsgObject getMsgObject( String id ) 
    { 
        return mInst.getMO(mInst.getClass().getClassLoader(), id, null ); 
    }
    public static MsgObject getMsgObject( String id, Object obj ) 
    { 
        Object[] objs = {obj}; 
        return mInst.getMO(mInst.getClass().getClassLoader(), id, objs ); 
    }
    public static MsgObject getMsgObject( String id, Object obj1, Object obj2 )
    { 
        Object[] objs = {obj1, obj2}; 
        return mInst.getMO(mInst.getClass().getClassLoader(), id, objs );
    }
    public static MsgObject getMsgObject( String id, Object obj1, Object obj2, Object obj3 )
    { 
        Object[] objs = {obj1, obj2, obj3}; 
        return mInst.getMO(mInst.getClass().getClassLoader(), id, objs ); 
    }

    /**
     * These overloads let the caller choose the class loader used for the lookup; otherwise they
     * pack arguments the same way as those above.
     */
    public static MsgObject getMsgObject( ClassLoader loader, String id, Object objs[] ) 
    { 
        return mInst.getMO(loader, id, objs ); 
    }
    public static MsgObject getMsgObject( ClassLoader loader, String id ) 
    { 
        return mInst.getMO(loader, id, null ); 
    }
    public static MsgObject getMsgObject( ClassLoader loader, String id, Object obj ) 
    { 
        Object[] objs = {obj}; 
        return mInst.getMO(loader, id, objs ); 
    }
    public static MsgObject getMsgObject( ClassLoader loader, String id, Object obj1, Object obj2 )
    { 
        Object[] objs = {obj1, obj2}; 
        return mInst.getMO(loader, id, objs );
    }
    public static MsgObject getMsgObject( ClassLoader loader, String id, Object obj1, Object obj2, Object obj3 )
    { 
        Object[] objs = {obj1, obj2, obj3}; 
        return mInst.getMO(loader, id, objs ); 
    }

}
