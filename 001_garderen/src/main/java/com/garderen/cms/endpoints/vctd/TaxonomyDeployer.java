/*
 * Sets up and runs taxonomy deployment, and keeps counters and a last-success time that every
 * instance shares. initialize loads the configuration, falling back to a default class name, and
 * rejects it unless it is an ITaxonomyDeployerConfig with a JDBC driver class. Under one static
 * lock, the first live instance creates the seven shared monitors and loads that driver. cleanup
 * releases an instance's share and deletes the monitors when the last one leaves. The two update
 * methods bump per-operation counters under the same lock, and deployItem hands the real work to
 * the base class.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.DeploymentStatus;
import com.garderen.cms.endpoints.IDeployerContext;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDateTimeMonitor;
import com.garderen.monitor.config.MonitorConfigUtils;
import com.garderen.util.MsgObject;

import java.sql.Connection;

public class TaxonomyDeployer extends DeployerBase implements IUpdateMonitors {
  /**
   * Guards refcount and every static monitor, which all instances of this class share.
   */
  private static Object lock = new Object();
  private static VgnCounterMonitor createTaxonomyReqs = null;
  private static VgnCounterMonitor createdTaxonomys = null;
  private static VgnCounterMonitor deleteTaxonomyReqs = null;
  private static VgnCounterMonitor deletedTaxonomys = null;
  private static VgnCounterMonitor updateTaxonomyReqs = null;
  private static VgnCounterMonitor updatedTaxonomys = null;
  private static VgnDateTimeMonitor lastDeploymentTime;
  /**
   * Counts instances that passed the driver check in initialize; the monitors exist only while it
   * is at least 1.
   */
  private static int refcount = 0;
  static ContextLogger logger = LoggingManager.getContextLogger(TaxonomyDeployer.class);

  private Connection mConn = null;

  public boolean initialize(IDeployerContext context, String args) {
    if (logger.isDebugEnabled()) {
      logger.debug("Enter TaxonomyDeployer.initialize()");
    }

    // A null or empty argument string is replaced by the default configuration class name before
    // the base class loads it.
    if (args == null || args.length() == 0) {
      args = "com.garderen.cms.endpoints.vctd.TaxonomyDeployerConfig";
    }

    boolean retCode = true;
    if (!super.initialize(context, args)) {
      return false;
    }

    ITaxonomyDeployerConfig config = null;

    // mConfig is filled in by super.initialize, so this check must come after that call.
    if (!(mConfig instanceof ITaxonomyDeployerConfig)) {
      // the loaded configuration is not a taxonomy deployer configuration
      return false;
    }

    config = (ITaxonomyDeployerConfig) mConfig;

    retCode = true;

    String dbDriverClass = null;

    // Retrieve the DB Information
    JDBCComponent jdbcInfo = config.getDeploymentDbConfig(mContentType, mDeploymentType);

    // A missing DB configuration or driver class ends initialization here, before refcount is
    // touched.
    if (jdbcInfo == null) {
      MsgObject mo = VctdMsg.getMsgObject("39");
      logger.error(mo);
      return false;
    } else {
      try {
        dbDriverClass = jdbcInfo.getDriverClass();

        if (dbDriverClass == null) {
          MsgObject mo = VctdMsg.getMsgObject("38");
          logger.error(mo);
          return false;
        }
      } catch (Exception e) {
        MsgObject mo = VctdMsg.getMsgObject("40", e.getMessage(), DAUtil.stackTrace(e));
        logger.error(mo);
        return false;
      }

      if (logger.isDebugEnabled()) {
        logger.debug("  Stage: " + mStage);
        logger.debug("  Content Type:     " + mContentType);
        logger.debug("  Deployment Type:  " + mDeploymentType);
      }

      // Only the instance that raises refcount from 0 to 1 builds the monitors, each named with
      // the mMonitorGroup prefix. For example, a second instance raises it from 1 to 2 and reuses
      // the existing ones.
      synchronized (lock) {
        refcount++;
        if (refcount == 1) {
          MsgObject requestsText = VctdMsg.getMsgObject("248");
          MsgObject requestsDesc = VctdMsg.getMsgObject("249");
          createTaxonomyReqs =
              new VgnCounterMonitor(mMonitorGroup + "TaxonomyCreateTaxonomyReqs", requestsText,
                  requestsDesc);

          MsgObject successText = VctdMsg.getMsgObject("268");
          MsgObject successDesc = VctdMsg.getMsgObject("269");
          createdTaxonomys =
              new VgnCounterMonitor(mMonitorGroup + "TaxonomysCreated", successText, successDesc);

          requestsText = VctdMsg.getMsgObject("250");
          requestsDesc = VctdMsg.getMsgObject("251");
          updateTaxonomyReqs =
              new VgnCounterMonitor(mMonitorGroup + "TaxonomyUpdateReqs", requestsText,
                  requestsDesc);

          successText = VctdMsg.getMsgObject("270");
          successDesc = VctdMsg.getMsgObject("271");
          updatedTaxonomys =
              new VgnCounterMonitor(mMonitorGroup + "TaxonomysUpdated", successText, successDesc);

          requestsText = VctdMsg.getMsgObject("252");
          requestsDesc = VctdMsg.getMsgObject("253");
          deleteTaxonomyReqs =
              new VgnCounterMonitor(mMonitorGroup + "TaxonomyDeleteReqs", requestsText,
                  requestsDesc);

          successText = VctdMsg.getMsgObject("272");
          successDesc = VctdMsg.getMsgObject("273");
          deletedTaxonomys =
              new VgnCounterMonitor(mMonitorGroup + "TaxonomysDeleted", successText, successDesc);

          MsgObject lastSuccessText = VctdMsg.getMsgObject("254");
          MsgObject lastSuccessDesc = VctdMsg.getMsgObject("255");
          lastDeploymentTime =
              new VgnDateTimeMonitor(mMonitorGroup + "LastSuccessfulDeployment", lastSuccessText,
                  lastSuccessDesc);
          // Whether each monitor is enabled is read from the configuration space only after all
          // seven exist.
          MonitorConfigUtils.setEnabledFromConfig(mConfig.getIConfigSpace(), mConfig
              .getConfigId());

          try {
            // The driver is loaded only by the first instance. On failure the increment is undone
            // and the new monitors are deleted, so the next initialize builds them again.
            Class.forName(dbDriverClass).newInstance();

            logger.debug("Driver Class Loaded");
          } catch (Exception e) {
            MsgObject mo =
                VctdMsg.getMsgObject("41", dbDriverClass.toString(), e.getMessage(), DAUtil
                    .stackTrace(e));
            logger.error(mo);

            --refcount;
            deleteMonitors();
            return false;
          }
        }
      }
    }

    // This is reached only after refcount was incremented, and a handler failure returns false
    // without undoing it.
    if (!initializeHandlers()) {
      return false;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Exit TaxonomyDeployer.initialize()");
    }
    return retCode;
  }

  /**
   * Calls deleteMonitor on all seven fields, so they must already hold monitors built by the
   * first-instance block in initialize.
   */
  private static void deleteMonitors() {
    createTaxonomyReqs.deleteMonitor();
    createdTaxonomys.deleteMonitor();
    deleteTaxonomyReqs.deleteMonitor();
    deletedTaxonomys.deleteMonitor();
    updateTaxonomyReqs.deleteMonitor();
    updatedTaxonomys.deleteMonitor();
    lastDeploymentTime.deleteMonitor();
  }

  public void cleanup() {
    super.cleanup();

    synchronized (lock) {
      --refcount;

      // The shared monitors go only when the last instance cleans up. For example, with two
      // instances the first cleanup takes refcount from 2 to 1 and keeps them, and the second
      // takes it from 1 to 0 and deletes them.
      if (refcount < 1) {
        deleteMonitors();
      }

      // A failure while closing the connection is logged as a warning and not rethrown.
      try {
        if (logger.isDebugEnabled()) {
          logger.debug("Closing database connection if open.");
        }

        if (mConn != null) {
          if (logger.isDebugEnabled()) {
            logger.debug("Closing database connection.");
          }

          mConn.close();

          mConn = null;
        }

      } catch (Exception e) {
        MsgObject mo = VctdMsg.getMsgObject("42", e.getMessage());
        logger.warn(mo);
      }
    }
  }

  /**
   * Matching is exact and case-sensitive, and any other string is ignored. A null operation
   * returns before the lock is taken.
   */
  public void updateRequestMonitor(String operation) {
    if (operation == null) {
      return;
    }
    synchronized (lock) {
      if (operation.equals("create")) {
        createTaxonomyReqs.increment();
      } else if (operation.equals("update")) {
        updateTaxonomyReqs.increment();
      } else if (operation.equals("delete")) {
        deleteTaxonomyReqs.increment();
      }
    }
  }

  public void updateSuccessMonitor(String operation) {
    if (operation == null) {
      return;
    }
    synchronized (lock) {
      // The last-success time is updated for any non-null operation, even one that matches no
      // counter.
      lastDeploymentTime.setNow();
      if (operation.equals("create")) {
        createdTaxonomys.increment();
      } else if (operation.equals("update")) {
        updatedTaxonomys.increment();
      } else if (operation.equals("delete")) {
        deletedTaxonomys.increment();
      }
    }
  }

  /**
   * No per-item setup is done, and this always reports SUCCESS.
   */
  public DeploymentStatus deployItemInit(IDeploymentItemContext itemContext) {
    return DeploymentStatus.SUCCESS;
  }

  public DeploymentStatus deployItem(IDeploymentItemContext itemContext) {
    if (logger.isDebugEnabled()) {
      logger.debug("================");
      logger.debug("Start Processing Individual Taxonomy Deployment Event");
    }

    // The base class performs the deployment, and this method adds only debug logging around it.
    DeploymentStatus retCode = super.deployItem(itemContext);

    if (logger.isDebugEnabled()) {
      logger.debug("End Processing Individual Taxonomy Deployment Event");
    }

    return retCode;
  }

  /**
   * Nothing is released per item.
   */
  public void deployItemCleanup(IDeploymentItemContext itemContext) {
    return;
  }

}
