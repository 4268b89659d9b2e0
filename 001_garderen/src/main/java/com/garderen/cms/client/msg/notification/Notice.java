/*
 * Notice holds one notification entry: an action, a member id and name, a container id, bundle
 * flags, a deployment type name and a suppress flag. Its constructor is package-private, so
 * notices come from this package, as in NoticeBatch.getNotices, which resolves each stored
 * reference index back into these values. There are no setters, so a built notice is read-only and
 * is serialized along with its fields.
 */
package com.garderen.cms.client.msg.notification;

import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

/**
 * Encapsulates a single piece of notification represented by the elements of an action set.  Notice elements
 * are cracked out from the lists in a NoticeBatch, providing a single convenience object for batch processing.
 *
 */
public class Notice implements Serializable {
    private String mAction = null;
    private ObjectId mMemberId = null;
    private String mMemberName = null;
    private ObjectId mContainerId = null;
    private String mDepTypeName = null;
    private CMSObjectBundleFlags mFlags = null;
    /**
     * Starts as true, but the constructor always overwrites it with the value passed in.
     */
    private boolean mSuppressWf = true;

    /**
     * No null checks: conId, flags and depTypeName arrive as null when NoticeBatch recorded -1 for
     * them.
     */
    Notice(String action, ObjectId memId, String name, ObjectId conId, CMSObjectBundleFlags flags,
            String depTypeName, boolean bSuppressWf) {
        mAction = action;
        mMemberId = memId;
        mMemberName = name;
        mContainerId = conId;
        mFlags = flags;
        mDepTypeName = depTypeName;
        mSuppressWf = bSuppressWf;
    }

    public String getAction() {
        return mAction;
    }

    public ObjectId getMemberId() {
        return mMemberId;
    }

    public ObjectId getContainerId() {
        return mContainerId;
    }

    public String getMemberName() {
        return mMemberName;
    }

    public CMSObjectBundleFlags getMemberFlags() {
        return mFlags;
    }

    public String getDeploymentTypeName() {
        return mDepTypeName;
    }

    public boolean getSuppressWf() {
        return mSuppressWf;
    }

    public String toString() {
        // Null fields print as the text "null", for example containerId=null.
        return new String("Notice: action=" + mAction + " memberId=" + mMemberId + " name=" + mMemberName
                + " containerId=" + mContainerId + " flags=" + mFlags + " depType=" + mDepTypeName
                + " suppressWf=" + mSuppressWf);
    }
}
