/*
 * Records and reads which deployment stages a managed object counts as published to, by writing
 * straight to the content-management tables over JDBC. Construction does all the setup up front:
 * it stamps a timestamp for snapshot ids, takes the creator from the configured security
 * principal, detects the database vendor, and caches the registered stages in two maps.
 * setManagedObjectPublishData either publishes or unpublishes. Publishing writes a snapshot row, a
 * copied object row and one stage-manifest row per stage, all in one transaction. Unpublishing
 * marks the existing manifest rows with an unpublish job. getMangedObjectPublishData reads the
 * manifest rows back and turns them into stage/date pairs using the cached stage maps.
 */
package com.garderen.as.client.common;

import com.garderen.as.apps.preseed.helper.CMSObjectQueryResult;
import com.garderen.as.apps.preseed.helper.DB;
import com.garderen.as.apps.preseed.helper.FileItemQueryResult;
import com.garderen.as.apps.preseed.helper.RecordQueryResult;
import com.garderen.as.apps.preseed.helper.StageInfo;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.JDBCComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.authn.AuthnBundle;
import com.garderen.authn.LoginMgr;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.dao.AssociationSnapshotDao;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.dao.FileItemRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
import com.garderen.cms.server.dao.ObjectSnapshotSetRow;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.cms.server.dao.RecordRow;
import com.garderen.cms.server.dao.StageInfoDao;
import com.garderen.cms.server.dao.StageManifestDao;
import com.garderen.cms.server.dao.StageManifestRow;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper class to manage Managed Object Publish Data
 *
 */
public class ManagedObjectPublishDataClient {

    private static final ContextLogger logger = LoggingManager.getContextLogger(ManagedObjectPublishDataClient.class);

    /**
     * Default creator, kept until the constructor replaces it with the security principal. Also
     * passed to every query-result constructor in setItemPublished.
     */
    private static final String DEF_V7ADMIN = "vgnadmin";

    /**
     * Job order stamped on every manifest row this class inserts.
     */
    private static final int CONST_JOB_ORDER = 0x14d2;

    /**
     * Four-character marker put into the middle of each snapshot id and used as the GUID prefix
     * for job ids.
     */
    private static final String FOUR_CHARS_MARK = "SEED";
    private static final String SNAPSHOT_COMMENT = "Auto-generated snapshot";

    /**
     * Stage name to StageInfo, filled once by getStagesInfo during construction and never
     * refreshed. Used to validate names, to look up ids, and as the set of stages to clear or
     * unpublish.
     */
    private HashMap<String, StageInfo> stageInfo = new HashMap<String, StageInfo>();
    /**
     * Reverse map from stage id to stage name, filled alongside stageInfo, so that manifest rows
     * can be reported by name.
     */
    private HashMap<String, String> stageInfoNameMap = new HashMap<String, String>();
    /**
     * Construction time as 14 digits (yyyyMMddHHmmss). It is shared by every snapshot id this
     * instance creates.
     */
    private String dateString;
    private String creator;
    /**
     * Vendor key chosen by determineDBType. It stays "UNKNOWN", with all four flags false, when
     * the product name matches none of the known keys.
     */
    protected String dbType = "UNKNOWN";
    protected boolean isDB2 = false;
    protected boolean isORA = false;
    protected boolean isMSSQL = false;
    protected boolean isPOSTGRESQL = false;

