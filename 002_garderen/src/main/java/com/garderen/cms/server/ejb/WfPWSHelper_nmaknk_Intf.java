/*
 * Lists the bean-side counterparts of the remote operations without RemoteException, and adds
 * getUser, which the remote interface does not expose. WfPWSHelper_nmaknk_Impl declares that it
 * implements this interface.
 */
package com.garderen.cms.server.ejb;

public  interface WfPWSHelper_nmaknk_Intf
    extends weblogic.ejb.container.interfaces.WLEnterpriseBean
{

    public com.garderen.cms.client.common.ObjectId createAndImportProgram(java.lang.String objectName, java.lang.String programName, java.lang.String programObjectType, com.garderen.cms.client.common.ObjectId[] assignees)
        throws com.garderen.cms.client.common.CMSException
    ;

    public com.garderen.cms.client.common.ObjectId createAndImportProgram(java.lang.String objectName, java.lang.String programName, java.lang.String programObjectType, com.garderen.cms.client.common.ObjectId KeepToId, com.garderen.cms.client.common.ObjectId[] assignees)
        throws com.garderen.cms.client.common.CMSException
    ;

    public com.garderen.cms.client.common.ObjectId createProgramObject(java.lang.String objectName, java.lang.String programObjectType, com.garderen.cms.client.common.ObjectId[] assignees)
        throws com.garderen.cms.client.common.CMSException
    ;

    /**
     * Declares no checked exceptions; its remote counterpart adds only RemoteException.
     */
    public java.lang.String getPWSRecordSrcName()
    ;

    public com.garderen.cms.client.common.ObjectId importProgram(com.garderen.cms.client.common.ObjectId objId, java.lang.String pwsRecordName)
        throws com.garderen.cms.client.common.CMSException
    ;

    /**
     * getUser has no case in either skeleton switch, so callers going through that skeleton cannot
     * reach it.
     */
    public java.lang.String getUser()
        throws com.garderen.cms.client.common.CMSException
    ;

}
