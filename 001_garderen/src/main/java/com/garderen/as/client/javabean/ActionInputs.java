package com.garderen.as.client.javabean;

import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

public class ActionInputs extends ContentInstance {

    public static final String ATTR_ID                        = "id";

    public static final String ATTR_NAME                      = "name";

    public static final String ATTR_DESCRIPTION               = "description";

    public static final String ATTR_PROVIDER_NAME             = "providerName";

    public static final String ATTR_ACTION_TYPE_NAME          = "actionTypeName";

    public static final String ATTR_SYSTEM_OPTIONS            = "systemOptions";
    
    public static final String ATTR_CUSTOM_OPTIONS            = "customOptions";

    /**
     * The ActionInputs content type name.
     */
    public static final String CONTENT_TYPE_NAME              = "VgnActionInputs";

    /**
     * The default path.
     */
    public static final String DEFAULT_PATH                   = "/VgnExtConsole/ActionInputs";

    /**
     * Need an Id for Managed object
     */
    private static final String appObjID                      = "4848c78f5de5f410VgnVCM1000005d0b600a____";

    /**
     * The maximum length for the name of an ActionInputs
     */
    public static final int     ACTIONINPUTS_NAME_MAXIMUM     = 256;

    /**
     * Set the actionInputs id.
     */
    private void setId(String id) throws ApplicationException {
        setAttributeValue(ATTR_ID, id);
    }

    /**
     * Gets the actionInputs id.
     */
    public String getId() throws ApplicationException {
        return (String) getAttributeValue(ATTR_ID);
    }

    /**
     * Gets the actionInputs name. The name of the ActionInputs that this instance represents.
     * 
     * @return The ActionInputs name.
     * @throws ApplicationException
     *             Unable to complete this action.
     */
    public String getActionInputsName() throws ApplicationException {
        return (String) getAttributeValue(ATTR_NAME);
    }

    /**
     * Sets the actionInputs name.
     * <p>
     * The maximum length for the ActionInputs name is 256.
     * 
     * @param actionInputsName
     *            The actionInputs name.
     * @throws ApplicationException
     *             Unable to complete this action.
     */
    public void setActionInputsName(String actionInputsName) throws ApplicationException {
        setAttributeValue(ATTR_NAME, actionInputsName);
    }

    /**
     * Gets the ActionInputs description.
     * 
     * @return The ActionInputs description.
     * @throws ApplicationException
     *             Unable to complete this action.
     */
    public String getDescription() throws ApplicationException {
        return (String) getAttributeValue(ATTR_DESCRIPTION);
    }

    /**
     * Sets the ActionInputs description
     * 
     * @param description
     *            The ActionInputs description.
     * @throws ApplicationException
     *             Unable to complete this action.
     */
    public void setDescription(String description) throws ApplicationException {
        setAttributeValue(ATTR_DESCRIPTION, description);
    }

    /**
     * Gets the provider name.
     * 
     * @return The provider name.
     * @throws ApplicationException
     *             Unable to complete this action.
     */
    public String getProviderName() throws ApplicationException {
        return (String) getAttributeValue(ATTR_PROVIDER_NAME);
    }

    /**
     * Sets the provider name.
     * 
     * @param providerName
     *            The provider name.
     */
    public void setProviderName(String providerName) throws ApplicationException {
        setAttributeValue(ATTR_PROVIDER_NAME, providerName);
    }

    /**
     * Gets the action type name.
     * 
     */
    public String getActionTypeName() throws ApplicationException {
        return (String) getAttributeValue(ATTR_ACTION_TYPE_NAME);
    }

    /**
     * Sets the action type name
     * 
     * @param actionTypeName
     *            the action type name
     * @throws ApplicationException
     */
    public void setActionTypeName(String actionTypeName) throws ApplicationException {
        setAttributeValue(ATTR_ACTION_TYPE_NAME, actionTypeName);
    }
    
    /**
     * Reads a descriptor stored either as a plain String or as a StreamOpsInputStream; a null
     * value or any other type yields null.
     */
    private String getDescriptor(String attrName) throws ApplicationException {
    	String descriptor = null;
    	Object attrValue = getAttributeValue(attrName);
    	if (attrValue != null) {
            if (attrValue instanceof String) {
            	descriptor = (String) attrValue;
            } else if (attrValue instanceof StreamOpsInputStream) {
            	// Stream-backed values are read into a String, so callers get text or null and
            	// never the stream itself.
            	descriptor = TemplatingUtil.getStringFromClob((StreamOpsInputStream)attrValue);
            }		                   
        }
    	return descriptor;
    }

    /**
     * Gets the systemOptions descriptor.
     * @return the systemOptions descriptor.
     * @throws 	ApplicationException
     */
    public String getSystemOptions() throws ApplicationException {
    	return getDescriptor(ATTR_SYSTEM_OPTIONS);
    }

