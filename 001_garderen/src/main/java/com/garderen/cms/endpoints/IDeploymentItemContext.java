/*
 * Per-item state handed to the IDeployer item steps. It holds facts about the item's stage, CDS,
 * endpoint, object type, deployment type, operation, message body, content files, record source,
 * resync id and owning job. It also has mutable slots that a deployer fills in as it works: the
 * resulting DeploymentStatus, an exception, an error string and error details, each with a
 * has-check, and the object type id and name. Named private-data values let the init, deploy and
 * cleanup steps pass data for one item. IDeploymentCompletion.deployCompleted receives this same
 * context, so its status is what a notifier reads.
 */
package com.garderen.cms.endpoints;

import com.garderen.cms.client.common.CMSObjectType;

import java.util.HashMap;

public abstract interface IDeploymentItemContext
{
  public abstract String getGroupId();

  public abstract String getStageName();

  public abstract String getStageId();

  public abstract String getCdsName();

  public abstract String getCdsId();

  public abstract String getEpName();

  public abstract String getEpId();

  public abstract CMSObjectType getCMSObjectType();

  public abstract String getCMSObjectTypeName();

  public abstract String getCMSObjectJNDIName();

  public abstract String getCMSObjectTypeCode();

  public abstract String getDeploymentTypeName();

  public abstract String getDeploymentTypeId();

  public abstract String getDeployOperation();

  public abstract Object getMessageBody();

  public abstract String getStringProperty(String propertyName);

  public abstract Object getPrivateData(String propertyName);

  public abstract void setPrivateData(String propertyName, Object data);

  public abstract void setStatus(DeploymentStatus status);

  public abstract DeploymentStatus getStatus();

  public abstract void setException(Exception x);

  public abstract Exception getException();

  public abstract boolean hasException();

  public abstract void setMOObjectTypeId(String otId);

  public abstract String getMOObjectTypeId();

  public abstract void setMOObjectTypeName(String otName);

  public abstract String getMOObjectTypeName();

  public abstract void setErrorString(String error);

  public abstract String getErrorString();

  public abstract boolean hasErrorString();

  public abstract void setErrorDetails(String details);

  public abstract String getErrorDetails();

  public abstract boolean hasErrorDetails();

  public abstract String getResyncId();

  public abstract String getContentFilename();

  public abstract String getContent2Filename();

  public abstract String getRecordSourceSchema();

  public abstract String getRecordSourceName();

  public abstract String getRecordSourceId();

  public abstract String getJobId();

  public abstract HashMap getJobHeaders();
}
