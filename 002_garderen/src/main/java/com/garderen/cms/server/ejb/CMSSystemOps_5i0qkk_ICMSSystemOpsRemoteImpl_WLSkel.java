/*
 * Server-side dispatcher for remote calls on the system-operations bean over WebLogic RMI. Each
 * request carries a numeric method identifier; invoke reads that call's arguments from the request
 * stream, calls the matching method of the remote interface on the target object, and writes the
 * return value into the response. Index 0 is handled apart from the business methods and returns
 * the target's business handle. A second invoke overload serves calls whose arguments arrive
 * already unmarshalled as an object array, using the same numbering, so both switches must stay in
 * step with each other and with the caller's numbering. Class objects needed for typed reads and
 * writes are looked up once and cached in static fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteImpl_WLSkel extends Skeleton {

	/**
	 * Each of these static fields caches the Class object for one wire type. It starts null, is
	 * filled by class$ the first time a read or write needs it, and is reused on every later call.
	 */
	private static Class class$weblogic$ejb$spi$BusinessHandle;
	private static Class class$com$vignette$cms$client$common$ObjectId;
	private static Class class$com$vignette$cms$client$common$DeploymentTypeInfo;
	private static Class class$com$vignette$cms$client$common$CMSObjectType;
	private static Class class$java$lang$String;
	private static Class class$com$vignette$cms$client$common$DeploymentTypeInfoArray;

	/**
	 * Handles indices 0 through 8; any other index throws UnmarshalException, so index 9 gives the
	 * message "Method identifier [9] out of range". Exceptions thrown by the target business
	 * method are not caught here and leave invoke unchanged. The response object passed in is the
	 * one returned.
	 */
	public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object object)
			throws Exception {
		switch (methodIndex) {
		default:
			throw new UnmarshalException((new StringBuffer()).append("Method identifier [").append(methodIndex).append(
					"] out of range").toString());
		case 0: {
			// Index 0 reads no arguments. The target must also be a BusinessObject, or this cast
			// throws ClassCastException.
			BusinessHandle retVal = ((BusinessObject) object)._WL_getBusinessObjectHandle();
			// In every case associateResponseData runs after the target call and before anything
			// is written to the response. Keep that order when adding a case.
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(
						retVal,
						class$weblogic$ejb$spi$BusinessHandle != null ? class$weblogic$ejb$spi$BusinessHandle
								: (class$weblogic$ejb$spi$BusinessHandle = class$("weblogic.ejb.spi.BusinessHandle")));
				break;
			} catch (IOException ioe) {
				throw new MarshalException("error marshalling return", ioe);
			}
		}
		case 1: {
			// The four strings are read in the order the caller wrote them and passed to
			// createType by position, so arg1[0] becomes its first parameter. Changing the read
			// order would silently swap the values.
			String arg1[] = new String[4];
			try {
				MsgInput msgInput = request.getMsgInput();
				arg1[0] = (java.lang.String) msgInput.readObject(class$java$lang$String != null ? class$java$lang$String
						: (class$java$lang$String = class$("java.lang.String")));
				arg1[1] = (java.lang.String) msgInput.readObject(class$java$lang$String != null ? class$java$lang$String
						: (class$java$lang$String = class$("java.lang.String")));
				arg1[2] = (java.lang.String) msgInput.readObject(class$java$lang$String != null ? class$java$lang$String
						: (class$java$lang$String = class$("java.lang.String")));
				arg1[3] = (java.lang.String) msgInput.readObject(class$java$lang$String != null ? class$java$lang$String
						: (class$java$lang$String = class$("java.lang.String")));
			} catch (java.io.IOException ioe) {
				// Both IOException and ClassNotFoundException during argument reading are wrapped
				// as UnmarshalException with the cause kept. The caller therefore sees an
				// argument-decoding failure rather than the raw exception.
				throw new UnmarshalException("error unmarshalling arguments", ioe);
			} catch (java.lang.ClassNotFoundException ee) {
				throw new UnmarshalException("error unmarshalling arguments", ee);
			}
			CMSObjectType retVal = ((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).createType(arg1[0],
					arg1[1], arg1[2], arg1[3]);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(
						retVal,
						class$com$vignette$cms$client$common$CMSObjectType != null ? class$com$vignette$cms$client$common$CMSObjectType
								: (class$com$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType")));
				break;
			} catch (IOException ioe) {
				throw new MarshalException("error marshalling return", ioe);
			}
		}
		case 2: {
			CMSObjectType arg2 = null;
			DeploymentTypeInfo arg3 = null;
			try {
				MsgInput msgInput = request.getMsgInput();
				// The two objects must be read in the same order the caller wrote them: first the
				// CMSObjectType, then the DeploymentTypeInfo.
				arg2 = (CMSObjectType) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectType != null ? class$com$vignette$cms$client$common$CMSObjectType
						: (class$com$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType")));
				arg3 = (DeploymentTypeInfo) msgInput.readObject(class$com$vignette$cms$client$common$DeploymentTypeInfo != null ? class$com$vignette$cms$client$common$DeploymentTypeInfo
						: (class$com$vignette$cms$client$common$DeploymentTypeInfo = class$("com.garderen.cms.client.common.DeploymentTypeInfo")));
			} catch (java.io.IOException ioe) {
				throw new UnmarshalException("error unmarshalling arguments", ioe);
			} catch (java.lang.ClassNotFoundException ee) {
				throw new UnmarshalException("error unmarshalling arguments", ee);
			}
			boolean retVal = ((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).deploymentTypeExists(arg2, arg3);
			associateResponseData(request, response);
			// The result is written as a primitive with writeBoolean, not as an object, so the
			// reading side must read a primitive boolean.
			try {
				((DataOutput) response.getMsgOutput()).writeBoolean(retVal);
				break;
			} catch (IOException ioe) {
				throw new MarshalException("error marshalling return", ioe);
			}
		}
		case 3: {
			CMSObjectType arg4 = null;
			try {
				MsgInput msgInput = request.getMsgInput();
				arg4 = (CMSObjectType) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectType != null ? class$com$vignette$cms$client$common$CMSObjectType
						: (class$com$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType")));
			} catch (java.io.IOException ioe) {
				throw new UnmarshalException("error unmarshalling arguments", ioe);
			} catch (java.lang.ClassNotFoundException ee) {
				throw new UnmarshalException("error unmarshalling arguments", ee);
			}
			// The result is an array, so it is written against the class of DeploymentTypeInfo[],
			// looked up by its array descriptor name, rather than against the element class.
			DeploymentTypeInfo retVal[] = ((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object)
					.getDeploymentTypeInfo(arg4);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(
						retVal,
						class$com$vignette$cms$client$common$DeploymentTypeInfoArray != null ? class$com$vignette$cms$client$common$DeploymentTypeInfoArray
								: (class$com$vignette$cms$client$common$DeploymentTypeInfoArray = class$("[Lcom.garderen.cms.client.common.DeploymentTypeInfo;")));
				break;
			} catch (IOException ioe) {
				throw new MarshalException("error marshalling return", ioe);
			}
		}
		case 4: {
			CMSObjectType arg5 = null;
			String arg6 = null;
			try {
				MsgInput msgInput = request.getMsgInput();
				// The CMSObjectType comes first and the name string second, matching the parameter
				// order of getDeploymentTypeInfoByName.
				arg5 = (CMSObjectType) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectType != null ? class$com$vignette$cms$client$common$CMSObjectType
						: (class$com$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType")));
				arg6 = (java.lang.String) msgInput.readObject(class$java$lang$String != null ? class$java$lang$String
						: (class$java$lang$String = class$("java.lang.String")));
			} catch (java.io.IOException ioe) {
				throw new UnmarshalException("error unmarshalling arguments", ioe);
			} catch (java.lang.ClassNotFoundException ee) {
				throw new UnmarshalException("error unmarshalling arguments", ee);
			}
			DeploymentTypeInfo retVal = ((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object)
					.getDeploymentTypeInfoByName(arg5, arg6);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(
						retVal,
						class$com$vignette$cms$client$common$DeploymentTypeInfo != null ? class$com$vignette$cms$client$common$DeploymentTypeInfo
								: (class$com$vignette$cms$client$common$DeploymentTypeInfo = class$("com.garderen.cms.client.common.DeploymentTypeInfo")));
				break;
			} catch (IOException ioe) {
				throw new MarshalException("error marshalling return", ioe);
			}
		}
		case 5: {
			ObjectId arg7 = null;
			try {
				MsgInput msgInput = request.getMsgInput();
				arg7 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId != null ? class$com$vignette$cms$client$common$ObjectId
						: (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")));
			} catch (java.io.IOException ioe) {
				throw new UnmarshalException("error unmarshalling arguments", ioe);
			} catch (java.lang.ClassNotFoundException ee) {
				throw new UnmarshalException("error unmarshalling arguments", ee);
			}
			String retVal = ((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).getFileContents(arg7);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(
						retVal,
						class$java$lang$String != null ? class$java$lang$String
								: (class$java$lang$String = class$("java.lang.String")));
				break;
			} catch (IOException ioe) {
				throw new MarshalException("error marshalling return", ioe);
			}
		}
		case 6: {
			ObjectId arg8 = null;
			try {
				MsgInput msgInput = request.getMsgInput();
				arg8 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId != null ? class$com$vignette$cms$client$common$ObjectId
						: (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")));
			} catch (java.io.IOException ioe) {
				throw new UnmarshalException("error unmarshalling arguments", ioe);
			} catch (java.lang.ClassNotFoundException ee) {
				throw new UnmarshalException("error unmarshalling arguments", ee);
			}
			((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).markFileSourceForDelete(arg8);
			// markFileSourceForDelete returns void, so after associateResponseData nothing is
			// written and the response carries no return value.
			associateResponseData(request, response);
			break;
		}
		case 7: {
			// Both ints are read as raw primitives with readInt, in order, so arg9[0] is
			// purgeSchedOp's first argument. Only IOException can arise here, which is why there
			// is no ClassNotFoundException branch.
			int arg9[] = new int[2];
			try {
				DataInput msgInput = request.getMsgInput();
				arg9[0] = msgInput.readInt();
				arg9[1] = msgInput.readInt();
			} catch (java.io.IOException ioe) {
				throw new UnmarshalException("error unmarshalling arguments", ioe);
			}
			((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).purgeSchedOp(arg9[0], arg9[1]);
			associateResponseData(request, response);
			break;
		}
		case 8: {
			CMSObjectType arg10 = null;
			try {
				MsgInput msgInput = request.getMsgInput();
				arg10 = (CMSObjectType) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectType != null ? class$com$vignette$cms$client$common$CMSObjectType
						: (class$com$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType")));
			} catch (java.io.IOException ioe) {
				throw new UnmarshalException("error unmarshalling arguments", ioe);
			} catch (java.lang.ClassNotFoundException ee) {
				throw new UnmarshalException("error unmarshalling arguments", ee);
			}
			((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).removeType(arg10);
			// removeType is void, so only the response association is done before leaving the
			// switch.
			associateResponseData(request, response);
			break;
		}
		}
		// Reached only through a break from a handled case; every other path has already thrown.
		return response;
	}

	/**
	 * Loads a class by name with Class.forName. A missing class is rethrown as
	 * NoClassDefFoundError carrying the original message. That is an Error, so callers that catch
	 * only exceptions do not handle it.
	 */
	static Class class$(String s) {
		try {
			return java.lang.Class.forName(s);
		} catch (java.lang.ClassNotFoundException cnf) {
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}

	/**
	 * Overload for arguments already deserialized into args, in parameter order. Each case casts
	 * the elements to the declared types, so an element of the wrong type throws
	 * ClassCastException. Unknown indices throw the same UnmarshalException as the stream version.
	 */
	public Object invoke(int methodIndex, Object args[], Object object) throws Exception {
		switch (methodIndex) {
		default:
			throw new UnmarshalException((new StringBuffer()).append("Method identifier [").append(methodIndex).append(
					"] out of range").toString());
		case 0:
			return ((BusinessObject) object)._WL_getBusinessObjectHandle();
		case 1:
			String arg1 = (java.lang.String) args[0];
			String arg2 = (java.lang.String) args[1];
			String arg3 = (java.lang.String) args[2];
			String arg4 = (java.lang.String) args[3];
			return ((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).createType(arg1, arg2, arg3, arg4);
		case 2:
			CMSObjectType arg5 = (CMSObjectType) args[0];
			DeploymentTypeInfo arg6 = (DeploymentTypeInfo) args[1];
			// The primitive result is boxed in a Boolean because this overload returns Object.
			return new Boolean(
					((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).deploymentTypeExists(arg5, arg6));
		case 3:
			CMSObjectType arg7 = (CMSObjectType) args[0];
			return ((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).getDeploymentTypeInfo(arg7);
		case 4:
			CMSObjectType arg8 = (CMSObjectType) args[0];
			String arg9 = (java.lang.String) args[1];
			return ((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).getDeploymentTypeInfoByName(arg8, arg9);
		case 5:
			ObjectId arg10 = (ObjectId) args[0];
			return ((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).getFileContents(arg10);
		case 6:
			ObjectId arg11 = (ObjectId) args[0];
			((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).markFileSourceForDelete(arg11);
			// Void business methods have no result, so null is returned.
			return null;
		case 7:
			// The ints arrive boxed as Integer and are unboxed here. A null element throws
			// NullPointerException, and a non-Integer element throws ClassCastException.
			int arg12 = ((java.lang.Integer) args[0]).intValue();
			int arg13 = ((java.lang.Integer) args[1]).intValue();
			((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).purgeSchedOp(arg12, arg13);
			return null;
		case 8:
			CMSObjectType arg14 = (CMSObjectType) args[0];
			((CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf) object).removeType(arg14);
			return null;
		}
	}

}
