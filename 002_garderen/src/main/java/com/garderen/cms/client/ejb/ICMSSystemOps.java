/*
 * Declares lower-level system operations: creating and removing object types, reading
 * deployment-type details, purging scheduled operations, marking file sources for deletion and
 * reading file contents.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;

public interface ICMSSystemOps
{
   public static final String MAPPED_NAME = "CMSSystemOps";

   void markFileSourceForDelete(ObjectId fileSourceId) throws CMSException;

   CMSObjectType createType(String uiName, String tableName, String description, String tracking) throws CMSException;

   void removeType(CMSObjectType type) throws CMSException;

   DeploymentTypeInfo[] getDeploymentTypeInfo(CMSObjectType type) throws CMSException;

   DeploymentTypeInfo getDeploymentTypeInfoByName(CMSObjectType type, String displayName) throws CMSException;

   /**
    * Unlike the String-based check on ICMSOps, this version takes a DeploymentTypeInfo.
    */
   boolean deploymentTypeExists(CMSObjectType type, DeploymentTypeInfo deployType) throws CMSException;

   /**
    * Scheduled operations are addressed here by a plain int id and status, not by an ObjectId.
    */
   void purgeSchedOp(int id, int status) throws CMSException;

   String getFileContents(ObjectId fileId) throws CMSException;
}
