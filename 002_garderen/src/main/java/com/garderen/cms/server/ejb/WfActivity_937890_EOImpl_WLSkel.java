/*
 * Dispatches remote calls on a workflow activity bean object to a local target, selecting the
 * method by a numeric index. The stream-based invoke reads each call's arguments from the inbound
 * request and calls the matching method on the target, cast to the interface that declares it. It
 * then writes any return value to the outbound response and returns that response. The array-based
 * invoke runs the same dispatch on arguments already unmarshalled, returning the result boxed or
 * null. Both switches share one numbering from 0 to 36, and the static Class fields are filled
 * lazily by classForName and reused across calls.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfEntity;
import com.garderen.cms.client.ejb.WfExecutionObject;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfUser;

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
 * Extends WebLogic's Skeleton, which supplies associateResponseData. Instances keep no state of
 * their own beyond the static Class cache.
 */
public final class WfActivity_937890_EOImpl_WLSkel extends Skeleton {
	/**
	 * Each of these static fields starts null and is set on first use by the conditional
	 * expression at its call site, so later calls skip Class.forName. objectClass serves both the
	 * primary key return in case 17 and the new key argument in case 32.
	 */
	private static Class objectClass;
	/**
	 * Holds the WfId array class, resolved from the "[L...;" array name form that Class.forName
	 * needs for arrays. It is used only for the getAssignmentIds return.
	 */
	private static Class wfIdArrayClass;
	private static Class ejbObjectClass;
	/**
	 * Shared by the input and output process data info returns in cases 13 and 15.
	 */
	private static Class processDataInfoClass;
	private static Class ejbHomeClass;
	/**
	 * Shared by the asProcess and getProcess returns, so whichever runs first loads it for both.
	 */
	private static Class wfProcessClass;
	private static Class dateClass;
	private static Class wfEventAuditBundleArrayClass;
	private static Class wfPriorityClass;
	private static Class wfIdClass;
	private static Class handleClass;
	private static Class wfStateArrayClass;
	private static Class wfPayloadClass;
	private static Class wfAssignmentClass;
	/**
	 * Shared by five cases. The two process data getters write it as a return type, while
	 * reactivate, setInputProcessData and setOutputProcessData read it as an argument type.
	 */
	private static Class processDataClass;
	private static Class wfEntityBundleClass;
	private static Class wfEntityBundleFlagsClass;
	/**
	 * Shared by assign and offer, each of which reads one WfUser argument.
	 */
	private static Class wfUserClass;

