package com.garderen.as.apps.preseed.helper;

import com.garderen.as.apps.preseed.PreseedDeliveryStageMsg;
import com.garderen.util.MsgObject;

import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The object representing one search result.
 *
 */
public class CMSObjectQueryResult {
    private String id;
    private int typeField;
    private int deploymentTypeId;
    private String name;
    private String lastModComment;
    private Timestamp creationTime;
    private String creator;
    private Timestamp lastModTime;
    private String lastModifier;
    private int modCount;
    private int pubModCount1;
    private int pubModCount2;
    private int lockCount;
    private String lockOwner;
    private Timestamp lockTime;
    private String parentProjectId;
    private String autoChangeHistoryTracking;
    private byte[] accessControl;
    private String snapshot;

    /**
     * Computed once when the class loads, so every snapshot made in this JVM gets the same date,
     * even if a run passes midnight.
     */
    private static final String dateString;

    static {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date currentTime = new Date();
        // base on the current date, create the mark
        dateString = formatter.format(currentTime);
    }

    /**
     * Must stay four characters so that a snapshot ID keeps the 40-character length of the ID it
     * is built from.
     */
    private static final String FOUR_CHARS_MARK = "SEED";

    /**
     * Reads the current row of rs, which must have every column named below. The snapshot is
     * derived from id, so it is built last. Throws if id is not exactly 40 characters.
     */
    public CMSObjectQueryResult(String dbType, ResultSet rs, String defV7Admin) throws Exception {
        this.id = rs.getString("id");
        this.typeField = rs.getInt("typeField");
        this.deploymentTypeId = rs.getInt("deploymentTypeId");
        this.name = rs.getString("name");
        this.lastModComment = rs.getString("lastModComment");
        this.creationTime = rs.getTimestamp("creationTime");
        this.creator = rs.getString("creator");
        this.lastModTime = rs.getTimestamp("lastModTime");
        this.lastModifier = rs.getString("lastModifier");
        this.modCount = rs.getInt("modCount");
        this.pubModCount1 = rs.getInt("pubModCount1");
        this.pubModCount2 = rs.getInt("pubModCount2");
        this.lockCount = rs.getInt("lockCount");
        this.lockOwner = rs.getString("lockOwner");
        this.lockTime = rs.getTimestamp("lockTime");
        this.parentProjectId = rs.getString("parentProjectId");
        this.autoChangeHistoryTracking = rs.getString("autoChangeHistoryTracking");

        // dbType is compared with the DB constants by equals, so it must be one of those exact
        // strings. Any value other than DB2 reads the column as a Blob.
        if (dbType.equals(DB.DB2)) {
            this.accessControl = rs.getBytes("accessControl");
        } else {
            // SQL Server and Oracle Native
            Blob acBlob = rs.getBlob("accessControl");
            // JDBC Blob positions start at 1, so this reads the whole value. The length is cast to
            // int, which limits it to Integer.MAX_VALUE bytes.
            this.accessControl = acBlob.getBytes(1, (int) acBlob.length());
        }

        // check the creater, if null, set it as default Version7.Admin
        if (this.creator == null)
            this.creator = defV7Admin;
        // set the snapshot
        this.snapshot = this.getSnapshot(id);
    }

    /**
     * @return Returns the accessControl.
     */
    public byte[] getAccessControl() {
        return accessControl;
    }

    /**
     * @return Returns the autoChangeHistoryTracking.
     */
    public String getAutoChangeHistoryTracking() {
        return autoChangeHistoryTracking;
    }

    /**
     * @return Returns the creationTime.
     */
    public Timestamp getCreationTime() {
        return creationTime;
    }

    /**
     * @return Returns the creator.
     */
    public String getCreator() {
        return creator;
    }

    /**
     * @return Returns the deploymentTypeId.
     */
    public int getDeploymentTypeId() {
        return deploymentTypeId;
    }

    /**
     * @return Returns the id.
     */
    public String getId() {
        return id;
    }

    /**
     * @return Returns the lastModComment.
     */
    public String getLastModComment() {
        return lastModComment;
    }

    /**
     * @return Returns the lastModifier.
     */
    public String getLastModifier() {
        return lastModifier;
    }

    /**
     * @return Returns the lastModTime.
     */
    public Timestamp getLastModTime() {
        return lastModTime;
    }

    /**
     * @return Returns the lockCount.
     */
    public int getLockCount() {
        return lockCount;
    }

    /**
     * @return Returns the lockOwner.
     */
    public String getLockOwner() {
        return lockOwner;
    }

    /**
     * @return Returns the lockTime.
     */
    public Timestamp getLockTime() {
        return lockTime;
    }

    /**
     * @return Returns the modCount.
     */
    public int getModCount() {
        return modCount;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * @return Returns the parentProjectId.
     */
    public String getParentProjectId() {
        return parentProjectId;
    }

    /**
     * @return Returns the pubModCount1.
     */
    public int getPubModCount1() {
        return pubModCount1;
    }

    /**
     * @return Returns the pubModCount2.
     */
    public int getPubModCount2() {
        return pubModCount2;
    }

    /**
     * @return Returns the type.
     */
    public int getTypeField() {
        return typeField;
    }

    /**
     * @return Returns the snapshot.
     */
    public String getSnapshot() {
        return snapshot;
    }

    /**
     * @return Returns the datestring.
     */
    public static String getDatestring() {
        // Returns the date fixed at class load, in yyyyMMdd form, which is the same date used in
        // every snapshot ID.
        return dateString;
    }

    /**
     * Creates a new ID for the given id. <P>
     *
     * Specifically, it keeps the first 16 characters of the old id, then adds the 4 character marker, then the
     * 8 character date, and ends with the last 12 characters of the old id (chars 28-40).
     *
     * @param id     the old id.
     * @return  the new id.
     * @exception Exception     any problem encountered, example being the input id format.
     */
    private String getSnapshot(String id) throws Exception {
        // Keeps characters 0-15 of the id, then the mark, then the date, then characters 28-39;
        // characters 16-27 are dropped. Lengths are 16 + 4 + 8 + 12 = 40, so the result is also 40
        // characters. A null id or one of any other length throws the localized message "41".
        if (id != null && id.length() == 40) {
            String snapshot = id.substring(0, 16) /* first chars */
            + FOUR_CHARS_MARK /* four chars */
                    + CMSObjectQueryResult.dateString /* eight chars */
                    + id.substring(28) /* last 12 characters */;
            return snapshot;
        } else {
            MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("41", id);
            throw new Exception(mo.localize());
        }
    }
}
