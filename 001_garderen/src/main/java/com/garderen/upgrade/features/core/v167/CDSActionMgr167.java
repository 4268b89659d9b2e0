/*
 * Upgrades the application services search configuration by adding the case-insensitive sort order
 * property to the search component when it is absent. The property name and default value both
 * come from SearchProperties.CASE_INSENSITIVE_SORT_ORDER. The one local step does nothing and
 * reports OK when there is no application services component or search is not configured. Undo
 * reverts the config space.
 */
package com.garderen.upgrade.features.core.v167;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.SearchComponent;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.util.VersionInfo;

import java.util.Properties;

public class CDSActionMgr167 extends CDSActionMgr {

    /**
	 *  Logger for this class
	 */
	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(CDSActionMgr167.class.getName());

    public CDSActionMgr167() {
    }

    public ActionStepMgr getActionStepMgr() {
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        mgr.addStep(new UpgradeConfigSpace());
        return mgr;
    }

    private class UpgradeConfigSpace extends LocalActionStep {

    	private UpgradeConfigSpace() {
    		// The description is message 160 filled in with the full version string from
    		// VersionInfo.getInstance1670.
    		setDescription(ConfigMsg.getMsgObject("160", VersionInfo.getInstance1670().getFullVersion()));
    	}
    	
    	public ConfigStatus doStep() {
    		try {

    			AppSvcsComponent appSvcsComponent = getAppSvcsComponent();
    			if (appSvcsComponent != null) {
    				if (appSvcsComponent.isSearchConfigured()) {
    					SearchComponent searchComp =  appSvcsComponent.getPluggableComponent().getSearchComponent();
    					Properties searchProps = searchComp.getProperties();
    					String caseInsensitiveSortOrder = SearchProperties.CASE_INSENSITIVE_SORT_ORDER.getName();
    					// The variable is created only when the key is missing, so an existing
    					// value is kept and a second run makes no change.
    					if (!searchProps.containsKey(caseInsensitiveSortOrder)) {
    						if(LOGGER.isDebugEnabled()) {
    							LOGGER.debug(("Creating search component variable: " + caseInsensitiveSortOrder)); 
    						}
    						String caseInsensitiveSortOrderDefaultValue = SearchProperties.CASE_INSENSITIVE_SORT_ORDER.getDefaultValue();
    						searchComp.createVariable(caseInsensitiveSortOrder, caseInsensitiveSortOrderDefaultValue);
    					}

    				}
    			}
    		} catch (ConfigException e) {

    			// Only ConfigException is turned into an error status here; any other exception
    			// propagates out of doStep.
    			return ConfigStatus.createError(e);
    		}
    		return ConfigStatus.getOK();
    	}

    	public ConfigStatus undoStep() {
    		IConfigSpaceCS configSpaceCS = null;
    		try {
    			// Undo gets a new config space handle and calls revert on it. The handle is
    			// removed in finally whether revert succeeds or throws, and a ConfigException
    			// becomes an error status.
    			configSpaceCS = getIConfigSpace();
    			configSpaceCS.revert();
    			return ConfigStatus.getOK();
    		} catch (ConfigException ce) {
    			return ConfigStatus.createError(ce);
    		} finally {
    			if(null != configSpaceCS) {
    				try {
    					configSpaceCS.remove();
    				} catch(Exception ignore) {
    				}
    			}
    		}
    	}
    }
}
