/*
 * Counts successes and failures for each operation of one content scan run, and writes those
 * counts, together with caller-supplied lines, to a timestamped text file in a work directory. The
 * constructor records the start time and opens the file. Callers then add lines through println
 * and bump counters, and finishUp stamps the finish time, appends the text from getSummary and
 * closes the writer. Counter, println and summary methods all synchronize on the instance. If the
 * file cannot be opened, the writer stays null: lines are dropped, but counting still works.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;

import org.apache.log4j.Level;

/** Tracks the summary of the processing. */
public class ContentScanReport
{
   private static final ContextLogger logger =
      LoggingManager.getContextLogger(ContentScanReport.class);

   private String mContentType = null;
   private String mProjectPath = null;
   /**
    * Set once in the constructor; it fixes both the report file name and the base for the duration
    * in the summary.
    */
   private Calendar mStartTime = null;
   /**
    * Stays null until finishUp runs, and getSummary dereferences it, so getSummary must not be
    * called before finishUp.
    */
   private Calendar mFinishTime = null;

   /**
    * Success counters, one per operation. The publish counter grows by batch counts rather than by
    * one.
    */
   private int mAttachCICount = 0;
   private int mDetachCICount = 0;
   private int mUnchangeCICount = 0;
   private int mUpdateCICount = 0;
   private int mApprovalCICount = 0;
   private int mPublishCICount = 0;

   /**
    * Failure counters; if any of these is above zero, checkStatus returns false.
    */
   private int mAttachFailedCICount = 0;
   private int mUpdateFailedCICount = 0;
   private int mDetachFailedCICount = 0;
   private int mApproveFailedCICount = 0;
   private int mPublishFailedCICount = 0;

   /**
    * Null when the file could not be opened or after finishUp has closed it; println and finishUp
    * both test for null before writing.
    */
   private PrintWriter writer = null;

   /**
    объект класса ContentScanReport не должен
    создаваться без указания типа контента
    и рабочей директории
   */
   private ContentScanReport()
   {
   }

   /**
   конструктор
    */
   public ContentScanReport( String contentType, String workDir )
   {
      mContentType = contentType;
      // Must be set before createReportWriter is called, because the file name is built from this
      // timestamp.
      mStartTime = Calendar.getInstance();
      mFinishTime = null;

      mAttachCICount = 0;
      mDetachCICount = 0;
      mUnchangeCICount = 0;
      mUpdateCICount = 0;
      mApprovalCICount = 0;
      mPublishCICount = 0;

      mAttachFailedCICount = 0;
      mDetachFailedCICount = 0;
      mUpdateFailedCICount = 0;
      mApproveFailedCICount = 0;
      mPublishFailedCICount = 0;

      // The boolean result is ignored, so a failure to open the file does not stop construction
      // and only leaves the writer null.
      createReportWriter( workDir );
   }

   /**
    * Used only in the summary; if it is never set, StringBuffer prints the word "null" there.
    */
   public void setProjectPath( String projectPath )
   {
      mProjectPath = projectPath;
   }

   public synchronized void incrementAttachCICount()
   {
      mAttachCICount++;
   }

   public synchronized void incrementDetachCICount()
   {
      mDetachCICount++;
   }

   /**
   содержимое объекта не изменилось
    */
   public synchronized void incrementUnchangCICount()
   {
      mUnchangeCICount++;
   }

   public synchronized void incrementUpdateCICount()
   {
      mUpdateCICount++;
   }

   public synchronized void incrementApproveCICount()
   {
      mApprovalCICount++;
   }

   /**
    * Adds the count as given, with no check for zero or negative values.
    */
   public synchronized void incrementPublishCICount( int count )
   {
      mPublishCICount += count;
   }

   public synchronized void incrementAttachFailedCICount()
   {
      mAttachFailedCICount++;
   }

   public synchronized void incrementUpdateFailedCICount()
   {
      mUpdateFailedCICount++;
   }

   public synchronized void incrementDetachFailedCICount()
   {
      mDetachFailedCICount++;
   }

