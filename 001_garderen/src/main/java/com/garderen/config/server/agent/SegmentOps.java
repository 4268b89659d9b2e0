/*
 * Exposes segment administration through a pluggable back end, chosen by the pluggable class in
 * the given properties. Each method first asks the factory to turn the caller's properties into
 * the ones the admin is built from. As a result, originalProps serves only to choose the factory
 * and as input to that step. Every call repeats the lookup, and nothing is kept between calls.
 */
package com.garderen.config.server.agent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.segment.ISegmentAdmin;
import com.garderen.as.server.pluggable.segment.ISegmentFactory;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.config.client.agent.ISegmentOps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SegmentOps implements ISegmentOps
{
	public void validateInstance(SegmentProperties originalProps)
			throws AuthorizationException, ValidationException,
			ApplicationException
	{
		ISegmentFactory factory = PluggableInterfaceFactory.getSegmentFactory(originalProps.getPluggableClass());
		// The admin below receives the factory's derived properties, not originalProps, so any
		// change the factory makes applies to the admin call.
		SegmentProperties props = factory.getSegmentProperties(originalProps);
		ISegmentAdmin admin = factory.getSegmentAdmin(props);
		admin.validateInstance();
	}

	public boolean isAdminReady(SegmentProperties originalProps)
			throws AuthorizationException, ValidationException,
			ApplicationException
	{		
		ISegmentFactory factory = PluggableInterfaceFactory.getSegmentFactory(originalProps.getPluggableClass());
		SegmentProperties props = factory.getSegmentProperties(originalProps);
		ISegmentAdmin admin = factory.getSegmentAdmin(props);
		return admin.isAdminReady();
	}

	public boolean isQueryReady(SegmentProperties originalProps)
			throws AuthorizationException, ValidationException,
			ApplicationException
	{		
		ISegmentFactory factory = PluggableInterfaceFactory.getSegmentFactory(originalProps.getPluggableClass());
		SegmentProperties props = factory.getSegmentProperties(originalProps);
		ISegmentAdmin admin = factory.getSegmentAdmin(props);
		return admin.isQueryReady();
	}

	public List<String> getAllSegments(SegmentProperties originalProps)  
			throws AuthorizationException,  ValidationException,
			ApplicationException 
	{
		ISegmentFactory factory = PluggableInterfaceFactory.getSegmentFactory(originalProps.getPluggableClass());
		SegmentProperties props = factory.getSegmentProperties(originalProps);
		ISegmentAdmin admin = factory.getSegmentAdmin(props);
		return admin.getAllSegments();		
	}
	
	public Map<String, String> getAllSegmentIdsAndNames(SegmentProperties originalProps)  
			throws AuthorizationException,  ValidationException,
			ApplicationException
	{
		ISegmentFactory factory = PluggableInterfaceFactory.getSegmentFactory(originalProps.getPluggableClass());
		SegmentProperties props = factory.getSegmentProperties(originalProps);
		ISegmentAdmin admin = factory.getSegmentAdmin(props);
		
		// One getSegmentName call follows for each id, so the cost grows with the segment count.
		// An empty list yields an empty map.
		List<String> ids = admin.getAllSegments();
		// The map is sized to the id count so it need not grow while filling. HashMap keeps no
		// order, so the result does not follow the list order.
		Map<String, String> segmentIdsAndNames = new HashMap<String, String>(ids.size());
		for(String id : ids)
		{
			// A repeated id overwrites its earlier entry, so ids [a, b, a] give a map of two keys,
			// holding the name from the last lookup of a.
			segmentIdsAndNames.put(id,  admin.getSegmentName(id));
		}
		return segmentIdsAndNames;
	}
	
	public IDiagnostic getDiagnostic(SegmentProperties originalProps)   
			throws AuthorizationException,  ValidationException,
			ApplicationException 
	{
		ISegmentFactory factory = PluggableInterfaceFactory.getSegmentFactory(originalProps.getPluggableClass());
		SegmentProperties props = factory.getSegmentProperties(originalProps);
		ISegmentAdmin admin = factory.getSegmentAdmin(props);
		return admin.getDiagnostic();
	}
}
