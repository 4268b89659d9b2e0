/*
 * Abstract base for PWS session adapters that holds the Environ supplied through setEnv and
 * returns it from getEnv.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfSessionAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public abstract class PWSWfSessionAdapter
    extends PWS implements IWfSessionAdapter {
  private static final ContextLogger log =
      LoggingManager.getContextLogger(PWSWfEngineAdapter.class);
  /**
   * Package-visible and null until setEnv is called.
   */
  Environ mEnv;

  public PWSWfSessionAdapter() {
  }

  public void setEnv(Environ env) {
    mEnv = env;
  }

  public Environ getEnv(){
    return mEnv;
  }
}
