/*
 * Static entry points that pass render events on to the delivery system's fireEvent. For the
 * rendering-end event, it first reads the job's manifest entries for created and deleted rendition
 * files. It then deletes those manifests, attaches both lists to the event and only then
 * dispatches it. A lazily created instance exists, but it holds no state.
 */
package com.garderen.as.server.logic.render;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.event.AsRenderEvent;
import com.garderen.as.server.event.AsRenderingHandlerEvent;
import com.garderen.as.server.logic.render.format.RenderingFormatUtil;
import com.garderen.util.PartitionedList;

import java.io.IOException;

public class RenderEventManager
{
  private static RenderEventManager eventMgr = null;

  /**
   * Synchronized so concurrent first calls cannot create two instances.
   */
  private static synchronized RenderEventManager getInstance() {
    if (eventMgr == null) {
      eventMgr = new RenderEventManager();
    }
    return eventMgr;
  }

  public static void fireRenderingEndEvent(AsRenderingHandlerEvent renderEvent)
    throws ApplicationException, AuthorizationException, ValidationException, IOException
  {
    getInstance();
    fireEndEvent(renderEvent);
  }

  private static final void fireEndEvent(AsRenderingHandlerEvent renderEvent) throws IOException, ValidationException, ApplicationException, AuthorizationException
  {
    // Both manifests must be read before deleteRenderManifests runs, or their entries would be
    // lost.
    PartitionedList createdRenditionFiles = RenderingFormatUtil.getEntriesFromRenderManifest(renderEvent.getJobId(), "RenditionFile.Create");

    PartitionedList deletedRenditionFiles = RenderingFormatUtil.getEntriesFromRenderManifest(renderEvent.getJobId(), "RenditionFile.Delete");

    RenderingFormatUtil.deleteRenderManifests(renderEvent.getJobId());

    renderEvent.setCreatedRenditionFiles(createdRenditionFiles);
    renderEvent.setDeletedRenditionFiles(deletedRenditionFiles);
    // The manifests are already deleted when this dispatch runs, so a failing listener cannot
    // cause them to be reread.
    RenderingHandler.getDeliverySystem().fireEvent(renderEvent);
  }

  private static final void fireEvent(AsRenderEvent renderEvent) throws ApplicationException, AuthorizationException, ValidationException
  {
    RenderingHandler.getDeliverySystem().fireEvent(renderEvent);
  }

  public static void fireRenderEvent(AsRenderEvent renderEvent) throws ValidationException, ApplicationException, AuthorizationException
  {
    getInstance();
    fireEvent(renderEvent);
  }
}
