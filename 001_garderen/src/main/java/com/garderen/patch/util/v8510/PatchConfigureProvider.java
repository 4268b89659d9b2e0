/*
 * Adds provider configuration through template processing in the config space, and reports the
 * outcome as Status SUCCESSFUL, SKIPPED or FAILED instead of throwing. The two static methods are
 * independent and share only the logger. createProvidersContainerNode processes a caller-supplied
 * template under a CDS component's appsvcs component, but only when that component is appsvcs and
 * has no providers container yet. configureSampleProvider works under the "VgnPreviewServer"
 * preview instance. It creates a providers container there from a fixed template when none exists.
 * It then rebuilds the AppSvcsComponent from the config space and hands it to
 * InstallExtModuleActionMgr.configureProvider.
 */
package com.garderen.patch.util.v8510;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.as.config.mgr.InstallExtModuleActionMgr;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.util.PatchHelper;
import com.garderen.patch.util.Status;

import java.util.HashMap;

public class PatchConfigureProvider {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(PatchConfigureProvider.class);

	/**
	 * This method creates new providers container node under the appsvcs
	 * component in the configuration
	 * 
	 * @param classLoader - class loader used to load the template
	 * @param templateName - template to be processed
	 */
	public static Status createProvidersContainerNode(CDSComponent cdsComponent,
			ClassLoader classLoader, String templateName) {

		if (logger.isDebugEnabled()) {
			logger
					.debug("Configuring Sample Provider for the cds with config id : "
							+ cdsComponent.getConfigId());
		}
		
		try {
			// A CDS component that is not appsvcs does no work and returns SKIPPED at 332. An
			// appsvcs component whose providers container is already reported present returns
			// SKIPPED at 324.
			if (cdsComponent.isAppSvcs()) {
				AppSvcsComponent appSvcsComponent = AppSvcsComponent
						.getAppSvcsComponent(cdsComponent);
				if (!appSvcsComponent.getPluggableComponent()
						.hasProvidersContainerComponent()) {
					// If not configured then only process the provider
					// container node template under <appsvcs> tree.

					HashMap<String, Object> templateInfo = new HashMap<String, Object>();
					// A new map is built on each call, holding only the appsvcs config id under
					// the key MY_CFG_ID.
					templateInfo.put("MY_CFG_ID", appSvcsComponent
							.getConfigId());

					ConfigStatus status = PatchHelper.processTemplate(
							appSvcsComponent.getIConfigSpace(), classLoader,
							templateName, templateInfo);
					if (logger.isDebugEnabled()) {
						logger
								.debug("configStatus of processed template to create Providers container node  = "
										+ status.getConfigStatusCode());
					}

					// Only an error status maps to FAILED. Any other status, OK or not, falls
					// through to SUCCESSFUL at 340.
					if (status.isError()) {
						logger.error(status);
						return Status.FAILED;
					} else {
						if (logger.isDebugEnabled()) {
							logger
									.debug("Providers Container node is successfully created");
						}
					}
				} else {
					if (logger.isDebugEnabled()) {
						logger
								.debug("Skipping template processing, as the Providers Container node already present for the cds with config id : "
										+ cdsComponent.getConfigId());
					}
					return Status.SKIPPED;
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger
							.debug("Skipping creation of Providers Container node, as the appsvcs component is not found for the cds with config id : "
									+ cdsComponent.getConfigId());
				}
				return Status.SKIPPED;
			}
		} catch (ConfigException ex) {
			// A ConfigException from any step, including the isAppSvcs check and the component
			// lookup, is logged and turned into FAILED, so callers see only the Status.
			logger.error(
					"Exception while creating Provider Container node  :", ex);
			return Status.FAILED;
		}

		return Status.SUCCESSFUL;
	}

