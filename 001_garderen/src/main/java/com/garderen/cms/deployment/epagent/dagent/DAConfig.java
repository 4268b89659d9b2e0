/*
 * Reads a deployment agent's settings from a local configuration cache file and turns them into a
 * list of subscriptions. Each subscription pairs a content type with a deployment type and with
 * the class name and arguments of that content type's first handler. initialize must run first. It
 * records the file and config ID, builds the DA component, resolves the working directory and the
 * CDS and stage components, registers stage monitors, walks the content types and, if enabled,
 * starts AppSvcs. The getters only expose what initialize stored, and errors are logged through
 * DAMsg and reported as false rather than thrown.
 */
package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.VgnStringMonitor;
import com.garderen.util.MsgObject;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Subscriptions accumulate in mSubscriptions and nothing clears them, so calling initialize twice
 * on one instance appends a second set of entries after the first.
 */
class DAConfig implements IDAConfig {
    /**
     * Name of config file
     */
    private String mConfigFile = null;

    /**
     * Config ID associated with the Deployment Agent
     */
    private String mConfigId = null;

    /**
     * ArrayList of subscriptions of this Deployment Agent
     */
    private List<ContentDeploymentConfig> mSubscriptions = new ArrayList<ContentDeploymentConfig>();

    /**
     * ConfigSpaceCS instance used to access configuration
     */
    private IConfigSpaceCS mIConfigSpaceCS = null;

    /**
     * DAComponent instance representing the Deployment Agent in the config file
     */
    private DAComponent mDAComponent = null;

    /**
     * StageServer Component instance associated with this Deployment Agent
     */
    private StageComponent mStageComponent = null;

    /**
     * CDSComponent instance associated with this Deployment Agent
     */
    private CDSComponent mCDSComponent = null;

    /**
     * One logger is shared by all instances; most debug blocks test isDebugEnabled first so their
     * message strings are only built when debug output is on.
     */
    private static ContextLogger logger = LoggingManager.getContextLogger(DAConfig.class);

    /**
     * Status monitor: Stage ID
     */
    private VgnStringMonitor mMonStageId = null;

    /**
     * Status monitor: Stage Name
     */
    private VgnStringMonitor mMonStageName = null;

    /**
     * Deployment Agent working directory
     */
    private String mWorkingDir = null;

    public DAConfig() {
        super();
    }

    public String getWorkingDir() {
        return mWorkingDir;
    }

    public String getConfigId() {
        return mConfigId;
    }

    public String getConfigFile() {
        return mConfigFile;
    }

    /**
     * Returns null rather than an empty array when no subscription was added, including before
     * initialize or after it failed early, so callers must check for null. Otherwise, for example
     * with two subscriptions, it returns a length-2 array in the order initialize added them.
     */
    public IContentDeploymentConfig[] getContentDeploymentConfig() {
        if (mSubscriptions.size() > 0) {
            // The array's runtime type is ContentDeploymentConfig[], so callers can only store
            // ContentDeploymentConfig instances in it; storing another IContentDeploymentConfig
            // type throws ArrayStoreException.
            IContentDeploymentConfig[] s = new ContentDeploymentConfig[mSubscriptions.size()];
            return mSubscriptions
                    .toArray(s);
        }
        return null;
    }

    /**
     * Concatenates without adding a separator, so a services config ID of "X" gives "/VignetteX/".
     * Any exception, including the NullPointerException when mDAComponent is not yet set, yields
     * "/" instead.
     */
    public String getMonitorRoot() {
        try {
            return "/Vignette" + mDAComponent.getDAServicesComponent().getConfigId() + "/";
        } catch (Exception t) {
            return "/";
        }
    }

    /**
     * Each stage monitor is created at most once and only for a non-null value. A monitor skipped
     * here stays null and is retried on a later call.
     */
    private void initializeMonitors() {
        String monitorGroup = getMonitorRoot();

        if (mMonStageId == null) {
            String stageId = getStageId();
            if (stageId != null) {
                mMonStageId = new VgnStringMonitor(monitorGroup + "StageId",
                        DAMsg.getMsgObject(DAMsg.MON_STAGEID_NAME), DAMsg
                                .getMsgObject(DAMsg.MON_STAGEID_DESC));
                mMonStageId.setValue(stageId);
            }
        }

        if (mMonStageName == null) {
            String stageName = getStageName();
            if (stageName != null) {
                mMonStageName = new VgnStringMonitor(monitorGroup + "StageName", DAMsg
                        .getMsgObject(DAMsg.MON_STAGE_NAME), DAMsg
                        .getMsgObject(DAMsg.MON_STAGE_DESC));
                mMonStageName.setValue(stageName);
            }
        }
    }

