/*
 * Runs the content-import part of the upgrade as four local action steps in a fixed order. The
 * steps import the system content types package, then the CPS content types package followed by
 * capability setup and a resync of ten CPS content types, then the WMM content types package,
 * which is rewritten first when media data uses its own database resource. The last step imports
 * the Innovate sample site, but only when WMM, CPS and the preview server are all configured. Each
 * step fetches its own config space handle, walks from it to the CMS component and releases the
 * handle in a finally block. Every undoStep returns OK without reversing anything.
 */
package com.garderen.upgrade.features.core.v162;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.mgr.InstallExtModuleActionMgr;
import com.garderen.as.install.console.RolesInit;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.core.UpgradeMessageLogger;
import com.garderen.upgrade.features.core.UpgradeUtil;
import com.garderen.util.VersionInfo;
import com.garderen.wmm.util.WMMUtil;

import java.util.Arrays;
import java.util.List;

public class ImportActionMgr extends ContentMgmtActionMgr {

    private static ContextLogger LOGGER = LoggingManager.getContextLogger(ImportActionMgr.class.getName());

    @Override
    @SuppressWarnings("synthetic-access")
	public ActionStepMgr getActionStepMgr() {
        // The manager is built in rollback-on-failure mode, but each step's undoStep only returns
        // OK, so a rollback leaves already imported packages, capabilities and sample content in
        // place.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

        // Steps run in the order they are added: system types, CPS types, WMM types, then the
        // Innovate site, whose guard checks that CPS and WMM are configured.
        mgr.addStep(new ImportSystemContentTypes());
        mgr.addStep(new ImportCPSContentTypes());
        mgr.addStep(new ImportWMMContentTypes());
        mgr.addStep(new ImportInnovateSite());

        return mgr;
    }

    /**
     * Imports the Innovate sample site into the management install directory; a failed import is
     * reported as a warning rather than an error.
     */
    private class ImportInnovateSite extends LocalActionStep {

        /**
         * Name under which the warning text is recorded through UpgradeMessageLogger when the
         * sample site import returns false.
         */
        private static final String warnMsgFileName = "importInnovateSite_warnings.log";

        private ImportInnovateSite() {
            super(UpgradeMsg.getMsgObject("96"));
        }

