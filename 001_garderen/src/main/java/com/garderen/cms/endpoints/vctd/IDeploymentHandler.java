package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.endpoints.IDeploymentItemContext;

/**
 * Interface which implementation classes must implement so that various
 * aspects of the Database adapter being developed are invokable by the
 * PrimaryRecordHandler.
 */
public interface IDeploymentHandler
{
  /**
   * Result codes for processItem. Only ERROR is positive, while WARNING and SKIP are negative. So
   * a sign test such as retCode > 0 detects ERROR alone, and retCode != SUCCESS also counts
   * WARNING and SKIP.
   */
  public static final int SUCCESS = 0;
  public static final int ERROR   = 1;
  public static final int WARNING = -1;
  public static final int SKIP    = -2;

  /**
   * Initialize specific implementation of the DeploymentHandler.
   * @param config   used to get to registry information
   * @param handlerComponent  Component data block that
   *        configured this deployment handler
   * @param updateMonitors  An object that allows update on
   *        monitors with supplied names
   * @return success indication
   */
  boolean initialize(IDeployerConfig config,
                     IHandlerComponent handlerComponent,
                     IUpdateMonitors updateMonitors);

  /**
   * Process operation on both delete and deploy operations.
   * Will call appropriate method to do deploy VS delete processing..
   * @param hContext    Handler context to get CMS access
   * @param itemContext Handler item context to get job header info
   * @return int signalling success or errors like SUCCESS, WARNING, ERROR
   */
  int processItem(IHandlerContext hContext, IDeploymentItemContext itemContext);

  /**
   * Get a notification handler for this Deployment Handler. The notifier callback
   * can be used to detect the job-commit or job-abort point in time.
   *
   * @return null when there is no notifier needed for this Deployment Handler
   */
  IDeploymentNotification getNotificationInterface();

  /**
   * Cleanup allocated resources at Shutdown time.
   */
  public void cleanup();
}
