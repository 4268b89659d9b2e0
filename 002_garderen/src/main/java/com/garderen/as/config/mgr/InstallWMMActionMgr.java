/*
 * Runs a wizard that installs Web Media Management (WMM). getActionStepMgr assembles the steps in
 * order, and each step's doStep returns a ConfigStatus while its undoStep reverses the work. The
 * steps check that WMM is not already configured, create the schema on the selected database
 * resource, and register generic resources in the config space. On a management stage they also
 * configure the event listener, import the content-type package and assign capabilities before the
 * commit step. The databaseResourceItems field is filled by getResourceDetails and read by
 * getResourceNames and isSplitDBConfigured, so getResourceNames returns null until
 * getResourceDetails has run.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.agent.FileOps;
import com.garderen.logging.context.ContextLogger;
import com.garderen.wmm.util.WMMUtil;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class InstallWMMActionMgr extends WMMActionMgrBase {
	
	private static final ContextLogger logger = ContextLogger.getLogger(InstallWMMActionMgr.class.getName());
	
	/**
	 * Cached database resource choices for the wizard; null until getResourceDetails succeeds.
	 */
	private ListItem[] databaseResourceItems = null;
	
	@Override
	public String[] getTemplateNames() {
		// The same template path is processed later by PerformConfigSpaceOperations on a
		// management stage.
		return new String[] { "/com/garderen/as/config/template/wmm_cfg.xml" };
	}

	/**
	 * Returns the name of the wizard that this state manager implements
	 * @return the internal name of the wizard this object implements
	 */
	public String getWizardName() {
		return "/com/garderen/as/config/wizard/installwmm.xml";
	}

	/**
	 * Retrieve the VMC configuration id
	 *
	 * @return VMC Cfg id
	 */
	public String getVMCCfgId() throws com.garderen.config.client.common.ConfigException {
		return getAppSvcsComponent().getVMCComponent().getConfigId();
	}

	/**
	 * Exposes the single wizard property: which database resource WMM should use.
	 */
	public ConfigProperty[] getProperties() {
		ArrayList list = new ArrayList();

		/* Mention the database to be used */
		
		ConfigProperty prop = new ConfigProperty("splitDatabaseResource", "Database Resource to be used for configuring WMM. Please mention the database to be used in case of Split DB configuration, otherwise the default Appsvcs Database Resource would be used");
		prop.setDefaultValue("AppSvcs Resource");
		list.add(prop);
	
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		
		return (ConfigProperty[])list.toArray(propArray);
	}

	/**
	 * Performs the validation this wizard requires.  If there are no errors the status is ConfigStatus.getOK();
	 */
	public ConfigStatus validateProperties() {
		/* Check if already WMM is configured */
		try {
			// A ConfigException from the configured-check is turned into an error status instead
			// of being thrown, so callers only ever receive a ConfigStatus.
			if (WMMUtil.isWMMConfigured(getAppSvcsComponent().getCDSComponent())) {
				ConfigStatus status = ConfigStatus.createError(ConfigMsg.getMsgObject("417"));
				if (status.isError()) {
					logger.debug("Web Media Management is already configured");
					return status;
				}
			}
		} catch (ConfigException ce) {
			return ConfigStatus.createError(ce);
		}
		return ConfigStatus.getOK();
	}
	/**
	 * Supplies to the wizard framework the list of action steps to be executed
	 * as part of the wizard, in the order they are performed.
	 *
	 */
	public ActionStepMgr getActionStepMgr() {
		// Stays false when the stage check throws (the error is only logged), so only the four
		// steps that are not management-only are built in that case.
		boolean isMgmtStage = false;
		try {
			isMgmtStage = isMgmtStage();
		} catch (ConfigException ex) {
			logger.error(ex, ex);
		}

		// Steps run in the order added: seven on a management stage, otherwise ValidateProperties,
		// CreateSchema, PerformConfigSpaceOperations and CommitChanges.
		ActionStepMgr mgr = new ActionStepMgr(4);
		mgr.addStep(new ValidateProperties());
		mgr.addStep(new CreateSchema());
		mgr.addStep(new PerformConfigSpaceOperations());
		if (isMgmtStage) {
			mgr.addStep(new ConfigureListener());
			mgr.addStep(new ImportPackages());
			mgr.addStep(new AssignWMMCapabilities());
		}
		mgr.addStep(new CommitChanges());
		return mgr;
	}
	
	public void getResourceDetails() throws ConfigException{
		logger.debug("executing getResourceDetails");
		List resourceNamesList = new ArrayList(); 
		try {
			CDSComponent cdsComponent = getAppSvcsComponent().getCDSComponent();
			// The map is keyed by database resource name; only its keys are used here.
			HashMap dbResourcemaps = cdsComponent.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
			 
			 
			if (dbResourcemaps != null) {
				for (Iterator iterator = dbResourcemaps.keySet().iterator(); iterator.hasNext();) {
					String resourceName = (String)iterator.next();
					// Blank or null names are skipped, and a name is kept only if the CDS resolves
					// a resource under the generic resource node with that name. A lookup failure
					// for one name is logged and that name is dropped without aborting the loop;
					// failures outside that inner try become a ConfigException.
					if (resourceName != null && !"".equals(resourceName.trim())) {
						try {
							if (cdsComponent.getResource(GenericResourceComponent.NODE_NAME, resourceName) != null) {
								resourceNamesList.add(resourceName);
							}
						} catch (Exception e) {
							logger.error(e, e);
						}
					}
				}
			}
		} catch (Exception e) {
			throw new ConfigException(e);
		}
		// Each kept name becomes one ListItem whose label and value are both the name, e.g. names
		// "DB1" and "DB2" give two items.
		ListItem[] items = new ListItem[resourceNamesList.size()];

		for (int i = 0; i < resourceNamesList.size(); i++) {
			items[i] = new ListItem();
			items[i].setLabel(resourceNamesList.get(i).toString());
			items[i].setValue(resourceNamesList.get(i).toString());
		}
		
		databaseResourceItems = items;
	}

	/**
	 * Returns the cached array without refreshing it; call getResourceDetails or
	 * isSplitDBConfigured first.
	 */
	public ListItem[] getResourceNames() throws ConfigException {
		return databaseResourceItems; 
	}
	
	/**
	 * Refreshes the cache as a side effect. Returns true only on a management stage with more than
	 * one qualifying resource, e.g. one resource gives false.
	 */
	public boolean isSplitDBConfigured() throws ConfigException{
		if(isMgmtStage()) {
			getResourceDetails();
			if(databaseResourceItems.length > 1)
			    return true;
		}
		return false;
	}
	
	/**
	 * Processes the template with this manager as its context and reduces the result to its
	 * status.
	 */
	private ConfigStatus processTemplate(String template) throws ConfigException {
		return getTemplateOps().processTemplate(template, this).getConfigStatus();
	}

	class ValidateProperties extends LocalActionStep {
		public ValidateProperties() {
			super("Performing Web Media Management Validations");
		}

		/**
		 * Rerunning the validation as the first step stops the run before any schema or config
		 * space change if WMM is already configured.
		 */
		public ConfigStatus doStep() {
			return validateProperties();
		}
	}

	class CreateSchema extends LocalActionStep {
		public CreateSchema() {
			super("Creating Web Media Management Database Tables & Indexes");
		}

		public ConfigStatus doStep() {
			/* Pass True to create the tables */
			String wmmResourceName = null;
			try {
				// A failure to resolve the selected resource is returned as an error status rather
				// than thrown, so manageSchema is not called.
				wmmResourceName = getSelectedDatabaseResourceName();
			} catch (ConfigException ce) {
				return ConfigStatus.createError(ce);
			}
			return manageSchema(true, wmmResourceName);
		}

		public ConfigStatus undoStep() {
			/* Pass False to drop the tables */
			String wmmResourceName = null;
			try {
				wmmResourceName = getSelectedDatabaseResourceName();
			} catch (ConfigException ce) {
				return ConfigStatus.createError(ce);
			}
			// Undo drops the tables on the same selected resource that doStep created them on.
			return manageSchema(false, wmmResourceName);
		}
	}

	/**
	 * Returns the injected local ops bean when one is present; otherwise looks up the remote bean
	 * by its JNDI name.
	 */
	private static class ConfigOpsBeanHelper {
		@EJB
		private IConfigOpsLocal _opsLocal;

		public IConfigOps getBean() throws NamingException {
			if (_opsLocal != null) {
				return _opsLocal;
			}
			InitialContext ctx = new InitialContext();
			return (IConfigOpsRemote)ctx.lookup(IConfigOpsRemote.JNDI);
		}
	}

	class PerformConfigSpaceOperations extends LocalActionStep {
		public PerformConfigSpaceOperations() {
			super("Performing Web Media Management Config Space Operatons");
		}

		public ConfigStatus doStep() {
			IConfigOps ops = null;
			try {
				boolean isMgmtStage = isMgmtStage();
				// The bean obtained here is released in the finally block on every exit path.
				ops = (new ConfigOpsBeanHelper()).getBean();

				StageComponent stageComp = getAppSvcsComponent().getCDSComponent().getStageComponent();
				CMSProduct cmsProd = stageComp.getCMSComponent().getCMSProduct();

				// Insertion order is kept for the serialized value; on a stage that is not a
				// management stage the map stays empty.
				LinkedHashMap resProps = new LinkedHashMap();
				if (isMgmtStage) {
					resProps.put("default.upload.status.id", "uploaded");
				}
				String resValue = WMMUtil.propsToString(resProps);

				logger.debug("Creating the generic resource: MediaResource with properties: " + resValue);
				ConfigProperty[] configProps = new ConfigProperty[4];

				configProps[0] = new ConfigProperty("ResourceTypeCfgId");
				// The resource type id is the CMS product config id, then the registered resource
				// type node, then the generic resource node, joined with "/".
				configProps[0].setValue(cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);

				configProps[1] = new ConfigProperty("ResourceName");
				configProps[1].setValue("MediaResource");

				configProps[2] = new ConfigProperty("ResourceValue");
				configProps[2].setValue(resValue);

				configProps[3] = new ConfigProperty("GenericResourceType");
				configProps[3].setValue("MediaResourceType");

				ConfigStatus status;

				// An error status is returned at once, so on failure none of the later resources,
				// variables or templates are created.
				status = ops.doBatchAction(stageComp.getResourcesCfgId(), "ADD_EP_MAPPING", null, configProps, true).getConfigStatus();
				if (status.isError()) {
					logger.debug("Failed adding MediaResource generic resource");
					return status;
				}

				if (isMgmtStage) {
					// Reads back the MediaResource just added and attaches a read-only
					// DATABASE_RESOURCE_NAME variable whose default, config and run values are all
					// the selected resource name.
					GenericResourceComponent resComp = (GenericResourceComponent)stageComp.getResource(GenericResourceComponent.NODE_NAME, "MediaResource");
					ConfigVariable cfgVar = new ConfigVariable();
					cfgVar.setNodePath(resComp.getConfigId());
					cfgVar.setName("DATABASE_RESOURCE_NAME");
					cfgVar.setDefaultValue(getSelectedDatabaseResourceName());
					cfgVar.setConfigValue(getSelectedDatabaseResourceName());
					cfgVar.setRunValue(getSelectedDatabaseResourceName());
					cfgVar.setReadOnly(true);
					getIConfigSpace().setVariable(cfgVar);



					logger.debug("Creating the generic resource: MediaAutomations");
					configProps = new ConfigProperty[4];

					configProps[0] = new ConfigProperty("ResourceTypeCfgId");
					configProps[0].setValue(cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);

					configProps[1] = new ConfigProperty("ResourceName");
					configProps[1].setValue("MediaAutomations");

					configProps[2] = new ConfigProperty("ResourceValue");
					// MediaAutomations is created with an empty value and the AutomationsXML type.
					configProps[2].setValue("");

					configProps[3] = new ConfigProperty("GenericResourceType");
					configProps[3].setValue("AutomationsXML");

					status = ops.doBatchAction(stageComp.getResourcesCfgId(), "ADD_EP_MAPPING", null, configProps, true).getConfigStatus();
					if (status.isError()) {
						logger.debug("Failed adding MediaAutomations generic resource");
						return status;
					}

					// Runs only after both generic resources exist.
					status = processTemplate("/com/garderen/as/config/template/wmm_cfg.xml");
					if (status.isError()) {
						logger.debug("Failed creating Media process template.");
						return status;
					}
				}
				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			} catch (Exception ex) {
				// Exceptions that are not ConfigExceptions are wrapped so the step still reports
				// through a status.
				return ConfigStatus.createError(ConfigException.getOne(this, ex));
			} finally {
				if (ops != null) {
					try {
						// Failures while removing the bean are ignored so cleanup cannot replace
						// the step's result.
						ops.remove();
					} catch (Exception e) {
					}
				}
			}
		}

		public ConfigStatus undoStep() {
			return removeResources();
		}
	}

	class ConfigureListener extends LocalActionStep {
		public ConfigureListener() {
			super("Configuring Web Media Management Event Listener");
		}

		public ConfigStatus doStep() {
			try {
				// The listener is registered only on a management stage; undoStep unregisters it
				// without checking the stage.
				if (isMgmtStage()) {
					return registerListener(true);
				}
				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			}
		}

		public ConfigStatus undoStep() {
			return registerListener(false);
		}
	}

	class ImportPackages extends LocalActionStep {
		public ImportPackages() {
			super("Importing Web Media Management Content Types ");
		}

		public ConfigStatus doStep() {
			try {
				String installDir = getCSComponent().getInstallDirectory();
				String dataSourceName = getSelectedDatabaseResourceName();
				// Updates the split database details for the selected data source under the
				// install directory before the package import.
				WMMUtil.updateSplitDBDetails(installDir, getAppSvcsComponent().getDataSourceComponent(dataSourceName));
				File zipFile = new File(installDir + "/imports/" + "vgn-ext-wmm-contents_backup.zip");

				ImportExportOps ieOps = new ImportExportOps();
				PkgFile pf = new PkgFile(zipFile, false);
				ImportPkgControl ictrl = new ImportPkgControl();
				// Result level 3 is requested, and ACLs in the package are not processed.
				ictrl.setResultsLevel(3);
				ictrl.setProcessACLs(false);

				ieOps.startImport(pf, ictrl);
				// Polls the import in chunks of 500 until continueImport reports nothing left,
				// i.e. zero or less.
				while (ieOps.continueImport(500) > 0) {}
				ImportExportResult ier = ieOps.finishImport();

				StringWriter sw = new StringWriter();
				ier.write(sw);
				sw.flush();
				String importMsg = sw.getBuffer().toString();
				logger.debug(importMsg);
				FileOps fileOps = new FileOps();
				// The package zip is removed after the import whatever its outcome, before the
				// result is checked.
				fileOps.removeFile(installDir + "/imports/" + "vgn-ext-wmm-contents_backup.zip");

				// Failure is detected by the text "status=FAILED" in the written result, and that
				// full result text goes into message 416.
				if (importMsg.indexOf("status=FAILED") != -1) {
					return ConfigStatus.createError(ConfigMsg.getMsgObject(getClass().getClassLoader(), "416", importMsg));
				}

				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			} catch (Exception ex) {
				return ConfigStatus.createError(ConfigException.getOne(this, ex));
			}
		}

		public ConfigStatus undoStep() {
			// Undo removes the projects created by the import.
			return removeProjects();
		}
	}
	
	class AssignWMMCapabilities extends LocalActionStep {
		public AssignWMMCapabilities() {
			super("Assigning WMM Capabilities");
		}

		public ConfigStatus doStep() {
			// Delegates to the base class's static capability methods; undo deletes the
			// capabilities.
			return WMMActionMgrBase.AssignWMMCapabilities();
		}

		public ConfigStatus undoStep() {
			return WMMActionMgrBase.deleteWMMCapabilities();
		}
	}
}
