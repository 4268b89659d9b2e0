package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

/**
 * MDBPassiveScan is a MDBMessage containing the necessary parameters
 * to perform a passive scan on a particular File Source.
 */
public class MDBPassiveScan extends MDBMessage
{
  /**
   * The name of this message type, containing all of the parameters
   * required to process this type of message.
   */
  public static final String MSG_TYPE = "PassiveScanMsg";

  // Valid parameter keys.
  public static final String FILE_SOURCE_ID = "fileSourceId";
  public static final String LAST_PATH = "lastPath";
  public static final String NUM_FILES = "numFiles";
  public static final String INTERVAL = "interval";

  public MDBPassiveScan()
  {
    super(MSG_TYPE);
  }

  public boolean isValidName(String name)
  {
    // These four keys are the only names this message accepts.
    if (name.equals(FILE_SOURCE_ID) ||
        name.equals(LAST_PATH) ||
        name.equals(NUM_FILES) ||
        name.equals(INTERVAL))
    {
      return true;
    }
    else
    {
      return false;
    }

  }

  public void validateParams() throws CMSException
  {
    // Only the number of parameters is checked here. validateValue checks each value by name, so
    // four parameters pass this check whatever they hold.
    if (getParamCount() < 4)
    {
      MsgObject mo = SBmMsg.getMsgObject("168",getMsgType());
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

  }

  public void validateValue(String name, Object value)
    throws CMSException
  {
    if (name.equals(FILE_SOURCE_ID))
    {
      // The string is parsed as an ObjectId. A value that is not a String, or an id that parses
      // to null, is rejected with message 169.
      if (!(value instanceof String) || new ObjectId((String)value).isNull())
      {
        MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(), "ObjectId");
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
    else if (name.equals(LAST_PATH))
    {
      if (!(value instanceof String))
      {
        MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(), "String");
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
    else if (name.equals(NUM_FILES))
    {
      if (!(value instanceof Integer))
      {
        MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(), "Integer");
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      Integer numFiles = (Integer)value;
      // At least one file must be requested per scan, so zero is rejected as well as negative
      // counts.
      if (numFiles.intValue() <= 0)
      {
        MsgObject mo = SBmMsg.getMsgObject("171", name, getMsgType());
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
    else if (name.equals(INTERVAL))
    {
      if (!(value instanceof Long))
      {
        MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(), "Long");
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      Long interval = (Long)value;
      // Zero is accepted; only a negative interval is rejected, with message 170.
      if (interval.longValue() < 0)
      {
        MsgObject mo = SBmMsg.getMsgObject("170", name, getMsgType());
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }
  }
}
