/*
 * Holds a workflow identifier as a string and converts it between a plain form, a "WfId@"-prefixed
 * serialized form and a quoted SQL literal. isNull counts two states as empty: a null string, and
 * the INVALID_ID sentinel that the no-argument constructor and makeNull assign. generateNew takes
 * a fresh string from GUID and wraps any failure in a CMSException.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableROJavaBean;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.Serializable;

public class WfId
  implements Serializable, ITranslatableROJavaBean
{
  public static final String INVALID_ID = "------------------------------------NULL";
  private static final short UUID_LENGTH = 18;

  private static final String SERIALIZATION_PREFIX = "WfId@";
  private String mId;

  public WfId()
  {
    this.mId = "------------------------------------NULL";
  }

  public static WfId generateNew() throws CMSException {
    try {
      return new WfId(GUID.generateString((String) null));
    } catch (Exception ex) {
      MsgObject mo = CComMsg.getMsgObject("2");
      throw CMSException.getOne(mo, ex);
    }
  }

  /**
   * A WfId source copies its string. Anything else is trimmed, so " abc " becomes "abc". Null or
   * blank input leaves the id null rather than the sentinel.
   */
  public WfId(Object source)
  {
    if (source == null)
    {
      this.mId = null;
    }
    else
    {
      WfId that;
      if ((source instanceof WfId))
      {
        that = (WfId)source;
        this.mId = that.mId; } else {
        String sourceStr = source.toString().trim();
        if (sourceStr.isEmpty())
          this.mId = null;
        else
          this.mId = sourceStr;
      }
    }
  }

  /**
   * Accepts both forms: "WfId@abc" and "abc" both store "abc".
   */
  public void setId(String id) {
    if ((id != null) && (id.startsWith("WfId@")))
      this.mId = id.substring("WfId@".length());
    else
      this.mId = id;
  }

  public String getId() {
    return this.mId;
  }

  public boolean isNull() {
    return (this.mId == null) || (this.mId.equals("------------------------------------NULL"));
  }

  public static String serialize(WfId id) {
    return "WfId@" + id.mId;
  }

  /**
   * Drops the first five characters without checking them, so callers test isSerialized first.
   */
  public static WfId deserialize(String id) {
    return new WfId(id.substring("WfId@".length()));
  }

  public static boolean isSerialized(String id)
  {
    return (id != null) && (id.startsWith("WfId@"));
  }

  public void makeNull()
  {
    this.mId = "------------------------------------NULL";
  }

  /**
   * Two ids whose strings are both null are never equal, and hashCode then falls back to identity.
   */
  public boolean equals(WfId id) {
    return (id != null) && (id.mId != null) && (id.mId.equals(this.mId));
  }

  public boolean equals(Object obj)
  {
    return ((obj instanceof WfId)) && (equals((WfId)obj));
  }

  public String toString() {
    return this.mId;
  }

  public int hashCode()
  {
    if (this.mId != null)
      return this.mId.hashCode();
    return super.hashCode();
  }

  public String toSQLString()
  {
    return "'" + this.mId + "'";
  }

  /**
   * Only a 36-character string made entirely of hex digits passes, two characters per loop pass,
   * so the sentinel or a dashed UUID fails.
   */
  public boolean isValid() {
    if ((this.mId == null) || (this.mId.length() != 36)) {
      return false;
    }
    for (int i = 0; i < 18; i++)
    {
      int d1 = Character.digit(this.mId.charAt(2 * i), 16);
      if (d1 == -1) {
        return false;
      }
      int d2 = Character.digit(this.mId.charAt(2 * i + 1), 16);
      if (d2 == -1) {
        return false;
      }
    }
    return true;
  }
}
