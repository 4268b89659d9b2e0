/*
 * Serves remote calls on a workflow process bean by turning a numeric method id into a call on the
 * matching interface method of a target object. The first invoke reads any argument from the
 * request stream, calls the target, then writes the result to the response stream. The second
 * invoke takes arguments already unpacked into an array and returns the result as an object,
 * boxing primitives. Both switches use the same ids, 0 to 38, in alphabetical order of method
 * name. The static Class fields are filled on first use through loadClass and then reused by every
 * later call.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfEntity;
import com.garderen.cms.client.ejb.WfExecutionObject;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Date;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Any target passed to either invoke must implement WfProcess, WfEntity, WfExecutionObject,
 * EJBObject and EntityEJBObjectIntf, because different cases cast it to each of these. A target
 * that lacks one of them fails with ClassCastException only when an id that uses that interface
 * arrives.
 */
public final class WfProcess_ylpgs8_EOImpl_WLSkel extends Skeleton {
	// Lazily resolved class literals used when marshalling arguments and results
	private static Class objectClass;
	/**
	 * Shared by ids 2 and 3, which both return WfId arrays, so whichever of them runs first
	 * resolves it for both.
	 */
	private static Class wfIdArrayClass;
	private static Class ejbObjectClass;
	private static Class wfPayloadClass;
	private static Class capabilityArrayClass;
	private static Class ejbHomeClass;
	private static Class dateClass;
	private static Class wfEventAuditBundleArrayClass;
	private static Class wfPriorityClass;
	private static Class wfIdClass;
	private static Class stringClass;
	private static Class accessControlListClass;
	/**
	 * Serves both directions: it types the results of ids 11 and 14 and the arguments of ids 29
	 * and 31.
	 */
	private static Class processDataClass;
	private static Class handleClass;
	private static Class wfStateArrayClass;
	private static Class wfStateClass;
	private static Class wfProcessMgrClass;
	/**
	 * Shared by ids 12 and 15, whose results are both IProcessDataInfo.
	 */
	private static Class processDataInfoClass;
	private static Class wfEntityBundleClass;
	private static Class wfEntityBundleFlagsClass;
	private static Class wfRequesterClass;
	private static Class wfActivityClass;

