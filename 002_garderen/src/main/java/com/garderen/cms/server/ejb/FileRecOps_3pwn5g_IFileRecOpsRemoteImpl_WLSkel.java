/*
 * Dispatches remote calls on the file transfer session by numeric method index. For each index it
 * reads that method's arguments from the inbound message, calls the matching method on the target
 * object and writes any return value to the outbound response. The two invoke overloads share one
 * index numbering: one works on message streams, the other on an argument array that is already
 * unpacked. Class objects passed as type hints to the streams are loaded on first use and cached
 * in static fields. Index 0 differs from the rest: it asks the target for its business handle
 * instead of calling the remote interface.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileRecItem;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

public final class FileRecOps_3pwn5g_IFileRecOpsRemoteImpl_WLSkel extends Skeleton {

	/**
	 * Cache of Class objects given to readObject and writeObject as type hints; each field is
	 * filled by loadClass the first time it is null and reused after that.
	 */
	private static Class fileRecItemBundleClass;
	private static Class fileRecItemClass;
	private static Class byteArrayClass;
	private static Class businessHandleClass;
	private static Class objectIdClass;

	/**
	 * For each index it reads the arguments in the order and types the caller wrote them, runs the
	 * call, then calls associateResponseData before writing the result. A read failure becomes
	 * UnmarshalException and a write failure MarshalException. Exceptions thrown by the target
	 * method pass through unchanged, and associateResponseData is then skipped.
	 */
	public OutboundResponse invoke(int methodIndex, InboundRequest inboundrequest, OutboundResponse outboundresponse, Object obj) throws Exception {
		switch (methodIndex) {
			case 0: 
				// Index 0 reads no arguments, and obj must implement BusinessObject for this cast
				// to work.
				BusinessHandle handle = ((BusinessObject) obj)._WL_getBusinessObjectHandle();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(handle, businessHandleClass == null ? businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle") : businessHandleClass);
				}
				catch (IOException iOException) {
					throw new MarshalException("error marshalling return", iOException);
				}

				break;
			case 1: 
				int numBytesRequested;
				try {
					// The int argument is read as a raw primitive with readInt, not as an object,
					// so the client must have written it with the matching raw write.
					numBytesRequested = ((DataInput) inboundrequest.getMsgInput()).readInt();
				}
				catch (IOException iOException) {
					throw new UnmarshalException("error unmarshalling arguments", iOException);
				}

				byte[] downloadedBlock = ((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) obj).continueFileDownload(numBytesRequested);
				associateResponseData(inboundrequest, outboundresponse);
				try {
					// "[B" is the JVM binary name of byte[].
					outboundresponse.getMsgOutput().writeObject(downloadedBlock, byteArrayClass == null ? byteArrayClass = loadClass("[B") : byteArrayClass);
				}
				catch (IOException iOException) {
					throw new MarshalException("error marshalling return", iOException);
				}

				break;
			case 2: 
				// The block is read as a serialized object. A ClassNotFoundException from the
				// stream is wrapped like an I/O failure.
				byte[] fileBlock;
				try {
					fileBlock = (byte[]) inboundrequest.getMsgInput().readObject(byteArrayClass == null ? byteArrayClass = loadClass("[B") : byteArrayClass);
				}
				catch (IOException iOException) {
					throw new UnmarshalException("error unmarshalling arguments", iOException);
				}
				catch (ClassNotFoundException classNotFoundException) {
					throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
				}

				((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) obj).continueFileSubmit(fileBlock);
				// For void methods the response carries no payload beyond what
				// associateResponseData sets up.
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 3: 
				((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) obj).finishFileDownload();
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 4: 
				FileRecItem submittedItem = ((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) obj).finishFileSubmit();
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(submittedItem, fileRecItemClass == null ? fileRecItemClass = loadClass("com.garderen.cms.client.ejb.FileRecItem") : fileRecItemClass);
				}
				catch (IOException iOException) {
					throw new MarshalException("error marshalling return", iOException);
				}

				break;
			case 5: 
				boolean updateBlankObjectId;
				try {
					// Chooses the one-argument finishFileSubmit overload; index 4 calls the
					// no-argument one.
					updateBlankObjectId = ((DataInput) inboundrequest.getMsgInput()).readBoolean();
				}
				catch (IOException iOException) {
					throw new UnmarshalException("error unmarshalling arguments", iOException);
				}

				FileRecItem finishedItem = ((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) obj).finishFileSubmit(updateBlankObjectId);
				associateResponseData(inboundrequest, outboundresponse);
				try {
					outboundresponse.getMsgOutput().writeObject(finishedItem, fileRecItemClass == null ? fileRecItemClass = loadClass("com.garderen.cms.client.ejb.FileRecItem") : fileRecItemClass);
				}
				catch (IOException iOException) {
					throw new MarshalException("error marshalling return", iOException);
				}

				break;
			case 6: 
				((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) obj).remove();
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 7: 
				ObjectId downloadItemId;
				try {
					// Indices 7, 8 and 10 all read a single ObjectId. Only the index decides which
					// start method runs.
					downloadItemId = (ObjectId) inboundrequest.getMsgInput().readObject(objectIdClass == null ? objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId") : objectIdClass);
				}
				catch (IOException iOException) {
					throw new UnmarshalException("error unmarshalling arguments", iOException);
				}
				catch (ClassNotFoundException classNotFoundException) {
					throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
				}

				long downloadResult = ((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) obj).startFileDownload(downloadItemId);
				// The long result is written raw with writeLong, so the caller reads eight bytes
				// rather than an object.
				associateResponseData(inboundrequest, outboundresponse);
				try {
					((DataOutput) outboundresponse.getMsgOutput()).writeLong(downloadResult);
				}
				catch (IOException iOException) {
					throw new MarshalException("error marshalling return", iOException);
				}

				break;
			case 8: 
				ObjectId snapshotItemId;
				try {
					snapshotItemId = (ObjectId) inboundrequest.getMsgInput().readObject(objectIdClass == null ? objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId") : objectIdClass);
				}
				catch (IOException iOException) {
					throw new UnmarshalException("error unmarshalling arguments", iOException);
				}
				catch (ClassNotFoundException classNotFoundException) {
					throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
				}

				long snapshotResult = ((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) obj).startFileSnapshotDownload(snapshotItemId);
				associateResponseData(inboundrequest, outboundresponse);
				try {
					((DataOutput) outboundresponse.getMsgOutput()).writeLong(snapshotResult);
				}
				catch (IOException iOException) {
					throw new MarshalException("error marshalling return", iOException);
				}

				break;
			case 9: 
				FileRecItemBundle fileRecItemBundle;
				try {
					fileRecItemBundle = (FileRecItemBundle) inboundrequest.getMsgInput().readObject(fileRecItemBundleClass == null ? fileRecItemBundleClass = loadClass("com.garderen.cms.client.common.FileRecItemBundle") : fileRecItemBundleClass);
				}
				catch (IOException iOException) {
					throw new UnmarshalException("error unmarshalling arguments", iOException);
				}
				catch (ClassNotFoundException classNotFoundException) {
					throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
				}

				((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) obj).startFileSubmit(fileRecItemBundle);
				associateResponseData(inboundrequest, outboundresponse);
				break;
			case 10: 
				ObjectId submitItemId;
				try {
					submitItemId = (ObjectId) inboundrequest.getMsgInput().readObject(objectIdClass == null ? objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId") : objectIdClass);
				}
				catch (IOException iOException) {
					throw new UnmarshalException("error unmarshalling arguments", iOException);
				}
				catch (ClassNotFoundException classNotFoundException) {
					throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
				}

				((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) obj).startFileSubmitWithId(submitItemId);
				associateResponseData(inboundrequest, outboundresponse);
				break;
			default: 
				// Indices outside 0 to 10 are rejected. For example, 11 produces "Method
				// identifier [11] out of range".
				throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodIndex).append("] out of range").toString());
		}

		return outboundresponse;
	}

	/**
	 * Uses Class.forName and turns ClassNotFoundException into NoClassDefFoundError. Because that
	 * is an Error, the catch clauses inside invoke do not intercept a class that cannot be loaded
	 * here.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Arguments arrive already unpacked, so primitives come boxed: index 1 expects an Integer in
	 * args[0] and index 5 a Boolean. An argument of the wrong type fails with ClassCastException.
	 * Void methods return null, and long results are boxed into Long.
	 */
	public Object invoke(int i, Object[] args, Object o) throws Exception {
		switch(i) {
			case 0: 
				return ((BusinessObject) o)._WL_getBusinessObjectHandle();
			case 1: 
				return (Object) ((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) o).continueFileDownload(((Integer) args[0]).intValue());
			case 3: 
				((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) o).finishFileDownload();
				return null;
			case 4: 
				return (Object) ((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) o).finishFileSubmit();
			case 5: 
				return (Object) ((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) o).finishFileSubmit(((Boolean) args[0]).booleanValue());
			case 6: 
				((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) o).remove();
				return null;
			case 7: 
				// The primitive long is boxed because this overload must return Object.
				return (Object) new Long(((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) o).startFileDownload((ObjectId) args[0]));
			case 8: 
				return (Object) new Long(((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) o).startFileSnapshotDownload((ObjectId) args[0]));
			case 10: 
				((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) o).startFileSubmitWithId((ObjectId) args[0]);
				return null;
			case 2: 
				((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) o).continueFileSubmit((byte[]) args[0]);
				return null;
			case 9: 
				((FileRecOps_3pwn5g_IFileRecOpsRemoteIntf) o).startFileSubmit((FileRecItemBundle) args[0]);
				return null;
			default: 
				throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(i).append("] out of range").toString());
		}
	}
}
