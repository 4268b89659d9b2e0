/*
 * Wraps failures of the feature API in a VgnLoggedException, always with ASErrorCode.UNKNOWN; the
 * constructors differ only in the source, message and cause they pass up.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * Exception thrown by the VCMXmlFeature API.
 */
public class VCMFeatureException extends VgnLoggedException
{
  
  public VCMFeatureException(Object src, MsgObject msg)
  {
    super(ASErrorCode.UNKNOWN,src, msg, null);
  }

  /**
   * Constructor
   */
  public VCMFeatureException(Object src, VgnException ex)
  {
    // ex must not be null, since its message object is read for the super call.
    super(ASErrorCode.UNKNOWN,src,ex.getMsgObject() , ex);
  }

  /**
   * Constructor
   */
  public VCMFeatureException(Object src, MsgObject msg, Throwable ex)
  {
    super(ASErrorCode.UNKNOWN,src,  msg, ex);
  }

  /**
   * Constructor
   */
  public VCMFeatureException()
  {
	super(ASErrorCode.UNKNOWN, null, null, null);
  }

  /**
   * Constructor
   */
  public VCMFeatureException(String err)
  {
	// Builds two separate VgnException objects from err: one supplies the message object, the
	// other becomes the cause.
	super(ASErrorCode.UNKNOWN,null,new VgnException(err).getMsgObject(), new VgnException(err));
  }

  /**
   * Constructor
   */
  public VCMFeatureException(MsgObject msg)
  {
	super(ASErrorCode.UNKNOWN,null,msg, new VgnException(msg));
	  
  }
}
