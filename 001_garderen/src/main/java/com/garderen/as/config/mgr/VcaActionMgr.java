package com.garderen.as.config.mgr;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;

/**
 * This is the abstract action manager responsible for managing VCA objects.
 */
public abstract class VcaActionMgr extends ActionMgrBase {
    /** the logger */
    private static final ContextLogger LOG = LoggingManager.getContextLogger(VcaActionMgr.class.getName());

	/** resource name */
	public static final String RESOURCE_NAME                        = "VgnExtSocialCommunities";

	/** Content Types archive file */
	public static final String CONTENT_TYPES 						= "vgn-ext-community.zip";

	/** Community Content Types */
	public static final String COMMUNITY_APPLICATIONS_COMPONENT 	= "VgnExtSocialApplicationComponent";
	public static final String COMMUNITY_SERVICES_COMPONENT 		= "VgnExtSocialServicesComponent"; 
	
	/** Community Listener */
	public static final String TEMPLATING_COMMUNITY_DEPLOYMENT_EVENT_LISTENER = "com.garderen.ext.templating.community.deployment.DeploymentEventListener";
	
    /**
     * get the step manager for this action
     * @return null, no steps needed
     */
    public ActionStepMgr getActionStepMgr() {
        return null;
    }

    /**
     * return the names of the components to be updated
     * @return array of component updates for the SyncMgr
     */
    public ComponentUpdate[] getComponentUpdates() {
        ComponentUpdate[] retCups = new ComponentUpdate[1];
        // Exactly one update is sent, and it is keyed by this manager's own config component. So
        // getConfigComponent() must already be set when this is called.
        retCups[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);
        return retCups;
    }

    /**
     * validate the properties
     * @return ConfigState
     */
    public ConfigStatus validateProperties() {
        return ConfigStatus.getOK();
    }

    /**
     * get the Config Properties
     * @return config properties
     */
    public ConfigProperty[] getProperties() {
        return new ConfigProperty[0];
    }

    /**
     * get Application Services component
     * @return AppSvcsComponent
     */
    protected AppSvcsComponent getAppSvcsComponent() {
        // Every helper below goes through this cast. A config component of any other type fails
        // here with a ClassCastException.
        return (AppSvcsComponent)getConfigComponent();
    }

    /**
     * get the config agent component for the server
     * @return config agent
     * @throws ConfigException an error occurred
     */
    protected CSAgentComponent getAgentComponent() throws ConfigException {
        return getAppSvcsComponent().getConfigAgent();
    }

    /**
     * get the CSComponent for the IConfigSpace for this Use
     * @return CSComponent component for this ConfigSpace
     */
    public CSComponent getCSComponent(){
        return CSComponent.getCSComponent(getIConfigSpace());
    }

    /**
     * return if this config space is a management stage
     * @return true if management stage, otherwise false.
     */
    public boolean isMgmtStage() {
        boolean isMgmtStage = true;
        try {
            // Any failure in reaching the CDS, stage or production flag counts as a management
            // stage. So a lookup error never makes this report production.
            isMgmtStage = !getAppSvcsComponent().getCDSComponent().getStageComponent().isProductionStage();
        } catch (Exception e) {
            isMgmtStage = true;
        }
        return isMgmtStage;
    }

