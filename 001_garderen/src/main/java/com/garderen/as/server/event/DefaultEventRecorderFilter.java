/*
 * Tells the event recorder to skip null events and any event that is an instance of one of seven
 * listed event classes. Because instanceof also matches subclasses, their subclasses are skipped
 * too, and everything else is recorded.
 */
package com.garderen.as.server.event;

import com.garderen.event.EventRecorderFilter;
import com.garderen.event.RecordableEvent;

public class DefaultEventRecorderFilter
  implements EventRecorderFilter
{
  public boolean skipEvent(RecordableEvent<?> event)
  {
    boolean isSkip = false;
    if (null == event)
    {
      isSkip = true;
    }
    else if (
      ((event instanceof AsPrePersistenceEvent)) || 
      ((event instanceof AsContentTypeEvent)) || 
      ((event instanceof AsObjectTypeEvent)) || 
      ((event instanceof TaxonomyDispatchEvent)) || 
      ((event instanceof AsDeploymentEvent)) || 
      ((event instanceof AsJobDeploymentEvent)) || 
      ((event instanceof CMSObjectEvent)))
    {
      isSkip = true;
    }
    return isSkip;
  }
}