	/**
	 * For each id the steps run in a fixed order: read any argument, call the target, call
	 * associateResponseData, then write any return value. A failure reading the argument becomes a
	 * java.rmi UnmarshalException and a failure writing the result becomes a MarshalException.
	 * Exceptions thrown by the target method itself pass through unwrapped, and
	 * associateResponseData is then never reached. The response passed in is also what is
	 * returned.
	 */
	public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target) throws Exception {
		// Ids follow the alphabetical order of method names, e.g. 0 asActivity, 1
		// getActivityCount, 38 terminate. Inserting a method in the middle would shift every later
		// id in both switches.
		switch(methodId) {
		case 0: {
			WfActivity activity = ((WfProcess)target).asActivity();
			// In every case this comes after the target call and before anything is written to the
			// message output.
			associateResponseData(request, response);

			try {
				// The null check and the assignment sit inline, so the class is resolved once, on
				// the first call that needs it. The fields are not synchronized; two threads
				// racing here each run the same Class.forName lookup and store the result.
				response.getMsgOutput().writeObject(activity, wfActivityClass == null ? (wfActivityClass = loadClass("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass);
				// break sits inside the try, so the case ends only after the write succeeded; on
				// IOException control leaves through the throw instead.
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 1: {
			int activityCount = ((WfProcess)target).getActivityCount();
			associateResponseData(request, response);

			// An int result is written with writeInt rather than writeObject, so the client must
			// read it back as four raw bytes with a matching readInt.
			try {
				((DataOutput)response.getMsgOutput()).writeInt(activityCount);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 2: {
			WfId[] activityIds = ((WfProcess)target).getActivityIds();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(activityIds, wfIdArrayClass == null ? (wfIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.WfId;")) : wfIdArrayClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 3: {
			WfState state;

			try {
				// The argument is read before the call, so a request whose WfState cannot be read
				// never reaches getActivityIdsInState.
				state = (WfState)request.getMsgInput().readObject(wfStateClass == null ? (wfStateClass = loadClass("com.garderen.cms.client.common.WfState")) : wfStateClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			WfId[] activityIdsInState = ((WfProcess)target).getActivityIdsInState(state);
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(activityIdsInState, wfIdArrayClass == null ? (wfIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.WfId;")) : wfIdArrayClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 4: {
			WfEntityBundleFlags flags;

			try {
				flags = (WfEntityBundleFlags)request.getMsgInput().readObject(wfEntityBundleFlagsClass == null ? (wfEntityBundleFlagsClass = loadClass("com.garderen.cms.client.common.WfEntityBundleFlags")) : wfEntityBundleFlagsClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			// getBundle is declared on WfEntity, so target is cast to that interface here rather
			// than to WfProcess.
			WfEntityBundle bundle = ((WfEntity)target).getBundle(flags);
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(bundle, wfEntityBundleClass == null ? (wfEntityBundleClass = loadClass("com.garderen.cms.client.common.WfEntityBundle")) : wfEntityBundleClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 5: {
			Capability[] capabilities = ((WfProcess)target).getCapabilities();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(capabilities, capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 6: {
			// Standard EJB methods such as getEJBHome, getHandle, getPrimaryKey, isIdentical and
			// remove go through javax.ejb.EJBObject.
			EJBHome ejbHome = ((EJBObject)target).getEJBHome();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(ejbHome, ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 7: {
			Handle handle = ((EJBObject)target).getHandle();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(handle, handleClass == null ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 8: {
			WfEventAuditBundle[] history = ((WfExecutionObject)target).getHistory();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(history, wfEventAuditBundleArrayClass == null ? (wfEventAuditBundleArrayClass = loadClass("[Lcom.garderen.cms.client.common.WfEventAuditBundle;")) : wfEventAuditBundleArrayClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 9: {
			int historyCount = ((WfExecutionObject)target).getHistoryCount();
			associateResponseData(request, response);

			try {
				((DataOutput)response.getMsgOutput()).writeInt(historyCount);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 10: {
			WfId id = ((WfEntity)target).getId();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(id, wfIdClass == null ? (wfIdClass = loadClass("com.garderen.cms.client.common.WfId")) : wfIdClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 11: {
			IProcessData inputProcessData = ((WfExecutionObject)target).getInputProcessData();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(inputProcessData, processDataClass == null ? (processDataClass = loadClass("com.garderen.cms.client.ejb.IProcessData")) : processDataClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 12: {
			boolean flag;

			try {
				// The boolean argument is read with readBoolean rather than readObject, so the
				// client must send a raw boolean, not a Boolean object. Only IOException can occur
				// here, which is why this case has no ClassNotFoundException handler.
				flag = ((DataInput)request.getMsgInput()).readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			IProcessDataInfo inputProcessDataInfo = ((WfExecutionObject)target).getInputProcessDataInfo(flag);
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(inputProcessDataInfo, processDataInfoClass == null ? (processDataInfoClass = loadClass("com.garderen.cms.client.ejb.IProcessDataInfo")) : processDataInfoClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 13: {
			WfProcessMgr manager = ((WfProcess)target).getManager();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(manager, wfProcessMgrClass == null ? (wfProcessMgrClass = loadClass("com.garderen.cms.client.ejb.WfProcessMgr")) : wfProcessMgrClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 14: {
			IProcessData outputProcessData = ((WfExecutionObject)target).getOutputProcessData();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(outputProcessData, processDataClass == null ? (processDataClass = loadClass("com.garderen.cms.client.ejb.IProcessData")) : processDataClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 15: {
			boolean flag;

			try {
				// Same raw boolean argument encoding as id 12.
				flag = ((DataInput)request.getMsgInput()).readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			IProcessDataInfo outputProcessDataInfo = ((WfExecutionObject)target).getOutputProcessDataInfo(flag);
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(outputProcessDataInfo, processDataInfoClass == null ? (processDataInfoClass = loadClass("com.garderen.cms.client.ejb.IProcessDataInfo")) : processDataInfoClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 16: {
			WfPayload payload = ((WfProcess)target).getPayload();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(payload, wfPayloadClass == null ? (wfPayloadClass = loadClass("com.garderen.cms.client.ejb.WfPayload")) : wfPayloadClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 17: {
			Object primaryKey = ((EJBObject)target).getPrimaryKey();
			associateResponseData(request, response);

			try {
				// The result is written against java.lang.Object because the key type is not fixed
				// here; whatever object getPrimaryKey returns goes on the stream.
				response.getMsgOutput().writeObject(primaryKey, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 18: {
			WfRequester requester = ((WfProcess)target).getRequester();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(requester, wfRequesterClass == null ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 19: {
			WfState[] validStates = ((WfExecutionObject)target).getValidStates();
			associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(validStates, wfStateArrayClass == null ? (wfStateArrayClass = loadClass("[Lcom.garderen.cms.client.common.WfState;")) : wfStateArrayClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 20: {
			// A boolean result is written with writeBoolean as a single byte, so the client must
			// read it with readBoolean.
			boolean isActivity = ((WfProcess)target).isActivity();
			associateResponseData(request, response);

			try {
				((DataOutput)response.getMsgOutput()).writeBoolean(isActivity);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 21: {
			EJBObject other;

			try {
				// The other EJBObject arrives as a serialized argument, and isIdentical compares
				// it with target.
				other = (EJBObject)request.getMsgInput().readObject(ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			boolean identical = ((EJBObject)target).isIdentical(other);
			associateResponseData(request, response);

			try {
				((DataOutput)response.getMsgOutput()).writeBoolean(identical);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 22: {
			boolean inputReadOnly = ((WfExecutionObject)target).isInputReadOnly();
			associateResponseData(request, response);

			try {
				((DataOutput)response.getMsgOutput()).writeBoolean(inputReadOnly);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 23: {
			boolean outputReadOnly = ((WfExecutionObject)target).isOutputReadOnly();
			associateResponseData(request, response);

			try {
				((DataOutput)response.getMsgOutput()).writeBoolean(outputReadOnly);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		case 24: {
			WfActivity activity;

			try {
				activity = (WfActivity)request.getMsgInput().readObject(wfActivityClass == null ? (wfActivityClass = loadClass("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			// isProcess takes the WfActivity read above and answers about it, unlike isActivity,
			// which takes no argument.
			boolean isProcess = ((WfProcess)target).isProcess(activity);
			associateResponseData(request, response);

			try {
				((DataOutput)response.getMsgOutput()).writeBoolean(isProcess);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Void methods write nothing to the message output; after the target call the case only
		// calls associateResponseData and breaks.
		case 25: 
			((WfExecutionObject)target).proceed();
			associateResponseData(request, response);
			break;
		case 26: 
			((EJBObject)target).remove();
			associateResponseData(request, response);
			break;
		case 27: 
			((WfProcess)target).resume();
			associateResponseData(request, response);
			break;
		case 28: {
			AccessControlList acl;

			try {
				// The access control list is read as a whole object before setAcl is called, so a
				// read failure leaves the target untouched.
				acl = (AccessControlList)request.getMsgInput().readObject(accessControlListClass == null ? (accessControlListClass = loadClass("com.garderen.authz.client.AccessControlList")) : accessControlListClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((WfProcess)target).setAcl(acl);
			associateResponseData(request, response);
			break;
		}
		case 29: {
			IProcessData data;

			try {
				data = (IProcessData)request.getMsgInput().readObject(processDataClass == null ? (processDataClass = loadClass("com.garderen.cms.client.ejb.IProcessData")) : processDataClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((WfProcess)target).setInputProcessData(data);
			associateResponseData(request, response);
			break;
		}
		case 30: {
			String name;

			try {
				name = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((WfProcess)target).setName(name);
			associateResponseData(request, response);
			break;
		}
		case 31: {
			IProcessData data;

			try {
				data = (IProcessData)request.getMsgInput().readObject(processDataClass == null ? (processDataClass = loadClass("com.garderen.cms.client.ejb.IProcessData")) : processDataClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((WfProcess)target).setOutputProcessData(data);
			associateResponseData(request, response);
			break;
		}
		case 32: {
			Object primaryKey;

			try {
				// The (Object) cast has no effect; the key keeps whatever runtime class was sent.
				// setPrimaryKey comes from the container interface EntityEJBObjectIntf, not from
				// WfProcess or EJBObject.
				primaryKey = (Object)request.getMsgInput().readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((EntityEJBObjectIntf)target).setPrimaryKey(primaryKey);
			associateResponseData(request, response);
			break;
		}
		case 33: {
			WfPriority priority;

			try {
				// The priority is read as an object of type WfPriority, not as a primitive number.
				priority = (WfPriority)request.getMsgInput().readObject(wfPriorityClass == null ? (wfPriorityClass = loadClass("com.garderen.cms.client.common.WfPriority")) : wfPriorityClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((WfExecutionObject)target).setPriority(priority);
			associateResponseData(request, response);
			break;
		}
		case 34: {
			WfRequester requester;

			try {
				requester = (WfRequester)request.getMsgInput().readObject(wfRequesterClass == null ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((WfProcess)target).setRequester(requester);
			associateResponseData(request, response);
			break;
		}
		case 35: {
			Date timeout;

			try {
				// The timeout arrives as a serialized java.util.Date and is handed to setTimeout
				// as read.
				timeout = (Date)request.getMsgInput().readObject(dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((WfExecutionObject)target).setTimeout(timeout);
			associateResponseData(request, response);
			break;
		}
		// start, suspend and terminate take no arguments and return nothing, so their cases only
		// call the target and then associateResponseData.
		case 36: 
			((WfProcess)target).start();
			associateResponseData(request, response);
			break;
		case 37: 
			((WfExecutionObject)target).suspend();
			associateResponseData(request, response);
			break;
		case 38: 
			((WfExecutionObject)target).terminate();
			associateResponseData(request, response);
			break;
		default: 
			// Any id outside 0 to 38 fails here; for example, 39 gives the message "Method
			// identifier [39] out of range". It uses the same exception type as an argument read
			// failure.
			throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
		}

		// Reached only through a case's break; every case either breaks or throws, so none falls
		// through to the next.
		return response;
	}

	/**
	 * Converts a missing class into NoClassDefFoundError. It is an Error, so the IOException and
	 * ClassNotFoundException handlers around each read and write in invoke do not catch it, and it
	 * leaves invoke unchanged. Array types use the binary name, e.g.
	 * "[Lcom.garderen.cms.client.common.WfId;" for WfId[].
	 */
	static Class loadClass(String className) {
		try {
			// Class.forName(String) resolves through the loader that loaded this class, so every
			// argument and return type named in invoke must be visible to that loader.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Dispatches the same ids for calls whose arguments are already objects, with no stream
	 * involved. Primitive results come back boxed; for example, a getActivityCount of 3 yields an
	 * Integer holding 3. Only args[0] is ever read, because each method here takes at most one
	 * argument. For ids 3, 4, 12, 15, 21, 24 and 28 to 35, args must have at least one element.
	 */
	public Object invoke(int methodId, Object[] args, Object target) throws Exception {
		switch(methodId) {
		case 0: 
			return ((WfProcess)target).asActivity();
		case 1: 
			// new Integer creates a fresh box on each call rather than drawing on the
			// Integer.valueOf cache.
			return new Integer(((WfProcess)target).getActivityCount());
		case 2: 
			return ((WfProcess)target).getActivityIds();
		case 3: 
			return ((WfProcess)target).getActivityIdsInState((WfState)args[0]);
		case 4: 
			return ((WfEntity)target).getBundle((WfEntityBundleFlags)args[0]);
		case 5: 
			return ((WfProcess)target).getCapabilities();
		case 6: 
			return ((EJBObject)target).getEJBHome();
		case 7: 
			return ((EJBObject)target).getHandle();
		case 8: 
			return ((WfExecutionObject)target).getHistory();
		case 9: 
			return new Integer(((WfExecutionObject)target).getHistoryCount());
		case 10: 
			return ((WfEntity)target).getId();
		case 11: 
			return ((WfExecutionObject)target).getInputProcessData();
		case 12: 
			// args[0] is cast to Boolean and unboxed, so it must be a non-null Boolean; a null
			// element throws NullPointerException before the target is called.
			return ((WfExecutionObject)target).getInputProcessDataInfo((Boolean)args[0]);
		case 13: 
			return ((WfProcess)target).getManager();
		case 14: 
			return ((WfExecutionObject)target).getOutputProcessData();
		case 15: 
			return ((WfExecutionObject)target).getOutputProcessDataInfo((Boolean)args[0]);
		case 16: 
			return ((WfProcess)target).getPayload();
		case 17: 
			return ((EJBObject)target).getPrimaryKey();
		case 18: 
			return ((WfProcess)target).getRequester();
		case 19: 
			return ((WfExecutionObject)target).getValidStates();
		case 20: 
			// Boolean results are boxed in the same way as the int results above.
			return new Boolean(((WfProcess)target).isActivity());
		case 21: 
			return new Boolean(((EJBObject)target).isIdentical((EJBObject)args[0]));
		case 22: 
			return new Boolean(((WfExecutionObject)target).isInputReadOnly());
		case 23: 
			return new Boolean(((WfExecutionObject)target).isOutputReadOnly());
		case 24: 
			return new Boolean(((WfProcess)target).isProcess((WfActivity)args[0]));
		case 25: 
			((WfExecutionObject)target).proceed();
			// null is the result of every void method here, so a null return does not by itself
			// show whether the method was void or a getter that returned null.
			return null;
		case 26: 
			((EJBObject)target).remove();
			return null;
		case 27: 
			((WfProcess)target).resume();
			return null;
		case 28: 
			((WfProcess)target).setAcl((AccessControlList)args[0]);
			return null;
		case 29: 
			((WfProcess)target).setInputProcessData((IProcessData)args[0]);
			return null;
		case 30: 
			((WfProcess)target).setName((String)args[0]);
			return null;
		case 31: 
			((WfProcess)target).setOutputProcessData((IProcessData)args[0]);
			return null;
		case 32: 
			((EntityEJBObjectIntf)target).setPrimaryKey((Object)args[0]);
			return null;
		case 33: 
			((WfExecutionObject)target).setPriority((WfPriority)args[0]);
			return null;
		case 34: 
			((WfProcess)target).setRequester((WfRequester)args[0]);
			return null;
		case 35: 
			((WfExecutionObject)target).setTimeout((Date)args[0]);
			return null;
		case 36: 
			((WfProcess)target).start();
			return null;
		case 37: 
			((WfExecutionObject)target).suspend();
			return null;
		case 38: 
			((WfExecutionObject)target).terminate();
			return null;
		default: 
			// Unknown ids fail with the same message and exception type as in the stream-based
			// invoke.
			throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
		}
	}
}
