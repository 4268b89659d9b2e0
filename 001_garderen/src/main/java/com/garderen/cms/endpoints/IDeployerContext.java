/*
 * Read-only view a deployer gets of where it runs: names and ids of the stage, CDS and endpoint,
 * the content object type in several forms, the deployment type, and the agent's config id and
 * file. It also reports state flags for shutting down, suspended, resync and CMS connectivity,
 * plus monitoring text helpers and the raw header map that implementations can draw these values
 * from.
 */
package com.garderen.cms.endpoints;

import com.garderen.cms.client.common.CMSObjectType;

import java.util.HashMap;

public abstract interface IDeployerContext
{
  public abstract String getDescription();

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

  public abstract String getDeploymentType();

  public abstract String getDeploymentTypeId();

  public abstract boolean isShuttingDown();

  public abstract String getDeploymentAgentConfigId();

  public abstract String getDeploymentAgentConfigFile();

  public abstract boolean isSuspended();

  public abstract boolean isResyncMode();

  public abstract String getStateString(boolean paramBoolean);

  public abstract String getModeMsgObject(boolean paramBoolean);

  public abstract String getMonitorPrefix();

  public abstract boolean hasCMSConnectivity();

  public abstract HashMap getHeaders();
}
