/*
 * Supplies shared operations for managing the social community extension of an application
 * services component. Subclasses provide their own action steps. It can check whether the
 * extension is configured on the stage and remove its resource node through a config ops bean. It
 * can also delete the extension's two content types and list content instances by type. Two static
 * routines work directly on a database connection: they tighten the RENDERINGTYPE column in both
 * extension tables, and they install or drop the extension schema through the config agent.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.ContentType;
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
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.DbmsMap;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.List;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Action Manager for VCA Component and related properties
 *
 */
public abstract class VcaActionMgr extends ActionMgrBase {
    private static final ContextLogger LOG =LoggingManager.getContextLogger(VcaActionMgr.class.getName());
    public static final String RESOURCE_NAME = "VgnExtSocialCommunities";
    public static final String CONTENT_TYPES = "vgn-ext-community.zip";
    public static final String COMMUNITY_APPLICATIONS_COMPONENT = "VgnExtSocialApplicationComponent";
    public static final String COMMUNITY_SERVICES_COMPONENT = "VgnExtSocialServicesComponent";
    private static final String TABLE_VGN_EXT_SOCIAL_SERVICES_COMPONENT = "VGNEXTSOCIALSERVICESCOMPONENT";
    private static final String TABLE_VGN_EXT_SOCIAL_APPCOMPONENT = "VGNEXTSOCIALAPPCOMPONENT";
    private static final String RENDERINGTYPE_COLUMN_NAME = "RENDERINGTYPE";


    /**
     * The VCA Manager has no action steps of its own.
     */
    public ActionStepMgr getActionStepMgr() {
        return null;
    }

