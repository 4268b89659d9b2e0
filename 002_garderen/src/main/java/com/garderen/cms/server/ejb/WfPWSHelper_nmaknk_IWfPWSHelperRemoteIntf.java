/*
 * Declares the remote operations that the skeleton in this package dispatches by index. Each can
 * throw RemoteException, and all but getPWSRecordSrcName can also throw CMSException.
 */
package com.garderen.cms.server.ejb;

public  interface WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf
    extends java.rmi.Remote
{

    /**
     * Skeleton index 1. The extra KeepToId ObjectId sits before assignees, which is what separates
     * it from the four-argument overload at index 2.
     */
    public com.garderen.cms.client.common.ObjectId createAndImportProgram(java.lang.String objectName, java.lang.String programName, java.lang.String programObjectType, com.garderen.cms.client.common.ObjectId KeepToId, com.garderen.cms.client.common.ObjectId[] assignees)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    ;

    /**
     * Skeleton index 5; the ObjectId comes before the String, unlike the other operations.
     */
    public com.garderen.cms.client.common.ObjectId importProgram(com.garderen.cms.client.common.ObjectId objId, java.lang.String pwsRecordName)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    ;

    public com.garderen.cms.client.common.ObjectId createAndImportProgram(java.lang.String objectName, java.lang.String programName, java.lang.String programObjectType, com.garderen.cms.client.common.ObjectId[] assignees)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    ;

    /**
     * Skeleton index 4; it takes no arguments.
     */
    public java.lang.String getPWSRecordSrcName()
        throws java.rmi.RemoteException
    ;

    public com.garderen.cms.client.common.ObjectId createProgramObject(java.lang.String objectName, java.lang.String programObjectType, com.garderen.cms.client.common.ObjectId[] assignees)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    ;

}
