/*
 * Upgrades a stored configuration space as two action steps added in order: one rewrites settings
 * in place and then applies four upgrade templates, the other upgrades JDBC components whose
 * database type is "DB2". Each step opens its own config space handle through getIConfigSpace and
 * releases it in a finally block, whatever the outcome. In-place edits in the first step are
 * committed once, after the data source, JNDI, auth, stale-variable and OTDS changes have all
 * succeeded. Templates are applied only after that commit, and the first failing template ends the
 * step with its status.
 */
package com.garderen.upgrade.features.core.v162;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.config.component.PublishingComponent;
import com.garderen.authz.config.component.AuthComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.util.ConfigInfo;
import com.garderen.config.util.ConfigInfoUtil;
import com.garderen.config.util.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.core.RuntimeServicesActionMgr;
import com.garderen.upgrade.features.core.UpgradeUtil;
import com.garderen.util.VersionInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is implemented to facilitate updating the Configuration Space
 * during the upgrade process.
 */
public class ConfigSpaceActionMgr extends ContentMgmtActionMgr {

	/**
	 * Logger
	 */
	private static final ContextLogger LOGGER = LoggingManager
			.getContextLogger(ConfigSpaceActionMgr.class.getName());

	/**
	 * layout framework cfg template location
	 */
	private static final String UPGRADE_LAYOUTFRAMEWORK_TEMPLATE = "/com/garderen/as/config/template/layoutframeworksnode_cfg.xml";

	/**
	 * VMC template location
	 */
	private static final String UPGRADE_VMC_TEMPLATE = "/com/garderen/upgrade/features/core/v162/template/upgrade_vmc_cfg.xml";

	/**
	 * CCE Template name
	 */
	private static final String UPGRADE_CCE_TEMPLATE_NAME = "/com/garderen/upgrade/features/core/v162/template/upgrade_cce_widgets_cfg.xml";

	/**
	 * Upgrade the generic CMS configuration variables
	 */
	private static final String UPGRADE_CMS_GLOBAL_TEMPLATE = "/com/garderen/upgrade/features/core/v162/template/upgradecmsglobal_cfg.xml";
	
