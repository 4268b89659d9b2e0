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

/**
 * Static-only driver for a file queue in the archive directory. Items are enlisted as ".ready"
 * files and drained oldest-first by a daemon timer. A failed item becomes an ".error" file and
 * suspends draining until a validation succeeds.
 */
public class Archiver {

    // No instantiation of this class.
    private Archiver() { };
    
    private static final ContextLogger log = LoggingManager.getContextLogger(Archiver.class);
    
    //--- Client Index Access ---
    //
    
    private static OpenTextIndex index;
    private static OpenTextIndex getIndex() {
        return index;
    }
    private static void setIndex(OpenTextIndex index) {
        Archiver.index = index;
    }

    private static File archiveDirectory;
    private static File getArchiveDirectory() {
        return archiveDirectory;
    }

    private static void setArchiveDirectory(File archiveDirectory) {
        Archiver.archiveDirectory = archiveDirectory;
    }

    //--- Initialization and Reset ---
    //
    
    public static void start(OpenTextIndex index) {
        
        if (log.isDebugEnabled()) {
            log.debug("start()");
        }
        
        // Save archive index.
        setIndex(index);
        
        // Ensure the archive directory is ready, resetting if able.
        File archiveDirectory = new File(getIndex().getProperties().getArchiveDirectory()+File.separator+".");
        // The directory must exist or be creatable, and be writable, or start fails with a
        // configuration error. The check uses the configured path plus a trailing "." element,
        // while the stored directory is the plain configured path.
        if (!FileIOUtil.buildDirectoryTree(archiveDirectory) || !archiveDirectory.canWrite()) {
            String[] args = {OpenTextProperties.ARCHIVE_DIRECTORY.getName(), getIndex().getProperties().getArchiveDirectory()};
            MsgObject msg = ClientCommonMsg.getMsgObject("134", args);
            throw ConfigRuntimeException.getOne(msg);
        }
        setArchiveDirectory(new File(getIndex().getProperties().getArchiveDirectory()));
        // reset runs before the timer starts, so one error file can be retried before any ready
        // file is drained.
        reset();
        
        // Start run loop.
        startTimer();

        // Finished.
    
    }
    
    
    //--- Archive Enlistment ---
    //
    
    protected static final FilenameFilter READY_FILE_FILTER = new FilenameFilter() {
        // Matching is by suffix only, so "x.ready.error" counts as an error file, not a ready
        // file.
        public boolean accept(File dir, String name) {
            return name.endsWith(READY_FILE_EXTENSION);
        }};
    /**
     * OpenTextAdmin counts backlog with this same filter, so a change here changes what it
     * reports.
     */
    public static final String READY_FILE_EXTENSION = ".ready";
        
    protected static final FilenameFilter ERROR_FILE_FILTER= new FilenameFilter() {
        public boolean accept(File dir, String name) {
            return name.endsWith(ERROR_FILE_EXTENSION);
        }};        
    public static final String ERROR_FILE_EXTENSION = ".error";

    
    /**
     * The item becomes visible to the timer only when the rename adds ".ready", so a partly
     * written file is never picked up. Every failure, including the rename exception thrown below,
     * is rewrapped as AsynchronousArchiveException.
     */
    protected static void enlist(ArchiveItem item) throws ApplicationException {
        
        if (log.isDebugEnabled()) {
            log.debug("enlist("+item+")");
        }
        
        try {
            // Persist the archive item.
            File itemFile = item.write(getArchiveDirectory());
           
            // Promote the archive file to a ready file.
            File readyFile = new File(itemFile.getAbsolutePath()+READY_FILE_EXTENSION);
            // File.renameTo reports failure by returning false rather than throwing, so the result
            // must be checked.
            boolean renamed = itemFile.renameTo(readyFile);
            if (!renamed) {
                String[] args = {itemFile.getAbsolutePath(), readyFile.getAbsolutePath()};
                MsgObject msg = ServerPluggableMsg.getMsgObject("82",args);
                throw ApplicationException.getOne(ASErrorCode.ARCHIVE,Archiver.class, msg);
            }
            
        // Catch exceptions and declare an asynchronous archive error exception.
        } catch (Exception e) {
            String[] args = {item.getAttributes().getName(), item.getAttributes().getId(), e.getMessage()};
            MsgObject msg = ArchiveMsg.getMsgObject("5", args);
            throw new AsynchronousArchiveException(msg, e);
        }
        
        // Finished without exception
        
    }

    
    //--- Archive Drive ---
    // 
    
