/*
 * Turns numbered remote calls on a payload home bean into calls on a target object and writes each
 * reply. The three-argument invoke reads arguments from the request's MsgInput in a fixed order
 * and casts target to the interface that declares the chosen method: WfPayloadHome, RemoteHome,
 * QueryHandler or EJBHome. It then calls associateResponseData and writes any result to the
 * response's MsgOutput. The two-argument invoke maps the same index numbers onto an already
 * unpacked argument array, so both switches must keep identical numbering. Class objects used to
 * type reads and writes are cached in static fields that loadClass fills on first use.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.WfPayloadHome;

import java.io.DataInput;
import java.io.DataOutput;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import javax.ejb.EJBHome;

import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Instances carry no state of their own; every Class cache below is static, so all instances of
 * this skeleton in the JVM share one set.
 */
public final class WfPayload_eok95k_HomeImpl_WLSkel extends Skeleton {
	
	/* Class objects for marshalling, loaded lazily on first use */
	private static Class objectClass = null;
	/**
	 * Types the EJBObject written back by both allocateEJBObject cases, 0 and 1; like every cache
	 * here it stays null until the first call that needs it.
	 */
	private static Class ejbObjectClass = null;
	/**
	 * Used only to write the getEJBMetaData result in case 9.
	 */
	private static Class ejbMetaDataClass = null;  
	/**
	 * Types the bundle argument read by both create cases, 2 and 3.
	 */
	private static Class wfPayloadBundleClass = null; 
	/**
	 * Types the key argument of findByPrimaryKey in case 7.
	 */
	private static Class objectIdClass = null;
	/**
	 * Shared by reads and writes: it types the query name argument in cases 4 to 6 and the
	 * getIsIdenticalKey result in case 11.
	 */
	private static Class stringClass = null;
	private static Class homeHandleClass = null;
	/**
	 * Both map arguments of executePreparedQuery are read with this one cached class.
	 */
	private static Class mapClass = null;
	private static Class preparedQueryClass = null;
	private static Class handleClass = null;
	/**
	 * Types the bean reference returned by create and by both finders, cases 2, 3, 7 and 8.
	 */
	private static Class wfPayloadClass = null;
	private static Class wfIdClass = null;
	/**
	 * Types the properties argument of both executeQuery overloads, cases 5 and 6.
	 */
	private static Class wlQueryPropertiesClass = null;
	
	public WfPayload_eok95k_HomeImpl_WLSkel() {
		super();
	}

