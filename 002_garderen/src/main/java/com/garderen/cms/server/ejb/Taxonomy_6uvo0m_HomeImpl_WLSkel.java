/*
 * Routes remote calls on the taxonomy home object to that object, choosing the target method by an
 * integer index from 0 to 15. There are two entry points. One takes arguments that have already
 * been unmarshalled, as an array, and returns the result directly. The other reads the arguments
 * from the request stream, makes the same call, then writes the result to the response stream.
 * Both switches must give each method the same index, and they share lazily loaded Class objects
 * that tell the stream which declared type to read or write.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.ejb.Taxonomy;
import com.garderen.cms.client.ejb.TaxonomyHome;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

import weblogic.ejb.PreparedQuery;
import weblogic.ejb.WLQueryProperties;
import weblogic.ejb20.interfaces.QueryHandler;
import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Holds no per-call state. The only fields are static class caches, so one instance can serve any
 * number of requests.
 */
public final class Taxonomy_6uvo0m_HomeImpl_WLSkel extends Skeleton {
	/**
	 * Each static Class field caches the result of loadClass for one marshalling type. Null means
	 * the class is not loaded yet, and the first case that needs it fills it in place; after that,
	 * every case reuses the same object.
	 */
	private static Class ejbObjectClass;
	private static Class objectClass;
	private static Class taxonomyBundleClass;
	private static Class taxonomyClass;
	private static Class preparedQueryClass;
	private static Class stringClass;
	private static Class mapClass;
	private static Class wlQueryPropertiesClass;
	private static Class objectIdClass;
	private static Class ejbMetaDataClass;
	private static Class homeHandleClass;
	private static Class handleClass;

	/**
	 * The argument array must already hold objects of the parameter types in declared order, or a
	 * ClassCastException is thrown. Primitive booleans arrive boxed as Boolean and are unboxed
	 * here, so a null in a boolean slot throws NullPointerException. Methods that return void give
	 * back null.
	 */
	public Object invoke(int methodIndex, Object[] args, Object remoteObj)
			throws Exception {
		// Indexes follow method names alphabetically, with overloads kept next to each other. For
		// example, create(TaxonomyBundle) is 2 and create(TaxonomyBundle, boolean) is 3, and the
		// second switch below must map both the same way.
		switch (methodIndex) {
		case 0:
			return ((RemoteHome) remoteObj).allocateEJBObject();
		case 1:
			return (EJBObject) ((RemoteHome) remoteObj).allocateEJBObject(args[0]);
		case 2:
			// The cast to Taxonomy only narrows the static type; the value is returned unchanged.
			return (Taxonomy) ((TaxonomyHome) remoteObj).create((TaxonomyBundle) args[0]);
		case 3:
			return (Taxonomy) ((TaxonomyHome) remoteObj).create((TaxonomyBundle) args[0],
					((Boolean) args[1]).booleanValue());
		case 4:
			return ((QueryHandler) remoteObj).executePreparedQuery((String) args[0],
					(PreparedQuery) args[1], (Map) args[2], (Map) args[3],
					((Boolean) args[4]).booleanValue());
		case 5:
			return ((QueryHandler) remoteObj).executeQuery((String) args[0],
					(WLQueryProperties) args[1],
					((Boolean) args[2]).booleanValue());
		case 6:
			return ((QueryHandler) remoteObj).executeQuery((String) args[0],
					(WLQueryProperties) args[1],
					((Boolean) args[2]).booleanValue(),
					((Boolean) args[3]).booleanValue());
		case 7:
			return (Taxonomy) ((TaxonomyHome) remoteObj).findByPrimaryKey((ObjectId) args[0]);
		case 8:
			return (Taxonomy) ((TaxonomyHome) remoteObj).findByProjectPath((String) args[0]);
		case 9:
			return ((EJBHome) remoteObj).getEJBMetaData();
		case 10:
			return ((EJBHome) remoteObj).getHomeHandle();
		case 11:
			return ((RemoteHome) remoteObj).getIsIdenticalKey();
		case 12:
			((EJBHome) remoteObj).remove(args[0]);
			return null;
		case 13:
			((EJBHome) remoteObj).remove((Handle) args[0]);
			return null;
		case 14:
			((RemoteHome) remoteObj).undeploy();
			return null;
		case 15:
			// Boxes the primitive result, because this entry point must return Object.
			return new Boolean(((RemoteHome) remoteObj).usesBeanManagedTx());
		default:
			// An index outside 0 to 15 is reported as an unmarshalling failure, not an illegal
			// argument, so the caller sees it as a protocol error.
			throw new UnmarshalException(
					"Method identifier [" + methodIndex + "] out of range");
		}
	}

