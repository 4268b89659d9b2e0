package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Map;

/**
 * Abstract base class for all message-driven record deployer classes,
 * whose job it is to process a deployment job.
 *
 * The deploy operation of each item is dispatched to the create,
 * update or delete hook, which delegate to processRecordEvent.
 */
public  abstract class PrimaryRecordHandlerBase extends RecordHandlerBase
{
  private static ContextLogger logger =
      LoggingManager.getContextLogger( PrimaryRecordHandlerBase.class );

  /**
   * Constructor.
   */
  PrimaryRecordHandlerBase()
  {
    // The constructor is package-private, so only classes in this package can extend this base.
    super();
  }

  // ****************************************************************
  // IDeploymentHandler methods
  // ****************************************************************

  /**
   * Initialize the handler through the base class.
   * @param config   used to get to registry information
   * @param handler  Component data block that configured this handler
   * @param monitors object used to update the monitors
   * @return success indication
   */
  @Override
  public boolean initialize(IDeployerConfig config, IHandlerComponent handler,
                            IUpdateMonitors monitors)
  {
    if (logger.isDebugEnabled())
      logger.debug("Initializing PrimaryRecordHandlerBase...");
    boolean retCode;
    try
    {
      // The finally block only logs. Any exception from the base initialize still propagates to
      // the caller.
      retCode = super.initialize(config, handler, monitors);
    }
    finally
    {
      if (logger.isDebugEnabled())
        logger.debug("Initializing PrimaryRecordHandlerBase Done");
    }
    return retCode;
  }

  /**
   * Handles a create operation.
   * @param hContext    Handler context to get CMS access
   * @param itemContext Handler item context to get job header info
   * @return int signalling success or errors like SUCCESS, WARNING, ERROR
   */
   protected int  onCreate(IHandlerContext hContext, IDeploymentItemContext itemContext)
   {
     if (logger.isDebugEnabled())
       logger.debug("Enter PrimaryRecordHandlerBase.create()");
     // Starts as ERROR, so an exception from processRecordEvent returns ERROR. The message and the
     // exception are recorded on the item context.
     int  retCode = IDeploymentHandler.ERROR;
     try
     {
       retCode = processRecordEvent(hContext, itemContext);
     }
     catch (Exception e)
     {
       DAUtil.unexpectedException(logger,e);
       itemContext.setErrorString(e.getMessage());
       itemContext.setException(e);

     }
     finally
     {
       if (logger.isDebugEnabled())
         logger.debug("Exit PrimaryRecordHandlerBase.create()");
     }
     return retCode;
   }

   /**
    * All three hooks delegate unchanged to processRecordEvent. A subclass overrides one of them to
    * treat that operation differently.
    */
   protected int  onUpdate(IHandlerContext hContext, IDeploymentItemContext itemContext)
   {
     if (logger.isDebugEnabled())
       logger.debug("Enter PrimaryRecordHandlerBase.update()");
     int  retCode = IDeploymentHandler.ERROR;
     try
     {
       retCode = processRecordEvent(hContext, itemContext);
     }
     catch (Exception e)
     {
       DAUtil.unexpectedException(logger,e);
       itemContext.setErrorString(e.getMessage());
       itemContext.setException(e);

     }
     finally
     {
       if (logger.isDebugEnabled())
         logger.debug("Exit PrimaryRecordHandlerBase.update()");
     }
     return retCode;
   }

   protected int  onDelete(IHandlerContext hContext, IDeploymentItemContext itemContext)
   {
     if (logger.isDebugEnabled())
       logger.debug("Enter PrimaryRecordHandlerBase.delete()");
     int  retCode = IDeploymentHandler.ERROR;
     try
     {
       retCode = processRecordEvent(hContext, itemContext);
     }
     catch (Exception e)
     {
       DAUtil.unexpectedException(logger,e);
       itemContext.setErrorString(e.getMessage());
       itemContext.setException(e);
     }
     finally
     {
       if (logger.isDebugEnabled())
         logger.debug("Exit PrimaryRecordHandlerBase.delete()");
     }
     return retCode;
   }

