package com.garderen.cms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.IActionMgrEnv;

/**
 * This interface is implemented by all classes which implement a wizard
 * for the handler configuration
 */
	 
public interface IHandlerConfig {

	/**
	 * This method should perform the updates to the config space from this wizard
	 */
	  public ConfigStatus doConfigSpaceOperations();

	/**
	 * Wizards which implement this method will receive notification of when to enable
	 * properties based on user input over the course of the wizard.
	 */
	public void setActionMgrEnv(IActionMgrEnv env);
	
	    /**
	      * This method is used to inform the wizard to its context
	      */
		public void init(String customHandlerCfgId);

	   /**
	     * Corresponds to the file name of the wizard
	     */ 
		public String getWizardName();
	
	  /**
	    * This method assists the wizard in knowing which properties
	    * are used
	    */  
	   public ConfigProperty[] getProperties();

	  /**
	    * Sets the deployment type.
	    */  
	   void setDeploymentType(String path)
	     throws ConfigException;
	 
	 /**
	   * This method will return an array of component updates which need to
	   * be sent on replication to the manager.
	   */
	  public ComponentUpdate[] getComponentUpdates();

	/**
	    * Sets the config id of the handler.
	    */  
	   void setHandlerCfgId(String cfgId)
	     throws ConfigException;
	   
	   /**
	     * Sets the handler preference.
	     */  
	    void setHandlerPreference(String preference) throws ConfigException;
	  
	/**
	  * Returns true if the Handler Domain Agent should be stopped and restarted upon
	  * completion of this wizard.
	  */  
	  public boolean isRestartNeeded();
	
}
