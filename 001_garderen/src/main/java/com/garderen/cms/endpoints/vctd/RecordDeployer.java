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

/**
 *  The RecordDeployer deploys record items to a relational database through
 *  its handlers, and keeps per-process monitors of the record requests and
 *  their results.
 */
public class RecordDeployer extends DeployerBase implements IUpdateMonitors {
  // class-wide lock, to prevent race conditions among endpoints in the same
  //  VM.
  private static Object lock = new Object();

  // define the monitors (these should only be initialized once per process)
  private static VgnCounterMonitor createRecordReqs = null;
  private static VgnCounterMonitor createdRecords = null;
  private static VgnCounterMonitor deleteRecordReqs = null;
  private static VgnCounterMonitor deletedRecords = null;
  private static VgnCounterMonitor updateRecordReqs = null;
  private static VgnCounterMonitor updatedRecords = null;
  private static VgnDateTimeMonitor lastDeploymentTime = null;

  /**
   * Counts the deployers in this VM that reached the shared setup. The first one creates the
   * monitors and loads the driver, and a cleanup that drops the count below one deletes the
   * monitors. Only read or changed under lock.
   */
  private static int refcount = 0;
  private static ContextLogger logger = LoggingManager.getContextLogger(RecordDeployer.class);

  public boolean initialize(IDeployerContext deployerContext, String configId) {
    if (logger.isDebugEnabled()) {
      logger.debug("Enter RecordDeployer.initialize()");
    }
    // if the configId was not specified, use the default
    if ((configId == null) || (configId.length() == 0)) {
        configId = "com.garderen.cms.endpoints.vctd.RecordDeployerConfig";
    }

    // initialize the base
    if (!super.initialize(deployerContext, configId)) {
        return false;
    }

    // verify that the config is of the correct type
    if (!(mConfig instanceof IRecordDeployerConfig)) {
      // configuration of incorrect type
      if (logger.isErrorEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject("123", mConfig.getConfigId());
        logger.error(mo);
      }
      return false;
    }
    IRecordDeployerConfig config = (IRecordDeployerConfig)mConfig;

    // From here, a failure with the JDBC info clears retCode instead of returning, so the
    // reference count, monitors and handlers are still set up and the caller gets false.
    boolean retCode = true;
    // get the jdbc driver class name
      String dbDriverClass = null;
      JDBCComponent jdbcInfo= config.getDeploymentDbConfig(mContentType, mDeploymentType);
      if (jdbcInfo != null) {
        try {
          dbDriverClass =jdbcInfo.getDriverClass();
          // A null driver class returns before refcount is incremented.
          if (dbDriverClass == null) {
            if (logger.isErrorEnabled()) {
              MsgObject mo = VctdMsg.getMsgObject("121");
              logger.error(mo);
            }
            if (logger.isDebugEnabled()) {
              logger.debug("Exit RecordDeployer.initialize()");
            }
            return false;
          }
        } catch (Exception exe) {
          if (logger.isErrorEnabled()) {
            MsgObject mo = VctdMsg.getMsgObject("122");
            logger.error(mo);
          }
          DAUtil.unexpectedException(logger, exe);
          retCode = false;
        }
      } else {
        // the config information has already been logged
        retCode = false;
      }



	  if (logger.isDebugEnabled()) {
            logger.debug("  Stage: " + mStage);
			logger.debug("  Content Type:     " + mContentType);
			logger.debug("  Deployment Type:  " + mDeploymentType);
	  }
	  // All deployers in the VM share the static monitors, so the count change and the monitor
	  // creation happen under the one class-wide lock.
	  synchronized(lock) {
	    refcount ++;
	    // Only the first deployer in the process builds the monitors and later ones reuse them.
	    // The monitor names carry the mMonitorGroup prefix of that first deployer.
	    if (refcount == 1) {
	      // perform class-wide initialization here, including initializing
	      //  the monitors

	      // the create request monitors
	      MsgObject mText = VctdMsg.getMsgObject("248");
	      MsgObject mDesc = VctdMsg.getMsgObject("249");
	      createRecordReqs = new VgnCounterMonitor(mMonitorGroup+"RecordCreateRecordReqs", mText, mDesc);

          mText = VctdMsg.getMsgObject("262");
	      mDesc = VctdMsg.getMsgObject("263");
	      createdRecords = new VgnCounterMonitor(mMonitorGroup+"RecordsCreated", mText, mDesc);

	      // the update request monitors
	      mText = VctdMsg.getMsgObject("250");
	      mDesc = VctdMsg.getMsgObject("251");
	      updateRecordReqs = new VgnCounterMonitor(mMonitorGroup+"RecordUpdateReqs", mText, mDesc);

          mText = VctdMsg.getMsgObject("264");
	      mDesc = VctdMsg.getMsgObject("265");
	      updatedRecords = new VgnCounterMonitor(mMonitorGroup+"RecordsUpdated",  mText, mDesc);

	      // the delete request monitors
	      mText = VctdMsg.getMsgObject("252");
	      mDesc = VctdMsg.getMsgObject("253");
	      deleteRecordReqs = new VgnCounterMonitor(mMonitorGroup+"RecordDeleteReqs", mText, mDesc);

          mText = VctdMsg.getMsgObject("266");
	      mDesc = VctdMsg.getMsgObject("267");
	      deletedRecords = new VgnCounterMonitor(mMonitorGroup+"RecordsDeleted", mText, mDesc);

          // last deployment time
          mText = VctdMsg.getMsgObject("254");
	      mDesc = VctdMsg.getMsgObject("255");
	      lastDeploymentTime = new VgnDateTimeMonitor(mMonitorGroup+"LastSuccessfulDeployment",  mText, mDesc);

	      // initialize monitors state from the deployer config
	      MonitorConfigUtils.setEnabledFromConfig(mConfig.getIConfigSpace(), mConfig.getConfigId());


		  // load the driver class
          try {
            Class.forName(dbDriverClass).newInstance();
            if (logger.isDebugEnabled()) {
              logger.debug("Driver Class Loaded");
            }
          } catch (Exception e) {
            if (logger.isErrorEnabled()) {
              MsgObject mo = VctdMsg.getMsgObject("124", dbDriverClass);
              logger.error(mo);
            }
            DAUtil.unexpectedException(logger, e);
            retCode = false;
          }

      }
    }

    // now register all of the handlers
    if (!initializeHandlers()) {
      return false;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Exit RecordDeployer.initialize()");
    }
    return retCode;
  }

