package com.garderen.as.apps.preseed.helper;

import com.garderen.as.apps.preseed.PreseedDeliveryStageMsg;
import com.garderen.util.MsgObject;

import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Purpose: The CMSObjectQueryResult class stores all the columns from the
 *          vgnCMSobject2 table for a single row.
 **/

public class CMSObjectQueryResult
{
  private String id;
  private int typeField;
  private int deploymentTypeId;
  private String name;
  private String lastModComment;
  private Timestamp creationTime;
  private String creator;
  private Timestamp lastModTime;
  private String lastModifier;
  private int modCount;
  private int pubModCount1;
  private int pubModCount2;
  private int lockCount;
  private String lockOwner;
  private Timestamp lockTime;
  private String parentProjectId;
  private String autoChangeHistoryTracking;
  private byte[] accessControl;
  private String snapshot;
  
  // serves as a constant YYYYMMDD that is used to construct stable snapshot ids
  private static final String dateString;

  /**
   * Runs once when the class loads, so every snapshot id built in this run carries the same date,
   * even if the run goes past midnight.
   */
  static
  {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
    Date currentTime = new Date();
    dateString = formatter.format(currentTime);
  }

  // used to construct the stable snapshot
  private static final String FOUR_CHARS_MARK = "SEED";

  private String pubModTime;
  private String localeId;
  private String translationGroupId;

  /**
   * Reads every column by name, so the query must select all of them. Throws if id is not exactly
   * 40 characters.
   */
  public CMSObjectQueryResult(String dbType, ResultSet rs,
                              String defV7Admin) throws Exception
  {
    id = rs.getString("id");
    typeField = rs.getInt("typeField");
    deploymentTypeId = rs.getInt("deploymentTypeId");
    name = rs.getString("name");
    lastModComment = rs.getString("lastModComment");
    creationTime = rs.getTimestamp("creationTime");
    creator = rs.getString("creator");
    lastModTime = rs.getTimestamp("lastModTime");
    lastModifier = rs.getString("lastModifier");
    modCount = rs.getInt("modCount");
    pubModCount1 = rs.getInt("pubModCount1");
    pubModCount2 = rs.getInt("pubModCount2");
    lockCount = rs.getInt("lockCount");
    lockOwner = rs.getString("lockOwner");
    lockTime = rs.getTimestamp("lockTime");
    parentProjectId = rs.getString("parentProjectId");
    autoChangeHistoryTracking = rs.getString("autoChangeHistoryTracking");

    // DB2 and PostgreSQL return accessControl as plain bytes. The other databases return a Blob
    // that must be copied out.
    if (dbType.equals(DB.DB2) || dbType.equals(DB.POSTGRESQL))
      accessControl = rs.getBytes("accessControl");
    else
    {
      Blob accessControlBlob = rs.getBlob("accessControl");
      // Blob positions start at 1, so this copies from the first byte. The length is cast to int,
      // so the byte count must fit in an int.
      accessControl = accessControlBlob.getBytes(1, (int) (accessControlBlob.length()));
    }

    pubModTime = rs.getString("pubModTime");
    localeId = rs.getString("localeId");
    translationGroupId = rs.getString("translationGroupId");

    // Fall back to the default admin if no creator is recorded.
    if (creator == null)
      creator = defV7Admin;

    // Set the snapshot according to the information from the
    // id column - yes, this came from the id, not modcount.
    snapshot = getSnapshot(id);
  }

  // Access methods for all CMSObjectQueryResult properties.
  public String getId()
  {
    return id;
  }
  public int getTypeField()
  {
    return typeField;
  }
  public int getDeploymentTypeId()
  {
    return deploymentTypeId;
  }
  public String getName()
  {
    return name;
  }
  public String getLastModComment()
  {
    return lastModComment;
  }
  public Timestamp getCreationTime()
  {
    return creationTime;
  }
  public String getCreator()
  {
    return creator;
  }
  public Timestamp getLastModTime()
  {
    return lastModTime;
  }
  public String getLastModifier()
  {
    return lastModifier;
  }
  public int getModCount()
  {
    return modCount;
  }
  public int getPubModCount1()
  {
    return pubModCount1;
  }
  public int getPubModCount2()
  {
    return pubModCount2;
  }
  public int getLockCount()
  {
    return lockCount;
  }
  public String getLockOwner()
  {
    return lockOwner;
  }
  public Timestamp getLockTime()
  {
    return lockTime;
  }
  public String getParentProjectId()
  {
    return parentProjectId;
  }
  public String getAutoChangeHistoryTracking()
  {
    return autoChangeHistoryTracking;
  }
  public byte[] getAccessControl()
  {
    return accessControl;
  }
  public String getSnapshot()
  {
    return snapshot;
  }
  /**
   * Returns the same value for every caller until the class is reloaded.
   */
  public static String getDatestring()
  {
    return dateString;
  }



  /**
   * The id must be exactly 40 characters. The first 16 and last 12 are kept, and the middle 12 are
   * replaced by the 4-character mark plus the 8-digit date. Since 16 + 4 + 8 + 12 = 40, the
   * snapshot id is also 40 characters.
   */
  private String getSnapshot(String id) throws Exception
  {
    if (id != null && id.length() == 40)
    {
      //     Split the id string in three pieces:
      // 1st, the first 16 chars, ie from 0 to 15
      // 2nd, the four-char mark followed by the date YYYYMMDD,
      //      12 chars in all, replacing 16 to 27
      // 3rd, the left over 12 chars, ie from 28 to 39
      String snapshot =
        id.substring(0, 16) + FOUR_CHARS_MARK + dateString + id.substring(28);
      return snapshot;
    }
    else
    {
      // A null id or an id of any other length ends up here and fails the whole row.
      MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("41", id);
      throw new Exception(mo.localize());
    }
  }

  public String getPubModTime()
  {
    return pubModTime;
  }

  public String getLocaleId()
  {
    return localeId;
  }

  public String getTranslationGroupId()
  {
    return translationGroupId;
  }

}
