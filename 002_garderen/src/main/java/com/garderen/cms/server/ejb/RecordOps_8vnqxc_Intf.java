/*
 * Declares the record operations that a container calls on the RecordOps bean: data is read and
 * written as char arrays through start, continue and finish calls keyed by ObjectId, alongside
 * user lookup and removal. Every method can fail with CMSException, and WLEnterpriseBean ties the
 * bean into the container.
 */
package com.garderen.cms.server.ejb;

public interface RecordOps_8vnqxc_Intf
    extends weblogic.ejb.container.interfaces.WLEnterpriseBean
{
    public char[] continueRecordDownload()
        throws com.garderen.cms.client.common.CMSException;

    /**
     * Takes the data as a char array, the same type that continueRecordDownload returns.
     */
    public void continueRecordSubmit(char[] data)
        throws com.garderen.cms.client.common.CMSException;

    public void finishRecordDownload()
        throws com.garderen.cms.client.common.CMSException;

    public void finishRecordSubmit()
        throws com.garderen.cms.client.common.CMSException;

    public String getUser()
        throws com.garderen.cms.client.common.CMSException;

    public void remove()
        throws com.garderen.cms.client.common.CMSException;

    public long startRecordDownload(com.garderen.cms.client.common.ObjectId id)
        throws com.garderen.cms.client.common.CMSException;

    public long startRecordDownload(com.garderen.cms.client.common.ObjectId id, com.garderen.cms.client.common.ObjectId otherId)
        throws com.garderen.cms.client.common.CMSException;

    public void startRecordSubmit(com.garderen.cms.client.common.ObjectId id)
        throws com.garderen.cms.client.common.CMSException;
}
