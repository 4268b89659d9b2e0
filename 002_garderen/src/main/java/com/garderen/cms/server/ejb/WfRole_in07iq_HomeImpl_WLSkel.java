/*
 * Dispatches remote calls on the role home by an integer method number, using the same numbering 0
 * to 12 in both invoke methods. The streaming invoke reads each call's arguments from the
 * request's message input, calls the matching method on the target cast to RemoteHome,
 * QueryHandler, WfRoleHome or EJBHome, attaches response data and writes any return value to the
 * response output. The array-based invoke takes arguments that are already unpacked and returns
 * the result directly, with null for void calls. The static Class fields are a lazy cache filled
 * through classForName on first use and shared by every instance and both paths.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfRoleHome;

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

public final class WfRole_in07iq_HomeImpl_WLSkel extends Skeleton
{

	/**
	 * Each of these Class fields stays null until the first call that needs that type, and the
	 * ternary at each use site then fills it, so later calls skip the lookup; the same field is
	 * reused wherever the type appears, such as objectClass for both key arguments and query
	 * results.
	 */
	private static Class objectClass;

	private static Class wfRoleClass;

	private static Class handleClass;

	private static Class preparedQueryClass;

	private static Class wfIdClass;

	private static Class wlQueryPropertiesClass;

	private static Class ejbObjectClass;

	private static Class mapClass;

	private static Class homeHandleClass;

	private static Class ejbMetaDataClass;

	private static Class stringClass;

	/**
	 * Each case reads its arguments in a fixed sequence of types, which must be the sequence in
	 * which they were written into the message, since the input is read as a stream and a
	 * different order would misread every later value.
	 */
	public OutboundResponse invoke(int i, InboundRequest request, OutboundResponse response,
			Object target) throws Exception
	{
		switch (i)
		{
			case 0: // allocateEJBObject
			{
				EJBObject ejbObject = ((RemoteHome) target).allocateEJBObject();
				// Response data is attached only after the target call returns, so if the target
				// throws, the exception leaves this method and nothing is written to the output.
				associateResponseData(request, response);
				try
				{
					response.getMsgOutput().writeObject(ejbObject,
							ejbObjectClass == null ? (ejbObjectClass = classForName("javax.ejb.EJBObject"))
									: ejbObjectClass);
				}
				catch (IOException e)
				{
					// Write failures become MarshalException and read failures become
					// UnmarshalException, so the two directions of a failed call stay
					// distinguishable.
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}

			case 1: // allocateEJBObject
			{
				Object key;
				try
				{
					MsgInput msgInput = request.getMsgInput();
					key = (Object) msgInput.readObject(objectClass == null ? (objectClass = classForName("java.lang.Object"))
							: objectClass);
				}
				catch (IOException e)
				{
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				catch (ClassNotFoundException e)
				{
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				// Same method number family as case 0, but this overload takes the key read just
				// above, so the number alone selects which overload runs.
				EJBObject ejbObject = ((RemoteHome) target).allocateEJBObject(key);
				associateResponseData(request, response);
				try
				{
					response.getMsgOutput().writeObject(ejbObject,
							ejbObjectClass == null ? (ejbObjectClass = classForName("javax.ejb.EJBObject"))
									: ejbObjectClass);
				}
				catch (IOException e)
				{
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}

			case 2: // executePreparedQuery
			{
				String queryString;
				PreparedQuery preparedQuery;
				Map firstMap;
				Map secondMap;
				boolean flag;
				try
				{
					MsgInput msgInput = request.getMsgInput();
					// The read sequence for this call is a string, a PreparedQuery, two maps and a
					// trailing primitive boolean.
					queryString = (String) msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String"))
							: stringClass);
					preparedQuery = (PreparedQuery) msgInput.readObject(preparedQueryClass == null ? (preparedQueryClass = classForName("weblogic.ejb.PreparedQuery"))
							: preparedQueryClass);
					firstMap = (Map) msgInput.readObject(mapClass == null ? (mapClass = classForName("java.util.Map"))
							: mapClass);
					// Both map arguments share the mapClass cache; the first read fills it and the
					// second finds it already set.
					secondMap = (Map) msgInput.readObject(mapClass == null ? (mapClass = classForName("java.util.Map"))
							: mapClass);
					// The boolean is read as a primitive, so it needs no Class argument.
					flag = msgInput.readBoolean();
				}
				catch (IOException e)
				{
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				catch (ClassNotFoundException e)
				{
					throw new UnmarshalException("error unmarshalling arguments",
							e);
				}
				Object result = (Object) ((QueryHandler) target).executePreparedQuery(queryString,
						preparedQuery, firstMap, secondMap, flag);
				associateResponseData(request, response);
				try
				{
					response.getMsgOutput().writeObject(result,
							objectClass == null ? (objectClass = classForName("java.lang.Object"))
									: objectClass);
				}
				catch (IOException e)
				{
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}

			case 3: // executeQuery
			{
				String queryString;
				WLQueryProperties properties;
				boolean flag;
				try
				{
					MsgInput msgInput = request.getMsgInput();
					queryString = (String) msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String"))
							: stringClass);
					// Case 3 and case 4 read the same string and properties and differ only in how
					// many booleans follow, one here and two in case 4.
					properties = (WLQueryProperties) msgInput.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = classForName("weblogic.ejb.WLQueryProperties"))
							: wlQueryPropertiesClass);
					flag = msgInput.readBoolean();
				}
				catch (IOException e)
				{
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				catch (ClassNotFoundException e)
				{
					throw new UnmarshalException("error unmarshalling arguments",
							e);
				}
				Object result = (Object) ((QueryHandler) target).executeQuery(queryString, properties,
						flag);
				associateResponseData(request, response);
				try
				{
					response.getMsgOutput().writeObject(result,
							objectClass == null ? (objectClass = classForName("java.lang.Object"))
									: objectClass);
				}
				catch (IOException e)
				{
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}

			case 4: // executeQuery
			{
				String queryString;
				WLQueryProperties properties;
				boolean firstFlag;
				boolean secondFlag;
				try
				{
					MsgInput msgInput = request.getMsgInput();
					queryString = (String) msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String"))
							: stringClass);
					properties = (WLQueryProperties) msgInput.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = classForName("weblogic.ejb.WLQueryProperties"))
							: wlQueryPropertiesClass);
					firstFlag = msgInput.readBoolean();
					// The second boolean is read after the first, so swapping them at the sender
					// would silently swap the two flags.
					secondFlag = msgInput.readBoolean();
				}
				catch (IOException e)
				{
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				catch (ClassNotFoundException e)
				{
					throw new UnmarshalException("error unmarshalling arguments",
							e);
				}
				Object result = (Object) ((QueryHandler) target).executeQuery(queryString, properties,
						firstFlag, secondFlag);
				associateResponseData(request, response);
				try
				{
					response.getMsgOutput().writeObject(result,
							objectClass == null ? (objectClass = classForName("java.lang.Object"))
									: objectClass);
				}
				catch (IOException e)
				{
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}

			case 5: // findByPrimaryKey
			{
				WfId id;
				try
				{
					MsgInput msgInput = request.getMsgInput();
					// The key is read with the project's WfId type, and the found role is written
					// back declared as WfRole.
					id = (WfId) msgInput.readObject(wfIdClass == null ? (wfIdClass = classForName("com.garderen.cms.client.common.WfId"))
							: wfIdClass);
				}
				catch (IOException e)
				{
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				catch (ClassNotFoundException e)
				{
					throw new UnmarshalException("error unmarshalling arguments",
							e);
				}
				WfRole role = ((WfRoleHome) target).findByPrimaryKey(id);
				associateResponseData(request, response);
				try
				{
					response.getMsgOutput().writeObject(role,
							wfRoleClass == null ? (wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole"))
									: wfRoleClass);
				}
				catch (IOException e)
				{
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}

			case 6: // getEJBMetaData
			{
				EJBMetaData metaData = ((EJBHome) target).getEJBMetaData();
				associateResponseData(request, response);
				try
				{
					response.getMsgOutput().writeObject(metaData,
							ejbMetaDataClass == null ? (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData"))
									: ejbMetaDataClass);
				}
				catch (IOException e)
				{
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}

			case 7: // getHomeHandle
			{
				HomeHandle homeHandle = ((EJBHome) target).getHomeHandle();
				associateResponseData(request, response);
				try
				{
					response.getMsgOutput().writeObject(homeHandle,
							homeHandleClass == null ? (homeHandleClass = classForName("javax.ejb.HomeHandle"))
									: homeHandleClass);
				}
				catch (IOException e)
				{
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}

			case 8: // getIsIdenticalKey
			{
				// The key is a plain string, so it reuses the stringClass cache filled by the
				// query cases.
				String isIdenticalKey = ((RemoteHome) target).getIsIdenticalKey();
				associateResponseData(request, response);
				try
				{
					response.getMsgOutput().writeObject(isIdenticalKey,
							stringClass == null ? (stringClass = classForName("java.lang.String"))
									: stringClass);
				}
				catch (IOException e)
				{
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}

			case 9: // remove
			{
				Object key;
				try
				{
					MsgInput msgInput = request.getMsgInput();
					key = (Object) msgInput.readObject(objectClass == null ? (objectClass = classForName("java.lang.Object"))
							: objectClass);
				}
				catch (IOException e)
				{
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				catch (ClassNotFoundException e)
				{
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				((EJBHome) target).remove(key);
				// Removal returns nothing, so only the response data is attached and no value is
				// written.
				associateResponseData(request, response);
				break;
			}

			case 10: // remove
			{
				Handle handle;
				try
				{
					MsgInput msgInput = request.getMsgInput();
					// This remove overload takes a Handle instead of a key object; the method
					// number, 9 or 10, selects which one runs.
					handle = (Handle) msgInput.readObject(handleClass == null ? (handleClass = classForName("javax.ejb.Handle"))
							: handleClass);
				}
				catch (IOException e)
				{
					throw new UnmarshalException("error unmarshalling arguments",
							e);
				}
				catch (ClassNotFoundException e)
				{
					throw new UnmarshalException("error unmarshalling arguments",
							e);
				}
				((EJBHome) target).remove(handle);
				associateResponseData(request, response);
				break;
			}

			case 11: // undeploy
			{
				((RemoteHome) target).undeploy();
				associateResponseData(request, response);
				break;
			}

			case 12: // usesBeanManagedTx
			{
				boolean usesBeanManagedTx = ((RemoteHome) target).usesBeanManagedTx();
				associateResponseData(request, response);
				try
				{
					// The result is written as a primitive boolean, without a Class.
					response.getMsgOutput().writeBoolean(usesBeanManagedTx);
				}
				catch (IOException e)
				{
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}

			default:
				// Any number outside 0 to 12 ends here; for example 13 produces the message
				// "Method identifier [13] out of range".
				throw new UnmarshalException(new StringBuffer().append(
						"Method identifier [").append(i).append("] out of range").toString());
		}
		// The same response object passed in is returned, now holding whatever the chosen case
		// wrote.
		return response;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
	 * ternaries can call it inline without a try block; such an Error also passes by the
	 * ClassNotFoundException handlers in invoke.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Arguments come by position in args and are cast to the parameter types, so an array that is
	 * too short or holds the wrong types fails with the usual array or cast exception before the
	 * target is called.
	 */
	public Object invoke(int i, Object args[], Object target) throws Exception
	{
		switch (i)
		{
			case 0: // allocateEJBObject
				return ((RemoteHome) target).allocateEJBObject();

			case 1: // allocateEJBObject
				return ((RemoteHome) target).allocateEJBObject(args[0]);

			case 2: // executePreparedQuery
				return ((QueryHandler) target).executePreparedQuery((String) args[0],
						(PreparedQuery) args[1], (Map) args[2], (Map) args[3],
						(Boolean) args[4]);

			case 3: // executeQuery
				return ((QueryHandler) target).executeQuery((String) args[0],
						(WLQueryProperties) args[1], ((Boolean) args[2]).booleanValue());

			case 4: // executeQuery
				return ((QueryHandler) target).executeQuery((String) args[0],
						(WLQueryProperties) args[1], ((Boolean) args[2]).booleanValue(),
						((Boolean) args[3]).booleanValue());

			case 5: // findByPrimaryKey
				return ((WfRoleHome) target).findByPrimaryKey((WfId) args[0]);

			case 6: // getEJBMetaData
				return ((EJBHome) target).getEJBMetaData();

			case 7: // getHomeHandle
				return ((EJBHome) target).getHomeHandle();

			case 8: // getIsIdenticalKey
				return ((RemoteHome) target).getIsIdenticalKey();

			case 9: // remove
				((EJBHome) target).remove(args[0]);
				// Void target methods are mapped to a null return so that every case yields an
				// Object.
				return null;

			case 10: // remove
				((EJBHome) target).remove((Handle) args[0]);
				return null;

			case 11: // undeploy
				((RemoteHome) target).undeploy();
				return null;

			case 12: // usesBeanManagedTx
				// The primitive result is wrapped in a Boolean because this invoke returns Object.
				return new Boolean(((RemoteHome) target).usesBeanManagedTx());

			default:
				throw new UnmarshalException(new StringBuffer().append(
						"Method identifier [").append(i).append("] out of range").toString());
		}
	}

}