   public synchronized void incrementApprovalFailedCICount()
   {
      mApproveFailedCICount++;
   }

   public synchronized void incrementPublishFailedCICount( int count )
   {
      mPublishFailedCICount += count;
   }

   /**
    проверяет состояние выполнения сценария и включает в себя:
    - проверку успешных статусов по всем типам объектов
    @return true если выполнение прошло успешно
    */
   public synchronized boolean checkStatus()
   {
      boolean status = true;

      // Unchanged items have no failure counter, so they never affect the status; for example, one
      // failed attach and nothing else gives 1 and a false result.
      int failureCount = mAttachFailedCICount +
                         mUpdateFailedCICount +
                         mDetachFailedCICount +
                         mPublishFailedCICount +
                         mApproveFailedCICount;

      if ( failureCount > 0 )
      {
         status = false;
      }

      return status;
   }

   /**
    создает печатающий поток PrintWriter
    @param workDir рабочая директория
    @return true если получилось,
    false - в противном случае
    */
   private boolean createReportWriter( String workDir )
   {
      boolean status = true;

      // compose report file name
      StringBuffer buf = new StringBuffer( workDir );
      // A null workDir already throws NullPointerException in the StringBuffer constructor,
      // outside the try block, so construction fails.
      if ( !workDir.endsWith( "/" ) ) {
         buf.append( "/" );
      }

      // The name follows the pattern ContentScanReport_<type>_YYYYMMDD.HH.MM.SS.mmm.txt, with
      // every field zero-padded.
      buf.append( "ContentScanReport" ); buf.append( "_" );
      buf.append( mContentType ); buf.append( "_" );
      buf.append( mStartTime.get( Calendar.YEAR ) );
      // Calendar.MONTH is zero-based, so March comes back as 2, becomes 3, and is written "03".
      int month = mStartTime.get( Calendar.MONTH ) + 1;
      buf.append( ( month < 10 ) ? "0" : "" );
      buf.append( month );
      int day = mStartTime.get( Calendar.DATE );
      buf.append( ( day < 10 ) ? "0" : "" );
      buf.append( day ); buf.append( "." );
      int hour = mStartTime.get( Calendar.HOUR_OF_DAY );
      buf.append( ( hour < 10 ) ? "0" : "" );
      buf.append( hour ); buf.append( "." );
      int minute = mStartTime.get( Calendar.MINUTE );
      buf.append( ( minute < 10 ) ? "0" : "" );
      buf.append( minute ); buf.append( "." );
      int second = mStartTime.get( Calendar.SECOND );
      buf.append( ( second < 10 ) ? "0" : "" );
      buf.append( second ); buf.append( "." );
      int millisecond = mStartTime.get( Calendar.MILLISECOND );
      // Pads milliseconds to three digits: 7 becomes "007", 45 becomes "045" and 450 stays "450".
      if ( millisecond < 10 )
      {
         buf.append( "00" );
      }
      else if ( millisecond < 100 )
      {
         buf.append( "0" );
      }
      buf.append( millisecond );
      buf.append( ".txt" );

      String fileName = buf.toString();
      if ( logger.isDebugEnabled() )
      {
         logger.debug( "Report file name: [" + fileName + "]." );
      }

      try
      {
         // FileWriter(String) truncates any existing file with the same name.
         writer = new PrintWriter(
            new BufferedWriter( new FileWriter( fileName ) ) );
      }
      catch ( Exception ex )
      {
         // Logs message code 70 with the file name and stack trace. Counting continues, but
         // nothing reaches a file.
         status = false;
         if ( logger.isEnabledFor( Level.ERROR ) ) {
            MsgObject mo = ContentScanMsg.getMsgObject(
               "70",
               "Report file name = " + fileName + "\r\n" +
               ContentScan.getStackTrace( ex ) );
            logger.error( mo );
         }

         writer = null;
      }

      return status;
   }

   /**
   Полученная строка выводится в отчет
    @param line строка
    */
   public synchronized void println( String line )
   {
      if ( writer != null ) {
         writer.println( line );
         // Flushing after each line puts every line on disk as it is written, not only at close.
         writer.flush();
      }
   }

