/*
 * Static helpers used by the upgrade code for console echo, logging stack traces, formatting times
 * and splitting '/'-separated paths. A single static flag, set through setWriteToStdout, decides
 * whether outPrint, outPrintln and the log-and-print methods also write to standard output; it is
 * false until set. Two shared NumberFormat instances pad time parts for msToString.
 */
package com.garderen.config.upgrade.database.helper;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility class for database related methods.
 */
public class Util
{
    /**
     * Static, so one setting applies to every caller in the process.
     */
    private static boolean writeToStdout = false;
    
    private static NumberFormat timeUnitFormat = NumberFormat.getInstance();
    private static NumberFormat msecFormat = NumberFormat.getInstance();
    
    /**
     * Pads hours, minutes and seconds to two digits and milliseconds to three, e.g. 5 becomes "05"
     * and "005".
     */
    static
    {
        timeUnitFormat.setMinimumIntegerDigits(2);
        msecFormat.setMinimumIntegerDigits(3);
    }
        
    private static final ContextLogger logger = LoggingManager.getContextLogger(Util.class);

    
    public static boolean isWriteToStdout() {
        return writeToStdout;
    }
    
    public static void setWriteToStdout(boolean writeToStdout) {
        Util.writeToStdout = writeToStdout;
    }
    
    /**
     * Get current date & time in the format (yyyy/MM/dd hh:mm:ss a z)
     * 
     * @return return a formatted String containing the current date/time
     */
    public static String currDateTime()
    {
        // A new formatter per call means no SimpleDateFormat state is shared between threads; hh
        // is the 12-hour clock, a adds the AM/PM marker and z the time zone.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd hh:mm:ss a z");
        Date currentTime = new Date();
        return formatter.format(currentTime);
    }
    
    /**
     * 
     * @param ms     milliseconds
     * @return       time as string with format HH:mm:ss.SSS
     */
    public static String msToString(long ms)
    {
        StringBuffer strBuf = new StringBuffer();
        
        // Example: 3723004 ms gives msec 4, sec 3723, min 62, hour 1; after the modulo steps min
        // is 2 and sec is 3, so the result is "01:02:03.004".
        long msec = ms%1000;
        long sec = ms/1000;
        long min = sec/60;
        // Hours are not wrapped at 24, so 90000000 ms gives "25:00:00.000".
        long hour = min/60;
        
        min %= 60;
        sec %= 60;

        strBuf.append(timeUnitFormat.format(hour));
        strBuf.append(":").append(timeUnitFormat.format(min));
        strBuf.append(":").append(timeUnitFormat.format(sec));
        strBuf.append(".").append(msecFormat.format(msec));
        return strBuf.toString();
    }
    
    public static void outPrint(String msg)
    {
        // Prints nothing while the flag is false.
        if(writeToStdout)
            System.out.print(msg);
    }    
    
    public static void outPrintln(String msg)
    {
        if(writeToStdout)
            System.out.println(msg);
    }
    
    /**
     * Always logs at debug; the console copy depends on the writeToStdout flag.
     */
    public static void logDebugAndSysOut(ContextLogger logger, String msg)
    {
        logger.debug(msg);
        outPrintln(msg);
    }
    
    /**
     * static synchronized locks on Util.class, so stack-trace dumps from different threads are
     * logged one after another.
     */
    public static synchronized void logException(ContextLogger logger, Exception e)
    {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        logger.debug(writer.toString());
    }
    
    public static synchronized void logAndPrintException(ContextLogger logger, Exception e)
    {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        logDebugAndSysOut(logger, writer.toString());
    }
    
    /**
     * Returns one '*' per character, e.g. "secret" becomes "******"; an empty string gives "" and
     * null gives the text "null".
     */
    public static String obfuscatedPassword(String password)
    {
        if(password == null)
            return "null";
        
        StringBuffer strBuf = new StringBuffer(password.length());
        for(int i=0; i < password.length(); ++i)
            strBuf.append('*');
        
        return strBuf.toString();
    }
    
    public static String getDirectory(String path)
    {
        String directory = null;
        
        int lastSlashPos = path.lastIndexOf('/');
        // "/a/b.txt" gives "/a". A path with no slash (index -1) or with its only slash first
        // (index 0) gives "/".
        if(lastSlashPos > 0)
        {
            directory = path.substring(0, lastSlashPos);
        }
        else
        {
            directory = "/";
        }
        return directory;
    }
    
    public static String getFilename(String path)
    {
        String filename = null;
        
        int lastSlashPos = path.lastIndexOf('/');
        // "/a/b.txt" gives "b.txt"; "b.txt" has index -1, so the whole string is returned; "a/b/"
        // and "" give "".
        if(lastSlashPos < path.length() - 1)
        {
            filename = path.substring(lastSlashPos + 1);
        }
        else
        {
            filename = "";
        }
        return filename;
    }    
}
