package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

/**
 * A saved version of a managed object: its number, creator, creation date, comment, labels and the id of its snapshot.
 */
public class VersionData implements Serializable {

    private static final long serialVersionUID = 1L;

    private int versionNumber;
    private String creator;
    private java.util.Date createDate;
    private String comment;
    private String[] labels;
    private ObjectId snapshotId;

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public java.util.Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(java.util.Date createDate) {
        this.createDate = createDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String[] getLabels() {
        return labels;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public ObjectId getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(ObjectId snapshotId) {
        this.snapshotId = snapshotId;
    }
}
