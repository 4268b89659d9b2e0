/*
 * Administrative view of the device segment provider, listing every segment name that the device
 * configuration in its properties registered while it was being parsed.
 */
package com.garderen.as.server.pluggable.segment.device;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.segment.RemoteSegmentAdmin;

import java.util.List;

/**
 * @class OpenTextDeviceAdmin
 **/
public class OpenTextDeviceAdmin 
	extends RemoteSegmentAdmin<OpenTextDeviceProperties> {

	public OpenTextDeviceAdmin(OpenTextDeviceProperties properties) {
		super(properties);
	}
	
	/**
	 * @see com.garderen.as.server.pluggable.segment.RemoteSegmentAdmin#getAllSegments()
	 */
    public List<String> getAllSegments()
        throws AuthorizationException, ValidationException, ApplicationException {
		// Returns the configuration's live name list. The first call may trigger parsing, and a
		// parse failure surfaces as a VgnRuntimeException.
		return getProperties().getDeviceConfig().getAllSegmentNames();
	}
}
