/*
 * Contract for a population set: it maps a deployment event to the cache group names to invalidate
 * and says which object types it applies to.
 */
package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.as.server.event.AsDeploymentEvent;

import java.util.ArrayList;

public interface IPopulationSet
{
	public String getName();
	
	public String getFullName(String publisherNameAsId);
	
	public ArrayList getInvalidatedGroups(AsDeploymentEvent deployEvent);
	
	public boolean isValidForType(String objectTypeName);
	
	public void clear();
	
}
