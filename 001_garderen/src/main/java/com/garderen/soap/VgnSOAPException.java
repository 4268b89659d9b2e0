package com.garderen.soap;

import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 *  A VgnSOAPException is thrown to express errors encountered while
 *  attempting to execute genericized vignette soap operations such
 *  as calling methods, deploying services, etc.
 */
public class VgnSOAPException extends Exception {

  private MsgObject msg_ = null;

  public VgnSOAPException() {
    super();
  }

  public VgnSOAPException(String msg) {
    super(msg);
  }

  /**
   * Keeps the message object so the text can be localized again for another locale; the superclass
   * message holds the text from localize() with no locale.
   */
  public VgnSOAPException(MsgObject mo) {
    super(mo.localize());
    msg_ = mo;
  }

  /**
   * Falls back to the plain message when the exception was built from a string or from nothing.
   */
  public String getLocalizedMessage(java.util.Locale l) {
    if (msg_ != null) {
      return msg_.localize(l);
    } else {
      return this.getMessage();
    }
  }
}
