package com.garderen.as.common.auth;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

/**
 * Builds and checks capability names of the form prefix + action suffix, always in the "VCM"
 * application scope.
 */
public class CapabilityDefinition {

	public static final String ApplicationScope = "VCM";
	
    public static final String CT_READ = "_READ";
    public static final String CT_WRITE = "_WRITE";
    public static final String CT_DELETE = "_DELETE";
    
	/**
	 * This order fixes the order of the array returned by getObjectTypeCapabilities: read, write,
	 * delete.
	 */
	public static final String[] CTCapabilitiesSuffixes = new String[] {CT_READ,
			CT_WRITE,
			CT_DELETE};

    public static final Capability[] SECURITYWRITE = new Capability[] { new Capability(ApplicationScope, "SECURITY_WRITE") };
    
    
/*
 *  ************************************************
 *  Capability factory method
 *  ************************************************
 */	

    // Construct a capability with the appropriate application scope
    public static Capability createInstance(String capabilityName) {
        // The name is not checked here. Validated names come through getActionCapability.
        return new Capability(ApplicationScope, capabilityName);
    }
    
    /**
     * Get the capability for the given action on the passed in ObjectType.
     * @param objectType The objectType whose capability is desired.
     * @param action One of CT_READ, CT_WRITE or CT_DELETE.
     * @return The action capability for the objectType.
     * @throws ApplicationException
     * @throws ValidationException If the objectType or the action is invalid.
     */
    public static Capability getObjectTypeCapability(ObjectType objectType, String action) throws ApplicationException, ValidationException {
        // Validation must come first, since reading the prefix dereferences objectType.
        validateObjectType(objectType);
        return getActionCapability(objectType.getTypeCapabilityPrefix(), action);
    }
    
    /**
     * Get all the capabilities associated with the passed in ObjectType (CT only).
     * All three CT capabilities are handled including:
     *   Read
     *   Write
     *   Delete
     *   @see #getObjectTypeCapability(ObjectType, String)
     * @param objectType The objectType whose capabilities are desired.
     * @return An array of all three capabilities for the objectType (as above).
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static Capability[] getObjectTypeCapabilities(ObjectType objectType) throws ApplicationException, ValidationException {
        validateObjectType(objectType);
        // The array is sized from the suffix list. Each entry is built through
        // getActionCapability, so every suffix must also pass validateAction.
        Capability[] ctCaps = new Capability[CTCapabilitiesSuffixes.length];
        String capabilityPrefix = objectType.getTypeCapabilityPrefix();
        for (int i = 0; i < ctCaps.length; i++) {
        	ctCaps[i] = getActionCapability(capabilityPrefix, CTCapabilitiesSuffixes[i]);        	
        }
        return ctCaps;
    }
    
    /**
     * Build the capability made of the given prefix and action.
     * @param capabilityPrefix The capability prefix.
     * @param action One of CT_READ, CT_WRITE or CT_DELETE.
     * @return The action capability.
     * @throws ValidationException If the action is invalid.
     */
    public static Capability getActionCapability(String capabilityPrefix, String action) throws ValidationException
    {
        String capabilityName = actionCapabilityName(capabilityPrefix, action);
        Capability capability = CapabilityDefinition.createInstance(capabilityName);
        return capability;
    }


/*
 *  ************************************************
 *  Capability validation methods
 *  ************************************************
 */	

    private static String actionCapabilityName(String capabilityPrefix, String action) throws ValidationException
    {
        // Passing true means an invalid action always throws, so no name is ever built from a bad
        // action. For example, prefix "DOC" with "_WRITE" gives "DOC_WRITE".
        validateAction(action, true);
        return capabilityPrefix + action;
    }
    
