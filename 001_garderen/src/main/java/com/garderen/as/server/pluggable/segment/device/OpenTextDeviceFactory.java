/*
 * Plugs the device segment types into the generic remote segment factory. It builds
 * OpenTextDeviceProperties from raw Properties, then builds the admin and query objects from those
 * properties; both later reach the parsed device configuration through the properties. validate
 * rejects null, passes device properties through unchanged and converts any other
 * SegmentProperties before they are used.
 */
package com.garderen.as.server.pluggable.segment.device;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.segment.AbstractRemoteSegmentFactory;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Properties;

/**
 * @class OpenTextDeviceFactory
 **/
public class OpenTextDeviceFactory 
	extends AbstractRemoteSegmentFactory
		<OpenTextDeviceProperties, OpenTextDeviceAdmin, OpenTextDeviceQuery> {

	/**
	 * @see com.garderen.as.server.pluggable.segment.AbstractSegmentFactory#newSegmentProperties(java.util.Properties)
	 */
	protected OpenTextDeviceProperties newSegmentProperties(Properties properties)
			throws ValidationException {
		// The superclass constructor may throw ValidationException. The device configuration XML
		// is not parsed here but on the first call to getDeviceConfig.
		return new OpenTextDeviceProperties(properties);
	}
	
	/**
	 * @see com.garderen.as.server.pluggable.segment.AbstractSegmentFactory#newSegmentAdmin(com.garderen.as.server.pluggable.segment.SegmentProperties)
	 */
	protected OpenTextDeviceAdmin newSegmentAdmin(OpenTextDeviceProperties properties) {
		// The admin reads segment names from these properties' configuration.
		return new OpenTextDeviceAdmin(properties);
	}

	/**
	 * @see com.garderen.as.server.pluggable.segment.AbstractSegmentFactory#newSegmentQuery(com.garderen.as.server.pluggable.segment.SegmentProperties)
	 */
	protected OpenTextDeviceQuery newSegmentQuery(
			OpenTextDeviceProperties properties) throws ValidationException {
		// The query evaluates requests against these properties' configuration.
		return new OpenTextDeviceQuery(properties);
	}
	
	/**
	 * @see com.garderen.as.server.pluggable.segment.AbstractSegmentFactory#validate(com.garderen.as.server.pluggable.segment.SegmentProperties)
	 */
	protected OpenTextDeviceProperties validate(
		SegmentProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException {
		// A null argument is rejected with an INVALID_PARAMETER error whose message names
		// "properties".
		if (properties == null) {
			MsgObject msg = ClientCommonMsg.getMsgObject("87", "properties");
            throw ConfigRuntimeException.getOne(
                ASErrorCode.INVALID_PARAMETER, msg);
		} else if (properties instanceof OpenTextDeviceProperties) {
			// Already of the device type, so it is returned as is.
			return (OpenTextDeviceProperties)properties;
		} else {
			// Any other SegmentProperties is converted by the inherited getSegmentProperties.
			return getSegmentProperties(properties);
		}
	}
	
    private final static ContextLogger log = LoggingManager
        .getContextLogger(OpenTextDeviceFactory.class);

}