    /**
     * return if the templating resource is present in the CDS
     * @return true if CPS is configured already, otherwise false.
     */
    public boolean isCPSConfigured() throws ConfigException {
        CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
        // This looks on the CDS under a fixed resource name. isVcaConfigured looks on the stage
        // component instead.
        ConfigComponent resComp = cdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource");
        if (resComp != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * is VCA configured already
     * @return true if VCA component is already present in the stage, else false
     * @throws ConfigException an error occurred
     */
    protected boolean isVcaConfigured() throws ConfigException {
        boolean configured = false;
        // Every exception, including a failed cast, is reported as "not configured". Callers
        // cannot tell a lookup error from a missing resource, and the declared ConfigException is
        // never thrown from here.
        try {
            CDSComponent cdsComponent = getAppSvcsComponent().getCDSComponent();
            StageComponent stageComponent = cdsComponent.getStageComponent();
            GenericResourceComponent comp =
                (GenericResourceComponent) stageComponent.getResource(GenericResourceComponent.NODE_NAME, RESOURCE_NAME);
            configured = (comp != null);
        } catch (Exception e) {
            configured = false;
        }
        return configured;
    }

    /**
     * This removes VCA node from the CDS.
     *
     * @return the status object
     */
    protected ConfigStatus removeVcaNode() {
        IConfigOps ops = null;
        ConfigStatus status = ConfigStatus.getOK();
        try {
            // The ops object is created first so the finally block releases it on every path.
            // Errors from remove() are swallowed so they never replace the returned status.
            ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
            CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
            StageComponent stage = cdsComp.getStageComponent();
            // If no resource has RESOURCE_NAME, getParentId() below throws. The catch turns that
            // into an error status.
            ConfigComponent ecsComponent = stage.getResource(GenericResourceComponent.NODE_NAME, RESOURCE_NAME);
            ConfigProperty[] configProps = new ConfigProperty[0];
            // The removal is issued against the parent of the resource node, with an empty
            // property array.
            status = ops.doBatchAction(ecsComponent.getParentId(), "REMOVE_RESOURCE", null, configProps, true).getConfigStatus();
        } catch (Exception cex) {
            return ConfigStatus.createError(cex);
        } finally {
            if (ops != null) {
                try {
                    ops.remove();
                } catch (Exception ignore) {}
            }
        }
        return status;
    }

    /**
     * This removes VCA Content Types from the Content Server.
     *
     * @return the status object
     */
    protected ConfigStatus removeVcaContentTypes() {
    	try {
    		
    		// Remove Applications
    		ContentType ct = ContentType.findByName(COMMUNITY_APPLICATIONS_COMPONENT);
    		// Applications are removed before Services. If this call throws, the Services type is
    		// not attempted and the error is returned.
    		ct.remove();
    		
    		// Remove Services
    		ct = ContentType.findByName(COMMUNITY_SERVICES_COMPONENT);
    		ct.remove();
    	}
    	catch (Exception e) {
    		return ConfigStatus.createError(e);
    	}
    	return ConfigStatus.getOK();
    }
    
    /**
     * This gets a list of content instances of the given content type.
     *
     * @param contentType
     * @return list of content instances
     */
    protected List getContentInstances(String contentType) {
    	
    	// A null name gives null, not an empty list. A lookup or query failure is logged and also
    	// gives null, so callers must check for null.
    	if (contentType == null) {
    		return null;
    	}
    	
    	List results = null;
    	try {
    		ContentType ct = ContentType.findByName(contentType);

    		ContentInstanceDBQuery query = new ContentInstanceDBQuery((ContentTypeRef)ct.getManagedObjectRef());
    		results = QueryManager.execute(query, RequestParameters.getImmutableInstanceTopRelationOnly()).asList();
    	} catch (Exception e) {
    		LOG.error (e);
    	}
    	return results;
    }
    
    /**
     * This either creates or drops the Social Community schema in the database.
     *
     * @param createFlag if true create the schema; otherwise drop the schema
     * @return ConfigStatus
     */
    protected ConfigStatus manageSchema(boolean createFlag) {
        try {
            // The agent's JDBC ops and the driver settings are both resolved inside the try. Any
            // failure here, including a failed cast, comes back as an error status rather than an
            // exception.
            IJDBCOps jdbcOps = getAgentComponent().getAgentContext().getJDBCOps();
            JDBCComponent jdbcComp = (JDBCComponent) getAppSvcsComponent().getJDBCComponent("AppSvcs Resource").getRealComp();

            // create/drop the Social Community schema in the database
            if (createFlag) {
                LOG.debug("Creating the Social Community tables via the config agent");
                // The agent is handed the driver class, URL and properties of the "AppSvcs
                // Resource" JDBC component, not a live connection.
                return jdbcOps.installSocialSchema(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
            } else {
                LOG.debug("Dropping the Social Community tables  via the config agent");
                return jdbcOps.uninstallSocialSchema(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
            }
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

}
