/*
 * Dispatches remote calls arriving over WebLogic RMI to an auto-publish item operations object,
 * where a numeric method index picks which operation runs on the target reference. The stream form
 * of invoke reads arguments from the request message in a fixed order, calls the operation and
 * writes any return value into the response. The array form does the same with arguments already
 * unpacked into an Object array and hands the result back directly. Both forms share one index
 * table from 0 to 20 and a set of lazily filled static Class fields that tell the message stream
 * which type to read or write.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.io.DataOutput;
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

/**
 * Server-side skeleton on the Skeleton base; it holds no per-call state, only the static Class
 * cache shared by all instances and all calls.
 */
public final class AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteImpl_WLSkel extends Skeleton
{

	/**
	 * Serves one incoming call in four steps: read the arguments, run the operation, call
	 * associateResponseData, then write the return value if there is one. Exceptions thrown by the
	 * operation itself are not caught here; they leave invoke before associateResponseData or any
	 * write. Read failures become UnmarshalException and write failures become MarshalException,
	 * so the caller can tell which side of the call broke.
	 */
	@Override
	public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object remoteRef)
		throws Exception
	{
		// Each index must name the same operation here, in the array form of invoke below, and
		// wherever requests are encoded. Renumbering one case alone would run a different
		// operation with arguments of the wrong types.
		switch (methodIndex)
		{
		// Index 0 takes no arguments and is not an operation of the item interface; the target is
		// cast to BusinessObject instead, so it must implement that type as well.
		case 0:
			//
			// business object handle
			//
			BusinessObject boref = (BusinessObject)remoteRef;
			// If this lookup throws, associateResponseData is never reached and nothing is
			// written.
			BusinessHandle handle = boref._WL_getBusinessObjectHandle();
			// Called after the handle is fetched and before it is written; every case keeps this
			// order.
			associateResponseData(request, response);
			try
			{
				// Written with BusinessHandle as its declared type. The ternary looks the Class up
				// through class$ only on first use and reuses the cached field afterwards; every
				// read and write below follows this pattern.
				response.getMsgOutput().writeObject(handle, businessHandleClass == null ? (businessHandleClass = class$("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
			}
			catch (IOException ex)
			{
				// The IOException is kept as the cause, so the underlying stream error stays
				// visible to the caller.
				throw new MarshalException("error marshalling return", ex);
			}
			break;

		// Six arguments are read in this order: ids, job type, publisher, the Boolean flag, target
		// site area id and status. That order must match the order in which they were written into
		// the request; swapping two reads would fail a cast or hand a value to the wrong
		// parameter.
		case 1:
		{
			// Declared outside the try so they stay in scope for the call after it; Java's
			// definite-assignment rule is met because every catch rethrows.
			ObjectId[] ___ids;
			JobType ___JobType;
			AutoPublisher ___pblshr;
			Boolean ___writeSecured;
			ObjectId ___targetSiteAreaId;
			AutoPublishItemStatus ___status;
			try
			{
				// Each readObject consumes the next value from this one input, so arguments are
				// matched by position, not by name.
				MsgInput mi = request.getMsgInput();
				___ids = (ObjectId[]) mi.readObject(objectIdArrayClass == null ? (objectIdArrayClass = class$("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
				___JobType = (JobType) mi.readObject(jobTypeClass == null ? (jobTypeClass = class$("com.garderen.as.client.common.JobType")) : jobTypeClass);
				___pblshr = (AutoPublisher) mi.readObject(autoPublisherClass == null ? (autoPublisherClass = class$("com.garderen.as.client.common.AutoPublisher")) : autoPublisherClass);
				// Read as a boxed Boolean object, not a primitive, matching the parameter type
				// passed to _update.
				___writeSecured = (Boolean) mi.readObject(booleanClass == null ? (booleanClass = class$("java.lang.Boolean")) : booleanClass);
				___targetSiteAreaId = (ObjectId) mi.readObject(objectIdClass == null ? (objectIdClass = class$("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				___status = (AutoPublishItemStatus) mi.readObject(autoPublishItemStatusClass == null ? (autoPublishItemStatusClass = class$("com.garderen.as.client.common.AutoPublishItemStatus")) : autoPublishItemStatusClass);
			}
			catch (IOException ex)
			{
				// The second catch covers a stream that names a class this server cannot load;
				// both failures are reported the same way.
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef)._update(___ids, ___JobType, ___pblshr, ___writeSecured, ___targetSiteAreaId, ___status);
			// Reached only after _update returns normally; nothing further is written, so the
			// response carries no return value.
			associateResponseData(request, response);
			break;
		}

		// Indexes 2, 3 and 4 all call delist. The argument type read in each case (an item, a
		// publisher or a managed object) selects the overload, so the index alone fixes which
		// overload runs.
		case 2:
		{
			AutoPublishItem ___item;
			try
			{
				MsgInput mi = request.getMsgInput();
				___item = (AutoPublishItem) mi.readObject(autoPublishItemClass == null ? (autoPublishItemClass = class$("com.garderen.as.client.common.AutoPublishItem")) : autoPublishItemClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).delist(___item);
			associateResponseData(request, response);
			break;
		}

		// Same delist name as index 2, but an AutoPublisher is read, so the publisher overload
		// runs.
		case 3:
		{
			AutoPublisher ___ap;
			try
			{
				MsgInput mi = request.getMsgInput();
				___ap = (AutoPublisher) mi.readObject(autoPublisherClass == null ? (autoPublisherClass = class$("com.garderen.as.client.common.AutoPublisher")) : autoPublisherClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).delist(___ap);
			associateResponseData(request, response);
			break;
		}

		// The third delist overload, taking a ManagedObject.
		case 4:
		{
			ManagedObject ___mo;
			try
			{
				MsgInput mi = request.getMsgInput();
				___mo = (ManagedObject) mi.readObject(managedObjectClass == null ? (managedObjectClass = class$("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).delist(___mo);
			associateResponseData(request, response);
			break;
		}

		// delistAll takes no arguments, so nothing is read from the request before the call.
		case 5:
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).delistAll();
			associateResponseData(request, response);
			break;

		// enlist for a single item returns an AutoPublishItem, which is written back with the item
		// class as its declared type.
		case 6:
		{
			AutoPublishItem ___item;
			try
			{
				MsgInput mi = request.getMsgInput();
				___item = (AutoPublishItem) mi.readObject(autoPublishItemClass == null ? (autoPublishItemClass = class$("com.garderen.as.client.common.AutoPublishItem")) : autoPublishItemClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			AutoPublishItem result = ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).enlist(___item);
			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, autoPublishItemClass == null ? (autoPublishItemClass = class$("com.garderen.as.client.common.AutoPublishItem")) : autoPublishItemClass);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// The ManagedObject overload of enlist; unlike index 6, no return value is written into
		// the response.
		case 7:
		{
			ManagedObject ___managedObject;
			try
			{
				MsgInput mi = request.getMsgInput();
				___managedObject = (ManagedObject) mi.readObject(managedObjectClass == null ? (managedObjectClass = class$("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).enlist(___managedObject);
			associateResponseData(request, response);
			break;
		}

		// enlistBatch receives the whole array in one read and returns a primitive int count
		// rather than an object.
		case 8:
		{
			AutoPublishItem[] ___items;
			try
			{
				MsgInput mi = request.getMsgInput();
				___items = (AutoPublishItem[]) mi.readObject(autoPublishItemArrayClass == null ? (autoPublishItemArrayClass = class$("[Lcom.garderen.as.client.common.AutoPublishItem;")) : autoPublishItemArrayClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			int result = ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).enlistBatch(___items);
			// The int is then written through the DataOutput view of the message output as four
			// bytes rather than as an object, so the reading side must use a matching int read.
			// The cast requires the output to implement DataOutput.
			associateResponseData(request, response);
			try
			{
				((DataOutput)response.getMsgOutput()).writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// find takes one item and returns one item, using the same cached item class for both the
		// read and the write.
		case 9:
		{
			AutoPublishItem ___item;
			try
			{
				MsgInput mi = request.getMsgInput();
				___item = (AutoPublishItem) mi.readObject(autoPublishItemClass == null ? (autoPublishItemClass = class$("com.garderen.as.client.common.AutoPublishItem")) : autoPublishItemClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			AutoPublishItem result = ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).find(___item);
			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, autoPublishItemClass == null ? (autoPublishItemClass = class$("com.garderen.as.client.common.AutoPublishItem")) : autoPublishItemClass);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// findAll reads nothing; its result array is written with the AutoPublishItem[] class as
		// the declared type.
		case 10:
		{
			AutoPublishItem[] result = ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findAll();
			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result,
					autoPublishItemArrayClass == null ? (autoPublishItemArrayClass = class$("[Lcom.garderen.as.client.common.AutoPublishItem;")) : autoPublishItemArrayClass);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// findById reads one ObjectId and returns a single item.
		case 11:
		{
			ObjectId ___id;
			try
			{
				MsgInput mi = request.getMsgInput();
				___id = (ObjectId) mi.readObject(objectIdClass == null ? (objectIdClass = class$("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			AutoPublishItem result = ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findById(___id);
			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, autoPublishItemClass == null ? (autoPublishItemClass = class$("com.garderen.as.client.common.AutoPublishItem")) : autoPublishItemClass);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// findByItem reads a ManagedObjectVCMRef and returns an array of items.
		case 12:
		{
			ManagedObjectVCMRef ___ref;
			try
			{
				MsgInput mi = request.getMsgInput();
				___ref = (ManagedObjectVCMRef) mi.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = class$("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			AutoPublishItem[] result = ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findByItem(___ref);
			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result,
					autoPublishItemArrayClass == null ? (autoPublishItemArrayClass = class$("[Lcom.garderen.as.client.common.AutoPublishItem;")) : autoPublishItemArrayClass);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// findByJob also reads one ObjectId, the same argument type as index 11, so only the index
		// tells a job lookup from an id lookup.
		case 13:
		{
			ObjectId ___id;
			try
			{
				MsgInput mi = request.getMsgInput();
				___id = (ObjectId) mi.readObject(objectIdClass == null ? (objectIdClass = class$("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			AutoPublishItem[] result = ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findByJob(___id);
			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result,
					autoPublishItemArrayClass == null ? (autoPublishItemArrayClass = class$("[Lcom.garderen.as.client.common.AutoPublishItem;")) : autoPublishItemArrayClass);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// findByPublisher reads an AutoPublisher and returns an array.
		case 14:
		{
			AutoPublisher ___ap;
			try
			{
				MsgInput mi = request.getMsgInput();
				___ap = (AutoPublisher) mi.readObject(autoPublisherClass == null ? (autoPublisherClass = class$("com.garderen.as.client.common.AutoPublisher")) : autoPublisherClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			AutoPublishItem[] result = ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findByPublisher(___ap);
			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result,
					autoPublishItemArrayClass == null ? (autoPublishItemArrayClass = class$("[Lcom.garderen.as.client.common.AutoPublishItem;")) : autoPublishItemArrayClass);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// findByStatus reads an AutoPublishItemStatus and returns an array.
		case 15:
		{
			AutoPublishItemStatus ___status;
			try
			{
				MsgInput mi = request.getMsgInput();
				___status = (AutoPublishItemStatus) mi.readObject(autoPublishItemStatusClass == null ? (autoPublishItemStatusClass = class$("com.garderen.as.client.common.AutoPublishItemStatus")) : autoPublishItemStatusClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			AutoPublishItem[] result = ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findByStatus(___status);
			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result,
					autoPublishItemArrayClass == null ? (autoPublishItemArrayClass = class$("[Lcom.garderen.as.client.common.AutoPublishItem;")) : autoPublishItemArrayClass);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// Two arguments, publisher first and then the job string; the reads must keep that order.
		case 16:
		{
			AutoPublisher ___publisher;
			String ___job;
			try
			{
				MsgInput mi = request.getMsgInput();
				___publisher = (AutoPublisher) mi.readObject(autoPublisherClass == null ? (autoPublisherClass = class$("com.garderen.as.client.common.AutoPublisher")) : autoPublisherClass);
				___job = (String) mi.readObject(stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			AutoPublishItem[] result = ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).getUnpublishNotifications(___publisher, ___job);
			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result,
					autoPublishItemArrayClass == null ? (autoPublishItemArrayClass = class$("[Lcom.garderen.as.client.common.AutoPublishItem;")) : autoPublishItemArrayClass);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// recreate reads the publisher and then a Date start time, and returns an array of items.
		case 17:
		{
			AutoPublisher ___pblshr;
			Date ___pblshStartTime;
			try
			{
				MsgInput mi = request.getMsgInput();
				___pblshr = (AutoPublisher) mi.readObject(autoPublisherClass == null ? (autoPublisherClass = class$("com.garderen.as.client.common.AutoPublisher")) : autoPublisherClass);
				___pblshStartTime = (Date) mi.readObject(dateClass == null ? (dateClass = class$("java.util.Date")) : dateClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			AutoPublishItem[] result = ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).recreate(___pblshr, ___pblshStartTime);
			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result,
					autoPublishItemArrayClass == null ? (autoPublishItemArrayClass = class$("[Lcom.garderen.as.client.common.AutoPublishItem;")) : autoPublishItemArrayClass);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// relist takes a ManagedObject; no return value is written.
		case 18:
		{
			ManagedObject ___mo;
			try
			{
				MsgInput mi = request.getMsgInput();
				___mo = (ManagedObject) mi.readObject(managedObjectClass == null ? (managedObjectClass = class$("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).relist(___mo);
			associateResponseData(request, response);
			break;
		}

		// resume takes one item; no return value is written.
		case 19:
		{
			AutoPublishItem ___item;
			try
			{
				MsgInput mi = request.getMsgInput();
				___item = (AutoPublishItem) mi.readObject(autoPublishItemClass == null ? (autoPublishItemClass = class$("com.garderen.as.client.common.AutoPublishItem")) : autoPublishItemClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).resume(___item);
			associateResponseData(request, response);
			break;
		}

		// setUnpublishNotifications takes an item array; the array class cache is shared with the
		// reads in index 8.
		case 20:
		{
			AutoPublishItem[] ___items;
			try
			{
				MsgInput mi = request.getMsgInput();
				___items = (AutoPublishItem[]) mi.readObject(autoPublishItemArrayClass == null ? (autoPublishItemArrayClass = class$("[Lcom.garderen.as.client.common.AutoPublishItem;")) : autoPublishItemArrayClass);
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).setUnpublishNotifications(___items);
			associateResponseData(request, response);
			break;
		}

		default:
			// An unknown index, for example 21 or -1, fails with the message "Method identifier
			// [21] out of range" and is reported as an unmarshalling failure.
			throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
		}
		// Every case that does not throw ends here and returns the same response object it was
		// given, with any output already written into it.
		return response;
	}

	/**
	 * Loads a class by its binary name; array types are named in the descriptor form that starts
	 * with "[L" and ends with ";".
	 */
	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error. It
			// therefore passes through the catch blocks around the reads in invoke instead of
			// becoming an UnmarshalException; this happens only when a type this class refers to
			// is absent at run time.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * The Class cache fields are null until first use. No lock guards them, so two calls at once
	 * may both call class$, and each stores the Class that Class.forName returns.
	 */
	private static Class managedObjectVCMRefClass;

	/**
	 * Used by indexes 2, 6, 9 and 19 for reads and by 6, 9 and 11 for writes.
	 */
	private static Class autoPublishItemClass;

	/**
	 * Used by indexes 4, 7 and 18.
	 */
	private static Class managedObjectClass;

	private static Class dateClass;

	/**
	 * Used by indexes 1, 3, 14, 16 and 17.
	 */
	private static Class autoPublisherClass;

	private static Class autoPublishItemStatusClass;

	/**
	 * Used by indexes 1, 11 and 13.
	 */
	private static Class objectIdClass;

	private static Class stringClass;

	private static Class jobTypeClass;

	private static Class booleanClass;

	private static Class objectIdArrayClass;

	/**
	 * Used by every case that reads or writes an AutoPublishItem array: 8, 10, 12 through 17, and
	 * 20.
	 */
	private static Class autoPublishItemArrayClass;

	private static Class businessHandleClass;

	/**
	 * Array form of the dispatch: arguments arrive as objects in args, in the same positions the
	 * stream form reads them, and the result is returned rather than written. A wrongly typed slot
	 * fails with ClassCastException and a short array with ArrayIndexOutOfBoundsException, not
	 * with UnmarshalException.
	 */
	@Override
	public Object invoke(int methodIndex, Object[] args, Object remoteRef)
		throws Exception
	{
		switch (methodIndex)
		{
		case 0:
			BusinessObject boref = (BusinessObject)remoteRef;
			// This form neither calls associateResponseData nor writes anything; the handle is
			// simply returned.
			return boref._WL_getBusinessObjectHandle();

		case 1:
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef)._update((ObjectId[]) args[0], (JobType) args[1],
				(AutoPublisher) args[2], (Boolean) args[3], (ObjectId) args[4], (AutoPublishItemStatus) args[5]);
			// Operations with no return value give null.
			return null;

		case 2:
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).delist((AutoPublishItem) args[0]);
			return null;

		case 3:
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).delist((AutoPublisher) args[0]);
			return null;

		case 4:
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).delist((ManagedObject) args[0]);
			return null;

		case 5:
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).delistAll();
			return null;

		case 6:
			// Unlike index 7, index 6 returns the enlisted item to the caller.
			return ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).enlist((AutoPublishItem) args[0]);

		case 7:
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).enlist((ManagedObject) args[0]);
			return null;

		case 8:
			// The int from enlistBatch is boxed so it can be returned as an Object; a count of 3,
			// for example, comes back as Integer 3.
			return new Integer(((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).enlistBatch((AutoPublishItem[]) args[0]));

		case 9:
			return ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).find((AutoPublishItem) args[0]);

		case 10:
			return ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findAll();

		case 11:
			return ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findById((ObjectId) args[0]);

		case 12:
			return ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findByItem((ManagedObjectVCMRef) args[0]);

		case 13:
			return ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findByJob((ObjectId) args[0]);

		case 14:
			return ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findByPublisher((AutoPublisher) args[0]);

		case 15:
			return ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).findByStatus((AutoPublishItemStatus) args[0]);

		case 16:
			return ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).getUnpublishNotifications((AutoPublisher) args[0],
				(String) args[1]);

		case 17:
			// The arguments sit in the same slots the stream form reads them in: publisher at 0
			// and the Date at 1.
			return ((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).recreate((AutoPublisher) args[0], (Date) args[1]);

		case 18:
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).relist((ManagedObject) args[0]);
			return null;

		case 19:
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).resume((AutoPublishItem) args[0]);
			return null;

		case 20:
			((AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf)remoteRef).setUnpublishNotifications((AutoPublishItem[]) args[0]);
			return null;

		default:
			// Same range check and message as the stream form.
			throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
		}
	}
}
