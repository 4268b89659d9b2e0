package com.garderen.ext.templating.cache;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 *  This class act as WRAPPER class, which is responsible for retrieving & maintaining the cluster information,
 *  which requires to be maintained the clean up logic. This object is stored in the File System
 */
public class CacheCleanUpStatus implements Serializable {

    /**
     * Maps each node name to its position, 0..n-1, in the order the node array was given.
     * lastProcessedNode is null or one of these keys.
     */
    private HashMap clusterNodesWithStatus = null;
    private String lastProcessedNode = null;
    private static ContextLogger LOG = LoggingManager.getContextLogger(CacheCleanUpStatus.class);
    /**
     * Static fields are not serialized, so the singleton reference is not part of the saved file.
     * The file-name fields below are instance fields and are saved.
     */
    private static CacheCleanUpStatus cacheCleanUpStatus = null;
    private String CacheCleanUpStatusFileName = "CacheCleanUpStatus";
    private String CacheCleanUpStatusFileExtension = ".ser";

    /**
     * @param  clusterNodesWithStatus <b>com.garderen.ext.templating.cache.CacheCleanUpStatus</b> used to set the
     * Hash map implementation which would have the Node and the Node index map.
     */

    public void setClusterNodesWithStatus(HashMap clusterNodesWithStatus) {
        this.clusterNodesWithStatus = clusterNodesWithStatus;
    }

    /**
     * @param  lastProcessedNode <b>com.garderen.ext.templating.cache.CacheCleanUpStatus</b> used to set the
     * information about the last Node which was processed
     */

    public void setLastProcessedNode(String lastProcessedNode) {
        this.lastProcessedNode = lastProcessedNode;
    }

    //values to be used to identify the node in cluster which is to be processed next.
    /**
     * @return HashMap <b>com.garderen.ext.templating.cache.CacheCleanUpStatus</b> used to set the
     * Hash map implementation which would have the Node and the Node index map.
     */

    public HashMap getClusterNodesWithStatus() {
        // When the map is null, it is reloaded from the file; if that fails, it is rebuilt from
        // the current node list and saved.
        if (this.clusterNodesWithStatus == null) {
            if (!readCacheCleanUpStatusObjectFromFile()) {
                updateClusterNodesWithStatus(SysUtil.getNodesToNotify());
            }
        }

        return this.clusterNodesWithStatus;
    }
    /**
     * @return String <b>com.garderen.ext.templating.cache.CacheCleanUpStatus</b> used to set the
     * information about the last Node which was processed
     */

    public String getLastProcessedNode() {
        return this.lastProcessedNode;
    }

    /**
     * @return CacheCleanUpStatus <b>com.garderen.ext.templating.cache.CacheCleanUpStatus</b> used to get the instance of
     * CacheCleanupStatus object.
     */
    public synchronized static CacheCleanUpStatus getCacheCleanUpStatusObject() {
        // Only creation is synchronized; the getters and setters are not.
        if (null == cacheCleanUpStatus) {
            cacheCleanUpStatus = new CacheCleanUpStatus();
        }
        return cacheCleanUpStatus;
    }

    /**
     * The saved file takes precedence. If it is missing or unreadable, the state is seeded from
     * the nodes to notify and written out.
     */
    private CacheCleanUpStatus() {
        if (!readCacheCleanUpStatusObjectFromFile()) {
            updateClusterNodesWithStatus(SysUtil.getNodesToNotify());
        }
    }

    /**
     * @return String <b>com.garderen.ext.templating.cache.CacheCleanUpStatus</b> used to retrieve and return
     * the name of the next node to be processed.
     */

    public String getNextNodeToProcess() {
        // The next index is the last index plus one, wrapping to 0. For example, with 3 nodes and
        // the last at index 2, 3 >= 3 gives 0. A null last node gives 0. A last node not in the
        // map also gives 0.
        int NodeCount = 0;
        if (this.getLastProcessedNode() != null) {
            Integer lastIndex = (Integer)this.getClusterNodesWithStatus().get(this.getLastProcessedNode());
            if (lastIndex != null) {
                NodeCount = lastIndex.intValue() + 1;
            }
        }

        //Starting with the first Node again if we are processing the last on in the list(circular reference ) ;
        if (NodeCount >= this.getClusterNodesWithStatus().size())
            NodeCount = 0;

        // This is a linear scan. If no node has the index, for example when the map is empty, it
        // returns null.
        Iterator iter = this.getClusterNodesWithStatus().keySet().iterator();
        while (iter.hasNext()) {
            String tempNode = (String)iter.next();
            if (((Integer)this.getClusterNodesWithStatus().get(tempNode)).intValue() == NodeCount) {
                return tempNode;
            }
        }

        return null;
    }

