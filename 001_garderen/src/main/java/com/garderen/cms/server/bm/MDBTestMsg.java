/*
 * Defines the "TestMsg" message type, whose two parameters name a destination directory and a
 * destination file name. validateParams demands exactly two parameters. validateValue first
 * rejects any value that is not a String, for any name. It then checks, at the moment of the call,
 * that the directory exists on the local file system, is a directory and is writable, and that the
 * file name is not empty.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;

/**
 * MDBTestMsg is a MDBMessage containing a destination directory
 * and a destination file name.
 */
public class MDBTestMsg extends MDBMessage
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(MDBTestMsg.class);

  public static final String MSG_TYPE = "TestMsg";
  public static final String DEST_DIR = "destDir";
  public static final String DEST_FILE = "destFile";

  public MDBTestMsg()
  {
    super(MSG_TYPE);
  }

  public boolean isValidName(String name)
  {
    if (name.equals(DEST_DIR) ||
        name.equals(DEST_FILE))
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
    // The count must match exactly, so three parameters fail here just as one does.
    if (getParamCount() != 2)
    {
      MsgObject mo = SBmMsg.getMsgObject("168",getMsgType());
      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }
  }

  public void validateValue(String name, Object value)
    throws CMSException
  {
    // A null or non-String value falls to the else branch and gets message 169, even when the name
    // is unknown.
    if (value instanceof String)
    {
      // Validate the value. File params validation.
      if (name.equals(DEST_DIR))
      {
        File destDir = new File((String)value);
        // The checks run in this order, so a path that does not exist reports 292, never 293.
        // These exceptions are built with the parameter name rather than with this message.
        if (!destDir.exists())
        {
          MsgObject mo = SBmMsg.getMsgObject("292", value);
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, name, mo);
        }
        else if (!destDir.isDirectory())
        {
          MsgObject mo = SBmMsg.getMsgObject("293", value);
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, name, mo);
        }
        else if (!destDir.canWrite())
        {
          MsgObject mo = SBmMsg.getMsgObject("294", value);
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, name, mo);
        }
      }
      else if (name.equals(DEST_FILE))
      {
        String destFile = (String)value;
        // Only the empty string is rejected; a name made only of spaces passes.
        if (destFile.length() == 0)
        {
          // Destination filename must be specified.
          MsgObject mo = SBmMsg.getMsgObject("295");
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, name, mo);
        }
      }
    }
    else
    {
      MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(), "String");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
  }
}
