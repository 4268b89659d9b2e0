/*
 * Message catalogue for the content type forms. The string constants are message keys. The static
 * getMsgObject overloads turn a key and up to three arguments into a MsgObject through one shared
 * instance bound to the bundle named after this class. Overloads without a loader use this class's
 * own class loader; the others take the loader from the caller.
 */
package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 *  Message definitions used by the Content type Management ActionForms
 */
public final class CtmFormMsg extends MsgCat
{
	/**
	 * Keys are passed straight to getMO and must match entries in the bundle; the keys 1 through
	 * 24 declared here are all distinct.
	 */
	public static final java.lang.String ERR_TYPE_NAME_EMPTY="1";
	public static final java.lang.String ERR_DESC_TOO_LONG="2";
	public static final java.lang.String ERR_ICON_ILLEGAL="3";
	public static final java.lang.String ERR_CREATE_WORKFLOW_ILLEGAL="4";
	public static final java.lang.String ERR_UPDATE_WORKFLOW_ILLEGAL="5";
	public static final java.lang.String ERR_DELETE_WORKFLOW_ILLEGAL="6";
	public static final java.lang.String ERR_NO_XSLT_SPECIFIED="7";
	public static final java.lang.String ERR_USER_XSLT_ILLEGAL="8";
	public static final java.lang.String ERR_RENDERING_OBJ_ILLEGAL="9";
	public static final java.lang.String ERR_COMMENT_TOO_LONG="10";
	public static final java.lang.String ERR_HELPTEXT_TOO_LONG="11";
	public static final java.lang.String ERR_REPOSITORY_PATH_NOT_FOUND="12";
	public static final java.lang.String ERR_WORKFLOW_DEFINITION_NOT_FOUND="13";
	public static final java.lang.String ERR_CMS_OBJECT_NOT_FOUND="14";
	public static final java.lang.String ERR_XSD_ILLEGAL="15";
	public static final java.lang.String ERR_REPOSITORY_PATH_EMPTY="16";
	public static final java.lang.String ERR_CHARACTER_NOT_ALPHANUMERIC="17";

	public static final java.lang.String ERR_PASS_THROUGH="18";
	public static final java.lang.String ERR_NO_RELATION="19";
	public static final java.lang.String ERR_LOAD_METADATA="20";


	 // Text labels
	public static final java.lang.String TXT_LBL_WORKFLOW_LEGEND_CONTENT_TYPE="21";
	public static final java.lang.String TXT_LBL_WINDOW_TITLE_NEW_CONTENT_TYPE="22" ;
	public static final java.lang.String TXT_LBL_WINDOW_TITLE_NEW_COMPONENT_TYPE="23";
	public static final java.lang.String ERR_THUMBNAIL_ILLEGAL="24";

	/**
	 * The bundle name is this class's fully qualified name.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.struts.form.CtmFormMsg";
    private static final int PACKAGE_ID = 238;

    /**
     * Private, so mInst below is the only instance.
     */
    private CtmFormMsg(int id, String bundle, int appPackage) {
        super(id, bundle, appPackage);
    }

    /**
     * Created once when the class loads; every lookup shares it.
     */
    private static CtmFormMsg mInst = new CtmFormMsg(26,BUNDLE, PACKAGE_ID);
   
    public static MsgObject getMsgObject( String msgKey, Object[] arrayOfObjects)
    {
        // The default loader is the one that loaded this class.
        return mInst.getMO( mInst.getClass().getClassLoader(), msgKey, arrayOfObjects);
    }
    
    public static MsgObject getMsgObject( String msgKey )
    {
        // With no arguments, null is passed rather than an empty array.
        return mInst.getMO( mInst.getClass().getClassLoader(), msgKey, null);
    }
    
    public static MsgObject getMsgObject( String msgKey, Object arg1 )
    {
        // A single null argument still yields a one-element array holding null, not a null array.
        Object[] args = {arg1};
        return mInst.getMO( mInst.getClass().getClassLoader(), msgKey, args);
    }
    
    public static MsgObject getMsgObject( String msgKey, Object arg1, Object arg2 )
    {
        Object[] args = {arg1, arg2}; 
        return mInst.getMO( mInst.getClass().getClassLoader(), msgKey, args);
    }
    
    public static MsgObject getMsgObject( String msgKey, Object arg1, Object arg2, Object arg3 )
    {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO( mInst.getClass().getClassLoader(), msgKey, args);
    }
    

    /**
     * The loader variants resolve the bundle through a caller-chosen class loader and otherwise
     * match the overloads above.
     */
    public static MsgObject getMsgObject( ClassLoader loader, String msgKey, Object[] arrayOfObjects)
    {
        return mInst.getMO( loader, msgKey, arrayOfObjects);
    }
    
    public static MsgObject getMsgObject( ClassLoader loader, String msgKey )
    {
        return mInst.getMO( loader, msgKey, null);
    }
    
    public static MsgObject getMsgObject( ClassLoader loader, String msgKey, Object arg1 )
    {
        Object[] args = {arg1};
        return mInst.getMO( loader, msgKey, args);
    }
    
    public static MsgObject getMsgObject( ClassLoader loader, String msgKey, Object arg1, Object arg2 )
    {
        Object[] args = {arg1, arg2}; 
        return mInst.getMO( loader, msgKey, args);
    }
    
    public static MsgObject getMsgObject( ClassLoader loader, String msgKey, Object arg1, Object arg2, Object arg3 )
    {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO( loader, msgKey, args);
    }
    
}