    /**
     * @return boolean <b>com.garderen.ext.templating.cache.CacheCleanUpStatus</b> used to update the information
     * of the cluster nodes, which will be used to process Node. This can be used in situation where any new Node is being added to
     * cluster
     */

    public boolean updateClusterNodesWithStatus(String[] nodes) {
        // The map is replaced wholesale and indices restart at 0 in array order. lastProcessedNode
        // is kept even if it is no longer a key. This returns true even when saving failed.
        this.clusterNodesWithStatus = new HashMap();
        for (int i = 0; i < nodes.length; i++) {
            clusterNodesWithStatus.put(nodes[i], new Integer(i));
        }

        saveCacheCleanUpStatusObjectToFile();
        return true;
    }

    private boolean saveCacheCleanUpStatusObjectToFile() {

        FileOutputStream outputStream = null;
        ObjectOutputStream objStream = null;

        try {
            File _parentDir = new File(SysUtil.getConfigVal("default.object.cache.cacheDir", SysUtil.getWorkingDir()));
            if (!_parentDir.exists()) {
                if (LOG.isDebugEnabled())
                    LOG.debug("Directories created to add the CacheCleanUpStatus file ");
                _parentDir.mkdirs();
            }

            // The file lives in the parent of the configured cache directory, not inside it. The
            // same path is used when reading.
            _parentDir = _parentDir.getParentFile();
            File tempFile = new File(_parentDir, this.CacheCleanUpStatusFileName + this.CacheCleanUpStatusFileExtension);
            // createNewFile does nothing if the file exists, and FileOutputStream then truncates
            // it.
            tempFile.createNewFile();

            if (LOG.isDebugEnabled())
                LOG.debug("Attempting to write the status info to file " + tempFile.getAbsolutePath());

            outputStream = new FileOutputStream(tempFile);
            objStream = new ObjectOutputStream(outputStream);
            // The whole object is written, including the map of String to Integer and the last
            // node, so these must stay Serializable.
            objStream.writeObject(this);
            objStream.close();
            // The streams are nulled after closing so the finally block does not close them a
            // second time.
            objStream = null;
            outputStream.close();
            outputStream = null;

        } catch (Exception e) {
            // Failures are logged only at debug level and reported as false.
            if (LOG.isDebugEnabled())
                LOG.debug("Failed to write the status info to the file system... ", e);
            return false;
        } finally
        {
            try{

                if (objStream != null ) {
                    objStream.close();
                 }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
                catch (IOException ignore) {
                }
        }

        return true;
    }

    private boolean readCacheCleanUpStatusObjectFromFile() {
        FileInputStream inputStream = null;
        ObjectInputStream objStream = null;
        try {
            File _parentDir = new File(SysUtil.getConfigVal("default.object.cache.cacheDir", SysUtil.getWorkingDir()));
            if (!_parentDir.exists()) {
                if (LOG.isDebugEnabled())
                    LOG.debug("Directories created for file ");
                _parentDir.mkdirs();
            }

            _parentDir = _parentDir.getParentFile();
            File cacheCleanUpStatusFile = new File(_parentDir.getPath() + File.separator + this.CacheCleanUpStatusFileName + this.CacheCleanUpStatusFileExtension);
            if (!cacheCleanUpStatusFile.exists()) {
                return false;
            }

            inputStream = new FileInputStream(cacheCleanUpStatusFile);
            objStream = new ObjectInputStream(inputStream);
            Object streamObject = objStream.readObject();
            // Only the map and the last node are copied. A stored object of another type leaves
            // the fields unchanged, yet the method still returns true.
            if (streamObject instanceof CacheCleanUpStatus) {
                this.setClusterNodesWithStatus(((CacheCleanUpStatus)streamObject).getClusterNodesWithStatus());
                this.setLastProcessedNode(((CacheCleanUpStatus)streamObject).getLastProcessedNode());
            }

        } catch (Exception e) {
            if (LOG.isDebugEnabled())
                LOG.debug("Failed to read the status info from the file system... ", e);
            return false;
        } finally
        {
            try{
                if (objStream != null) {
                    objStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }
                catch (IOException ignore) {
                }
        }

        return true;
    }
}
