/*
 * Routes remote calls on a project EJB home to a target object, picking the operation by a numeric
 * method identifier from 0 to 15 and casting the target to RemoteHome, ProjectHome, QueryHandler
 * or EJBHome as each call needs. The stream-based invoke reads the arguments from the request's
 * message input in a fixed order, calls the target, calls associateResponseData, then writes any
 * return value to the response's message output. The array-based invoke makes the same calls with
 * arguments already unpacked into an Object array, and both methods use the same numbering. Class
 * objects needed for reading and writing are resolved on first use through loadClass and kept in
 * static fields shared by every call. Read and write failures become UnmarshalException or
 * MarshalException, and an identifier outside the known range raises UnmarshalException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.ejb.Project;
import com.garderen.cms.client.ejb.ProjectHome;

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
 * Extends the WebLogic Skeleton, supplying both invoke forms that the RMI layer calls with a
 * method identifier and the target home.
 */
public final class Project_pwj5pk_HomeImpl_WLSkel extends Skeleton {
	// lazily loaded classes used to (un)marshal arguments and return values
	private static Class objectClass;
	private static Class projectBundleClass;
	private static Class preparedQueryClass;
	private static Class handleClass;
	private static Class wlQueryPropertiesClass;
	private static Class ejbObjectClass;
	private static Class projectClass;
	/**
	 * Shared by both Map arguments of case 4, so the second Map read there finds it already set by
	 * the first.
	 */
	private static Class mapClass;
	private static Class homeHandleClass;
	private static Class ejbMetaDataClass;
	private static Class stringClass;
	private static Class objectIdClass;

