/*
 * Installs external content source support through a wizard-driven configuration action whose run
 * is a fixed sequence of undoable steps. A validation step refuses to proceed when external
 * content sources are already configured. The remaining steps then do four things in order:
 * register a generic resource holding a commented sample repository template (after merging
 * handler settings into an existing media resource), create each inherited project, copy mapping
 * definitions from the installation into the working directory, and commit. Each custom step has
 * an undo step that reverses its own work.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.javabean.OpsFactory;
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
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.wmm.util.WMMUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

public class ConfigureExternalContentSourcesActionMgr extends
		ExternalContentSourcesActionMgr {
	private static final ContextLogger LOG = LoggingManager
			.getContextLogger(ConfigureExternalContentSourcesActionMgr.class
					.getName());

	public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/configure_external_content_sources.xml";

	@Override
	public String getWizardName() {
		return WIZARD_NAME;
	}

	/**
	 * Turns any exception from the configured-state check into an error status instead of letting
	 * it propagate, so callers always get a status back.
	 */
	@Override
	public ConfigStatus validateProperties() {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Entered method validateProperties() of ConfigureExternalContentSourcesActionMgr");
		}
		ConfigStatus status = ConfigStatus.getOK();
		try {
			// An error is reported when the sources are already set up, which keeps a second run
			// from adding the generic resource and projects again.
			if (isExternalContentSourcesConfigured()) {
				status = ConfigStatus.createError(ConfigMsg
						.getMsgObject("430"));
			}
		} catch (Exception e) {
			status = ConfigStatus.createError(e);
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("Exit method validateProperties() of ConfigureExternalContentSourcesActionMgr");
		}

		return status;
	}

	@Override
	public ActionStepMgr getActionStepMgr() {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Entered method getActionStepMgr() of ConfigureExternalContentSourcesActionMgr");
		}
		ActionStepMgr mgr = new ActionStepMgr(4);
		// Validation is repeated as the first step, so the configured state is checked again at
		// the moment the steps actually run, not only when the wizard validated it.
		mgr.addStep(new LocalActionStep("Validating Configuration") {

			@Override
			public ConfigStatus doStep() {
				return ConfigureExternalContentSourcesActionMgr.this.validateProperties();
			}

		});
		mgr.addStep(new CreateExternalContentSourcesNode());
		mgr.addStep(new CreateProjects());
		mgr.addStep(new CopyMappingDefinitions());
		// The commit comes last, after every step that changes configuration has succeeded.
		mgr.addStep(new ActionMgrBase.CommitStep());

		if (LOG.isDebugEnabled()) {
			LOG.debug("Exit method getActionStepMgr() of ConfigureExternalContentSourcesActionMgr");
		}

		return mgr;
	}

	/**
	 * Copies the mapping definitions shipped with the installation into the working directory of
	 * the component returned by getCSComponent().
	 */
	class CopyMappingDefinitions extends LocalActionStep {

		public CopyMappingDefinitions() {
			super("Copying Mapping Defintions to the working directory");
		}

		@Override
		public ConfigStatus doStep() {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Entered method doStep() of CopyMappingDefinitions");
			}
			try {
				String installDir = getAgentComponent()
						.getInstallationDirectory();
				String workingDir = getCSComponent().getWorkingDirectory();

				// The source path is built from the installation directory plus
				// "/lib/sdk/ecm/conf". For example, "/opt/as" gives "/opt/as/lib/sdk/ecm/conf".
				File source = new File(
						(new StringBuilder()).append(installDir)
								.append("/lib/sdk/ecm/conf")
								.toString());
				// A missing source folder is turned into an exception here, so the catch below
				// reports it as an error status rather than copying nothing.
				if (!source.exists()) {
					throw new FileNotFoundException(
							"Cap mapping files not found in location : "
									+ source.getAbsolutePath());
				}
				File dest = new File(workingDir);

				copyFolders(source, dest);
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
			if (LOG.isDebugEnabled()) {
				LOG.debug("Exit method doStep() of CopyMappingDefinitions");
			}

			return ConfigStatus.getOK();
		}

		@Override
		public ConfigStatus undoStep() {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Entered method undoStep() of CopyMappingDefinitions");
			}
			try {

				String workingDir = getCSComponent().getWorkingDirectory();

				// Undo deletes only the "ext/cap" subtree of the working directory, not the whole
				// working directory that doStep copied into.
				File dest = new File(workingDir + "/ext/cap");
				removeFolders(dest);
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
			if (LOG.isDebugEnabled()) {
				LOG.debug("Exit method undoStep() of CopyMappingDefinitions");
			}

			return ConfigStatus.getOK();
		}

	}

	class CreateExternalContentSourcesNode extends LocalActionStep {

		public CreateExternalContentSourcesNode() {
			super("Creating External Content Sources Node");
		}

		@Override
		public ConfigStatus doStep() {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Entered method doStep() of CreateExternalContentSourcesNode");
			}
			// Declared outside the try so the finally block can release the ops object whether the
			// step succeeds, returns an error or throws.
			IConfigOps ops = null;
			try {
				ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
				CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
				StageComponent stageComp = cdsComp.getStageComponent();
				CMSProduct cmsProd = stageComp.getCMSComponent()
						.getCMSProduct();

				String properties = getSampleExternalContentSourcesProperties();
				// The media resource is updated before the batch action runs, so an exception here
				// ends the step before the generic resource is added.
				updateMediaGenericResource(cdsComp);

				if (LOG.isDebugEnabled()) {
					LOG.debug((new StringBuilder())
							.append("Creating the Generic Resource: ")
							.append("VgnExtExternalContentSources")
							.append(" with properties: ").append(properties)
							.toString());
				}
				// The four properties describe the new generic resource: its resource type config
				// id, its name, its properties text and its "Properties" type.
				ConfigProperty configProps[] = new ConfigProperty[4];
				configProps[0] = new ConfigProperty(
						"ResourceTypeCfgId");
				// The type id joins the CMS product config id with the registered resource type
				// and generic resource node names, separated by "/", giving
				// "<configId>/<regTypeNode>/<genericNode>".
				configProps[0].setValue((new StringBuilder())
						.append(cmsProd.getConfigId()).append("/")
						.append(RegResourceTypeComponent.NODE_NAME).append("/")
						.append(GenericResourceComponent.NODE_NAME).toString());
				configProps[1] = new ConfigProperty("ResourceName");
				configProps[1]
						.setValue("VgnExtExternalContentSources");
				configProps[2] = new ConfigProperty("ResourceValue");
				configProps[2].setValue(properties);
				configProps[3] = new ConfigProperty(
						"GenericResourceType");
				configProps[3].setValue("Properties");
				ConfigStatus status = ops.doBatchAction(stageComp
						.getResourcesCfgId(), "ADD_EP_MAPPING", null,
						configProps, true).getConfigStatus();
				// On an error status the step returns at once; the finally block still releases
				// ops.
				if (status.isError()) {
					LOG
							.error("Failed adding External Content Sources Generic Resource");
					return status;
				}
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			} finally {
				// Failures during cleanup are ignored so they cannot replace the status the step
				// is already returning.
				if (ops != null)
					try {
						ops.remove();
					} catch (Exception _ex) {
					}
			}
			if (LOG.isDebugEnabled()) {
				LOG.debug("Exit method doStep() of CreateExternalContentSourcesNode");
			}

			return ConfigStatus.getOK();
		}

		@Override
		public ConfigStatus undoStep() {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Entered method undoStep() of CreateExternalContentSourcesNode");
			}
			ConfigStatus status = removeExternalContentSourcesNode();
			if (LOG.isDebugEnabled()) {
				LOG.debug("Exit method undoStep() of CreateExternalContentSourcesNode");
			}

			return status;
		}

	}

	/**
	 * Creates every project in the inherited projects array with the same description.
	 */
	class CreateProjects extends LocalActionStep {

		public CreateProjects() {
			super("Creating Projects");
		}

		@Override
		public ConfigStatus doStep() {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Entered method doStep() of CreateProjects");
			}
			ConfigStatus status = ConfigStatus.getOK();
			try {
				// An exception or error status from any project ends the loop and returns an error;
				// otherwise the status of the last project is returned.
				for (int i = 0; i < projects.length; i++) {
					status = createProject(
							projects[i],
							"External Content Sources Project");
					if (status.isError()) {
						return status;
					}
				}

			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}

			if (LOG.isDebugEnabled()) {
				LOG.debug("Exit method doStep() of CreateExternalContentSourcesNode");
			}

			return status;
		}

		@Override
		public ConfigStatus undoStep() {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Entered method undoStep() of CreateExternalContentSourcesNode");
			}
			ConfigStatus status = ConfigStatus.getOK();
			// Projects are removed in reverse creation order, and the first failed removal's
			// status is returned.
			for (int i = projects.length - 1; i >= 0; i--) {
				// Removal is tried for every project, even after an earlier removal has failed.
				ConfigStatus removeStatus = removeProject(projects[i]);
				if (!status.isError()) {
					status = removeStatus;
				}
			}

			if (LOG.isDebugEnabled()) {
				LOG.debug("Exit method undoStep() of CreateExternalContentSourcesNode");
			}

			return status;

		}

	}

	/**
	 * Adds the custom auth type and the handler class to the media generic resource's data. It
	 * does nothing when no "MediaResource" generic resource exists.
	 */
	private void updateMediaGenericResource(CDSComponent cdsComp)
			throws ConfigException {

		if (LOG.isDebugEnabled()) {
			LOG.debug("Entered method  updateMediaGenericResource()");
		}
		GenericResourceComponent mediaResComp = (GenericResourceComponent) cdsComp
				.getResource(GenericResourceComponent.NODE_NAME,
						"MediaResource");
		Properties mediaProps = null;

		if (mediaResComp == null) {
			LOG.debug("WMM is not configured.");
			return;
		}

		mediaProps = new Properties();
		Properties existingProps = new Properties();
		// Null data is treated like an empty resource: no existing properties are loaded and the
		// handler key is added fresh.
		String existingData = mediaResComp.getData();
		if (existingData != null) {
			try {
				existingProps.load(new StringReader(existingData));
			} catch (IOException e) {
				throw new ConfigException(e);
			}
		}
		// Only the existing handlers key is carried over into mediaProps; other existing keys stay
		// in the original text, which is kept below.
		if (existingProps.containsKey(EXTERNAL_SOURCE_CONTENT_HANDLERS)) {
			mediaProps.setProperty(EXTERNAL_SOURCE_CONTENT_HANDLERS,
					existingProps.getProperty(EXTERNAL_SOURCE_CONTENT_HANDLERS));
		}
		mediaProps.setProperty(
				EXTERNAL_SOURCE_AUTH_TYPE,
				EXTERNAL_SOURCE_AUTH_TYPE_VALUE);

		if (mediaProps
				.containsKey(EXTERNAL_SOURCE_CONTENT_HANDLERS)) {
			// Handlers form a comma-separated list compared without regard to case. Entries are
			// not trimmed, so an entry with surrounding spaces does not count as a match.
			String contentHandlerOldValues[] = mediaProps
					.get(EXTERNAL_SOURCE_CONTENT_HANDLERS)
					.toString().split(",");
			boolean extSourceHandlerExist = false;
			for (int i = 0; i < contentHandlerOldValues.length; i++) {
				if (contentHandlerOldValues[i]
						.equalsIgnoreCase(EXTERNAL_SOURCE_CONTENT_HANDLERS_VALUE)) {
					extSourceHandlerExist = true;
					break;
				}
			}
			if (!extSourceHandlerExist) {
				String value = (String) mediaProps
						.get(EXTERNAL_SOURCE_CONTENT_HANDLERS);
				// An absent or empty list becomes just the handler class. Otherwise it is
				// appended: with existing value "a.Handler" the result is
				// "a.Handler,com.garderen.ext.ecm.api.otmm.externalsource.OtmmUrlHandler".
				mediaProps
						.setProperty(
								EXTERNAL_SOURCE_CONTENT_HANDLERS,
								(value == null || value.equals("")) ? EXTERNAL_SOURCE_CONTENT_HANDLERS_VALUE
										: (new StringBuilder())
												.append(value)
												.append(",")
												.append(
														EXTERNAL_SOURCE_CONTENT_HANDLERS_VALUE)
												.toString());
			}
		} else
			mediaProps
					.setProperty(
							EXTERNAL_SOURCE_CONTENT_HANDLERS,
							EXTERNAL_SOURCE_CONTENT_HANDLERS_VALUE);
		// Append the external source settings to the existing resource data
		String data = mediaResComp.getData();
		// The new block is written after the original text. When the data is later loaded as
		// Properties, later lines override earlier ones, so the appended auth type and handler
		// list take effect.
		StringBuilder propsBuilder = new StringBuilder(data == null ? ""
				: data);
		propsBuilder.append("\n").append(WMMUtil.propsToString(mediaProps));
		mediaResComp.setVariableValue(GenericResourceComponent.DATA,
				propsBuilder.toString());
		if (LOG.isDebugEnabled()) {
			LOG.debug("Exit method  updateMediaGenericResource()");
		}
	}

	/**
	 * Every line of the returned template starts with "#". When it is loaded as Properties it
	 * therefore defines no entries and only serves as an example to edit.
	 */
	private String getSampleExternalContentSourcesProperties() {
		if (LOG.isDebugEnabled()) {
			LOG
					.debug("Entered method getSampleExternalContentSourcesProperties() ");
		}

		String sample = (new StringBuilder())
				.append("#repository.ids=vca1,livelink1,otmm1\n").append(
						"#repository.vca1.name=Local Vignette Community Server\n")
				.append(
						"#repository.vca1.description=Vignette Community Server configured on localhost\n")
				.append("#repository.vca1.user=admin\n").append(
						"#repository.vca1.sharedSecret=changeme\n").append(
						"#repository.vca1.protocol=http\n").append(
						"#repository.vca1.hostName=localhost\n").append(
						"#repository.vca1.port=8001\n").append(
						"#repository.vca1.type=VCA\n").append(
						"#repository.vca1.service=ecmVcaConnectorService\n")
				.toString();
		return sample;
	}

	/**
	 * Key and value set unconditionally in the media resource data, replacing any earlier auth
	 * type once the data is loaded.
	 */
	public static final String EXTERNAL_SOURCE_AUTH_TYPE = "externalsource.auth.type";

	public static final String EXTERNAL_SOURCE_AUTH_TYPE_VALUE = "custom";

	/**
	 * Key of the comma-separated handler list that updateMediaGenericResource merges the handler
	 * class into, without adding it twice.
	 */
	public static final String EXTERNAL_SOURCE_CONTENT_HANDLERS = "externalsource.content.handlers";

	public static final String EXTERNAL_SOURCE_CONTENT_HANDLERS_VALUE = "com.garderen.ext.ecm.api.otmm.externalsource.OtmmUrlHandler";

}
