/*
 * Mutable holder for one application server bundle's deployment settings: ten string identifiers
 * and an EJB flag. Each setter stores its argument as given, with no checks, and the matching
 * getter hands it back. Strings that were never set read as null, and the flag reads as false. No
 * setter depends on another, so they may be called in any order.
 */
package com.garderen.as.config.mgr;

public class ASBundle {

  private String        mWebLogicTarget;
  
  private String        mWSServerName;

  /**
   * Written and read through setJNDIConfigId and getJNDIConfigId; the field name drops the word
   * Config, so search by accessor name.
   */
  private String        mJNDIId;

  private String        mAdminJNDIId;

  private String        mCDSConfigId;

  private String        mDAConfigId;

  private String        mStageConfigId;

  private String        mAgentConfigId;

  private String        mDBResourceRegId;

  private String        mDIRResourceRegId;
  
  private String        mDSResourceRegId;

  /**
   * Explicitly false, the same as the boolean default, so getIsEJB returns false until setIsEJB is
   * called.
   */
  private boolean       mIsEJB                      = false;

  /** Constructor */
  public ASBundle() {
  }
  
 
  /** WebLogic target */
  public void setWebLogicTarget(String name) {
    // Null and empty names are accepted here and returned unchanged by getWebLogicTarget; the same
    // holds for every setter below.
    mWebLogicTarget = name;
  }
  public String getWebLogicTarget() {
    return mWebLogicTarget;
  }
  
  /** WS server name */
  public void setWSServerName(String name){
    mWSServerName = name;
  } 
  public String getWSServerName(){
    return mWSServerName;
  } 
  
  /** JNDI Id */
  public void setJNDIConfigId(String val) {
    mJNDIId = val;
  }
  public String getJNDIConfigId() {
    return mJNDIId;
  }

  /** Admin JNDI Id */
  public void setAdminJNDIConfigId(String val) {
    mAdminJNDIId = val;
  }
  public String getAdminJNDIConfigId() {
    return mAdminJNDIId;
  }

  /** CDSConfigId */
  public void setCDSConfigId(String val) {
    mCDSConfigId = val;
  }
  public String getCDSConfigId() {
    return mCDSConfigId;
  }

  /** DAConfigId */
  public void setDAConfigId(String val) {
    mDAConfigId = val;
  }
  public String getDAConfigId() {
    return mDAConfigId;
  }

  /** StageConfigId */
  public void setStageConfigId(String val) {
    mStageConfigId = val;
  }
  public String getStageConfigId() {
    return mStageConfigId;
  }

  /** AgentConfigId */
  public void setAgentConfigId(String val) {
    mAgentConfigId = val;
  }
  public String getAgentConfigId() {
    return mAgentConfigId;
  }

  /** DBResourceRegId */
  public void setDBResourceRegId(String name) {
    mDBResourceRegId = name;
  }
  public String getDBResourceRegId() {
    return mDBResourceRegId;
  }

  /** DSResourceRegId */  
  public void setDSResourceRegId(String name) {
    mDSResourceRegId = name;
  }
  public String getDSResourceRegId() {
    return mDSResourceRegId;
  }
  /** DIRResourceRegId */
  public void setDIRResourceRegId(String name) {
    mDIRResourceRegId = name;
  }
  public String getDIRResourceRegId() {
    return mDIRResourceRegId;
  }

  /** IsEJB */
  public void setIsEJB(boolean isEJB) {
    mIsEJB = isEJB;
  }
  public boolean getIsEJB() {
    return mIsEJB;
  }
  
}
