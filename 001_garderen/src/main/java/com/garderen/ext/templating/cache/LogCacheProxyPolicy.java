/*
 * Implements the cache proxy policy by logging each failure as an error built from numbered
 * TemplatingJavaMsgs messages. The policy never suspends on failure and performs no recovery.
 */
package com.garderen.ext.templating.cache;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class LogCacheProxyPolicy implements ICacheProxyPolicy
{
  private static ContextLogger LOG = LoggingManager.getContextLogger(LogCacheProxyPolicy.class);

  /**
   * Joins the ids and logs message 706 with the worker URL, job id and id list. Each element is
   * cast to String, so a non-String id throws ClassCastException.
   */
  @Override
  public void onObjectInvalidationFailure(String workerThreadUrl, String jobId, Collection invalidIdsList, Throwable error)
  {
    StringBuffer sb = new StringBuffer();

    String invalidId = null;

    // Ids are joined with ", ", so "a" and "b" appear as "a, b".
    for (Iterator it = invalidIdsList.iterator(); it.hasNext();) {
      invalidId = (String)it.next();
      sb.append(invalidId);
      if (it.hasNext()) {
        sb.append(", ");
      }
    }

    MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "706", workerThreadUrl, jobId, sb.toString());

    LOG.error(msg, error);
  }

  /**
   * Logs message 707 with only the worker URL and session id; the job id and the object sets are
   * not included.
   */
  @Override
  public void onFragmentInvalidationFailure(String workerThreadUrl, String jobId, Set updatedObjects, Set deletedObjects, String sessionId, Throwable error)
  {
    MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "707", new Object[] { workerThreadUrl, sessionId });

    LOG.error(msg, error);
  }

  /**
   * Performs no recovery and returns 0 for every URL.
   */
  @Override
  public int recover(String workerThreadURL)
  {
    if (LOG.isDebugEnabled()) {
      LOG.debug(" Attempt to recover the thread.." + workerThreadURL);
    }
    return 0;
  }

  /**
   * Always returns false whatever the phase, so invalidation failures never suspend processing.
   */
  @Override
  public boolean suspendOnInvalidationFailure(int phase)
  {
	  if(LOG.isDebugEnabled()){
			LOG.debug("phase = "+phase);
		}
		
	  ContextLogger invTraceLogger = SysUtil.getInvalidationTraceLogger();
		
		if(invTraceLogger.isDebugEnabled()){
			invTraceLogger.debug(">>>>> DA not suspended.");
		}
		
		return false;

  }

  /**
   * Logs message 789 with the job id only.
   */
  @Override
  public void onSessionIdGenFailure(String jobId, Set updatedObjects, Set deletedObjects, Throwable error)
  {
    MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "789", new Object[] { jobId });

    LOG.error(msg, error);
  }
}
