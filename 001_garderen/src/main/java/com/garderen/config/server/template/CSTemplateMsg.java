package com.garderen.config.server.template;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for localizable runtime exception messages.
 *
 */
public final class CSTemplateMsg extends MsgCat
{
    /**
     * Base name of the resource bundle holding the message texts; it equals this class's own
     * qualified name.
     */
    private static final String BUNDLE         = "com.garderen.config.server.template.CSTemplateMsg";
    private static final int    PACKAGE_ID     = 9;

    /**
     * Message ids are strings. CfgTemplateMgr uses this one when a template resource cannot be
     * opened, passing the resource name as the only argument.
     */
    public static final String TEMPLATE_NOT_FOUND = "1";

    /**
     * The single instance is created when the class loads. The private constructor keeps callers
     * to the static getMsgObject methods.
     */
    private static CSTemplateMsg mInst = new CSTemplateMsg(8, BUNDLE, PACKAGE_ID);


    private CSTemplateMsg(int productId, String bundle, int packageId)
    {
	super(productId, bundle, packageId);
    }

    /**
     * Retrieve the english version of the MsgObject for the given message id
     * and message arguments.
     *
     * @param id       the message code
     * @param msgargs the arguments to replace the placeholders in the message string
     * @return a MsgObject representation of the corresponding message in english
     */
    public static MsgObject getMsgObject(String id, Object[] msgargs)
    {
	// Looks messages up through the loader that loaded this class. Bundles visible only to another
	// loader need the overloads that take a loader.
	return mInst.getMO(mInst.getClass().getClassLoader(), id, msgargs);
    }
    
    /**
     * Retrieve the english version of the MsgObject for the given message id
     * and message arguments.
     *
     * @param id       the message code
     * @return a MsgObject representation of the corresponding message in english
     */
    public static MsgObject getMsgObject(String id)
    {
	// A null argument array is passed for messages without placeholders.
	return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
    }
    
    /**
     * Retrieve the english version of the MsgObject for the given message id
     * and message arguments.
     *
     * @param id       the message code
     * @return a MsgObject representation of the corresponding message in english
     */
    public static MsgObject getMsgObject(String id, Object arg0)
    {
	// Arguments are packed in call order, so arg0 becomes the first array element.
	Object[] args = {arg0};
	return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
    
    /**
     * Retrieve the english version of the MsgObject for the given message id
     * and message arguments.
     *
     * @param id       the message code
     * @return a MsgObject representation of the corresponding message in english
     */
    public static MsgObject getMsgObject(String id, Object arg0, Object arg1)
    {
	Object[] args = {arg0, arg1};
	return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
    
    /**
     * Retrieve the english version of the MsgObject for the given message id
     * and message arguments.
     *
     * @param id       the message code
     * @return a MsgObject representation of the corresponding message in english
     */
    public static MsgObject getMsgObject(String id, Object arg0, Object arg1, Object arg2)
    {
	Object[] args = {arg0, arg1, arg2};
	return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
    
    /**
     * Retrieve the corresponding to the locale of the current thread (if available) version
     * of the MsgObject for the given message id and message arguments.
     *
     * @param id       the message code
     * @param msgargs the arguments to replace the placeholders in the message string
     * @return a MsgObject representation of the corresponding message in english
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object[] msgargs)
    {
	// Uses the caller's loader instead of this class's, for bundles that only that loader can see.
	return mInst.getMO(loader, id, msgargs);
    }
    
    /**
     * Retrieve the corresponding to the locale of the current thread (if available) version
     * of the MsgObject for the given message id and message arguments.
     *
     * @param id       the message code
     * @return a MsgObject representation of the corresponding message in english
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id)
    {
	return mInst.getMO(loader, id, null);
    }
    
    /**
     * Retrieve the corresponding to the locale of the current thread (if available) version
     * of the MsgObject for the given message id and message arguments.
     *
     * @param id       the message code
     * @return a MsgObject representation of the corresponding message in english
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object arg0)
    {
	Object[] args = {arg0};
	return mInst.getMO(loader, id, args);
    }
    
    /**
     * Retrieve the corresponding to the locale of the current thread (if available) version
     * of the MsgObject for the given message id and message arguments.
     *
     * @param id       the message code
     * @return a MsgObject representation of the corresponding message in english
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object arg0, Object arg1)
    {
	Object[] args = {arg0, arg1};
	return mInst.getMO(loader, id, args);
    }

    /**
     * Retrieve the corresponding to the locale of the current thread (if available)
     * version of the MsgObject for the given message id and message arguments.
     *
     * @param id       the message code
     * @return a MsgObject representation of the corresponding message in english
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object arg0, Object arg1, Object arg2)
    {
	Object[] args = {arg0, arg1, arg2};
	return mInst.getMO(loader, id, args);
    }

}
