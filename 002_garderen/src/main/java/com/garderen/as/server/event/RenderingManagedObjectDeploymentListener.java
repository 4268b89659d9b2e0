/*
 * Records rendering work for managed-object deployment events: create, update and delete events
 * each add one entry to a job manifest through RenderingFormatUtil. Created objects are first
 * checked with the delivery system and skipped if they cannot be rendered. A delete that arrives
 * without a job id gets a generated id, and an unpublish job is started for it at once. Any
 * failure while processing is caught in consume and reported by firing an AsRenderErrorEvent. That
 * event carries the site id read from the job's site manifest.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.render.IDeliverySystem;
import com.garderen.as.server.logic.render.RenderEventManager;
import com.garderen.as.server.logic.render.RenderingHandler;
import com.garderen.as.server.logic.render.ServerLogicRenderMsg;
import com.garderen.as.server.logic.render.format.RenderingFormatUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.PartitionedList;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.Level;

public class RenderingManagedObjectDeploymentListener implements IAsEventListener
{
  /**
   * One static logger is shared by every instance; every method checks the debug level before it
   * builds log text.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger(RenderingManagedObjectDeploymentListener.class);

  /**
   * Returns the fixed priority 500, which the event dispatcher reads; the terminal error listener
   * in this package returns 100.
   */
  public int getPriority()
  {
    return 500;
  }

  public void consume(AsEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- consume");
      DebugUtil.logParam(logger, "consume", "event", event);
    }
    // A null event returns before the closing debug line, so only the begin marker is logged.
    if (event == null) {
      return;
    }
    // Events of other classes, and deployment events whose type matches none of the three strings,
    // pass through with no effect.
    if ((event instanceof AsManagedObjDeploymentEvent)) {
      try {
        // Only creates are filtered by renditionability; deletes and updates go straight to
        // processEvent, because the object may already be gone or its state may have changed.
        if ("Deployment.ManagedObjectCreate".equals(event.getType()))
          processCreateEvent((AsManagedObjDeploymentEvent)event);
        else if ("Deployment.ManagedObjectDelete".equals(event.getType()))
          processEvent((AsManagedObjDeploymentEvent)event);
        else if ("Deployment.ManagedObjectUpdate".equals(event.getType()))
          processEvent((AsManagedObjDeploymentEvent)event);
      } catch (Exception e) {
        // Exceptions are not rethrown here. They are logged and turned into a render error event,
        // so consume only ends early when that event's listeners throw.
        if (logger.isEnabledFor(Level.ERROR)) {
          MsgObject msg = ServerLogicRenderMsg.getMsgObject("1");
          logger.error(msg, e);
        }

        // The error event is keyed by job id, so without one there is nothing to report against.
        ObjectId jobId = ((AsManagedObjDeploymentEvent)event).getJobId();
        if (jobId != null) {
          String jobIdStr = jobId.toString();

          String siteId = null;
          try {
            // The site id is the first value in the "VgnRendSiteIdKey" partition of the site
            // manifest. If that partition is null or empty, or reading it throws IOException,
            // siteId stays null and the error event is still fired.
            PartitionedList list = RenderingFormatUtil.getEntriesFromSiteManifest(jobIdStr);
            List siteIdList = list.getListPartition("VgnRendSiteIdKey");
            if ((siteIdList != null) && (!(siteIdList.isEmpty())))
              siteId = (String)siteIdList.get(0);
          }
          catch (IOException ioException) {
            if (logger.isEnabledFor(Level.ERROR)) {
              MsgObject msg = ServerLogicRenderMsg.getMsgObject("1");
              logger.error(msg, ioException);
            }
          }
          String objectId = ((AsManagedObjDeploymentEvent)event).getManagedObjectVCMRef().getId();

          AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(jobIdStr, siteId, objectId, null, e, null, null);
          RenderEventManager.fireRenderEvent(renderingEvent);
        }
        else
        {
          // An orphan delete gets its generated job id only inside processEvent, and that id is
          // not visible here, so such failures are only logged.
          logger.debug("No jobId (could be processing oprhan). Could not continue after exception");
        }
      }
    }

    if (logger.isDebugEnabled())
      logger.debug("LOG_END -- consume");
  }

  /**
   * Adds a manifest entry for a created object only when the delivery system reports it as
   * renditionable; otherwise the event is only logged.
   */
  private void processCreateEvent(AsManagedObjDeploymentEvent event)
    throws IOException, ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- processCreateEvent");
      DebugUtil.logParam(logger, "processCreateEvent", "event", event);
    }
    ManagedObject managedObject = event.getManagedObject();
    IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();

    // A non-renditionable create writes no manifest entry and starts no job.
    if (deliverySystem.isObjectRenditionable(managedObject))
    {
      if (logger.isDebugEnabled()) {
        logger.debug("    The created managed object is renditionable");
      }
      processEvent(event);
    }
    else
    {
      if (logger.isDebugEnabled()) {
        logger.debug("    The created managed object " + managedObject.getName() + " is NOT renditionable");
      }
    }

    if (logger.isDebugEnabled())
      logger.debug("LOG_END -- processCreateEvent");
  }

  /**
   * Works out a job id, an object id and an object type id for the event, then writes them to the
   * job manifest with the event type. Orphan deletes also run an unpublish job right away.
   * IOException and the other declared exceptions propagate to consume, which reports them.
   */
  private void processEvent(AsManagedObjDeploymentEvent event)
    throws IOException, ApplicationException, ValidationException, AuthorizationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- processEvent");
      DebugUtil.logParam(logger, "processEvent", "event", event);
    }
    ObjectId jobId = null; String jobIdStr = null;
    String orphanDelObjId = null; String objectId = null; String objectTypeId = null;

    // A delete without a job is an orphan removal: give it a generated job id
    if ((event.getJobId() == null) && (event.getType().equals("Deployment.ManagedObjectDelete")))
    {
      // If GUID generation throws, the error is only logged and processing goes on with
      // orphanDelObjId still null.
      try
      {
        GUID.generate("ORPH");
        orphanDelObjId = GUID.generateString();
      } catch (VgnException ve) {
        if (logger.isEnabledFor(Level.ERROR)) {
          MsgObject msg = ServerLogicRenderMsg.getMsgObject("VgnExcpetion occured while generating GUID");
          logger.error(msg, ve);
        }
      }
      jobId = new ObjectId(orphanDelObjId);
    }
    else
    {
      jobId = event.getJobId();
    }
    // A create or update with no job id leaves jobIdStr null, and that null is passed to the
    // manifest write.
    if (jobId != null) {
      jobIdStr = jobId.toString();
    }
    ManagedObject managedObject = event.getManagedObject();

    // Without the full object, the id comes from the event's reference and the type is recorded as
    // "DELETED_OBJECT".
    if (managedObject == null) {
      if (logger.isDebugEnabled()) {
        logger.debug("   ManagedObject is null, use the VCMRef instead");
      }
      ManagedObjectVCMRef ref = event.getManagedObjectVCMRef();
      objectId = ref.getObjectId().toString();
      objectTypeId = "DELETED_OBJECT";
    } else {
      if (logger.isDebugEnabled()) {
        logger.debug("   Retrieved Managed Object " + managedObject.getName() + " from event.");
      }
      // The type id is chosen in this order: a Template always becomes "vgnRenderTemplate";
      // otherwise the object type ref's id is used; if the object has no type ref, its name is
      // used, so an untyped object named "banner" is recorded as type "banner".
      if ((managedObject instanceof Template)) {
        objectTypeId = "vgnRenderTemplate";
      }
      else
      {
        ObjectTypeRef objectTypeRef = managedObject.getObjectTypeRef();
        if (objectTypeRef != null)
          objectTypeId = managedObject.getObjectTypeRef().getId();
        else {
          objectTypeId = managedObject.getName();
        }
      }
      objectId = managedObject.getContentManagementId().getObjectId().toString();
    }

    String eventType = event.getType();

    // Each event processed here adds one entry, holding the job, object, type and event type.
    RenderingFormatUtil.writeEntriesToJobManifest(jobIdStr, objectId, objectTypeId, eventType);

    // orphanDelObjId is non-null only on the orphan-delete branch, and only when GUID generation
    // succeeded.
    if (orphanDelObjId != null) {
      if (logger.isDebugEnabled()) {
        logger.debug("invoking renditionUnPublishJob for " + objectId + "with JobId" + orphanDelObjId + "incase of " + "Orphan Removal Operation");
      }

      // The unpublish runs after the manifest write, so this object's entry is already recorded
      // under the generated job id when the job starts.
      RenderingHandler renderingHandler = new RenderingHandler(jobIdStr, null);
      try {
        renderingHandler.renditionUnpublishJob();
      } catch (ConfigException ce) {
        if (logger.isEnabledFor(Level.ERROR)) {
          MsgObject msg = ServerLogicRenderMsg.getMsgObject("Exception occured while invoking renditionUnPublishJob for " + objectId + "with JobId" + orphanDelObjId + "incase of " + "Orphan Removal Operation");

          logger.error(msg, ce);
        }
      }
    }
    if (logger.isDebugEnabled())
      logger.debug("LOG_END -- processEvent");
  }
}
