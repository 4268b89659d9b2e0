/*
 * Dispatches remote calls on a group entity by a numeric method id. The stream form of invoke
 * reads any argument from the request, calls the matching method on the target, runs
 * associateResponseData, and then writes the result to the response. The array form of invoke runs
 * the same calls on arguments that were read elsewhere. The two forms share ids 0 to 12, so a
 * change to one numbering must be made to the other as well. Class objects used for marshalling
 * are looked up once through classForName and kept in static fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfEntity;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfResource;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;

import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

public final class WfGroup_8jphko_EOImpl_WLSkel
	extends Skeleton
{
	/**
	 * Each field starts null and is filled the first time its case runs, then reused on later
	 * calls; cases 6 and 12 share objectClass. Two threads may both see null and look the class
	 * up, which only repeats the lookup.
	 */
	private static Class objectClass;
	private static Class wfEntityBundleClass;
	private static Class ejbObjectClass;
	private static Class ejbHomeClass;
	private static Class wfRoleArrayClass;
	private static Class wfGroupArrayClass;
	private static Class wfIdClass;
	private static Class stringClass;
	private static Class handleClass;
	private static Class wfUserArrayClass;
	private static Class wfEntityBundleFlagsClass;
	private static Class wfUserClass;

	/**
	 * Unmarshals the arguments for the given method id, calls it on the target
	 * and marshals the result into the response.
	 */
	public OutboundResponse invoke(
		int methodId,
		InboundRequest request,
		OutboundResponse response,
		Object target)
		throws Exception
	{
		// Each case is its own block, so every case can declare a local named __result_ with a
		// different type.
		switch (methodId)
		{
			case 0 :
				{
					WfEntityBundle __result_;
					WfEntityBundleFlags flags0;

					try
					{
						// The expected class is passed so the stream can resolve the argument
						// type. A read or class-resolution failure is rethrown as
						// UnmarshalException with the original exception as its cause.
						flags0 = (WfEntityBundleFlags) request.getMsgInput().readObject(
								wfEntityBundleFlagsClass != null
									? wfEntityBundleFlagsClass
									: (wfEntityBundleFlagsClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName
									("com.garderen.cms.client.common.WfEntityBundleFlags"))
							);
					}
					catch (java.io.IOException e)
					{
						throw new UnmarshalException(
							"error unmarshalling arguments",
							e);
					}
					catch (java.lang.ClassNotFoundException e)
					{
						throw new UnmarshalException(
							"error unmarshalling arguments",
							e);
					}
					// The target is called only after its argument has been read in full.
					// Exceptions thrown by the target method are not wrapped here and leave invoke
					// unchanged.
					__result_ = ((WfEntity) target).getBundle(flags0);
					// In every case this runs after the target call returns and before anything is
					// written to the response, including the cases with no return value.
					associateResponseData(request, response);
					try
					{
						// The result is written with its declared return type as the expected
						// class. A write failure becomes MarshalException, as distinct from the
						// UnmarshalException used for arguments.
						response.getMsgOutput().writeObject(
							__result_,
							wfEntityBundleClass != null
								? wfEntityBundleClass
								: (wfEntityBundleClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName
									("com.garderen.cms.client.common.WfEntityBundle")));
					}
					catch (java.io.IOException e)
					{
						throw new MarshalException(
							"error marshalling return",
							e);
					}
					break;
				}
			case 1 :
				{
					EJBHome __result_;

					// Cases 1 to 9 take no arguments, so they read nothing from the request before
					// calling the target.
					__result_ = ((EJBObject) target).getEJBHome();
					associateResponseData(request, response);
					try
					{
						response.getMsgOutput().writeObject(
							__result_,
							ejbHomeClass != null
								? ejbHomeClass
								: (ejbHomeClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName("javax.ejb.EJBHome")));
					}
					catch (java.io.IOException e)
					{
						throw new MarshalException(
							"error marshalling return",
							e);
					}
					break;
				}
			case 2 :
				{
					Handle __result_;

					__result_ = ((EJBObject) target).getHandle();
					associateResponseData(request, response);
					try
					{
						response.getMsgOutput().writeObject(
							__result_,
							handleClass != null
								? handleClass
								: (handleClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName("javax.ejb.Handle")));
					}
					catch (java.io.IOException e)
					{
						throw new MarshalException(
							"error marshalling return",
							e);
					}
					break;
				}
			case 3 :
				{
					WfId __result_;

					__result_ = ((WfEntity) target).getId();
					associateResponseData(request, response);
					try
					{
						response.getMsgOutput().writeObject(
							__result_,
							wfIdClass != null
								? wfIdClass
								: (wfIdClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName
									("com.garderen.cms.client.common.WfId")));
					}
					catch (java.io.IOException e)
					{
						throw new MarshalException(
							"error marshalling return",
							e);
					}
					break;
				}
			case 4 :
				{
					WfUser __result_;

					__result_ = ((WfGroup) target).getManager();
					associateResponseData(request, response);
					try
					{
						response.getMsgOutput().writeObject(
							__result_,
							wfUserClass != null
								? wfUserClass
								: (wfUserClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName("com.garderen.cms.client.ejb.WfUser")));
					}
					catch (java.io.IOException e)
					{
						throw new MarshalException(
							"error marshalling return",
							e);
					}
					break;
				}
			case 5 :
				{
					String __result_;

					__result_ = ((WfResource) target).getName();
					associateResponseData(request, response);
					try
					{
						response.getMsgOutput().writeObject(
							__result_,
							stringClass != null
								? stringClass
								: (stringClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName
									("java.lang.String")));
					}
					catch (java.io.IOException e)
					{
						throw new MarshalException(
							"error marshalling return",
							e);
					}
					break;
				}
			case 6 :
				{
					Object __result_;

					// The primary key is written with Object as its expected class, because its
					// concrete type is not fixed in this class.
					__result_ = ((EJBObject) target).getPrimaryKey();
					associateResponseData(request, response);
					try
					{
						response.getMsgOutput().writeObject(
							__result_,
							objectClass != null
								? objectClass
								: (objectClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName("java.lang.Object")));
					}
					catch (java.io.IOException e)
					{
						throw new MarshalException(
							"error marshalling return",
							e);
					}
					break;
				}
			case 7 :
				{
					WfRole[] __result_;

					__result_ = ((WfGroup) target).getRoles();
					associateResponseData(request, response);
					try
					{
						// Array types are looked up by their binary name, such as
						// "[Lcom.garderen.cms.client.ejb.WfRole;". Class.forName accepts that
						// form.
						response.getMsgOutput().writeObject(
							__result_,
							wfRoleArrayClass != null
								? wfRoleArrayClass
								: (wfRoleArrayClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName
									("[Lcom.garderen.cms.client.ejb.WfRole;")));
					}
					catch (java.io.IOException e)
					{
						throw new MarshalException(
							"error marshalling return",
							e);
					}
					break;
				}
			case 8 :
				{
					WfGroup[] __result_;

					__result_ = ((WfGroup) target).getSubgroups();
					associateResponseData(request, response);
					try
					{
						response.getMsgOutput().writeObject(
							__result_,
							wfGroupArrayClass != null
								? wfGroupArrayClass
								: (wfGroupArrayClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName
									("[Lcom.garderen.cms.client.ejb.WfGroup;")));
					}
					catch (java.io.IOException e)
					{
						throw new MarshalException(
							"error marshalling return",
							e);
					}
					break;
				}
			case 9 :
				{
					WfUser[] __result_;

					__result_ = ((WfGroup) target).getUsers();
					associateResponseData(request, response);
					try
					{
						response.getMsgOutput().writeObject(
							__result_,
							wfUserArrayClass != null
								? wfUserArrayClass
								: (wfUserArrayClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName
									("[Lcom.garderen.cms.client.ejb.WfUser;")));
					}
					catch (java.io.IOException e)
					{
						throw new MarshalException(
							"error marshalling return",
							e);
					}
					break;
				}
			case 10 :
				{
					boolean __result_;
					EJBObject ejbObject0;

					try
					{
						// The argument is the other remote object to compare against, and it is
						// read with EJBObject as its expected type.
						ejbObject0 = (EJBObject) request.getMsgInput().readObject(
								ejbObjectClass != null
									? ejbObjectClass
									: (ejbObjectClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName("javax.ejb.EJBObject"))
							);
					}
					catch (java.io.IOException e)
					{
						throw new UnmarshalException(
							"error unmarshalling arguments",
							e);
					}
					catch (java.lang.ClassNotFoundException e)
					{
						throw new UnmarshalException(
							"error unmarshalling arguments",
							e);
					}
					__result_ = ((EJBObject) target).isIdentical(ejbObject0);
					associateResponseData(request, response);
					try
					{
						((DataOutput) response.getMsgOutput()).writeBoolean(__result_);
					}
					catch (java.io.IOException e)
					{
						throw new MarshalException(
							"error marshalling return",
							e);
					}
					break;
				}
			case 11 :
				{
					((EJBObject) target).remove();
					// remove returns nothing, so after associateResponseData nothing is written to
					// the response.
					associateResponseData(request, response);
					break;
				}
			case 12 :
				{
					Object object0;

					try
					{
						// This reads into objectClass, the same cache that case 6 fills when it
						// writes a primary key.
						object0 = (Object) request.getMsgInput().readObject(
								objectClass != null
									? objectClass
									: (objectClass =
								WfGroup_8jphko_EOImpl_WLSkel.classForName("java.lang.Object"))
							);
					}
					catch (java.io.IOException e)
					{
						throw new UnmarshalException(
							"error unmarshalling arguments",
							e);
					}
					catch (java.lang.ClassNotFoundException e)
					{
						throw new UnmarshalException(
							"error unmarshalling arguments",
							e);
					}
					((EntityEJBObjectIntf) target).setPrimaryKey(object0);
					// setPrimaryKey is reached through EntityEJBObjectIntf rather than EJBObject,
					// so the target must implement that interface as well.
					associateResponseData(request, response);
					break;
				}
			default :
				{
					// Any id outside 0 to 12 is rejected before anything is read or called. For
					// example, id 13 gives "Method identifier [13] out of range".
					throw new UnmarshalException(
						"Method identifier [" + methodId + "] out of range");
				}
		}
		// The same response object passed in is returned, whether or not a result was written to
		// it.
		return response;
	}

	/**
	 * A missing class becomes NoClassDefFoundError, which is an Error. The ClassNotFoundException
	 * handlers in invoke therefore do not catch it, and it propagates out uncaught.
	 */
	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Calls the method with the given id on the target using already
	 * unmarshalled arguments.
	 */
	public Object invoke(int methodId, Object[] args, Object target)
		throws Exception
	{
		// Only ids 0, 10 and 12 read args[0]. A wrongly typed argument fails with
		// ClassCastException at the cast, not with UnmarshalException.
		switch (methodId)
		{
			case 0 :
				{
					return (((WfEntity) target).getBundle((WfEntityBundleFlags) args[0]));
				}
			case 1 :
				{
					return (((EJBObject) target).getEJBHome());
				}
			case 2 :
				{
					return (((EJBObject) target).getHandle());
				}
			case 3 :
				{
					return (((WfEntity) target).getId());
				}
			case 4 :
				{
					return (((WfGroup) target).getManager());
				}
			case 5 :
				{
					return (((WfResource) target).getName());
				}
			case 6 :
				{
					return (((EJBObject) target).getPrimaryKey());
				}
			case 7 :
				{
					return (((WfGroup) target).getRoles());
				}
			case 8 :
				{
					return (((WfGroup) target).getSubgroups());
				}
			case 9 :
				{
					return (((WfGroup) target).getUsers());
				}
			case 10 :
				{
					// The primitive result is boxed because this form of invoke returns Object.
					return (new Boolean(((EJBObject) target).isIdentical((EJBObject) args[0])));
				}
			case 11 :
				{
					((EJBObject) target).remove();
					// Calls with no return value give null, as does case 12.
					return null;
				}
			case 12 :
				{
					((EntityEJBObjectIntf) target).setPrimaryKey((Object) args[0]);
					return null;
				}
			default :
				{
					// Out-of-range ids get the same exception and message as in the stream form.
					throw new UnmarshalException(
						"Method identifier [" + methodId + "] out of range");
				}
		}
	}
}
