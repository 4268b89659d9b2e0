/*
 * Registers the authorization configuration component as a sub-component labelled "Authorization"
 * and named after AuthComponent.TYPE_STR. It builds an AuthComponent for a config id over the
 * manager's config space, and it exposes no actions of its own.
 */
package com.garderen.authz.config.mgr;

import com.garderen.authz.config.component.AuthComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

import java.util.ArrayList;

public class AuthComponentMgr extends ComponentMgrBase
{
  public static final String CONFIGURE_LDAP_ACTION = "CONFIGURE_LDAP";

   public String getLabel()
   {
      return "Authorization";
   }

   public String getName()
   {
      return AuthComponent.TYPE_STR;
   }

   public boolean isSubComponent()
   {
      return true;
   }

   /**
    * The list is never filled, so callers always get a zero-length array rather than null.
    */
   public ConfigAction[] getActions() {
	 
	  
	   ArrayList actionList = new ArrayList();

	   
	    ConfigAction[] actionArray = new ConfigAction[actionList.size()];
	    actionArray = (ConfigAction[])actionList.toArray(actionArray);

	    return actionArray;

   }


   /**
    * No action id maps to an action manager class; every lookup yields null.
    */
   public String getActionMgrClassname(String actionId)
   {

   	return null;
   	
   }

   public ConfigComponent getComponent(String configId)
   {
      return new AuthComponent(configId, getIConfigSpace());
   }
}
