package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;
import java.util.Date;

/**
 * A snapshot of a CMS object: its id, when and by whom it was taken, why (its type), its labels,
 * its comment and the modification count of the object it holds.
 */
public class Snapshot implements Serializable, ITranslatableJavaBean
{
    private static final long serialVersionUID = 1L;

    private ObjectId mSnapshotId;
    private Date mSnapshotCreationDate;
    private String[] mSnapshotLabels;
    private SnapshotType mSnapshotType;
    private String mComment;
    private int mModCount;
    private String mCreatorId;

    public Snapshot()
    {
    }

    public ObjectId getSnapshotId()
    {
        return mSnapshotId;
    }

    public void setSnapshotId(ObjectId snapshotId)
    {
        mSnapshotId = snapshotId;
    }

    public Date getSnapshotCreationDate()
    {
        return mSnapshotCreationDate;
    }

    public void setSnapshotCreationDate(Date snapshotCreationDate)
    {
        mSnapshotCreationDate = snapshotCreationDate;
    }

    public String[] getSnapshotLabels()
    {
        return mSnapshotLabels;
    }

    public void setSnapshotLabels(String[] snapshotLabels)
    {
        mSnapshotLabels = snapshotLabels;
    }

    public SnapshotType getSnapshotType()
    {
        return mSnapshotType;
    }

    public void setSnapshotType(SnapshotType snapshotType)
    {
        mSnapshotType = snapshotType;
    }

    public String getComment()
    {
        return mComment;
    }

    public void setComment(String comment)
    {
        mComment = comment;
    }

    public int getModCount()
    {
        return mModCount;
    }

    public void setModCount(int modCount)
    {
        mModCount = modCount;
    }

    public String getCreatorId()
    {
        return mCreatorId;
    }

    public void setCreatorId(String creatorId)
    {
        mCreatorId = creatorId;
    }

    public String toString()
    {
        return "Snapshot[id=" + mSnapshotId + ", type=" + mSnapshotType + ", modCount=" + mModCount + "]";
    }
}