  public void cleanup() {
    super.cleanup();
    // Uses the same lock as initialize. When the count drops below one, the monitors are
    // deleted.
    synchronized (lock) {
      refcount --;
      if (refcount < 1) {
        // perform class-wide cleanup here, removing the counter
        //  monitors

        createRecordReqs.deleteMonitor();
        createdRecords.deleteMonitor();
        deleteRecordReqs.deleteMonitor();
        deletedRecords.deleteMonitor();
        updateRecordReqs.deleteMonitor();
        updatedRecords.deleteMonitor();
        lastDeploymentTime.deleteMonitor();
      }
    }
  }

  /**
   * Counts a request by operation name. Matching is case-sensitive, and null or any name other
   * than create, update or delete is ignored.
   */
  public void updateRequestMonitor(String operation) {
    if (operation == null) {
      return;
    }
    synchronized(lock) {
      if (operation.equals("create")) {
        createRecordReqs.increment();
      } else if (operation.equals("update")) {
        updateRecordReqs.increment();
      } else if (operation.equals("delete")) {
        deleteRecordReqs.increment();
      }
    }
  }

  public void updateSuccessMonitor(String operation) {
    if (operation == null) {
      return;
    }
    synchronized(lock) {
      // for each successful deploy action, update the last deployment
      // time and count
      lastDeploymentTime.setNow();
      if (operation.equals("create")) {
        createdRecords.increment();
      } else if (operation.equals("update")) {
        updatedRecords.increment();
      } else  if (operation.equals("delete")) {
        deletedRecords.increment();
      }

    }
  }

  /**
   * Wraps the base deployItem with debug markers and returns its status unchanged.
   */
  public DeploymentStatus deployItem(IDeploymentItemContext deploymentItemContext) {
    // if the debug level is set, log the start of this request
    if (logger.isDebugEnabled()) {
      logger.debug("================");
      logger.debug("Start Processing Individual Record Deployment Event");
    }

    // pass this object to the DeployerBase item deployer for the actual
    //  deployment logic
    DeploymentStatus retCode = super.deployItem(deploymentItemContext);

    if (logger.isDebugEnabled()) {
      logger.debug("End Processing Individual Record Deployment Event");
    }
    return retCode;
  }


}
