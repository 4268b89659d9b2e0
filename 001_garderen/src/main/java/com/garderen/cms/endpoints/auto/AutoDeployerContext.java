/*
 * Deployer context for automatic deployment without a CMS connection, backed by a header map. Each
 * stage, CDS, endpoint, content-type and deployment-type getter reads a fixed key from that map.
 * Construction overlays the map with management values from the application server environment.
 * The config id and file come from the server's DA component, the state flags are fixed at false,
 * and the CMS and monitoring accessors return null.
 */
package com.garderen.cms.endpoints.auto;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.deployment.epagent.dagent.DeployerContext;
import com.garderen.cms.endpoints.IDeployerContext;
import com.garderen.cms.endpoints.vctd.IHandlerContext;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.StageIdMap;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Map;

public class AutoDeployerContext
  implements IDeployerContext, IHandlerContext
{
  private static ContextLogger log = LoggingManager.getContextLogger(AutoDeployerContext.class);

  private HashMap headers = null;

  public HashMap getHeaders()
  {
    return this.headers;
  }

  protected void setHeaders(HashMap headers) {
    this.headers = headers;
  }

  /**
   * The map must be non-null because putAll runs at once on the same object. Entries under a
   * management key replace the caller's values.
   */
  public AutoDeployerContext(HashMap headers) {
    setHeaders(headers);
    getHeaders().putAll(getMgmtHeaders());
  }

  /**
   * Builds a new map on each call. The stage, CDS and endpoint names are always "mgmt". Each id is
   * added only when StageIdMap returns a non-null ObjectId, so a missing id leaves its key absent.
   * Any exception is logged as a warning, and the entries gathered so far are returned; if
   * Environ.getASInstance fails, the map is empty.
   */
  protected static Map<String, Object> getMgmtHeaders()
  {
    Map mgmtHeaders = new HashMap();
    EnvironBase env = null;
    try
    {
      env = Environ.getASInstance();

      String stageName = "mgmt";
      mgmtHeaders.put("vgnStageName", stageName);
      ObjectId stageId = StageIdMap.getMgmtStageId(env);
      if (stageId != null)
      {
        mgmtHeaders.put("vgnStageId", stageId.getId());
      }
      String cdsName = "mgmt";
      mgmtHeaders.put("vgnCdsName", cdsName);
      ObjectId cdsId = StageIdMap.getMgmtCdsId(env);
      if (cdsId != null)
      {
        mgmtHeaders.put("vgnCdsId", cdsId.getId());
      }
      String epName = "mgmt";
      // The endpoint keys start with an upper-case V, unlike the stage and CDS keys, and getEpName
      // and getEpId read that same spelling.
      mgmtHeaders.put("VgnEpName", epName);
      ObjectId epId = StageIdMap.getMgmtEpId(env);
      if (epId != null)
      {
        mgmtHeaders.put("VgnEpId", epId.getId());
      }
      mgmtHeaders.put("vgnSiteName", JobEngineConst.AUTODEP_SITE_NAME);
      mgmtHeaders.put("vgnSiteId", JobEngineConst.AUTODEP_SITE_ID);
    }
    catch (Exception e)
    {
      log.warn("getMgmtHeaders exception", e);
    }
    finally {
      // The connection is closed whether or not the lookups failed, and a failure while closing is
      // ignored.
      try {
        if (env != null)
          env.closeConnection();
      }
      catch (Exception x)
      {
      }
    }

    return mgmtHeaders;
  }

  public CMS getCMSObject()
  {
    return null;
  }

  public boolean hasCMSConnectivity()
  {
    return false;
  }

  /**
   * For example, stage, CDS and endpoint "mgmt" with deployment type name "T" gives
   * "[mgmt/mgmt/mgmt/<type name>/T]". An absent header shows as "null", because StringBuilder
   * writes a null String that way.
   */
  public String getDescription()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    sb.append(getStageName()).append("/");
    sb.append(getCdsName()).append("/");
    sb.append(getEpName()).append("/");
    sb.append(getCMSObjectTypeName()).append("/");
    sb.append(getDeploymentType());
    sb.append("]");

    return sb.toString();
  }

  public String getStageName()
  {
    return (String)getHeaders().get("vgnStageName");
  }

  public String getStageId()
  {
    return (String)getHeaders().get("vgnStageId");
  }

  public String getCdsName()
  {
    return (String)getHeaders().get("vgnCdsName");
  }

  public String getCdsId()
  {
    return (String)getHeaders().get("vgnCdsId");
  }

  public String getEpName()
  {
    return (String)getHeaders().get("VgnEpName");
  }

  public String getEpId()
  {
    return (String)getHeaders().get("VgnEpId");
  }

  public String getCMSObjectTypeCode()
  {
    return (String)getHeaders().get("vgnContentType");
  }

  public String getDeploymentType()
  {
    return (String)getHeaders().get("vgnContentDeploymentTypeName");
  }

  public String getDeploymentTypeId()
  {
    return (String)getHeaders().get("vgnContentDeploymentTypeId");
  }

  public CMSObjectType getCMSObjectType()
  {
    return null;
  }

  public String getCMSObjectTypeName() {
    return DeployerContext.getCMSObjectTypeName(getCMSObjectTypeCode());
  }

  /**
   * Maps the three known type codes to JNDI names and returns null for any other code. The
   * vgnContentType header must be present.
   */
  public String getCMSObjectJNDIName()
  {
    if (getCMSObjectTypeCode().equals("STFL"))
      return "vignette.ejb.cms.StaticFile";
    if (getCMSObjectTypeCode().equals("RCRD"))
      return "vignette.ejb.cms.Record";
    if (getCMSObjectTypeCode().equals("TAXO"))
      return "vignette.ejb.cms.Taxonomy";
    return null;
  }

  /**
   * Read from the server configuration on every call. A checked ConfigException is rethrown
   * unchecked through ConfigRuntimeException.getOne, so the interface method needs no throws
   * clause.
   */
  public String getDeploymentAgentConfigId()
  {
    try {
      DAComponent daComponent = ConfigUtil.getASComponent().getDAComponent();
      return daComponent.getConfigId();
    }
    catch (ConfigException e)
    {
      throw ConfigRuntimeException.getOne(e);
    }
  }

  public String getDeploymentAgentConfigFile()
  {
    try {
      DAComponent daComponent = ConfigUtil.getASComponent().getDAComponent();
      return daComponent.getPropertyFile();
    }
    catch (ConfigException e)
    {
      throw ConfigRuntimeException.getOne(e);
    }
  }

  public boolean isShuttingDown()
  {
    return false;
  }

  public boolean isSuspended()
  {
    return false;
  }

  public boolean isResyncMode()
  {
    return false;
  }

  public String getStateString(boolean b)
  {
    return null;
  }

  public String getModeMsgObject(boolean b)
  {
    return null;
  }

  public String getMonitorPrefix()
  {
    return null;
  }
}
