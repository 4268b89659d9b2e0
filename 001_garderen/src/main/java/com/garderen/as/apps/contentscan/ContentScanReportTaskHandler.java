/*
 * Takes ContentScanReportTask objects and turns each one into a counter update and a report line
 * on a shared ContentScanReport. init stores the report in a static field that all instances
 * share. handleTask does nothing until that field is set, and shutdown finishes the report and
 * clears it. For publish tasks, the message carries an item count: it is parsed as an integer for
 * the counter, then replaced by a localized message built from it.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.http.client.ITaskHandler;
import com.garderen.util.MsgObject;

/**
1. инициализирует сообщение результата для передачи ContentScanReport, отосланное ContentScanReportTask,
 извлеченную из TaskManager.   
2. отправляет сообщения результата в ContentScanReport, чтобы вывести его в отчет.
 */
public class ContentScanReportTaskHandler
   implements ITaskHandler
{
   /**
    * Static, so every handler instance writes to the last report passed to init.
    */
   private static ContentScanReport mReport = null;

   public void init( ContentScanReport report )
   {
      mReport = report;
   }

   @Override
   public void handleTask( Object task )
   {
      if ( mReport == null ) {
         return;
      }

      // Any other object type throws ClassCastException here, and a null task fails at
      // getTaskType.
      ContentScanReportTask rTask = (ContentScanReportTask)task;
      ContentScanTaskType taskType = rTask.getTaskType();
      String msg = rTask.getMessage();

      // Failed UNCHANGE tasks match no branch and change no counter. REPORT tasks never touch
      // counters, but their message is still printed.
      if ( rTask.getStatus() == false )
      {
         if ( taskType == ContentScanTaskType.ATTACH )
         {
            mReport.incrementAttachFailedCICount();
         }
         else if ( taskType == ContentScanTaskType.UPDATE )
         {
            mReport.incrementUpdateFailedCICount();
         }
         else if ( taskType == ContentScanTaskType.DETACH )
         {
            mReport.incrementDetachFailedCICount();
         }
         else if ( taskType == ContentScanTaskType.APPROVE )
         {
            mReport.incrementApprovalFailedCICount();
         }
         else if ( taskType == ContentScanTaskType.PUBLISH )
         {
            // The message must be a decimal integer, otherwise NumberFormatException propagates;
            // "12" adds 12 to the failed publish count.
            int count = new Integer( msg ).intValue();
            mReport.incrementPublishFailedCICount( count );
         }
      }
      else
      {
         if ( taskType == ContentScanTaskType.ATTACH )
         {
            mReport.incrementAttachCICount();
         }
         else if ( taskType == ContentScanTaskType.UPDATE )
         {
            mReport.incrementUpdateCICount();
         }
         else if ( taskType == ContentScanTaskType.DETACH )
         {
            mReport.incrementDetachCICount();
         }
         else if ( taskType == ContentScanTaskType.UNCHANGE )
         {
            mReport.incrementUnchangCICount();
         }
         else if ( taskType == ContentScanTaskType.APPROVE )
         {
            mReport.incrementApproveCICount();
         }
         else if ( taskType == ContentScanTaskType.PUBLISH )
         {
            int count = new Integer( msg ).intValue();
            mReport.incrementPublishCICount( count );
         }
      }

      if ( taskType == ContentScanTaskType.PUBLISH )
      {
         // Message code 83 reports a successful publish and 84 a failed one; the count string is
         // passed as an argument.
         String code
            = rTask.getStatus() ? "83"
                                : "84";
         MsgObject mo = ContentScanMsg.getMsgObject( code,
                           msg, "Exception occurred" );
         msg = mo.localize();
      }

      // Null or empty messages update counters but add no line to the report.
      if ( msg != null && msg.length() > 0 ) {
         mReport.println( msg );
      }
   }

   @Override
   public void shutdown()
   {
      if ( mReport != null )
      {
         // Writes the summary and closes the report file. Clearing the field afterward makes later
         // handleTask calls no-ops.
         mReport.finishUp();
      }

      mReport = null;
   }

} // end of class ContentScanReportTaskHandler
