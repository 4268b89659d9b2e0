package com.garderen.as.server.logic.repository;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 *  Message catalog for com.garderen.as.server.logic.repository
 * <ul>
 * <li>#1 no objectIds and no objectNames were provided when getManagedObjectsAndStaticFiles
 * <li>#2 one or more capabilities passed to getManagedObjectsAndStaticFiles was invalid
 * <li>#3 a CMS object could not be found
 * <li>#4 the user requesting the operation is missing capabilities
 * <li>#5 the user groups invoking the delete operation are not authorized to access the objects to be deleted.
 * <li>#6 sort criterion: name
 * <li>#7 sort criterion: created
 * <li>#8 sort criterion: creator
 * <li>#9 sort criterion: modified
 * <li>#10 sort criterion: modifier
 * <li>#11 Remote exception
 * <li>#12 Remove exception
 * </ul>
 */
public final class ServerLogicRepositoryMsg extends MsgCat
{
	/**
	 * Resource bundle base name, equal to this class's fully qualified name.
	 */
	private static final String BUNDLE = "com.garderen.as.server.logic.repository.ServerLogicRepositoryMsg";
	private static final int PACKAGE_ID = 145;
	
/*
	#1 no objectIds and no objectNames were provided when getManagedObjectsAndStaticFiles
	#2 one or more capabilities passed to getManagedObjectsAndStaticFiles was invalid
	#3 a CMS object could not be found
	#4 the user requesting the operation is missing capabilities
	#5 the user groups invoking the delete operation are not authorized to access the objects to be deleted.
	#6 sort criterion: name
	#7 sort criterion: created
	#8 sort criterion: creator
	#9 sort criterion: modified
	#10 sort criterion: modifer
	#11 Remote exception
 	#12 Remove exception
	#13 Sublist size is greater than list size
	#14 invalid query size
	#15 get rsid for content type
	#16 adapt page
	#17 adapt
	#18 sort criterion: type
	#19 sort criterion: status
	#20 sort criterion: publish status
	#21 Invalid Parameter
	#22 sort criterion: publish date
 	#23 sort criterion: unpublish date
 */
	
	public static final String ERR_INVALID_PARAMETERS = "1";
	/**
	 * Message IDs are strings numbered as in the list above; each must stay unique and keep the
	 * number of the text it names.
	 */
	public static final String ERR_INVALID_CAPABILITIES = "2";
	/**
	 * ProjectRecursor raises this when a record ID resolves to no managed object.
	 */
	public static final String ERR_CMS_OBJECT_NOT_FOUND = "3"; 
	public static final String ERR_CAPABILITY_REQUIRED_CHECK = "4"; 
	public static final String ERR_DELETE_NOT_AUTHORIZED = "5"; 
	public static final String SORT_CRITERION_NAME = "6";
	public static final String SORT_CRITERION_CREATED = "7";
	public static final String SORT_CRITERION_CREATOR = "8";
	public static final String SORT_CRITERION_MODIFIED = "9";
	public static final String SORT_CRITERION_MODIFIER = "10";
	public static final String ERR_EJB_REMOTE_EXCEPTION = "11";
	public static final String ERR_EJB_REMOVE_EXCEPTION = "12";
	public static final String ERR_SUBLIST = "13";
	public static final String ERR_QUERY_SIZE = "14";
	public static final String ERR_GET_RSID_FOR_CT = "15";
	public static final String ERR_ADAPT_PAGE = "16";
	public static final String ERR_ADAPT = "17";
	public static final String SORT_CRITERION_TYPE = "18";
	public static final String SORT_CRITERION_STATUS = "19";
	public static final String SORT_CRITERION_PUBLISH_STATUS = "20";
	public static final String ERR_INVALIDOBJECT_PARAMETER = "21";
	public static final String SORT_CRITERION_PUBLISH_DATE = "22";
	public static final String SORT_CRITERION_UNPUBLISH_DATE = "23";

	
    /**
     * Single shared catalog, built during class initialization; the private constructor keeps it
     * the only instance.
     */
    private static ServerLogicRepositoryMsg mInst = new ServerLogicRepositoryMsg(26,BUNDLE,PACKAGE_ID);


	/**
	 * Only mInst calls this; product ID, bundle name and package ID go unchanged to MsgCat.
	 */
	private ServerLogicRepositoryMsg(int productID,String msgBundleName,int packageID)
	{
		super(productID,msgBundleName,packageID);
	}


