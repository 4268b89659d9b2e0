/*
 * Contract for type and attribute filters; NAME_SEP "." joins a type filter's name to its
 * attribute filter's name.
 */
package com.garderen.ext.templating.cache.rules.typefilter;

import com.garderen.as.server.event.AsDeploymentEvent;

public interface IBaseFilter
{
	public final static String NAME_SEP = ".";
	
	public String getName();
	
	public boolean isCandidateType(String typeName);
	
	public boolean isUpdated(AsDeploymentEvent deployEvent);
	
	public boolean isValidTypeFilter();
	
	public void clear();

}
