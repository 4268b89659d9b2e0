/*
 * Runs a file-based queue that hands archive items to an OpenTextIndex in the background. enlist
 * writes an item into the archive directory and renames it with a ".ready" suffix; a daemon timer
 * then takes ready files oldest first, reads each back, authenticates and archives it, and deletes
 * its files. A failure turns the item into an ".error" file and sets the shared static status to
 * SUSPENDED, which halts processing until validate, called directly or by the timer at the
 * revalidation interval, archives the oldest error file and sets RUNNING again. start must be
 * called first, since every other step reads the index and directory it sets.
 */
package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.archive.ArchiveItem;
import com.garderen.as.server.pluggable.archive.ArchiveMsg;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

public class Archiver
{
    private Archiver() {}
    
    private static final ContextLogger log =
        LoggingManager.getContextLogger(Archiver.class);
    
    /**
     * Set by start and read by every archiving step; all members here are static, so one queue
     * exists per loaded class.
     */
    private static OpenTextIndex index = null;
    
    private static OpenTextIndex getIndex()
    {
        return index;
    }
    
    private static void setIndex(OpenTextIndex index)
    {
        Archiver.index = index;
    }
    
    private static File archiveDirectory = null;
    
    private static File getArchiveDirectory()
    {
        return archiveDirectory;
    }
    
    private static void setArchiveDirectory(File archiveDirectory)
    {
        Archiver.archiveDirectory = archiveDirectory;
    }

    public static void start(OpenTextIndex index)
    {
        if (log.isDebugEnabled()) log.debug("start()");

        setIndex(index);
        
        File archiveDirectory = new File(getIndex().getProperties().getArchiveDirectory() + File.separator + ".");
        // A directory that cannot be created or written stops startup with a configuration
        // exception naming the property and its configured value.
        if (FileIOUtil.buildDirectoryTree(archiveDirectory) && archiveDirectory.canWrite())
        {
            setArchiveDirectory(new File(getIndex().getProperties().getArchiveDirectory()));
            
            // reset runs before the timer starts, so a leftover error file is retried on the
            // caller's thread before background work begins.
            reset();
            
            startTimer();
        }
        else
        {
            String[] args = { OpenTextProperties.ARCHIVE_DIRECTORY.getName(), 
                              getIndex().getProperties().getArchiveDirectory() };
            MsgObject msg = ClientCommonMsg.getMsgObject("134", args);
            throw ConfigRuntimeException.getOne(msg);
        }
    }

    /**
     * Both filters match by suffix only, so next and the admin counts see an item only once its
     * rename has finished.
     */
    protected final static FilenameFilter READY_FILE_FILTER = 
        new FilenameFilter()
    {
        public boolean accept(File dir, String name)
        {
            return name.endsWith(Archiver.READY_FILE_EXTENSION);
        }
    };
    
    protected final static FilenameFilter ERROR_FILE_FILTER = 
        new FilenameFilter()
    {
        public boolean accept(File dir, String name)
        {
            return name.endsWith(Archiver.ERROR_FILE_EXTENSION);
        }
    };
    
    public static final String READY_FILE_EXTENSION = ".ready";
    public static final String ERROR_FILE_EXTENSION = ".error";
    
    protected static void enlist(ArchiveItem item) 
        throws ApplicationException
    {
        if (log.isDebugEnabled()) log.debug("enlist(" + item + ")");
        
        try
        {        
            // The item is written under its plain name first; only the rename below makes it
            // visible to READY_FILE_FILTER, so the timer does not pick up a half-written file.
            File itemFile = item.write(getArchiveDirectory());
            
            File readyFile = new File(itemFile.getAbsolutePath() + READY_FILE_EXTENSION);

            // atomic operation to signal successful write of item
            boolean renamed = itemFile.renameTo(readyFile);
            
            if(!renamed)
            {
                String[] args = { itemFile.getAbsolutePath(),  
                                  readyFile.getAbsolutePath() };
                
                 MsgObject msg = ServerPluggableMsg.getMsgObject("82", args);
                 throw ApplicationException.getOne(ASErrorCode.ARCHIVE, 
                                                   Archiver.class, 
                                                   msg);
            }
        }
        catch(Exception e)
        {
            // Any failure, including the rename failure thrown just above, reaches the caller as
            // an AsynchronousArchiveException carrying the item's name, id and the cause message.
            String[] args = 
            {
                item.getAttributes().getName(),
                item.getAttributes().getId(),
                e.getMessage()
            };
            MsgObject msg = ArchiveMsg.getMsgObject("5", args);
            throw new AsynchronousArchiveException(msg, e);
        }
    }
    
