package com.garderen.cms.config.mgr;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;

/**
 * This interface is implemented by all classes which implement a wizard
 * for the custom handler configuration
 */
	 
public interface ICustomHandlerConfig {

	/**
	 * Wizards which implement this method will receive notification of when to enable
	 * properties based on user input over the course of the wizard.
	 */
	public void setActionMgrEnv(IActionMgrEnv env);
	
	    /**
	      * This method is used to inform the wizard to its context
	      */
		public void init(IAgentContext agentContext, String customHandlerCfgId);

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
	  * Returns true if the Handler Domain Agent should be stopped and restarted upon
	  * completion of this wizard.
	  */  
	  public boolean isRestartNeeded();
	  
	/**
	  * This method is called as part of the wizard to retrieve an action step manager.
	  * @return The action step manager required for this property set
	  */
	  public ActionStepMgr getActionStepMgr();
	  
	  /**
	   * Paired with getDACfgId. Unlike setHandlerCfgId, this setter declares no ConfigException,
	   * so implementations cannot signal a bad id through a checked exception.
	   */
	  public void setDACfgId(String daCfgId);
		 
	  /**
	   * Declares no checked exception, unlike getHandlerCfgId, so a lookup failure here must be
	   * handled inside the implementation.
	   */
	  public String getDACfgId();
	  
	  /**
	    * This message is used to inform the wizard to its context
	    */
	   void setHandlerCfgId(String cfgId)
	     throws ConfigException;

	   /**
	    * This message is used to inform the wizard to its context
	    */
	   String getHandlerCfgId()
	      throws ConfigException;
	
}
