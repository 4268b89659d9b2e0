/*
 * Removes external content sources from the config space as a wizard-driven action.
 * validateProperties() returns an error status when isExternalContentSourcesConfigured() reports
 * false or throws. getActionStepMgr() adds that check as the first of three local steps. The later
 * steps call removeExternalContentSourcesNode() and then commit the config space, and they are
 * added in that order.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class RemoveExternalContentSourcesActionMgr extends ExternalContentSourcesActionMgr {
	private static final ContextLogger LOG = LoggingManager.getContextLogger(RemoveExternalContentSourcesActionMgr.class.getName());
    public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/remove_external_content_sources.xml";

    public String getWizardName() {
        return WIZARD_NAME;
    }
    
    /**
     * Method to validate configuration properties
     * for removing ExternalContentSources.
     * @return the ConfigStatus after validation has occurred
     */
    @Override
	public ConfigStatus validateProperties() {
    	if (LOG.isDebugEnabled())
    		LOG.debug("Entered method validateProperties() of RemoveExternalContentSourcesActionMgr");
    	// Starts as OK and is replaced only on failure; an exception from the check becomes an
    	// error status instead of reaching the caller.
    	ConfigStatus status = ConfigStatus.getOK();
    	try  {
    		if (!isExternalContentSourcesConfigured()) {
       			status = ConfigStatus.createError(ConfigMsg.getMsgObject("429"));
    		}
    	} catch (Exception e) {
    		status = ConfigStatus.createError(e);
    	}
    	if (LOG.isDebugEnabled())
    		LOG.debug("Exit method validateProperties() of RemoveExternalContentSourcesActionMgr");
    	return status;
    }
    
        /** 
     * This method overrides the one from ActionMgrBase to return AS
     * specific ActionStepMgr.
     * @return a AS specific ActionStepMgr
     */
    public ActionStepMgr getActionStepMgr()
    {
    	if (LOG.isDebugEnabled())
    		LOG.debug("Entered method getActionStepMgr() of RemoveExternalContentSourcesActionMgr");
        ActionStepMgr mgr = new ActionStepMgr(4);
        
        mgr.addStep(
                new LocalActionStep("Validating Configuration")
                {
                    public ConfigStatus doStep()
                    {
                        // Reuses validateProperties(), so this step returns the same error status
                        // when external content sources are not configured.
                        return validateProperties();
                    }
                });
        mgr.addStep(
            new LocalActionStep("Removing External Content Sources Node"){
                public ConfigStatus doStep(){
                	try {
                	    // Any exception is wrapped by ConfigException.getOne and returned as an
                	    // error status, so exceptions do not escape the step.
                	    return removeExternalContentSourcesNode();
                	}catch (Exception e) {
            			return ConfigStatus.createError(ConfigException.getOne(this, e));
            		}
                }
            });
        mgr.addStep( new LocalActionStep("Committing config space changes")
        {
            public ConfigStatus doStep(){
            	try {
                    // Commits with true; if the commit throws, the error status is returned, so OK
                    // is reached only after a successful commit.
                    getIConfigSpace().commit(true);
            	} catch (Exception e) {
        			return ConfigStatus.createError(ConfigException.getOne(this, e));
        		}
                return ConfigStatus.getOK();
            }
        });
        		
    	if (LOG.isDebugEnabled())
    		LOG.debug("Exit method getActionStepMgr() of RemoveExternalContentSourcesActionMgr");
        return mgr;
    }
}