   /**
   собирает итоговую информацию и выводит в файл отчета
    */
   public synchronized void finishUp()
   {
      // Set even when no writer exists, so getSummary can still be called afterward. A second call
      // moves the finish time but writes nothing.
      mFinishTime = Calendar.getInstance();

      if ( writer != null ) {
         // The summary is written before close. Nulling the writer afterward makes later println
         // calls do nothing.
         writer.println( getSummary() );
         writer.close();
         writer = null;
      }
   }

   /**
   собирает итоговую информацию о выполнении задачи
    @return сводку
    */
   public synchronized String getSummary()
   {
      StringBuffer buf = new StringBuffer();
      // Lines end with CRLF, and each entry is a tab, a localized label from a numbered message,
      // then a tab and the value.
      buf.append( "\r\n" );
      buf.append( ContentScanMsg.getMsgObject( "30" ).localize() );
      buf.append( "\r\n" );
      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "23" ).localize() );
      buf.append( "\t\t" ).append( mStartTime.getTime().toString() );
      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "24" ).localize() );
      buf.append( "\t\t" ).append( mFinishTime.getTime().toString() );
      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "25" ).localize() );
      // Elapsed milliseconds; integer division truncates, so 2999 ms is reported as 2 seconds.
      long duration = mFinishTime.getTime().getTime() - mStartTime.getTime().getTime();
      buf.append( "\t" ).append( duration / 1000 );  // seconds
      buf.append( "\r\n" );
      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "20" ).localize() );
      buf.append( "\t" ).append( mContentType );
      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "21" ).localize() );
      buf.append( "\t" ).append( mProjectPath );
      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "22" ).localize() );
      buf.append( "\t" );
      // Calls checkStatus, which is also synchronized; this is reentrant because the same thread
      // already holds the lock.
      if ( checkStatus() )
      {
         buf.append( ContentScanMsg.getMsgObject( "42" ).localize() );
      }
      else
      {
         buf.append( ContentScanMsg.getMsgObject( "43" ).localize() );
      }

      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "31" ).localize() );
      buf.append( "\t" ).append( mAttachCICount );
      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "35" ).localize() );
      buf.append( "\t" ).append( mDetachCICount );
      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "33" ).localize() );
      buf.append( "\t" ).append( mUpdateCICount );
      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "41" ).localize() );
      buf.append( "\t" ).append( mUnchangeCICount );
      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "37" ).localize() );
      buf.append( "\t" ).append( mApprovalCICount );
      buf.append( "\r\n" );
      buf.append( "\t" );
      buf.append( ContentScanMsg.getMsgObject( "39" ).localize() );
      buf.append( "\t" ).append( mPublishCICount );

      // The failure breakdown is appended only when some failure counter is nonzero, so a clean
      // run's summary ends at the publish count.
      if ( !checkStatus() )
      {
         buf.append( "\r\n" );
         buf.append( "\r\n" );
         buf.append( "\t" );
         buf.append( ContentScanMsg.getMsgObject( "32" ).localize() );
         buf.append( "\t" ).append( mAttachFailedCICount );
         buf.append( "\r\n" );
         buf.append( "\t" );
         buf.append( ContentScanMsg.getMsgObject( "36" ).localize() );
         buf.append( "\t" ).append( mDetachFailedCICount );
         buf.append( "\r\n" );
         buf.append( "\t" );
         buf.append( ContentScanMsg.getMsgObject( "34" ).localize() );
         buf.append( "\t" ).append( mUpdateFailedCICount );
         buf.append( "\r\n" );
         buf.append( "\t" );
         buf.append( ContentScanMsg.getMsgObject( "38" ).localize() );
         buf.append( "\t" ).append( mApproveFailedCICount );
         buf.append( "\r\n" );
         buf.append( "\t" );
         buf.append( ContentScanMsg.getMsgObject( "40" ).localize() );
         buf.append( "\t" ).append( mPublishFailedCICount );
      }

      return buf.toString();
   }

} // end of class ContentScanReport
