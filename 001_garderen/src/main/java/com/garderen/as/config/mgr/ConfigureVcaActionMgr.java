/*
 * Builds the ordered list of configuration steps that set up the community applications extension
 * on a stage, and supplies the checks and helpers those steps call. getActionStepMgr assembles the
 * steps. Each one is an inner LocalActionStep whose doStep and undoStep call back into this
 * manager or its inherited helpers, such as manageSchema, removeVcaNode and removeVcaContentTypes.
 * Package import, capability assignment and template sharing are added only on a management stage,
 * while listener registration depends on the stage the other way round. The last step added is
 * always a commit.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.install.console.RolesInit;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.ext.templating.client.javabean.SiteAssociationHelper;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ConfigureVcaActionMgr extends VcaActionMgr {

	
	private static final ContextLogger LOG = LoggingManager.getContextLogger(ConfigureVcaActionMgr.class.getName());

	/**
	 * Resource path of the wizard definition that getWizardName returns.
	 */
	public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/configure_vca.xml";

	public String getWizardName() {
		return WIZARD_NAME;
	}
	
	/**
	 * Fails when CPS is not yet configured or when this extension is already configured. The
	 * second check runs after the first, so when both hold the returned error carries message 435.
	 * Any exception from either check becomes an error status instead of propagating.
	 */
	public ConfigStatus validateProperties() {
		
		if(LOG.isDebugEnabled()) {
			LOG.debug("Entered method validateProperties() of ConfigureVcaActionMgr");
		}
		
		ConfigStatus status = ConfigStatus.getOK();

		try {
			
			if(!isCPSConfigured()) {
				status = ConfigStatus.createError(ConfigMsg.getMsgObject("443"));
			}
			if(isVcaConfigured()) {
				status = ConfigStatus.createError(ConfigMsg.getMsgObject("435"));
			}
			
		} catch (Exception e ) {
			status = ConfigStatus.createError(e);
		}

		if(LOG.isDebugEnabled()) {
			LOG.debug("Exit method validateProperties() of ConfigureVcaActionMgr");
		}
		
		return status;
	}

	
	public ActionStepMgr getActionStepMgr() {

		if(LOG.isDebugEnabled()) {
			LOG.debug("Entered method getActionStepMgr() of ConfigureVcaActionMgr");
		}
		
		ActionStepMgr mgr = new ActionStepMgr(4);

		// The first step repeats validateProperties, so the same checks apply when the steps run,
		// before any node or table is created.
		mgr.addStep( new LocalActionStep("Validating Configuration") {
			public ConfigStatus doStep() {
				return validateProperties();
			}
		});
			
		// The node step comes before the schema step; on a non-management stage only these two,
		// the listener step and the commit follow validation.
		mgr.addStep(new CreateVcaNode());
		mgr.addStep(new CreateSchema());
		// Only a management stage imports the content-type package, grants capabilities and shares
		// templates. The sharing step finds instances only of content types that already exist,
		// which the import step provides.
		if(isMgmtStage()) {
			mgr.addStep(new ImportVcaPackages());
			mgr.addStep(new AssignVcaCapabilities());
			mgr.addStep(new ShareComponentTemplatesToSampleSite());
		}
		// Any exception from ConfigureListeners, not only the ConfigException it handles itself,
		// is wrapped here into an error status via ConfigException.getOne.
		mgr.addStep(new LocalActionStep("Registering Deployment Listener during Configuring Tempo Social") {
			public ConfigStatus doStep() {
				try {
					return ConfigureVcaActionMgr.this.ConfigureListeners();
				} catch (Exception e) {
					return ConfigStatus.createError(ConfigException.getOne(this, e));
				}

			}
		});
		// The commit is added last, after every other step, including the stage-dependent ones.
		mgr.addStep( new CommitStep());

		if(LOG.isDebugEnabled()) {
			LOG.debug("Exit method getActionStepMgr() of ConfigureVcaActionMgr");
		}
		
		return mgr;
	}
	
	/**
	 * Delegates both directions to the inherited manageSchema, passing true to create the tables
	 * and false to remove them on undo.
	 */
	class CreateSchema extends LocalActionStep {

		public CreateSchema() {
			super("Creating Vignette Community Applications Database Tables");
		}

		public ConfigStatus doStep() {

				return ConfigureVcaActionMgr.this.manageSchema(true);
		}
		
		public ConfigStatus undoStep() {

			return ConfigureVcaActionMgr.this.manageSchema(false);
		}
	}
	
	/**
	 * Imports the packaged archive from the installation's imports directory. Undo does not
	 * reverse the import itself; it removes the content types through the inherited
	 * removeVcaContentTypes.
	 */
	class ImportVcaPackages extends LocalActionStep {

		public ImportVcaPackages() {
			super("Importing Vignette Community Applications components Content Types");
		}

		public ConfigStatus doStep() {

			if(LOG.isDebugEnabled()) {
				LOG.debug("Entered method doStep() of ImportVcaPackages");
			}				
				
			try {
				// The path is the installation directory plus /imports/vgn-ext-community.zip, e.g.
				// /opt/inst/imports/vgn-ext-community.zip when the directory is /opt/inst.
				File communityZip = new File(getAgentComponent().getInstallationDirectory()+"/imports/" + "vgn-ext-community.zip");
				ImportExportOps ieOps = new ImportExportOps();
				PkgFile pf = new PkgFile(communityZip, false);
				ImportPkgControl ictrl = new ImportPkgControl();
				// The control settings must be in place before startImport, which receives this
				// control object.
				ictrl.setResultsLevel(3);
				ictrl.setProcessACLs(false);
				ieOps.startImport(pf, ictrl);
				// The import proceeds incrementally: continueImport is called with 500 until it
				// returns zero or less, and finishImport must follow to obtain the result.
				while (true)
				{
					int n = ieOps.continueImport(500);
					if (n <= 0)
					{
						break;
					}
				}
				
				// The import result is rendered into a string that is only logged, and it is built
				// even when debug logging is off.
				StringWriter sw = new StringWriter();
				ieOps.finishImport().write(sw);
				sw.flush();
				if(LOG.isDebugEnabled()) {				
					LOG.debug("Import of Community Applications Components Finished. Result : " + sw.getBuffer().toString());
				}

			}  catch (Exception cex) {
				// A failure while opening, running or finishing the import becomes this step's
				// error status.
				return ConfigStatus.createError(cex);
			}

			if(LOG.isDebugEnabled()) {
				LOG.debug("Exit method doStep() of ImportVcaPackages");
			}
			
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {

			if(LOG.isDebugEnabled()) {
				LOG.debug("Entered method undoStep() of CreateVcaNode");
			}				
				
			ConfigStatus status = ConfigureVcaActionMgr.this.removeVcaContentTypes();

			if(LOG.isDebugEnabled()) {
				LOG.debug("Exit method undoStep() of CreateVcaNode");
			}
			
			return status;

		}
	}
	
	
	/**
	 * Grants capabilities through RolesInit. Undo is a no-op that always reports OK, so
	 * capabilities granted here stay in place if this step is undone.
	 */
	class AssignVcaCapabilities extends LocalActionStep {

		public AssignVcaCapabilities() {
			super("Assigning Vignette Community Applications components capabilites to Presentation Manager and Contributor");
		}

		public ConfigStatus doStep() {

			if(LOG.isDebugEnabled()) {
				LOG.debug("Entered method doStep() of AssignVcaCapabilities");
			}				
				
			try {

				RolesInit rInit = new RolesInit();
				rInit.assignVcaCapabilities();

			}  catch (Exception cex) {
				return ConfigStatus.createError(cex);
			}

			if(LOG.isDebugEnabled()) {
				LOG.debug("Exit method doStep() of AssignVcaCapabilities");
			}
			
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {

			if(LOG.isDebugEnabled()) {
				LOG.debug("Entered method undoStep() of AssignVcaCapabilities");
			}
			
			ConfigStatus status = ConfigStatus.getOK();

			if(LOG.isDebugEnabled()) {
				LOG.debug("Exit method undoStep() of AssignVcaCapabilities");
			}
			
			return status;
		}
	}

	/**
	 * Registers the extension's generic properties resource under the stage's resources node; undo
	 * calls the inherited removeVcaNode and returns its status.
	 */
	class CreateVcaNode extends LocalActionStep {

		public CreateVcaNode() {
			super("Creating Vignette Community Applications Node");
		}
		
		public ConfigStatus doStep() {

			if(LOG.isDebugEnabled()) {
				LOG.debug("Entered method doStep() of CreateVcaNode");
			}				
				
			IConfigOps ops = null;

			try {
				// The finally block removes this ops handle on every exit path, including the
				// early return of an error status.
				ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
				StageComponent stageComp = getAppSvcsComponent().getCDSComponent().getStageComponent();
				CMSProduct cmsProd = stageComp.getCMSComponent().getCMSProduct();
				String properties = getVcaProperties();

				//create generic resource
				if(LOG.isDebugEnabled()) {
					LOG.debug("Creating the Generic Resource: VgnExtSocialCommunities with properties: "+ properties);
				}
				
				// The four properties make up the ADD_EP_MAPPING request: the resource type id,
				// the resource name, the properties text and its generic type, Properties.
				ConfigProperty[] configProps = new ConfigProperty[4];
				configProps[0] = new ConfigProperty("ResourceTypeCfgId");
				// The resource type id is the CMS product's config id followed by the
				// registered-resource-types node name and the generic-resource node name, joined
				// with slashes.
				configProps[0].setValue(cmsProd.getConfigId()+ "/" + RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);
				configProps[1] = new ConfigProperty("ResourceName");
				configProps[1].setValue("VgnExtSocialCommunities");
				configProps[2] = new ConfigProperty("ResourceValue");
				configProps[2].setValue(properties);
				configProps[3] = new ConfigProperty("GenericResourceType");
				configProps[3].setValue("Properties");//Property type
				ConfigStatus status = ops.doBatchAction(stageComp.getResourcesCfgId(), "ADD_EP_MAPPING", null, configProps, true).getConfigStatus();
				// An error from the batch action is logged and returned unchanged, and finally
				// still releases ops.
				if(status.isError()) {
					LOG.error("Failed adding Vignette Community Applications Generic Resource");
					return status;
				}

			} catch (Exception e) {
				return ConfigStatus.createError(e);
			} finally {
				if(ops != null) {
					// Failures while releasing ops are ignored, so they cannot replace the step's
					// result.
					try { 
						ops.remove(); 
					} catch(Exception ignore) {};
				}
			}

			if(LOG.isDebugEnabled()) {
				LOG.debug("Exit method doStep() of CreateVcaNode");
			}
			
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {

			if(LOG.isDebugEnabled()) {
				LOG.debug("Entered method undoStep() of CreateVcaNode");
			}				
				
			ConfigStatus status = ConfigureVcaActionMgr.this.removeVcaNode();

			if(LOG.isDebugEnabled()) {
				LOG.debug("Exit method undoStep() of CreateVcaNode");
			}
			
			return status;
		}
	}
	
	
	/**
	 * Shares imported component-template instances with the site named Sample Site. A missing
	 * site, missing content types, no matching instances or any exception all end in OK, so this
	 * step never reports an error.
	 */
	class ShareComponentTemplatesToSampleSite extends LocalActionStep {
		
		private static final String COMPONENT_TEMPLATES_ROOT = "/VgnExtTemplating/System/ComponentTemplates";
        private static final String SAMPLE_SITE = "Sample Site";
		
		public ShareComponentTemplatesToSampleSite() {
			super("Sharing the Component Templates to Samplesite");
		}

		public ConfigStatus doStep() {

			if(LOG.isDebugEnabled()) {
				LOG.debug("Entered method doStep() of ShareComponentTemplatesToSampleSite");
			}				
				
			try {
		        final Site sampleSite = Site.findByName(SAMPLE_SITE);
		        if (sampleSite == null) { //do nothing if Sample Site does not exists
		        	return ConfigStatus.getOK();
		        }
		        
		        // The association helper takes an array of sites, so the single site is wrapped in
		        // one.
		        final Site[] sites = {sampleSite};
		        final List<String> componentIdsToShare = new ArrayList<String>();

		        ContentType appCT = ContentType.findByName("VgnExtSocialApplicationComponent");
		        // A content type that does not exist leaves its name null, and that skips its
		        // instance lookup below.
		        String appCTName = (appCT != null)?appCT.getName():null;
		        ContentType serCT = ContentType.findByName("VgnExtSocialServicesComponent");
		        String serCTName = (serCT != null)?serCT.getName():null;
				// Only instances whose logical path is exactly the templates root plus the type
				// name are kept, e.g.
				// /VgnExtTemplating/System/ComponentTemplates/VgnExtSocialApplicationComponent.
				// Instances in subfolders or anywhere else are ignored.
				List<ManagedObject> communityAppInstances = (appCTName != null)?getContentInstances("VgnExtSocialApplicationComponent"):null;
		        if(communityAppInstances != null) {
			        for(ManagedObject communityComponent : communityAppInstances) {
			        	String logicalPath = communityComponent.getLogicalPath();
			    		String ctAppsPath = COMPONENT_TEMPLATES_ROOT + "/" + appCTName ;
			            if(ctAppsPath.equals(logicalPath)) {
			                componentIdsToShare.add(communityComponent.getContentManagementId().getId());
			            }
			        }
		        }
		        // The services type is scanned the same way, and its matching ids are appended to
		        // the same list.
		        List<ManagedObject> communitySerInstances = (serCTName != null)?getContentInstances("VgnExtSocialServicesComponent"):null;
		        if(communitySerInstances != null) {
			        for(ManagedObject communityComponent : communitySerInstances) {
			        	String logicalPath = communityComponent.getLogicalPath();
			    		String ctSerPath = COMPONENT_TEMPLATES_ROOT + "/" + serCTName ;
			            if(ctSerPath.equals(logicalPath)) {
			                componentIdsToShare.add(communityComponent.getContentManagementId().getId());
			            }
			        }
		        }
		        // Ids are copied into a set before association, so an id collected twice is passed
		        // once. When no ids were collected, the helper is not called.
		        if(componentIdsToShare.size() > 0) {
			        final HashSet<?> componentsIdsSet = new HashSet<Object>(componentIdsToShare);
			        SiteAssociationHelper.associateComponentTemplatesToMultipleSites(sites, componentsIdsSet);
		        }
			}  catch (Exception cex) {
				return ConfigStatus.getOK();
			}

		
			if(LOG.isDebugEnabled()) {
				LOG.debug("Exit method doStep() of ShareComponentTemplatesToSampleSite");
			}
			
			return ConfigStatus.getOK();
		}

		/**
		 * Undo leaves the association in place and always returns OK.
		 */
		public ConfigStatus undoStep() {

			if(LOG.isDebugEnabled()) {
				LOG.debug("Entered method undoStep() of ShareComponentTemplatesToSampleSite");
			}
			
			ConfigStatus status = ConfigStatus.getOK();

			if(LOG.isDebugEnabled()) {
				LOG.debug("Exit method undoStep() of ShareComponentTemplatesToSampleSite");
			}
			
			return status;
		}
	}
		
	
	/**
	 * Appends the same deployment listener class to deployment events: to create and update only
	 * on a non-management stage, and to delete on every stage. Only ConfigException becomes an
	 * error status here; other exceptions reach the caller, whose step wraps them.
	 */
	public ConfigStatus ConfigureListeners() {

		if(LOG.isDebugEnabled()) {
			LOG.debug("Registering DeploymentEventListener during configuring Social Tempo");
		}
		
		try {

			EventContainerComponent eventContainerComp = getAppSvcsComponent().getEventContainerComponent();
			EventComponent eventComp = null;
			if(!isMgmtStage()) {
				eventComp = eventContainerComp.getEventComponent("Deployment.ManagedObjectCreate");
				eventComp.appendListener("com.garderen.ext.templating.community.deployment.DeploymentEventListener");
				eventComp = eventContainerComp.getEventComponent("Deployment.ManagedObjectUpdate");
				eventComp.appendListener("com.garderen.ext.templating.community.deployment.DeploymentEventListener");
			}
			eventComp = eventContainerComp.getEventComponent("Deployment.ManagedObjectDelete");
			eventComp.appendListener("com.garderen.ext.templating.community.deployment.DeploymentEventListener");
		
		} catch (ConfigException cex) {
			return ConfigStatus.createError(cex);
		}
		return ConfigStatus.getOK();
	}

	
	/**
	 * Returns the text stored as the resource value by CreateVcaNode. Every line begins with '#',
	 * so each key is present only as a commented-out line, and the text ends with a newline.
	 */
	private String getVcaProperties() throws ConfigException {
		
		if(LOG.isDebugEnabled()) {
			LOG.debug("Entered method getVcaProperties() ");
		}

		//Sample property template

		String sample = 
       "#" + "repository.ids=vca1" + "\n" +
        
       "#" + "repository.vca1.name=vca1" + "\n" +
       "#" + "repository.vca1.description=vca1 Vignette Community Applications Components" + "\n" +
        
       "#" + "repository.vca1.user=admin" + "\n" +
       "#" + "repository.vca1.manager=admin@localhost" + "\n" +
       "#" + "repository.vca1.sharedSecret=changeme" + "\n" +
        
       "#" + "repository.vca1.protocol=http" + "\n" +
       "#" + "repository.vca1.hostName=localhost" + "\n" +
       "#" + "repository.vca1.port=8001" + "\n" +
        
       "#" + "repository.vca1.community.name=socialmedia" + "\n" +
       "#" + "repository.vca1.community.url.prefix=http://localhost:8080/portal/site/" + "\n" +
       "#" + "repository.vca1.community.app.resolver=/vca" + "\n" +
        
       "#" + "anonymous.user.name=guest" + "\n" +
        
       "#" + "items.per.page=10" + "\n" +
       "#" + "items.most.commented=10" + "\n" +
       "#" + "items.top.rated=10" + "\n";
		
		return sample;
	}
}