    /**
     * Gets the customOptions descriptor.
     *
     * @return the customOptions descriptor.
     * @throws    ApplicationException
     */
    public String getCustomOptions() throws ApplicationException {
        return getDescriptor(ATTR_CUSTOM_OPTIONS);
    }

    /**
     * Retrieves ContentTypeRef associated with this object type.
     */
    public static ContentTypeRef getContentTypeRef() {
        // A new reference is built on every call from the fixed content type id.
        return new ContentTypeRef(appObjID);
    }

    /**
     * Commits the ActionInputs to be created to the repository. This must be called to make your changes persist.
     */
    @Override
    public void commit() throws ApplicationException, AuthorizationException, ValidationException {

        // These checks run before the path is defaulted, so a missing name, provider or action
        // type fails the commit before the path is touched.
        validateActionInputsName(getActionInputsName());
        validateProviderName(getProviderName());
        validateActionTypeName(getActionTypeName());
        // Only new instances get the default path; an existing instance with an empty path keeps
        // it and is rejected by validateLogicalPath.
        if (isNew()) {
            setLogicalPath();
        }

        // Runs after the default is applied, so a new instance with no path set passes with
        // DEFAULT_PATH.
        validateLogicalPath();
        super.commit();
    }

    /**
     * Sets logical path .
     * <ul>
     * <li>If not specificed, default path will be used.
     * 
     * @throws ApplicationException
     *             if the logicalPath cannot be read or set.
     */
    private void setLogicalPath() throws ApplicationException {
        // A path that was set explicitly is kept even if it lies outside DEFAULT_PATH;
        // validateLogicalPath decides whether it is allowed.
        if (StringUtil.isEmpty(getLogicalPath())) {
            setLogicalPath(DEFAULT_PATH);
        }
    }

    /**
     * Validates the ActionInputs name.
     * <ul>
     * <li>It must have a length with 1 and <code>ACTIONINPUTS_NAME_MAXIMUM</code>.
     * 
     * @param actionInputsName
     *            the action inputs name.
     * @throws ValidationException
     *             if the length doesn't meet requirement.
     */
    private static void validateActionInputsName(String actionInputsName) throws ValidationException {

        // Empty covers both null and a zero-length name; either one fails with message 103.
        if (StringUtil.isEmpty(actionInputsName)) {
            MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("103");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ActionInputs.class, errormsg);
        } else if (actionInputsName.length() > ACTIONINPUTS_NAME_MAXIMUM) {
            MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("104",
                    ACTIONINPUTS_NAME_MAXIMUM);
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ActionInputs.class, errormsg);
        }
    }

    /**
     * Validates provider name.
     * <ul>
     * <li>It must not be empty.
     * 
     * @param providerName
     *            the provider name.
     * @throws ValidationException
     *             if the provider name is empty.
     */
    private static void validateProviderName(String providerName) throws ValidationException {
        if (StringUtil.isEmpty(providerName)) {
            MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("105");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ActionInputs.class, errormsg);
        }
    }

    /**
     * Validates action type name
     * <ul>
     * <li>It must not be empty.
     * 
     * @param actionTypeName
     *            the action type name.
     * @throws ValidationException
     *             if the action type name is empty.
     */
    private static void validateActionTypeName(String actionTypeName) throws ValidationException {
        if (StringUtil.isEmpty(actionTypeName)) {
            MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("106");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ActionInputs.class, errormsg);
        }
    }

    /**
     * Validates logical path.
     * Throws ValidationException if invalid.
     * @throws   ApplicationException  
     * @throws ValidationException
     */
    private void validateLogicalPath() throws ValidationException, ApplicationException {
    	String rootPath = DEFAULT_PATH;
    	String logicalPath = getLogicalPath();
	    if (StringUtil.isEmpty(logicalPath)) {
	        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, ClientJavaBeanMsg.getMsgObject(
	                "70", "logicalPath"));
	    }
	
	    // The trailing slash lets the root itself pass the prefix test.
	    // "/VgnExtConsole/ActionInputs" becomes "/VgnExtConsole/ActionInputs/" and matches, while
	    // "/VgnExtConsole/ActionInputsX" becomes ".../ActionInputsX/" and does not.
	    if (!logicalPath.endsWith("/")) {
	        // Only the local copy changes; the stored logical path keeps its original form.
	        logicalPath += "/";
	    }
	
	    if (!logicalPath.startsWith(rootPath + "/")) {
	        ContentType actionInputsContentType = null;
	        try {
	            // The content type is looked up here only to get its display name for the error
	            // message.
	            actionInputsContentType = getContentTypeRef().getContentType();
	        } catch (RemoteException e) {
	            // A remote lookup failure surfaces as an ApplicationException instead of the
	            // validation error.
	            throw ApplicationException.getOne(this, ClientJavaBeanMsg.getMsgObject("4"), e);
	        }
	
	        String displayName = actionInputsContentType.getData().getDisplayName();
	        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, ClientJavaBeanMsg.getMsgObject(
	                "71", new String[] { displayName,
	                        rootPath + "/" }));
	    }
    }
}
