/*
 * Mutable holder for one table row that pairs each column value with a flag its setter raises.
 * modified() reports whether any flag is raised, and clean() lowers them all without touching the
 * values. The DAO uses these flags to pick the columns for an update and clears them after loading
 * a row, so only later setter calls count as changes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsAtmyContentReferencedObjRow
{
  /**
   * Each value field is followed by a flag that is true only between its setter call and the next
   * clean().
   */
  private ObjectId mId;
  private boolean mModId = false;


  public void setId(ObjectId x) {mId = x; mModId = true;};
  public boolean modId() {return(mModId);}
  public ObjectId getId() {return(mId);}

  private ObjectId mContentId;
  private boolean mModContentId = false;
  private ObjectId mObjTypeId;

  public void setContentId(ObjectId x) {mContentId = x; mModContentId = true;};
  public boolean modContentId() {return(mModContentId);}
  public ObjectId getContentId() {return(mContentId);}

  private boolean mModObjTypeId = false;
  private int mKeyInt1;

  public void setObjTypeId(ObjectId x) {mObjTypeId = x; mModObjTypeId = true;};
  public boolean modObjTypeId() {return(mModObjTypeId);}
  public ObjectId getObjTypeId() {return(mObjTypeId);}

  private boolean mModKeyInt1 = false;
  private int mKeyInt2;

  public void setKeyInt1(int x) {mKeyInt1 = x; mModKeyInt1 = true;};
  public boolean modKeyInt1() {return(mModKeyInt1);}
  public int getKeyInt1() {return(mKeyInt1);}

  private boolean mModKeyInt2 = false;
  private String mKeyString1;

  public void setKeyInt2(int x) {mKeyInt2 = x; mModKeyInt2 = true;};
  public boolean modKeyInt2() {return(mModKeyInt2);}
  public int getKeyInt2() {return(mKeyInt2);}

  private boolean mModKeyString1 = false;
  private String mKeyString2;


  public void setKeyString1(String x) { mKeyString1 = x; mModKeyString1 = true;}
  public boolean modKeyString1() {return(mModKeyString1);}
  public String getKeyString1() {return(mKeyString1);}

  /**
   * Static and never called by setKeyString1, so callers must validate before setting. The checks
   * themselves live in AsciiString40Validator.
   */
  public static void validateKeyString1(String x)
    {
        AsciiString40Validator.validate(x, true);
    }

    private boolean mModKeyString2 = false;
    private ObjectId mAttributeDefinition1;


  public void setKeyString2(String x) { mKeyString2 = x; mModKeyString2 = true;}
  public boolean modKeyString2() {return(mModKeyString2);}
  public String getKeyString2() {return(mKeyString2);}

  /**
   * Same check as validateKeyString1, applied to the second key string; setKeyString2 does not
   * call it either.
   */
  public static void validateKeyString2(String x)
    {
        AsciiString40Validator.validate(x, true);
    }



  private boolean mModAttributeDefinition1 = false;
  private ObjectId mAttributeDefinition2;

  public void setAttributeDefinition1(ObjectId x) {mAttributeDefinition1 = x; mModAttributeDefinition1 = true;};
  public boolean modAttributeDefinition1() {return(mModAttributeDefinition1);}
  public ObjectId getAttributeDefinition1() {return(mAttributeDefinition1);}

  private boolean mModAttributeDefinition2 = false;

  public void setAttributeDefinition2(ObjectId x) {mAttributeDefinition2 = x; mModAttributeDefinition2 = true;};
  public boolean modAttributeDefinition2() {return(mModAttributeDefinition2);}
  public ObjectId getAttributeDefinition2() {return(mAttributeDefinition2);}





  /**
   * Counts mModId as well, although updateByPrimaryKey never writes id into its SET clause.
   */
  public boolean modified()
  {
    boolean result = false;
    if (mModId || mModContentId || mModObjTypeId || mModKeyInt1 || mModKeyInt2 || mModKeyString1 || mModKeyString2 || mModAttributeDefinition1 || mModAttributeDefinition2)
      result = true;
    return(result);
  }

  /**
   * Only the flags are reset; every stored value is kept.
   */
  public void clean()
  {
    mModId = false;
    mModContentId = false;
    mModObjTypeId = false;
    mModKeyInt1 = false;
    mModKeyInt2 = false;
    mModKeyString1 = false;
    mModKeyString2 = false;
    mModAttributeDefinition1 = false;
    mModAttributeDefinition2 = false;
  }
}
