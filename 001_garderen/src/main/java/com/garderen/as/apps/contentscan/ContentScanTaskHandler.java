package com.garderen.as.apps.contentscan;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.http.client.ITaskHandler;
import com.garderen.http.client.TaskManager;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import org.apache.log4j.Level;

/**
   реализация обработчика задач ContentScan.
 Получает задачи из компонента TaskManager
 и передает их обработчику, соответствующему типу задачи
 */
public class ContentScanTaskHandler
   implements ITaskHandler
{
   private static final ContextLogger logger =
      LoggingManager.getContextLogger(ContentScanTaskHandler.class);

   /**
    * Static and set by init on any instance, so all handler instances share these managers and the
    * approval flag.
    */
   private static TaskManager mReportManager = null;
   private static TaskManager mPublishManager = null;
   private static boolean mApproval = false;

   // контекст сканирования, передается обработчику задач UPDATE
   private ContentScanContext mCtx = null;

   /**
    инициализирует сценарий сканирования данных
    */
   public void init( TaskManager reportManager,
                     TaskManager publishManager,
                     boolean approval,
                     ContentScanContext ctx )
   {
      mReportManager = reportManager;
      mPublishManager = publishManager;
      mApproval = approval;
      mCtx = ctx;
   }

   /**
    Получает задачу для выполнения из очереди и обрабатывает ее
    */
   @Override
   public void handleTask( Object task )
   {
      ContentScanTask csTask = (ContentScanTask) task;

      // The null check comes after the cast, which lets null through, so a null task is just
      // skipped.
      if ( csTask == null ) {
         return;
      }

      ContentScanTaskType taskType = csTask.getTaskType();
      // Stays true for REPORT, APPROVE and PUBLISH tasks, which do no server work here.
      boolean success = true;
      if ( taskType == ContentScanTaskType.ATTACH ) {
         // attach content instance
         success = AttachTaskHandler.handleTask( csTask );
      } else if ( taskType == ContentScanTaskType.UPDATE ) {
         // touch content instance
         success = UpdateTaskHandler.handleTask( csTask, mCtx );
      } else if ( taskType == ContentScanTaskType.DETACH ) {
         // detach content instance
         success = DetachTaskHandler.handleTask( csTask );
      } else if ( taskType == ContentScanTaskType.UNCHANGE ) {
         // handle unchanged items
         success = UnchangeTaskHandler.handleTask( csTask );
      } else if ( taskType == ContentScanTaskType.REPORT ) {
         // pass the DB key string to the report
         ContentScanReportTask reportTask
            = new ContentScanReportTask( taskType, success, csTask.getDBKeyStr() );

         // A null report manager turns the report off, as on the other report paths.
         if ( mReportManager != null )
         {
            mReportManager.addTask( reportTask );
         }
      }


      // publish attached or updated items
      boolean needPublishType = taskType == ContentScanTaskType.ATTACH ||
                                taskType == ContentScanTaskType.UPDATE;
      // Only attach or update results that succeeded are published, and only when a publish
      // manager was given.
      boolean needPublish = mPublishManager != null && success && needPublishType;

      if ( needPublish )
      {
         // The publish queue gets the content instance itself, not the scan task.
         mPublishManager.addTask( csTask.getCI() );
      }

   } // end of handleTask method

   @Override
   public void shutdown()
   {
   }

   /** объект обрабатывает задачу ATTACH, созданную ContentScan
    с параметром ContentInstance объекта, который должен быть подключен */
   private static class AttachTaskHandler
   {
      public static boolean handleTask( ContentScanTask task )
      {
         // attach CI
         ContentInstance ci = task.getCI();
         Exception lastEx = null;
         String errMsg = "";
         boolean success = true;

         try
         {
            // if approval switch is enabled, set EM status to APPROVED
            if ( mApproval )
            {
               ci.setManagedObjectStatus( ManagedObjectStatus.APPROVED );
            }

            ci.attach( task.getData() );
         }
         catch ( Exception ex )
         {
            success = false;
            lastEx = ex;
            errMsg = "exception: " + ex.getMessage();
         }

         // форматируем результат задачи и отправляем его в обработчик результата
         if ( ( mReportManager != null ) ||  logger.isDebugEnabled() )
         {
            MsgObject operationMo = null;
            MsgObject approveMo = null;

            if ( success )
            {
               String id = ci.getContentManagementId().getId();
               operationMo = ContentScanMsg.getMsgObject(
                  "75",
                  task.getDBKeyStr(), id );

               // The approval message follows the outcome of the attach, so a failed attach also
               // counts as a failed approval.
               if ( mApproval )
               {
                  approveMo = ContentScanMsg.getMsgObject(
                     "81", id );
               }
            }
            else
            {
               operationMo = ContentScanMsg.getMsgObject(
                  "76",
                  task.getDBKeyStr(), errMsg );

               if ( mApproval )
               {
                  approveMo = ContentScanMsg.getMsgObject(
                     "82",
                     task.getDBKeyStr(), errMsg );
               }
            }

            if ( logger.isDebugEnabled() )
            {
               logger.debug( operationMo );
               if ( approveMo != null )
               {
                  logger.debug( approveMo );
               }
            }

            if ( mReportManager != null )
            {
               ContentScanReportTask rTask
                  = new ContentScanReportTask( ContentScanTaskType.ATTACH,
                                               success, operationMo.localize() );
               // The APPROVE result is queued after the operation result so the report lists them
               // in that order.
               mReportManager.addTask( rTask );

               if ( approveMo != null )
               {
                  rTask
                     = new ContentScanReportTask( ContentScanTaskType.APPROVE,
                                                  success, approveMo.localize() );
                  mReportManager.addTask( rTask );
               }
            }
         } // end of if ( mReportManager != null || debug )

         // lastEx is always set when success is false, because success only becomes false in the
         // catch.
         if ( success == false )
         {
            // log exception
            if ( logger.isEnabledFor( Level.ERROR ) ) {
               MsgObject mo = ContentScanMsg.getMsgObject(
                  "70",
                  lastEx.getMessage() );
               logger.error( mo );
            }
         }

         return success;

      } // end of handleTask method

   } // end of AttachTaskHandler class

   /** объект обрабатывает задачу UPDATE, созданную ContentScan
    с параметром ContentInstance обновляемого объекта */
   private static class UpdateTaskHandler
   {
      public static boolean handleTask( ContentScanTask task, ContentScanContext ctx )
      {
         boolean success = true;

         // update CI
         ContentInstance ci = task.getCI();
         // The approval status is set before the touch, as in attach.
         Exception lastEx = null;
         String errMsg = "";

         try
         {
            // if approval switch is enabled, set EM status to APPROVED
            if ( mApproval )
            {
               ci.setManagedObjectStatus( ManagedObjectStatus.APPROVED );
            }
            TouchRequestParameters touchReqParams = new TouchRequestParameters();
            // A HEAVY touch is requested, and approval status is to be kept.
            touchReqParams.setTouchLevel(
              TouchRequestParameters.TouchLevel.HEAVY
            );
            touchReqParams.setMaintainApprovalStatus( true );
            ci.touch( touchReqParams );
         }
         catch ( Exception ex )
         {
            success = false;
            lastEx = ex;
            errMsg = "exception: " + ex.getMessage();
         }

         // форматируем результат задачи и отправляем его в обработчик результата
         if ( ( mReportManager != null ) ||  logger.isDebugEnabled() )
         {
            MsgObject operationMo = null;
            MsgObject approveMo = null;
            // The id is read even after a failed touch, so ci must not be null.
            String id = ci.getContentManagementId().getId();

            if ( success )
            {
               operationMo = ContentScanMsg.getMsgObject(
                  "77", id );

               if ( mApproval )
               {
                  approveMo = ContentScanMsg.getMsgObject(
                     "81", id );
               }
            }
            else
            {
               operationMo = ContentScanMsg.getMsgObject(
                  "78", id, errMsg );

               if ( mApproval )
               {
                  approveMo = ContentScanMsg.getMsgObject(
                     "82", id, errMsg );
               }
            }

            if ( logger.isDebugEnabled() )
            {
               logger.debug( operationMo );
               if ( approveMo != null )
               {
                  logger.debug( approveMo );
               }
            }

            if ( mReportManager != null )
            {
               ContentScanReportTask rTask
                  = new ContentScanReportTask( ContentScanTaskType.UPDATE,
                                               success, operationMo.localize() );
               mReportManager.addTask( rTask );

               if ( approveMo != null )
               {
                  rTask
                     = new ContentScanReportTask( ContentScanTaskType.APPROVE,
                                                  success, approveMo.localize() );
                  mReportManager.addTask( rTask );
               }
            }
         } // end of if ( mReportManager != null || debug )

         if ( success == false )
         {
            // log exception
            if ( logger.isEnabledFor( Level.ERROR ) ) {
               MsgObject mo = ContentScanMsg.getMsgObject(
                  "70",
                  lastEx.getMessage() );
               logger.error( mo );
            }
         }

         return success;

      } // end of handleTask method

   } // end of class UpdateTaskHandler

   /** объект обрабатывает задачу DETACH, созданную ContentScan
    с параметром ContentInstance объекта, который должен быть отключен */
   private static class DetachTaskHandler
   {
      public static boolean handleTask( ContentScanTask task )
      {
         // detach CI
         ContentInstance ci = task.getCI();
         Exception lastEx = null;
         String errMsg = "";
         boolean success = true;

         try
         {
            // A null ci makes this call throw inside the try, so it is reported as a failure.
            ContentInstance.detach( ci.getContentManagementId() );
         }
         catch ( Exception ex )
         {
            success = false;
            lastEx = ex;
            errMsg = "exception: " + ex.getMessage();
         }

         // форматируем результат задачи и отправляем его в обработчик результата
         if ( mReportManager != null ||  logger.isDebugEnabled() )
         {
            MsgObject operationMo = null;
            // The empty id covers the null ci case that failed above.
            String id = ( ci == null ) ? "" : ci.getContentManagementId().getId();

            if ( success )
            {
               operationMo = ContentScanMsg.getMsgObject(
                  "79", id );
            }
            else
            {
               operationMo = ContentScanMsg.getMsgObject(
                  "80", id, errMsg );
            }

            if ( logger.isDebugEnabled() )
            {
               logger.debug( operationMo );
            }

            if ( mReportManager != null )
            {
               ContentScanReportTask rTask
                  = new ContentScanReportTask( ContentScanTaskType.DETACH,
                                               success, operationMo.localize() );
               mReportManager.addTask( rTask );
            }
         }

         if ( success == false )
         {
            // log exception
            if ( logger.isEnabledFor( Level.ERROR ) ) {
               MsgObject mo = ContentScanMsg.getMsgObject(
                  "70",
                  lastEx.getMessage() );
               logger.error( mo );
            }
         }

         return success;

      } // end of DetachTaskHandler.handleTask method

   } // end of class DetachTaskHandler

   /** объект обрабатывает задачу UNCHANGE, созданную ContentScan
    с параметром ContentInstance неизмененного объекта */
   private static class UnchangeTaskHandler
   {
      public static boolean handleTask( ContentScanTask task )
      {
         // only log and notify the report handler
         if ( mReportManager != null ||  logger.isDebugEnabled() )
         {
            // The content management id object is passed as the argument, not its string id.
            MsgObject operationMo = ContentScanMsg.getMsgObject(
                                       "85",
                                       task.getCI().getContentManagementId() );

            if ( logger.isDebugEnabled() )
            {
               logger.debug( operationMo );
            }

            if ( mReportManager != null )
            {
               ContentScanReportTask rTask
                  = new ContentScanReportTask( ContentScanTaskType.UNCHANGE,
                                               true, operationMo.localize() );
               mReportManager.addTask( rTask );
            }
         }

         return true;
      }

   } // end of class UnchangeTaskHandler

} // end of class ContentScanTaskHandler
