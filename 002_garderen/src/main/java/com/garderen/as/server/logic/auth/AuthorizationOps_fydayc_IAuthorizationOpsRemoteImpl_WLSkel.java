/*
 * Server-side dispatcher that turns an incoming remote call, identified only by an integer method
 * index, into a call on the target object and sends the result back. The stream-based invoke reads
 * each argument from the request in parameter order and calls the matching method. It then
 * associates response data and marshals the return value. The array-based invoke does the same
 * with arguments already held in an Object array and returns the value instead. Both switch on the
 * same index table: index 0 goes to the business handle getter and 1 to 9 go to remote interface
 * methods, so callers must use identical numbering.
 */
package com.garderen.as.server.logic.auth;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;

import java.io.DataOutput;
import java.io.IOException;
import java.util.List;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Keeps no instance fields; the only state is the static Class cache below, shared by every
 * instance and every call.
 */
final public class AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_WLSkel extends Skeleton {

	/**
	 * Expected types passed to readObject and writeObject. Each starts null, is filled by
	 * classForName the first time a case needs it, and is then reused, so later calls skip the
	 * lookup.
	 */
	private static Class businessHandleClass;
	private static Class managedObjectVCMRefArrayClass;
	private static Class authzOpsCapResultClass;
	private static Class managedObjectClass;
	private static Class managedObjectArrayClass;
	private static Class capabilityArrayClass;
	private static Class objectClass;
	private static Class listClass;
	/**
	 * Shared by the two cases that return boolean[]; cases with a single boolean result bypass it
	 * and use writeBoolean.
	 */
	private static Class booleanArrayClass;
	private static Class authzOpsObjResultClass;
	private static Class accessControlListClass;

   	/**
   	 * Looks up a class with Class.forName and rethrows a missing class as NoClassDefFoundError.
   	 * Being an Error, it is not caught by the IOException or ClassNotFoundException handlers
   	 * around the readObject calls, so it leaves invoke unwrapped.
   	 */
   	static Class classForName(String clsName) {
		try {
			return Class.forName(clsName);
		} catch (ClassNotFoundException cnf) {
			throw new java.lang.NoClassDefFoundError(cnf.getMessage());
		}
	}



