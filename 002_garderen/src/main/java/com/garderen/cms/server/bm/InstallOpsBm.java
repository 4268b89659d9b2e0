/*
 * Static product lifecycle operations. install creates the schema through InstallDao, then loads
 * workflow and authorization data from the auth text file. init registers the system object and
 * deployment types and a default writable file source at the given directory. It then registers
 * the management stage, CDS and endpoint, and runs post-install and deployment initialisation.
 * uninstall removes the data and always resets the in-memory type maps and source caches. Failures
 * are printed and rethrown as CMSException, except in uninstall, which swallows them.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.dao.AuthorizationDao;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.ejb.CMSInitializerHelperBean;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Operations performed before or after the product is used.
 * 
 * @see com.garderen.cms.server.dao.InstallDao
 */

public class InstallOpsBm {

    private static final ContextLogger logger = LoggingManager
            .getContextLogger(InstallOpsBm.class);

    public static final String IMPORTS_DIR = "imports";

    /**
     * The constructor is private because every member is static.
     */
    private InstallOpsBm() {
    }

    /**
     * Install the product.
     * 
     */
    public static void install(Environ env, String authTextFileName) throws CMSException {
        // The guard avoids building the message object when info logging is off.
        if (logger.isInfoEnabled()) {
            MsgObject infoMsg = SBmMsg.getMsgObject("323", authTextFileName, env.toString());
            logger.info(infoMsg);
        }
        try {
            // DDL runs before DML, and if the DDL step fails the DML step is skipped. Each helper
            // already wraps its failure as a CMSException with message 190, so this catch wraps it
            // again.
            install_ddl(env);
            install_dml(env, authTextFileName);
        } catch (Exception e) {
            e.printStackTrace();
            MsgObject errMsg = SBmMsg.getMsgObject("190");
            throw CMSException.getOne(InstallOpsBm.class, errMsg, e);
        }
    }

    /**
     * Logs message 364 for the environment and performs no other work.
     */
    public static void importWorkFlow(Environ env) throws CMSException {
        if (logger.isInfoEnabled()) {
            MsgObject infoMsg = SBmMsg.getMsgObject("364", env.toString());
            logger.info(infoMsg);
        }
    }

    /**
     * Wraps install_init's exception once more with message 190, as install does.
     */
    public static void init(Environ env, String fileSourceDir) throws CMSException {
        try {
            install_init(env, fileSourceDir);
        } catch (Exception e) {
            e.printStackTrace();
            MsgObject errMsg = SBmMsg.getMsgObject("190");
            throw CMSException.getOne(InstallOpsBm.class, errMsg, e);
        }
    }

    private static void install_ddl(Environ env) throws CMSException {
        try {
            InstallDao.install(env, true);
        } catch (Exception e) {
            e.printStackTrace();
            MsgObject errMsg = SBmMsg.getMsgObject("190");
            throw CMSException.getOne(InstallOpsBm.class, errMsg, e);
        }
    }

    private static void install_dml(Environ env, String authTextFileName) throws CMSException {
        try {
            // The workflow engine installs first, then the authorization data, both from the same
            // file name. If the workflow step throws, the authorization step does not run.
            WfEngine.install(env, authTextFileName);
            AuthorizationDao.install(authTextFileName);
        } catch (Exception exception) {
            exception.printStackTrace();
            MsgObject errMsg = SBmMsg.getMsgObject("190");
            throw CMSException.getOne(InstallOpsBm.class, errMsg, exception);
        }
    }