	public static Status configureSampleProvider(IConfigSpaceCS configSpace,
			AppSvcsComponent appsvcsComp, IConfigOps ops) {

		if (logger.isDebugEnabled()) {
			logger.debug("Configuring Sample E-Commerce Provider");
		}

		try {
			ConfigStatus status;

			// The preview instance is looked up by the fixed name "VgnPreviewServer". A null
			// result means nothing is configured, and the method returns SKIPPED.
			MultiInstanceComponent previewInstanceComp = appsvcsComp
					.getPreviewInstanceComponent("VgnPreviewServer");

			// if preview is not configured then don't configure provider
			if (previewInstanceComp == null) {
				if (logger.isDebugEnabled()) {
					logger
							.debug("VgnPreviewServer is not configured, hence skipping configuring Sample E-Commerce Provider");
				}
				return Status.SKIPPED;
			}

			// The providers Container node under the preview instance
			// is created only if it is not already present
			boolean hasProviderContainer = previewInstanceComp
					.hasProviderContainerComponent();
			// An existing container leads to SKIPPED only if the named sample provider is already
			// in it. Otherwise control goes on to provider configuration without running the
			// container template.
			if (hasProviderContainer) {
				ProviderComponent sampleProviderComp = previewInstanceComp
						.getProviderContainerComponent().getProviderComponent(
								"Sample E-Commerce Provider");
				// if sample E-Commerce provider is already configured then skip
				// configuring sample E-Commerce provider
				if (sampleProviderComp != null) {
					if (logger.isDebugEnabled()) {
						logger
								.debug("Sample E-Commerce Provider is already configured, hence skipping configuring Sample E-Commerce Provider");
					}
					return Status.SKIPPED;
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger
							.debug("creating provider container node under VgnPreviewServer instance");
				}

				HashMap<String, Object> templateInfo = new HashMap<String, Object>();
				templateInfo.put("MY_CFG_ID", previewInstanceComp
						.getConfigId());

				// The template path is fixed and loaded through this class's class loader into the
				// configSpace argument. Its MY_CFG_ID is the preview instance's config id, not the
				// appsvcs id.
				status = PatchHelper.processTemplate(configSpace,
						PatchConfigureProvider.class.getClassLoader(),
						"/com/garderen/as/config/template/providercontnode_preview_cfg.xml",
						templateInfo);

				// An error status returns FAILED. A status that is neither error nor OK is not
				// logged and still goes on to configure the provider.
				if (status.isError()) {
					logger
							.error("Failed to create Providers Container node under VgnPreviewServer instance node");
					return Status.FAILED;
				} else if (status.isOK()) {
					if (logger.isDebugEnabled()) {
						logger
								.debug("Providers container node is successfully created under VgnPreviewServer instance");
					}
				}
			}

			// The property is JVM-wide and is set only when absent, from the CS component's
			// working directory. A value that is already set is left unchanged.
			if (System.getProperty("com.garderen.workingDir") == null) {
				System
						.setProperty("com.garderen.workingDir",
								CSComponent.getCSComponent(configSpace)
										.getWorkingDirectory());
			}

			// reload the appsvcsComp to get the configure provider node
			appsvcsComp = new AppSvcsComponent(appsvcsComp.getConfigId(),
					configSpace);
			// The component passed here is the one rebuilt from configSpace after the template
			// step, not the caller's appsvcsComp instance.
			status = InstallExtModuleActionMgr.configureProvider(appsvcsComp,
					ops);
			if (logger.isDebugEnabled()) {
				logger
						.debug("Return status of configuring Sample E-Commerce Provider = "
								+ status.getConfigStatusCode());
			}

			// Only an error status maps to FAILED. Any other status returned by configureProvider
			// ends in SUCCESSFUL.
			if (status.isError()) {
				return Status.FAILED;
			}
		} catch (Exception e) {
			// The catch covers every Exception, including runtime ones, so any failure here is
			// logged with its stack trace and returned as FAILED.
			logger.error(e.getMessage(), e);
			return Status.FAILED;
		}
		return Status.SUCCESSFUL;
	}
}
