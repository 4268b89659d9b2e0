/*
 * Creates, caches and checks publish enlisters named by class name. getInstance(String) loads a
 * class reflectively and builds it with its no-argument constructor. It then checks that the
 * object is an IPublishEnlister and keeps it in a static map, so each name yields one shared
 * instance. The AutoPublisher overload uses the publisher's own enlister class, or the policy's
 * default name when none is set, and delegates to that method. validate reuses the same loader to
 * check that a class name fits a policy.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.AutomaticEnlister;
import com.garderen.as.client.common.IPublishEnlister;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ScheduledEnlister;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

import java.util.HashMap;

public class EnlisterFactory {
	private static final ContextLogger log = LoggingManager.getContextLogger(EnlisterFactory.class);
	/**
	 * Raw map from class name to enlister instance. It is read and written only inside the
	 * synchronized getInstance(String), which serializes all access to it.
	 */
	private static HashMap enlisters = new HashMap();

	/**
	 * A null or empty name returns null without touching the cache. A failed class load, failed
	 * construction or failed type check each throws VgnIllegalArgumentException with its own
	 * message. In each of these cases nothing is cached, so the next call with the same name tries
	 * again.
	 */
	public static synchronized IPublishEnlister getInstance(String className) {
		if ((className == null) || (className.length() == 0)) return null;

		if (!(enlisters.containsKey(className))) {
			Class enlisterClass = null;
			try
			{
				enlisterClass = Class.forName(className);
			} catch (Exception e) {
				MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("27", className);
				throw new VgnIllegalArgumentException(msg, e);
			}
			Object obj = null;
			try{ obj = enlisterClass.newInstance();
			} catch (Exception e)
			{
				MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("28", className);
				throw new VgnIllegalArgumentException(msg, e);
			}
			if (!(obj instanceof IPublishEnlister)) {
				MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("29", className);
				throw new VgnIllegalArgumentException(msg);
			}
			IPublishEnlister enlister = (IPublishEnlister)obj;
			// The instance is stored only after the type check passes, so the map holds nothing
			// but IPublishEnlister values and the cast below cannot fail.
			enlisters.put(className, enlister);
		}
		return (IPublishEnlister)enlisters.get(className);
	}

	public static IPublishEnlister getInstance(AutoPublisher pub)
	{
		if (pub == null) return null;
		if (pub.getEnlisterClass() != null) {
			return getInstance(pub.getEnlisterClass());
		}
		// Used when the publisher names no enlister class; an empty default name makes the result
		// null.
		return getInstance(pub.getPolicy().getDefaultEnlisterClassName());
	}

	public static boolean isTimeSensitive(IPublishEnlister enlister) throws ApplicationException
	{
		// A null enlister counts as not time sensitive, so callers need no separate null check.
		return (enlister != null) && (enlister.isTimeSensitive());
	}

	public static void validate(PublishPolicy policy, String enlisterClass) throws ValidationException
	{
		if (policy == null) {
			MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "policy");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, EnlisterFactory.class, msg);
		}

		// A manual policy is rejected before the class name is looked at, even when the name is
		// empty.
		if (policy.isManual()) {
			MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "policy", policy);
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, EnlisterFactory.class, msg);
		}
		// With a non-manual policy, a missing class name is accepted without loading anything.
		if ((enlisterClass == null) || (enlisterClass.length() == 0)) {
			return;
		}
		IPublishEnlister enlister = null;
		try {
			// A successful check leaves the built instance in the shared cache. A load failure is
			// rethrown as ValidationException carrying the same message object.
			enlister = getInstance(enlisterClass);
		} catch (VgnIllegalArgumentException e) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, EnlisterFactory.class, e.getMsgObject());
		}
		// An automatic policy needs an AutomaticEnlister and a scheduled one a ScheduledEnlister;
		// a policy that is neither accepts any IPublishEnlister.
		if ((policy.isAutomatic()) && (enlister != null) && (!(enlister instanceof AutomaticEnlister))) {
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("30", enlisterClass, PublishPolicy.AUTOMATIC_STR, "AutomaticEnlister");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, EnlisterFactory.class, msg);
		}
		if ((policy.isScheduled()) && (enlister != null) && (!(enlister instanceof ScheduledEnlister)))
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("30", enlisterClass, PublishPolicy.SCHEDULED_STR, "ScheduledEnlister");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, EnlisterFactory.class, msg);
		}
	}
}