    protected static File next(FilenameFilter filter) {
            
        // Collect the list of files matching the filename filter.
        File[] files = getArchiveDirectory().listFiles(filter);
        // listFiles returns null when the directory is missing or cannot be read. Both null and
        // empty give null, which ends the drain loops.
        if (files == null || files.length == 0) {
            return null;
        }
        
        // Sort by oldest to newest.
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                // Arrays.sort on objects is stable, so files with equal timestamps keep the order
                // listFiles gave them.
                return Long.valueOf(f1.lastModified()).compareTo(Long.valueOf(f2.lastModified()));
            }});
        
        // Take the next oldest file.
        return files[0];
        
    }

    
    /**
     * Deletes every file whose name starts with the item filename, so the base file and its
     * ".ready" or ".error" forms go together. A failed delete is only logged.
     */
    protected static void delist(ArchiveItem item) {

        // Collect all job files.
        FilenameFilter itemFileFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
               return name.startsWith(item.getItemFilename());
    }};
        File[] files = getArchiveDirectory().listFiles(itemFileFilter);

        // Delete the job files.
        for (File file : files) {
                
            // Delete the file from the file system.
            boolean deleted = file.delete();
            
            // Delist suspensions are less serious than enlist suspensions -- it's okay to delete
            // the files directly.
            if (!deleted) {
                // Log a message for an attached administrator.
                String[] args = {file.getAbsolutePath()};
                MsgObject msg = ServerPluggableMsg.getMsgObject("64", args);
                log.error(msg);
            }
            
        }
        
        // Finished.
        
    }

    
    /**
     * Never throws. It sets SUSPENDED first, so the drain loop stops even if the cleanup below
     * fails. If the item was read, it then deletes the file and writes the item again; it renames
     * the result to carry ".error".
     */
    protected static void suspend(File file, ArchiveItem item, Throwable cause) {
        // On any exception, delete existing file of any extension or name, promote item to error file type. 
        try {
            // Log the cause to the log as well.
            log.error(cause,cause);
            // Suspend archiving.
            setStatus(Status.SUSPENDED);
            // Scrub the storage area -- it's okay to delete the files directly.
            boolean deleted = item == null || file.delete();
            if (!deleted) {
                // Log a message for an attached administrator.
                String[] args = {file.getAbsolutePath()};
                MsgObject msg = ServerPluggableMsg.getMsgObject("64", args);
                log.error(msg);
            }
            // Write the original file back to disk, or keep the unread file as it is.
            file = item == null ? file : item.writeItem(getArchiveDirectory());
            // Promote the file to an error file.
            File errorFile = new File(getArchiveDirectory(), file.getName() + ERROR_FILE_EXTENSION);
            // The error name comes from the file returned by writeItem, not from the ready file
            // that was deleted.
            boolean renamed = file.renameTo(errorFile);
            if (!renamed) {
                // Log a message for an attached administrator.
                String[] args = {file.getAbsolutePath(), errorFile.getAbsolutePath()};
                MsgObject msg = ServerPluggableMsg.getMsgObject("82", args);
                log.error(msg);
            }
        } catch (Throwable t) {
            // Even logging may fail here; nothing may escape suspend, because archive must rethrow
            // the original cause.
            try {
                log.error(t,t);
            } catch (Throwable itry) {
                // We tried.
            }
        }
        
        // Finished.
        
    }
    
    
    //--- Archiver State Control ---
    //
    
    public static enum Status {
        /**
         * Only the initial value is STOPPED. reset moves to RUNNING, suspend moves to SUSPENDED,
         * and validate moves back to RUNNING.
         */
        STOPPED, RUNNING, SUSPENDED;
    }
    
    private static Status status = Status.STOPPED;
    private static Status getStatus() {
        return status;
    }
    private static void setStatus(Status status) {
        if (log.isDebugEnabled()) {
            log.debug(status);
        }
        Archiver.status = status;
    }
    
    public static boolean isStopped () {
        return getStatus().equals(Status.STOPPED);
    }
    public static boolean isRunning () {
        return getStatus().equals(Status.RUNNING);
    }
    public static boolean isSuspended() {
        return getStatus().equals(Status.SUSPENDED);
    }
    
    
    /**
     * This acts only while STOPPED, so later calls do nothing. A failed retry has already set
     * SUSPENDED through suspend, so the exception can be dropped.
     */
    private static void reset() {
        // Allow the error file drain if stopped.  Avoid draining the enlisted files.
        // Exit on any exception.
        if (isStopped()) {
            setStatus(Status.RUNNING);
            File file = next(Archiver.ERROR_FILE_FILTER);
            if (file == null) {
                return;
            }
            try {
                archive(file);
            } catch (Throwable ignore) {
                // Intentional null operation.
            }
        }
        // Finished at this point.
    }
    
    /**
     * Retries the oldest error file. Status returns to RUNNING when it succeeds or when no error
     * file exists. On failure suspend has set SUSPENDED again, and the cause is wrapped with the
     * file.
     */
    public static void validate() throws ApplicationException {
        
        // Validate archive only if suspended.
        if (isSuspended()) {
            File file = next(Archiver.ERROR_FILE_FILTER);
            try {
                if (file != null) {
                    archive(file);
                }
                // Reset status to running on no exception.
                setStatus(Status.RUNNING);
            } catch (Throwable t) {
                throw AsynchronousArchiveException.getOne(file, t);
            }
        }
        
        // Finished.
        
    }
    
    
    //--- Periodic Validation on Mandate ---
    //
    
    private static long revalidationTime = Long.MIN_VALUE;
    /**
     * The initial Long.MIN_VALUE makes the first time check pass at once.
     */
    private static long getRevalidationTime() {
        return revalidationTime;
    }
    private static void setRevalidationTime(Long time) {
        Archiver.revalidationTime = time;
    }
    /**
     * Called on every timer tick. Validation runs only when not RUNNING and the due time has
     * passed.
     */
    private static void revalidate() {
        
        // Only revalidate if we are not currently running successfully.
        if (isRunning()) {
            return;
        }
        
        // Only revalidate if the revalidation time has passed.
        if (System.currentTimeMillis() < getRevalidationTime()) {
            return;
        }
        
        // Set the next validation time based on a number milliseconds from the point of the next run.
        long revalidationIntervalMillis = getIndex().getProperties().getArchiveRevalidationInterval()*1000L;
        setRevalidationTime(System.currentTimeMillis()+revalidationIntervalMillis);
        
        // Revalidate.  We do not want to throw any exceptions into the timer as this would cancel the timer, so we suppress them.
        if (log.isDebugEnabled()) {
            log.debug("revalidating suspension");
        }
        // Any exception that escaped into the Timer would cancel it for good.
        try {
            validate();
        } catch (Throwable ignore) {
            // Log but suppress on failed.
            log.error(ignore,ignore);
        }
        
    }
    
    
    //--- Archive Engine ---
    //
    
    private static void archive(File file) throws Throwable {
        ArchiveItem item = null;
        // On any exception, delete existing file of any extension or name, promote item to error file type or file to error file depending on precept. 
        try {
            // Read the item and compute its operation, carefully disposing of it after the operation is complete and delisting.
            item = ArchiveItem.read(file);
            if (log.isDebugEnabled()) {
                log.debug("archive("+item+")");
            }
            // Blindly authenticate.
            getIndex().getClient().authenticate();
            // Run the archive operation.
            getIndex().archive(item);
            // Remove the job files.
            delist(item);
        } catch (Throwable t) {
            // item is still null if read failed.
            suspend(file, item, t);
            throw t;
        } finally {
            // Close the ArchiveItem if possible.
            try {
                // If read failed, item is null and the NullPointerException is swallowed by this
                // catch.
                item.close();
            } catch (Exception ignore) {
                // Intentional null operation.
            }
        }
        // Finished.
    }
    
        
    //--- Timer Control Block ---
    //
    
    private static Timer timer = null;
    /**
     * Only the first call creates the timer. It runs as a daemon so it does not keep the JVM
     * alive. The period is seconds times 1000: an interval of 5 gives 5000 ms, and
     * getArchiveInterval keeps the value between 1 and 60.
     */
    private static void startTimer() {
        if (timer == null) {
            timer  = new Timer(true);
            // Start repeating timer at 0, repeating at the configured archive interval in seconds.
            timer.schedule(timerTask, 0L, getIndex().getProperties().getArchiveInterval()*1000);
        }
    }
    /**
     * run must not throw, because an exception escaping a TimerTask cancels the Timer thread and
     * stops all later runs.
     */
    private static TimerTask timerTask = new TimerTask() {
        
        @Override
        public void run() {
            
            // Exit on any exception.
            try {
                
                log.trace("run("+getStatus()+")");
                
                // Attempt periodic revalidation if needed.
                revalidate();

                // Archive mandates until empty or non-running.
                while (isRunning()) {
                    // Drains oldest-first until no ready file is left. A failed archive sets
                    // SUSPENDED and throws to the catch below, which ends this run.
                    File file = next(Archiver.READY_FILE_FILTER);
                    if (file == null) {
                        return;
                    }
                    archive(file);
                }
                // Finished at this point.
            } catch (Throwable t) {
                // Tolerating all exceptions.
                try {
                    log.error(t);
                } catch (Throwable e) {
                    // Tolerating errors in all implementations.
                }
            }                
        }
     };
    
    
}