    private static void install_init(Environ env, String fWorkDir) throws CMSException {
        try {

            if (logger.isDebugEnabled()) {
                logger.debug("Creating well-known object types and deployment types.");
            }

            // Object types and deployment types are created before the default file source and the
            // management stage are registered.
            CMSObjectTypeMap.createSystemTypes(env);
            CMSObjectDeploymentTypeMap.createSystemDeploymentTypes(env);

            if (logger.isDebugEnabled()) {
                logger.debug("Creating default file source");
            }

            // Unlike the two guarded debug calls above, this one builds its string on every call.
            logger.debug("In InstallOpsBm::install_init, file source dir: " + fWorkDir);
            FileSourceBundle fsBundle = new FileSourceBundle();
            // The default file source mounts at the supplied directory and is marked CMS-writable.
            fsBundle.setMountPath(fWorkDir);
            fsBundle.setName("VCM Default File Source");
            fsBundle.setLastModComment("VCM Default File Source");
            fsBundle.setCMSWritable(true);

            FileSourceBm fsBm = new FileSourceBm();
            fsBm.create(env, fsBundle);

            // Order here is stage registration, then post-install initialisation, then deployment
            // initialisation. An exception at any step skips the rest.
            registerManagementStage(env);
            CMSInitializerHelperBean.postInstallInitialize(env);

            com.garderen.as.server.logic.job.DeploymentUtil.init(env);
        } catch (Exception e) {
            e.printStackTrace();
            MsgObject errMsg = SBmMsg.getMsgObject("190");
            throw CMSException.getOne(InstallOpsBm.class, errMsg, e);
        }
    }

    private static void registerManagementStage(Environ env) throws CMSException, SQLException,
            ConfigException {
        // Each registration returns a GUID that becomes the parent of the next one: the stage id
        // goes to the CDS, and the CDS id goes to the endpoint. The three calls therefore must
        // stay in this order.
        EpOpsBm epOpsBm = EpOpsBm.getInstance(env);
        // register management stage
        GUID stageId = epOpsBm
                .registerStage(
                        env,
                        CMSLocalData.getCMSComp().getCMSProduct().getMgmtStageCfgId(),
                        CMSProduct.getMgmtStageName());

        // register management stage CDS
        GUID cdsId = epOpsBm
                .registerCDS(
                        env,
                        CMSLocalData.getCMSComp().getCMSProduct().getMgmtStageCDSCfgId(),
                        CMSLocalData.getCMSComp().getCMSProduct().getMgmtStageCDSName(),
                        stageId);

        // register management stage EP
        GUID epId = epOpsBm
                .registerEP(
                        env,
                        CMSLocalData.getCMSComp().getCMSProduct().getMgmtStageEPCfgId(),
                        CMSLocalData.getCMSComp().getCMSProduct().getMgmtStageEPName(),
                        cdsId, 20);

        // add subscriptions for record, static file, and taxonomy
        epOpsBm.addSubscription(env, epId, CMSConstants.Record.TYPE, -1);
        // With the Record subscription above, the endpoint subscribes to three content types, each
        // passing the same -1 argument.
        epOpsBm.addSubscription(env, epId, CMSConstants.StaticFile.TYPE, -1);
        epOpsBm.addSubscription(env, epId, CMSConstants.Taxonomy.TYPE, -1);

        // add initialization parameter -- daproxy classname
        HashMap map = new HashMap();
        // The endpoint's init parameters hold a single EPCLASSNAME entry naming the proxy class.
        map.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");
        epOpsBm.setEPInitParams(env, epId, map);

    }

    /**
     * Uninstall the product.
     */
    public static void uninstall(Environ env, boolean deleteAuthDir) {
        // uninstall never throws: any exception is printed and dropped.
        try {
            if (logger.isInfoEnabled()) {
                MsgObject infoMsg = SBmMsg.getMsgObject("324", deleteAuthDir ? "true" : "false",
                        env.toString());
                logger.info(infoMsg);
            }
            // Order is database removal, workflow removal, then timer cancellation. A failure in
            // an earlier step skips the later ones.
            InstallDao.uninstall(env, deleteAuthDir, true);
            WfEngine.uninstall(env);
            SchedOpDb.cancelAllTimers();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The finally block runs even after a failure, so cached types and sources are cleared
            // whether or not the data removal succeeded.
            CMSObjectTypeMap.reset();
            CMSObjectDeploymentTypeMap.reset();
            FileSourceDb.resetCache();
            RecordSourceDb.resetCache();
        }
    }

    public static void recover(Environ env) throws CMSException {
        if (logger.isInfoEnabled()) {
            MsgObject infoMsg = SBmMsg.getMsgObject("371", env.toString());
            logger.info(infoMsg);
        }
        try {
            // A workflow recovery failure is rethrown with message 372 rather than 190.
            WfEngine.recover(env);
        } catch (Exception e) {
            e.printStackTrace();
            MsgObject errMsg = SBmMsg.getMsgObject("372");
            throw CMSException.getOne(InstallOpsBm.class, errMsg, e);
        }
    }

}