	/**
	 * Prefix put in front of a bare "vignette.jdbc..." name to form the new lookup name, so
	 * "vignette.jdbc.X" becomes "java:openejb/Resource/vignette.jdbc.X".
	 */
	private static final String JAVA_OPENEJB_RESOURCE = "java:openejb/Resource/";

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.upgrade.features.core.ContentMgmtActionMgr#getActionStepMgr
	 * ()
	 */
	@Override
	public ActionStepMgr getActionStepMgr() {
		// The manager is built with the ROLLBACK_ON_FAILURE mode. The config space step is added
		// before the DB2 driver step.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		mgr.addStep(new UpgradeConfigSpace());
		mgr.addStep(new UpdateDB2DriverStep());
		return mgr;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.upgrade.features.core.FeatureActionMgr#getTemplateNames()
	 */
	@Override
	public String[] getTemplateNames() {

		// Same order in which UpgradeConfigSpace.doStep processes these templates.
		String[] templates = new String[] { UPGRADE_VMC_TEMPLATE,
				UPGRADE_LAYOUTFRAMEWORK_TEMPLATE, UPGRADE_CCE_TEMPLATE_NAME,
				UPGRADE_CMS_GLOBAL_TEMPLATE };

		return templates;
	}

	/**
	 * This step will perform upgrades required to config space
	 * 
	 *
	 */
	class UpgradeConfigSpace extends ActionStep {

		UpgradeConfigSpace() {
			super(1);
			this.setDescription(ConfigMsg.getMsgObject("320", VersionInfo
					.getInstance().getFullVersion()));
		}

		/**
		 * Returns the first error met, or the status of the last template when every stage
		 * succeeds.
		 */
		public ConfigStatus doStep() {

			IConfigSpaceCS configSpaceCS = null;

			
			try {

					configSpaceCS = getIConfigSpace();
					CSComponent csComp = CSComponent
							.getCSComponent(configSpaceCS);
					// Create DEPLOYMENT_MAXIMUM_PUBLISH_JOB_SIZE if it does not exist
					try{
						if (LOGGER.isDebugEnabled()) {
							LOGGER.debug ("Creating the variable DEPLOYMENT_MAXIMUM_PUBLISH_JOB_SIZE if it is does not exists");
						}
						// The publishing node is found under the VMC config id. An existing
						// DEPLOYMENT_MAXIMUM_PUBLISH_JOB_SIZE value is left untouched, and only a
						// missing one gets "10000".
						PublishingComponent publishingComponent = new PublishingComponent (getVMCCfgId(csComp)+"/publishing",configSpaceCS);
						if (publishingComponent.getVariableValue("DEPLOYMENT_MAXIMUM_PUBLISH_JOB_SIZE") == null)
						{
							publishingComponent.createVariable("DEPLOYMENT_MAXIMUM_PUBLISH_JOB_SIZE","10000");
						}
					}
					catch(Exception ex)
					{
						// Returns before anything below runs, including the commit at the end of
						// the next block.
						return ConfigStatus.createError(ex);
					}
						
					
					
					try {
						if (LOGGER.isDebugEnabled()) {
							LOGGER.debug("Updating DataSource JNDI names for all CDS Resources.");						
						}
						CMSComponent cmsComp=csComp.getCMSProduct()
								.getCMSComponent();
						CDSComponent cdsComp =getMgmtCDSComponent(cmsComp);
						HashMap resComponent = cdsComp
								.getResourceMap(GenericResourceComponent.NODE_NAME);
						// Walks every generic resource registered in the management CDS component
						// and rewrites its DATA value if it holds a bare prefixed name.
						Iterator iterator = resComponent.entrySet().iterator();
						while (iterator.hasNext()) {
							Map.Entry pair = (Map.Entry) iterator.next();
							LOGGER.debug("Updating Resource :: "
									+ pair.getKey() + " = " + pair.getValue());
							// The resource is looked up again by its key instead of being taken
							// from the map value, so the variable is read and set on the component
							// that getResource returns.
							GenericResourceComponent resource = (GenericResourceComponent) getMgmtCDSComponent(cmsComp)
									.getResource(
											GenericResourceComponent.NODE_NAME,
											(String) pair.getKey());
							//Now Update the DATA attribute in the resource
							ConfigVariable configVar= resource.getVariable(GenericResourceComponent.DATA);
							if(null!=configVar)
							{
								String prevRunValue=configVar.getRunValue();
								// Only values starting with "vignette.jdbc" are rewritten. A value
								// already rewritten starts with the lookup prefix, so a second run
								// leaves it unchanged.
								if(null!=prevRunValue && prevRunValue.startsWith("vignette.jdbc"))
								{
									resource.setVariableValue(
											GenericResourceComponent.DATA,
											JAVA_OPENEJB_RESOURCE+prevRunValue);
								}
							}
						
							
						}

						List<String> previewNames = getAppSvcsComponent(cdsComp)
								.getPreviewInstanceNames();						
						
						// The "default" preview instance is taken out of the list, so its
						// DATASOURCE_JNDINAME is never rewritten here.
						previewNames.remove("default");						
						for (String instanceName : previewNames) {						
							MultiInstanceComponent previewComp = getMgmtAppSvcsComponent()
									.getPreviewInstanceComponent(instanceName);							
							// As with resources, only names still starting with "vignette.jdbc"
							// get the prefix. Null components are skipped.
							if(null!=previewComp && previewComp.getDataSourceJndiName().startsWith("vignette.jdbc")){
								String updatedJndiName=JAVA_OPENEJB_RESOURCE+previewComp.getDataSourceJndiName();
								if (LOGGER.isDebugEnabled()) {
									LOGGER.debug("Updating DATASOURCE_JNDINAME for AppInstance :: "
											+ instanceName);
								}
								previewComp					
								.setVariableValue(
										"DATASOURCE_JNDINAME",
										updatedJndiName);
							
							}
						
						}
						
						
						
						//Now we update the JNDI and AuthComponent to remove any references to non-transactional datasources
						
						try{
							// Both the ACL and role data sources are pointed at this single
							// prefixed name, and only when they hold the exact old names, compared
							// without regard to case.
							String updatedDataSource=JAVA_OPENEJB_RESOURCE+"vignette.jdbc.VgnNonTxDataSource";
							AuthComponent authComponent = csComp
									.getAuthComponent();						
							//Datasource =vignette.jdbc.ConfigNonTxDataSource
							if(authComponent.getAclDatasource().equalsIgnoreCase("vignette.jdbc.ConfigNonTxDataSource")){
								authComponent.setVariableValue(AuthComponent.ACL_DATASOURCE, updatedDataSource);
							}
							
							//RoleDatasource=vignette.jdbc.AuthNonTxDataSource
							if(authComponent.getRoleDatasource().equalsIgnoreCase("vignette.jdbc.AuthNonTxDataSource")){
								authComponent.setVariableValue(AuthComponent.ROLE_DATASOURCE, updatedDataSource);
								
							}			
							// A JNDI failure is returned as a status rather than thrown, so it is
							// logged and returned here, and the commit below is not reached.
							ConfigStatus jndiStatus = updateJNDIComponent(csComp.getJNDIComponent());
							if (jndiStatus.isError()) {
								LOGGER.error("Error occurred while upgrading JNDI component : "+jndiStatus.getMessage());
								return jndiStatus;
							}
						}catch(ConfigException configException){
							LOGGER.error("Error occurred while upgrading JNDI component : "+configException);
							return ConfigStatus.createError(configException);
						}
						
						

						//Remove stale vars. Do it only if they are present
						
						//remove WEBLOGIC_ADMIN_NAME variable from cms property
						
						if(variableExists(cmsComp,"WEBLOGIC_ADMIN_NAME")){
							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug("Removing WEBLOGIC_ADMIN_NAME config variable");
							}							
							cmsComp.removeVariable("WEBLOGIC_ADMIN_NAME");
						}
						
						//remove WEBLOGIC_ADMIN_PASSWORD variable from cms property
						if(variableExists(cmsComp,"WEBLOGIC_ADMIN_PASSWORD")){
							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug("Removing WEBLOGIC_ADMIN_PASSWORD config variable");
							}
							
							cmsComp.removeVariable("WEBLOGIC_ADMIN_PASSWORD");
						}
						
						
						
						
						// Whether OTDS settings apply is read from the config info in the CS
						// component's working directory, not from the config space itself.
						ConfigInfo configInfo = ConfigInfoUtil
								.getConfigInfo(csComp.getWorkingDirectory());
						if (ConfigInfoUtil
								.isOTDS(configInfo)) {
							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug("Updating config space for OTDS");
							}

							ConfigInfo.OTDS otds = configInfo.authenticators.otds;
							// The OTDS secret key is encrypted with ConfigUtil before it is handed
							// over to be written into the config space.
							RuntimeServicesActionMgr.updateConfigSpaceForOTDS(
									configSpaceCS, ConfigUtil
											.encrypt(otds.secretKey), false);

						}
						

						
						// Reached only when every change in this block succeeded. An exception
						// anywhere above jumps to the catch and skips it.
						configSpaceCS.commit(true);

					} catch (Exception e) {
						LOGGER.error("Error occurred while upgrading config space", e);
						return ConfigStatus.createError(e);
					}
					
					// Upgrade the database type for the Management Services JDBC component.
					try {
						
						// Runs after the commit and is outside it. The literal comes first in the
						// comparison, so a null database type simply skips the upgrade, and the
						// match is case-sensitive.
						JDBCComponent mgmtservicesjdbc=csComp.getCMSProduct().getCMSComponent().getJDBCComponent();
						if ("DB2".equals(mgmtservicesjdbc.getDatabaseType()))
						{
							UpgradeUtil.upgradeJDBCComponent(mgmtservicesjdbc);
						}
					} catch (ConfigException e) {
						LOGGER.error("Error occurred while upgrading Management Services JDBC component : "+e);
						return ConfigStatus.createError(e);
					}
					ConfigStatus configStatus;
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Processing template: "
								+ UPGRADE_VMC_TEMPLATE);
					}
					// Each template is processed in sequence, and the first error status is logged
					// and returned, skipping the templates after it.
					configStatus = processTemplate(UPGRADE_VMC_TEMPLATE);
					if (configStatus.isError()) {

						if (LOGGER.isErrorEnabled()) {
							LOGGER.error(configStatus.getMessage());
						}
						return configStatus;

					}

					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Processing template: "
								+ UPGRADE_LAYOUTFRAMEWORK_TEMPLATE);
					}
					configStatus = processTemplate(UPGRADE_LAYOUTFRAMEWORK_TEMPLATE);
					if (configStatus.isError()) {
						if (LOGGER.isErrorEnabled()) {
							LOGGER.error(configStatus.getMessage());
						}
						return configStatus;
					}

					
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Processing template: "
								+ UPGRADE_CCE_TEMPLATE_NAME);
					}
					configStatus = processTemplate(UPGRADE_CCE_TEMPLATE_NAME);
					if (configStatus.isError()) {
						LOGGER.error(configStatus.getMessage());
						return configStatus;
					}

					//Process template to convert the CMS Global properties from WebLogic to TomEE
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Processing template: "
								+ UPGRADE_CMS_GLOBAL_TEMPLATE);
					}
					configStatus = processTemplate(UPGRADE_CMS_GLOBAL_TEMPLATE);
					if (configStatus.isError()) {
						if (LOGGER.isErrorEnabled()) {
							LOGGER.error(configStatus.getMessage());
						}
						return configStatus;
					}
					
		
					// At this point configStatus is the OK result of the last template.
					return configStatus;

			} finally {
				// Releases the handle on every path. Any exception from remove is swallowed, so it
				// cannot replace the status already returned from the try block.
				try {
					if (null != configSpaceCS) {
						configSpaceCS.remove();
					}
				} catch (Exception ignore) {

				}

			}

		}

	}

	/**
	 * upgrades jndi component values related to weblogic to tomEE
	 * @param jndiComponent
	 */
	private ConfigStatus updateJNDIComponent(JNDIComponent jndiComponent) {

		// Returns OK whether or not anything changed. A ConfigException from reading or setting is
		// turned into an error status.
		try {
			
			// An initial context factory whose class name starts with "weblogic" is replaced by
			// the OpenEJB remote factory. Any other value is kept.
			if(jndiComponent.getInitialContextFactory().startsWith("weblogic")){
				jndiComponent.setVariableValue("INITIAL_CONTEXT_FACTORY", "org.apache.openejb.client.RemoteInitialContextFactory"); 				
			}
			    
			// Protocol "t3", in any case, becomes "http". Other protocols are unchanged.
			if(jndiComponent.getProtocol().equalsIgnoreCase("t3")){
				jndiComponent.setVariableValue("PROTOCOL", "http"); 				
			}
		
		} catch (ConfigException configException) {
			return ConfigStatus.createError(configException);
		}

		return ConfigStatus.getOK();

	}

	/**
	 * this class is used by the upgrade process to upgrade the db2 jdbc driver during the 162 upgrade process
	 *
	 */
		class UpdateDB2DriverStep extends ActionStep {
			
			public UpdateDB2DriverStep ()
			{
				super(1);
				this.setDescription(ConfigMsg.getMsgObject("326"));
			}
			/**
			 * Returns OK when split DB is not configured or no resource is of type "DB2". Any
			 * exception is returned as an error status.
			 */
			public ConfigStatus doStep() {
				IConfigSpaceCS configSpaceCS = null;
				try {
					ConfigStatus status = ConfigStatus.getOK();
					configSpaceCS = getIConfigSpace();

					CSComponent csComp = CSComponent
							.getCSComponent(configSpaceCS);
					CMSComponent cmsComp = csComp.getCMSProduct()
							.getCMSComponent();
					CDSComponent mgmtCDSComp = getMgmtCDSComponent(cmsComp);

					// Only split-DB setups are touched. Each named resource is read under the DB
					// resource type and cast to a JDBC component.
					if (isSplitDBConfigured(mgmtCDSComp)) {
						Iterator iter = getSplitDBResourceNames(mgmtCDSComp).iterator();

						while (iter.hasNext()) {
							String ctResource = (String) iter.next();

							if (LOGGER.isDebugEnabled()) {
								LOGGER
										.debug("Reading the JDBC coordinates for the '"
												+ ctResource
												+ "' data source from the config space");
							}

							JDBCComponent contentJDBCComp = (JDBCComponent) mgmtCDSComp
									.getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
											ctResource);
							
							// The literal is on the left, so a null database type skips the
							// resource instead of failing the step.
							if ("DB2".equals(contentJDBCComp.getDatabaseType())){
								UpgradeUtil.upgradeJDBCComponent(contentJDBCComp);
							}
							

						}
					}

					return status;
				} catch (Exception ex) {
					return ConfigStatus.createError(ex);
				} finally {
					try {
						if (null != configSpaceCS) {
							configSpaceCS.remove();
						}
					} catch (Exception ignore) {

					}

				}
		
			}
			
		}
	
	
	
	/**
	 * gets AS config id from config space
	 * @return
	 * @throws ConfigException
	 */
	public String getASCfgId() throws ConfigException {

		// Uses the no-argument getMgmtCDSComponent, unlike the steps, which pass the CMS component
		// explicitly.
		CDSComponent cdsComponent = getMgmtCDSComponent();
		AppSvcsComponent appSvcsComponent = AppSvcsComponent
				.getAppSvcsComponent(cdsComponent);
		return appSvcsComponent.getConfigId();
	}

}
