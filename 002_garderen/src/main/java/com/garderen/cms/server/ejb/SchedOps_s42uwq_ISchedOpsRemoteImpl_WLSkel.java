/*
 * Unpacks remote calls on the scheduled-operation bean and dispatches them by a numeric method
 * identifier. Two invoke entry points share one numbering: identifier 0 returns the bean's
 * business handle, and 1 through 7 map to the seven operations of the remote interface. The
 * object-array form casts arguments that are already unpacked and calls the target directly. The
 * stream form reads each argument from the inbound message in a fixed order, calls the target,
 * then writes any return value to the outbound response. The static Class fields serve every case
 * of the stream form and are filled by name on first use.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.io.DataInput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Date;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class SchedOps_s42uwq_ISchedOpsRemoteImpl_WLSkel extends Skeleton {
	/**
	 * Expected types passed to readObject and writeObject; each stays null until its first use,
	 * when classForName fills it, and later calls reuse the stored Class.
	 */
	private static Class activityBundleArrayClass;
	private static Class businessHandleClass;
	private static Class dateClass;
	private static Class objectIdArrayClass;
	private static Class objectIdClass;
	private static Class paramBundleArrayClass;
	private static Class schedOpBundleClass;
	private static Class stringClass;

	/**
	 * No per-instance state is set up; everything cached here is static.
	 */
	public SchedOps_s42uwq_ISchedOpsRemoteImpl_WLSkel() {
	}

	// Resolves a class by name, turning a missing class into a NoClassDefFoundError.
	static Class classForName(String s) {
		// Callers pass binary names, so array types arrive in the form "[Lpackage.Type;", which
		// Class.forName accepts.
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			// Only the message is carried over, so the original ClassNotFoundException is not
			// attached as a cause.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Dispatches a call whose arguments are already unpacked into args, in interface parameter
	 * order; primitives arrive boxed and are unboxed here, so a null or wrongly typed element
	 * fails in the cast or unboxing. Void operations return null, and exceptions thrown by the
	 * target pass straight out.
	 */
	public Object invoke(int i, Object args[], Object target) throws Exception {
		SchedOps_s42uwq_ISchedOpsRemoteIntf remote = null;
		Object result = null;
		// Identifiers must match the stream form below; for example 4 casts args[0] to ObjectId
		// and returns getSchedOpBundle of it.
		switch (i) {
		case 0:
			return ((BusinessObject) target)._WL_getBusinessObjectHandle();

		case 1:
			remote = ((SchedOps_s42uwq_ISchedOpsRemoteIntf) target);
			return remote.createSchedOp((ObjectId) args[0], (String) args[1],
					(String) args[2], ((Boolean) args[3]).booleanValue(), (Date) args[4], (Date) args[5],
					((Integer) args[6]).intValue(), ((Integer) args[7]).intValue(),
					(SchedOpParamBundle[]) args[8]);

		case 2:
			remote = ((SchedOps_s42uwq_ISchedOpsRemoteIntf) target);
			remote.forceSchedOpInit();
			return result;

		case 3:
			remote = ((SchedOps_s42uwq_ISchedOpsRemoteIntf) target);
			return remote.getSchedOpActivity((ObjectId) args[0],
					((Integer) args[1]).intValue(), ((Integer) args[2]).intValue());

		case 4:
			remote = ((SchedOps_s42uwq_ISchedOpsRemoteIntf) target);
			return remote.getSchedOpBundle((ObjectId) args[0]);

		case 5:
			remote = ((SchedOps_s42uwq_ISchedOpsRemoteIntf) target);
			return remote.getSchedOpIds();

		case 6:
			remote = ((SchedOps_s42uwq_ISchedOpsRemoteIntf) target);
			return remote.getSchedOpParams((ObjectId) args[0]);

		case 7:
			remote = ((SchedOps_s42uwq_ISchedOpsRemoteIntf) target);
			remote.removeSchedOp((ObjectId) args[0]);
			return result;

		default:
			break;
		}
		// An identifier outside 0 to 7, such as 8, falls out of the switch and is reported as
		// "Method identifier [8] out of range".
		throw new UnmarshalException((new StringBuffer("Method identifier [")).append(i).append("] out of range")
				.toString());
	}

	/**
	 * Stream form: reads arguments from the request, calls the target, writes the result and
	 * returns the same response object. IOException or ClassNotFoundException while reading
	 * becomes UnmarshalException, and IOException while writing becomes MarshalException;
	 * exceptions from the target method itself are not caught here.
	 */
	public OutboundResponse invoke(int i, InboundRequest inboundrequest, OutboundResponse outboundresponse,
			Object target) throws Exception {
		switch (i) {
		case 0:
			BusinessHandle businesshandle = ((BusinessObject) target)._WL_getBusinessObjectHandle();
			// associateResponseData runs in every case after the target call and before anything
			// is written; for void operations it is the only step after the call.
			associateResponseData(inboundrequest, outboundresponse);
			try {
				// The declared type is BusinessHandle, which the handle class is looked up by on
				// first use.
				outboundresponse.getMsgOutput().writeObject(businesshandle,
						businessHandleClass != null ? businessHandleClass
								: (businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle")));
			} catch (IOException ioexception) {
				throw new MarshalException("error marshalling return", ioexception);
			}
			return outboundresponse;

		case 1:
			SchedOps_s42uwq_ISchedOpsRemoteIntf remote = (SchedOps_s42uwq_ISchedOpsRemoteIntf) target;
			ObjectId objectid;
			String stringArg;
			String stringArg1;
			boolean boolArg;
			Date date;
			Date date1;
			int intArg;
			int intArg1;
			SchedOpParamBundle paramBundles[];
			try {
				// Arguments are read strictly in createSchedOp parameter order: ObjectId, two
				// Strings, a raw boolean, two Dates, two raw ints, then the parameter-bundle
				// array. The sender must write them in that same order, or every later value would
				// be misread.
				MsgInput msginput = inboundrequest.getMsgInput();
				objectid = (ObjectId) msginput.readObject(objectIdClass != null ? objectIdClass
						: (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")));
				stringArg = (String) msginput.readObject(
						stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
				stringArg1 = (String) msginput.readObject(
						stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
				// Primitives are read directly through DataInput rather than as objects, so they
				// carry no type tag and cannot be null.
				boolArg = ((DataInput) msginput).readBoolean();
				date = (Date) msginput.readObject(dateClass != null ? dateClass
						: (dateClass = classForName("java.util.Date")));
				date1 = (Date) msginput.readObject(dateClass != null ? dateClass
						: (dateClass = classForName("java.util.Date")));
				intArg = ((DataInput) msginput).readInt();
				intArg1 = ((DataInput) msginput).readInt();
				// The binary array name makes Class.forName yield SchedOpParamBundle[].class.
				paramBundles = (SchedOpParamBundle[]) msginput.readObject(
						paramBundleArrayClass != null ? paramBundleArrayClass
								: (paramBundleArrayClass = classForName(
										"[Lcom.garderen.cms.client.common.SchedOpParamBundle;")));
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling arguments", ioexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
			}
			// The target is called only after every read succeeded; a failed read throws before
			// the bean is touched.
			ObjectId objectid1 = remote.createSchedOp(objectid, stringArg, stringArg1, boolArg, date,
					date1, intArg, intArg1, paramBundles);
			associateResponseData(inboundrequest, outboundresponse);
			try {
				outboundresponse.getMsgOutput().writeObject(objectid1,
						objectIdClass != null ? objectIdClass
								: (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")));
			} catch (IOException ioexception1) {
				throw new MarshalException("error marshalling return", ioexception1);
			}
			return outboundresponse;

		case 2:
			SchedOps_s42uwq_ISchedOpsRemoteIntf remote1 = (SchedOps_s42uwq_ISchedOpsRemoteIntf) target;
			// No arguments are read and no return value is written.
			remote1.forceSchedOpInit();
			associateResponseData(inboundrequest, outboundresponse);
			return outboundresponse;

		case 3:
			SchedOps_s42uwq_ISchedOpsRemoteIntf remote2 = (SchedOps_s42uwq_ISchedOpsRemoteIntf) target;
			ObjectId objectid2;
			int intArg2;
			int intArg3;
			try {
				// The ObjectId is followed by two raw ints, read in the order of the start and
				// count parameters.
				MsgInput msginput1 = inboundrequest.getMsgInput();
				objectid2 = (ObjectId) msginput1.readObject(objectIdClass != null ? objectIdClass
						: (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")));
				intArg2 = ((DataInput) msginput1).readInt();
				intArg3 = ((DataInput) msginput1).readInt();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling arguments", ioexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
			}

			SchedOpActivityBundle activityBundles[] = remote2
					.getSchedOpActivity(objectid2, intArg2, intArg3);
			associateResponseData(inboundrequest, outboundresponse);
			try {
				// The whole activity array is written as a single object of type
				// SchedOpActivityBundle[].
				outboundresponse.getMsgOutput().writeObject(activityBundles,
						activityBundleArrayClass != null ? activityBundleArrayClass
								: (activityBundleArrayClass = classForName(
										"[Lcom.garderen.cms.client.common.SchedOpActivityBundle;")));
			} catch (IOException ioexception2) {
				throw new MarshalException("error marshalling return", ioexception2);
			}
			return outboundresponse;

		case 4:
			SchedOps_s42uwq_ISchedOpsRemoteIntf remote3 = (SchedOps_s42uwq_ISchedOpsRemoteIntf) target;
			ObjectId objectid3;
			try {
				MsgInput msginput2 = inboundrequest.getMsgInput();
				objectid3 = (ObjectId) msginput2.readObject(objectIdClass != null ? objectIdClass
						: (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")));
			} catch (IOException ioexception3) {
				throw new UnmarshalException("error unmarshalling arguments", ioexception3);
			} catch (ClassNotFoundException classnotfoundexception1) {
				throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception1);
			}
			SchedOpBundle schedopbundle = remote3
					.getSchedOpBundle(objectid3);
			associateResponseData(inboundrequest, outboundresponse);
			try {
				outboundresponse.getMsgOutput().writeObject(schedopbundle,
						schedOpBundleClass != null ? schedOpBundleClass
								: (schedOpBundleClass = classForName(
										"com.garderen.cms.client.common.SchedOpBundle")));
			} catch (IOException ioexception4) {
				throw new MarshalException("error marshalling return", ioexception4);
			}
			return outboundresponse;

		case 5:
			SchedOps_s42uwq_ISchedOpsRemoteIntf remote4 = (SchedOps_s42uwq_ISchedOpsRemoteIntf) target;
			// getSchedOpIds takes no arguments, so the request stream is not read at all.
			ObjectId objectIds[] = remote4.getSchedOpIds();
			associateResponseData(inboundrequest, outboundresponse);
			try {
				outboundresponse.getMsgOutput().writeObject(objectIds,
						objectIdArrayClass != null ? objectIdArrayClass
								: (objectIdArrayClass = classForName("[Lcom.garderen.cms.client.common.ObjectId;")));
			} catch (IOException ioexception5) {
				throw new MarshalException("error marshalling return", ioexception5);
			}
			return outboundresponse;

		case 6:
			SchedOps_s42uwq_ISchedOpsRemoteIntf remote5 = (SchedOps_s42uwq_ISchedOpsRemoteIntf) target;
			ObjectId objectid4;
			try {
				MsgInput msginput3 = inboundrequest.getMsgInput();
				objectid4 = (ObjectId) msginput3.readObject(objectIdClass != null ? objectIdClass
						: (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")));
			} catch (IOException ioexception5) {
				throw new UnmarshalException("error unmarshalling arguments", ioexception5);
			} catch (ClassNotFoundException classnotfoundexception2) {
				throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception2);
			}
			SchedOpParamBundle paramBundles1[] = remote5
					.getSchedOpParams(objectid4);
			associateResponseData(inboundrequest, outboundresponse);
			try {
				outboundresponse.getMsgOutput().writeObject(paramBundles1,
						paramBundleArrayClass != null ? paramBundleArrayClass
								: (paramBundleArrayClass = classForName(
										"[Lcom.garderen.cms.client.common.SchedOpParamBundle;")));
			} catch (IOException ioexception6) {
				throw new MarshalException("error marshalling return", ioexception6);
			}
			return outboundresponse;

		case 7:
			SchedOps_s42uwq_ISchedOpsRemoteIntf remote6 = (SchedOps_s42uwq_ISchedOpsRemoteIntf) target;
			ObjectId objectid5;
			try {
				MsgInput msginput4 = inboundrequest.getMsgInput();
				objectid5 = (ObjectId) msginput4.readObject(objectIdClass != null ? objectIdClass
						: (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")));
			} catch (IOException ioexception7) {
				throw new UnmarshalException("error unmarshalling arguments", ioexception7);
			} catch (ClassNotFoundException classnotfoundexception3) {
				throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception3);
			}
			// Void operation: after the call only the response association is made.
			remote6.removeSchedOp(objectid5);
			associateResponseData(inboundrequest, outboundresponse);
			return outboundresponse;

		default:
			// Unlike the object-array form, an unknown identifier here throws directly from the
			// default branch with the same message.
			throw new UnmarshalException((new StringBuffer("Method identifier [")).append(i)
					.append("] out of range").toString());
		}
	}
}
