/*
 * Holds one referrer and referent name pair for the ref map table, with a modified flag for each
 * field. Each setter stores the value and raises its flag; modified reports whether either flag is
 * raised, and clean lowers both without touching the values. The static validate methods check a
 * name through ObjectNameValidator, and the setters do not call them.
 */
package com.garderen.cms.server.dao;

public class RecordSourceRefMapRow
{
  private String mReferrerName;
  private boolean mModReferrerName = false;
  
  public void setReferrerName(String x)
  {
    this.mReferrerName = x;
    this.mModReferrerName = true;
  }
  
  public boolean modReferrerName()
  {
    return this.mModReferrerName;
  }
  
  public String getReferrerName()
  {
    return this.mReferrerName;
  }
  
  public static void validateReferrerName(String x)
  {
    ObjectNameValidator.validate(x, false);
  }
  
  private boolean mModReferentName = false;
  private String mReferentName;
  
  public void setReferentName(String x)
  {
    this.mReferentName = x;
    this.mModReferentName = true;
  }
  
  public boolean modReferentName()
  {
    return this.mModReferentName;
  }
  
  public String getReferentName()
  {
    return this.mReferentName;
  }
  
  public static void validateReferentName(String x)
  {
    ObjectNameValidator.validate(x, false);
  }
  
  public boolean modified()
  {
    boolean result = false;
    if ((this.mModReferrerName) || (this.mModReferentName)) {
      result = true;
    }
    return result;
  }
  
  public void clean()
  {
    this.mModReferrerName = false;
    this.mModReferentName = false;
  }
}
