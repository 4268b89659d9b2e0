/*
 * Listener that writes a job's completion date into the search index for each content item the job
 * touched. It loads the affected ids from the event and picks the last-publish or last-unpublish
 * field by job type. It builds one attribute map per content item, keyed by the item's identifier,
 * and sends all the maps to the search index in a single replaceItems call. Ids that are not
 * content items are skipped, and when none qualify the index is never called.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JobCompletionDateIndexer implements JobCompletionEvent.Listener {
  private static final ContextLogger log = LoggingManager
      .getContextLogger(JobCompletionDateIndexer.class);

  public void consume(Environ env, JobCompletionEvent event) {
    try {
      Set<ObjectId> ids = event.getIds(env);
      // Any job type other than PUBLISH writes the unpublish field. For example, a PUBLISH job
      // sets vcmSys-lastPublishDate to the event's job date.
      String fieldName =
        event.getJobType().equals(JobType.PUBLISH)
          ? "vcmSys-lastPublishDate"
          : "vcmSys-lastUnpublishDate";
      List<Map> itemsToBeReplaced = new ArrayList<Map>(ids.size());
      // Tracks whether any id qualified. If every id is skipped, the search index is not fetched
      // at all.
      boolean contentItem = false;
      // Read once, so the loop does not check the log level for every id.
      boolean debugEnabled = log.isDebugEnabled();

      for (ObjectId id : ids) {
        Map<String, Object> attributes = new HashMap<String, Object>();

        if (debugEnabled) {
          log.debug("consume id=" + id);
        }
        if (isContentItem(id)) {
          // Each map pairs the item's identifier with the one date field. replaceItems receives
          // the list of these maps.
          attributes.put("vcmSys-identifier", id.getId());
          attributes.put(fieldName, event.getJobDate());
          itemsToBeReplaced.add(attributes);
          contentItem = true;
        } else if (debugEnabled) {
          log.debug("ignoring id=" + id);
        }
      }
      if (contentItem) {
        ISearchIndex searchIndex = PluggableInterfaceFactory.getSearchIndex();

        if (debugEnabled) {
          log.debug("enter replaceItems");
        }
        searchIndex.replaceItems(itemsToBeReplaced);
        if (debugEnabled) {
          log.debug("exit replaceItems");
        }
      }
    } catch (Exception e) {
      // Wrapped as unchecked so the event's process loop logs it. An exception here, including one
      // from replaceItems, leaves the whole batch unindexed.
      throw new VgnRuntimeException(e);
    }
  }

  /**
   * Static file ids count as content without a lookup. Any other id is resolved to a managed
   * object and then to its object type, and counts only if that type is a content instance. An id
   * with no managed object or no type returns false.
   */
  public boolean isContentItem(ObjectId oid) throws ApplicationException, AuthorizationException,
      ValidationException {
    if (oid.isStaticFileId()) {
      return true;
    }

    ManagedObjectRef mor = ManagedObject.asManagedObjectRef(new ManagedObjectVCMRef(oid));
    ObjectTypeRef otRef = mor == null ? null : mor.getObjectTypeRef();

    return otRef != null && AsObjectType.getInstance(otRef.getId()).isContentInstance();
  }
}
