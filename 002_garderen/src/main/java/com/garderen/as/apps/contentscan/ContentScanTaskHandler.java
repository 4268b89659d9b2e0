/*
 * Runs content-scan tasks one at a time, sending each to a nested static handler chosen by its
 * task type. The handlers attach, touch or detach the task's content instance, optionally mark it
 * approved, and build localized messages. They write those messages to the debug log and queue
 * them as report tasks. ATTACH and UPDATE tasks that succeed also queue their content instance on
 * the publish manager. The report manager, publish manager and approval flag are static, so the
 * last init call on any instance sets them for all handlers; init must run before handleTask,
 * otherwise reporting and publishing are skipped.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.server.persist.dao.MoMetaDao;
import com.garderen.http.client.ITaskHandler;
import com.garderen.http.client.TaskManager;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;

import org.apache.log4j.Level;

/**
 * <div style="background-color:#FFCC66; border:1px solid #996600; padding:2px; font-family:sans-serif">
 * <p class="warning" style="margin-top: .6em; margin-right: 1em; margin-bottom: .6em; margin-left: 1em"><b>用于内容扫描工具。</b></p>
 * </div>
 */
public class ContentScanTaskHandler implements ITaskHandler
{
  /**
   * Both the dispatcher and every nested handler log through this logger.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger(com.garderen.as.apps.contentscan.ContentScanTaskHandler.class);

  /**
   * Static, so init on any instance replaces it for all instances; when null, no report tasks are
   * queued.
   */
  private static TaskManager mReportManager = null;
  private static TaskManager mPublishManager = null;
  /**
   * When true, attach and update also mark the instance APPROVED and add a second APPROVE report.
   */
  private static boolean mApproval = false;
  /**
   * Per instance, unlike the managers; only the UPDATE path reads it, for a database connection.
   */
  private ContentScanContext mCtx = null;

  public ContentScanTaskHandler()
  {
  }

  public void init(TaskManager reportManager, TaskManager publishManager, boolean approval, ContentScanContext ctx)
  {
    mReportManager = reportManager;
    mPublishManager = publishManager;
    mApproval = approval;
    mCtx = ctx;
  }

  public void handleTask(Object task)
  {
    // A null task casts to null and is handled below; any other non-ContentScanTask object throws
    // ClassCastException here.
    ContentScanTask csTask = (ContentScanTask)task;

    if(csTask == null)
    {
      return;
    }

    ContentScanTaskType taskType = csTask.getTaskType();
    // Starts true so that REPORT and unmatched task types count as successful without doing any
    // work.
    boolean success = true;

    if(taskType == ContentScanTaskType.ATTACH)
    {
      success = AttachTaskHandler.handleTask(csTask);
    }
    else if(taskType == ContentScanTaskType.UPDATE)
    {
      success = UpdateTaskHandler.handleTask(csTask, mCtx);
    }
    else if(taskType == ContentScanTaskType.DETACH)
    {
      success = DetachTaskHandler.handleTask(csTask);
    }
    else if(taskType == ContentScanTaskType.UNCHANGE)
    {
      success = UnchangeTaskHandler.handleTask(csTask);
    }
    else if(taskType == ContentScanTaskType.REPORT)
    {
      // success is still true here, and the task's DB key string becomes the report message as it
      // is, without going through a message catalog.
      ContentScanReportTask task1 = new ContentScanReportTask(taskType, success, csTask.getDBKeyStr());
      if(mReportManager != null)
        mReportManager.addTask(task1);
    }

    // Only attach and update produce content worth publishing; detach, unchange and report never
    // do.
    boolean needPublishType = taskType == ContentScanTaskType.ATTACH ||
                              taskType == ContentScanTaskType.UPDATE;
    // A failed attach or update is reported but never published, and nothing is published before
    // init sets the publish manager.
    boolean needPublish = mPublishManager != null && success && needPublishType;
    if(needPublish)
    {
      mPublishManager.addTask(csTask.getCI());
    }
  }

  public void shutdown()
  {
  }

  private static class AttachTaskHandler
  {
    /**
     * Returns false when setting status or attaching throws; the failure is reported and logged
     * here rather than rethrown.
     */
    public static boolean handleTask(ContentScanTask task)
    {
      ContentInstance ci = task.getCI();
      Exception lastEx = null;
      String errMsg = "";

      boolean success = true;
      try
      {
        // Set before attach so that the attached instance already carries the APPROVED status.
        if(mApproval == true)
          ci.setManagedObjectStatus(ManagedObjectStatus.APPROVED);

        ci.attach(task.getData());
      }
      catch(Exception ex)
      {
        success = false;
        lastEx = ex;
        errMsg = "exception: " + ex.getMessage();
      }

      // Messages are built only when someone will read them, either the report queue or the debug
      // log.
      if(mReportManager != null || logger.isDebugEnabled())
      {
        MsgObject operationMo = null;
        MsgObject approveMo = null;

        if(success)
        {
          // The content management id is read only after a successful attach; failure messages use
          // the task's DB key string instead.
          String id = ci.getContentManagementId().getId();
          operationMo = ContentScanMsg.getMsgObject("75", task.getDBKeyStr(), id);

          if(mApproval == true)
          {
            approveMo = ContentScanMsg.getMsgObject("81", id);
          }
        }
        else
        {
          operationMo = ContentScanMsg.getMsgObject("76", task.getDBKeyStr(), errMsg);

          if(mApproval == true)
          {
            approveMo = ContentScanMsg.getMsgObject("82", task.getDBKeyStr(), errMsg);
          }
        }

        if(logger.isDebugEnabled())
        {
          logger.debug(operationMo);

          if(approveMo != null)
            logger.debug(approveMo);
        }

        if(mReportManager != null)
        {
          // Each attach gives one ATTACH report and, with approval on, a second APPROVE report
          // that reuses the same success flag.
          ContentScanReportTask task1 = new ContentScanReportTask(ContentScanTaskType.ATTACH, success, operationMo.localize());
          mReportManager.addTask(task1);

          if(approveMo != null)
          {
            ContentScanReportTask task2 = new ContentScanReportTask(ContentScanTaskType.APPROVE, success, approveMo.localize());
            mReportManager.addTask(task2);
          }
        }
      }

      // lastEx is always set when success is false, so its message can be read here; this error
      // log does not depend on reporting being enabled.
      if(!success && logger.isEnabledFor(Level.ERROR))
      {
        MsgObject mo = ContentScanMsg.getMsgObject("70", lastEx.getMessage());
        logger.error(mo);
      }
      return success;
    }
  }

