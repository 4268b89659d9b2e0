/*
 * Routes each remote call, identified by a numeric method index, to one business method of a
 * target object and carries its arguments and result across the wire. The first `invoke` reads the
 * arguments from the request message, calls the target, and writes any result into the response
 * message. The second `invoke` takes arguments that are already decoded in an `Object[]` and
 * returns the result directly, boxing `boolean` values. Both switches give indexes 0 to 23 to the
 * same methods in the same order, so the caller's index numbering must match this table. The
 * `Class` objects used for marshalling are looked up on first use and kept in static fields that
 * all calls share.
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.common.CTChangePendingInfo;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpInfo;
import com.garderen.as.client.common.SerializedObject;
import com.garderen.as.client.common.SwitchData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Collection;

/**
 * Index 0 is answered by the platform's `BusinessObject` handle method, and indexes 1 to 23 by
 * `VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf`, so `target` must implement both types for every
 * index to work.
 */
public final class VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteImpl_WLSkel extends weblogic.rmi.internal.Skeleton {
	/**
	 * Each of these static fields starts as null and is filled the first time a case needs that
	 * type, by a ternary that calls `classForName` only while the field is still null; every later
	 * call reuses the cached value.
	 */
	private static Class omnibusOpInfoArrayClass;
	private static Class serializedObjectClass;
	private static Class switchDataArrayClass;
	private static Class businessHandleClass;
	private static Class recordSourceChangeClass;
	private static Class objectIdClass;
	private static Class stringClass;
	private static Class collectionClass;
	private static Class ctChangePendingInfoArrayClass;
	private static Class omnibusOpDefClass;
	private static Class ctChangePendingInfoClass;
	private static Class omnibusOpInfoClass;
	private static Class omnibusChunkItemClass;
	private static Class switchDataClass;

