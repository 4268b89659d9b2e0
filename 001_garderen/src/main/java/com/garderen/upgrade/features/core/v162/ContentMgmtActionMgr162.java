/*
 * Runs the content-management part of an upgrade as five action steps, given in a fixed order to a
 * step manager built with the rollback-on-failure flag. Every step that reads configuration opens
 * its own config space through getIConfigSpace and removes it in a finally block, so no space
 * stays open between steps. The steps do five things in turn: rewrite management stage records
 * through nested per-CDS action managers, update the record source of two object types, copy a
 * geodata directory, unpack sample e-commerce zips, and redeploy two optional extensions. Each
 * step returns a ConfigStatus to the step manager.
 */
package com.garderen.upgrade.features.core.v162;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.as.config.mgr.InstallExtModuleActionMgr;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.RegisterExtn;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.UpgradeParametersFactory;
import com.garderen.install.api.current.VcmInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.core.DAActionMgr;
import com.garderen.upgrade.features.core.UpgradeUtil;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ContentMgmtActionMgr162
    extends ContentMgmtActionMgr
{
    /**
     * Shared by all inner step classes. The level checks around debug calls skip building
     * messages, such as the concatenated one in UpgradeExtensions, when that level is off.
     */
    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(ContentMgmtActionMgr162.class.getName());

    /********************************************************************************************
     * (non-Javadoc)
     ********************************************************************************************
     * @see com.garderen.config.client.mgr.ActionMgrBase#getActionStepMgr()
     *******************************************************************************************/
    @Override
    public ActionStepMgr getActionStepMgr()
    {
        // A fresh manager is built on each call, and steps are added in the order they run. The
        // flag tells the manager to roll back on failure.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        // Gets the stage and its CDS ids from the config space, so no other step has to run before
        // it.
        mgr.addStep(new UpgradeMgmtStage());
        mgr.addStep(new UpgradeRecordSource());
        mgr.addStep(new ConfigureGeodataDirectory());
        mgr.addStep(new ConfigureSampleEcommerceDirectory());
        mgr.addStep(new UpgradeExtensions());
        return mgr;
    }

    /********************************************************************************************
     * Updates value of existing records in Management Stage database for feature changes at 16.2.0
     *******************************************************************************************/
    private class UpgradeMgmtStage
        extends ActionStep
    {
        /**
         * The numeric argument to the base constructor is passed as it stands; its meaning comes
         * from ActionStep.
         */
        private UpgradeMgmtStage()
        {
            super(1);
            // The description is a message looked up by id and filled with the full version string
            // from VersionInfo.
            setDescription(UpgradeMsg.getMsgObject("53", VersionInfo.getInstance1620().getFullVersion()));
        }

        /****************************************************************************************
         * Do the action for this feature
         ***************************************************************************************/
        @Override
        public ConfigStatus doStep()
        {
            IConfigSpaceCS configSpaceCS = null;
            try
            {
                if (LOGGER.isDebugEnabled())
                {
                    LOGGER.debug("Upgrading the Management Stage.");
                }
                // This space is the one later handed to every nested manager below, and it is
                // removed only after all CDS ids have been processed.
                configSpaceCS = getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
                // getMgmtStageComponent comes from the base class and selects the management stage
                // from the CMS component.
                StageComponent stageComp = getMgmtStageComponent(cmsComp);

                String[] cdsIds = stageComp.getCDSIds();

                // With no CDS ids the loop is skipped and the step returns OK without building any
                // managers.
                if (cdsIds.length > 0)
                {
                    String stageId = stageComp.getConfigId();

                    // Each CDS id gets four new managers. All of them share this manager's app
                    // server client and environment, and the same StageId and CdsId properties, so
                    // the nested actions work on just that stage and CDS pair.
                    for (String cdsId : cdsIds)
                    {
                        // Create current baseline Mgm CDS Action Mgr
                        CDSActionMgr cdsMgr = new CDSActionMgr();
                        cdsMgr.setAppServerClient(getAppServerClient());
                        cdsMgr.setActionMgrEnv(getActionMgrEnv());

                        // Create CDS Datafile Action Mgr
                        DAActionMgr daMgr162 = new DAActionMgr();
                        daMgr162.setAppServerClient(getAppServerClient());
                        daMgr162.setActionMgrEnv(getActionMgrEnv());
                        daMgr162.setPropertyValue("StageId", stageId);
                        daMgr162.setPropertyValue("CdsId", cdsId);

                        // Create CDS 16.2 Action Mgr, which contains all actions for CDS 16.2
                        CDSActionMgr162 cdsMgr162 = new CDSActionMgr162();
                        cdsMgr162.setAppServerClient(getAppServerClient());
                        cdsMgr162.setActionMgrEnv(getActionMgrEnv());
                        cdsMgr162.setPropertyValue("StageId", stageId);
                        cdsMgr162.setPropertyValue("CdsId", cdsId);

                        // Create WMM CDS Action Mgr
                        WMMCDSActionMgr wmmMgr162 = new WMMCDSActionMgr();
                        wmmMgr162.setAppServerClient(getAppServerClient());
                        wmmMgr162.setActionMgrEnv(getActionMgrEnv());
                        wmmMgr162.setPropertyValue("StageId", stageId);
                        wmmMgr162.setPropertyValue("CdsId", cdsId);

                        // Set containing ActionMgrs in order ( CDS -> WMM -> DA ).
                        cdsMgr.setContainedActionMgrs(new ActionMgrBase[]{cdsMgr162, wmmMgr162, daMgr162});

                        // Set other attributes of Management CDS Action Mgr
                        cdsMgr.setPropertyValue("StageId", stageId);
                        // The outer manager is given its own StageId and CdsId after its contained
                        // managers are set. Its properties are not copied from the inner ones.
                        cdsMgr.setPropertyValue("CdsId", cdsId);

                        // Builds the outer manager's step list against the same config space and
                        // runs it. The first error status is returned at once, so later CDS ids
                        // are skipped. For example, with ids a, b and c, a failure on b leaves a
                        // upgraded and c untouched.
                        ConfigStatus status = cdsMgr.getActionStepMgr(configSpaceCS).doAction();
                        if (status.isError())
                        {
                            return status;
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // Any exception, including one from a nested manager, becomes an error status. The
                // finally block still removes the config space.
                return ConfigStatus.createError(ex);
            }
            finally
            {
                if (null != configSpaceCS)
                {
                    try
                    {
                        // An exception from remove is swallowed, so it cannot replace the status
                        // already being returned.
                        configSpaceCS.remove();
                    }
                    catch (Exception ignore)
                    {
                    }
                }
            }
            return ConfigStatus.getOK();
        }

        /****************************************************************************************
         * Undo the action for this feature
         ***************************************************************************************/
        @Override
        public ConfigStatus undoStep()
        {
            // Undo changes nothing and reports OK.
            return ConfigStatus.getOK();
        }
    }

    /******************************************************************
     * Update the source tag for certain objects here.
     */
    private class UpgradeRecordSource
        extends ActionStep
    {
        private UpgradeRecordSource()
        {
            super(1);
            // The description is a message looked up by id, with no arguments.
            setDescription(UpgradeMsg.getMsgObject("61"));
        }

        @Override
        public ConfigStatus doStep()
        {
            // First update the source for SiteContentType objects
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Updating the SiteContentType Record Source");
            }
            // SITECONTENTTYPE records are updated first. If that fails, the error is logged and
            // returned, and SITE records are not attempted.
            ConfigStatus configStatus = UpgradeUtil.updateRecordSource(AsObjectType.SITECONTENTTYPE);
            if (configStatus.isError())
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error(configStatus.getMessage());
                }
                return configStatus;
            }

            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Updating the Site Record Source");
            }

            // Next update the source for Site objects
            configStatus = UpgradeUtil.updateRecordSource(AsObjectType.SITE);
            // Same handling as above, applied to the SITE update.
            if (configStatus.isError())
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error(configStatus.getMessage());
                }
                return configStatus;
            }

            // The SITE status is never an error at this point, so the step returns that success
            // status as it is.
            return configStatus;
        }

        @Override
        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
    }

    /********************************************************************
     * Copy the Geodata directory to the appropriate working directory. 
     *****************************************************************/
    private class ConfigureGeodataDirectory
        extends ActionStep
    {
        private ConfigureGeodataDirectory()
        {
            super(1);
            setDescription(UpgradeMsg.getMsgObject("100"));
        }

        @Override
        public ConfigStatus doStep()
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Configuring geodata directory");
            }

            IConfigSpaceCS configSpaceCS = null;
            try
            {
                configSpaceCS = getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                // Install parameters are chosen by the version being upgraded from, which is read
                // from the CS component.
                InstallParameters installParameters =
                        UpgradeParametersFactory.getInstallParameters(getFromVersion(csComp));

                // Copy the Geodata root directory to the Working directory
                String installGeodataPath = installParameters.getInstallDir() + File.separator + "lib" + File.separator + "geodata";
                // The source is the lib/geodata folder under the install directory. For example,
                // an install directory of /opt/x gives /opt/x/lib/geodata.
                File source = new File(installGeodataPath);

                VcmInfo vcmCurrent = installParameters.getVcmInfo();
                String workingDir = vcmCurrent.getWorkingDirectory();

                // The destination is a geodata folder under the working directory from the VCM
                // info of the same install parameters.
                File dest = new File(workingDir + File.separator + "geodata");
                // FileUtils.copyDirectory creates the destination if it does not exist and
                // overwrites files with the same names. Files already in the destination that are
                // not in the source are kept.
                FileUtils.copyDirectory(source, dest);

                return ConfigStatus.getOK();
            }
            catch (Exception ex)
            {
                LOGGER.error("Error configuring Geodata directory", ex);
                // The exception is wrapped through ConfigException.getOne with this step as its
                // source, after the full stack has been logged.
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            }
            finally
            {
                if (null != configSpaceCS)
                {
                    try
                    {
                        // Runs whether the copy succeeded or failed. A failure to remove is
                        // ignored.
                        configSpaceCS.remove();
                    }
                    catch (Exception ignore)
                    {
                    }
                }
            }
        }
    }

    /********************************************************************
     * Copy the Sample E-commerce directory to the appropriate working directory. 
     *****************************************************************/
    private class ConfigureSampleEcommerceDirectory
        extends ActionStep
    {
        private ConfigureSampleEcommerceDirectory()
        {
            super(1);
            setDescription(UpgradeMsg.getMsgObject("104"));
        }

        @Override
        public ConfigStatus doStep()
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Configuring sample E-commerce directory");
            }

            IConfigSpaceCS configSpaceCS = null;
            try
            {
                configSpaceCS = getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
                // getMgmtCDSComponent comes from the base class. Its app services component
                // decides whether any files are copied.
                CDSComponent cdsComp = getMgmtCDSComponent(cmsComp);

                // Only do this upgrade action for the sample E-commerce files if a preview app service is configured.
                if (UpgradeUtil.isVgnPreviewServerConfigured(getAppSvcsComponent(cdsComp)))
                {
                    // Install parameters are chosen by the from-version, as in the geodata step.
                    InstallParameters installParameters =
                            UpgradeParametersFactory.getInstallParameters(getFromVersion(csComp));
                    // Set the installation and working directories for the sample e-commerce files
                    String installSampleEcommercePath =
                            installParameters.getInstallDir() + File.separator + "adm" + File.separator + "samples" + File.separator + "ecommerce";
                    VcmInfo vcmCurrent = installParameters.getVcmInfo();
                    String workingDir = vcmCurrent.getWorkingDirectory();
                    // Set the zip file locations
                    String sampleProviderDataZipFileFullPath =
                            installSampleEcommercePath + File.separator + "SampleEcommerceProviderData.zip";
                    String sampleProviderImagesZipFileFullPath =
                            installSampleEcommercePath + File.separator + "SampleEcommerceProviderImages.zip";
                    // With a working directory of /w, the data zip is unpacked into /w and the
                    // images zip into /w/file_source.
                    String sampleProviderImagesUnzipDir = new StringBuffer(workingDir).append(File.separator).append("file_source").toString();

                    // Unzip the Sample E-commerce data and image files to the Working directory
                    InstallExtModuleActionMgr.unzip(sampleProviderDataZipFileFullPath, workingDir);
                    // Data is unpacked before images. If the first unzip throws, the second does
                    // not run and the step returns an error.
                    InstallExtModuleActionMgr.unzip(sampleProviderImagesZipFileFullPath, sampleProviderImagesUnzipDir);
                }

                // Also reached when no preview server is configured, so skipping the unzip still
                // counts as success.
                return ConfigStatus.getOK();
            }
            catch (Exception ex)
            {
                LOGGER.error("Error configuring sample E-commerce directory", ex);
                // Wrapped the same way as in the geodata step, with this step as the exception
                // source.
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            }
            finally
            {
                if (null != configSpaceCS)
                {
                    try
                    {
                        configSpaceCS.remove();
                    }
                    catch (Exception ignore)
                    {
                    }
                }
            }
        }

        @Override
        public ConfigStatus undoStep()
        {
            // Undo leaves the unpacked files in place and reports OK.
            return ConfigStatus.getOK();
        }
    }

    /********************************************************************
     * Update the Extensions and copy the respective required Files
     *****************************************************************/
    private class UpgradeExtensions
        extends ActionStep
    {
        private UpgradeExtensions()
        {
            super(1);
            setDescription("Upgrading Extensions");
        }

        @Override
        public ConfigStatus doStep()
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Configuring delployedExtn directory and copying respective required files");
            }
            IConfigSpaceCS configSpaceCS = null;
            try
            {

                configSpaceCS = getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
                // The management CDS is used to find the app services component whose preview
                // providers are checked below.
                CDSComponent mgmtCDS = getMgmtCDSComponent(cmsComp);

                // Each extension is detected by checking whether a provider with this class name
                // is configured.
                String livefyreProviderClass = "com.garderen.as.server.pluggable.service.livefyre.LivefyreWidgetProvider";
                String globallinkPorviderClass = "com.garderen.as.server.pluggable.service.action.globallink.GlobalLinkProvider";

                // Checks the default preview providers first. For each extension, the per-instance
                // lists are scanned only when it is not found here.
                List<ProviderComponent> providerComponents =
                        UpgradeUtil.getMgmtAppSvcsComponent(configSpaceCS, mgmtCDS).getDefaultPreviewProviderComponents();

                boolean isLivefyreConfigured = UpgradeUtil.isProviderConfigured(providerComponents, livefyreProviderClass);
                boolean isGloballinkConfigured = UpgradeUtil.isProviderConfigured(providerComponents, globallinkPorviderClass);

                // The per-instance scan runs only when the first provider class was not among the
                // defaults.
                if (!isLivefyreConfigured)
                {
                    // Every preview instance is visited even after a match. The OR keeps the flag
                    // true once any instance has the provider configured.
                    for (String previewInstance : UpgradeUtil.getMgmtAppSvcsComponent(configSpaceCS, mgmtCDS).getPreviewInstanceNames())
                    {
                        List<ProviderComponent> providerComponentspreview =
                                UpgradeUtil.getMgmtAppSvcsComponent(configSpaceCS, mgmtCDS).getNonDefaultPreviewProviderComponents(
                                        previewInstance);
                        // Once the flag is true, the OR skips the isProviderConfigured call for
                        // later instances.
                        isLivefyreConfigured = isLivefyreConfigured
                                || UpgradeUtil.isProviderConfigured(providerComponentspreview, livefyreProviderClass);
                    }
                }

                // The same scan, repeated for the second provider class.
                if (!isGloballinkConfigured)
                {
                    for (String previewInstance : UpgradeUtil.getMgmtAppSvcsComponent(configSpaceCS, mgmtCDS).getPreviewInstanceNames())
                    {
                        List<ProviderComponent> providerComponentspreview =
                                UpgradeUtil.getMgmtAppSvcsComponent(configSpaceCS, mgmtCDS).getNonDefaultPreviewProviderComponents(
                                        previewInstance);
                        // Same OR accumulation, for the second provider class.
                        isGloballinkConfigured = isGloballinkConfigured
                                || UpgradeUtil.isProviderConfigured(providerComponentspreview, globallinkPorviderClass);
                    }
                }

                // return if none of the extensions are configured
                if (!(isGloballinkConfigured || isLivefyreConfigured))
                {
                    // When neither extension is configured, the step returns OK before touching
                    // any files or reading target install parameters.
                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug("GlobalLink && Livefyre are not configured in from version :" + getFromVersion(csComp).getDirVersion());
                    }
                    return ConfigStatus.getOK();
                }

                InstallParameters newInstallParameters = new InstallParameters();
                // Unlike the other steps, target paths come from the install parameters of the
                // management install directory given by UpgradeUtil, not from the from-version.
                newInstallParameters = InstallParameters.getInstance(UpgradeUtil.getMgmtCAInstallDir(csComp));
                String targetVersionDirectoty = newInstallParameters.getInstallDir();
                File FromFile;
                File ToFile;

                String globallinkExtns = targetVersionDirectoty + File.separatorChar + "extensions" + File.separatorChar + "globallink";
                // Each extension's files are read from its own folder under extensions in that
                // install directory. With /t as the install directory, the first extension's jars
                // sit in /t/extensions/globallink/lib.
                String globallinkExtnsLib = globallinkExtns + File.separatorChar + "lib";

                String livefyreExtns = targetVersionDirectoty + File.separatorChar + "extensions" + File.separatorChar + "livefyre";
                String livefyreExtnsLib = livefyreExtns + File.separatorChar + "lib";

                String targetLib = newInstallParameters.getLibDir();
                String libSDKApplicationFiles = targetLib + File.separatorChar + "sdk" + File.separatorChar + "application-files";
                // The content services app deploy path receives the jar registrations below.
                String earDir = newInstallParameters.getContentSvcsAppDeployPath();

                String targetCTSVCSExtnDirStr = newInstallParameters.getDeployedExtnsDir() + File.separatorChar + "ctsvcsext";
                // Jar extensions go to ctsvcsext and the web archive goes to wars, both under the
                // deployed-extensions directory.
                String targetWARExtnDirStr = newInstallParameters.getDeployedExtnsDir() + File.separatorChar + "wars";

                if (isGloballinkConfigured)
                {
                    // Copies the whole extension lib folder into the target lib folder. The false
                    // argument means the copied files get new modification times instead of
                    // keeping the source times.
                    FileUtils.copyDirectory(new File(globallinkExtnsLib), new File(targetLib), false);
                    // Each of the two named jars is registered separately against the EAR path and
                    // the ctsvcsext folder.
                    RegisterExtn.deployJarExtension(earDir, targetCTSVCSExtnDirStr, globallinkExtnsLib + File.separatorChar
                            + "globallink-connect-api-4.13.6.jar");
                    RegisterExtn.deployJarExtension(earDir, targetCTSVCSExtnDirStr, globallinkExtnsLib + File.separatorChar
                            + "vgn-globallink-api.jar");
                }

                if (isLivefyreConfigured)
                {
                    // The API jar is copied to two places: lib/sdk/application-files and the lib
                    // folder itself.
                    FromFile = new File(livefyreExtnsLib + File.separatorChar + "vgn-livefyre-api.jar");
                    ToFile = new File(libSDKApplicationFiles + File.separatorChar + "vgn-livefyre-api.jar");
                    FileUtils.copyFile(FromFile, ToFile, false);
                    ToFile = new File(targetLib + File.separatorChar + "vgn-livefyre-api.jar");
                    FileUtils.copyFile(FromFile, ToFile, false);

                    // Copies the extension's webapp-files/sites folder to
                    // lib/sdk/webapp-files/sites. This path is built from the install directory,
                    // not from getLibDir.
                    FileUtils.copyDirectory(new File(livefyreExtns + File.separatorChar + "webapp-files" + File.separatorChar
                        + "sites"), new File(targetVersionDirectoty + File.separatorChar + "lib" + File.separatorChar + "sdk"
                        + File.separatorChar + "webapp-files" + File.separatorChar + "sites"));
                    // Registers the same API jar that was copied above into the EAR path and the
                    // ctsvcsext folder.
                    RegisterExtn.deployJarExtension(earDir, targetCTSVCSExtnDirStr, livefyreExtnsLib + File.separatorChar
                            + "vgn-livefyre-api.jar");
                    // The REST web archive from the extension lib folder is deployed into the wars
                    // folder.
                    RegisterExtn.deployWar(Paths.get(targetWARExtnDirStr),
                            Paths.get(livefyreExtnsLib + File.separatorChar + "vgn-livefyre-restapi.war"));
                    // Runs only after the war deploy has succeeded. It sets the modification time
                    // of the wars folder itself to the current time.
                    Files.setLastModifiedTime(Paths.get(targetWARExtnDirStr), FileTime.fromMillis(System.currentTimeMillis()));
                }

                return ConfigStatus.getOK();
            }
            catch (Exception ce)
            {
                // Any failure in extension handling, from either extension, ends up here.
                String warningMsg =
                        "There was an error during the migration of extensions (GlobalLink or Livefyre). Please reconfigure the extensions post upgrade by following the steps mentioned in the Upgrade Guide.";
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error(warningMsg, ce);
                }
                // The step still returns OK, carrying the warning as both of its text arguments,
                // so an extension failure does not give this step an error status. Files copied
                // before the failure stay in place.
                return new ConfigStatus(ConfigStatusCode.OK, warningMsg, warningMsg);
            }
            finally
            {
                if (null != configSpaceCS)
                {
                    try
                    {
                        // Runs on both the early return and the warning return. A failure to
                        // remove is ignored.
                        configSpaceCS.remove();
                    }
                    catch (Exception ignore)
                    {
                    }
                }
            }
        }

        @Override
        public ConfigStatus undoStep()
        {
            // Undo does not remove copied or deployed extension files. It only reports OK.
            return ConfigStatus.getOK();
        }
    }
}