	/**
	 * Dispatches one wire call: methodIndex picks the case, arguments are read from the request's
	 * MsgInput in the order the caller wrote them, and the return value goes to the response's
	 * MsgOutput. If the target method throws, the exception leaves invoke before
	 * associateResponseData runs and before anything is written.
	 */
	public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object remoteObj)
	throws Exception {

		switch (methodIndex) {

		// The only case that casts the target to BusinessObject rather than the remote interface,
		// and the only one that reads no arguments.
		case 0:	// _WL_getBusinessObjectHandle

			BusinessHandle result0 =
				((BusinessObject)remoteObj)._WL_getBusinessObjectHandle();

			// Runs after the business method returns and before the result is written, so output
			// is prepared only for calls that completed normally; every case keeps this order.
			associateResponseData(request,response);

			// Write failures become MarshalException with the IOException as cause, which keeps
			// them apart from argument-read failures, reported as UnmarshalException.
			try {
				response.getMsgOutput().writeObject(result0,
			(businessHandleClass != null ? businessHandleClass : (businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle"))));
			} catch (IOException iox) {
				throw new java.rmi.MarshalException("error marshalling return", iox);
			}
		 break;


		case 1:	// hasCapabilities

			// The request's MsgInput is fetched once per case, and every argument is read from it
			// one after another.
			MsgInput inputStream1 = request.getMsgInput();


			/* unmarshal sole argument */

			Capability[] arg10;

			try {

				// Array classes are looked up by their JVM binary name with a leading bracket, the
				// form Class.forName requires for array types.
				arg10 = (Capability[])  inputStream1.readObject(capabilityArrayClass != null ?
							capabilityArrayClass : (capabilityArrayClass = classForName("[Lcom.garderen.authz.client.Capability;")));

			} catch (java.io.IOException ex) {
			// Both kinds of read failure produce the same UnmarshalException message, so only the
			// cause shows whether it was an I/O error or an unknown class.
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			// remoteObj is cast to the remote interface; an object that does not implement it
			// fails with ClassCastException before any response data is associated.
			com.garderen.as.client.javabean.AuthzOpsCapResult result1 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj).hasCapabilities(arg10);

			associateResponseData(request,response);

			try {
				response.getMsgOutput().writeObject(result1,
			(authzOpsCapResultClass != null ? authzOpsCapResultClass : (authzOpsCapResultClass = classForName("com.garderen.as.client.javabean.AuthzOpsCapResult"))));
			} catch (IOException iox) {
				throw new java.rmi.MarshalException("error marshalling return", iox);
			}
		 break;


		// Cases 2 and 3 reach different overloads of hasCapabilitiesOnObjects. The index alone
		// decides whether the first array is read as ManagedObjectVCMRef or as ManagedObject
		// elements.
		case 2:	// hasCapabilitiesOnObjects

			MsgInput inputStream2 = request.getMsgInput();


			/* unmarshal first argument */

			ManagedObjectVCMRef[] arg21;

			try {

				// The references array is read first and the capabilities second. The suffixes on
				// arg21 and arg20 do not follow that order, but the call passes references then
				// capabilities, matching the reads.
				arg21 = (ManagedObjectVCMRef[])  inputStream2.readObject(managedObjectVCMRefArrayClass != null ?
							managedObjectVCMRefArrayClass : (managedObjectVCMRefArrayClass = classForName("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			/* unmarshal second argument */

			Capability[] arg20;

			try {

				arg20 = (Capability[])  inputStream2.readObject(capabilityArrayClass != null ?
							capabilityArrayClass : (capabilityArrayClass = classForName("[Lcom.garderen.authz.client.Capability;")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			com.garderen.as.client.javabean.AuthzOpsObjResult result2 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj).hasCapabilitiesOnObjects(arg21, arg20);

			associateResponseData(request,response);

			try {
				response.getMsgOutput().writeObject(result2,
			(authzOpsObjResultClass != null ? authzOpsObjResultClass : (authzOpsObjResultClass = classForName("com.garderen.as.client.javabean.AuthzOpsObjResult"))));
			} catch (IOException iox) {
				throw new java.rmi.MarshalException("error marshalling return", iox);
			}
		 break;


		case 3:	// hasCapabilitiesOnObjects

			MsgInput inputStream3 = request.getMsgInput();


			/* unmarshal first argument */

			ManagedObject[] arg31;

			try {

				// Same pattern as case 2 but with ManagedObject elements; managedObjectArrayClass
				// is also used by case 8.
				arg31 = (ManagedObject[])  inputStream3.readObject(managedObjectArrayClass != null ?
							managedObjectArrayClass : (managedObjectArrayClass = classForName("[Lcom.garderen.as.client.javabean.ManagedObject;")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			/* unmarshal second argument */

			Capability[] arg30;

			try {

				arg30 = (Capability[])  inputStream3.readObject(capabilityArrayClass != null ?
							capabilityArrayClass : (capabilityArrayClass = classForName("[Lcom.garderen.authz.client.Capability;")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			com.garderen.as.client.javabean.AuthzOpsObjResult result3 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj).hasCapabilitiesOnObjects(arg31, arg30);

			associateResponseData(request,response);

			try {
				response.getMsgOutput().writeObject(result3,
			(authzOpsObjResultClass != null ? authzOpsObjResultClass : (authzOpsObjResultClass = classForName("com.garderen.as.client.javabean.AuthzOpsObjResult"))));
			} catch (IOException iox) {
				throw new java.rmi.MarshalException("error marshalling return", iox);
			}
		 break;


		// Indices 4 to 9 all reach isAuthorized overloads, and the index rather than the argument
		// types selects the overload, so renumbering these cases would send arguments to the wrong
		// method.
		case 4:	// isAuthorized

			MsgInput inputStream4 = request.getMsgInput();


			/* unmarshal first argument */

			ManagedObject arg41;

			try {

				arg41 = (ManagedObject)  inputStream4.readObject(managedObjectClass != null ?
							managedObjectClass : (managedObjectClass = classForName("com.garderen.as.client.javabean.ManagedObject")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			/* unmarshal second argument */

			List arg40;

			try {

				// The List is read against the java.util.List interface class; its elements are
				// not checked here and pass straight to isAuthorized.
				arg40 = (java.util.List)  inputStream4.readObject(listClass != null ?
							listClass : (listClass = classForName("java.util.List")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			// An array result, so it is written as a single object with writeObject rather than
			// element by element.
			boolean[] result4 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj).isAuthorized(arg41, arg40);

			associateResponseData(request,response);

			try {
				response.getMsgOutput().writeObject(result4,
			(booleanArrayClass != null ? booleanArrayClass : (booleanArrayClass = classForName("[Z"))));
			} catch (IOException iox) {
				throw new java.rmi.MarshalException("error marshalling return", iox);
			}
		 break;


		// The only three-argument case: access control list, then capabilities, then a value read
		// against java.lang.Object, so no narrower type is enforced on the third argument here.
		case 5:	// isAuthorized

			MsgInput inputStream5 = request.getMsgInput();


			/* unmarshal first argument */

			AccessControlList arg51;

			try {

				arg51 = (AccessControlList)  inputStream5.readObject(accessControlListClass != null ?
							accessControlListClass : (accessControlListClass = classForName("com.garderen.authz.client.AccessControlList")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			/* unmarshal second argument */

			Capability[] arg50;

			try {

				arg50 = (Capability[])  inputStream5.readObject(capabilityArrayClass != null ?
							capabilityArrayClass : (capabilityArrayClass = classForName("[Lcom.garderen.authz.client.Capability;")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			/* unmarshal third argument */

			Object arg52;

			try {

				arg52 = (java.lang.Object)  inputStream5.readObject(objectClass != null ?
							objectClass : (objectClass = classForName("java.lang.Object")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			boolean result5 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj).isAuthorized(arg51, arg50, arg52);

			associateResponseData(request,response);

			// A primitive boolean result is written directly with writeBoolean through a
			// DataOutput cast rather than as an object, so the reading side must read a raw
			// boolean.
			try {
				((DataOutput) response.getMsgOutput()).writeBoolean(result5);
			} catch (IOException iox) {
				throw new java.rmi.MarshalException("error marshalling return", iox);
			}
		 break;


		// Takes only the List, read through the same listClass cache as case 4.
		case 6:	// isAuthorized

			MsgInput inputStream6 = request.getMsgInput();


			/* unmarshal first argument */

			List arg60;

			try {

				arg60 = (java.util.List)  inputStream6.readObject(listClass != null ?
							listClass : (listClass = classForName("java.util.List")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			boolean[] result6 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj).isAuthorized(arg60);

			associateResponseData(request,response);

			try {
				response.getMsgOutput().writeObject(result6,
			(booleanArrayClass != null ? booleanArrayClass : (booleanArrayClass = classForName("[Z"))));
			} catch (IOException iox) {
				throw new java.rmi.MarshalException("error marshalling return", iox);
			}
		 break;


		// Same arguments as case 2, but this overload returns a single boolean, written the same
		// way as in case 5.
		case 7:	// isAuthorized

			MsgInput inputStream7 = request.getMsgInput();


			/* unmarshal first argument */

			ManagedObjectVCMRef[] arg71;

			try {

				arg71 = (ManagedObjectVCMRef[])  inputStream7.readObject(managedObjectVCMRefArrayClass != null ?
							managedObjectVCMRefArrayClass : (managedObjectVCMRefArrayClass = classForName("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			/* unmarshal second argument */

			Capability[] arg70;

			try {

				arg70 = (Capability[])  inputStream7.readObject(capabilityArrayClass != null ?
							capabilityArrayClass : (capabilityArrayClass = classForName("[Lcom.garderen.authz.client.Capability;")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			boolean result7 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj).isAuthorized(arg71, arg70);

			associateResponseData(request,response);

			try {
				((DataOutput) response.getMsgOutput()).writeBoolean(result7);
			} catch (IOException iox) {
				throw new java.rmi.MarshalException("error marshalling return", iox);
			}
		 break;


		// Same arguments as case 3, returning a single boolean.
		case 8:	// isAuthorized

			MsgInput inputStream8 = request.getMsgInput();


			/* unmarshal first argument */

			ManagedObject[] arg81;

			try {

				arg81 = (ManagedObject[])  inputStream8.readObject(managedObjectArrayClass != null ?
							managedObjectArrayClass : (managedObjectArrayClass = classForName("[Lcom.garderen.as.client.javabean.ManagedObject;")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			/* unmarshal second argument */

			Capability[] arg80;

			try {

				arg80 = (Capability[])  inputStream8.readObject(capabilityArrayClass != null ?
							capabilityArrayClass : (capabilityArrayClass = classForName("[Lcom.garderen.authz.client.Capability;")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			boolean result8 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj).isAuthorized(arg81, arg80);

			associateResponseData(request,response);

			try {
				((DataOutput) response.getMsgOutput()).writeBoolean(result8);
			} catch (IOException iox) {
				throw new java.rmi.MarshalException("error marshalling return", iox);
			}
		 break;


		// Takes the same single Capability array as case 1 but returns a plain boolean instead of
		// AuthzOpsCapResult.
		case 9:	// isAuthorized

			MsgInput inputStream9 = request.getMsgInput();


			/* unmarshal sole argument */

			Capability[] arg90;

			try {

				arg90 = (Capability[])  inputStream9.readObject(capabilityArrayClass != null ?
							capabilityArrayClass : (capabilityArrayClass = classForName("[Lcom.garderen.authz.client.Capability;")));

			} catch (java.io.IOException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
			}


			boolean result9 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj).isAuthorized(arg90);

			associateResponseData(request,response);

			try {
				((DataOutput) response.getMsgOutput()).writeBoolean(result9);
			} catch (IOException iox) {
				throw new java.rmi.MarshalException("error marshalling return", iox);
			}
		 break;


		// Any index outside 0 to 9, negative or too large, ends here as UnmarshalException before
		// any input is read.
		default:
			throw new java.rmi.UnmarshalException("Method identifier [" +
						methodIndex + "] out of range");

		}


		// Reached only after a case has written its result; the response object passed in is the
		// one returned.
		return response;

	}




	/**
	 * Dispatches arguments that are already in an array rather than a stream: each element is cast
	 * to the parameter type at its position and the result is returned directly. Nothing is
	 * marshalled and no response data is associated. A wrong element type or a too-short array
	 * fails with ClassCastException or ArrayIndexOutOfBoundsException, not UnmarshalException.
	 */
	public Object invoke(int methodIndex,Object[] args,Object remoteObj)
	throws Exception {

		switch (methodIndex) {

		case 0:	// _WL_getBusinessObjectHandle

			return ((BusinessObject)remoteObj)._WL_getBusinessObjectHandle();


		case 1:	// hasCapabilities

			return ((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj)
				.hasCapabilities(( Capability[] )args[0]);
		case 2:	// hasCapabilitiesOnObjects

			return ((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj)
				.hasCapabilitiesOnObjects(( ManagedObjectVCMRef[] )args[0], ( Capability[] )args[1]);
		case 3:	// hasCapabilitiesOnObjects

			return ((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj)
				.hasCapabilitiesOnObjects(( ManagedObject[] )args[0], ( Capability[] )args[1]);
		case 4:	// isAuthorized

			return ((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj)
				.isAuthorized(( ManagedObject )args[0], ( List )args[1]);
		case 5:	// isAuthorized

			// Primitive boolean results must be boxed to be returned as Object, so cases 5, 7, 8
			// and 9 each wrap theirs in a new Boolean.
			boolean result5 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj)
				.isAuthorized(( AccessControlList )args[0], ( Capability[] )args[1], ( Object )args[2]);

			return new java.lang.Boolean(result5);

		case 6:	// isAuthorized

			// A boolean[] is already an Object and is returned without boxing.
			return ((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj)
				.isAuthorized(( List )args[0]);
		case 7:	// isAuthorized

			boolean result7 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj)
				.isAuthorized(( ManagedObjectVCMRef[] )args[0], ( Capability[] )args[1]);

			return new java.lang.Boolean(result7);

		case 8:	// isAuthorized

			boolean result8 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj)
				.isAuthorized(( ManagedObject[] )args[0], ( Capability[] )args[1]);

			return new java.lang.Boolean(result8);

		case 9:	// isAuthorized

			boolean result9 =
				((AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf)remoteObj)
				.isAuthorized(( Capability[] )args[0]);

			return new java.lang.Boolean(result9);

		// Same out-of-range handling as the stream variant.
		default:
			throw new java.rmi.UnmarshalException("Method identifier [" +
						methodIndex + "] out of range");

		}

	}

}
