/*
 * Server-side dispatcher that turns an incoming method identifier into a call on the target
 * object. The streaming invoke reads arguments from the request's message input, calls the method,
 * attaches response data, then writes any result to the message output. The second invoke takes
 * arguments that are already unmarshalled and returns the result as an Object. In both,
 * identifiers 0 to 4 map to the business handle, clear, enable, getEventRecords and
 * isFeatureSupported, and any other value is rejected with UnmarshalException.
 */
package com.garderen.as.server.logic.event;

import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

public final class EventRecorderOps_uod16y_IEventRecorderOpsRemoteImpl_WLSkel
	extends	Skeleton {

	public OutboundResponse invoke(int identifier, InboundRequest request, OutboundResponse response,
		 java.lang.Object __wl_object)
	throws Exception {

		switch (identifier) {
			case 4 :
				{
					boolean __wl_result;
					__wl_result = ((EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf)__wl_object).isFeatureSupported();
					// Runs after the call returns and before the result is written, so it is never
					// reached if the target throws.
					associateResponseData(request, response);
					// Primitive results are written directly through DataOutput rather than as
					// objects.
					try {
						((java.io.DataOutput)response.getMsgOutput()).writeBoolean(__wl_result);
					} catch (java.io.IOException e0 ) {
						throw new MarshalException("error marshalling return", e0);
					}
				}
			break;
			case 1 :
				{
					((EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf)__wl_object).clear();
					associateResponseData(request, response);
				}
			break;
			case 2 :
				{
					boolean __wl_arg0;
					try {
						// The single boolean argument is read before the call; if reading fails it
						// becomes UnmarshalException and enable is never invoked.
						__wl_arg0 = ((java.io.DataInput)request.getMsgInput()).readBoolean();
					} catch (java.io.IOException e0) {
						throw new UnmarshalException("error unmarshalling arguments", e0);
					}
					((EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf)__wl_object).enable( __wl_arg0);
					associateResponseData(request, response);
				}
			break;
			case 3 :
				{
					com.garderen.as.client.common.EventRecord[] __wl_result;
					__wl_result = ((EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf)__wl_object).getEventRecords();
					associateResponseData(request, response);
					try {
						// The array class is resolved by name on first use and cached in a static
						// field for later calls.
						response.getMsgOutput().writeObject(__wl_result, (eventRecordArrayClass == null ? (eventRecordArrayClass = loadClass("[Lcom.garderen.as.client.common.EventRecord;")) :eventRecordArrayClass));
					} catch (java.io.IOException e0 ) {
						throw new MarshalException("error marshalling return", e0);
					}
				}
			break;
			case 0 :
				{
					weblogic.ejb.spi.BusinessHandle __wl_result;
					__wl_result = ((BusinessObject)__wl_object)._WL_getBusinessObjectHandle();
					associateResponseData(request, response);
					try {
						response.getMsgOutput().writeObject(__wl_result, (businessHandleClass == null ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")) :businessHandleClass));
					} catch (java.io.IOException e0 ) {
						throw new MarshalException("error marshalling return", e0);
					}
				}
			break;
			default:
				throw new UnmarshalException("Method identifier ["+identifier+"] out of range");
		}
		// Returns the same response object that was passed in, now filled.
		return response;
	}

	 static Class loadClass(String classname) {
		try {
			return Class.forName(classname);
		} catch(ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	public java.lang.Object invoke(int identifier, java.lang.Object[] args,
		 java.lang.Object __wl_object)
	throws Exception {

		switch (identifier) {
			case 4 :
				{
					// The primitive result is boxed here, matching the stub's cast to Boolean
					// before it unboxes.
					return new Boolean(((EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf)__wl_object).isFeatureSupported());
				}
			case 1 :
				{
					((EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf)__wl_object).clear();
					return null;
				}
			// args[0] must be a Boolean; a null or any other type fails with an unchecked
			// exception before enable runs.
			case 2 :
				{
					((EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf)__wl_object).enable(((java.lang.Boolean)args[0]).booleanValue());
					return null;
				}
			case 3 :
				{
					return ((EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf)__wl_object).getEventRecords();
				}
			case 0 :
				{
					return ((BusinessObject)__wl_object)._WL_getBusinessObjectHandle();
				}
			default:
				throw new UnmarshalException("Method identifier ["+identifier+"] out of range");
		}
	}



	/**
	 * Filled on first use by the streaming invoke and reused afterwards.
	 */
	private static Class businessHandleClass;
	private static Class eventRecordArrayClass;

}
