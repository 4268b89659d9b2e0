/*
 * Dispatches remote calls on the role operations interface by numeric method index. The stream
 * overload of invoke reads each argument from the request's message input in a fixed order, calls
 * the matching method on the target object, and writes any return value to the response's message
 * output. The array overload maps the same indices to the same methods, but it takes arguments
 * that are already decoded and returns the result directly. Both overloads share the static Class
 * cache fields, which are filled on first use through loadClass. Index 0 asks the target for its
 * business handle, 1 and 2 commit and delete, and 3 to 15 are lookups by id, id array, query and
 * role name.
 */
package com.garderen.as.server.logic.role;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Holds no instance state. Each case casts requestObject to the interface it needs on that call,
 * so the target can differ from one call to the next.
 */
public final class ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteImpl_WLSkel extends Skeleton {

	/**
	 * Cached Class objects used as type hints for readObject and writeObject. Each one starts null
	 * and is assigned by the conditional expression at its first use, so later calls skip
	 * loadClass. This one serves the argument of commit and delete, and the results of commit and
	 * of the two findById overloads that take a Class.
	 */
	private static Class unmanagedObjectClass;
	/**
	 * Type hint for the query string in cases 11 to 14 and for the role name in case 15.
	 */
	private static Class stringClass;
	/**
	 * Type hint for the single id read in cases 3 to 6.
	 */
	private static Class appObjectIdClass;
	/**
	 * Type hint for the leading Class argument of cases 5, 6, 7, 8, 11 and 12.
	 */
	private static Class classClass;
	/**
	 * Type hint for the query arguments array in cases 11 to 14, loaded through the array binary
	 * name form that Class.forName accepts.
	 */
	private static Class objectArrayClass;
	/**
	 * Type hint for the result of every findByIds and findByQuery case, indices 7 to 14.
	 */
	private static Class pagingListClass;
	/**
	 * Type hint for the id array in cases 7 to 10.
	 */
	private static Class appObjectIdArrayClass;
	/**
	 * Type hint for the trailing parameters. Cases 4, 6, 8, 10, 12 and 14 each read one as their
	 * last argument. Cases 3, 5, 7, 9, 11 and 13 make the same call without it.
	 */
	private static Class requestParametersClass;
	/**
	 * Type hint for the ExtendedRole results written in cases 3, 4 and 15.
	 */
	private static Class extendedRoleClass;
	/**
	 * Type hint used only by case 0 when it writes the handle.
	 */
	private static Class businessHandleClass;