	/**
	 * Arguments must be read in the exact order and types the caller wrote them, because MsgInput
	 * is a sequential stream. Only the reads and writes sit inside try blocks, so exceptions
	 * thrown by the target's own method reach the caller of invoke unchanged.
	 */
	public OutboundResponse invoke(int methodId, InboundRequest request,
			OutboundResponse response, Object target) throws Exception {
		switch (methodId) {
		case 0:
			// Takes no arguments, so nothing is read from the request before the call.
			EJBObject allocatedObject = ((RemoteHome) target).allocateEJBObject();
			associateResponseData(request, response);
			try {
				// The ternary resolves the declared class once and stores it in the static field,
				// so later calls of any case reuse it.
				response.getMsgOutput().writeObject(
						allocatedObject,
						ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject"))
								: ejbObjectClass);
			} catch (IOException e) {
				// An IOException while writing the result is wrapped with the original as its
				// cause.
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 1:
			Object primaryKey;
			try {
				// The primary key is read with Object as its declared type, so any serializable
				// key class is accepted here.
				primaryKey = request.getMsgInput().readObject(
						objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass);
			} catch (IOException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments", e);
				throw unmarshalException;
			} catch (ClassNotFoundException e) {
				// Raised when the class of a serialized argument cannot be resolved on this side;
				// it is reported with the same message as a stream failure.
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments",
						e);
				throw unmarshalException;
			}
			EJBObject keyedObject = ((RemoteHome) target)
					.allocateEJBObject(primaryKey);

			associateResponseData(request, response);
			try {
				response.getMsgOutput()
						.writeObject(
								keyedObject,
								ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject"))
										: ejbObjectClass);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 2:
			ProjectBundle bundle;
			try {
				// The cast to ProjectBundle is not inside a catch for ClassCastException, so an
				// object of another type on the wire propagates as that exception.
				bundle = (ProjectBundle) request
						.getMsgInput()
						.readObject(
								projectBundleClass == null ? (projectBundleClass = loadClass("com.garderen.cms.client.common.ProjectBundle"))
										: projectBundleClass);
			} catch (IOException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments", e);
				throw unmarshalException;
			} catch (ClassNotFoundException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments",
						e);
				throw unmarshalException;
			}
			// Runs after all arguments are read, so a malformed request never reaches create.
			Project createdProject = ((ProjectHome) target).create(bundle);

			associateResponseData(request, response);
			try {
				response.getMsgOutput()
						.writeObject(
								createdProject,
								projectClass == null ? (projectClass = loadClass("com.garderen.cms.client.ejb.Project"))
										: projectClass);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 3:
			ProjectBundle flaggedBundle;
			boolean createFlag;
			try {
				MsgInput msgInput = request.getMsgInput();
				// The bundle object must be read before the boolean, matching the order in which
				// the caller wrote them. For example, a bundle followed by true reaches
				// create(bundle, true).
				flaggedBundle = (ProjectBundle) msgInput
						.readObject(projectBundleClass == null ? (projectBundleClass = loadClass("com.garderen.cms.client.common.ProjectBundle"))
								: projectBundleClass);
				// Primitive booleans are read through the DataInput view of the same stream rather
				// than as objects, which mirrors writeBoolean in case 15.
				createFlag = ((DataInput) msgInput).readBoolean();
			} catch (IOException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments", e);
				throw unmarshalException;
			} catch (ClassNotFoundException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments",
						e);
				throw unmarshalException;
			}
			Project flaggedProject = ((ProjectHome) target).create(flaggedBundle, createFlag);

			associateResponseData(request, response);
			try {
				response.getMsgOutput()
						.writeObject(
								flaggedProject,
								projectClass == null ? (projectClass = loadClass("com.garderen.cms.client.ejb.Project"))
										: projectClass);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 4:
			String preparedQueryName;
			PreparedQuery preparedQuery;
			Map firstMap;
			Map secondMap;
			boolean preparedFlag;
			try {
				MsgInput msgInput = request.getMsgInput();
				// Five arguments in this order: query name, PreparedQuery, two Maps, then a
				// boolean. Swapping the two Map writes on the sending side would silently swap
				// them here.
				preparedQueryName = (String) msgInput
						.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String"))
								: stringClass);
				preparedQuery = (PreparedQuery) msgInput
						.readObject(preparedQueryClass == null ? (preparedQueryClass = loadClass("weblogic.ejb.PreparedQuery"))
								: preparedQueryClass);
				firstMap = (Map) msgInput.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map"))
						: mapClass);
				secondMap = (Map) msgInput.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map"))
						: mapClass);
				preparedFlag = ((DataInput) msgInput).readBoolean();
			} catch (IOException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments", e);
				throw unmarshalException;
			} catch (ClassNotFoundException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments",
						e);
				throw unmarshalException;
			}
			// Only this case and cases 5 and 6 need the target to be a QueryHandler.
			Object preparedResult = ((QueryHandler) target)
					.executePreparedQuery(preparedQueryName, preparedQuery, firstMap, secondMap,
							preparedFlag);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(
						preparedResult,
						objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 5:
			// Unlike the other cases these locals start with defaults, but every path that leaves
			// the try without assigning them throws, so the defaults never reach executeQuery.
			String queryName = null;
			WLQueryProperties queryProperties = null;
			boolean queryFlag = false;
			try {
				MsgInput msgInput = request.getMsgInput();
				queryName = (String) msgInput
						.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String"))
								: stringClass);
				queryProperties = (WLQueryProperties) msgInput
						.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties"))
								: wlQueryPropertiesClass);
				queryFlag = ((DataInput) msgInput).readBoolean();
			} catch (IOException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments", e);
				throw unmarshalException;
			} catch (ClassNotFoundException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments",
						e);
				throw unmarshalException;
			}
			// this is where the query gets executed
			Object queryResult = ((QueryHandler) target).executeQuery(queryName,
					queryProperties, queryFlag);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(
						queryResult,
						objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 6:
			String extendedQueryName;
			WLQueryProperties extendedProperties;
			boolean firstFlag;
			boolean secondFlag;
			try {
				MsgInput msgInput = request.getMsgInput();
				// Same layout as case 5 with one more boolean. The two booleans are told apart
				// only by position, so firstFlag is the first one on the stream.
				extendedQueryName = (String) msgInput
						.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String"))
								: stringClass);
				extendedProperties = (WLQueryProperties) msgInput
						.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties"))
								: wlQueryPropertiesClass);
				firstFlag = ((DataInput) msgInput).readBoolean();
				secondFlag = ((DataInput) msgInput).readBoolean();
			} catch (IOException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments", e);
				throw unmarshalException;
			} catch (ClassNotFoundException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments",
						e);
				throw unmarshalException;
			}
			// The four-argument executeQuery overload is chosen here, while case 5 uses the
			// three-argument one.
			Object extendedResult = ((QueryHandler) target).executeQuery(
					extendedQueryName, extendedProperties, firstFlag, secondFlag);
			associateResponseData(request, response);
			try {
				response.getMsgOutput().writeObject(
						extendedResult,
						objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 7:
			ObjectId objectId;
			try {
				// The primary key type for this home is ObjectId, unlike case 1, which takes any
				// Object.
				objectId = (ObjectId) request
						.getMsgInput()
						.readObject(
								objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId"))
										: objectIdClass);
			} catch (IOException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments", e);
				throw unmarshalException;
			} catch (ClassNotFoundException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments",
						e);
				throw unmarshalException;
			}
			// Finder results are written back with Project as the declared class, as are the
			// results of the create cases.
			Project projectById = ((ProjectHome) target)
					.findByPrimaryKey(objectId);

			associateResponseData(request, response);
			try {
				response.getMsgOutput()
						.writeObject(
								projectById,
								projectClass == null ? (projectClass = loadClass("com.garderen.cms.client.ejb.Project"))
										: projectClass);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 8:
			String projectPath;
			try {
				// A single String argument names the project path to look up.
				projectPath = (String) request
						.getMsgInput()
						.readObject(
								stringClass == null ? (stringClass = loadClass("java.lang.String"))
										: stringClass);
			} catch (IOException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments", e);
				throw unmarshalException;
			} catch (ClassNotFoundException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments",
						e);
				throw unmarshalException;
			}
			Project projectByPath = ((ProjectHome) target)
					.findByProjectPath(projectPath);

			associateResponseData(request, response);
			try {
				response.getMsgOutput()
						.writeObject(
								projectByPath,
								projectClass == null ? (projectClass = loadClass("com.garderen.cms.client.ejb.Project"))
										: projectClass);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 9:
			// Cases 9 and 10 read no arguments and only return home-level objects from EJBHome.
			EJBMetaData ejbMetaData = ((EJBHome) target)
					.getEJBMetaData();

			associateResponseData(request, response);
			try {
				response.getMsgOutput()
						.writeObject(
								ejbMetaData,
								ejbMetaDataClass == null ? (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData"))
										: ejbMetaDataClass);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 10:
			// Returns a HomeHandle from the target's EJBHome view.
			HomeHandle homeHandle = ((EJBHome) target).getHomeHandle();

			associateResponseData(request, response);
			try {
				response.getMsgOutput()
						.writeObject(
								homeHandle,
								homeHandleClass == null ? (homeHandleClass = loadClass("javax.ejb.HomeHandle"))
										: homeHandleClass);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 11:
			// The result is written as a String object, so a null key is passed through
			// writeObject as it is.
			String isIdenticalKey = ((RemoteHome) target).getIsIdenticalKey();

			associateResponseData(request, response);
			try {
				response.getMsgOutput()
						.writeObject(
								isIdenticalKey,
								stringClass == null ? (stringClass = loadClass("java.lang.String"))
										: stringClass);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		case 12:
			Object removedKey;
			try {
				// Removal by primary key reads the key as a plain Object, matching case 1.
				removedKey = request.getMsgInput().readObject(
						objectClass == null ? (objectClass = loadClass("java.lang.Object"))
								: objectClass);
			} catch (IOException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments", e);
				throw unmarshalException;
			} catch (ClassNotFoundException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments",
						e);
				throw unmarshalException;
			}
			((EJBHome) target).remove(removedKey);

			// remove returns nothing, so the response gets associateResponseData but no written
			// value. Removal by Handle and undeploy end the same way.
			associateResponseData(request, response);
			break;
		case 13:
			Handle removedHandle;
			try {
				// Removal by Handle has its own identifier, even though both remove calls go
				// through EJBHome.
				removedHandle = (Handle) request.getMsgInput().readObject(
						handleClass == null ? (handleClass = loadClass("javax.ejb.Handle"))
								: handleClass);
			} catch (IOException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments", e);
				throw unmarshalException;
			} catch (ClassNotFoundException e) {
				UnmarshalException unmarshalException = new UnmarshalException(
						"error unmarshalling arguments",
						e);
				throw unmarshalException;
			}
			((EJBHome) target).remove(removedHandle);

			associateResponseData(request, response);
			break;
		case 14:
			((RemoteHome) target).undeploy();

			associateResponseData(request, response);
			break;
		case 15:
			// The only case with a primitive result.
			boolean usesBeanManagedTx = ((RemoteHome) target).usesBeanManagedTx();

			associateResponseData(request, response);
			// Written through the DataOutput view, so no Class lookup is needed for it.
			try {
				((DataOutput) response.getMsgOutput())
						.writeBoolean(usesBeanManagedTx);
			} catch (IOException e) {
				MarshalException marshalException = new MarshalException(
						"error marshalling return", e);
				throw marshalException;
			}
			break;
		default:
			// Any identifier outside 0 to 15 ends here. For example 16 gives the message "Method
			// identifier [16] out of range".
			UnmarshalException outOfRangeException = new UnmarshalException(
					new StringBuffer()
							.append("Method identifier [")
							.append(methodId)
							.append("]")
							.append(" out of range")
							.toString());
			throw outOfRangeException;
		}

		// The response passed in is returned, now holding whatever the case wrote.
		return response;
	}

	/**
	 * Resolves a class by name with Class.forName. A ClassNotFoundException becomes
	 * NoClassDefFoundError, an Error, so it escapes the ClassNotFoundException catches around the
	 * reads instead of becoming an UnmarshalException.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e
					.getMessage());
		}
	}

	/**
	 * Used when the arguments are already objects. Identifiers match the stream-based invoke,
	 * primitives arrive as Boolean and are unboxed, and calls without a result return null.
	 */
	public Object invoke(int methodId, Object[] params, Object target)
			throws Exception {
		Object result;

		switch (methodId) {
		case 0:
			result = ((RemoteHome) target).allocateEJBObject();
			return result;
		case 1:
			result = ((RemoteHome) target)
					.allocateEJBObject(params[0]);
			return result;
		case 2:
			result = ((ProjectHome) target)
					.create((ProjectBundle) params[0]);
			return result;
		case 3:
			result = ((ProjectHome) target).create(
					(ProjectBundle) params[0], ((Boolean) params[1])
							.booleanValue());
			return result;
		case 4:
			// Parameters are passed in the same positional order the stream version reads them:
			// name, PreparedQuery, two Maps, flag.
			result = ((QueryHandler) target)
					.executePreparedQuery((String) params[0],
							(PreparedQuery) params[1], (Map) params[2],
							(Map) params[3], ((Boolean) params[4])
									.booleanValue());
			return result;
		case 5:
			result = ((QueryHandler) target).executeQuery(
					(String) params[0], (WLQueryProperties) params[1],
					((Boolean) params[2]).booleanValue());
			return result;
		case 6:
			result = ((QueryHandler) target).executeQuery(
					(String) params[0], (WLQueryProperties) params[1],
					((Boolean) params[2]).booleanValue(),
					((Boolean) params[3]).booleanValue());
			return result;
		case 7:
			result = ((ProjectHome) target)
					.findByPrimaryKey((ObjectId) params[0]);
			return result;
		case 8:
			result = ((ProjectHome) target)
					.findByProjectPath((String) params[0]);
			return result;
		case 9:
			result = ((EJBHome) target).getEJBMetaData();
			return result;
		case 10:
			result = ((EJBHome) target).getHomeHandle();
			return result;
		case 11:
			result = ((RemoteHome) target).getIsIdenticalKey();
			return result;
		case 12:
			((EJBHome) target).remove(params[0]);
			// A null return stands for the void remove, as in cases 13 and 14.
			return null;
		case 13:
			((EJBHome) target).remove((Handle) params[0]);
			return null;
		case 14:
			((RemoteHome) target).undeploy();
			return null;
		case 15:
			// The primitive result is boxed because this form returns an Object.
			result = new Boolean(((RemoteHome) target)
					.usesBeanManagedTx());
			return result;
		}

		// Reached only when no case matched, because every case returns; the message matches the
		// stream version's.
		UnmarshalException outOfRangeException = new UnmarshalException(new StringBuffer()
				.append("Method identifier [").append(methodId).append("]")
				.append(" out of range").toString());
		throw outOfRangeException;
	}
}