	/**
	 * Returns the same response object it was given. Read failures become UnmarshalException and
	 * write failures become MarshalException. An exception thrown by the target method itself is
	 * not caught here and propagates unchanged.
	 */
	public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object target) throws Exception {

		
		// Indexes 0 to 15 must mean the same methods as in the array-based invoke below; overloads
		// such as create and executeQuery get one index per signature.
		switch (methodIndex) {
			case 0 : {	/* WfPayloadHome allocateEJBObject */
				// This overload takes no arguments, so nothing is read from the request before the
				// target is called.
				javax.ejb.EJBObject resultObj__ = ((RemoteHome) target).allocateEJBObject();
		        // Runs after the target returns and before getMsgOutput in every case, so if the
		        // target throws, this call is skipped and nothing is written.
		        associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					// Assigning inside the argument loads the class on the first call only and
					// reuses it afterwards. Two threads racing here both load the same name and
					// store the result.
					if (ejbObjectClass == null) {
						msgOutput.writeObject((javax.ejb.EJBObject) resultObj__, ejbObjectClass = loadClass("javax.ejb.EJBObject"));
					} else { 
						msgOutput.writeObject((javax.ejb.EJBObject) resultObj__, ejbObjectClass);					
					}
				} catch (java.io.IOException iex) { 
					// The target call has already run when this can happen, so a write failure
					// does not undo its effect.
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 1 : {	/* WfPayloadHome allocateEJBObject */
				// Typed only as Object, so any serializable value the stream holds is accepted and
				// passed on unchecked.
				Object arg0;

				try {
					MsgInput msgInput = request.getMsgInput();
					if (objectClass == null) {
						arg0 = (Object) msgInput.readObject(objectClass = loadClass("java.lang.Object"));
					} else {
						arg0 = (Object) msgInput.readObject(objectClass); 
					}
				} catch (java.io.IOException iex) { 
					// An I/O failure and a class that cannot be resolved during readObject both
					// surface as the same UnmarshalException text, with the cause kept.
					throw new UnmarshalException("error unmarshalling arguments", iex);
				} catch (java.lang.ClassNotFoundException cnfe) {
					throw new UnmarshalException("error unmarshalling arguments", cnfe);
				}
				

				javax.ejb.EJBObject resultObj__ = ((RemoteHome) target).allocateEJBObject(arg0);
		        associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					if (ejbObjectClass == null) {
						msgOutput.writeObject((javax.ejb.EJBObject) resultObj__, ejbObjectClass = loadClass("javax.ejb.EJBObject"));
					} else { 
						msgOutput.writeObject((javax.ejb.EJBObject) resultObj__, ejbObjectClass);					
					}
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 2 : {	/* WfPayloadHome create */
				com.garderen.cms.client.common.WfPayloadBundle arg0;

				try {
					MsgInput msgInput = request.getMsgInput();
					if (wfPayloadBundleClass == null) {
						// The bundle is the only value in this request, so it is the first and
						// last object read.
						arg0 = (com.garderen.cms.client.common.WfPayloadBundle) msgInput.readObject(wfPayloadBundleClass = loadClass("com.garderen.cms.client.common.WfPayloadBundle"));
					} else {
						arg0 = (com.garderen.cms.client.common.WfPayloadBundle) msgInput.readObject(wfPayloadBundleClass); 
					}
				} catch (java.io.IOException iex) { 
					throw new UnmarshalException("error unmarshalling arguments", iex);
				} catch (java.lang.ClassNotFoundException cnfe) {
					throw new UnmarshalException("error unmarshalling arguments", cnfe);
				}
				

				com.garderen.cms.client.ejb.WfPayload resultObj__ = ((com.garderen.cms.client.ejb.WfPayloadHome) target)
					.create(arg0);

		        associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					if (wfPayloadClass == null) {
						msgOutput.writeObject((com.garderen.cms.client.ejb.WfPayload) resultObj__, wfPayloadClass = loadClass("com.garderen.cms.client.ejb.WfPayload"));
					} else { 
						msgOutput.writeObject((com.garderen.cms.client.ejb.WfPayload) resultObj__, wfPayloadClass);					
					}
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 3 : {	/* WfPayloadHome create */
				com.garderen.cms.client.common.WfPayloadBundle arg0;
				boolean arg1;

				try {
					MsgInput msgInput = request.getMsgInput();
					if (wfPayloadBundleClass == null) {
						arg0 = (com.garderen.cms.client.common.WfPayloadBundle) msgInput.readObject(wfPayloadBundleClass = loadClass("com.garderen.cms.client.common.WfPayloadBundle"));
					} else {
						arg0 = (com.garderen.cms.client.common.WfPayloadBundle) msgInput.readObject(wfPayloadBundleClass); 
					}
					// MsgInput is cast to DataInput for primitives; the boolean follows the bundle
					// in the stream, so swapping these reads would misparse both values.
					arg1 = ( ( DataInput ) msgInput ).readBoolean();
				} catch (java.io.IOException iex) { 
					throw new UnmarshalException("error unmarshalling arguments", iex);
				} catch (java.lang.ClassNotFoundException cnfe) {
					throw new UnmarshalException("error unmarshalling arguments", cnfe);
				}
				

				// Differs from case 2 only by the extra boolean passed through.
				com.garderen.cms.client.ejb.WfPayload resultObj__ = ((com.garderen.cms.client.ejb.WfPayloadHome) target).create(arg0, arg1);
				associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					if (wfPayloadClass == null) {
						msgOutput.writeObject((com.garderen.cms.client.ejb.WfPayload) resultObj__, wfPayloadClass = loadClass("com.garderen.cms.client.ejb.WfPayload"));
					} else { 
						msgOutput.writeObject((com.garderen.cms.client.ejb.WfPayload) resultObj__, wfPayloadClass);					
					}
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 4 : {	/* WfPayloadHome executePreparedQuery */
				String arg0;
				weblogic.ejb.PreparedQuery arg1;
				java.util.Map arg2;
				java.util.Map arg3;
				boolean arg4;

				try {
					MsgInput msgInput = request.getMsgInput();
					// Reads five values in order: name, prepared query, two maps and a trailing
					// boolean; the order must match the order in which they were written.
					if (stringClass == null) {
						arg0 = (String) msgInput.readObject(stringClass = loadClass("java.lang.String"));
					} else {
						arg0 = (String) msgInput.readObject(stringClass); 
					}
					if (preparedQueryClass == null) {
						arg1 = (weblogic.ejb.PreparedQuery) msgInput.readObject(preparedQueryClass = loadClass("weblogic.ejb.PreparedQuery"));
					} else {
						arg1 = (weblogic.ejb.PreparedQuery) msgInput.readObject(preparedQueryClass); 
					}
					if (mapClass == null) {
						arg2 = (java.util.Map) msgInput.readObject(mapClass = loadClass("java.util.Map"));
					} else {
						arg2 = (java.util.Map) msgInput.readObject(mapClass); 
					}
					// By this point the line above has filled mapClass, so this path always takes
					// the cached branch.
					if (mapClass == null) {
						arg3 = (java.util.Map) msgInput.readObject(mapClass = loadClass("java.util.Map"));
					} else {
						arg3 = (java.util.Map) msgInput.readObject(mapClass); 
					}
					arg4 = ( ( DataInput ) msgInput ).readBoolean();
				} catch (java.io.IOException iex) { 
					throw new UnmarshalException("error unmarshalling arguments", iex);
				} catch (java.lang.ClassNotFoundException cnfe) {
					throw new UnmarshalException("error unmarshalling arguments", cnfe);
				}
				

				// Target is cast to QueryHandler here rather than to WfPayloadHome, and the result
				// type is only known as Object.
				Object resultObj__ = ((weblogic.ejb20.interfaces.QueryHandler) target).executePreparedQuery(arg0, arg1, arg2, arg3, arg4);
				associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					// Because the result is statically just Object, it is written with the Object
					// class, leaving its concrete type to the stream's object serialization.
					if (objectClass == null) {
						msgOutput.writeObject((Object) resultObj__, objectClass = loadClass("java.lang.Object"));
					} else { 
						msgOutput.writeObject((Object) resultObj__, objectClass);					
					}
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 5 : {	/* WfPayloadHome executeQuery */
				String arg0;
				weblogic.ejb.WLQueryProperties arg1;
				boolean arg2;

				try {
					MsgInput msgInput = request.getMsgInput();
					if (stringClass == null) {
						arg0 = (String) msgInput.readObject(stringClass = loadClass("java.lang.String"));
					} else {
						arg0 = (String) msgInput.readObject(stringClass); 
					}
					if (wlQueryPropertiesClass == null) {
						arg1 = (weblogic.ejb.WLQueryProperties) msgInput.readObject(wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties"));
					} else {
						arg1 = (weblogic.ejb.WLQueryProperties) msgInput.readObject(wlQueryPropertiesClass); 
					}
					// The three-argument executeQuery ends with a single boolean after the
					// properties object.
					arg2 = ( ( DataInput ) msgInput ).readBoolean();
				} catch (java.io.IOException iex) { 
					throw new UnmarshalException("error unmarshalling arguments", iex);
				} catch (java.lang.ClassNotFoundException cnfe) {
					throw new UnmarshalException("error unmarshalling arguments", cnfe);
				}
				

				Object resultObj__ = ((weblogic.ejb20.interfaces.QueryHandler) target).executeQuery(arg0, arg1, arg2);
				associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					if (objectClass == null) {
						msgOutput.writeObject((Object) resultObj__, objectClass = loadClass("java.lang.Object"));
					} else { 
						msgOutput.writeObject((Object) resultObj__, objectClass);					
					}
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 6 : {	/* WfPayloadHome executeQuery */
				String arg0;
				weblogic.ejb.WLQueryProperties arg1;
				boolean arg2;
				boolean arg3;

				try {
					MsgInput msgInput = request.getMsgInput();
					if (stringClass == null) {
						arg0 = (String) msgInput.readObject(stringClass = loadClass("java.lang.String"));
					} else {
						arg0 = (String) msgInput.readObject(stringClass); 
					}
					if (wlQueryPropertiesClass == null) {
						arg1 = (weblogic.ejb.WLQueryProperties) msgInput.readObject(wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties"));
					} else {
						arg1 = (weblogic.ejb.WLQueryProperties) msgInput.readObject(wlQueryPropertiesClass); 
					}
					arg2 = ( ( DataInput ) msgInput ).readBoolean();
					// A second boolean is what tells this overload apart from case 5 in the
					// stream; reading one fewer here would leave a stray byte behind.
					arg3 = ( ( DataInput ) msgInput ).readBoolean();
				} catch (java.io.IOException iex) { 
					throw new UnmarshalException("error unmarshalling arguments", iex);
				} catch (java.lang.ClassNotFoundException cnfe) {
					throw new UnmarshalException("error unmarshalling arguments", cnfe);
				}
				

				Object resultObj__ = ((weblogic.ejb20.interfaces.QueryHandler) target).executeQuery(arg0, arg1, arg2, arg3);
				associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					if (objectClass == null) {
						msgOutput.writeObject((Object) resultObj__, objectClass = loadClass("java.lang.Object"));
					} else { 
						msgOutput.writeObject((Object) resultObj__, objectClass);					
					}
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 7 : {	/* WfPayloadHome findByPrimaryKey */
				com.garderen.cms.client.common.ObjectId arg0;

				try {
					MsgInput msgInput = request.getMsgInput();
					// The primary key arrives as an ObjectId, and the cast after readObject fails
					// with ClassCastException if the stream holds another type.
					if (objectIdClass == null) {
						arg0 = (com.garderen.cms.client.common.ObjectId) msgInput.readObject(objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId"));
					} else {
						arg0 = (com.garderen.cms.client.common.ObjectId) msgInput.readObject(objectIdClass); 
					}
				} catch (java.io.IOException iex) { 
					throw new UnmarshalException("error unmarshalling arguments", iex);
				} catch (java.lang.ClassNotFoundException cnfe) {
					throw new UnmarshalException("error unmarshalling arguments", cnfe);
				}
				

				// A finder that locates the bean returns its remote reference, which is written
				// back typed as WfPayload.
				com.garderen.cms.client.ejb.WfPayload resultObj__ = ((com.garderen.cms.client.ejb.WfPayloadHome) target)
					.findByPrimaryKey(arg0);

		        associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					if (wfPayloadClass == null) {
						msgOutput.writeObject((com.garderen.cms.client.ejb.WfPayload) resultObj__, wfPayloadClass = loadClass("com.garderen.cms.client.ejb.WfPayload"));
					} else { 
						msgOutput.writeObject((com.garderen.cms.client.ejb.WfPayload) resultObj__, wfPayloadClass);					
					}
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 8 : {	/* WfPayloadHome findByProcessId */
				com.garderen.cms.client.common.WfId arg0;

				try {
					MsgInput msgInput = request.getMsgInput();
					// The process identifier is read as a WfId; the finder result is handled the
					// same way as in case 7.
					if (wfIdClass == null) {
						arg0 = (com.garderen.cms.client.common.WfId) msgInput.readObject(wfIdClass = loadClass("com.garderen.cms.client.common.WfId"));
					} else {
						arg0 = (com.garderen.cms.client.common.WfId) msgInput.readObject(wfIdClass); 
					}
				} catch (java.io.IOException iex) { 
					throw new UnmarshalException("error unmarshalling arguments", iex);
				} catch (java.lang.ClassNotFoundException cnfe) {
					throw new UnmarshalException("error unmarshalling arguments", cnfe);
				}
				

				com.garderen.cms.client.ejb.WfPayload resultObj__ = ((com.garderen.cms.client.ejb.WfPayloadHome) target)
					.findByProcessId(arg0);

		        associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					if (wfPayloadClass == null) {
						msgOutput.writeObject((com.garderen.cms.client.ejb.WfPayload) resultObj__, wfPayloadClass = loadClass("com.garderen.cms.client.ejb.WfPayload"));
					} else { 
						msgOutput.writeObject((com.garderen.cms.client.ejb.WfPayload) resultObj__, wfPayloadClass);					
					}
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 9 : {	/* WfPayloadHome getEJBMetaData */
				// Inherited EJBHome method with no arguments; only the metadata result is written.
				javax.ejb.EJBMetaData resultObj__ = ((EJBHome) target).getEJBMetaData();
				associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					if (ejbMetaDataClass == null) {
						msgOutput.writeObject((javax.ejb.EJBMetaData) resultObj__, ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData"));
					} else { 
						msgOutput.writeObject((javax.ejb.EJBMetaData) resultObj__, ejbMetaDataClass);					
					}
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 10 : {	/* WfPayloadHome getHomeHandle */
				// Returns the home's handle, written typed as HomeHandle.
				javax.ejb.HomeHandle resultObj__ = ((EJBHome) target).getHomeHandle();
				associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					if (homeHandleClass == null) {
						msgOutput.writeObject((javax.ejb.HomeHandle) resultObj__, homeHandleClass = loadClass("javax.ejb.HomeHandle"));
					} else { 
						msgOutput.writeObject((javax.ejb.HomeHandle) resultObj__, homeHandleClass);					
					}
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 11 : {	/* WfPayloadHome getIsIdenticalKey */
				// The key string comes from RemoteHome and is written with the same cache used for
				// reading query names.
				String resultObj__ = ((RemoteHome) target).getIsIdenticalKey();
				associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					if (stringClass == null) {
						msgOutput.writeObject((String) resultObj__, stringClass = loadClass("java.lang.String"));
					} else { 
						msgOutput.writeObject((String) resultObj__, stringClass);					
					}
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			case 12 : {	/* WfPayloadHome remove */
				// Removal by key reads one Object argument, like allocateEJBObject in case 1.
				Object arg0;

				try {
					MsgInput msgInput = request.getMsgInput();
					if (objectClass == null) {
						arg0 = (Object) msgInput.readObject(objectClass = loadClass("java.lang.Object"));
					} else {
						arg0 = (Object) msgInput.readObject(objectClass); 
					}
				} catch (java.io.IOException iex) { 
					throw new UnmarshalException("error unmarshalling arguments", iex);
				} catch (java.lang.ClassNotFoundException cnfe) {
					throw new UnmarshalException("error unmarshalling arguments", cnfe);
				}
				

				((EJBHome) target).remove(arg0);
				// remove returns nothing, so after this call nothing is written to MsgOutput for
				// this case.
				associateResponseData(request, response);

				break;
			}
			case 13 : {	/* WfPayloadHome remove */
				// Removal by handle is the overload distinguished from case 12 by the Handle type
				// read here.
				javax.ejb.Handle arg0;

				try {
					MsgInput msgInput = request.getMsgInput();
					if (handleClass == null) {
						arg0 = (javax.ejb.Handle) msgInput.readObject(handleClass = loadClass("javax.ejb.Handle"));
					} else {
						arg0 = (javax.ejb.Handle) msgInput.readObject(handleClass); 
					}
				} catch (java.io.IOException iex) { 
					throw new UnmarshalException("error unmarshalling arguments", iex);
				} catch (java.lang.ClassNotFoundException cnfe) {
					throw new UnmarshalException("error unmarshalling arguments", cnfe);
				}
				

				((EJBHome) target).remove(arg0);
				associateResponseData(request, response);

				break;
			}
			case 14 : {	/* WfPayloadHome undeploy */
				((RemoteHome) target).undeploy();
				// No arguments are read and no result is written; only the response association
				// remains.
				associateResponseData(request, response);

				break;
			}
			case 15 : {	/* WfPayloadHome usesBeanManagedTx */
				// The boolean result is written through DataOutput.writeBoolean rather than
				// writeObject, so no Class cache is involved.
				boolean resultObj__ = ((RemoteHome) target).usesBeanManagedTx();
				associateResponseData(request, response);

				try {
					MsgOutput msgOutput = response.getMsgOutput();
					 ( ( DataOutput ) msgOutput ).writeBoolean(resultObj__); 
				} catch (java.io.IOException iex) { 
					throw new MarshalException("error marshalling return", iex);
				}
				break;
			}
			default : 
				// Any index outside 0 to 15 lands here, for example 16 gives "Method identifier
				// [16] out of range".
				throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
		}
		return response;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error that invoke does not catch. The
	 * ClassNotFoundException catches in invoke cover readObject, not this method. Class.forName
	 * with one argument uses this class's own loader.
	 */
	static Class loadClass(String clsName) {
    	try {
    		return Class.forName(clsName);
        } catch (ClassNotFoundException cnfe) {
        	throw new NoClassDefFoundError(cnfe.getMessage());
        }
	}
	/**
	 * Same dispatch over an argument array that is already unpacked, with no stream reads and no
	 * associateResponseData call. Each element is cast to its parameter type, so a wrong type
	 * gives ClassCastException and a short array gives ArrayIndexOutOfBoundsException.
	 */
	public Object invoke(int methodIndex, Object arguments[], Object target) throws Exception {

		switch (methodIndex) {
			case 0 : {	/* WfPayloadHome allocateEJBObject */
				return ((RemoteHome) target).allocateEJBObject();
			}
			case 1 : {	/* WfPayloadHome allocateEJBObject */
				// The element is passed on as Object without any type check.
				return ((RemoteHome) target).allocateEJBObject((Object) arguments[0]);
			}
			case 2 : {	/* WfPayloadHome create */
				return ((WfPayloadHome) target).create((com.garderen.cms.client.common.WfPayloadBundle) arguments[0]);
			}
			case 3 : {	/* WfPayloadHome create */
				// Primitive parameters arrive boxed; booleanValue unboxes them, so a null in
				// arguments[1] throws NullPointerException.
				return ((WfPayloadHome) target).create(
					(com.garderen.cms.client.common.WfPayloadBundle) arguments[0], 
					((Boolean) arguments[1]).booleanValue());
			}
			case 4 : {	/* WfPayloadHome executePreparedQuery */
				// Expects five elements in the same order the stream version reads them: name,
				// prepared query, two maps and a Boolean.
				return ((weblogic.ejb20.interfaces.QueryHandler) target).executePreparedQuery((String) arguments[0], (weblogic.ejb.PreparedQuery) arguments[1], (java.util.Map) arguments[2], (java.util.Map) arguments[3], ((Boolean) arguments[4]).booleanValue());
			}
			case 5 : {	/* WfPayloadHome executeQuery */
				return ((weblogic.ejb20.interfaces.QueryHandler) target).executeQuery((String) arguments[0], (weblogic.ejb.WLQueryProperties) arguments[1], ((Boolean) arguments[2]).booleanValue());
			}
			case 6 : {	/* WfPayloadHome executeQuery */
				// Both trailing flags are unboxed in order, arguments[2] then arguments[3].
				return ((weblogic.ejb20.interfaces.QueryHandler) target).executeQuery((String) arguments[0], (weblogic.ejb.WLQueryProperties) arguments[1], ((Boolean) arguments[2]).booleanValue(), ((Boolean) arguments[3]).booleanValue());
			}
			case 7 : {	/* WfPayloadHome findByPrimaryKey */
				return ((WfPayloadHome) target).findByPrimaryKey((com.garderen.cms.client.common.ObjectId) arguments[0]);
			}
			case 8 : {	/* WfPayloadHome findByProcessId */
				return ((WfPayloadHome) target).findByProcessId((com.garderen.cms.client.common.WfId) arguments[0]);
			}
			case 9 : {	/* WfPayloadHome getEJBMetaData */
				return ((EJBHome) target).getEJBMetaData();
			}
			case 10 : {	/* WfPayloadHome getHomeHandle */
				return ((EJBHome) target).getHomeHandle();
			}
			case 11 : {	/* WfPayloadHome getIsIdenticalKey */
				return ((RemoteHome) target).getIsIdenticalKey();
			}
			case 12 : {	/* WfPayloadHome remove */
				((EJBHome) target).remove((Object) arguments[0]);
				// Void methods return null, so a caller cannot tell them apart from a method whose
				// result was null.
				return null;
			}
			case 13 : {	/* WfPayloadHome remove */
				((EJBHome) target).remove((javax.ejb.Handle) arguments[0]);
				return null;
			}
			case 14 : {	/* WfPayloadHome undeploy */
				((RemoteHome) target).undeploy();
				return null;
			}
			case 15 : {	/* WfPayloadHome usesBeanManagedTx */
				// The primitive result is boxed into a new Boolean so it fits the Object return
				// type.
				return new Boolean(((RemoteHome) target).usesBeanManagedTx());
			}
			default : 
				// Uses the same UnmarshalException as the stream version even though nothing is
				// unmarshalled on this path.
				throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
		}
	}
}