	/**
	 * For each index, this reads the arguments from request.getMsgInput() in exact parameter
	 * order, calls the method, links the response to the request, writes any result, and returns
	 * the same response object. IOException while reading becomes UnmarshalException, and
	 * IOException while writing becomes MarshalException. Exceptions thrown by the called method
	 * pass through unchanged.
	 */
	public OutboundResponse invoke(int methodIndex,
			InboundRequest request,
			OutboundResponse response, Object remoteObj)
			throws Exception {
		switch (methodIndex) {
		case 0:
			EJBObject ejbObject = ((RemoteHome) remoteObj)
					.allocateEJBObject();
			// This runs only after the call has returned normally. If the method throws, nothing
			// is associated or written here.
			associateResponseData(request, response);
			try {
				// The value is written against the declared return type (EJBObject), not its
				// runtime class, so the reader must expect that same declared type.
				response.getMsgOutput().writeObject(ejbObject,
						(ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject"))
								: ejbObjectClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 1:
			Object primaryKey;
			try {
				MsgInput msgInput = request.getMsgInput();
				// The key is read as plain Object because allocateEJBObject accepts a key of any
				// type.
				primaryKey = msgInput.readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			} catch (ClassNotFoundException e) {
				// ClassNotFoundException here comes from readObject failing to resolve a class in
				// the stream. A missing declared type from loadClass surfaces as
				// NoClassDefFoundError instead, and this catch does not handle it.
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			}
			EJBObject keyedEjbObject = ((RemoteHome) remoteObj)
					.allocateEJBObject(primaryKey);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(keyedEjbObject,
						(ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject"))
								: ejbObjectClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 2:
			TaxonomyBundle bundle;
			try {
				MsgInput msgInput = request.getMsgInput();
				bundle = (TaxonomyBundle) msgInput
						.readObject(taxonomyBundleClass == null ? (taxonomyBundleClass = loadClass("com.garderen.cms.client.common.TaxonomyBundle"))
								: taxonomyBundleClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			}
			Taxonomy created = ((TaxonomyHome) remoteObj)
					.create(bundle);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(created,
						(taxonomyClass == null ? (taxonomyClass = loadClass("com.garderen.cms.client.ejb.Taxonomy"))
								: taxonomyClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 3:
			TaxonomyBundle bundleArg;
			boolean createFlag;
			try {
				MsgInput msgInput = request.getMsgInput();
				bundleArg = (TaxonomyBundle) msgInput
						.readObject(taxonomyBundleClass == null ? (taxonomyBundleClass = loadClass("com.garderen.cms.client.common.TaxonomyBundle"))
								: taxonomyBundleClass);
				// The boolean follows the bundle in the stream as a primitive read through
				// DataInput, not as an object. Swapping these two reads would misparse every
				// request for this method.
				createFlag = ((DataInput) msgInput).readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			}
			Taxonomy createdWithFlag = ((TaxonomyHome) remoteObj)
					.create(bundleArg, createFlag);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(createdWithFlag,
						(taxonomyClass == null ? (taxonomyClass = loadClass("com.garderen.cms.client.ejb.Taxonomy"))
								: taxonomyClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 4:
			String preparedName;
			PreparedQuery preparedQuery;
			Map firstMap;
			Map secondMap;
			boolean preparedFlag;
			try {
				// The stream order is the query name, the prepared query, the first map, the
				// second map, then the flag. Both maps are read against the same cached Map class,
				// so only the position in the stream tells them apart.
				MsgInput msgInput = request.getMsgInput();
				preparedName = (String) msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String"))
								: stringClass);
				preparedQuery = (PreparedQuery) msgInput
						.readObject(preparedQueryClass == null ? (preparedQueryClass = loadClass("weblogic.ejb.PreparedQuery"))
								: preparedQueryClass);
				firstMap = (Map) msgInput.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map"))
								: mapClass);
				secondMap = (Map) msgInput.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map"))
								: mapClass);
				// The trailing boolean is read as a raw primitive after the four objects.
				preparedFlag = ((DataInput) msgInput).readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			}
			Object preparedResult = ((QueryHandler) remoteObj)
					.executePreparedQuery(preparedName, preparedQuery, firstMap,
							secondMap, preparedFlag);
			associateResponseData(request, response);
			try {
				// The query result is written as plain Object, because executePreparedQuery
				// declares no narrower return type.
				response.getMsgOutput().writeObject(preparedResult,
						(objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 5:
			String queryString;
			WLQueryProperties queryProperties;
			boolean queryFlag;
			try {
				MsgInput msgInput = request.getMsgInput();
				queryString = (String) msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String"))
								: stringClass);
				queryProperties = (WLQueryProperties) msgInput
						.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties"))
								: wlQueryPropertiesClass);
				// Unlike index 6, this overload reads just one trailing boolean. That difference
				// in count is all that separates the two executeQuery calls on the wire.
				queryFlag = ((DataInput) msgInput).readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			}
			Object queryResult = ((QueryHandler) remoteObj).executeQuery(
					queryString, queryProperties, queryFlag);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(queryResult,
						(objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 6:
			String queryText;
			WLQueryProperties properties;
			boolean firstFlag;
			boolean secondFlag;
			try {
				MsgInput msgInput = request.getMsgInput();
				queryText = (String) msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String"))
								: stringClass);
				properties = (WLQueryProperties) msgInput
						.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties"))
								: wlQueryPropertiesClass);
				// The two booleans are read in order: the first becomes the third argument and the
				// second becomes the fourth.
				firstFlag = ((DataInput) msgInput).readBoolean();
				secondFlag = ((DataInput) msgInput).readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			}
			Object result = ((QueryHandler) remoteObj).executeQuery(
					queryText, properties, firstFlag, secondFlag);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(result,
						(objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 7:
			ObjectId objectId;
			try {
				MsgInput msgInput = request.getMsgInput();
				// The primary key arrives as an ObjectId, not a generic Object as in index 1. That
				// declared type must match what the sender wrote.
				objectId = (ObjectId) msgInput
						.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId"))
								: objectIdClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			}
			Taxonomy foundByKey = ((TaxonomyHome) remoteObj)
					.findByPrimaryKey(objectId);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(foundByKey,
						(taxonomyClass == null ? (taxonomyClass = loadClass("com.garderen.cms.client.ejb.Taxonomy"))
								: taxonomyClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 8:
			String projectPath;
			try {
				MsgInput msgInput = request.getMsgInput();
				// The path string is passed to findByProjectPath as read. A null written by the
				// sender arrives here as null.
				projectPath = (String) msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String"))
								: stringClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			}
			Taxonomy foundByPath = ((TaxonomyHome) remoteObj)
					.findByProjectPath(projectPath);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(foundByPath,
						(taxonomyClass == null ? (taxonomyClass = loadClass("com.garderen.cms.client.ejb.Taxonomy"))
								: taxonomyClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 9:
			EJBMetaData metaData = ((EJBHome) remoteObj)
					.getEJBMetaData();
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(metaData,
						(ejbMetaDataClass == null ? (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData"))
								: ejbMetaDataClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 10:
			HomeHandle homeHandle = ((EJBHome) remoteObj).getHomeHandle();
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(homeHandle,
						(homeHandleClass == null ? (homeHandleClass = loadClass("javax.ejb.HomeHandle"))
								: homeHandleClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 11:
			// Written back as a String object, not as raw characters.
			String identicalKey = ((RemoteHome) remoteObj).getIsIdenticalKey();
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(identicalKey,
						(stringClass == null ? (stringClass = loadClass("java.lang.String"))
								: stringClass));
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		case 12:
			Object removeKey;
			try {
				MsgInput msgInput = request.getMsgInput();
				removeKey = msgInput.readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			}
			((EJBHome) remoteObj).remove(removeKey);
			// remove returns void, so the response is only associated with the request; no result
			// payload is written.
			associateResponseData(request, response);
			break;
		case 13:
			Handle handle;
			try {
				MsgInput msgInput = request.getMsgInput();
				// This overload takes a Handle, so the stream must carry a Handle rather than a
				// key. Index 12 reads any Object for the same method name.
				handle = (Handle) msgInput
						.readObject(handleClass == null ? (handleClass = loadClass("javax.ejb.Handle"))
								: handleClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments",
						e);
			}
			((EJBHome) remoteObj).remove(handle);
			associateResponseData(request, response);
			break;
		case 14:
			((RemoteHome) remoteObj).undeploy();
			// No arguments are read and no result is written; only the association step runs.
			associateResponseData(request, response);
			break;
		case 15:
			// The boolean result is kept primitive so it can be written without boxing.
			boolean beanManagedTx = ((RemoteHome) remoteObj).usesBeanManagedTx();
			associateResponseData(request, response);
			try {
				((DataOutput) response.getMsgOutput()).writeBoolean(beanManagedTx);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return",
						e);
			}
			break;
		default:
			throw new UnmarshalException("Method identifier [" + methodIndex
					+ "] out of range");
		}
		// Every case that completes without throwing returns the response it was given, filled in
		// place.
		return response;
	}

	/**
	 * Resolves a class by fully qualified name with Class.forName, which uses the defining loader
	 * of this class. The checked ClassNotFoundException is turned into NoClassDefFoundError, so a
	 * missing declared type propagates as an Error that the invoke catch blocks do not intercept.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e
					.getMessage());
		}
	}
}
