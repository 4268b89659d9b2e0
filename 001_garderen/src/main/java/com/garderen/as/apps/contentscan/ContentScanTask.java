package com.garderen.as.apps.contentscan;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.javabean.ContentInstance;

/** задача основного сценария ContentScan 
   Ключевым элементом является EM CI обрабатываемый
 задачей. Дополнительно хранятся: данные атрибутов,
 строка ключа объекта в БД и его тип */
public class ContentScanTask
{
   private ContentInstance mCI = null;
   private AttributeData[] mData = null;
   private ContentScanTaskType mTaskType = null;
   private String mDBKeyStr = "";
   private String mContentTypeStr = "";

   /** ctor */
   public ContentScanTask( ContentScanTaskType type,
                           ContentInstance ci,
                           String contentType,
                           AttributeData[] data,
                           String dbStr )
   {
      mTaskType = type;
      mCI = ci;
      mContentTypeStr = contentType;
      // The attribute data is what attach sends for the content instance.
      mData = data;
      mDBKeyStr = dbStr;
   }

   public ContentScanTaskType getTaskType()
   {
      return mTaskType;
   }

   public ContentInstance getCI()
   {
      return mCI;
   }

   public String getContentType()
   {
      return mContentTypeStr;
   }

   public AttributeData[] getData()
   {
      return mData;
   }

   public String getDBKeyStr()
   {
      return mDBKeyStr;
   }

} // end of class ContentScanTask