  private static class UpdateTaskHandler
  {
    /**
     * Same reporting pattern as attach, but it touches an instance that already exists, and when
     * approval is on it also updates the stored status row.
     */
    public static boolean handleTask(ContentScanTask task, ContentScanContext ctx)
    {
      ContentInstance ci = task.getCI();
      Exception lastEx = null;
      String errMsg = "";

      boolean success = true;
      try
      {
        if(mApproval == true)
        {
          ci.setManagedObjectStatus(ManagedObjectStatus.APPROVED);

          // The connection comes from the context, keyed by the data source label of the
          // instance's object type; if this or the status update throws, touch is skipped.
          Connection conn = ctx.getConnection(ci.getObjectType().getData().getDataSourceLabel());
          MoMetaDao.updateStatus(conn, ci.getContentManagementId().getId(), "approved");
        }

        ci.touch();
      }
      catch(Exception ex)
      {
        success = false;
        lastEx = ex;
        errMsg = "exception: " + ex.getMessage();
      }

      if(mReportManager != null || logger.isDebugEnabled())
      {
        MsgObject operationMo = null;
        MsgObject approveMo = null;

        // Read before the success check, so both success and failure messages name the content
        // management id.
        String id = ci.getContentManagementId().getId();

        if(success)
        {
          operationMo = ContentScanMsg.getMsgObject("77", id);

          if(mApproval == true)
          {
            approveMo = ContentScanMsg.getMsgObject("81", id);
          }
        }
        else
        {
          operationMo = ContentScanMsg.getMsgObject("78", id, errMsg);

          if(mApproval == true)
          {
            approveMo = ContentScanMsg.getMsgObject("82", id, errMsg);
          }
        }

        if(logger.isDebugEnabled())
        {
          logger.debug(operationMo);

          if(approveMo != null)
            logger.debug(approveMo);
        }

        if(mReportManager != null)
        {
          ContentScanReportTask task1 = new ContentScanReportTask(ContentScanTaskType.UPDATE, success, operationMo.localize());
          mReportManager.addTask(task1);

          if(approveMo != null)
          {
            ContentScanReportTask task2 = new ContentScanReportTask(ContentScanTaskType.APPROVE, success, approveMo.localize());
            mReportManager.addTask(task2);
          }
        }
      }

      if(!success && logger.isEnabledFor(Level.ERROR))
      {
        MsgObject mo = ContentScanMsg.getMsgObject("70", lastEx.getMessage());
        logger.error(mo);
      }
      return success;
    }
  }

  private static class DetachTaskHandler
  {
    /**
     * Detaches the instance and reports the result; approval plays no part here.
     */
    public static boolean handleTask(ContentScanTask task)
    {
      ContentInstance ci = task.getCI();
      Exception lastEx = null;
      String errMsg = "";

      boolean success = true;
      try
      {
        ci.detach();
      }
      catch(Exception ex)
      {
        success = false;
        lastEx = ex;
        errMsg = "exception: " + ex.getMessage();
      }

      if(mReportManager != null || logger.isDebugEnabled())
      {
        MsgObject operationMo = null;

        // Read after detach, even when detach failed.
        String id = ci.getContentManagementId().getId();

        if(success)
        {
          operationMo = ContentScanMsg.getMsgObject("79", id);
        }
        else
        {
          operationMo = ContentScanMsg.getMsgObject("80", id, errMsg);
        }

        if(logger.isDebugEnabled())
        {
          logger.debug(operationMo);
        }

        if(mReportManager != null)
        {
          ContentScanReportTask task1 = new ContentScanReportTask(ContentScanTaskType.DETACH, success, operationMo.localize());
          mReportManager.addTask(task1);
        }
      }

      if(!success && logger.isEnabledFor(Level.ERROR))
      {
        MsgObject mo = ContentScanMsg.getMsgObject("70", lastEx.getMessage());
        logger.error(mo);
      }
      return success;
    }
  }

  private static class UnchangeTaskHandler
  {
    /**
     * Performs no operation and always returns true; it only records that the content was left
     * unchanged.
     */
    public static boolean handleTask(ContentScanTask task)
    {
      if(mReportManager != null || logger.isDebugEnabled())
      {
        // Passes the content management id object itself as the message argument, not its getId()
        // string.
        MsgObject operationMo = ContentScanMsg.getMsgObject("85", task.getCI().getContentManagementId());

        if(logger.isDebugEnabled())
        {
          logger.debug(operationMo);
        }

        if(mReportManager != null)
        {
          ContentScanReportTask task1 = new ContentScanReportTask(ContentScanTaskType.UNCHANGE, true, operationMo.localize());
          mReportManager.addTask(task1);
        }
      }
      return true;
    }
  }
}
