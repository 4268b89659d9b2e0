/*
 * Taxonomy deployment event with no state of its own; its constructor forwards its arguments
 * unchanged to AsDeploymentEvent.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.util.HashMap;

public class AsTaxonomyDeploymentEvent extends AsDeploymentEvent {   
   
   public AsTaxonomyDeploymentEvent(String eventType, String jobId, HashMap jobHeaders, ManagedObjectVCMRef vcmRef)
   {
      super(eventType, jobId, jobHeaders, vcmRef);   
   }

}