	/**
	 * Each case reads its arguments in declared parameter order, calls the target, calls
	 * `associateResponseData`, and only then writes the return value. An exception thrown by the
	 * target passes straight out of this method, before any response data is associated or
	 * written. Read failures become `UnmarshalException` and write failures become
	 * `MarshalException`, both keeping the cause. The same `response` object that was passed in is
	 * returned.
	 */
	public weblogic.rmi.spi.OutboundResponse invoke(int methodindex, weblogic.rmi.spi.InboundRequest req, weblogic.rmi.spi.OutboundResponse response, final Object target) throws Exception {
		switch (methodindex) {
		// No argument is read from the request; the handle comes from the target's
		// `BusinessObject` side, not from the remote interface.
		case 0: {
			weblogic.ejb.spi.BusinessObject targetBean = (weblogic.ejb.spi.BusinessObject) target;
			weblogic.ejb.spi.BusinessHandle $return = targetBean._WL_getBusinessObjectHandle();
			// Every case makes this call after the target method returns and before any return
			// value is written; a new case should keep the same order.
			associateResponseData(req, response);

			try {
				// The declared type `BusinessHandle` is passed as the expected class, not the
				// runtime class of the returned object.
				response.getMsgOutput().writeObject($return,

						(businessHandleClass == null) ? (businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
			} catch (IOException e) {
				// Only an `IOException` raised while writing is wrapped here; a failure in the
				// target call happened earlier and is not caught.
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Case 1 takes one `String` argument and returns a primitive `boolean`.
		case 1: {

			String id;

			// ---[StartMethod] existsSerializedObject
			try {
				// `readObject` can throw both `IOException` and `ClassNotFoundException`; the two
				// catches below turn each into the same `UnmarshalException` message.
				id = (String) req.getMsgInput().readObject(

						(stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			boolean $return = targetBean.existsSerializedObject(id);
			associateResponseData(req, response);

			// The `boolean` result is written as a raw primitive through `DataOutput`, not as an
			// object, so the reader on the other side must read it the same way.
			try {
				((DataOutput) response.getMsgOutput()).writeBoolean($return);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Case 2 reads no arguments and returns an array of `SwitchData`.
		case 2: {
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			SwitchData $return[] = targetBean.findAllSwitches();
			associateResponseData(req, response);

			try {
				// Array types are looked up by the `[L<element class>;` binary name that
				// `Class.forName` requires for arrays.
				response.getMsgOutput().writeObject($return,

						(switchDataArrayClass == null) ? (switchDataArrayClass = classForName("[Lcom.garderen.as.client.common.SwitchData;")) : switchDataArrayClass);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Case 3 reads one `String` id and returns a single `SwitchData`, marshalled with its
		// element class rather than the array class of case 2.
		case 3: {

			String id;

			// ---[StartMethod] findSwitch
			try {
				id = (String) req.getMsgInput().readObject(

						(stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			SwitchData $return = targetBean.findSwitch(id);
			associateResponseData(req, response);

			try {
				response.getMsgOutput().writeObject($return,

						(switchDataClass == null) ? (switchDataClass = classForName("com.garderen.as.client.common.SwitchData")) : switchDataClass);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Cases 4 and 5 both call `getCTChangePendingInfo` but are different overloads with their
		// own index. Case 4 takes an `ObjectId` and returns one `CTChangePendingInfo`.
		case 4: {

			ObjectId pObject;

			// ---[StartMethod] getCTChangePendingInfo
			try {
				pObject = (ObjectId) req.getMsgInput().readObject(

						(objectIdClass == null) ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			CTChangePendingInfo $return = targetBean.getCTChangePendingInfo(pObject);
			associateResponseData(req, response);

			try {
				response.getMsgOutput().writeObject($return,

						(ctChangePendingInfoClass == null) ? (ctChangePendingInfoClass = classForName("com.garderen.as.client.common.CTChangePendingInfo")) : ctChangePendingInfoClass);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Case 5 is the overload that takes a `boolean` and returns an array.
		case 5: {

			boolean includeContent;

			// ---[StartMethod] getCTChangePendingInfo
			try {
				// A primitive `boolean` is read with `readBoolean`, which resolves no class, so
				// only `IOException` needs catching here.
				includeContent = ((DataInput) req.getMsgInput()).readBoolean();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			CTChangePendingInfo $return[] = targetBean.getCTChangePendingInfo(includeContent);
			associateResponseData(req, response);

			try {
				// The array class name is wrapped over two lines but follows the same
				// cache-or-load pattern as the other fields.
				response.getMsgOutput().writeObject($return,

						(ctChangePendingInfoArrayClass == null) ? (ctChangePendingInfoArrayClass = classForName("[Lcom.garderen.as.client.common.CTChangePendingInfo;"))
								: ctChangePendingInfoArrayClass);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Case 6 reads an `ObjectId` and returns a `Collection`.
		case 6: {

			ObjectId omnibusOpObj;

			// ---[StartMethod] getOmnibusOpFailedItems
			try {
				omnibusOpObj = (ObjectId) req.getMsgInput().readObject(

						(objectIdClass == null) ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			Collection $return = targetBean.getOmnibusOpFailedItems(omnibusOpObj);
			associateResponseData(req, response);

			try {
				// The result is marshalled against the interface type `java.util.Collection`, not
				// against a concrete collection class.
				response.getMsgOutput().writeObject($return,

						(collectionClass == null) ? (collectionClass = classForName("java.util.Collection")) : collectionClass);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Cases 7 and 8 are the two `getOmnibusOpInfo` overloads. Case 7 takes no arguments and
		// returns an array.
		case 7: {
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			OmnibusOpInfo $return[] = targetBean.getOmnibusOpInfo();
			associateResponseData(req, response);

			try {
				response.getMsgOutput().writeObject($return,

						(omnibusOpInfoArrayClass == null) ? (omnibusOpInfoArrayClass = classForName("[Lcom.garderen.as.client.common.OmnibusOpInfo;")) : omnibusOpInfoArrayClass);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Case 8 is the overload that takes an `ObjectId` and returns a single `OmnibusOpInfo`.
		case 8: {

			ObjectId omnibusOpObj;

			// ---[StartMethod] getOmnibusOpInfo
			try {
				omnibusOpObj = (ObjectId) req.getMsgInput().readObject(

						(objectIdClass == null) ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			OmnibusOpInfo $return = targetBean.getOmnibusOpInfo(omnibusOpObj);
			associateResponseData(req, response);

			try {
				response.getMsgOutput().writeObject($return,

						(omnibusOpInfoClass == null) ? (omnibusOpInfoClass = classForName("com.garderen.as.client.common.OmnibusOpInfo")) : omnibusOpInfoClass);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Case 9 calls a void method, so nothing is written after `associateResponseData` and the
		// response goes back with no return payload.
		case 9: {

			SerializedObject item;

			// ---[StartMethod] insertSerializedObject
			try {
				item = (SerializedObject) req.getMsgInput().readObject(

						(serializedObjectClass == null) ? (serializedObjectClass = classForName("com.garderen.as.client.common.SerializedObject")) : serializedObjectClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.insertSerializedObject(item);
			associateResponseData(req, response);
			break;
		}

		// Case 10 reads a `String` id and returns the loaded `SerializedObject`, marshalled with
		// the same cached class that cases 9, 17 and 22 use for their arguments.
		case 10: {

			String id;

			// ---[StartMethod] loadSerializedObject
			try {
				id = (String) req.getMsgInput().readObject(

						(stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			SerializedObject $return = targetBean.loadSerializedObject(id);
			associateResponseData(req, response);

			try {
				response.getMsgOutput().writeObject($return,

						(serializedObjectClass == null) ? (serializedObjectClass = classForName("com.garderen.as.client.common.SerializedObject")) : serializedObjectClass);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Case 11 takes three arguments of mixed kinds.
		case 11: {

			ObjectId pObject;
			RecordSourceChange recSrcChange;
			boolean ctApprovalReq;

			// ---[StartMethod] overrideCTChangePending
			try {
				// The message input is fetched once and read three times in a row. The order
				// `ObjectId`, `RecordSourceChange`, `boolean` must match the order in which the
				// arguments were written, or each read would decode the wrong bytes.
				weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
				pObject = (ObjectId) msgInput.readObject(

						(objectIdClass == null) ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);

				recSrcChange = (RecordSourceChange) msgInput.readObject(

						(recordSourceChangeClass == null) ? (recordSourceChangeClass = classForName("com.garderen.cms.client.common.RecordSourceChange")) : recordSourceChangeClass);

				// The `boolean` is read last, as a raw primitive, directly after the two object
				// reads.
				ctApprovalReq = ((DataInput) msgInput).readBoolean();

			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.overrideCTChangePending(pObject, recSrcChange, ctApprovalReq);
			associateResponseData(req, response);
			break;
		}

		// Case 12 reads an `ObjectId` followed by an `IOmnibusChunkItem`, and returns a primitive
		// `boolean`.
		case 12: {

			ObjectId omnibusOpObj;
			IOmnibusChunkItem item;

			// ---[StartMethod] processOmnibusOpFailedItem
			try {
				weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
				omnibusOpObj = (ObjectId) msgInput.readObject(

						(objectIdClass == null) ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);

				// The expected class passed here is the interface `IOmnibusChunkItem`; the cast
				// succeeds for any decoded object that implements it.
				item = (IOmnibusChunkItem) msgInput.readObject(

						(omnibusChunkItemClass == null) ? (omnibusChunkItemClass = classForName("com.garderen.as.client.common.IOmnibusChunkItem")) : omnibusChunkItemClass);

			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			boolean $return = targetBean.processOmnibusOpFailedItem(omnibusOpObj, item);
			associateResponseData(req, response);

			try {
				((DataOutput) response.getMsgOutput()).writeBoolean($return);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Case 13 reads one `SwitchData`, reusing the `switchDataClass` cache that case 3 fills
		// for its return value.
		case 13: {

			SwitchData newSwitch;

			// ---[StartMethod] registerSwitch
			try {
				newSwitch = (SwitchData) req.getMsgInput().readObject(

						(switchDataClass == null) ? (switchDataClass = classForName("com.garderen.as.client.common.SwitchData")) : switchDataClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.registerSwitch(newSwitch);
			associateResponseData(req, response);
			break;
		}

		// Cases 14 and 15 each take one argument and return a raw `boolean`, like cases 1, 12 and
		// 22.
		case 14: {

			ObjectId pObject;

			// ---[StartMethod] removeOmnibusOp
			try {
				pObject = (ObjectId) req.getMsgInput().readObject(

						(objectIdClass == null) ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			boolean $return = targetBean.removeOmnibusOp(pObject);
			associateResponseData(req, response);

			try {
				((DataOutput) response.getMsgOutput()).writeBoolean($return);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		case 15: {

			String id;

			// ---[StartMethod] removeSerializedObject
			try {
				id = (String) req.getMsgInput().readObject(

						(stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			boolean $return = targetBean.removeSerializedObject(id);
			associateResponseData(req, response);

			try {
				((DataOutput) response.getMsgOutput()).writeBoolean($return);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Cases 16 and 17 call void methods, so no return value is written.
		case 16: {

			ObjectId pObject;

			// ---[StartMethod] restartOmnibusOp
			try {
				pObject = (ObjectId) req.getMsgInput().readObject(

						(objectIdClass == null) ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.restartOmnibusOp(pObject);
			associateResponseData(req, response);
			break;
		}

		case 17: {

			SerializedObject item;

			// ---[StartMethod] saveSerializedObject
			try {
				item = (SerializedObject) req.getMsgInput().readObject(

						(serializedObjectClass == null) ? (serializedObjectClass = classForName("com.garderen.as.client.common.SerializedObject")) : serializedObjectClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.saveSerializedObject(item);
			associateResponseData(req, response);
			break;
		}

		// Case 18 reads two `String` values in the order name, then value. Both reads share the
		// single `stringClass` cache.
		case 18: {

			String name;
			String value;

			// ---[StartMethod] setSwitch
			try {
				weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
				name = (String) msgInput.readObject(

						(stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);

				value = (String) msgInput.readObject(

						(stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);

			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.setSwitch(name, value);
			associateResponseData(req, response);
			break;
		}

		// Case 19 reads one `OmnibusOpDef`; this is the only case that uses `omnibusOpDefClass`.
		case 19: {

			OmnibusOpDef opDef;

			// ---[StartMethod] startOmnibusOp
			try {
				opDef = (OmnibusOpDef) req.getMsgInput().readObject(

						(omnibusOpDefClass == null) ? (omnibusOpDefClass = classForName("com.garderen.as.client.common.OmnibusOpDef")) : omnibusOpDefClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.startOmnibusOp(opDef);
			associateResponseData(req, response);
			break;
		}

		// Cases 20 and 21 each take one argument and call a void method.
		case 20: {

			ObjectId pObject;

			// ---[StartMethod] stopOmnibusOp
			try {
				pObject = (ObjectId) req.getMsgInput().readObject(

						(objectIdClass == null) ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.stopOmnibusOp(pObject);
			associateResponseData(req, response);
			break;
		}

		case 21: {

			String switchName;

			// ---[StartMethod] unregisterSwitch
			try {
				switchName = (String) req.getMsgInput().readObject(

						(stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.unregisterSwitch(switchName);
			associateResponseData(req, response);
			break;
		}

		// Case 22 reads a `SerializedObject` and, unlike cases 9 and 17, writes back the `boolean`
		// returned by the target.
		case 22: {

			SerializedObject item;

			// ---[StartMethod] updateSerializedObject
			try {
				item = (SerializedObject) req.getMsgInput().readObject(

						(serializedObjectClass == null) ? (serializedObjectClass = classForName("com.garderen.as.client.common.SerializedObject")) : serializedObjectClass);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			boolean $return = targetBean.updateSerializedObject(item);
			associateResponseData(req, response);

			try {
				((DataOutput) response.getMsgOutput()).writeBoolean($return);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}

			break;
		}

		// Case 23 reads two `String` values in the order name, then description, and writes no
		// result.
		case 23: {

			String name;
			String description;

			// ---[StartMethod] updateSwitchDescription
			try {
				weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
				name = (String) msgInput.readObject(

						(stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);

				description = (String) msgInput.readObject(

						(stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);

			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.updateSwitchDescription(name, description);
			associateResponseData(req, response);
			break;
		}

		// Any index outside 0 to 23, including a negative one, ends up here. For example, 24 gives
		// the message `Method identifier [24] out of range`.
		default: {
			throw new UnmarshalException(("Method identifier [" + methodindex + "] out of range"));

		}
		}

		// Reached only after a case breaks normally; every failure path has already thrown.
		return response;
	}

	/**
	 * The checked `ClassNotFoundException` is turned into `NoClassDefFoundError`, so the inline
	 * ternaries can call this method even inside write blocks that catch only `IOException`.
	 * Because the error is not an `IOException` or a `ClassNotFoundException`, none of the catches
	 * in `invoke` wrap it, and it propagates out unchanged. `Class.forName(name)` resolves the
	 * name with the class loader of this class.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ce) {
			throw new java.lang.NoClassDefFoundError(ce.getMessage());
		}
	}

	/**
	 * This version does no marshalling. `args` holds the parameters in declared order, for example
	 * `args[0]` = name and `args[1]` = value for index 18. A `boolean` parameter must arrive as a
	 * `Boolean`, and a null element there throws `NullPointerException` when it is unboxed.
	 * `boolean` results are boxed, void methods return null, and exceptions from the target pass
	 * out unchanged.
	 */
	public Object invoke(int methodindex, Object args[], final Object target) throws Exception {
		switch (methodindex) {
		case 0: {
			weblogic.ejb.spi.BusinessObject targetBean = (weblogic.ejb.spi.BusinessObject) target;
			weblogic.ejb.spi.BusinessHandle $result = targetBean._WL_getBusinessObjectHandle();
			// The handle is returned as is, with no declared-type lookup, because no stream is
			// involved.
			return $result;
		}

		case 1: {
			String id = (String) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			boolean $result = targetBean.existsSerializedObject(id);
			// The primitive result is wrapped in a new `Boolean`, because this method can return
			// only an `Object`.
			return new Boolean($result);
		}

		case 2: {
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			SwitchData $result[] = targetBean.findAllSwitches();
			return $result;
		}

		case 3: {
			String id = (String) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			SwitchData $result = targetBean.findSwitch(id);
			return $result;
		}

		case 4: {
			ObjectId pObject = (ObjectId) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			CTChangePendingInfo $result = targetBean.getCTChangePendingInfo(pObject);
			return $result;
		}

		case 5: {
			// The `Boolean` argument is unboxed, which mirrors the `readBoolean` call in the wire
			// version of case 5.
			boolean includeContent = ((Boolean) args[0]).booleanValue();
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			CTChangePendingInfo $result[] = targetBean.getCTChangePendingInfo(includeContent);
			return $result;
		}

		case 6: {
			ObjectId omnibusOpObj = (ObjectId) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			Collection $result = targetBean.getOmnibusOpFailedItems(omnibusOpObj);
			return $result;
		}

		case 7: {
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			OmnibusOpInfo $result[] = targetBean.getOmnibusOpInfo();
			return $result;
		}

		case 8: {
			ObjectId omnibusOpObj = (ObjectId) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			OmnibusOpInfo $result = targetBean.getOmnibusOpInfo(omnibusOpObj);
			return $result;
		}

		case 9: {
			SerializedObject item = (SerializedObject) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.insertSerializedObject(item);
			// Void target methods yield null here, while the wire version of the same index writes
			// nothing.
			return null;
		}

		case 10: {
			String id = (String) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			SerializedObject $result = targetBean.loadSerializedObject(id);
			return $result;
		}

		case 11: {
			ObjectId pObject = (ObjectId) args[0];
			RecordSourceChange recSrcChange = (RecordSourceChange) args[1];
			// The third argument is unboxed from `args[2]`, after the two object arguments in
			// positions 0 and 1.
			boolean ctApprovalReq = ((Boolean) args[2]).booleanValue();
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.overrideCTChangePending(pObject, recSrcChange, ctApprovalReq);
			return null;
		}

		case 12: {
			ObjectId omnibusOpObj = (ObjectId) args[0];
			IOmnibusChunkItem item = (IOmnibusChunkItem) args[1];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			boolean $result = targetBean.processOmnibusOpFailedItem(omnibusOpObj, item);
			// The `boolean` result is boxed the same way as in cases 1, 14, 15 and 22.
			return new Boolean($result);
		}

		case 13: {
			SwitchData newSwitch = (SwitchData) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.registerSwitch(newSwitch);
			return null;
		}

		case 14: {
			ObjectId pObject = (ObjectId) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			boolean $result = targetBean.removeOmnibusOp(pObject);
			return new Boolean($result);
		}

		case 15: {
			String id = (String) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			boolean $result = targetBean.removeSerializedObject(id);
			return new Boolean($result);
		}

		case 16: {
			ObjectId pObject = (ObjectId) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.restartOmnibusOp(pObject);
			return null;
		}

		case 17: {
			SerializedObject item = (SerializedObject) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.saveSerializedObject(item);
			return null;
		}

		case 18: {
			String name = (String) args[0];
			String value = (String) args[1];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.setSwitch(name, value);
			return null;
		}

		case 19: {
			OmnibusOpDef opDef = (OmnibusOpDef) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.startOmnibusOp(opDef);
			return null;
		}

		case 20: {
			ObjectId pObject = (ObjectId) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.stopOmnibusOp(pObject);
			return null;
		}

		case 21: {
			String switchName = (String) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.unregisterSwitch(switchName);
			return null;
		}

		case 22: {
			SerializedObject item = (SerializedObject) args[0];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			boolean $result = targetBean.updateSerializedObject(item);
			return new Boolean($result);
		}

		case 23: {
			String name = (String) args[0];
			String description = (String) args[1];
			VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf targetBean = (VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf) target;
			targetBean.updateSwitchDescription(name, description);
			return null;
		}

		default: {
			// The message is the same as the wire version's default, and
			// `java.rmi.UnmarshalException` is the same class as the imported one.
			throw new java.rmi.UnmarshalException(("Method identifier [" + methodindex + "] out of range"));
		}
		}

	}
}
