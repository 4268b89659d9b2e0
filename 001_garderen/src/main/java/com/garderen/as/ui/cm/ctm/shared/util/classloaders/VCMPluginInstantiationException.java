package com.garderen.as.ui.cm.ctm.shared.util.classloaders;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

public class VCMPluginInstantiationException extends VgnLoggedException
{


  /**
   * @param s_               Source Object of the exception
   * @param mo1_             MessageObject describing exception
   */
  public VCMPluginInstantiationException(Object s_, MsgObject mo1_)
  {
    // Always reports ASErrorCode.UNKNOWN and carries no cause.
    super(ASErrorCode.UNKNOWN, s_, mo1_, null);
  }

  /**
   * @param s_               Source Object of the exception
   * @param ve1_             Wrapped Exception
   */
  public VCMPluginInstantiationException(Object s_, VgnException ve1_)
  {
    // Reuses the wrapped exception's message object and keeps it as the cause. A null ve1_ fails
    // here with NullPointerException.
    super(ASErrorCode.UNKNOWN, s_, ve1_.getMsgObject(), ve1_);
  }
  

}
