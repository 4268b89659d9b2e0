/*
 * Records pending cache invalidations as files under the application server working directory,
 * reads them back, and calls remote operations to expire cached objects or fragments. Object
 * entries are written as one run of "#"-prefixed ids. Fragment entries are a run of updated ids, a
 * newline, then a run of deleted ids. getPendingEntries lists the files in a type directory,
 * getModifiedObjects and getInvalidObjects parse them, and getSessionId followed by
 * expireFragmentCache drives the fragment expiry. The read and remote methods swallow failures and
 * report them as null or false return values.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.rpc.Call;

/**
 * This class implements utility methods for cache invalidation.
 * Some of these methods call web service methods.
 */
public class InvalidationUtil {
    /**
     * Written before every id and used as the token separator when reading back. StringTokenizer
     * skips the empty token before the leading "#", so "#a#b" parses to a and b; an id that itself
     * contains "#" is split into two.
     */
    private static final String MANIFEST_ENTRY_DELIMITER = "#";
    private static ContextLogger logger = LoggingManager.getContextLogger(InvalidationUtil.class);

    /**
     * Subdirectory names under the working directory; they are also the values to pass as type to
     * pendingObjectFileExists and as dirName to getPendingEntries.
     */
    public static final String PENDING_OBJ_CACHE_FILES = "pendingObjcacheFiles";
    public static final String PENDING_FRAG_CACHE_FILES = "pendingFragcacheFiles";

    
    /**
     * The target file is <workdir>/pendingObjcacheFiles/<name>. Ids {a, b} produce "#a#b" with no
     * trailing newline, and an empty collection writes an empty buffer.
     */
    public static void writePendingObjectEntries(String name, Collection<String> invalidIds) throws IOException, ConfigException {
        String pendingObjectcacheDir = ConfigUtil.getASComponent().getWorkingDirectory() + File.separator + PENDING_OBJ_CACHE_FILES
                                    + File.separator + name;
        if (logger.isDebugEnabled()) {
            logger.debug("-- writePendingEntriesToManifest" + pendingObjectcacheDir);
        }
        StringBuffer entry = new StringBuffer();
        for (String id: invalidIds) {
            entry.append(MANIFEST_ENTRY_DELIMITER);
            entry.append(id);     
        }        
        FileIOUtil.writeToFile(entry, pendingObjectcacheDir, true);       
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- writePendingObjectEntries");
        }
    }

   
    /**
     * Resolves <workdir>/<type>/<fileName>. Any failure, including the configuration lookup,
     * prints the stack trace and returns false, so a missing file and an error look the same.
     */
    public static boolean pendingObjectFileExists(String fileName, String type) {
        boolean exists = false;
        try {
            String pendingObjectcacheFile = ConfigUtil.getASComponent().getWorkingDirectory() + File.separator + type
                                        + File.separator + fileName;            
            File file = new File(pendingObjectcacheFile);
            exists = file.exists();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return exists;
    }

    
    /**
     * Sends the updated and deleted sets to the invalidator under the fixed
     * "com.garderen.templating" name. On any throwable it logs at debug level only and returns
     * null, so callers must handle a null session id.
     */
    public static String getSessionId(Set<String> updatedObjects, Set<String> deletedObjects) {
        String sessionId=null;
        try {
            sessionId = SysUtil.getInvalidator().querySetLevelInvalidations("com.garderen.templating", updatedObjects, deletedObjects);
            if (logger.isDebugEnabled()) {
                logger.debug("Obtained sessionid from query set level invalidations : " + sessionId);
            }
        } catch (Throwable th) {
            logger.debug("Encountered Exception while getting sessionid from Invalidator : " + SysUtil.convertExceptionToString(th));
        }
        return sessionId;
    }

    /**
     * Returns true after the clearFragmentCache web service reports that the fragments were expired.
     */
    public static boolean expireFragmentCache(String sessionId, String url) {
        Call call = null;
        // Stays null until the first status poll, so the loop's second condition cannot hold
        // before then.
        Integer fragmentExpiryCount = null;
        int previousFragmentExpiryCount = 0;
        boolean status = false;
        try {
            // invoke the async call
            call = SysUtil.getCall(url, "clearFragmentCache");
            // The returned token identifies the asynchronous clear operation and is the only
            // argument to each status poll.
            String fragmentCacheToken = (String) call.invoke(new String[] { sessionId });
            if (logger.isDebugEnabled()) {
                logger.debug(" done with asynchronous call.." + sessionId + "fragmentCacheToken : " + fragmentCacheToken);
            }
            // poll the status
            long currentTime = System.currentTimeMillis();
            // The loop runs while the deadline has not passed, or while the last count is
            // positive. A positive count therefore keeps polling beyond the maximum wait time.
            // Each pass sleeps before it polls, so the first status request comes one interval
            // after the clear call.
            while (currentTime + SysUtil.getMaxFragmentCacheExpiryWaittime() > System.currentTimeMillis()
                   || (fragmentExpiryCount != null && fragmentExpiryCount.intValue() > 0)) {
                Thread.sleep(SysUtil.getFragmentCacheExpiryPollInterval());                
                call = SysUtil.getCall(url, "getClearFragmentCacheOpStatus");                
                fragmentExpiryCount = (Integer) call.invoke(new String[] { fragmentCacheToken });
                // A count of -1 is the only result that returns true, and it leaves the loop at
                // once.
                if (fragmentExpiryCount.intValue() == -1) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(" done with the case of expiring fragments from cache...." + sessionId);
                    }
                    status = true;
                    break;
                } else if (fragmentExpiryCount.intValue() > 0
                           && (fragmentExpiryCount.intValue() - previousFragmentExpiryCount) > 0) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(" expiring fragments from cache is in progress...." + sessionId);
                    }
                    previousFragmentExpiryCount = fragmentExpiryCount.intValue();
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug(" poll status false for clear fragment cache status .." + fragmentCacheToken);
                    }
                    // The else branch covers 0, other negative values and counts that did not
                    // grow. It does not break, so polling continues while the loop condition
                    // holds.
                    status = false;
                }
            }
        } catch (Throwable th) {
            // Failures of getCall, of invoke, or of the casts of the results all end here and
            // return false.
            status = false;
        }
        return status;
    }

    /**
     * Returns array of set containing updatedObject set and deletedObject set
     * pendingEntry is a file containg a line of updatedobjects followed by a line of deletedobjects, each delimited by #
     */
    public static Set[] getModifiedObjects(File pendingEntry) {
        Set<String> updatedObjects = null;
        Set<String> deletedObjects = null;
        // Slot 0 holds the updated ids and slot 1 the deleted ids. A slot stays null when the file
        // has too few lines or cannot be opened.
        Set[] modifiedObjects = new HashSet[2];
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(pendingEntry));
            String content = null;
            StringTokenizer st = null;
            HashSet<String> invalidObjs=null;
            
            int i=0;
            while ((content = reader.readLine()) != null) {
                st = new StringTokenizer(content, MANIFEST_ENTRY_DELIMITER);
                invalidObjs = new HashSet<String>();
                while (st.hasMoreTokens()) {
                    invalidObjs.add(st.nextToken());
                }
                if(i==0) {
                updatedObjects=invalidObjs;    
                }else{
                deletedObjects=invalidObjs;
                }                
                i++;
            }           
        } catch (Throwable th) {
            //ignore
        } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ex) {
                        // Ignore; if the stream can't be closed there is
                        // nothing we
                        // can do.
                    }
                }
        }
        // Reached even after a swallowed read error, so sets parsed before the failure are still
        // returned.
        modifiedObjects[0]= updatedObjects;
        modifiedObjects[1]= deletedObjects;
        return modifiedObjects;
    }
    
    /**
     * Returns a list of invalid objects from the file pinpointed by arg
     */
    public static List<String> getInvalidObjects(File pendingEntry) {
        // Remains null for an empty or unreadable file.
        List<String> invalidObjs = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(pendingEntry));
            String content = null;
            StringTokenizer st = null;
            while ((content = reader.readLine()) != null) {
                st = new StringTokenizer(content, MANIFEST_ENTRY_DELIMITER);
                // A new list is made per line, so only the last line's tokens are returned. For
                // example, "#a#b" gives [a, b].
                invalidObjs = new ArrayList<String>();
                while (st.hasMoreTokens()) {
                    invalidObjs.add(st.nextToken());
                }
            }
        } catch (Throwable th) {
            // ignore
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    // Ignore; if the stream can't be closed there is
                    // nothing we can do.
                }
            }
        }
        return invalidObjs;
    }

    
    public static void writePendingFragmentEntries(String name, Collection<String> updatedIds, Collection<String> deletedIds) throws IOException, ConfigException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- writeEntriesToJobManifest");
        }
        // The target file is <workdir>/pendingFragcacheFiles/<name>.
        String pendingObjectcacheDir = ConfigUtil.getASComponent().getWorkingDirectory() + File.separator + PENDING_FRAG_CACHE_FILES
                                    + File.separator + name;
        StringBuffer entry = new StringBuffer();
        StringBuffer deletedEntries= new StringBuffer();
        for (String id: updatedIds) {
            entry.append(MANIFEST_ENTRY_DELIMITER);
            entry.append(id);     
        }
        for (String id: deletedIds) {
            deletedEntries.append(MANIFEST_ENTRY_DELIMITER);
            deletedEntries.append(id);     
        }
        // The three writes form the two-line layout that getModifiedObjects reads. For example,
        // updated {x} and deleted {y, z} give "#x\n#y#z". Empty updated ids still leave an empty
        // first line, which parses as an empty set.
        FileIOUtil.writeToFile(entry, pendingObjectcacheDir, true);    
        FileIOUtil.writeToFile(new StringBuffer("\n"), pendingObjectcacheDir, true);
        FileIOUtil.writeToFile(deletedEntries, pendingObjectcacheDir, true);
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- writeEntriesToJobManifest");
        }
    }
    
    
    /**
     * Returns array of pending entries in the given type directory
     * 
     * @throws ConfigException
     */
    public static File[] getPendingEntries(String dirName) throws ConfigException {
        // File.listFiles returns null when the path is not an existing directory, so callers must
        // check for null as well as an empty array.
        String cacheDir = ConfigUtil.getASComponent().getWorkingDirectory() + File.separator + dirName;
        File fileDir = new File(cacheDir);
        return fileDir.listFiles();
    }
    

    /**
     * Expires the invalidIds from object cache by calling the web service. If the call was successful the method returns true.
     */
    public static boolean expireObjectsFromCache(List invalidObjects, String url) {
        // Starts true and becomes false only when a throwable is caught.
        boolean status = true;
        long t1,t2;
        try {            
            Call call = SysUtil.getCall(url, "expireListFromCache");
            if (logger.isDebugEnabled()) {
                logger.debug(" Invoking expiring list from cache.." + url);
            }
            t1=System.currentTimeMillis();
            // The whole list goes as a single element of the argument array.
            call.invoke(new Object[] { invalidObjects });
            t2=System.currentTimeMillis();
            if (logger.isDebugEnabled()) {
                // Integer division truncates to whole seconds, so 1500 ms is logged as 1.
                logger.debug(" done with expiring list from cache.." + url + " Time taken for the Webservice call: "+ (t2-t1)/1000 + " secs");
            }
        } catch (Throwable th) {
            status = false;
            logger.debug(" Encountered Exception while expiring list from cache.." + th);
        }
        return status;
    }
    
    
    /**
     * Expires the entire cache from object cache by calling the web service 
     * If the call was successful the method returns true.
     */
    public static boolean expireCache(String url) {
        boolean status = true;
        try {            
            // The expireFromCache operation is invoked with an empty argument array.
            String[] args = new String[0];
            Call call = SysUtil.getCall(url, "expireFromCache");
            call.invoke(args);
            if (logger.isDebugEnabled()) {
                logger.debug(" done with expiring cache.." + url);
            }
        } catch (Throwable th) {
            status = false;
            logger.debug(" Encountered Exception while expiring cache.." + th);
        }
        return status;
    }
    

}
