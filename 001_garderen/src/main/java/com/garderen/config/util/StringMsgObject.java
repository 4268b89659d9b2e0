package com.garderen.config.util;

import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * The StringMsgObject is a simple class that allows you to send just a string
 * message along with a MsgObject. Usually you would not do this if you were
 * writing new code, but some exceptions may have been written to not take a
 * MsgObject, instead only a String.
 */
public class StringMsgObject extends MsgObject
{

  public StringMsgObject(String String)
  {
    super("com.garderen.config.util.ConfigUtilMsg", "1", null,
          0, 0, MsgObject.class.getClassLoader());
    this.mDefaultMsg = String;
    this.mBundleName = "StringMsgObject bundle";

  }


  /** Returns the plain message, ignoring any bundle file. */
  @Override
  public String localize()
  {
    return this.mDefaultMsg;
  }


  /** Returns the plain message, ignoring any bundle file and the locale. */
  @Override
  public String localize(Locale locale)
  {
    return this.mDefaultMsg;
  }

}