    /**
     * Returns the file with the oldest modification time that passes the filter, or null when none
     * match or the directory cannot be listed, giving first-in first-out order.
     */
    protected static File next(FilenameFilter filter)
    {
        File[] files = getArchiveDirectory().listFiles(filter);
        
        if(files == null || files.length == 0)
            return null;
        
        Arrays.sort(files, new Comparator<File>() 
        {
            public int compare(File f1, File f2)
            {
                return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
            }
        });
        
        return files[0];
    }
    
    /**
     * Deletes every file whose name starts with the item's file name, which covers the item file
     * and any files written beside it under that prefix; a failed delete is logged and the rest
     * continue.
     */
    protected static void delist(final ArchiveItem item)
    {
        // retrieve all files associated with argument item (ie, file, renditions, etc.)
        FilenameFilter itemFileFilter = new FilenameFilter()
        {
            public boolean accept(File dir, String name)
            {
                return name.startsWith(item.getItemFilename());
            }
        };
        
        File[] files = getArchiveDirectory().listFiles(itemFileFilter);
        
        for(File file : files)
        {
            if (!file.delete())
            {
                String[] args = { file.getAbsolutePath() };
                MsgObject msg = ServerPluggableMsg.getMsgObject("64", args);
                log.error(msg);
            }
        }
    }
    
    /**
     * Called from archive on failure. It logs the cause and suspends the queue, then replaces the
     * failed file with a freshly written item file renamed to the error suffix, so the item is
     * retried by validate instead of the timer loop. Errors in here are logged and swallowed so
     * the original cause is the one archive rethrows.
     */
    protected static void suspend(File file, ArchiveItem item, Throwable cause)
    {
        try
        {
            log.error(cause, cause);
            
            setStatus(Status.SUSPENDED);
            
            // an item that could not be read keeps its file as it is
            if (item == null) return;
            
            if (!file.delete())
            {
                String[] args = { file.getAbsolutePath() };
                MsgObject msg = ServerPluggableMsg.getMsgObject("64", args);
                log.error(msg);            
            }
            
            // rewrite the item file
            file = item.writeItem(getArchiveDirectory());
            
            // rename the rewritten item file 'atomically'
            File errorFile = new File(getArchiveDirectory(), 
                                      file.getName() + ERROR_FILE_EXTENSION);
            if (!file.renameTo(errorFile))
            {
                String[] args = { file.getAbsolutePath(), 
                                  errorFile.getAbsolutePath() };
                MsgObject msg = ServerPluggableMsg.getMsgObject("82", args);
                log.error(msg);            
            }
        }
        catch(Throwable t)
        {
            try { log.error(t, t); } catch(Throwable quit) {}
        }
    }
    
    public enum Status { STOPPED, RUNNING, SUSPENDED };
    
    /**
     * Shared between the timer thread and callers of validate and the is* queries; it starts
     * STOPPED and only reset moves it out of that state.
     */
    private static Status status = Status.STOPPED;
    
    private static Status getStatus()
    {
        return status;
    }
    
    private static void setStatus(Status status)
    {
        if (log.isDebugEnabled()) log.debug(status);
        
        Archiver.status = status;
    }
    
    public static boolean isStopped()
    {
        return getStatus().equals(Status.STOPPED);
    }
    
    public static boolean isRunning()
    {
        return getStatus().equals(Status.RUNNING);
    }
    
