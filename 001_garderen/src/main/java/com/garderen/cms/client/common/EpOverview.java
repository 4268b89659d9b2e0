package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 * @exclude Arrange EpOverview objects as needed
 */
public class EpOverview implements Serializable
{
  /**
   * The fields are public as well as exposed by getters, so callers may change them directly.
   */
  public ObjectId   epId        = null;
  public String     epName      = null;
  public EpState    epState     = null;
  public ObjectId   cdsId       = null;
  public String     cdsName     = null;
  public ObjectId   stageId     = null;
  public String     stageName   = null;

  /**
   * Construct a new EpOverview object.
   * 
   * @param epId          EP Id
   * @param epName        EP Name  
   * @param epState       EP State
   * @param cdsId         CDS Id
   * @param cdsName       CDS Name
   * @param stageId       Stage Id
   * @param stageName     Stage Name
   */
  public EpOverview(ObjectId epId, String epName, EpState epState,
                    ObjectId cdsId, String cdsName,
                    ObjectId stageId, String stageName)
  {
    this.epId = epId;
    this.epName = epName;
    this.epState = epState;
    this.cdsId = cdsId;
    this.cdsName = cdsName;
    this.stageId = stageId;
    this.stageName = stageName;
  }

  public ObjectId   getEpId()      { return epId; }
  public String     getEpName()    { return epName; }
  public EpState    getEpState()   { return epState; }
  public ObjectId   getCdsId()     { return cdsId; }
  public String     getCdsName()   { return cdsName; }
  public ObjectId   getStageId()   { return stageId; }
  public String     getStageName() { return stageName; }

  public String toString()
  {
    // Null IDs, null names and a null epState all print as "null".
    return  "epId=" + epId + ", " + 
            "epName=" + epName + ", " +
            "epState=" + epState + ", " +
            "cdsId=" + cdsId + ", " +
            "cdsName=" + cdsName + ", " +
            "stageId=" + stageId + ", " +
            "stageName=" + stageName;
  }
}