    /**
     * Any failure while setting up is wrapped as an ApplicationException with message "34", so a
     * half-initialised instance is never returned.
     */
    public ManagedObjectPublishDataClient() throws ApplicationException {
        this.creator = DEF_V7ADMIN;
        try {
            // Must run before any publish, because getSnapshot builds ids from dateString.
            initializeDefaultValues();
            // If getSecurityPrincipal returns null, the default creator set above is replaced by
            // null.
            setCreator(getSecurityPrincipal());
            determineDBType();
            // Loads the stage maps that the validation in setManagedObjectPublishData and the
            // cleanup loops rely on.
            getStagesInfo();

        } catch (Exception ex) {
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("34");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, ex);
        }
    }

    /**
     * Holds the stage/date pairs for one object. It is the input to a publish and the output of a
     * read. Entries keep insertion order, and duplicate stage names are not rejected here.
     */
    public static class ManagedObjectPublishData {

        private List<ManagedObjectPublishData.StageEntry> entries = new ArrayList<ManagedObjectPublishData.StageEntry>();

        /**
         * Mapping of a stage name to its publish date
         */
        public static class StageEntry {

            private String stageName;
            private Date publishDate;

            private StageEntry() {

            }

            public StageEntry(String stageName, Date publishDate) {
                this.stageName = stageName;
                this.publishDate = publishDate;
            }

            public String getStageName() {
                return stageName;
            }

            public Date getPublishDate() {
                return publishDate;
            }
        }

        public void addStageEntry(ManagedObjectPublishData.StageEntry entry) {
            entries.add(entry);
        }

        public void addStageEntry(String stageName, Date publishDate) {
            entries.add(new ManagedObjectPublishData.StageEntry(stageName, publishDate));
        }

        /**
         * Returns the internal list itself, so a caller who adds to or removes from it changes
         * this object.
         */
        public List<ManagedObjectPublishData.StageEntry> getStageEntries() {
            return entries;
        }
    }

    /**
     * Sets publish date on for the object against the stages.
     *
     * @param mo object whose publish date need to be set
     * @param publishData contains stages and date against each stage
     * @throws ApplicationException
     * @throws ConfigException
     */
    public void setManagedObjectPublishData(ManagedObject mo, ManagedObjectPublishData publishData) throws ApplicationException, ConfigException {
        // Hands the object's content-management id on to the matching overload.
        setManagedObjectPublishData(mo.getContentManagementId(), publishData);
    }

    /**
     * Sets publish date on for the object against the stages.
     *
     * @param movr objectref for the object
     * @param publishData contains stages against each stage
     * @throws ApplicationException
     * @throws ConfigException
     */
    public void setManagedObjectPublishData(ManagedObjectVCMRef movr, ManagedObjectPublishData publishData) throws ApplicationException, ConfigException {
        // Hands the reference's id on to the matching overload.
        setManagedObjectPublishData(movr.getId(), publishData);
    }

    /**
     * Sets publish date on for the object against the stages.
     *
     * @param itemId object id
     * @param publishData contains stages against each stage
     * @throws ApplicationException if stage name in publish data is not a valid stage name
     * @throws ConfigException
     */
    public void setManagedObjectPublishData(String itemId, ManagedObjectPublishData publishData) throws ApplicationException, ConfigException {
        // A null or empty publishData means unpublish from every stage that has an entry, not a
        // no-op.
        if (publishData != null && !publishData.getStageEntries().isEmpty()) {
            List<ManagedObjectPublishData.StageEntry> stageEntries = publishData.getStageEntries();
            //Validate stage name before publishing
            for (ManagedObjectPublishData.StageEntry entry : stageEntries) {
                // All names are checked against the cached stages before any database work, so one
                // unknown name fails the whole call with message "35" and writes nothing.
                if (!stageInfo.containsKey(entry.getStageName())) {
                    MsgObject mo = ServerLogicCommonMsg.getMsgObject("35", entry.getStageName());
                    throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
                }
            }
            // If a stage name appears twice, setItemPublished removes and reinserts that manifest
            // row, so the last entry's date is the one kept.
            setItemPublished(itemId, publishData);
        } else {
            setItemUnpublished(itemId);
        }

    }

    /**
     * Returns publish data against the object.
     *
     * @param mo object
     * @return publish data contains object id with publish date/time for every stage
     * @throws ApplicationException
     * @throws ConfigException
     */
    public ManagedObjectPublishData getManagedObjectPublishData(ManagedObject mo) throws ApplicationException, ConfigException {
        // Hands the object's content-management id on to another overload.
        return getManagedObjectPublishData(mo.getContentManagementId());
    }

    /**
     * Returns publish data against the object.
     *
     * @param movr object reference
     * @return publish data contains object id with publish date/time for every stage
     * @throws ApplicationException
     * @throws ConfigException
     */
    public ManagedObjectPublishData getManagedObjectPublishData(ManagedObjectVCMRef movr) throws ApplicationException, ConfigException {
        // Hands on to the String overload, whose name is spelled getMangedObjectPublishData.
        return getMangedObjectPublishData(movr.getId());
    }

    /**
     * Returns publish data against the object.
     *
     * @param itemId object id
     * @return publish data contains object id with publish date/time for every stage
     * @throws ApplicationException
     * @throws ConfigException
     */
    public ManagedObjectPublishData getMangedObjectPublishData(String itemId) throws ApplicationException, ConfigException {

        // An object with no qualifying manifest rows gets back an empty, non-null result.
        ManagedObjectPublishData itemPD = new ManagedObjectPublishData();

        // A fresh connection is opened for each read and closed in the finally block below.
        Connection conn = ConfigUtil.getVgnConnection(getJDBCComponent());

        //Load Stages
        try {
            Environ env = new Environ();
            env.initOther(conn);

            StageManifestRow[] stageManRowArray = null;

            // Reads every stage-manifest row for this object, one per stage it has been deployed
            // to.
            stageManRowArray = StageManifestDao.findByObject(env, new ObjectId(itemId));

            String stageName;
            for (int i = 0; i < stageManRowArray.length; i++) {
                StageManifestRow row = stageManRowArray[i];
                // if published this item to the target, return the publish data
                if (row.getSnapId() != null || row.getepSucc() != 0) {
                    // A row counts when it has a snapshot id or a nonzero epSucc value, and rows
                    // inserted by setItemPublished always carry a snapshot id. The name comes from
                    // the reverse map built at construction, so a stage id unknown there yields a
                    // null name.
                    stageName = getStageNameForId(row.getStageId().getId());
                    itemPD.addStageEntry(stageName, new Date(row.getLastPublishDate()));
                }
            }
        } catch (Exception e) {
            // Any failure, including a malformed id, is wrapped with message "37" and the item id.
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("37", itemId);
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, e);
        } finally {
            // A failure to close is swallowed so that it cannot hide the result or the original
            // exception.
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException se) {
                //TODO: Add logger.
            }
        }

        return itemPD;
    }

    // Initialize our default values for those variables that need it
    private void initializeDefaultValues() {

        // The 14-digit form fits exactly the slot getSnapshot reserves between the marker and the
        // id tail.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date currentTime = new Date();
        this.dateString = formatter.format(currentTime);
    }

    /**
     * Gets the Security Principal based on the CSComponent (JNDIComponent)
     *
     * @return the security principal
     * @throws ApplicationException
     */
    private String getSecurityPrincipal() throws ApplicationException, ConfigException {
        // Returns null when the JNDI component has no principal configured.
        String securityPrincipal = null;
        JNDIComponent jndiComp = getCSComponent().getJNDIComponent();
        if (jndiComp.getSecurityPrincipal() != null) {
            securityPrincipal = jndiComp.getSecurityPrincipal();
        }
        return securityPrincipal;
    }

    private CSComponent csComp = null;

    private CSComponent getCSComponent() throws ApplicationException {
        // Created once and cached. It is built from the current login context, which main sets up
        // by logging in before constructing this class.
        if (csComp == null) {
            IConfigSpaceCS configSpace = (IConfigSpaceCS) OpsFactory.create(IConfigSpaceCS.class, LoginMgr.getCurrentContext());
            csComp = CSComponent.getCSComponent(configSpace);
        }
        return csComp;
    }

    private JDBCComponent jdbcComp = null;

    private JDBCComponent getJDBCComponent() throws ApplicationException, ConfigException {
        // Cached after the first call. It walks from the CMS product to its management-stage CDS
        // config, then to the app-services node, and takes that node's JDBC component named
        // "AppSvcs Resource".
        if (jdbcComp == null) {
            CMSProduct cmsProduct = getCSComponent().getCMSProduct();
            CDSComponent cds = new CDSComponent(cmsProduct.getMgmtStageCDSCfgId(), cmsProduct.getIConfigSpace());
            AppSvcsComponent appSvcs = new AppSvcsComponent(cds.getAppSvcsNodeId(), cmsProduct.getIConfigSpace());
            jdbcComp = appSvcs.getJDBCComponent("AppSvcs Resource");
        }
        return jdbcComp;
    }

    /**
     * Opens its own connection just to read the metadata, and closes it in finally whether or not
     * detection succeeds.
     */
    private void determineDBType() throws SQLException, ConfigException, ApplicationException {
        Connection conn = ConfigUtil.getVgnConnection(getJDBCComponent());
        try {
            DatabaseMetaData dbmd = conn.getMetaData();
            String dbProductName = dbmd.getDatabaseProductName();
            if (null != dbProductName) {
                // The product name is upper-cased, and the checks run in order DB2, ORA, MSSQL,
                // POSTGRESQL. The first key found as a substring wins, and at most one flag is
                // set.
                dbProductName = dbProductName.toUpperCase();
                if (dbProductName.indexOf(DB.DB2) != -1) {
                    isDB2 = true;
                    dbType = DB.DB2;
                } else if (dbProductName.indexOf(DB.ORA) != -1) {
                    isORA = true;
                    dbType = DB.ORA;
                } else if (dbProductName.indexOf(DB.MSSQL) != -1) {
                    isMSSQL = true;
                    dbType = DB.MSSQL;
                } else if (dbProductName.indexOf(DB.POSTGRESQL) != -1) {
                    isPOSTGRESQL = true;
                    dbType = DB.POSTGRESQL;
                }
            }
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException se) {
                //TODO: Error Message
            }
        }
    }

    /**
     * Runs the whole publish as one transaction: copy the object into a snapshot, then rewrite the
     * stage manifest so the object is listed exactly on the given stages. Any exception rolls
     * everything back.
     */
    private void setItemPublished(String itemId, ManagedObjectPublishData publishData) throws ApplicationException, ConfigException {
        PreparedStatement pstmtCMSRead = null;
        ResultSet rs = null;

        Connection conn = ConfigUtil.getVgnConnection(getJDBCComponent());

        boolean autoCommit = true;
        //set autocommit to false so can redo all operations if error
        try {
            // The caller's auto-commit setting is remembered so that the finally block can restore
            // it on the shared connection.
            autoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
            // One timestamp serves as the creation date of the snapshot set row.
            long start = System.currentTimeMillis();
            ObjectId cmsObject = new ObjectId(itemId);
            // The id decides both the SQL and the row and DAO types used below: record tables when
            // it is a record id, file-item tables otherwise.
            boolean isRecord = cmsObject.isRecordId();

            Environ env = new Environ();
            env.initOther(conn);
            // Forget pending changes from potentially the whole session.
            env.getDbConnection().forgetDbms();

            // Both queries join the type table to the base object table on id and select the
            // columns the query-result helpers read by position or name.
            String sqlRead = null;
            if (isRecord) {
                sqlRead = "SELECT base.id, obj.recordSource, base.typeField," + " base.deploymentTypeId, base.name, base.lastModComment, base.creationTime, base.creator," + " base.lastModTime, base.lastModifier, base.modCount, base.pubModCount1," + " base.pubModCount2, base.lockCount, base.lockOwner, base.lockTime, base.parentProjectId," + " base.autoChangeHistoryTracking, base.accessControl, base.pubModTime, base.localeId," + " base.translationGroupId FROM vgnRecord obj, vgnCMSObject base" + " WHERE obj.id = base.id AND " + " base.id = ?";
            } else {
                sqlRead = "SELECT base.id, obj.fileSourceId, obj.fileModTime, obj.fileSize," + " obj.fileSizeInt, obj.placementPath, base.typeField, base.deploymentTypeId," + " base.name, base.lastModComment, base.creationTime, base.creator, base.lastModTime," + " base.lastModifier, base.modCount, base.pubModCount1, base.pubModCount2, base.lockCount," + " base.lockOwner, base.lockTime, base.parentProjectId, base.autoChangeHistoryTracking," + " base.accessControl, base.pubModTime, base.localeId, base.translationGroupId" + " FROM vgnFileItem obj, vgnCMSObject base WHERE obj.id = base.id AND " + " base.id = ?";
            }

            pstmtCMSRead = conn.prepareStatement(sqlRead);
            pstmtCMSRead.setString(1, itemId);
            rs = pstmtCMSRead.executeQuery();
            CMSObjectQueryResult cmqr = null;
            ICMSObjectRow cmsRow = null;
            ObjectSnapshotSetRow ssRow = new ObjectSnapshotSetRow();
            // If several rows came back, only the last one's values would be kept. If none came
            // back, cmqr stays null and the method commits without writing anything.
            while (rs.next()) {
                if (isRecord) {
                    RecordQueryResult rqr = new RecordQueryResult(dbType, rs, DEF_V7ADMIN);
                    RecordRow recordRow = new RecordRow();
                    ObjectId recordSource = new ObjectId(rqr.getRecordSource());
                    recordRow.setRecordSource(recordSource);
                    ssRow.setRecordSourceId(recordSource);
                    cmqr = rqr;
                    cmsRow = recordRow;
                } else {
                    FileItemQueryResult fiqr = new FileItemQueryResult(dbType, rs, DEF_V7ADMIN);
                    FileItemRow fileItemRow = new FileItemRow();
                    fileItemRow.setFileSourceId(new ObjectId(fiqr.getFileSourceId()));
                    fileItemRow.setFileModTime(fiqr.getFileModTime());
                    fileItemRow.setFileSize(fiqr.getFileSize());
                    fileItemRow.setPlacementPath(fiqr.getPlacementPath());
                    fileItemRow.setFileSizeInt(fiqr.getFileSizeInt());
                    cmqr = fiqr;
                    cmsRow = fileItemRow;
                }
            }
            if (cmqr != null) {
                // For a 40-character id, the snapshot id is the first 10 characters, then the
                // 4-character marker, then the 14-digit dateString, then the last 12 characters
                // (10+4+14+12 = 40). An id of any other length throws, which causes a rollback.
                // Two publishes of the same id on one instance produce the same snapshot id.
                ObjectId snapshot = new ObjectId(getSnapshot(cmqr.getId()));
                ssRow.setObject(cmsObject);
                ssRow.setSnapshot(snapshot);
                ssRow.setCreationDate(new Date(start));
                // Snapshot type 3, with the mod counts copied from the live object so that the
                // snapshot matches its source.
                ssRow.setSnapshotType(3);
                ssRow.setModCount(cmqr.getModCount());
                ssRow.setPubModCount1(cmqr.getPubModCount1());
                ssRow.setPubModCount2(cmqr.getPubModCount2());
                ssRow.setSnapshotComment(SNAPSHOT_COMMENT);
                // Both the snapshot set row and the copied object row take the client's creator,
                // not the creator read from the database.
                ssRow.setCreatorId(getCreator());
                ObjectSnapshotSetDao.insert(env, ssRow);

                // The copied row is the live object's data saved under the snapshot id.
                cmsRow.setId(snapshot);
                cmsRow.setDeploymentTypeId(cmqr.getDeploymentTypeId());
                cmsRow.setName(cmqr.getName());
                cmsRow.setLastModComment(cmqr.getLastModComment());
                cmsRow.setCreationTime(cmqr.getCreationTime());
                cmsRow.setCreator(getCreator());
                cmsRow.setLastModTime(cmqr.getLastModTime());
                cmsRow.setLastModifier(cmqr.getLastModifier());
                cmsRow.setModCount(cmqr.getModCount());
                cmsRow.setLockCount(cmqr.getLockCount());
                cmsRow.setLockOwner(cmqr.getLockOwner());
                cmsRow.setLockTime(cmqr.getLockTime());
                cmsRow.setPubModCount1(cmqr.getPubModCount1());
                cmsRow.setPubModCount2(cmqr.getPubModCount2());
                // pubModTime arrives as a string. A null or non-numeric value throws
                // NumberFormatException here, which rolls the transaction back.
                cmsRow.setPubModTime(Long.parseLong(cmqr.getPubModTime()));
                cmsRow.setAccessControl(cmqr.getAccessControl());
                cmsRow.setParentProjectId(new ObjectId(cmqr.getParentProjectId()));
                // Locale and translation group are optional and are set only when present.
                if (cmqr.getLocaleId() != null) {
                    cmsRow.setLocaleId(new ObjectId(cmqr.getLocaleId()));
                }
                if (cmqr.getTranslationGroupId() != null) {
                    cmsRow.setTranslationGroupId(new ObjectId(cmqr.getTranslationGroupId()));
                }
                // Only the exact string "1" maps to true. Any other value, including null, gives
                // false.
                cmsRow.setAutoChangeHistoryTracking("1".equals(cmqr.getAutoChangeHistoryTracking()));

                if (isRecord) {
                    RecordDao.insertSnapshot(env, (RecordRow) cmsRow, cmqr.getTypeField());
                } else {
                    FileItemDao.insertSnapshot(env, (FileItemRow) cmsRow, cmqr.getTypeField());
                }
                // One job id is shared by every manifest row written in this call.
                ObjectId jobId = new ObjectId(GUID.generateString(FOUR_CHARS_MARK));
                Set<String> stages = new HashSet<String>();
                // Stage names were validated by the caller, so getStageInfo is not expected to
                // return null here.
                for (ManagedObjectPublishData.StageEntry stageEntry : publishData.getStageEntries()) {
                    String stageName = stageEntry.getStageName();
                    //as we are already validating stage name
                    StageInfo stage = getStageInfo(stageName);

                    ObjectId stageId = new ObjectId(stage.getStageId());
                    // An existing row for this object and stage is deleted first, so each stage
                    // holds at most one entry after the insert.
                    boolean rcrdExists = StageManifestDao.findEntry(env, new StageManifestRow(), cmsObject, stageId);
                    if (rcrdExists == true) {
                        StageManifestDao.removeEntry(env, cmsObject, stageId);
                    }

                    StageManifestRow smRow = new StageManifestRow();
                    smRow.setStageId(stageId);
                    smRow.setObjId(cmsObject);
                    smRow.setSnapId(snapshot);
                    // The item order is always 1 here, and the snapshot mod count -1 and epSucc 0
                    // are fixed values. The reader relies on the non-null snapshot id to count the
                    // row as published.
                    smRow.setJobOrder(CONST_JOB_ORDER);
                    smRow.setItemOrder(1);
                    smRow.setSnapModCount(-1);
                    smRow.setJobId(jobId);
                    smRow.setepSucc(0);
                    smRow.setPubModCount1(cmqr.getPubModCount1());
                    smRow.setPubModCount2(cmqr.getPubModCount2());
                    // Each stage gets the date given for it, so stages can differ. For example, in
                    // main the second stage is dated about 30 seconds after the first.
                    smRow.setLastPublishDate(stageEntry.getPublishDate().getTime());

                    StageManifestDao.insertRow(env, smRow);
                    stages.add(stageName);
                }
                // The object's overall last publish date is the latest of the entry dates.
                AsMoMetaDataDao.updateLastPublishDate(env, cmsObject, getMaxDate(publishData.getStageEntries()));
                AssociationSnapshotDao.saveSnapshot(env, cmsObject, snapshot);

                // Delete manifest entries (not part of this publish job)
                for (String stageName : stageInfo.keySet()) {
                    // Registered stages missing from this publish lose their manifest entry, so
                    // after the commit the object appears only on the requested stages.
                    if (!stages.contains(stageName)) {
                        StageInfo stage = getStageInfo(stageName);
                        StageManifestDao.removeEntry(env, cmsObject, new ObjectId(stage.getStageId()));
                    }
                }
            }
            // Committed even when no source row was found, which leaves the database unchanged in
            // that case.
            conn.commit();
        } catch (Exception e) {
            try {
                // A rollback failure is swallowed so that the original cause still reaches the
                // caller, wrapped with message "36".
                conn.rollback();
            } catch (SQLException se) {
                //TODO Log Error message set, rollback 
            }
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("36", itemId);
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, e);
        } finally {
            try {
                // Each resource is closed in its own try, so a failure closing one does not skip
                // restoring auto-commit or closing the connection.
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException se) {
                //TODO: Add logger. 
            }

            try {
                if (pstmtCMSRead != null) {
                    pstmtCMSRead.close();
                }
            } catch (SQLException se) {
                //TODO: Add logger.
            }

            //set the autocommit back to what it was.
            try {
                if (conn != null) {
                    conn.setAutoCommit(autoCommit);
                }
            } catch (SQLException se) {
                //TODO: Add logger.
            }

            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException se) {
                //TODO: Add logger.
            }
        }
    }

    /**
     * Unpublishes from every cached stage in one transaction. Manifest rows are updated, not
     * deleted, and stages without a row are skipped.
     */
    private void setItemUnpublished(String itemId) throws ApplicationException, ConfigException {

        Connection conn = ConfigUtil.getVgnConnection(getJDBCComponent());

        boolean autoCommit = true;
        //set autocommit to false so can redo all operations if error
        try {
            autoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
            long start = System.currentTimeMillis();
            ObjectId cmsObject = new ObjectId(itemId);

            // A single job id and timestamp are shared across all the stages updated by this call.
            ObjectId jobId = new ObjectId(GUID.generateString(FOUR_CHARS_MARK));

            Environ env = new Environ();
            env.initOther(conn);
            // Forget pending changes from potentially the whole session.
            env.getDbConnection().forgetDbms();
            boolean isRcrdExists = false;
            // Only stages cached at construction are considered. A stage registered later is not
            // unpublished by this instance.
            for (String stageName : stageInfo.keySet()) {
                ObjectId objId = new ObjectId(itemId);
                StageInfo stage = stageInfo.get(stageName);
                ObjectId stageId = new ObjectId(stage.getStageId());
                boolean rcrdExists = StageManifestDao.findEntry(env, new StageManifestRow(), objId, stageId);
                if (rcrdExists == true) {
                    isRcrdExists = true;
                    // The existing row is stamped with the unpublish job and the start time.
                    StageManifestDao.updateForUnpublishJob(env, jobId, stageId, objId, new Date(start));
                }
            }
            // The object's last unpublish date is written only if at least one stage had an entry.
            // Otherwise the commit below has nothing to save.
            if (isRcrdExists) {
                AsMoMetaDataDao.updateLastUnpublishDate(env, cmsObject, new Date(start));
            }

            conn.commit();
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException se) {
                //TODO Log Error message set, rollback
            }
            // Failures use the same message "36" as publishing, with the item id.
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("36", itemId);
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, e);
        } finally {
            //set the autocommit back to what it was.
            try {
                if (conn != null) {
                    conn.setAutoCommit(autoCommit);
                }
            } catch (SQLException se) {
                //TODO Add Logger
            }

            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException se) {
                //TODO: Add Logger                  
            }
        }
    }

    /**
     * Gets the creator.
     *
     * @return Returns a String
     */
    public String getCreator() {
        return this.creator;
    }

    /**
     * Sets the creator.
     *
     * @param creator The creator to set
     */
    public void setCreator(String creator) {
        // The constructor calls this with the security principal. Setting it later changes the
        // creator written on every subsequent snapshot.
        this.creator = creator;
    }

    private String getSnapshot(String id) throws Exception {

        // create a snapshot from the content id passed
        if (id == null || id.length() != 40) {
            // A null id or any length other than 40 is rejected, because the substring offsets
            // below assume exactly 40 characters.
            throw new Exception("Illegal Id");
        }
        String snapshot = id.substring(0, 10) + FOUR_CHARS_MARK + dateString + id.substring(28);
        return snapshot;
    }

    /**
     * Loads the registered stages and the next item order for each of them.
     *
     * @throws Exception
     */
    private void getStagesInfo() throws Exception {
        // Runs once, from the constructor, on its own connection.
        Connection conn = ConfigUtil.getVgnConnection(getJDBCComponent());

        try {
            Environ env = new Environ();
            env.initOther(conn);

            // The registered stages come from the DAO. Each stage's id is then looked up by name
            // in vgnStageInfo using a single reused statement.
            com.garderen.cms.client.common.StageInfo[] allStages = StageInfoDao.getRegisteredStages(env);

            PreparedStatement pstmt1 = conn.prepareStatement("SELECT id FROM vgnStageInfo WHERE name = ?");

            try {
                for (int i = 0; i < allStages.length; i++) {
                    String stageName = allStages[i].getName();
                    pstmt1.setString(1, stageName);
                    ResultSet rs1 = pstmt1.executeQuery();
                    // A stage with no vgnStageInfo row is left out of both maps, so it can be
                    // neither validated nor cleared.
                    if (rs1.next()) {
                        StageInfo si = new StageInfo(rs1, stageName);
                        this.stageInfo.put(stageName, si);
                        this.stageInfoNameMap.put(si.getStageId(), stageName);
                    }
                }
            } finally {
                try {
                    if (pstmt1 != null) {
                        pstmt1.close();
                    }
                } catch (SQLException se) {
                }
            }

            // Second pass: for each cached stage, finds the highest item order already used for
            // its job order.
            PreparedStatement pstmt2 = conn.prepareStatement("SELECT MAX(itemOrder) FROM vgnStageManifest WHERE stageId = ? AND jobOrder = ?");

            try {
                for (int i = 0; i < allStages.length; i++) {
                    String stageName = allStages[i].getName();
                    StageInfo si = this.stageInfo.get(stageName);
                    if (si == null) {
                        continue;
                    }
                    pstmt2.setString(1, si.getStageId());
                    pstmt2.setInt(2, si.getJobOrder());
                    ResultSet rs2 = pstmt2.executeQuery();
                    if (rs2.next()) {
                        // getInt returns 0 for the SQL NULL that MAX gives when there are no rows,
                        // so an empty stage gets 1. A stage whose highest item order is 7 gets 8.
                        int itemOrder = 1 + rs2.getInt(1);
                        si.setItemOrder(itemOrder);
                    }
                }
            } finally {
                try {
                    if (pstmt2 != null) {
                        pstmt2.close();
                    }
                } catch (SQLException se) {
                }
            }
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException se) {
            }

        }
    }

    /**
     * Returns null for a name that is not cached.
     */
    private StageInfo getStageInfo(String stageName) {
        return this.stageInfo.get(stageName);
    }

    /**
     * Returns null for an id that is not cached.
     */
    private String getStageNameForId(String stageId) {
        return this.stageInfoNameMap.get(stageId);
    }

    private Date getMaxDate(List<ManagedObjectPublishData.StageEntry> stageEntries) {
        //Shortcut
        if (!stageEntries.isEmpty() && stageEntries.size() == 1) {
            // A single entry is returned directly. Otherwise the loop below folds the dates with
            // max, and an empty list gives null.
            return stageEntries.get(0).getPublishDate();
        }
        Date maxDate = null;
        for (ManagedObjectPublishData.StageEntry stageEntry : stageEntries) {
            maxDate = max(maxDate, stageEntry.getPublishDate());
        }
        return maxDate;
    }

    private Date max(Date d1, Date d2) {
        // Nulls are skipped, so one missing date does not hide the others. Only when both are null
        // is the result null.
        if (d1 == null && d2 == null) {
            return null;
        } else if (d1 == null) {
            return d2;
        } else if (d2 == null) {
            return d1;
        }

        // When the two dates are equal, after is false and d2 is returned, which is the same
        // instant.
        return d1.after(d2) ? d1 : d2;
    }

    //TEST
    public static void main(String[] args) throws Exception {

        // Logs in first, so that the current login context exists when the constructor builds its
        // config components.
        AuthnBundle authBundle = new AuthnBundle();
        authBundle.setUsername("vgnadmin");
        authBundle.setPassword("PASSWORD_PLACEHOLDER");
        authBundle.setHost("203.0.113.10");
        authBundle.setPort("7021");
        LoginMgr loginMgr = new LoginMgr();
        loginMgr.login(authBundle);
        ManagedObjectPublishDataClient publisher = new ManagedObjectPublishDataClient();
        ManagedObjectPublishDataClient.ManagedObjectPublishData publishData = new ManagedObjectPublishDataClient.ManagedObjectPublishData();
        publishData.addStageEntry("intranet", new Date(System.currentTimeMillis()));
        // The pause gives the second stage a publish date about 30 seconds later than the first,
        // so the two dates differ when read back.
        Thread.sleep(30000); //For Demonstration
        publishData.addStageEntry("Production", new Date(System.currentTimeMillis()));
        // Publishes to both stages, reads the manifest back, and prints each stage as
        // "name::date".
        publisher.setManagedObjectPublishData("f558ccc089837410VgnVCM1000008f0a600aRCRD", publishData);
        publishData = publisher.getMangedObjectPublishData("f558ccc089837410VgnVCM1000008f0a600aRCRD");

        for (ManagedObjectPublishData.StageEntry stage : publishData.getStageEntries()) {
            System.out.println(stage.getStageName() + "::" + stage.getPublishDate());
        }
    }
}
