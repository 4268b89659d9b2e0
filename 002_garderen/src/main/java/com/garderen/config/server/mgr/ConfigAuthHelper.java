package com.garderen.config.server.mgr;

import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.server.common.ConfigServerHomeFactory;

/**
 * Maps config action types to capability checks against the Authz service.
 */
public class ConfigAuthHelper
{
    /**
     * checkActionPermission - does checkCapability to the cap for a given ActionType
     * @param ConfigAction
     * throws ConfigException if the action is not permitted for the current user
     */
    public static void checkActionPermission(ConfigAction cAction) throws ConfigException
    {
    		// With quiet false, the call either returns true or throws, so the result is
    		// discarded.
    		checkActionPermission(cAction, false);
    }
    
    /**
     * checkActionPermission - for a given ActionType does checkCapability to the cap unless quiet
     * @param ConfigAction
     * @param boolean quiet - if false then throws ConfigException if not allowed, else just returns boolean
     * @return boolean - yes indicates permitted by current user
     */
    public static boolean checkActionPermission(ConfigAction cAction, boolean quiet) throws ConfigException
    {
    		// A null action is rejected even in quiet mode.
    		if(cAction == null)
    			throw new ConfigException("config action cannot be null");
    		
    		boolean hasActionPermission = true;
    	    
    		// READ passes without consulting Authz, and all eight modifying types require
    		// CMS_ADMINISTRATOR. Any other type throws, even in quiet mode.
    		ConfigActionType actionType = cAction.getType();
    	    
    		// get the Capability mapping for the ActionType and check it
    		if(actionType == ConfigActionType.READ)
    			hasActionPermission = true;	  // read actions need no capability check
       	else if(actionType == ConfigActionType.MODIFY || // MODIFY
                        actionType == ConfigActionType.START        || //START
                        actionType == ConfigActionType.STOP         || //STOP
                        actionType == ConfigActionType.ENABLE       || //ENABLE
                        actionType == ConfigActionType.DISABLE      || //DISABLE
                        actionType == ConfigActionType.REMOVE       || //REMOVE
                        actionType == ConfigActionType.CREATE       || //CREATE
                        actionType == ConfigActionType.CREATE_PRODUCT)   //CREATE_PRODUCT
       			hasActionPermission = ConfigAuthHelper.checkCapability(CMSCapabilities.CMS_ADMINISTRATOR, quiet);
       	else //throw general problem
       		throw new ConfigException("The action type, "+actionType + ", is not a valid config action type.");
       			
       	return hasActionPermission;
    }
    
    /**
     * checkCapability - for a given Capability 
     * 
     * @param Capability
     *          the Capability object to be checked; an exception will be thrown if null
     *          failure of capability check or null capability causes exception  
     */
    public static void checkCapability(Capability cap) throws ConfigException
    {
    	checkCapability(cap,false);
    }
    
    /**
     * checkCapability - for a given Capability param do it unless quietly 
     * 
     * @param Capability
     * 				   the Capability object to be checked; an exception will be thrown if null
     * @param boolean quiet - if false then throws ConfigException if not allowed, else just returns boolean
     * @return boolean
     *          true indicates permitted by current user
     */
    public static boolean checkCapability(Capability cap, boolean quiet) throws ConfigException
    {
    	// A null capability throws regardless of quiet.
    	if(cap == null)
    		throw new ConfigException("Capability cannot be null");
    		
		boolean hasCapability = true;

		try {
			Authz authz = ConfigServerHomeFactory.getAuthz();
			// Denial is signalled by an AuthzException; a normal return means the capability is
			// granted.
			authz.checkCapability(cap);

		}catch(AuthzException aex){
			// In quiet mode a denial just yields false. Only AuthzException is caught here.
			hasCapability = false;
			if(!quiet)  // if failure and not quiet then throw
				throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, aex);
		}

		return hasCapability;	
   }
}
