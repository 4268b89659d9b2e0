/*
 * Adds typed value conversion to the JSON handler chain. Each key maps to a value type,
 * DataType.STRING unless a subclass says otherwise, and DataType values go through
 * ContentConverter, with DATE handled here. Date strings are parsed with a format taken from the
 * nearest DataObjectHandler ancestor or, failing that, built from the write options and cached on
 * the handler.
 */
package com.garderen.as.server.persist.json;

import com.garderen.as.client.api.json.JsonTransformations;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.ContentConverter;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class DataObjectHandler extends JsonHandler
{
	/**
	 * Cached once resolved; a child copies the reference from its ancestor, so a tree of handlers
	 * shares one instance.
	 */
	private SimpleDateFormat	_dateFormat	= null;

	protected DataObjectHandler()
	{
		;
	}

	protected DataObjectHandler(JSONObject jsonObject, JsonTransformations.WriteOptions writeOptions)
	{
		super(jsonObject, writeOptions);
	}

	protected Object getValueType(String jsonKey)
	{
		//by default set to string
		return DataType.STRING;
	}

	@Override
	protected Object convertValue(String jsonKey, Object value) throws ApplicationException, AuthorizationException, ValidationException
	{
		Object valueType = getValueType(jsonKey);

		// Value types that are not DataType values fall through to the parent class conversion.
		if (valueType instanceof DataType)
		{
			// convert date values
			if (DataType.DATE.equals(valueType))
			{
				return convertDateValue(value);
			}

			return ContentConverter.convertObjectToDataType(value, (DataType)valueType);
		}
		else
		{
			return super.convertValue(jsonKey, value);
		}
	}

	protected Date convertDateValue(Object value) throws ValidationException
	{
		if (value instanceof Date)
		{
			return (Date)value;
		}
		else if (value instanceof Number)
		{
			// Numbers are read as epoch milliseconds, so 86400000 becomes one day after the epoch.
			return new Date(((Number)value).longValue());
		}
		else if (value instanceof String)
		{
			try
			{
				return getDateFormat().parse((String)value);
			}
			catch (ParseException e)
			{
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					ServerPersistMsg.getMsgObject("153", value, getDateFormat().toPattern()), e);
			}
		}
		else
		{
			// Any other type, including null, converts to null rather than failing.
			return null;
		}
	}

	protected SimpleDateFormat getDateFormat()
	{
		if (_dateFormat != null)
		{
			return _dateFormat;
		}

		// try to find parent json handler who might hold it
		JsonHandler parent = getParentHandler();
		// The first DataObjectHandler ancestor always returns a format, since its own
		// getDateFormat falls back to the write options, so the loop stops there.
		while (_dateFormat == null && parent != null)
		{
			if (parent instanceof DataObjectHandler)
			{
				_dateFormat = ((DataObjectHandler)parent).getDateFormat();
			}

			parent = parent.getParentHandler();
		}

		if (_dateFormat == null)
		{
			// get from write options
			String format = getWriteOptions().getJsonDateFormat();
			if (StringUtil.isEmpty(format))
			{
				// The quoted Z is literal text, not an offset, so the time zone set below decides
				// how such strings are read.
				format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
			}

			// get from write options
			String timezone = getWriteOptions().getJsonTimezone();
			if (StringUtil.isEmpty(timezone))
			{
				timezone = "UTC";
			}

			_dateFormat = new SimpleDateFormat(format);
			_dateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
		}

		return _dateFormat;
	}
}
