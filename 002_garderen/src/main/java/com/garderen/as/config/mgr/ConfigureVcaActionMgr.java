/*
 * Configures the Community Applications add-on through a wizard whose step list `getActionStepMgr`
 * builds in a fixed order: validate, create a generic resource node, create the database schema,
 * and, only on a management stage, import the content-type package and assign role capabilities,
 * then commit the config space. Each step returns a `ConfigStatus` rather than throwing, and most
 * steps pair `doStep` with an `undoStep` that calls a superclass removal helper. Steps share state
 * only through inherited accessors such as `getIConfigSpace` and `getAgentComponent`.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.install.console.RolesInit;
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
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.StringWriter;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ConfigureVcaActionMgr extends VcaActionMgr {
	private static final ContextLogger LOG = LoggingManager.getContextLogger(ConfigureVcaActionMgr.class.getName());

	public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/configure_vca.xml";

	public String getWizardName() {
		return WIZARD_NAME;
	}

	/**
	 * Fails unless the CPS check passes and the add-on is not yet configured. The second check
	 * overwrites the first result, so when both fail the caller sees only message 435. Any
	 * exception from either check becomes the error status.
	 */
	public ConfigStatus validateProperties() {
		if (LOG.isDebugEnabled())
			LOG.debug("Entered method validateProperties() of ConfigureVcaActionMgr");
		ConfigStatus status = ConfigStatus.getOK();
		try {
			if (!isCPSConfigured())
				status = ConfigStatus.createError(ConfigMsg.getMsgObject("443"));
			if (isVcaConfigured())
				status = ConfigStatus.createError(ConfigMsg.getMsgObject("435"));
		} catch (Exception e) {
			status = ConfigStatus.createError(e);
		}

		if (LOG.isDebugEnabled())
			LOG.debug("Exit method validateProperties() of ConfigureVcaActionMgr");
		return status;
	}

	public ActionStepMgr getActionStepMgr() {
		if (LOG.isDebugEnabled())
			LOG.debug("Entered method getActionStepMgr() of ConfigureVcaActionMgr");
		// Steps run in the order they are added here. The commit is added last so that every
		// earlier change is in place before `commit(true)` persists it.
		ActionStepMgr mgr = new ActionStepMgr(4);
		mgr.addStep(new LocalActionStep("Validating Configuration") {
			public ConfigStatus doStep() {
				return validateProperties();
			}
		});
		mgr.addStep(new CreateVcaNode());
		mgr.addStep(new CreateSchema());
		// The import and capability steps are skipped off the management stage. On other stages
		// the list has four steps.
		if (isMgmtStage()) {
			mgr.addStep(new ImportVcaPackages());
			mgr.addStep(new AssignVcaCapabilities());
		}

		// This anonymous step defines no `undoStep` of its own. A commit failure is wrapped
		// through `ConfigException.getOne` before it is returned as an error.
		mgr.addStep(new LocalActionStep("Committing config space changes") {
			public ConfigStatus doStep() {
				try {
					getIConfigSpace().commit(true);
				} catch (Exception e) {
					return ConfigStatus.createError(ConfigException.getOne(this, e));
				}

				return ConfigStatus.getOK();
			}
		});

		if (LOG.isDebugEnabled())
			LOG.debug("Exit method getActionStepMgr() of ConfigureVcaActionMgr");
		return mgr;
	}

	///////////////////////////////////////////////////////////////////////////////////
	// Implementation of ActionSteps

	class CreateSchema extends LocalActionStep {
		public CreateSchema() {
			super("Creating Vignette Community Applications Database Tables");
		}

		/**
		 * The flag selects the direction: `true` creates the tables and `false`, used on undo,
		 * removes them through the same helper.
		 */
		public ConfigStatus doStep() {
			return manageSchema(true);
		}

		public ConfigStatus undoStep() {
			return manageSchema(false);
		}
	}

	class ImportVcaPackages extends LocalActionStep {
		public ImportVcaPackages() {
			super("Importing Vignette Community Applications components Content Types");
		}

		public ConfigStatus doStep() {
			if (LOG.isDebugEnabled())
				LOG.debug("Entered method doStep() of ImportVcaPackages");

			try {
				// The package path is fixed relative to the agent installation directory, for
				// example `<install>/imports/vgn-ext-community.zip`. No existence check is made
				// here, so a missing file surfaces as an exception from the import calls.
				File communityZip = new File(getAgentComponent().getInstallationDirectory() + "/imports/"
						+ "vgn-ext-community.zip");

				ImportExportOps ieOps = new ImportExportOps();

				PkgFile pf = new PkgFile(communityZip, false);

				ImportPkgControl ictrl = new ImportPkgControl();
				ictrl.setResultsLevel(3);
				ictrl.setProcessACLs(false);

				// The import runs in increments. `continueImport(500)` is called repeatedly until
				// it returns zero or less, and only then may `finishImport` be called.
				ieOps.startImport(pf, ictrl);
				while (ieOps.continueImport(500) > 0)
					;

				// The result report is always rendered into memory, but it is only used in the
				// debug log. It does not affect the returned status.
				StringWriter sw = new StringWriter();
				ieOps.finishImport().write(sw);
				sw.flush();

				if (LOG.isDebugEnabled())
					LOG.debug("Import of Community Applications Components Finished. Result : " + sw.getBuffer().toString());

			} catch (Exception cex) {
				return ConfigStatus.createError(cex);
			}
			if (LOG.isDebugEnabled())
				LOG.debug("Exit method doStep() of ImportVcaPackages");
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {
			if (LOG.isDebugEnabled())
				LOG.debug("Entered method undoStep() of CreateVcaNode");
			
			// Undo delegates to the superclass content-type removal and returns its status
			// unchanged.
			ConfigStatus status = removeVcaContentTypes();
			
			if (LOG.isDebugEnabled())
				LOG.debug("Exit method undoStep() of CreateVcaNode");
			return status;
		}

	}

	class AssignVcaCapabilities extends LocalActionStep {
		public AssignVcaCapabilities() {
			super("Assigning Vignette Community Applications components capabilites to Presentation Manager and Contributor");
		}

		public ConfigStatus doStep() {
			if (LOG.isDebugEnabled())
				LOG.debug("Entered method doStep() of AssignVcaCapabilities");

			try {
				RolesInit rInit = new RolesInit();
				rInit.assignVcaCapabilities();
			} catch (Exception cex) {
				return ConfigStatus.createError(cex);
			}

			if (LOG.isDebugEnabled())
				LOG.debug("Exit method doStep() of AssignVcaCapabilities");
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {
			if (LOG.isDebugEnabled())
				LOG.debug("Entered method undoStep() of AssignVcaCapabilities");
			// Undo does nothing and reports success, so the capabilities assigned by `doStep` stay
			// in place after a rollback.
			ConfigStatus status = ConfigStatus.getOK();
			if (LOG.isDebugEnabled())
				LOG.debug("Exit method undoStep() of AssignVcaCapabilities");
			return status;
		}
	}
	
    /**
     * Supplies a config-ops bean for `CreateVcaNode`. It uses the injected local reference when
     * one is set, and otherwise looks up the remote interface by its JNDI name.
     */
    private static class ConfigOpsBeanHelper
    {
        @EJB
        private IConfigOpsLocal _opsLocal;

        public IConfigOps getBean() throws NamingException
        {
            if(_opsLocal != null)
               return _opsLocal;            
            else
                return (IConfigOpsRemote) new InitialContext().lookup(IConfigOpsRemote.JNDI);
        }
    }

	class CreateVcaNode extends LocalActionStep {
		public CreateVcaNode() {
			super("Creating Vignette Community Applications Node");
		}

		public ConfigStatus doStep() {
			if (LOG.isDebugEnabled())
				LOG.debug("Entered method doStep() of CreateVcaNode");

			IConfigOps ops = null;
			try {
				// The bean comes from a fresh helper on each call. The `finally` block below
				// releases it whether the step succeeds, fails or throws.
				ops = (new ConfigOpsBeanHelper()).getBean();
				StageComponent stageComp = getAppSvcsComponent().getCDSComponent().getStageComponent();
                CMSProduct cmsProd = stageComp.getCMSComponent().getCMSProduct();

				String properties = getVcaProperties();

				if (LOG.isDebugEnabled())
					LOG.debug("Creating the Generic Resource: VgnExtSocialCommunities with properties: "
							+ properties);

				// create node in config space
				ConfigProperty[] configProps = new ConfigProperty[4];
				configProps[0] = new ConfigProperty("ResourceTypeCfgId");
				configProps[0].setValue(cmsProd.getConfigId() + "/"
						+ RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);
				configProps[1] = new ConfigProperty("ResourceName");
				configProps[1].setValue("VgnExtSocialCommunities");
				configProps[2] = new ConfigProperty("ResourceValue");
				configProps[2].setValue(properties);
				configProps[3] = new ConfigProperty("GenericResourceType");
				configProps[3].setValue("Properties");

				// The batch action `ADD_EP_MAPPING` targets the stage's resources config id. Its
				// error status is logged and returned before the success path is reached.
				ConfigStatus status = ops.doBatchAction(stageComp.getResourcesCfgId(), "ADD_EP_MAPPING", null,
						configProps, true).getConfigStatus();

				if (status.isError()) {
					LOG.error("Failed adding Vignette Community Applications Generic Resource");
					return status;
				}

			} catch (Exception e) {
				return ConfigStatus.createError(e);
			} finally {
				// Errors from `remove` are swallowed so that they cannot replace the status this
				// step already returned.
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception ignore) {
					}
				}
			}
			if (LOG.isDebugEnabled())
				LOG.debug("Exit method doStep() of CreateVcaNode");
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {
			if (LOG.isDebugEnabled())
				LOG.debug("Entered method undoStep() of CreateVcaNode");
			// Undo relies on the superclass helper to delete the node that `doStep` added.
			ConfigStatus status = removeVcaNode();
			if (LOG.isDebugEnabled())
				LOG.debug("Exit method undoStep() of CreateVcaNode");
			return status;
		}
	}

	/**
	 * Returns a fixed text made only of constants and reads no configuration. Every line starts
	 * with `#`, the comment marker of the properties format, and the text is stored as the
	 * resource value in `CreateVcaNode`.
	 */
	private String getVcaProperties() throws ConfigException {
		if (LOG.isDebugEnabled())
			LOG.debug("Entered method getVcaProperties() ");
		String sample = "#repository.ids=vca1\n"
				+ "#repository.vca1.name=vca1\n"
				+ "#repository.vca1.description=vca1 Vignette Community Applications Components\n"
				+ "#repository.vca1.user=admin\n"
				+ "#repository.vca1.manager=admin@localhost\n"
				+ "#repository.vca1.sharedSecret=changeme\n"
				+ "#repository.vca1.protocol=http\n"
				+ "#repository.vca1.hostName=localhost\n"
				+ "#repository.vca1.port=8001\n"
				+ "#repository.vca1.community.name=socialmedia\n"
				+ "#repository.vca1.community.url.prefix=http://localhost:8080/portal/site/\n"
				+ "#repository.vca1.community.app.resolver=/vca\n"
				+ "#anonymous.user.name=guest\n"
				+ "#isModerationEnabled=false\n"
				+ "#moderation.process=ModerationProcess\n"
				+ "#moderation.policy=predefinedPolicyModeration\n"
				+ "#moderation.owner=administratorUser\n"
				+ "#items.per.page=10\n"
				+ "#items.most.commented=10\n"
				+ "#items.top.rated=10\n";
		return sample;
	}
}