    /**
     * Returns null when there is no stage component or the lookup throws; the exception is logged,
     * not propagated.
     */
    private String getStageName() {
        String stageName = null;
        try {
            if (mStageComponent != null) {
                stageName = mStageComponent.getStageName();
            }
        } catch (Exception t) {

            MsgObject mo = DAMsg.getMsgObject(DAMsg.DA_EXCEPTION_WITH_STACKTRACE, t, DAUtil
                    .stackTrace(t));
            logger.error(mo);
        }
        return stageName;
    }

    /**
     * Same contract as getStageName: null means no stage component or a logged failure.
     */
    private String getStageId() {
        String stageId = null;
        try {
            if (mStageComponent != null) {
                stageId = mStageComponent.getConfigId();
            }
        } catch (Exception t) {

            MsgObject mo = DAMsg.getMsgObject(DAMsg.DA_EXCEPTION_WITH_STACKTRACE, t, DAUtil
                    .stackTrace(t));
            logger.error(mo);
        }
        return stageId;
    }

    /**
     * @param configFile
     *            configuration cache file name (includes path)
     * @param configId
     *            config ID of this Deployment Agent
     * @return boolean - true if successful, false otherwise
     */
    public boolean initialize(String configFile, String configId) {
        try {
            mConfigFile = configFile;
            mConfigId = configId;

            // Opening and closing the file only checks that it can be read. A missing file throws
            // here, so the catch below returns false before any component is built, though
            // mConfigFile and mConfigId are already set.
            FileReader cachefile = new FileReader(mConfigFile);
            cachefile.close();

            if (DAConfig.logger.isDebugEnabled()) {
                DAConfig.logger.debug("");
                DAConfig.logger
                        .debug("-------------- Reading Deployment Agent Configuration --------------");
                DAConfig.logger.debug("DA ConfigFile : " + mConfigFile);
                DAConfig.logger.debug("DA Config Id  : " + mConfigId);
            }

            mIConfigSpaceCS = new ConfigSpaceLocal(mConfigFile);
            mDAComponent = new DAComponent(mConfigId, mIConfigSpaceCS);
            if (mDAComponent == null) {
                DAConfig.logger.debug("DA component is null");
                return false; // no DA Component defined for this instance of DA
            }

            mWorkingDir = mDAComponent.getWorkingDirectory();

            // The stage component is reached only through the CDS component. Without one,
            // mStageComponent stays null, so stage ID and name are null and no stage monitors are
            // created.
            mCDSComponent = mDAComponent.getCDSComponent();
            if (mCDSComponent != null) {
                mStageComponent = mCDSComponent.getStageComponent();
            }

            if (DAConfig.logger.isDebugEnabled()) {
                DAConfig.logger.debug("");
                DAConfig.logger
                        .debug("-------------- Reading Deployment Agent Configuration --------------");
                DAConfig.logger.debug("DA ConfigFile : " + mConfigFile);
                DAConfig.logger.debug("DA Config Id  : " + mConfigId);
                DAConfig.logger.debug("Stage Id      : " + getStageId());
                DAConfig.logger.debug("Stage Name    : " + getStageName());
                DAConfig.logger.debug("WorkingDir    : " + mWorkingDir);
            }

            if (mWorkingDir == null && DAConfig.logger.isDebugEnabled()) {
                DAConfig.logger.debug("Invalid Working Directory");
            }
            // Must follow the stage component lookup, because the monitors read the stage ID and
            // name from it.
            initializeMonitors();

            ContentTypeComponent configuredContentTypes[] = mDAComponent
                    .getContentTypeComponents();
            // Returning false here still leaves the working directory, the components and the
            // monitors set from the steps above.
            if (configuredContentTypes == null) {
                if (DAConfig.logger.isDebugEnabled()) {
                    DAConfig.logger
                            .debug("No Content Types Configured for Deployment agent.");
                }
                return false;
            }

            if (DAConfig.logger.isDebugEnabled()) {
                DAConfig.logger.debug("Configured Content Types");
            }

            ContentDeploymentConfig subs = null;
            for (int contentTypeComponentIndex = 0; contentTypeComponentIndex < configuredContentTypes.length; contentTypeComponentIndex++) {
                ContentTypeComponent contentTypeComponent = configuredContentTypes[contentTypeComponentIndex];

                if (DAConfig.logger.isDebugEnabled()) {
                    DAConfig.logger.debug("\tContentType:\t"
                            + contentTypeComponent.getContentTypeJNDIName());
                }

                HandlerComponent[] handlerComp = contentTypeComponent
                        .getHandlerComponents();
                // A content type without handlers is only logged and skipped; it does not fail
                // initialization.
                if (handlerComp == null) {
                    if (DAConfig.logger.isDebugEnabled()) {
                        DAConfig.logger.debug("");
                        DAConfig.logger.debug("\tInvalid Handler Component");
                        DAConfig.logger.debug("");
                    }
                } else {
                    // Only the first handler is used. An empty handler array throws here and is
                    // caught at the end, making initialize return false.
                    String contentDeployerClassName = handlerComp[0]
                            .getHandlerName();
                    String contentDeployerArgs = handlerComp[0].getHandlerArgs();

                    String contentTypeJNDIName = contentTypeComponent
                            .getContentTypeJNDIName();

                    if (DAConfig.logger.isDebugEnabled()) {
                        DAConfig.logger.debug("\tContent Type JNDI Name:\t"
                                + contentTypeJNDIName);
                        DAConfig.logger.debug("\tDeployer Class:\t"
                                + contentDeployerClassName);
                        DAConfig.logger.debug("\tDeployer Args:\t"
                                + contentDeployerArgs);
                    }

                    // Reset per content type so an entry from the previous iteration is never
                    // reused.
                    subs = null;

                    // Iterate over all the deployment type subcriptions for
                    // the
                    // Deployment
                    // Agent
                    boolean subscribeAll = contentTypeComponent.isSubscribedAll();
                    // With an explicit list, one entry is added per deployment type. For example,
                    // types "a" and "b" give two entries that share the JNDI name, deployer class
                    // and arguments. A null list adds nothing.
                    if (!subscribeAll) {
                        String[] subscriptions = contentTypeComponent
                                .getDeploymentTypeSubscriptions();

                        if (subscriptions != null) {
                            for (int index = 0; index < subscriptions.length; index++) {

                                if (DAConfig.logger.isDebugEnabled()) {
                                    DAConfig.logger.debug("\t\tDeployment Type:\t"
                                            + subscriptions[index]);
                                }

                                // Create a ContentDeploymentConfig object for
                                // each subscription
                                subs = new ContentDeploymentConfig(
                                        contentTypeJNDIName, subscriptions[index],
                                        contentDeployerClassName,
                                        contentDeployerArgs);

                                mSubscriptions.add(subs);
                            }
                        } else {
                            if (DAConfig.logger.isDebugEnabled()) {
                                DAConfig.logger.debug("\t\tNo Deployment Types Configured.");
                            }
                        }
                    } else {
                        if (DAConfig.logger.isDebugEnabled()) {
                            DAConfig.logger
                                    .debug("\tConfigured for all Deployment Types of: "
                                            + contentTypeJNDIName);
                        }
                        // Subscribe-all adds a single entry with a null deployment type, flagged
                        // to cover all types; the explicit list is not read in this case.
                        subs = new ContentDeploymentConfig(contentTypeJNDIName, null,
                                contentDeployerClassName, contentDeployerArgs);
                        subs.setAllDeploymentTypes(true);
                        mSubscriptions.add(subs);
                    }
                }

            } // for

            if (DAConfig.logger.isDebugEnabled()) {
                DAConfig.logger
                        .debug("------------ Done reading Deployment agent Configuration -----------");
                DAConfig.logger.debug("");
            }
            // if the Deployment Agent has the AppSvcs component then enable
            // AppSvcs.
            if (mDAComponent.isAppSvcs()) {
                // Failures inside initializeAppSvcs are logged there and do not change the true
                // result of initialize.
                initializeAppSvcs(configFile, mDAComponent.getAppSvcsId());
            }
        } catch (Exception t) {
            // Any exception from the steps above lands here. Subscriptions added before the
            // failure stay in mSubscriptions even though false is returned.
            MsgObject mo = DAMsg.getMsgObject(DAMsg.DA_EXCEPTION_WITH_STACKTRACE, t, DAUtil
                    .stackTrace(t));
            logger.error(mo);
            return false;
        }
        return true;
    }

    /**
     * Initialize AppSvcs and, if configured, the archive index.
     * 
     * @param configFile
     * @param configId
     */
    private void initializeAppSvcs(String configFile, String configId) {
        // The AS component is read only after ConfigUtil.initialize has run with the same file and
        // AppSvcs ID. An exception in either step skips the archive index setup.
        try {
            logger.debug("Initializing AppSvcs");
            // Initialize all basic AS services
            ConfigUtil.initialize(configFile, configId);

            // now setup the Archive index
            AppSvcsComponent asComponent = ConfigUtil.getASComponent();
            if (asComponent.isArchiveConfigured()) {
                // The returned index is discarded, so the call is made only for whatever setup
                // obtaining the index performs.
                PluggableInterfaceFactory.getArchiveIndex();
            }
        } catch (Exception e) {
            // Errors are logged with their stack trace and swallowed, so the caller cannot tell
            // whether AppSvcs started.
            MsgObject mo = DAMsg.getMsgObject(DAMsg.DA_EXCEPTION_WITH_STACKTRACE, e, DAUtil.stackTrace(e));
            logger.error(mo);
        }
    }

} // class: DAConfig