        @Override
		public ConfigStatus doStep() {
            IConfigSpaceCS configSpaceCS = null;
            try {
                // The handle is obtained inside the try block so that the finally block can
                // release it even when a later lookup throws.
                configSpaceCS = getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
                CDSComponent mgmtCDS = getMgmtCDSComponent(cmsComp);

                // All three checks must hold: WMM and CPS on the management CDS, and the preview
                // server on its application services component. If any one is false, the step
                // skips the import and still returns OK.
                if (UpgradeUtil.isWMMConfigured(mgmtCDS) && UpgradeUtil.isCPSConfigured(mgmtCDS)
                        && UpgradeUtil.isVgnPreviewServerConfigured(getAppSvcsComponent(mgmtCDS))) {

                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Start Importing Innovate Site");
                    }
                    // The import reports failure through its boolean result. An exception thrown
                    // from it is handled separately by the catch below and becomes an error
                    // status.
                    boolean isInnovateSiteImported = InstallExtModuleActionMgr
                            .doImportSampleSiteForUpgrade(UpgradeUtil.getMgmtCAInstallDir(csComp));
                    if (!isInnovateSiteImported) {
                        String warningMsg = UpgradeMsg.getMsgObject("51").toString();

                        if (LOGGER.isWarnEnabled()) {
                            LOGGER.warn("Innovate samplesite import failed");
                            LOGGER.warn(warningMsg);
                        }
                        UpgradeMessageLogger.logWarningMessage(warnMsgFileName, warningMsg);
                        // Failure of the sample site import gives a warning status, while an
                        // exception anywhere in the step gives an error status.
                        return ConfigStatus.createWarning(UpgradeMsg.getMsgObject("51"));
                    }

                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Imported Innovate Site successfully");
                    }
                } else {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("One of the check returned false, not required to Import the Innovate Site");
                    }
                }
            } catch (Exception ex) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(ex.getMessage(), ex);
                }
                // Any exception, including one from the component lookups, is wrapped with this
                // step as its source and returned as an error status instead of being thrown.
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            } finally {
                // remove() is called in finally and its exceptions are swallowed, so cleanup
                // cannot replace the status that the try or catch block returned.
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }

            // Reached both when the import succeeded and when the configuration checks skipped it.
            return ConfigStatus.getOK();
        }

        @Override
		public ConfigStatus undoStep() {
            return ConfigStatus.getOK();
        }
    }

    /**
     * Imports the system content types package from the upgrade directory and passes the import
     * status back unchanged.
     */
    private class ImportSystemContentTypes extends LocalActionStep {

        @SuppressWarnings("hiding")
        private static final String SYSTEM_CONTENT_TYPES_1600016200 = "1600016200systemContentTypes.zip";

        private ImportSystemContentTypes() {
            super(UpgradeMsg.getMsgObject("99", VersionInfo.getInstance1620().getFullVersion()));
        }

        @Override
        public ConfigStatus doStep() {
            IConfigSpaceCS configSpaceCS = null;

            try {
                configSpaceCS = getIConfigSpace();

                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
                // The upgrade directory string is joined straight to the file name with no
                // separator added here.
                String filePath = UpgradeUtil.getUpgradeDir(cmsComp) + SYSTEM_CONTENT_TYPES_1600016200;

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Importing Upgrade ContentTypes Packages for System");
                    LOGGER.debug("Importing package: " + filePath);
                }
                // The status from doImportFile, whether OK, warning or error, is this step's
                // result. The finally block still releases the config space before the method
                // returns.
                return (UpgradeUtil.doImportFile(filePath));
            } catch (Exception ex) {
                LOGGER.error(ex.getMessage(), ex);
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }
        }

        @Override
        public ConfigStatus undoStep() {
            return ConfigStatus.getOK();
        }
    }

    /**
     * Imports the CPS content types package, creates and assigns the capabilities needed for the
     * upgrade, then synchronizes ten named CPS custom content types.
     */
    private class ImportCPSContentTypes extends LocalActionStep {

        private ImportCPSContentTypes() {
            super(UpgradeMsg.getMsgObject("27", VersionInfo.getInstance1620().getFullVersion()));
        }

        @SuppressWarnings("hiding")
        private static final String CPS_CONTENT_TYPES_1600016200 = "1600016200cpsContentTypes.zip";

        @SuppressWarnings("synthetic-access")
		@Override
		public ConfigStatus doStep() {
            // Holds the import status so that a non-error result, such as a warning, is what the
            // step finally returns after the roles and synchronization work.
            ConfigStatus status = ConfigStatus.getOK();
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();

                String filePath = UpgradeUtil.getUpgradeDir(cmsComp) + CPS_CONTENT_TYPES_1600016200;
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Importing Upgrade Packages for CPS "
                            + VersionInfo.getInstance1620().getFullVersion());
                    LOGGER.debug("Importing package: " + filePath);
                }

                status = UpgradeUtil.doImportFile(filePath);
                // if error while importing just return the status
                if (status.isError()) {
                	// An error from the import stops the step before any capabilities are created
                	// or any types are synchronized.
                	return status;
                }

                // create and assign the capabilities needed for the upgrade
            	RolesInit rolesInit = new RolesInit();
            	// The capabilities are created before the two assignment calls, which hand out CPS
            	// capabilities and localized metadata capabilities.
            	rolesInit.createCapsFor160162Upgrade();
            	rolesInit.assignCPSCapabilitiesFor160to162Upgrade();
            	rolesInit.assignLocalizedMetadataCapabilitiesFor160to162Upgrade();

                // synchronize the CPS Custom Content Types
                Environ env = (Environ)UpgradeUtil.getEnv(cmsComp.getJDBCComponent());
                // The fixed list of CPS content types that are synchronized one by one after the
                // package import.
                List<String> contentTypeNames = Arrays.asList("VgnExtSignInComponent", "VgnExtContentInstancePage", "VgnExtDisplayView", "VgnExtExternalItemPage", "VgnExtPage", "VgnExtPageLayout", "VgnExtRegion", "VgnExtRegionLayout", "VgnExtTheme", "VgnExtTemplate");
                for (String name : contentTypeNames) {
					// Each name is resolved to its object type and synchronized against the
					// environment. An exception on any name ends the loop, and the capabilities
					// assigned above stay in place.
					synchronize(env, new ObjectTypeRef(ObjectType.findByName(name)), false, false);
				}
            } catch (Exception ex) {
                // This path neither logs nor rethrows, so the exception reaches the caller only
                // inside the error status.
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }

            return status;
        }

        @Override
        public ConfigStatus undoStep() {
            return ConfigStatus.getOK();
        }
    }

    /**
     * Imports the WMM content types package, first producing an edited copy of it when split-DB is
     * configured on a media data source other than the default application services resource.
     */
    private class ImportWMMContentTypes extends LocalActionStep {

        private ImportWMMContentTypes() {
            super(UpgradeMsg.getMsgObject("86", VersionInfo.getInstance1620().getFullVersion()));
        }

        @SuppressWarnings("synthetic-access")
		@Override
		public ConfigStatus doStep() {

            ConfigStatus status = ConfigStatus.getOK();
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
                CDSComponent mgmtCDS = getMgmtCDSComponent(cmsComp);

                String WMM_CONTENT_TYPES_1600016200 = "1600016200wmmContentTypes.zip";
                String WMM_CONTENT_TYPES_1600016200_CONTENTRESOURCE_ZIP =
                        "1600016200wmmContentTypes_contentresource.zip";
                // Defaults to the unmodified package and changes only when the split-DB branch
                // below writes the edited copy.
                String contentTypePackages = WMM_CONTENT_TYPES_1600016200;

                String upgradeDir = UpgradeUtil.getUpgradeDir(cmsComp);
                //We need to edit the WMM content types zip file if database offloading has been configured.
                if (isSplitDBConfigured(mgmtCDS)) {

                    // The MediaResource generic resource on the management CDS names the database
                    // resource that WMM media data uses.
                    GenericResourceComponent resComp =
                            (GenericResourceComponent) mgmtCDS.getCDSResource(GenericResourceComponent.NODE_NAME,
                                    "MediaResource");
                    // For example, a value of "AppSvcs Resource" keeps the original zip, while any
                    // other name makes the step build and import the _contentresource zip.
                    String dbResourceName = resComp.getVariable("DATABASE_RESOURCE_NAME").getRunValue();
                    //Avoid editing the zip file if split-db has been configured using the AppSvcs Resource (default).
                    if (!"AppSvcs Resource".equals(dbResourceName)) {
                        String srcZip = upgradeDir + WMM_CONTENT_TYPES_1600016200;
                        String targetZip = upgradeDir + WMM_CONTENT_TYPES_1600016200_CONTENTRESOURCE_ZIP;
                        // Reads the source zip and writes the target zip in the same upgrade
                        // directory, using the data source component for the named resource and
                        // the CS agent installation directory.
                        WMMUtil.updateSplitDBDetails(cmsComp.getCSAgent().getInstallationDirectory(),
                                getAppSvcsComponent(mgmtCDS).getDataSourceComponent(dbResourceName), srcZip, targetZip);
                        // Only the file name is switched here; the full path is rebuilt below from
                        // the upgrade directory.
                        contentTypePackages = WMM_CONTENT_TYPES_1600016200_CONTENTRESOURCE_ZIP;
                    }

                }

                String filePath = upgradeDir + contentTypePackages;
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Importing package: " + filePath);
                }

                // A non-error import status, such as a warning, falls through to the final return,
                // so the finally block releases the config space on every path.
                status = UpgradeUtil.doImportFile(filePath);
                if (status.isError())
                {
                	return status;
                }

            } catch (Exception ex) {
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }
            return status;
        }

        @Override
		public ConfigStatus undoStep() {
            return ConfigStatus.getOK();
        }
    }
}