	/**
	 * Decodes the arguments, calls the target and encodes the result for one request, then returns
	 * the same outboundResponse it was given. Exceptions thrown by the target method are not
	 * caught here. They leave invoke before associateResponseData or any write, so a failed call
	 * produces no return value in the response. An IOException while reading becomes
	 * UnmarshalException, and one while writing becomes MarshalException, with the cause kept.
	 */
	public OutboundResponse invoke(int methodIndex, InboundRequest inboundRequest, OutboundResponse outboundResponse, Object requestObject) 
			throws Exception {
		// The index must agree with the numbering the caller uses and with the array overload
		// below. Renumbering one without the others sends arguments to the wrong method.
		switch(methodIndex)
		{
		case 0:
		{
			// Case 0 casts to BusinessObject rather than to the operations interface and reads no
			// arguments. It only returns the handle.
			BusinessHandle businessHandle = ((BusinessObject)requestObject)._WL_getBusinessObjectHandle();
			// Called after the target has returned and before the result is written, so it runs
			// only for calls that completed.
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				// The conditional both reads and fills the cache. On the first case 0 the field is
				// null, so loadClass runs and its result is stored, and every later write reuses
				// the stored value.
				outboundResponse.getMsgOutput().writeObject(businessHandle, businessHandleClass !=null ? businessHandleClass : (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")));
			}
			catch(IOException iopex)
			{
				throw new MarshalException("error marshalling return", iopex);
			}
			break;
		}

		case 1:
		{
			UnmanagedObject object;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				// A ClassNotFoundException from loadClass never reaches the catch below, because
				// loadClass turns it into NoClassDefFoundError. That catch handles only classes
				// that readObject itself cannot resolve.
				object = (UnmanagedObject)msgInput.readObject(unmanagedObjectClass !=null ? unmanagedObjectClass : (unmanagedObjectClass = loadClass("com.garderen.as.client.javabean.UnmanagedObject")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			// The UnmanagedObject that commit returns is written back with the same type hint used
			// to read the argument.
			UnmanagedObject result = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).commit(object);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(result, unmanagedObjectClass !=null ? unmanagedObjectClass : (unmanagedObjectClass = loadClass("com.garderen.as.client.javabean.UnmanagedObject")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 2:
		{
			UnmanagedObject object;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				object = (UnmanagedObject)msgInput.readObject(unmanagedObjectClass !=null ? unmanagedObjectClass : (unmanagedObjectClass = loadClass("com.garderen.as.client.javabean.UnmanagedObject")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			
			((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).delete(object);
			// delete returns nothing, so nothing is written to the message output after
			// associateResponseData.
			associateResponseData(inboundRequest, outboundResponse);
			break;
		}

		case 3:
		{
			AppObjectId id;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				// Reads exactly one argument. The reads must follow the order in which the caller
				// wrote the values, so adding a parameter means changing both sides in the same
				// order.
				id = (AppObjectId)msgInput.readObject(appObjectIdClass !=null ? appObjectIdClass : (appObjectIdClass = loadClass("com.garderen.as.client.common.AppObjectId")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			ExtendedRole role = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findById(id);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				// The found role is written with the ExtendedRole hint, the same hint used by case
				// 4 and case 15.
				outboundResponse.getMsgOutput().writeObject(role, extendedRoleClass !=null ? extendedRoleClass : (extendedRoleClass = loadClass("com.garderen.as.client.javabean.ExtendedRole")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}
			
		case 4:
		{
			AppObjectId id;
			RequestParameters parameters;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				// Reads id first and then parameters, the order of findById(id, parameters).
				// Swapping the two reads would hand each value to the wrong cast.
				id = (AppObjectId)msgInput.readObject(appObjectIdClass !=null ? appObjectIdClass : (appObjectIdClass = loadClass("com.garderen.as.client.common.AppObjectId")));
				parameters = (RequestParameters)msgInput.readObject(requestParametersClass !=null ? requestParametersClass : (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			
			ExtendedRole role = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findById(id, parameters);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(role, extendedRoleClass !=null ? extendedRoleClass : (extendedRoleClass = loadClass("com.garderen.as.client.javabean.ExtendedRole")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 5:
		{
			Class type;
			AppObjectId id;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				// The Class argument is itself read as an object, so the class it names must be
				// resolvable on this side. If it is not, the ClassNotFoundException from
				// readObject is reported as UnmarshalException.
				type = (Class)msgInput.readObject(classClass !=null ? classClass : (classClass = loadClass("java.lang.Class")));
				id = (AppObjectId)msgInput.readObject(appObjectIdClass !=null ? appObjectIdClass : (appObjectIdClass = loadClass("com.garderen.as.client.common.AppObjectId")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			
			// This overload returns the general UnmanagedObject rather than ExtendedRole, so the
			// result is written with the UnmanagedObject hint.
			UnmanagedObject object = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findById(type, id);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(object, unmanagedObjectClass !=null ? unmanagedObjectClass : (unmanagedObjectClass = loadClass("com.garderen.as.client.javabean.UnmanagedObject")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 6:
		{
			Class type;
			AppObjectId id;
			RequestParameters parameters;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				type = (Class)msgInput.readObject(classClass !=null ? classClass : (classClass = loadClass("java.lang.Class")));
				id = (AppObjectId)msgInput.readObject(appObjectIdClass !=null ? appObjectIdClass : (appObjectIdClass = loadClass("com.garderen.as.client.common.AppObjectId")));
				// Three reads in the order type, id, parameters. This is the same order as args[0]
				// to args[2] in case 6 of the array overload.
				parameters = (RequestParameters)msgInput.readObject(requestParametersClass !=null ? requestParametersClass : (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			
			UnmanagedObject object = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findById(type, id, parameters);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(object, unmanagedObjectClass !=null ? unmanagedObjectClass : (unmanagedObjectClass = loadClass("com.garderen.as.client.javabean.UnmanagedObject")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 7:
		{
			Class type;
			AppObjectId ids[];
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				type = (Class)msgInput.readObject(classClass !=null ? classClass : (classClass = loadClass("java.lang.Class")));
				// The array class is loaded by its binary name. The decoded array reaches
				// findByIds without any length or null check here.
				ids = (AppObjectId[])msgInput.readObject(appObjectIdArrayClass !=null ? appObjectIdArrayClass : (appObjectIdArrayClass = loadClass("[Lcom.garderen.as.client.common.AppObjectId;")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			
			// Every findByIds and findByQuery variant returns IPagingList and shares
			// pagingListClass as its write hint.
			IPagingList list = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByIds(type, ids);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(list, pagingListClass !=null ? pagingListClass : (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 8:
		{
			Class type;
			AppObjectId ids[];
			RequestParameters parameters;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				type = (Class)msgInput.readObject(classClass !=null ? classClass : (classClass = loadClass("java.lang.Class")));
				ids = (AppObjectId[])msgInput.readObject(appObjectIdArrayClass !=null ? appObjectIdArrayClass : (appObjectIdArrayClass = loadClass("[Lcom.garderen.as.client.common.AppObjectId;")));
				parameters = (RequestParameters)msgInput.readObject(requestParametersClass !=null ? requestParametersClass : (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			
			IPagingList list = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByIds(type, ids, parameters);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(list, pagingListClass !=null ? pagingListClass : (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 9:
		{
			AppObjectId ids[];
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				// Cases 9 and 10 read no Class first, unlike 7 and 8, so the id array is the first
				// value in their stream.
				ids = (AppObjectId[])msgInput.readObject(appObjectIdArrayClass !=null ? appObjectIdArrayClass : (appObjectIdArrayClass = loadClass("[Lcom.garderen.as.client.common.AppObjectId;")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			
			IPagingList list = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByIds(ids);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(list, pagingListClass !=null ? pagingListClass : (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 10:
		{
			AppObjectId ids[];
			RequestParameters parameters;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				ids = (AppObjectId[])msgInput.readObject(appObjectIdArrayClass !=null ? appObjectIdArrayClass : (appObjectIdArrayClass = loadClass("[Lcom.garderen.as.client.common.AppObjectId;")));
				parameters = (RequestParameters)msgInput.readObject(requestParametersClass !=null ? requestParametersClass : (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			// Same call as case 9 plus the trailing parameters, which were read last.
			IPagingList list = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByIds(ids, parameters);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(list, pagingListClass !=null ? pagingListClass : (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 11:
		{
			Class type;
			Object queryArgs[];
			String query;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				// Reads type, query and queryArgs in that order, matching findByQuery(type, query,
				// queryArgs).
				type = (Class)msgInput.readObject(classClass !=null ? classClass : (classClass = loadClass("java.lang.Class")));
				query = (String)msgInput.readObject(stringClass !=null ? stringClass : (stringClass = loadClass("java.lang.String")));
				queryArgs = (Object[])msgInput.readObject(objectArrayClass !=null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			IPagingList list = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByQuery(type, query, queryArgs);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(list, pagingListClass !=null ? pagingListClass : (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 12:
		{
			Class type;
			Object queryArgs[];
			RequestParameters parameters;
			String query;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				// The locals are declared in a different order from the reads. Only the order of
				// the readObject calls has to match what the caller wrote.
				type = (Class)msgInput.readObject(classClass !=null ? classClass : (classClass = loadClass("java.lang.Class")));
				query = (String)msgInput.readObject(stringClass !=null ? stringClass : (stringClass = loadClass("java.lang.String")));
				queryArgs = (Object[])msgInput.readObject(objectArrayClass !=null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
				parameters = (RequestParameters)msgInput.readObject(requestParametersClass !=null ? requestParametersClass : (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			IPagingList list = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByQuery(type, query, queryArgs, parameters);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(list, pagingListClass !=null ? pagingListClass : (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 13:
		{
			Object queryArgs[];
			String query;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				// Cases 13 and 14 omit the Class argument, so their stream starts with the query
				// string.
				query = (String)msgInput.readObject(stringClass !=null ? stringClass : (stringClass = loadClass("java.lang.String")));
				queryArgs = (Object[])msgInput.readObject(objectArrayClass !=null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			
			IPagingList list = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByQuery(query, queryArgs);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(list, pagingListClass !=null ? pagingListClass : (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 14:
		{
			Object queryArgs[];
			RequestParameters parameters;
			String query;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				query = (String)msgInput.readObject(stringClass !=null ? stringClass : (stringClass = loadClass("java.lang.String")));
				queryArgs = (Object[])msgInput.readObject(objectArrayClass !=null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
				parameters = (RequestParameters)msgInput.readObject(requestParametersClass !=null ? requestParametersClass : (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			// Passes the three decoded values positionally. The trailing parameters are the fourth
			// and last value read.
			IPagingList list = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByQuery(query, queryArgs, parameters);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(list, pagingListClass !=null ? pagingListClass : (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		case 15:
		{
			String roleName;
			try
			{
				MsgInput msgInput = inboundRequest.getMsgInput();
				// The role name is read as a plain String. A null or empty name reaches
				// findByRoleName without any check here.
				roleName = (String)msgInput.readObject(stringClass !=null ? stringClass : (stringClass = loadClass("java.lang.String")));
			}
			catch(IOException iopex1)
			{
				throw new UnmarshalException("error unmarshalling arguments", iopex1);
			}
			catch(ClassNotFoundException classEx)
			{
				throw new UnmarshalException("error unmarshalling arguments", classEx);
			}
			// Returns ExtendedRole, which is written with the same hint as cases 3 and 4.
			ExtendedRole role = ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByRoleName(roleName);
			associateResponseData(inboundRequest, outboundResponse);
			try
			{
				outboundResponse.getMsgOutput().writeObject(role, extendedRoleClass !=null ? extendedRoleClass : (extendedRoleClass = loadClass("com.garderen.as.client.javabean.ExtendedRole")));
			}
			catch(IOException iopOut)
			{
				throw new MarshalException("error marshalling return", iopOut);
			}
			break;
		}

		default:
			// Any index outside 0 to 15, negative ones included, ends here. For example, index 16
			// gives the message "Method identifier [16] out of range". Nothing has been read or
			// written when this throws.
			throw new UnmarshalException((new StringBuilder()).append("Method identifier [").append(methodIndex).append("] out of range").toString());
		}
		// Returns the response object passed in. Any result was written into its message output
		// inside the matching case.
		return outboundResponse;
	}

	/**
	 * Resolves a class by name with Class.forName and rethrows a missing class as
	 * NoClassDefFoundError. Because that is an Error, callers need not declare it, and the
	 * ClassNotFoundException catches inside invoke do not see it.
	 */
	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Uses the same index mapping as the stream overload, but the args arrive already decoded and
	 * the result is returned instead of written. Each case casts args by position, so a wrong type
	 * gives ClassCastException and too short an array gives ArrayIndexOutOfBoundsException. An
	 * index that matches no case falls out of the switch to the throw at the end.
	 */
	public Object invoke(int methodIndex, Object args[], Object requestObject)
		throws Exception
	{
		
		switch(methodIndex)
		{
		case 0:
			// Like case 0 of the stream overload, it casts to BusinessObject and ignores args.
			return ((BusinessObject)requestObject)._WL_getBusinessObjectHandle();

		case 1:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).commit((UnmanagedObject)args[0]);

		case 2:
			((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).delete((UnmanagedObject)args[0]);
			// delete has no result, so null is returned.
			return null;

		case 3:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findById((AppObjectId)args[0]);

		case 4:
			// The even cases from 4 to 14 take the parameters as their last element of args. Here
			// that is args[1].
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findById((AppObjectId)args[0], (RequestParameters)args[1]);

		case 5:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findById((Class)args[0], (AppObjectId)args[1]);

		case 6:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findById((Class)args[0], (AppObjectId)args[1], (RequestParameters)args[2]);

		case 7:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByIds((Class)args[0], (AppObjectId[])args[1]);

		case 8:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByIds((Class)args[0], (AppObjectId[])args[1], (RequestParameters)args[2]);

		case 9:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByIds((AppObjectId[])args[0]);

		case 10:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByIds((AppObjectId[])args[0], (RequestParameters)args[1]);

		case 11:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByQuery((Class)args[0], (String)args[1], (Object[])args[2]);

		case 12:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByQuery((Class)args[0], (String)args[1], (Object[])args[2], (RequestParameters)args[3]);

		case 13:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByQuery((String)args[0], (Object[])args[1]);

		case 14:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByQuery((String)args[0], (Object[])args[1], (RequestParameters)args[2]);

		case 15:
			return ((ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf)requestObject).findByRoleName((String)args[0]);
		}
		
		// Reached only when no case matched, for example index -1. It gives the same message
		// format as the stream overload.
		throw new UnmarshalException((new StringBuilder()).append("Method identifier [").append(methodIndex).append("] out of range").toString());
	}

	/**
	 * Takes nothing and sets nothing. The only state the class keeps is the static class cache.
	 */
	public ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteImpl_WLSkel()
	{
	}
}
