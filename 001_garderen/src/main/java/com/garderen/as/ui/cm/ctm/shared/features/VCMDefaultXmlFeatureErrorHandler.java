/*
 * Treats every report as fatal: each method ends by throwing a VCMFeatureException, so a warning
 * stops the caller just as fatalError does. The exception overloads rethrow the instance they
 * receive, while the MsgObject overloads wrap the message in a new exception whose source is this
 * handler. VCMDefaultXmlFeatureSerializer installs one of these in its constructor, so letting
 * warnings pass needs a different handler set through setErrorHandler.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Default error handler; every warning and error is thrown as a VCMFeatureException.
 */
public class VCMDefaultXmlFeatureErrorHandler
  implements IVCMXmlFeatureErrorHandler
{
  static ContextLogger log = LoggingManager.getContextLogger(VCMDefaultXmlFeatureErrorHandler.class.getName());
  
  /*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureErrorHandler#warning(com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException)
	 */
  public void warning(VCMFeatureException ex)
    throws VCMFeatureException
  {
	// Rethrows the same object, so its source, message and stack trace are the ones set where it
	// was created.
	throw ex;
  }

  /*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureErrorHandler#warning(com.garderen.util.MsgObject)
	 */
  public void warning(MsgObject msg)
    throws VCMFeatureException
  {
	// The new exception names this handler as its source, not the code that reported the problem.
	throw new VCMFeatureException(this, msg);
 }

  /*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureErrorHandler#error(com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException)
	 */
  public void error(VCMFeatureException ex)
    throws VCMFeatureException
  {
	throw ex;
  }

  /*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureErrorHandler#error(com.garderen.util.MsgObject)
	 */
  public void error(MsgObject msg)
    throws VCMFeatureException
  {
		throw new VCMFeatureException(this, msg);
  }

  /*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureErrorHandler#fatalError(com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException)
	 */
  public void fatalError(VCMFeatureException ex)
    throws VCMFeatureException
  {
	throw ex;
  }

  /**
   * Implements the interface.
   */
  public void fatalError(MsgObject msg)
    throws VCMFeatureException
  {
	throw new VCMFeatureException(this, msg);
  }
}
