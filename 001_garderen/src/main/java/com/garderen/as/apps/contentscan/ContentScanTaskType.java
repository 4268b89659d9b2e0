/*
 * Defines a fixed set of task kinds as singleton constants. Handlers compare them by reference
 * with ==, and toString returns the label.
 */
package com.garderen.as.apps.contentscan;

/** Константы для задачи ContentScan */
public class ContentScanTaskType
{
   public static final ContentScanTaskType ATTACH = new ContentScanTaskType( "Attach" );
   public static final ContentScanTaskType DETACH = new ContentScanTaskType( "Detach" );
   public static final ContentScanTaskType UPDATE = new ContentScanTaskType( "Update" );
   public static final ContentScanTaskType UNCHANGE = new ContentScanTaskType( "Unchange" );
   public static final ContentScanTaskType APPROVE = new ContentScanTaskType( "Approve" );
   public static final ContentScanTaskType PUBLISH = new ContentScanTaskType( "Publish" );
   public static final ContentScanTaskType REPORT = new ContentScanTaskType( "Report" );

   private String mValue = "";

   /**
    * Private, so the seven constants are the only instances and reference equality is reliable.
    */
   private ContentScanTaskType( String value )
   {
      mValue = value;
   }

   @Override
   public String toString()
   {
      return mValue;
   }

} // end of class ContentScanTaskType
