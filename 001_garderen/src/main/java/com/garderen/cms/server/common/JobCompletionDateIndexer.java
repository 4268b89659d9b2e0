/*
 * Schedules search indexing for a completed job. The event's ids are filtered down to searchable
 * objects and handed to SearchTaskRegistrar as one task, with the job id and an action code chosen
 * by job type. A VgnException from the lookup or the scheduling is rethrown wrapped in
 * VgnRuntimeException.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.endpoints.search.SearchTaskRegistrar;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class JobCompletionDateIndexer implements JobCompletionEvent.Listener {

    private static final ContextLogger log =
        LoggingManager.getContextLogger(JobCompletionDateIndexer.class);

    public void consume(Environ env, JobCompletionEvent jce) {

        try {
            ObjectId jobId = jce.getJobId();
            Set<ObjectId> oids = jce.getIds(env);

            // Publish jobs get "PU"; every other job type, unpublish included, gets "UP".
            String action = jce.getJobType().isPublish() ?
                "PU" : "UP";

            List<String> ids =
                new ArrayList<String>(oids.size());

            for (ObjectId oid : oids) {
                if (isSearchable(oid)) {
                    ids.add(oid.getId());
                }
            }

            // The task is scheduled even when no id passed the filter, so it may carry an empty
            // list.
            SearchTaskRegistrar.getInstance().scheduleTask(
                "CI", action, ids, jobId.getId());

        } catch (VgnException ve) {
            throw new VgnRuntimeException(ve);
        }

    }

    /**
     * Static file ids count as searchable without a lookup. Other ids are resolved to their
     * managed object, and only content instances and object labels pass.
     */
    private boolean isSearchable(ObjectId oid) throws VgnException {

        if (oid.isStaticFileId()) {
            return true;
        }

        ManagedObjectRef mor =
            ManagedObject.asManagedObjectRef(new ManagedObjectVCMRef(oid));

        ObjectTypeRef otRef = (mor == null) ? null : mor.getObjectTypeRef();

        AsObjectType type = AsObjectType.getInstance(otRef);

        return type.isContentInstance() || type.isObjectLabel();
    }
}