    /**
     * Reports one update, with code 3, for this manager's own config component.
     */
    public ComponentUpdate[] getComponentUpdates() {
        ComponentUpdate[] updates = new ComponentUpdate[1];
        updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);
        return updates;
    }

    public ConfigStatus validateProperties() {
        return ConfigStatus.getOK();
    }

    public ConfigProperty[] getProperties() {
        return new ConfigProperty[0];
    }

    protected AppSvcsComponent getAppSvcsComponent() {
        // The config component is assumed to be an AppSvcsComponent; any other type throws
        // ClassCastException here.
        return (AppSvcsComponent) getConfigComponent();
    }
    
    protected CSAgentComponent getAgentComponent() throws ConfigException {
    	return getAppSvcsComponent().getConfigAgent();
    }

    public CSComponent getCSComponent() {
    	return CSComponent.getCSComponent( getIConfigSpace() );
    }
    //Get if it is MgmtStage or not.
    
    public boolean isMgmtStage() {
	
	boolean isMgmtStage;
	
	try{
	 // Any failure while walking from the component to its stage is treated as a management stage,
	 // so this returns true in that case.
	 isMgmtStage = !getAppSvcsComponent().getCDSComponent().getStageComponent().isProductionStage();
	 
	}
	catch (Exception e)
	{
	    isMgmtStage = true;
	}
	
	 
	return isMgmtStage;
	
    }
    
    public boolean isCPSConfigured () throws ConfigException {
	CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
	// The templating extension counts as configured when a generic resource with this exact name
	// exists under the component's CDS.
	ConfigComponent resComp = cdsComp.getResource( GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource");

	if (resComp!=null) {
	    return true;
	}
	
	return false;
    } // end method isCPSConfigured
    
    protected boolean isVcaConfigured() throws ConfigException {
        boolean configured = false;
        try {
            CDSComponent cdsComponent = getAppSvcsComponent().getCDSComponent();
            StageComponent stageComponent = cdsComponent.getStageComponent();

            // The extension resource is looked up under the stage, not the CDS. Any exception
            // gives false.
            GenericResourceComponent comp = (GenericResourceComponent) stageComponent.getResource(GenericResourceComponent.NODE_NAME, RESOURCE_NAME);
            return comp != null;
        } catch (Exception e) {
            configured = false;
        }
        return configured;
    }
    
    protected ConfigStatus removeVcaNode() {
    	IConfigOps ops = null;
    	ConfigStatus status = ConfigStatus.getOK();
    	try {
    		// The ops bean is released in the finally block whether the removal succeeds or fails.
    		ops = new ConfigOpsBeanHelper().getBean();
            CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();          
            
            StageComponent stage = cdsComp.getStageComponent();
            ConfigComponent ecsComponent = stage.getResource(  GenericResourceComponent.NODE_NAME, RESOURCE_NAME);
            ConfigProperty[] configProps = new ConfigProperty[0];
    		// REMOVE_RESOURCE is issued against the parent of the extension resource with an empty
    		// property array. The batch result's status is returned.
    		status = ops.doBatchAction(ecsComponent.getParentId(), "REMOVE_RESOURCE", null, configProps, true).getConfigStatus();
    	} catch (Exception cex) {
    		return ConfigStatus.createError(cex);
    	} finally {
            if (ops != null) {
                try { ops.remove(); } catch (Exception ignore) {}
            }
        }
    	return status;
    }
    
    protected ConfigStatus removeVcaContentTypes() {
    	try {
    		// The two content types are removed in order. If the first fails, the second is not
    		// attempted and an error status is returned.
    		ContentType ct = (ContentType)ContentType.findByName(COMMUNITY_APPLICATIONS_COMPONENT);
    		ct.remove();
    		ct = (ContentType)ContentType.findByName(COMMUNITY_SERVICES_COMPONENT);
    		ct.remove();
    	} catch (Exception e) {
    		return ConfigStatus.createError(e);
    	}
    	
    	return ConfigStatus.getOK();
    }
    
    protected List getContentInstances(String contentType) {
    	// Null is returned both for a null type name and for any lookup or query failure; in the
    	// failure case the error is logged first.
    	if (contentType==null) return null;
    	List results = null;
    	try {
    		ContentType ct = (ContentType)ContentType.findByName(contentType);
    		ContentInstanceDBQuery query = new ContentInstanceDBQuery((ContentTypeRef)ct.getManagedObjectRef());
    		// Only top-relation, immutable instance data is requested for the content type.
    		results = QueryManager.execute(query,RequestParameters.getImmutableInstanceTopRelationOnly()).asList();
    	} catch (Exception e){
    		LOG.error(e);
    	}
    	return results;
    } 
    
	/**
	 * Returns the injected local config ops bean when available,
	 * otherwise looks up the remote one through JNDI.
	 * 
	 */
	private static class ConfigOpsBeanHelper {
		@EJB
		private IConfigOpsLocal _opsLocal;
		
		/**
		 * Uses the injected local bean when the field is set. Otherwise it does a JNDI lookup of
		 * the remote interface in a new InitialContext.
		 */
		public IConfigOps getBean() throws NamingException {
			if (_opsLocal!=null) {
				return _opsLocal;
			} else {
				return (IConfigOpsRemote) ( new InitialContext() ).lookup( IConfigOpsRemote.JNDI );
			}
		}
	}
	public static ConfigStatus alterColumns(Connection conn) throws ConfigException {
		return alterSocialComponents(conn);
	}

	private static ConfigStatus alterSocialComponents(Connection conn) throws ConfigException {
	    ResultSet resultSet = null;
	    try {

		Dbms dbms = DbmsMap.lookupDriver(conn);
		// The target definition is the dialect's character type of length 1, made not-null with
		// default '0'.
		String columnDef = dbms.getCharType(1);

		String defaultValue = "'0'";
		DatabaseMetaData metadata = conn.getMetaData();
		// The column metadata is read for RENDERINGTYPE in each table. The column is altered only
		// when the driver reports IS_NULLABLE as YES (any case), so a column that is already
		// not-null is left unchanged.
		resultSet = metadata.getColumns(null, null,TABLE_VGN_EXT_SOCIAL_SERVICES_COMPONENT,RENDERINGTYPE_COLUMN_NAME);
		resultSet.next();
		String isNullable = resultSet.getString("IS_NULLABLE");
		if (isNullable != null && isNullable.equalsIgnoreCase("YES")) {
			dbms.alterColumn(conn, TABLE_VGN_EXT_SOCIAL_SERVICES_COMPONENT, RENDERINGTYPE_COLUMN_NAME, columnDef, false, defaultValue);
		}

		// The first result set is closed before the variable is reused; the finally block closes
		// only the last one.
		resultSet.close();
		resultSet = metadata.getColumns(null, null,TABLE_VGN_EXT_SOCIAL_APPCOMPONENT,RENDERINGTYPE_COLUMN_NAME);
		resultSet.next();
		isNullable = resultSet.getString("IS_NULLABLE");
		if (isNullable != null && isNullable.equalsIgnoreCase("YES")) {
		    dbms.alterColumn(conn, TABLE_VGN_EXT_SOCIAL_APPCOMPONENT, RENDERINGTYPE_COLUMN_NAME, columnDef, false, defaultValue);
		}
		
		
		return ConfigStatus.getOK();

	    } catch (Exception ex) {
		return ConfigStatus.createError(ex);
	    } finally {
		if (resultSet != null) {
		    try { resultSet.close(); } catch (Exception ignore) {}
		}
	    }

	}
	
	/**
	 * Installs or uninstalls the social community schema through the config agent.
	 */
	protected ConfigStatus manageSchema(boolean createFlag) {
	    try {
		IJDBCOps jdbcOps = getAgentComponent().getAgentContext().getJDBCOps();
		// Driver class, URL and properties come from the real JDBC component behind the "AppSvcs
		// Resource" resource.
		JDBCComponent jdbcComp = (JDBCComponent) getAppSvcsComponent().getJDBCComponent("AppSvcs Resource").getRealComp();
		// True installs the schema and false drops it. Both go through the agent's JDBC
		// operations, and any exception is returned as an error status.
		if (createFlag == true) {
		    LOG.debug("Creating the Social Community tables via the config agent");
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
