/*
 * Carries an auto-publish notification, made up of a type, an enlister, a publisher id and a set
 * of item ids, through the asynchronous event queue. The constructor rejects any null argument.
 * The static issue method builds a transactional Environ, sends the event and always closes the
 * Environ's connection. When the event is processed, the whole notification is passed to
 * AutoPublisherUtil.dispatch.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.server.logic.autopublish.AutoPublisherUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

public class AutoPublisherNotification extends AsynchronousEvent
{
	/**
	 * Known values for type; the constructor only checks that type is non-null, not that it
	 * matches one of these.
	 */
	public static final String ADVISORY = "Advisory";

	public static final String UNPUBLISH = "Unpublish";

	private String type;

	private ObjectId publisher;

	private String enlister;

	private ObjectId items[];

	public String getType()
	{
		return type;
	}

	protected void setType(String type)
	{
		this.type = type;
	}

	public ObjectId getPublisher()
	{
		return publisher;
	}

	protected void setPublisher(ObjectId publisher)
	{
		this.publisher = publisher;
	}

	public String getEnlister()
	{
		return enlister;
	}

	protected void setEnlister(String enlister)
	{
		this.enlister = enlister;
	}

	public ObjectId[] getItems()
	{
		return items;
	}

	protected void setItems(ObjectId[] items)
	{
		this.items = items;
	}

	/**
	 * Checks run in the order type, enlister, publisher, items, and the first null throws
	 * INVALID_PARAMETER naming that argument. An empty items array is accepted.
	 */
	public AutoPublisherNotification(String type, String enlister, ObjectId publisher, ObjectId items[])
	{
		if (type == null)
		{
			MsgObject mo = ClientCommonMsg.getMsgObject("87", "type");
			throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
		}
		if (enlister == null)
		{
			MsgObject mo = ClientCommonMsg.getMsgObject("87", "enlister");
			throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
		}
		if (publisher == null)
		{
			MsgObject mo = ClientCommonMsg.getMsgObject("87", "publisher");
			throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
		}
		if (items == null)
		{
			MsgObject mo = ClientCommonMsg.getMsgObject("87", "items");
			throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
		}
		setType(type);
		setEnlister(enlister);
		setPublisher(publisher);
		setItems(items);
	}

	/**
	 * Builds and sends the notification on a fresh Environ from getEnv; the finally block closes
	 * its connection even when the constructor throws, and any close failure is ignored.
	 */
	public static void issue(String type, String enlister, ObjectId publisher, ObjectId items[])
	{
		Environ env = getEnv();
		try
		{
			new AutoPublisherNotification(type, enlister, publisher, items).issue(env);
		}
		finally
		{
			try
			{
				env.closeConnection();
			}
			catch (Exception ignore)
			{
			}
		}
	}

	public void process(Environ env)
	{
		try
		{
			// Any exception from dispatch is rethrown wrapped in a VgnRuntimeException.
			AutoPublisherUtil.dispatch(this);
		}
		catch (Exception e)
		{
			throw new VgnRuntimeException(e);
		}
	}
}