  /**
   * Process operation on create, update and delete operations.
   * Will call appropriate method for the requested operation.
   *
   * @param hContext    Handler context to get CMS access
   * @param itemContext Handler item context to get job header info
   * @return int signalling success or errors like SUCCESS, WARNING, ERROR
   */
  public int processItem(IHandlerContext hContext,
                         IDeploymentItemContext itemContext)
   {
     if (logger.isDebugEnabled())
       logger.debug("Enter PrimaryRecordHandlerBase.processItem()");
     // Starts as SUCCESS. A non-null operation other than exactly "create", "update" or "delete"
     // matches no branch and returns SUCCESS without calling any hook. The comparisons are
     // case-sensitive.
     int retCode = IDeploymentHandler.SUCCESS;
     try
     {
        String operation = itemContext.getDeployOperation();
        if ( (operation != null) )
        {
          if (operation.equals("create"))
          {
            retCode = onCreate(hContext, itemContext);
          }
          else if (operation.equals("update"))
          {
            retCode = onUpdate(hContext, itemContext);
          }
          else if (operation.equals("delete"))
          {
            retCode = onDelete(hContext, itemContext);
          }
        }
        else
        {
          if (logger.isDebugEnabled())
            logger.debug("Null Operation!");
          // A null operation sets an error string but no exception on the item context.
          retCode = IDeploymentHandler.ERROR;
          itemContext.setErrorString("Deploy operation in request was NULL");
        }
      }
      catch (Exception e)
      {
        DAUtil.unexpectedException(logger,e);
        itemContext.setErrorString(e.getMessage());
        itemContext.setException(e);
        retCode = IDeploymentHandler.ERROR;
      }
      finally
      {
        if (logger.isDebugEnabled())
          logger.debug("Exit PrimaryRecordHandlerBase.processItem()");
      }
      return retCode;
   }

  /**
   * Processes a single record event; implemented by subclasses.
   *
   * @param hContext    Handler context to get CMS access
   * @param itemContext Handler item context to get job header info
   * @return int signalling success or errors like SUCCESS, WARNING, ERROR
   */
  protected abstract int processRecordEvent(IHandlerContext hContext,
                               IDeploymentItemContext itemContext);

   // UPDATE LAST PUBLISH DATE

   protected int updateLastPublishDate(IDeploymentItemContext itemContext)
   {
     Connection conn = null;
     try
     {
       // Uses one connection per call: update, commit, and roll back if anything throws.
       // putConnection runs on every path, even when getConnection threw and conn is still null.
       conn = getConnection();
       // The overload catches its own exceptions and returns ERROR. In that case this method still
       // commits and returns ERROR without rolling back.
       int status = updateLastPublishDate(conn, itemContext);
       commit( conn );
       return status;
     }
     catch (Exception e)
     {
       logger.error("updateLastPublishDate exception", e);
       itemContext.setErrorString(e.getMessage());
       itemContext.setException(e);
       try {
         rollback( conn );
         if (logger.isDebugEnabled()) logger.debug("Changes rolled-back");
       }
       catch (SQLException x) {
         if (logger.isDebugEnabled()) logger.debug("Failed to roll-back changes", x);
       }
     }
     finally
     {
        putConnection(conn);
     }
     // Reached only when getConnection, commit or the overload call itself threw.
     return IDeploymentHandler.ERROR;
   }

   /**
    * Runs on the caller's connection and never commits or rolls back, so the caller owns the
    * transaction.
    */
   protected int updateLastPublishDate(Connection conn,
                                      IDeploymentItemContext itemContext)
   {
     try
     {
       Environ env = new Environ(conn);
       ObjectId id = getMessageContent(itemContext).getContentItemId();
       // The "vgnPublishDate" header holds epoch milliseconds as a string. For example, "1000"
       // means one second after the epoch.
       Date date = getPublishDate(itemContext.getJobHeaders());
       AsMoMetaDataDao.updateLastPublishDateforDelivery(env, id, date);
       return IDeploymentHandler.SUCCESS;
     }
     catch (Exception e)
     {
       logger.error("updateLastPublishDate exception", e);
       itemContext.setErrorString(e.getMessage());
       itemContext.setException(e);
       return IDeploymentHandler.ERROR;
     }
   }

   private static Date getPublishDate(Map headers)
   {
     try
     {
       // A missing header makes parseLong throw, and a non-String value makes the cast throw.
       // Either way the error is logged and the current time is used.
       return new Date(Long.parseLong((String)
                       headers.get("vgnPublishDate")));
     }
     catch (Exception e)
     {
       logger.error("getPublishDate exception", e);
       return new Date();
     }
   }
}
