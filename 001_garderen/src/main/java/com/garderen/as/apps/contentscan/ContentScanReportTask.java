package com.garderen.as.apps.contentscan;

/**
объекты класса находятся в очереди задач TaskManager,
 передаются обработчику задач ContentScanReportTaskHandler,
 который передает их в ContentScanReport     
 */
public class ContentScanReportTask
{
   private String mMessage = "";
   private ContentScanTaskType mTaskType = null;
   private boolean mSuccess = true;

   public ContentScanReportTask( ContentScanTaskType type,
                                 boolean status, String msg )
   {
      mMessage = msg;
      mTaskType = type;
      mSuccess = status;
   }

   public String getMessage()
   {
      return mMessage;
   }

   public ContentScanTaskType getTaskType()
   {
      return mTaskType;
   }

   public boolean getStatus()
   {
      return mSuccess;
   }

} // end of class ContentScanReportTask
