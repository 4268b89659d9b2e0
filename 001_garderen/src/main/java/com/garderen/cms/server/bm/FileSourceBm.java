/*
 * Business object for file sources. It returns every id it creates or reports as a FileSourceId
 * and adds and removes default deployment type mappings on the underlying FileSourceData. It
 * refuses to remove the source named "VCM Default File Source". It also manages the file source's
 * single scheduled scan: createScan validates and clamps the schedule values and builds a passive
 * or active scan message. That message is stored as a scheduled operation on the file scan queue,
 * and the operation id is saved as the file source's scan id. removeScan deletes that operation
 * and resets the scan id, and getScanBundle reads it back. Most failures mark the environment
 * rollback-only before rethrowing.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileSourceId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class FileSourceBm extends CMSObjectBm {

    private static final ContextLogger logger = LoggingManager
            .getContextLogger(FileSourceBm.class);

    /**
     * This value is always appended to the exclude extensions given for an active scan.
     */
    private final static String CMS_EXCLUDE_EXTS = "STFL";
    
    public static FileSourceBm getInstance() {
        return new FileSourceBm();
    }

    /**
     * Looks up the default file source id and returns it as a FileSourceId; a CMSException from
     * the lookup marks the transaction rollback-only and is rethrown unchanged.
     */
    public static ObjectId getDefaultFileSourceId(Environ env)
            throws CMSException {

        try {
            return FileSourceId.getOne(FileSourceDb.getDefaultFileSourceId(env));
        } catch (CMSException ex) {
            env.setRollbackOnly();
            throw ex;
        }
    }

    // ================== Instance ================
    public FileSourceBm() {
        // Each instance starts with a fresh data object, which later calls populate.
        super(FileSourceDb.newDataObject());
    }

    /**
     * File sources have no IDeployable interface; always returns null.
     */
    @Override
    public IDeployable getIDeployable() {
        return null;
    }
    
    @Override
    protected boolean existsInDb(Environ env, ObjectId id) throws SQLException {
        return FileSourceDb.existsByPrimaryKey(env, id);
    } // existsInDb
    
    /**
     * A CMSException from the lookup passes through unchanged. Any other failure is wrapped with
     * message 42, which names the file source.
     */
    public ObjectId findIdByName(Environ env, String name) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("findIdByName(name=" + name + ")");
        }
        try {
            return FileSourceId.getOne(FileSourceDb.findIdByName(env, name));
        }// try
        catch (CMSException ex) {
            throw ex;
        }// catch
        catch (Exception ex) {
            MsgObject mo = SBmMsg.getMsgObject("42", name);
            throw CmsEx(mo, ex);
        }// catch

    } // findIdByName

    /**
     * Creating a file source needs the CREATE_FILE_SOURCE capability; the result is rewrapped as a
     * FileSourceId.
     */
    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle)
            throws CMSException {
        AuthUtil.checkCapability(this, env,
                Capabilities.CREATE_FILE_SOURCE);
        return FileSourceId.getOne(super.create(env, bundle));
    }
    
    /**
     * Delegates to the data object. Any failure marks the transaction rollback-only and is
     * reported with message 228 for the given deployment type and mapping key.
     */
    public void addDefaultDeploymentType(Environ env, CMSObjectType objectType,
            String deploymentType, String mappingKey)
            throws CMSException {
        try {
            ((FileSourceData) mData).addDefaultDeploymentType(env, objectType, deploymentType, mappingKey);
        }// try
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("228", deploymentType, mappingKey);
            throw CmsEx(mo, ex);
        }// catch
    }
    
    /**
     * Same pattern as addDefaultDeploymentType, but failures are reported with message 229 for the
     * mapping key.
     */
    public void removeDefaultDeploymentType(Environ env, CMSObjectType objectType, String mappingKey)
            throws CMSException {
        try {
            ((FileSourceData) mData).removeDefaultDeploymentType(env, objectType, mappingKey);
        }// try
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("229", mappingKey);
            throw CmsEx(mo, ex);
        }// catch
    }
    
    @Override
    public void physicalRemove(Environ env, boolean setRollbackOnEx, boolean removeContent) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("physicalRemove ()");
        } // if
        
        // The default file source may not be removed
        String name = mData.getName();
        // Protection is an exact, case-sensitive comparison with the name of the data object.
        if(name.equals("VCM Default File Source")) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("39");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        } // if
        
        super.physicalRemove(env, setRollbackOnEx, removeContent);
        
    } // physicalRemove
    
    /**
     * Non-positive or too-small values are first replaced by defaults. The unit arguments are
     * Calendar field constants, and the schedule is stored as a scheduled operation.
     */
    public void createScan(Environ env, int period, int periodType, int startOffset, int startOffsetType, 
            long delay, String projPath, boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts) throws CMSException {

        if(logger.isDebugEnabled()) {
            logger.debug("createScan(" + Integer.toString(period) + "," +
                    Integer.toString(periodType) + "," +
                    Integer.toString(startOffset) + "," +
                    Integer.toString(startOffsetType) + "," +
                    Long.toString(delay) + "," +
                    projPath + "," +
                    ((isActive)? "Active": "Passive") + "," +
                    Integer.toString(filesPerTask) +")");
        } // if
        
        FileSourceData fsData = (FileSourceData)mData;
        
        try {
            
            // A file source may have only one scan; a scan id that is not null means one already
            // exists, and that gives message 160.
            if(fsData.getScanId().isNull() == false) {
                MsgObject mo = SBmMsg.getMsgObject("160", fsData.getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            } // if
            
            // A period of zero or less becomes 0 with SECOND as its unit, so it also passes the
            // unit check below.
            if(period <= 0) {
                period = 0;
                periodType = Calendar.SECOND;
            } // if
            
            // The start offset is at least one second, so the first run is always scheduled after
            // the current time.
            if(startOffset <= 0) {
                startOffset = 1;
                startOffsetType = Calendar.SECOND;
            } // if
            
            // Example: a delay of 250 is raised to 1000, and that value is sent as the "interval"
            // parameter.
            if(delay < 1000) {
                delay = 1000;
            } // if
            
            if(filesPerTask <= 0) {
                filesPerTask = 1000;
            } // if
                
            // The period unit is checked only for a positive period; it must be SECOND, MINUTE,
            // HOUR, DATE or MONTH.
            if( (period > 0) && 
                (periodType != Calendar.SECOND) && 
                (periodType != Calendar.MINUTE) &&
                (periodType != Calendar.HOUR) &&
                (periodType != Calendar.DATE) &&
                (periodType != Calendar.MONTH) ) {
                MsgObject mo = SBmMsg.getMsgObject("161", fsData.getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);

            } // if
            
            // After the clamp above, startOffset is always positive, so its unit is always
            // checked, with message 360.
            if( (startOffset > 0) && 
                (startOffsetType != Calendar.SECOND) && 
                (startOffsetType != Calendar.MINUTE) &&
                (startOffsetType != Calendar.HOUR) &&
                (startOffsetType != Calendar.DATE) &&
                (startOffsetType != Calendar.MONTH) ) {
                MsgObject mo = SBmMsg.getMsgObject("360", fsData.getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);

            } // if
            
            // An active scan needs a project path that is not blank, while a passive scan ignores
            // projPath.
            if((isActive) && ((projPath == null) || (projPath.trim().length() == 0))) {
                MsgObject mo = SBmMsg.getMsgObject("165", fsData.getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            } // if
                
            Date startTime = null;
            Date stopTime = null;
            Calendar cal = Calendar.getInstance();
            // Example: startOffset 5 with MINUTE gives a start time five minutes from now;
            // stopTime stays null.
            cal.add(startOffsetType, startOffset);
            startTime = cal.getTime();
                
            MDBMessage scanMsg = null;
            if(isActive == false) {
                scanMsg = new MDBPassiveScan();
        
                scanMsg.setParam("fileSourceId", fsData.getId().toString());
                scanMsg.setParam("numFiles", new Integer(filesPerTask));
                scanMsg.setParam("interval", new Long(delay));
                scanMsg.setParam("lastPath", " ");
        
            } // if
            else {
                scanMsg = new MDBActiveScan();

                scanMsg.setParam("fileSourceId", fsData.getId().toString());
                scanMsg.setParam("numFiles", new Integer(filesPerTask));
                scanMsg.setParam("interval", new Long(delay));
                scanMsg.setParam("lastPath", "");
                scanMsg.setParam("lastFilePath", "");
                scanMsg.setParam("rootProj", ((projPath != null) ? projPath : ""));
                // Exclude paths are resolved against the mount path of the file source, and the
                // system extensions are appended to the extensions the caller supplied.
                scanMsg.setParam("excludePaths", createExcludePathsSet(fsData.getMountPath(), excludePaths));
                scanMsg.setParam("excludeExts", appendSystemExts(excludeExts));
                
            } // else    
            // The operation targets the file scan queue as a JMS queue, and the file source id is
            // passed with it.
            SchedOpData soData = SchedOpDb.create(env, null, 
                    scanMsg.getMsgType(), 
                    CMSProduct.getFileScanQueue().getENCLookupName(), 
                    JMSDestType.QUEUE,
                    startTime, stopTime, period, periodType, fsData.getId(), 
                    scanMsg.getBundles());

            // The new operation id is stored on the file source; later calls to createScan,
            // removeScan and getScanBundle read it there.
            fsData.setScanId(soData.getOpId());
            fsData.store(env);
        } // try
        catch(Exception se) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("162");
            throw CMSException.getOne(this, mo, se);
        } // catch
        
    } // createScan
    
    /**
     * Example: "tmp bak" becomes "tmp bak STFL". A null argument gives the constant alone.
     */
    protected String appendSystemExts(String excludeExts) {
        if (excludeExts == null) {
            return CMS_EXCLUDE_EXTS;
        } // if
        return excludeExts + " " + CMS_EXCLUDE_EXTS;
        
    } // appendSystemExts
    
    /**
     * Returns a set of File objects, and an empty set when excludePaths is null. A separator is
     * inserted only when the path does not already start with "/" or the platform separator. For
     * example, mount "/data/fs" with "logs" or with "/logs" both give "/data/fs/logs", and
     * duplicates collapse to one entry.
     */
    private HashSet createExcludePathsSet(String mountPath, String[] excludePaths) {
        HashSet excludePathsSet = null;
        if (excludePaths != null) {
            excludePathsSet = new HashSet(excludePaths.length);
            for(int i = 0 ; i < excludePaths.length ; i++) {
                String exclPath = excludePaths[i];
                StringBuilder buf = new StringBuilder(255);
                buf.append(mountPath);
                if(!(exclPath.startsWith("/") || exclPath.startsWith(File.separator))) {
                    buf.append(File.separator);
                } // if
                buf.append(exclPath);
                File exclFile = new File(buf.toString());
                if(excludePathsSet.contains(exclFile) == false) {
                    excludePathsSet.add(exclFile);
                    if (logger.isDebugEnabled()) {
                        logger.debug("createExcludePathsSet(path = "+exclFile+")");
                    }//if
                } // if
            } // for
        } else {
            excludePathsSet = new HashSet();
        } // else        
        return excludePathsSet;
        
    } // createExcludePathsSet
    
    /**
     * Fails with NOT_FOUND and message 163 when no scan exists. Any failure, including that one,
     * is rewrapped with message 164.
     */
    public void removeScan(Environ env) throws CMSException {
        
        if(logger.isDebugEnabled()) {
            logger.debug("removeScan()");
        } // if
        
        try { 
            FileSourceData fsData = (FileSourceData)mData;
            if(fsData.getScanId().isNull()) {
                MsgObject mo = SBmMsg.getMsgObject("163", fsData.getName());
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            } // if

            SchedOpData soData = SchedOpDb.find(env, fsData.getScanId());
            soData.remove(env);
                        
        
            // The scan id is reset to a newly built ObjectId once the scheduled operation has been
            // removed.
            fsData.setScanId(new ObjectId());
            fsData.store(env);
        } // try
        catch(Exception se) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("164");
            throw CMSException.getOne(this, mo, se);
        } // catch
    } // removeScan
    
    /**
     * Returns null when the file source has no scan. Otherwise it strips the JMS destination and
     * topic fields from the bundle before returning it.
     */
    public SchedOpBundle getScanBundle(Environ env) throws CMSException {
        if(logger.isTraceEnabled()) {
            logger.trace("getScanBundle()");
        } // if
        FileSourceData fsData = (FileSourceData)mData;
        
        SchedOpBundle bundle = null;
        
        try {
            ObjectId opId = fsData.getScanId();
            if(opId.isNull() == false) {
                bundle = SchedOpDb.getBundle(env, opId);
                if(bundle.hasJMSDestination()) {
                    bundle.removeJMSDestination();
                }
                if(bundle.hasIsTopic()) {
                    bundle.removeIsTopic();
                }
            }
                
            return bundle;
            
        } // try
        catch(Exception se) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        } // catch
    } // getScanBundle
    
    // Overridden to return FileSourceId
    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags) throws CMSException {
        // Like create(env, bundle), this overload, getId and createSnapshot return
        // FileSourceId.
        return FileSourceId.getOne(super.create(env, bundle, flags));
    } // create        

    /**
     * Wraps the inherited id as a FileSourceId so callers always receive that type.
     */
    @Override
    public ObjectId getId(Environ env) {
        return (FileSourceId.getOne(super.getId(env)));
    } // getId

    /**
     * The snapshot id is rewrapped as a FileSourceId in the same way as create and getId.
     */
    @Override
    public ObjectId createSnapshot(Environ env, SnapshotType type, String labelName, String comment) throws CMSException {
        return FileSourceId.getOne(super.createSnapshot(env, type, labelName, comment));
   } // createSnapshot

} // FileSourceBm
