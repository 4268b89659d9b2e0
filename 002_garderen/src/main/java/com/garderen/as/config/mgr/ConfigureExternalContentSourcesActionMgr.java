/*
 * Sets up external content sources as an ordered list of configuration steps. validateProperties
 * refuses the run when sources are already configured. The later steps then add a generic resource
 * of sample repository properties to the stage, create the projects, copy mapping definitions and
 * message bundles out of the install tree, and commit the config space. getActionStepMgr builds
 * that sequence in this order. Each named inner step class pairs a doStep with an undoStep that
 * reverses its own work. Creating the resource node also rewrites the media generic resource so
 * that its auth type is custom and its content handler list includes the handler constant.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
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
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Properties;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ConfigureExternalContentSourcesActionMgr extends ExternalContentSourcesActionMgr 
{
	private static final ContextLogger LOG = LoggingManager.getContextLogger(ConfigureExternalContentSourcesActionMgr.class.getName());
	/**
	 * Classpath resource path of the wizard definition, returned unchanged by getWizardName.
	 */
	public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/configure_external_content_sources.xml";
	
	// Externalsource properties set on the media generic resource
	public static final String EXTERNAL_SOURCE_AUTH_TYPE = "externalsource.auth.type";
	public static final String EXTERNAL_SOURCE_AUTH_TYPE_VALUE = "custom";
	public static final String EXTERNAL_SOURCE_CONTENT_HANDLERS = "externalsource.content.handlers";
	public static final String EXTERNAL_SOURCE_CONTENT_HANDLERS_VALUE = "com.garderen.ext.ecm.api.otmm.externalsource.OtmmUrlHandler";

	public String getWizardName() {   return WIZARD_NAME; }

	/**
	 * Returns an error status carrying the message with id "430" when external content sources are
	 * already configured, so a second run is refused. Any exception thrown by the check becomes an
	 * error status instead of propagating. Otherwise it returns OK.
	 */
	public ConfigStatus validateProperties() {
		
		if(LOG.isDebugEnabled())
			LOG.debug("Entered method validateProperties() of ConfigureExternalContentSourcesActionMgr");
		
		ConfigStatus status = ConfigStatus.getOK();
		
		try {
			if(isExternalContentSourcesConfigured()) {
				status = ConfigStatus.createError(ConfigMsg.getMsgObject("430"));
			}
		}
		catch(Exception e) {
			status = ConfigStatus.createError(e);
		}
		
		if(LOG.isDebugEnabled())
			LOG.debug("Exit method validateProperties() of ConfigureExternalContentSourcesActionMgr");
		
		return status;
	}

	public ActionStepMgr getActionStepMgr() {
		if(LOG.isDebugEnabled())
			LOG.debug("Entered method getActionStepMgr() of ConfigureExternalContentSourcesActionMgr");
		
		ActionStepMgr mgr = new ActionStepMgr(4);
		
		// The first step re-runs the already-configured check on the enclosing manager, so a run
		// started on a configured system returns an error at this step, before any node or file is
		// touched.
		mgr.addStep(new LocalActionStep("Validating Configuration") { 
			public ConfigStatus doStep() {
				return ConfigureExternalContentSourcesActionMgr.this.validateProperties();				
			} 
		});
		
		// Steps are added in dependency order: the config space node and the projects are created
		// before files are copied, and the commit step comes last so it follows every config space
		// change made by the earlier steps.
		mgr.addStep(new CreateExternalContentSourcesNode());
		
		mgr.addStep(new CreateProjects());
		
		mgr.addStep(new CopyMappingDefinitions());
		
		mgr.addStep(new CopyMessageBundles());
		
		mgr.addStep(new LocalActionStep("Committing config space changes") {
			public ConfigStatus doStep() {
                try {
                	// This is the only commit in the class. A failure is wrapped by
                	// ConfigException.getOne with this step as the source and returned as an error
                	// status rather than thrown.
                	getIConfigSpace().commit(true);
                }
                catch(Exception e) {
                	return ConfigStatus.createError(ConfigException.getOne(this, e));
                }
                return ConfigStatus.getOK();
            }
		});
		
		if(LOG.isDebugEnabled())
			LOG.debug("Exit method getActionStepMgr() of ConfigureExternalContentSourcesActionMgr");
		return mgr;
	}
	
	/**
	 * Adds the generic resource holding the sample repository properties to the stage resources,
	 * after first updating the media generic resource. undoStep removes the node again.
	 */
	class CreateExternalContentSourcesNode extends LocalActionStep {
		
        public CreateExternalContentSourcesNode() { super("Creating External Content Sources Node"); }
		
		public ConfigStatus doStep() {
		
			if(LOG.isDebugEnabled())
				LOG.debug("Entered method doStep() of CreateExternalContentSourcesNode");
			
			IConfigOps ops = null;
		
			try {
				// The ops bean is obtained before any other work, so the finally block can release
				// it whichever later line fails.
				ops = new ConfigOpsBeanHelper().getBean();
				final StageComponent stageComp = getAppSvcsComponent().getCDSComponent().getStageComponent();
				CMSProduct cmsProd = stageComp.getCMSComponent().getCMSProduct();
				String properties = getSampleExternalContentSourcesProperties();
				// Set Media Generic Resource externalsource.auth.type & externalsource.content.handlers to new values to support OTMM
				updateMediaGenericResource(stageComp);
				if(LOG.isDebugEnabled())
					LOG.debug("Creating the Generic Resource: VgnExtExternalContentSources with properties: " + properties);
				// Four named properties describe the new resource for the ADD_EP_MAPPING batch
				// action: its type id, its name, its text value and the type Properties. For the
				// type id, a product config id "P" gives "P/" + registered-type node name + "/" +
				// generic-resource node name.
				ConfigProperty[] configProps = new ConfigProperty[4];
				configProps[0] = new ConfigProperty("ResourceTypeCfgId");
				configProps[0].setValue(cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);
				configProps[1] = new ConfigProperty("ResourceName");
				configProps[1].setValue("VgnExtExternalContentSources");
				configProps[2] = new ConfigProperty("ResourceValue");
				configProps[2].setValue(properties);
				configProps[3] = new ConfigProperty("GenericResourceType");
				configProps[3].setValue("Properties");
				// A failed batch action is logged and its status is returned as is. The finally
				// block still releases the bean.
				ConfigStatus status = ops.doBatchAction(stageComp.getResourcesCfgId(), "ADD_EP_MAPPING", null, configProps, true).getConfigStatus();
				if(status.isError()) {
					LOG.error("Failed adding External Content Sources Generic Resource");
					return status;
				}
            } catch (Exception e) { return ConfigStatus.createError(e); } 
            finally {
            	// The bean is released on every path. Exceptions from remove are ignored so they
            	// cannot replace the status being returned.
            	if (ops != null) {
                    try { ops.remove(); } catch (Exception e) { ; }
                }
            }
            
            if(LOG.isDebugEnabled())
				LOG.debug("Exit method doStep() of CreateExternalContentSourcesNode");
            
            return ConfigStatus.getOK();
		}
			
		/**
		 * Undo delegates to removeExternalContentSourcesNode. The changes doStep made to the media
		 * generic resource are not reverted here.
		 */
		public ConfigStatus undoStep() {
			
			if(LOG.isDebugEnabled())
				LOG.debug("Entered method undoStep() of CreateExternalContentSourcesNode");
			
			ConfigStatus status = removeExternalContentSourcesNode();
			
			if(LOG.isDebugEnabled())
				LOG.debug("Exit method undoStep() of CreateExternalContentSourcesNode");
			
			return status;
		}
	}
	
	class CreateProjects extends LocalActionStep {

		public CreateProjects() { super("Creating Projects"); }
		
		public ConfigStatus doStep() {
			
			if(LOG.isDebugEnabled())
				LOG.debug("Entered method doStep() of CreateProjects");
			
			ConfigStatus status = ConfigStatus.getOK();
			try {
				// Projects are created in array order, and the loop stops at the first error
				// status, which becomes the step's result; later projects are not attempted. An
				// exception instead returns a new error status.
				for(int i=0; i<projects.length; i++) {
					status = createProject(projects[i], "External Content Sources Project");
					if(status.isError())
						break;
				}
			}
			catch(Exception e) {
				return ConfigStatus.createError(e);
			}
			if(LOG.isDebugEnabled())
				LOG.debug("Exit method doStep() of CreateExternalContentSourcesNode");
			
			return status;			
		}
		
		public ConfigStatus undoStep() {
			
			if(LOG.isDebugEnabled())
				LOG.debug("Entered method undoStep() of CreateExternalContentSourcesNode");
			
			ConfigStatus status = ConfigStatus.getOK();
			
			// Removal runs in reverse creation order and does not stop on failure, so every
			// project is attempted and the last error seen wins. With three projects where
			// removing indices 2 and 0 fails, the result is the error for index 0.
			for(int i=(projects.length-1); i>=0; i--) {
				ConfigStatus removed = removeProject(projects[i]);
				if(removed.isError())
					status = removed;
			}
			
			if(LOG.isDebugEnabled())
				LOG.debug("Exit method undoStep() of CreateExternalContentSourcesNode");
			
			return status;
		}
	}
	
	class CopyMappingDefinitions extends LocalActionStep {

		public CopyMappingDefinitions() {
			super("Copying Mapping Defintions to the working directory");
		}
		
		public ConfigStatus doStep(){
			
			if(LOG.isDebugEnabled())
				LOG.debug("Entered method doStep() of CopyMappingDefinitions");

			try {
				
				String installDir = getAgentComponent().getInstallationDirectory();
				String workingDir = getCSComponent().getWorkingDirectory();
				
				// Mapping definitions are read from lib/sdk/ecm/conf under the installation
				// directory. A missing source is thrown as FileNotFoundException and returned by
				// the catch as an error status, so nothing is copied.
				File source = new File(installDir + "/lib/sdk/ecm/conf");
				if(!source.exists())
					throw new FileNotFoundException("Cap mapping files not found in location : " + source.getAbsolutePath());
				File dest = new File(workingDir);
				// Copies from the source folder into the working directory. The undo step removes
				// only ext/cap beneath that directory.
				copyFolders(source, dest);
			}
			catch(Exception e) {
				return ConfigStatus.createError(e);
			}
			
			if(LOG.isDebugEnabled())
				LOG.debug("Exit method doStep() of CopyMappingDefinitions");
			
			return ConfigStatus.getOK();
		}
		
		public ConfigStatus undoStep(){
			
			if(LOG.isDebugEnabled())
				LOG.debug("Entered method undoStep() of CopyMappingDefinitions");
			
			try {
				String workingDir = getCSComponent().getWorkingDirectory();
				// Only ext/cap under the working directory is removed, not the working directory
				// itself.
				File dir = new File(workingDir + "/ext/cap");
				removeFolders(dir);
			}
			catch(Exception e) {
				return ConfigStatus.createError(e);
			}
			
			if(LOG.isDebugEnabled())
				LOG.debug("Exit method undoStep() of CopyMappingDefinitions");
			
			return ConfigStatus.getOK();
		}

	}
	
	class CopyMessageBundles extends LocalActionStep {
		
		public CopyMessageBundles() {
			super("Copying Message Bundles to adm/l10n directory");
		}
		
		public ConfigStatus doStep(){
			
			if(LOG.isDebugEnabled())
				LOG.debug("Entered method doStep() of CopyMessageBundles");

			try {
				
				String installDir = getAgentComponent().getInstallationDirectory();
				
				// Same existence check as the mapping step: a missing bundle folder yields an
				// error status before any copy.
				File source = new File(installDir + "/lib/sdk/ecm/msgs");
				if(!source.exists())
					throw new FileNotFoundException("Message Bundles not found in location : " + source.getAbsolutePath());
				// Bundles go into adm/l10n under the installation directory, not the working
				// directory used for mapping definitions.
				File dest = new File(installDir + "/adm/l10n");
				copyFolders(source, dest);		
			}
			catch(Exception e) {
				return ConfigStatus.createError(e);
			}
			
			if(LOG.isDebugEnabled())
				LOG.debug("Exit method doStep() of CopyMessageBundles");
			
			return ConfigStatus.getOK();
		}
		
		public ConfigStatus undoStep() {
			
			if(LOG.isDebugEnabled())
				LOG.debug("Entered method undoStep() of CopyMessageBundles");
			
			try {
				String installDir = getAgentComponent().getInstallationDirectory();
				// Undo deletes only vui-ecm-msgs.jar from adm/l10n. File.delete returns false
				// instead of throwing when the file is absent, and that result is not checked, so
				// undo reports OK even when nothing was deleted.
				File file = new File(installDir + "/adm/l10n/vui-ecm-msgs.jar");
				file.delete();
			}
			catch(Exception e) {
				return ConfigStatus.createError(e);
			}
			
			if(LOG.isDebugEnabled())
				LOG.debug("Exit method undoStep() of CopyMessageBundles");
			
			return ConfigStatus.getOK();
		}
	}
	
	
    
    /**
     * Chooses the config ops bean: the injected local bean when the field is set, otherwise a
     * remote bean looked up through JNDI under IConfigOpsRemote.JNDI. A failed lookup throws
     * NamingException, which doStep turns into an error status.
     */
    private static class ConfigOpsBeanHelper {
    	@EJB
    	private IConfigOpsLocal _opsLocal;
       
        public IConfigOps getBean() throws NamingException{
        	// if the local ejb was injected, use it
            if (_opsLocal != null) { return _opsLocal; }
            else { 
            	// otherwise we lookup the remote ejb
            	InitialContext ctx = new InitialContext();
            	return (IConfigOpsRemote) ctx.lookup(IConfigOpsRemote.JNDI);
            }       
        }
    }
	
    /**
     * Changes the data of the stage's generic resource named MediaResource in place. When that
     * resource does not exist, the method returns without change. Otherwise its data text is
     * parsed into Properties, or an empty set is used when the data is null. The auth type is then
     * overwritten with custom, the handler constant is merged into the handler list, and the
     * result is written back to the DATA variable.
     */
    private void updateMediaGenericResource(StageComponent stageComp) throws ConfigException {
    	if(LOG.isDebugEnabled())
    		LOG.debug("Entered method  updateMediaGenericResource()");
    	
    	GenericResourceComponent mediaResComp = (GenericResourceComponent)stageComp.getResource(GenericResourceComponent.NODE_NAME, "MediaResource");
    	Properties mediaProps = null;
    	if(mediaResComp ==null){
    		LOG.debug("WMM is not configured.");
    		return;
    	}
    	if(mediaResComp.getData()!=null)
    		mediaProps = ConfigComponent.stringToProps(mediaResComp.getData());
    	else
    		mediaProps = new Properties();
    	// Set externalsource.auth.type as custom
    	mediaProps.setProperty(EXTERNAL_SOURCE_AUTH_TYPE, EXTERNAL_SOURCE_AUTH_TYPE_VALUE);
    	// The handler is appended, never substituted, so existing handlers are kept. For example
    	// "a.Handler" becomes
    	// "a.Handler,com.garderen.ext.ecm.api.otmm.externalsource.OtmmUrlHandler", and an empty
    	// value becomes the handler alone.
    	if(mediaProps.containsKey(EXTERNAL_SOURCE_CONTENT_HANDLERS)){
    		// Add com.garderen.ext.ecm.api.otmm.externalsource.OtmmUrlHandler to externalsource.content.handlers
    		String[] contentHandlerOldValues = mediaProps.get(EXTERNAL_SOURCE_CONTENT_HANDLERS).toString().split(",");
    		// Tokens are compared case-insensitively but are not trimmed. A list such as
    		// "a.Handler, X", with a space before the handler X, therefore does not match, and the
    		// handler is appended again.
    		boolean extSourceHandlerExist = false;
    		for(int i=0;i<contentHandlerOldValues.length;i++){
    			if(contentHandlerOldValues[i].equalsIgnoreCase(EXTERNAL_SOURCE_CONTENT_HANDLERS_VALUE)){
    				extSourceHandlerExist = true;
    				break;
    			}
    		}
    		if(!extSourceHandlerExist){
    			String value = (String)mediaProps.get(EXTERNAL_SOURCE_CONTENT_HANDLERS);
    			mediaProps.setProperty(EXTERNAL_SOURCE_CONTENT_HANDLERS, value==null || value.equals("") ? EXTERNAL_SOURCE_CONTENT_HANDLERS_VALUE : (value + "," + EXTERNAL_SOURCE_CONTENT_HANDLERS_VALUE) );
    		}	
    	}else
    		// Add com.garderen.ext.ecm.api.otmm.externalsource.OtmmUrlHandler to externalsource.content.handlers
    		mediaProps.setProperty(EXTERNAL_SOURCE_CONTENT_HANDLERS, EXTERNAL_SOURCE_CONTENT_HANDLERS_VALUE);
    	
    	mediaResComp.setVariableValue(GenericResourceComponent.DATA, ConfigComponent.propsToString(mediaProps));
    	if(LOG.isDebugEnabled())
    		LOG.debug("Exit method  updateMediaGenericResource()");
    }
    
	/**
	 * Builds the value stored in the new generic resource: newline-separated example entries for
	 * the three repositories listed on the first line. Each repository has name, description,
	 * credential, protocol, host, port, type and service keys, and the second also has extra host,
	 * port and URL prefix keys. Every line starts with '#', a comment marker in the standard
	 * properties format, so parsed as properties the text defines no keys until lines are
	 * uncommented.
	 */
	private String getSampleExternalContentSourcesProperties() {
		
		if(LOG.isDebugEnabled())
			LOG.debug("Entered method getSampleExternalContentSourcesProperties() ");
		
		String sample = "#repository.ids=vca1,livelink1,otmm1\n" +
		"#repository.vca1.name=Local Vignette Community Server\n" +
		"#repository.vca1.description=Vignette Community Server configured on localhost\n" +
		"#repository.vca1.user=admin\n" +
		"#repository.vca1.sharedSecret=changeme\n" +
		"#repository.vca1.protocol=http\n" +
		"#repository.vca1.hostName=localhost\n" +
		"#repository.vca1.port=8001\n" +
		"#repository.vca1.type=VCA\n" +
		"#repository.vca1.service=ecmVcaConnectorService\n" +
		"#repository.livelink1.name=Local Content Server\n" +
		"#repository.livelink1.description=Content Server configured on localhost\n" +
		"#repository.livelink1.user=none\n" +
		"#repository.livelink1.password=none\n" +
		"#repository.livelink1.protocol=http\n" +
		"#repository.livelink1.hostName=localhost\n" +
		"#repository.livelink1.port=8080\n" +
		"#repository.livelink1.type=LIVELINK\n" +
		"#repository.livelink1.service=ecmLiveLinkConnectorService\n" +
		"#repository.livelink1.livelink.host=localhost\n" +
		"#repository.livelink1.livelink.port=8007\n" +
		"#repository.livelink1.livelink.urlPrefix=/search\n" +
       "#repository.otmm1.name=Local OpenText Media Management Server\n" +
       "#repository.otmm1.description=OpenText Media Management Server configured on localhost\n" +
       "#repository.otmm1.user=tsuper\n" +
       "#repository.otmm1.password=tsuper\n" +
       "#repository.otmm1.protocol=http\n" +
       "#repository.otmm1.hostName=localhost\n" +
       "#repository.otmm1.port=11090\n" +
       "#repository.otmm1.type=OTMM\n" +
       "#repository.otmm1.service=ecmOtmmConnectorService"; 

		return sample;
}
	
}
