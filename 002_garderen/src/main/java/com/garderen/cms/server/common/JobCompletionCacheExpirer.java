/*
 * Listener that removes from the content cache every object id the job-completion event reports.
 * It does nothing when SysUtil reports that CPS is not configured.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class JobCompletionCacheExpirer implements JobCompletionEvent.Listener {
  public void consume(Environ env, JobCompletionEvent event) {
    if (!SysUtil.isCPSConfigured()) {
      return;
    }
    try {
      Set<ObjectId> ids = event.getIds(env);
      // expireFromCache takes a String array, so each ObjectId is reduced to its string id. The
      // list is sized to the id count.
      List<String> idStrings = new ArrayList<String>(ids.size());

      for (ObjectId id : ids) {
        idStrings.add(id.getId());
      }
      ContentUtil.expireFromCache(idStrings.toArray(new String[idStrings.size()]));
    } catch (Exception e) {
      // Any failure, including one while loading ids, becomes an unchecked VgnRuntimeException.
      // JobCompletionEvent.process logs it and goes on to the next listener.
      throw new VgnRuntimeException(e);
    }
  }
}
