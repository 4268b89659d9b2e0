/*
 * Serves remote calls on the omnibus operation handler bean by mapping a numeric method identifier
 * to one of twelve target calls. The first invoke reads arguments from the request's message
 * input, calls the target, ties the response to the request with associateResponseData and writes
 * any return value to the response's message output. The second invoke does the same dispatch on
 * arguments already unpacked into an Object array and returns the result as an object. Both
 * switches must keep the same numbering: 0 fetches the business object handle, and 1 to 11 follow
 * the alphabetical order of the remote interface's method names. Class objects used for reading
 * and writing are looked up once and cached in static fields.
 */
package com.garderen.as.server.logic.system;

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

/*
 * RMI skeleton: unmarshals the arguments of a remote call, dispatches it by method
 * identifier to the target bean and marshals the result back.
 */

public final class OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteImpl_WLSkel extends Skeleton
{

	/**
	 * Reads arguments in the order the caller wrote them, calls the target, then writes the result
	 * into the same response object it was given. An IOException while reading becomes an
	 * UnmarshalException, and one while writing becomes a MarshalException, so the two phases can
	 * be told apart.
	 */
	public OutboundResponse invoke(int oid, InboundRequest oir, OutboundResponse orsp, Object ojbtarget) throws Exception {
		
		switch (oid) {
			case 0:
				{
					OutboundResponse obrsp_get__WL_getBusinessObjectHandleMethod_1 = orsp;
					// Identifier 0 casts the target to BusinessObject rather than to the remote
					// interface, so it works for any bean object and takes no arguments.
					BusinessHandle obh_get__WL_getBusinessObjectHandleMethod_1 = ((BusinessObject)ojbtarget)._WL_getBusinessObjectHandle();
					// In every case the target call comes before associateResponseData, so an
					// exception thrown by the bean leaves invoke before the response is touched or
					// written.
					associateResponseData(oir, obrsp_get__WL_getBusinessObjectHandleMethod_1);
					try {
						
						// The handle is written with BusinessHandle as its declared class; the
						// class is resolved on first use and then reused from the static cache.
						obrsp_get__WL_getBusinessObjectHandleMethod_1
						.getMsgOutput()
						.writeObject(obh_get__WL_getBusinessObjectHandleMethod_1, ((businessHandleClass != null) ?  businessHandleClass : (businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle"))));
						
						
					} catch (IOException e) {throw new MarshalException("error marshalling return", e);}
				} break;
			case 1:
				{
					// Void methods write nothing to the response; the caller gets only the
					// associated, empty reply.
					OutboundResponse obrsp_endChunkMethod_2 = orsp;
					((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf)ojbtarget).endChunk();
					associateResponseData(oir, obrsp_endChunkMethod_2);
					
				} break;
			case 2:
				{
					int in0endOpmethod_3;
					try {
						// A primitive int travels as four raw bytes through DataInput.readInt, not
						// as an object, so the caller must write it with writeInt.
						in0endOpmethod_3 = ((java.io.DataInput)oir.getMsgInput()).readInt();
					} catch (IOException e) {throw new UnmarshalException("error unmarshalling arguments", e);}

					OutboundResponse obrsp_endOpMethod_3 = orsp;
					((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf)ojbtarget).endOp(in0endOpmethod_3);
					associateResponseData(oir, obrsp_endOpMethod_3);
					
				} break;
			case 3:
				{
					OutboundResponse obrsp_getAutopruneMethod_4 = orsp;
					// A boolean result goes back through DataOutput.writeBoolean, matching the
					// raw-primitive encoding used for int arguments.
					boolean oret_getAutopruneMethod_4 = ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf)ojbtarget).getAutoprune();
					associateResponseData(oir, obrsp_getAutopruneMethod_4);
					try {
						((DataOutput)obrsp_getAutopruneMethod_4.getMsgOutput()).writeBoolean(oret_getAutopruneMethod_4);
					} catch (IOException e) {throw new MarshalException("error marshalling return", e);}
				} break;
			case 4:
				{
					int in0getChunkmethod_5;
					try {
						// The int read here is passed to getChunk as its chunkSize.
						in0getChunkmethod_5 = ((java.io.DataInput)oir.getMsgInput()).readInt();
					} catch (IOException e) {throw new UnmarshalException("error unmarshalling arguments", e);}

					OutboundResponse obrsp_getChunkMethod_5 = orsp;
					java.util.Collection ret_getChunkMethod_5 = ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf)ojbtarget).getChunk(in0getChunkmethod_5);
					associateResponseData(oir, obrsp_getChunkMethod_5);
					try {
						
						obrsp_getChunkMethod_5
						.getMsgOutput()
						.writeObject(ret_getChunkMethod_5, ((collectionClass != null) ?  collectionClass : (collectionClass = classForName("java.util.Collection"))));
						
						
					} catch (IOException e) {throw new MarshalException("error marshalling return", e);}
				} break;
			case 5:
				{
					OutboundResponse obrsp_getExpectedPropNamesMethod_6 = orsp;
					java.lang.String[] ret_getExpectedPropNamesMethod_6 = ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf)ojbtarget).getExpectedPropNames();
					associateResponseData(oir, obrsp_getExpectedPropNamesMethod_6);
					try {
						
						obrsp_getExpectedPropNamesMethod_6
						.getMsgOutput()
						.writeObject(ret_getExpectedPropNamesMethod_6, ((stringArrayClass != null) ?  stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"))));
						
						
					} catch (IOException e) {throw new MarshalException("error marshalling return", e);}
				} break;
			case 6:
				{
					java.util.Date in0getFailedItemsmethod_7;
					try {
						// Object arguments are read with readObject against a declared class; a
						// ClassNotFoundException while rebuilding the object is also reported as
						// an UnmarshalException.
						in0getFailedItemsmethod_7 = (java.util.Date)oir.getMsgInput().readObject(((dateClass != null) ?  dateClass : (dateClass = classForName("java.util.Date"))));
					} catch (IOException e) {throw new UnmarshalException("error unmarshalling arguments", e);}
					catch (ClassNotFoundException e) {throw new UnmarshalException("error unmarshalling arguments", e);}

					OutboundResponse obrsp_getFailedItemsMethod_7 = orsp;
					java.util.Collection ret_getFailedItemsMethod_7 = ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf)ojbtarget).getFailedItems(in0getFailedItemsmethod_7);
					associateResponseData(oir, obrsp_getFailedItemsMethod_7);
					try {
						
						obrsp_getFailedItemsMethod_7
						.getMsgOutput()
						.writeObject(ret_getFailedItemsMethod_7, ((collectionClass != null) ?  collectionClass : (collectionClass = classForName("java.util.Collection"))));
						
						
					} catch (IOException e) {throw new MarshalException("error marshalling return", e);}
				} break;
			case 7:
				{
					OutboundResponse obrsp_getOpContinuePropsMethod_8 = orsp;
					java.util.Properties ret_getOpContinuePropsMethod_8 = ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf)ojbtarget).getOpContinueProps();
					associateResponseData(oir, obrsp_getOpContinuePropsMethod_8);
					try {
						
						obrsp_getOpContinuePropsMethod_8
						.getMsgOutput()
						.writeObject(ret_getOpContinuePropsMethod_8, ((propertiesClass != null) ?  propertiesClass : (propertiesClass = classForName("java.util.Properties"))));
						
						
					} catch (IOException e) {throw new MarshalException("error marshalling return", e);}
				} break;
			case 8:
				{
					OutboundResponse obrsp_getSupportedOpNamesMethod_9 = orsp;
					java.lang.String[] ret_getSupportedOpNamesMethod_9 = ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf)ojbtarget).getSupportedOpNames();
					associateResponseData(oir, obrsp_getSupportedOpNamesMethod_9);
					try {
						
						obrsp_getSupportedOpNamesMethod_9
						.getMsgOutput()
						.writeObject(ret_getSupportedOpNamesMethod_9, ((stringArrayClass != null) ?  stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"))));
						
						
					} catch (IOException e) {throw new MarshalException("error marshalling return", e);}
				} break;
			case 9:
				{
					java.lang.String in0initmethod_10;
					try {
						// The single String read here is the handler class name passed to init,
						// and the boolean it returns is written straight back.
						in0initmethod_10 = (java.lang.String)oir.getMsgInput().readObject(((stringClass != null) ?  stringClass : (stringClass = classForName("java.lang.String"))));
					} catch (IOException e) {throw new UnmarshalException("error unmarshalling arguments", e);}
					catch (ClassNotFoundException e) {throw new UnmarshalException("error unmarshalling arguments", e);}

					OutboundResponse obrsp_initMethod_10 = orsp;
					boolean oret_initMethod_10 = ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf)ojbtarget).init(in0initmethod_10);
					associateResponseData(oir, obrsp_initMethod_10);
					try {
						((DataOutput)obrsp_initMethod_10.getMsgOutput()).writeBoolean(oret_initMethod_10);
					} catch (IOException e) {throw new MarshalException("error marshalling return", e);}
				} break;
			case 10:
				{
					com.garderen.as.client.common.IOmnibusChunkItem in0processChunkItemmethod_11;
					try {
						in0processChunkItemmethod_11 = (com.garderen.as.client.common.IOmnibusChunkItem)oir.getMsgInput().readObject(((omnibusChunkItemClass != null) ?  omnibusChunkItemClass : (omnibusChunkItemClass = classForName("com.garderen.as.client.common.IOmnibusChunkItem"))));
					} catch (IOException e) {throw new UnmarshalException("error unmarshalling arguments", e);}
					catch (ClassNotFoundException e) {throw new UnmarshalException("error unmarshalling arguments", e);}

					OutboundResponse obrsp_processChunkItemMethod_11 = orsp;
					boolean oret_processChunkItemMethod_11 = ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf)ojbtarget).processChunkItem(in0processChunkItemmethod_11);
					associateResponseData(oir, obrsp_processChunkItemMethod_11);
					try {
						((DataOutput)obrsp_processChunkItemMethod_11.getMsgOutput()).writeBoolean(oret_processChunkItemMethod_11);
					} catch (IOException e) {throw new MarshalException("error marshalling return", e);}
				} break;
			case 11:
				{
					java.lang.String in0setContextmethod_12;
					com.garderen.cms.client.common.ObjectId in1setContextmethod_12;
					java.util.Properties in2setContextmethod_12;
					try {
						// The three arguments are read one after another from one message input,
						// so their order (String, ObjectId, Properties) must match the order the
						// caller wrote them; swapping any two would fail the cast or read the
						// wrong bytes.
						MsgInput mi = oir.getMsgInput();
						in0setContextmethod_12 = (java.lang.String)mi.readObject(((stringClass != null) ?  stringClass : (stringClass = classForName("java.lang.String"))));
						in1setContextmethod_12 = (com.garderen.cms.client.common.ObjectId)mi.readObject(((objectIdClass != null) ?  objectIdClass : (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId"))));
						in2setContextmethod_12 = (java.util.Properties)mi.readObject(((propertiesClass != null) ?  propertiesClass : (propertiesClass = classForName("java.util.Properties"))));
					} catch (IOException e) {throw new UnmarshalException("error unmarshalling arguments", e);}
					catch (ClassNotFoundException e) {throw new UnmarshalException("error unmarshalling arguments", e);}

					OutboundResponse obrsp_setContextMethod_12 = orsp;
					((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf)ojbtarget).setContext(in0setContextmethod_12, in1setContextmethod_12, in2setContextmethod_12);
					associateResponseData(oir, obrsp_setContextMethod_12);
					
				} break;
			default:
				// Any identifier outside 0 to 11, for example 12 or -1, is rejected before
				// anything is read or written.
				throw new UnmarshalException("Method identifier ["+oid+"] out of range");
		}
		// The same response passed in is returned, now carrying whatever the chosen case wrote.
		return orsp;
	}
	

	/**
	 * Dispatches on arguments already unpacked, so nothing is read or written here; primitive
	 * results are boxed and void methods return null.
	 */
	public Object invoke(int method, Object[] args, Object target) throws Exception {

		switch (method) {
		
			case 0:
				return 	((weblogic.ejb.spi.BusinessObject) target)._WL_getBusinessObjectHandle();
			
			case 1:
				 ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf) target).endChunk();
				return null;
			
			case 2:
				 ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf) target).endOp((java.lang.Integer)args[0]);
				return null;
			
			case 3:
				// Boolean results are wrapped so the method can return Object; cases 3, 9 and 10
				// do this.
				return new Boolean( ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf) target).getAutoprune());
			
			case 4:
				return  ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf) target).getChunk((java.lang.Integer)args[0]);
			
			case 5:
				return  ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf) target).getExpectedPropNames();
			
			case 6:
				return  ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf) target).getFailedItems((java.util.Date)args[0]);
			
			case 7:
				return  ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf) target).getOpContinueProps();
			
			case 8:
				return  ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf) target).getSupportedOpNames();
			
			case 9:
				return new Boolean( ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf) target).init((java.lang.String)args[0]));
			
			case 10:
				return new Boolean( ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf) target).processChunkItem((com.garderen.as.client.common.IOmnibusChunkItem)args[0]));
			
			case 11:
				 ((OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf) target).setContext((java.lang.String)args[0],(com.garderen.cms.client.common.ObjectId)args[1],(java.util.Properties)args[2]);
				return null;
			
			default:
				throw new UnmarshalException("Method identifier ["+method+"] out of range");
		}
	}
	/**
	 * Turns a missing class into NoClassDefFoundError; being an Error, it passes through the catch
	 * blocks for IOException and ClassNotFoundException around readObject and writeObject.
	 */
	static Class classForName(String s) { try { return Class.forName(s); } catch (ClassNotFoundException cnf) { throw new java.lang.NoClassDefFoundError(cnf.getMessage()); } }
        /**
         * Each cached class field starts null and is set the first time a case needs it;
         * propertiesClass, stringClass, stringArrayClass and collectionClass are each shared by
         * more than one case.
         */
        private static Class businessHandleClass;
        private static Class dateClass;
        private static Class propertiesClass;
        private static Class stringArrayClass;
        private static Class omnibusChunkItemClass;
        private static Class stringClass;
        private static Class collectionClass;
        private static Class objectIdClass;
}
