package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Base for handler configurations. initialize opens a config space on the cache file and resolves
 * the content type component. The protected getters return null until initialize has run; the
 * component getters also return null after an early failure.
 */
public abstract class HandlerConfigBase implements IHandlerConfig
{
  /** Holds value of property configId. */
  private String   mConfigId        = null;

  /** Holds value of property configFile. */
  private String   mConfigFile      = null;

  /** Holds value of property contentType. */
  private String   mContentType     = null;

  /** Holds value of property deploymentType. */
  private String   mDeploymentType  = null;

  /** Holds value of property mIConfigSpaceCS. */
  private IConfigSpaceCS mIConfigSpaceCS = null;

  /** Holds value of property mDAComponent. */
  private DAComponent mDAComponent       = null;

  /** Holds value of property mContentTypeComponent. */
  private ContentTypeComponent mContentTypeComponent  = null;

  protected  IHandlerComponent   mHandler        = null;

  private static ContextLogger logger
    = LoggingManager.getContextLogger(HandlerConfigBase.class);

  // ****************************************************************
  // Helper methods
  // ****************************************************************

  protected static String stackTrace(Throwable e)
  {
    StringWriter sw = new StringWriter();
    PrintWriter spw = new PrintWriter(sw);
    e.printStackTrace(spw);
    spw.close();
    return sw.toString();
  }

  /** Getter for property contentType.
   * @return Value of property contentType.
   */
  protected String getContentType() {
    return mContentType;
  }

  /** Getter for property deploymentType.
   * @return Value of property deploymentType.
   */
  protected String getDeploymentType() {
    return mDeploymentType;
  }

  /** Getter for property mDAComponent.
   * @return Value of property mDAComponent.
   */
  protected DAComponent getDAComponent() {
    return mDAComponent;
  }

  /** Getter for property mContentTypeComponent.
   * @return Value of property mContentTypeComponent.
   */
  protected ContentTypeComponent getContentTypeComponent() {
    return mContentTypeComponent;
  }

  // ****************************************************************
  // IHandlerConfig methods
  // ****************************************************************

  /**
   * Initializes the handler configuration with new information
   *
   * @param config         Imported configuration information from registry
   * @param handler        Specific handler
   */
  @Override
  public boolean initialize(IDeployerConfig config, IHandlerComponent handler)
  {
    // These fields are copied before the try block, so they keep the config's values even when
    // initialize later returns false.
    mConfigFile = config.getConfigFile();
    mConfigId = config.getConfigId();
    mContentType = config.getContentType();
    mDeploymentType = config.getDeploymentType();

    mHandler = handler;

    // A missing cache file makes the FileReader throw, and the catch below turns that into a false
    // return.
    try {
      // 1) first, ensure there is a cache file in the indicated
      //    location.

      // open a FileReader to the configFile to ensure it exists...
      FileReader cachefile = new FileReader(mConfigFile);
      cachefile.close(); //close it right away...  we know there is one now.

      // 2) now make sure we have a configspace that points to
      //    that cache file
      ConfigSpaceLocal myConfigSpaceLocal = new ConfigSpaceLocal(mConfigFile);
      mIConfigSpaceCS = myConfigSpaceLocal;

      // 3) now try to construct a DAComponent etc.
      mDAComponent = new DAComponent(mConfigId, mIConfigSpaceCS);
      mContentTypeComponent = mDAComponent.getContentTypeComponent(mContentType);

      // Null means the DA component has no entry for this content type. mDAComponent stays set
      // even though initialize reports failure.
      if (mContentTypeComponent != null) return true;
      if (logger.isErrorEnabled())
      {
        MsgObject mo = VctdMsg.getMsgObject("144", mContentType);
        logger.error(mo);
      }
      return false;
    }
    catch (Exception e) {
      // Any failure here returns false, such as a missing file or an unreadable config space.
      // Fields assigned before the failure keep their values.
      DAUtil.unexpectedException(logger,e);
      return false;
    }
  }
}