	/**
	* This returns the MO for this message bundle.
	* @param messageId;
	* @param args;
	* @return MsgObject
	*/

	public static MsgObject getMsgObject(String messageId, Object[] args)
	{
		// Resolves the message through the class loader that loaded this catalog; the ClassLoader
		// overloads below let a caller pick another loader.
		return mInst.getMO(mInst.getClass().getClassLoader(),messageId,args);
	}

	/**
	* This returns the MO for this message bundle.
	* @param messageId;
	* @return MsgObject
	*/

	public static MsgObject getMsgObject(String messageId)
	{
		// Passes null rather than an empty array when the message takes no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(),messageId,null);
	}

	/**
	* This returns the MO for this message bundle.
	* @param messageId;
	* @param arg;
	* @return MsgObject
	*/

	public static MsgObject getMsgObject(String messageId,Object arg)
	{
		// A single null arg still becomes a one-element array holding null, unlike the no-argument
		// overload.
		Object[] args={arg};
		return mInst.getMO(mInst.getClass().getClassLoader(),messageId,args);
	}

	/**
	* This returns the MO for this message bundle.
	* @param messageId;
	* @param arg1;
	* @param arg2;
	* @return MsgObject
	*/

	public static MsgObject getMsgObject(String messageId,Object arg1, Object arg2)
	{
		// Arguments are passed on in the order given.
		Object[] args = {arg1,arg2};
		return mInst.getMO(mInst.getClass().getClassLoader(),messageId,args);
	}


	/**
	* This returns the MO for this message bundle.
	* @param messageId;
	* @param arg1;
	* @param arg2;
        * @param arg3;
	* @return MsgObject
	*/

	public static MsgObject getMsgObject(String messageId,Object arg1, Object arg2, Object arg3)
	{
		Object[] args = {arg1,arg2,arg3};
		return mInst.getMO(mInst.getClass().getClassLoader(),messageId,args);
	}

        /**
         *  Start ClassLoader Methods
         */

        /**
        * This returns the MO for this message bundle.
        * @param clsLoader  The classloader specified by the calling class.
        * @param messageId;
        * @param args;
        * @return MsgObject
        */

        public static MsgObject getMsgObject(ClassLoader clsLoader, String messageId, Object[] args)
        {
                // Lets the caller choose the class loader used to find the bundle, for cases where
                // this class's own loader is not the right one.
                return mInst.getMO(clsLoader,messageId,args);
        }

        /**
        * This returns the MO for this message bundle.
        * @param clsLoader  The classloader specified by the calling class.
        * @param messageId;
        * @return MsgObject
        */

        public static MsgObject getMsgObject(ClassLoader clsLoader, String messageId)
        {
                // As in the default-loader form, no arguments are passed as null.
                return mInst.getMO(clsLoader,messageId,null);
        }

        /**
        * This returns the MO for this message bundle.
        * @param clsLoader  The classloader specified by the calling class.
        * @param messageId;
        * @param arg;
        * @return MsgObject
        */

        public static MsgObject getMsgObject(ClassLoader clsLoader, String messageId,Object arg)
        {
                // Same single-argument wrapping as above: a null arg becomes one null element.
                Object[] args={arg};
                return mInst.getMO(clsLoader,messageId,args);
        }

        /**
        * This returns the MO for this message bundle.
        * @param clsLoader  The classloader specified by the calling class.
        * @param messageId;
        * @param arg1;
        * @param arg2;
        * @return MsgObject
        */

        public static MsgObject getMsgObject(ClassLoader clsLoader, String messageId,Object arg1, Object arg2)
        {
                Object[] args = {arg1,arg2};
                return mInst.getMO(clsLoader,messageId,args);
        }

        /**
        * This returns the MO for this message bundle.
        * @param clsLoader  The classloader specified by the calling class.
        * @param messageId;
        * @param arg1;
        * @param arg2;
        * @param arg3;
        * @return MsgObject
        */

        public static MsgObject getMsgObject(ClassLoader clsLoader, String messageId,Object arg1, Object arg2, Object arg3)
        {
                Object[] args = {arg1,arg2,arg3};
                return mInst.getMO(clsLoader,messageId,args);
        }

}
