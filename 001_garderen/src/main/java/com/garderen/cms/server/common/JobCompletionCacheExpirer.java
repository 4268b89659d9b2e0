/*
 * Expires a completed job's objects from the content cache: the event's ids are turned into
 * strings and passed in one array to ContentUtil.expireFromCache. It returns at once when SysUtil
 * reports CPS is not configured, and any exception is rethrown wrapped in VgnRuntimeException.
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

    public void consume(Environ env, JobCompletionEvent jce) {

        if (SysUtil.isCPSConfigured() == false) {
            return;
        }
        try {
            Set<ObjectId> oids = jce.getIds(env);

            List<String> ids =
                new ArrayList<String>(oids.size());

            for (ObjectId o : oids) {
                ids.add(o.getId());
            }

            // An empty id set still makes this call, with an empty array.
            ContentUtil.expireFromCache(ids.toArray(
                new String[ids.size()]));

        } catch (Exception e) {
            throw new VgnRuntimeException(e);
        }

    }
}