    private static void validateObjectType(ObjectType objectType) throws ApplicationException, ValidationException
    {
        if (objectType == null || !objectType.hasGeneratedCapabilityDefinition()) {
            // A null objectType reports a null name instead of being dereferenced. A non-null type
            // without a generated capability definition is rejected as well.
            Object[] args = { objectType == null ? null : objectType.getData().getName() };
            MsgObject mo = CommonAuthMsg.getMsgObject(CommonAuthMsg.ERR_INVALID_OBJECT_TYPE, args);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, CapabilityDefinition.class, mo);
        }
    }
    
    /**
     * Retrieves the prefix of the passed in capability based on the class's
     * action which is typically an ObjectType where the action/prefix combination
     * makes the action specific capability.
     * @param actionCapability An existing capability
     * @param action An action - currently limited to the objectType capabilities
     * @param throwValidationException If true, throw a ValidationException on
     * invalid capabilities, otherwise, false
     * @return The prefix in this context, or null if the capability is not valid
     * @throws ValidationException If the capability is not valid for the
     * specified class and throwValidationException is true.
     */
    public static String getActionCapabilityPrefix(Capability actionCapability, String action, boolean throwValidationException)
    throws ValidationException
    {
    	// With throwValidationException false, any failed check makes this return null instead of
    	// throwing.
    	String prefix = null;
    	if (validateActionCapability(actionCapability, action, throwValidationException))
    	{
    	    String capabilityName = actionCapability.getName();
    	    // Strips the action suffix: the name "DOC_READ" with action "_READ" leaves "DOC". This
    	    // is only reached after validation confirmed the name ends with the action.
    	    prefix = capabilityName.substring(0, capabilityName.length() - action.length());
    	}
    	return prefix;
    }
    
    private static boolean validateActionCapability(Capability actionCapability, String action,
    												boolean throwValidationException)
    throws ValidationException
    {
        // Order matters. The action is checked first, so endsWith never sees a null or unknown
        // action. && stops at the first failure, so at most one error is raised.
        return validateAction(action, throwValidationException)
        		&& validateApplicationScope(actionCapability.getApplicationName(), throwValidationException)
        		&& validateActionCapabilityName(actionCapability.getName(), action, throwValidationException);
    }
        
    private static boolean validateAction(String action, boolean throwValidationException) throws ValidationException
    {
    	// This is an exact, case-sensitive match against the three constants, and null is invalid.
    	boolean isValid = CT_DELETE.equals(action) || CT_READ.equals(action) || CT_WRITE.equals(action);
    	if (!isValid && throwValidationException)
    	{
    		String[] args = {action};
            MsgObject mo = CommonAuthMsg.getMsgObject(CommonAuthMsg.ERR_INVALID_CT_ACTION, args);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, CapabilityDefinition.class, mo);
    	}
    	return isValid;
    }
    
    private static boolean validateApplicationScope(String applicationName, boolean throwValidationException) throws ValidationException
    {
    	// The comparison is case-sensitive, and null is invalid.
    	boolean isValid = ApplicationScope.equals(applicationName);
    	if (!isValid && throwValidationException)
    	{
    		String[] args = {applicationName};
            MsgObject mo = CommonAuthMsg.getMsgObject(CommonAuthMsg.ERR_INVALID_APPLICATION_SCOPE, args);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, CapabilityDefinition.class, mo);
    	}
    	return isValid;
    }
    
    private static boolean validateActionCapabilityName(String capabilityName, String action, boolean throwValidationException) 
    throws ValidationException {
    	boolean isValid = capabilityName.endsWith(action);
    	if (!isValid && throwValidationException) {
    		String[] args = {capabilityName, action};
    		MsgObject mo = CommonAuthMsg.getMsgObject(CommonAuthMsg.ERR_INVALID_ACTION_CAPABILITY_NAME, args);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, CapabilityDefinition.class, mo);
    	}
    	return isValid;
    }


    /**
     * Used in debug display of capabilities and logging.
     * 
     * @param capabilities An array of capabilities to display.
     * @return A debugable string, mainly for logging and debug.
     */
    public static String getCapabilities(Capability[] capabilities) {
        StringBuffer caps = new StringBuffer();
        // Expects at least one element, because index 0 is read before the loop. Two entries print
        // as "a, b".
        caps.append(capabilities[0].toString());
        for (int i = 1; i < capabilities.length; i++) {
            caps.append(", " + capabilities[i]);
        }
        return caps.toString();
    }
}