	/**
	 * Returns the same outboundresponse it received. Each case follows one order: unmarshal the
	 * arguments, call the target, call associateResponseData, then marshal the return. If the
	 * target method throws, the exception leaves invoke before associateResponseData runs and
	 * nothing is written. Stream failures become UnmarshalException while reading arguments and
	 * MarshalException while writing the return, with the IOException kept as the cause.
	 */
	public OutboundResponse invoke(int methodIndex, InboundRequest inboundrequest, OutboundResponse outboundresponse, Object obj) throws Exception {
		// Case labels follow the alphabetical order of the method names, so inserting a method
		// would shift every later index. This switch and the one in the array-based invoke must
		// keep the same numbers.
		switch (methodIndex) {
			case 0: // activate
				((WfActivity) obj).activate();
				// Void method, so only response data is associated and no return value is written.
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 1: // asProcess
				WfProcess wfProcess = ((WfActivity) obj).asProcess();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					// Passing the declared return type lets the output stream marshal the value as
					// WfProcess. The class is loaded here once and then kept in wfProcessClass.
					outboundresponse.getMsgOutput().writeObject(wfProcess, wfProcessClass != null ? wfProcessClass : (wfProcessClass = classForName("com.garderen.cms.client.ejb.WfProcess")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 2: // assign
				WfUser wfUser;
				try {
					// classForName runs inside this try, but its NoClassDefFoundError is an Error
					// and passes through both catch clauses. The ClassNotFoundException caught
					// here comes from readObject failing to resolve a class named in the stream.
					wfUser = (WfUser) inboundrequest.getMsgInput().readObject(wfUserClass != null ? wfUserClass : (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")));
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
				}
				((WfActivity) obj).assign(wfUser);
				// The bean is called only after its argument has been fully read, so a request
				// that fails to unmarshal never reaches assign.
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 3: // complete
				((WfActivity) obj).complete();
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 4: // getAssignmentCount
				int wfAssignmentCount = ((WfActivity) obj).getAssignmentCount();
				associateResponseData(inboundrequest, outboundresponse);
				// Primitive results skip object marshalling. The int goes out through
				// DataOutput.writeInt as four bytes, so the reading side must use readInt rather
				// than readObject.
				try {
					((DataOutput) outboundresponse.getMsgOutput()).writeInt(wfAssignmentCount);
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 5: // getAssignmentIds
				WfId assignmentIds[] = ((WfActivity) obj).getAssignmentIds();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					// The whole array is written as one object under its array class, not element
					// by element.
					outboundresponse.getMsgOutput().writeObject(assignmentIds, wfIdArrayClass != null ? wfIdArrayClass : (wfIdArrayClass = classForName("[Lcom.garderen.cms.client.common.WfId;")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 6: // getBundle
				WfEntityBundleFlags wfEntityBundleFlags;
				try {
					wfEntityBundleFlags = (WfEntityBundleFlags) inboundrequest.getMsgInput().readObject(wfEntityBundleFlagsClass != null ? wfEntityBundleFlagsClass : (wfEntityBundleFlagsClass = classForName("com.garderen.cms.client.common.WfEntityBundleFlags")));
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
				}
				// getBundle is declared on WfEntity, so obj is cast to that interface. obj must
				// implement every interface cast to in this switch, or the affected case fails
				// with ClassCastException.
				WfEntityBundle wfEntityBundle = ((WfEntity) obj).getBundle(wfEntityBundleFlags);
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(wfEntityBundle, wfEntityBundleClass != null ? wfEntityBundleClass : (wfEntityBundleClass = classForName("com.garderen.cms.client.common.WfEntityBundle")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 7: // getEJBHome
				// EJB infrastructure methods (getEJBHome, getHandle, getPrimaryKey, isIdentical,
				// remove) are dispatched through EJBObject rather than the workflow interfaces.
				EJBHome ejbHome = ((EJBObject) obj).getEJBHome();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(ejbHome, ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 8: // getHandle
				Handle handle = ((EJBObject) obj).getHandle();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(handle, handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 9: // getHistory
				// History, state and process data queries come from WfExecutionObject rather than
				// WfActivity.
				WfEventAuditBundle history[] = ((WfExecutionObject) obj).getHistory();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(history, wfEventAuditBundleArrayClass != null ? wfEventAuditBundleArrayClass : (wfEventAuditBundleArrayClass = classForName("[Lcom.garderen.cms.client.common.WfEventAuditBundle;")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 10: // getHistoryCount
				// Like getAssignmentCount, the history count is written as a raw int.
				int wfHistoryCount = ((WfExecutionObject) obj).getHistoryCount();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					((DataOutput) outboundresponse.getMsgOutput()).writeInt(wfHistoryCount);
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 11: // getId
				WfId wfId = ((WfEntity) obj).getId();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(wfId, wfIdClass != null ? wfIdClass : (wfIdClass = classForName("com.garderen.cms.client.common.WfId")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 12: // getInputProcessData
				// Input data and output data (case 14) are both marshalled under the IProcessData
				// type and share processDataClass.
				IProcessData inputProcessData = ((WfExecutionObject) obj).getInputProcessData();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(inputProcessData, processDataClass != null ? processDataClass : (processDataClass = classForName("com.garderen.cms.client.ejb.IProcessData")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 13: // getInputProcessDataInfo
				boolean inputInfoArg;
				try {
					// The boolean argument is read as a primitive through DataInput.readBoolean.
					// No class lookup is involved, so only IOException needs catching.
					inputInfoArg = ((DataInput) inboundrequest.getMsgInput()).readBoolean();
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				}
				// The flag is passed to getInputProcessDataInfo unchanged, and its meaning is left
				// to the target.
				IProcessDataInfo inputProcessDataInfo = ((WfExecutionObject) obj).getInputProcessDataInfo(inputInfoArg);
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(inputProcessDataInfo, processDataInfoClass != null ? processDataInfoClass : (processDataInfoClass = classForName("com.garderen.cms.client.ejb.IProcessDataInfo")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 14: // getOutputProcessData
				IProcessData outputProcessData = ((WfExecutionObject) obj).getOutputProcessData();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(outputProcessData, processDataClass != null ? processDataClass : (processDataClass = classForName("com.garderen.cms.client.ejb.IProcessData")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 15: // getOutputProcessDataInfo
				boolean outputInfoArg;
				try {
					// Same single-boolean argument layout as case 13; only the target method
					// differs.
					outputInfoArg = ((DataInput) inboundrequest.getMsgInput()).readBoolean();
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				}
				IProcessDataInfo outputProcessDataInfo = ((WfExecutionObject) obj).getOutputProcessDataInfo(outputInfoArg);
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(outputProcessDataInfo, processDataInfoClass != null ? processDataInfoClass : (processDataInfoClass = classForName("com.garderen.cms.client.ejb.IProcessDataInfo")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 16: // getPayload
				WfPayload wfPayload = ((WfActivity) obj).getPayload();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					// The payload is marshalled under WfPayload as its declared type, using the
					// lazily cached class.
					outboundresponse.getMsgOutput().writeObject(wfPayload, wfPayloadClass != null ? wfPayloadClass : (wfPayloadClass = classForName("com.garderen.cms.client.ejb.WfPayload")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 17: // getPrimaryKey
				Object primaryKey = ((EJBObject) obj).getPrimaryKey();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					// The primary key has no fixed type, so it is marshalled as java.lang.Object.
					outboundresponse.getMsgOutput().writeObject(primaryKey, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 18: // getProcess
				WfProcess wfProcess1 = ((WfActivity) obj).getProcess();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(wfProcess1, wfProcessClass != null ? wfProcessClass : (wfProcessClass = classForName("com.garderen.cms.client.ejb.WfProcess")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 19: // getValidStates
				WfState validStates[] = ((WfExecutionObject) obj).getValidStates();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					// Written as one WfState array object, resolved through its "[L...;" array
					// name like the other two array returns.
					outboundresponse.getMsgOutput().writeObject(validStates, wfStateArrayClass != null ? wfStateArrayClass : (wfStateArrayClass = classForName("[Lcom.garderen.cms.client.common.WfState;")));
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 20: // isAssignedActivity
				WfAssignment wfAssignment;
				try {
					// The assignment to test is read as a single WfAssignment object before
					// isAssignedActivity runs.
					wfAssignment = (WfAssignment) inboundrequest.getMsgInput().readObject(wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")));
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
				}
				boolean assignedActivity = ((WfActivity) obj).isAssignedActivity(wfAssignment);
				associateResponseData(inboundrequest, outboundresponse);
				// The answer is written as a primitive with writeBoolean, the same way cases 21 to
				// 24 return their booleans.
				try {
					((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(assignedActivity);
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 21: // isIdentical
				EJBObject otherObject;
				try {
					// The object to compare arrives as a javax.ejb.EJBObject reference, and
					// isIdentical on obj decides the answer.
					otherObject = (EJBObject) inboundrequest.getMsgInput().readObject(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
				}
				boolean identical = ((EJBObject) obj).isIdentical(otherObject);
				associateResponseData(inboundrequest, outboundresponse);
				try {
					((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(identical);
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 22: // isInputReadOnly
				// Read-only flags for input (here) and output (case 23) each take no argument and
				// return one boolean.
				boolean inputReadOnly = ((WfExecutionObject) obj).isInputReadOnly();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(inputReadOnly);
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 23: // isOutputReadOnly
				boolean outputReadOnly = ((WfExecutionObject) obj).isOutputReadOnly();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(outputReadOnly);
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 24: // isProcess
				// isProcess is a WfActivity method, unlike the read-only flags above.
				boolean isProcess = ((WfActivity) obj).isProcess();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(isProcess);
				} catch (IOException ioexception) {
					throw new MarshalException("error marshalling return", ioexception);
				}
				break;
			case 25: // offer
				WfUser wfUser1;
				try {
					// Same argument layout as assign in case 2, reusing the cached wfUserClass.
					wfUser1 = (WfUser) inboundrequest.getMsgInput().readObject(wfUserClass != null ? wfUserClass : (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")));
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
				}
				((WfActivity) obj).offer(wfUser1);
				associateResponseData(inboundrequest, outboundresponse);
				break;
			// proceed is called through WfExecutionObject, while resume (case 29) and terminate
			// (case 36) are called through WfActivity.
			case 26: // proceed
				((WfExecutionObject) obj).proceed();
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 27: // reactivate
				IProcessData reactivateData;
				try {
					// reactivate takes one IProcessData argument, read with the same cached class
					// as the setters in cases 30 and 31.
					reactivateData = (IProcessData) inboundrequest.getMsgInput().readObject(processDataClass != null ? processDataClass : (processDataClass = classForName("com.garderen.cms.client.ejb.IProcessData")));
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
				}
				((WfActivity) obj).reactivate(reactivateData);
				associateResponseData(inboundrequest, outboundresponse);
				break;
			// If remove throws, the exception propagates out of invoke like any other failure of
			// the target.
			case 28: // remove
				((EJBObject) obj).remove();
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 29: // resume
				((WfActivity) obj).resume();
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 30: // setInputProcessData
				IProcessData inputData;
				// Both setters are called through WfActivity, while the matching getters in cases
				// 12 and 14 go through WfExecutionObject.
				try {
					inputData = (IProcessData) inboundrequest.getMsgInput().readObject(processDataClass != null ? processDataClass : (processDataClass = classForName("com.garderen.cms.client.ejb.IProcessData")));
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
				}
				((WfActivity) obj).setInputProcessData(inputData);
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 31: // setOutputProcessData
				IProcessData outputData;
				try {
					outputData = (IProcessData) inboundrequest.getMsgInput().readObject(processDataClass != null ? processDataClass : (processDataClass = classForName("com.garderen.cms.client.ejb.IProcessData")));
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
				}
				((WfActivity) obj).setOutputProcessData(outputData);
				associateResponseData(inboundrequest, outboundresponse);
				break;
			// setPrimaryKey is not a workflow method. obj is cast to WebLogic's
			// EntityEJBObjectIntf, so this case works only when the target implements that
			// container interface.
			case 32: // setPrimaryKey
				Object newPrimaryKey;
				try {
					// Read with java.lang.Object as its declared type, mirroring how getPrimaryKey
					// writes the key.
					newPrimaryKey = (Object) inboundrequest.getMsgInput().readObject(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
				}
				((EntityEJBObjectIntf) obj).setPrimaryKey(newPrimaryKey);
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 33: // setPriority
				WfPriority wfPriority;
				try {
					// The priority arrives as one serialized WfPriority object and is handed to
					// WfExecutionObject.setPriority.
					wfPriority = (WfPriority) inboundrequest.getMsgInput().readObject(wfPriorityClass != null ? wfPriorityClass : (wfPriorityClass = classForName("com.garderen.cms.client.common.WfPriority")));
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
				}
				((WfExecutionObject) obj).setPriority(wfPriority);
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 34: // setTimeout
				Date date;
				try {
					// The timeout arrives as a java.util.Date object rather than a primitive time
					// value.
					date = (Date) inboundrequest.getMsgInput().readObject(dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")));
				} catch (IOException ioexception) {
					throw new UnmarshalException("error unmarshalling arguments", ioexception);
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
				}
				((WfExecutionObject) obj).setTimeout(date);
				associateResponseData(inboundrequest, outboundresponse);
				break;
			// suspend is called through WfExecutionObject, unlike resume in case 29.
			case 35: // suspend
				((WfExecutionObject) obj).suspend();
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 36: // terminate
				((WfActivity) obj).terminate();
				associateResponseData(inboundrequest, outboundresponse);
				break;
			default:
				// Any index outside 0 to 36 is rejected as an unmarshalling error. For example,
				// methodIndex 37 gives "Method identifier [37] out of range".
				throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
		}
		return outboundresponse;
	}
	/**
	 * Resolves a class by name through Class.forName and turns a ClassNotFoundException into
	 * NoClassDefFoundError. Because that is an Error, it escapes the IOException and
	 * ClassNotFoundException handlers around the readObject and writeObject calls above.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Takes its arguments from parms in declared order, and every case uses only parms[0]. Void
	 * methods return null, while int and boolean results are boxed in Integer and Boolean. A parms
	 * entry of the wrong type throws ClassCastException before the target is called.
	 */
	public Object invoke(int methodIndex, Object parms[], Object obj) throws Exception {
		switch (methodIndex) {
			case 0: // activate
				((WfActivity) obj).activate();
				return null;
			case 1: // asProcess
				return ((WfActivity)obj).asProcess();
			case 2: // assign
				((WfActivity)obj).assign((WfUser)parms[0]);
				return null;
			case 3: // complete
				((WfActivity)obj).complete();
				return null;
			case 4: // getAssignmentCount
				// The int is boxed, so a count of 3 comes back as an Integer holding 3.
				return new Integer(((WfActivity)obj).getAssignmentCount());
			case 5: // getAssignmentIds
				return ((WfActivity)obj).getAssignmentIds();
			case 6: // getBundle
				return ((WfEntity)obj).getBundle((WfEntityBundleFlags)parms[0]);
			case 7: // getEJBHome
				return ((EJBObject)obj).getEJBHome();
			case 8: // getHandle
				return ((EJBObject)obj).getHandle();
			case 9: // getHistory
				return ((WfExecutionObject)obj).getHistory();
			case 10: // getHistoryCount
				return new Integer(((WfExecutionObject)obj).getHistoryCount());
			case 11: // getId
				return ((WfEntity)obj).getId();
			case 12: // getInputProcessData
				return ((WfExecutionObject)obj).getInputProcessData();
			case 13: // getInputProcessDataInfo
				// parms[0] must be a Boolean; it is unboxed for the call, so a null entry throws
				// NullPointerException.
				return ((WfExecutionObject)obj).getInputProcessDataInfo((Boolean)parms[0]);
			case 14: // getOutputProcessData
				return ((WfExecutionObject)obj).getOutputProcessData();
			case 15: // getOutputProcessDataInfo
				return ((WfExecutionObject)obj).getOutputProcessDataInfo((Boolean)parms[0]);
			case 16: // getPayload
				return ((WfActivity)obj).getPayload();
			case 17: // getPrimaryKey
				return ((EJBObject)obj).getPrimaryKey();
			case 18: // getProcess
				return ((WfActivity)obj).getProcess();
			case 19: // getValidStates
				return ((WfExecutionObject)obj).getValidStates();
			case 20: // isAssignedActivity
				// Boolean results are boxed here and in cases 21 to 24, replacing the writeBoolean
				// path of the stream-based invoke.
				return new Boolean(((WfActivity)obj).isAssignedActivity((WfAssignment)parms[0]));
			case 21: // isIdentical
				return new Boolean(((EJBObject)obj).isIdentical((EJBObject)parms[0]));
			case 22: // isInputReadOnly
				return new Boolean(((WfExecutionObject)obj).isInputReadOnly());
			case 23: // isOutputReadOnly
				return new Boolean(((WfExecutionObject)obj).isOutputReadOnly());
			case 24: // isProcess
				return new Boolean(((WfActivity)obj).isProcess());
			case 25: // offer
				((WfActivity)obj).offer((WfUser)parms[0]);
				return null;
			case 26: // proceed
				((WfExecutionObject)obj).proceed();
				return null;
			case 27: // reactivate
				((WfActivity)obj).reactivate((IProcessData)parms[0]);
				return null;
			case 28: // remove
				((EJBObject)obj).remove();
				return null;
			case 29: // resume
				((WfActivity)obj).resume();
				return null;
			case 30: // setInputProcessData
				((WfActivity)obj).setInputProcessData((IProcessData)parms[0]);
				return null;
			case 31: // setOutputProcessData
				((WfActivity)obj).setOutputProcessData((IProcessData)parms[0]);
				return null;
			case 32: // setPrimaryKey
				((EntityEJBObjectIntf)obj).setPrimaryKey((Object)parms[0]);
				return null;
			case 33: // setPriority
				((WfExecutionObject)obj).setPriority((WfPriority)parms[0]);
				return null;
			case 34: // setTimeout
				((WfExecutionObject)obj).setTimeout((Date)parms[0]);
				return null;
			case 35: // suspend
				((WfExecutionObject)obj).suspend();
				return null;
			case 36: // terminate
				((WfActivity)obj).terminate();
				return null;
		}
		// Reached only when no case matched, since every case returns. The message format matches
		// the stream-based invoke.
		throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
	}
}
