/*
 * Holds a session adapter and passes the Environ through to it; the adapter, not this object,
 * stores the environment.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfSessionAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

public class WfSessionBm  implements Serializable
{
   private static final ContextLogger log = LoggingManager.getContextLogger(WfSessionBm.class);

   IWfSessionAdapter mAdapter;

   public WfSessionBm(IWfSessionAdapter adapter)
   {
      if (log.isDebugEnabled()) log.debug("WfSessionBm adapter=" + adapter);
      mAdapter = adapter;
   }

   public void setEnv(Environ env)
   {
      // If the constructor received a null adapter, this method and getEnv throw a
      // NullPointerException, which is not wrapped.
      mAdapter.setEnv(env);
   }

   public Environ getEnv()
   {
      return mAdapter.getEnv();
   }
}
