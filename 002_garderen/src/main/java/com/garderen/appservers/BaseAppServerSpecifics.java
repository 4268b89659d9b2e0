/*
 * Holds the transaction manager slot that the server-specific subclasses share. It decides from
 * the current transaction status whether a rollback can still be requested.
 */
package com.garderen.appservers;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.TransactionManager;

public abstract class BaseAppServerSpecifics implements IAppServerSpecifics
{
  /**
   * Static, so the manager cached by whichever subclass looks it up first is seen by all
   * instances.
   */
  protected static TransactionManager s_txManager = null;
  private static final ContextLogger logger = LoggingManager.getContextLogger(BaseAppServerSpecifics.class);
  
  public boolean isTransactionRollbackAllowed()
  {
    boolean bRet = false;

    TransactionManager txnManager = this.getTransactionManager();
    if (txnManager == null)
      return bRet;

    // If getStatus fails, this default stays in place and the method answers false.
    int txnStatus = Status.STATUS_NO_TRANSACTION;
    try
    {
      txnStatus = txnManager.getStatus();
    } catch (SystemException se)
    {
      if (logger.isDebugEnabled())
        logger.debug("Failed to get Txn Status: " + se.getMessage(), se);
    }

    if (logger.isDebugEnabled())
      logger.debug("Txn Status = " + txnStatus);

    // Only a missing transaction or one already marked for rollback gives false; for example,
    // STATUS_ACTIVE gives true.
    switch (txnStatus)
    {
    case Status.STATUS_MARKED_ROLLBACK:
    case Status.STATUS_NO_TRANSACTION:
      break;
    default:
      bRet = true;
    }

    return bRet;
  }

}