    public static boolean isSuspended()
    {
        return getStatus().equals(Status.SUSPENDED);
    }
    
    /**
     * Acts only on the first call while STOPPED: it marks the queue running and retries the oldest
     * error file once; a failure is ignored here because archive has already suspended the queue.
     */
    private static void reset()
    {
        if (isStopped())
        {
            setStatus(Status.RUNNING);
            
            File file = next(ERROR_FILE_FILTER);
            
            if (file == null) return;
            
            try
            {
                // clean up errors before spawning in timer context
                archive(file);
            }
            catch (Throwable ignore)
            {
            }
        }
    }
    
    /**
     * With no error file pending, a suspended queue simply resumes. If the retry fails, archive
     * has already suspended the queue again and the caller gets an exception naming that file.
     */
    public static void validate() throws ApplicationException
    {
        if (isSuspended())
        {
            File file = next(ERROR_FILE_FILTER);
            
            try
            {
                // clean up any pending errors before resuming
                if (file != null) archive(file);
                
                setStatus(Status.RUNNING);
            }
            catch (Throwable t)
            {
                throw AsynchronousArchiveException.getOne(file, t);
            }
        }
    }
    
    /**
     * Long.MIN_VALUE lets the first revalidation run at once instead of waiting a full interval.
     */
    private static long revalidationTime = Long.MIN_VALUE;
    
    private static long getRevalidationTime()
    {
        return revalidationTime;
    }
    
    private static void setRevalidationTime(Long time)
    {
        revalidationTime = time;
    }
    
    private static void revalidate()
    {
        if (isRunning()) return;
        
        // Throttles retries: with an interval setting of 300, the next attempt is allowed 300000
        // ms after this one, whether or not this one succeeds.
        if (System.currentTimeMillis() < getRevalidationTime()) return;
            
        long revalidationIntervalMillis = 
            getIndex().getProperties().getArchiveRevalidationInterval() * 1000L;
        
        setRevalidationTime(System.currentTimeMillis() + revalidationIntervalMillis);
        
        if (log.isDebugEnabled()) log.debug("revalidating suspension");
        
        try
        {
            validate();
        }
        catch (Throwable ignore)
        {
            log.error(ignore, ignore);
        }
    }
    
    /**
     * The item's files are deleted only after the index accepts it, so a failure in read,
     * authenticate or archive leaves the item for suspend to turn into an error file; the cause is
     * rethrown after suspending.
     */
    private static void archive(File file) throws Throwable
    {
        ArchiveItem item = null;
        
        try
        {
            item = ArchiveItem.read(file);
            
            if (log.isDebugEnabled()) log.debug("archive(" + item + ")");

            getIndex().getClient().authenticate();
                
            getIndex().archive(item);
                
            delist(item);
        }        
        catch(Throwable t)
        {
            suspend(file, item, t);
            
            throw t;
        }
        finally
        {
            try { item.close(); } catch (Exception ignore) {}
        }
    }
    
    private static Timer timer = null;
    
    private static void startTimer() 
    {
        if (timer == null)
        {
            // A daemon timer does not keep the JVM alive; the null check means repeated starts
            // schedule only one task.
            timer = new Timer(true);
            
            timer.schedule(timerTask, 0, 
                getIndex().getProperties().getArchiveInterval() * 1000); // milliseconds vs. seconds
        }
    }
    
    private static TimerTask timerTask = new TimerTask()
    {
        public void run()
        {
            try
            {
                log.trace("run(" + getStatus() + ")");
                
                // revalidate comes first so a suspended queue can resume and drain ready files in
                // the same run.
                revalidate();
                
                // Drains ready files until none remain or a failure suspends the queue; the
                // exception from archive ends the loop and is only logged here, so later ready
                // files wait for a run after resumption.
                while (isRunning())
                {
                    File file = next(READY_FILE_FILTER);
                    
                    if (file == null)
                    {
                        return;
                    }
                    
                    archive(file);
                }
            }
            catch (Throwable t)
            {
                try     { log.error(t); }
                catch (Throwable ignore) { }
            }
        }
    };
}
