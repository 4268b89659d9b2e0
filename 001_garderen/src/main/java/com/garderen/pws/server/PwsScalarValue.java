package com.garderen.pws.server;

import com.garderen.pws.client.data.IScalarValue;

import java.io.Serializable;
import java.util.Date;
import java.util.Properties;

/**
 * A scalar value of process data. The scalar type codes are the ones PWS.getValue reads: 0 none,
 * 2 boolean, 3 string, 16 int, 19 long, 32 float, 48 date and time, 51 encrypted string.
 */
public class PwsScalarValue implements IScalarValue, Serializable
{
	private static final long serialVersionUID = 1L;

	public static final short TYPE_NULL = 0;
	public static final short TYPE_BOOLEAN = 2;
	public static final short TYPE_STRING = 3;
	public static final short TYPE_INT = 16;
	public static final short TYPE_LONG = 19;
	public static final short TYPE_FLOAT = 32;
	public static final short TYPE_DATETIME = 48;
	public static final short TYPE_ENCRYPTED_STRING = 51;

	private short mType = TYPE_NULL;
	private Object mValue;
	private Properties mProperties;

	public PwsScalarValue()
	{
	}

	PwsScalarValue(short type, Object value)
	{
		mType = value == null ? TYPE_NULL : type;
		mValue = value;
	}

	/** A value for a Java object of one of the scalar kinds; other objects become strings. */
	static PwsScalarValue of(Object o)
	{
		if (o == null) return new PwsScalarValue();
		if (o instanceof Boolean) return new PwsScalarValue(TYPE_BOOLEAN, o);
		if (o instanceof Integer) return new PwsScalarValue(TYPE_INT, o);
		if (o instanceof Long) return new PwsScalarValue(TYPE_LONG, o);
		if (o instanceof Number) return new PwsScalarValue(TYPE_FLOAT, Float.valueOf(((Number)o).floatValue()));
		if (o instanceof Date) return new PwsScalarValue(TYPE_DATETIME, new Date(((Date)o).getTime()));
		return new PwsScalarValue(TYPE_STRING, String.valueOf(o));
	}

	/** The value as a Java object (Boolean, Integer, Long, Float, Date, String) or null. */
	Object getObject()
	{
		return mValue;
	}

	public int getDataType() { return 0; }
	public Throwable getException() { return null; }
	public boolean isError() { return false; }
	public short getScalarType() { return mType; }

	public String getStringValue()
	{
		return mValue == null ? null : String.valueOf(mValue);
	}

	public Boolean getBoolean()
	{
		if (mValue instanceof Boolean) return (Boolean)mValue;
		return mValue == null ? null : Boolean.valueOf(String.valueOf(mValue));
	}

	public void setBoolean(Boolean value) { set(TYPE_BOOLEAN, value); }

	public Integer getInt()
	{
		if (mValue instanceof Number) return Integer.valueOf(((Number)mValue).intValue());
		return mValue == null ? null : Integer.valueOf(String.valueOf(mValue).trim());
	}

	public void setInt(Integer value) { set(TYPE_INT, value); }

	public void setLong(Long value) { set(TYPE_LONG, value); }

	public Float getFloat()
	{
		if (mValue instanceof Number) return Float.valueOf(((Number)mValue).floatValue());
		return mValue == null ? null : Float.valueOf(String.valueOf(mValue).trim());
	}

	public void setFloat(Float value) { set(TYPE_FLOAT, value); }

	public String getString() { return getStringValue(); }

	public void setString(String value) { set(TYPE_STRING, value); }

	public void setStringEncrypt(String value) { set(TYPE_ENCRYPTED_STRING, value); }

	public Date getDateTime()
	{
		return mValue instanceof Date ? (Date)mValue : null;
	}

	public void setDateTime(Date value) { set(TYPE_DATETIME, value == null ? null : new Date(value.getTime())); }

	public void setDateTime(Date value, boolean utc) { setDateTime(value); }

	public void setNull() { set(TYPE_NULL, null); }

	public Properties getProperties() { return mProperties; }

	public void setProperties(Properties properties) { mProperties = properties; }

	private void set(short type, Object value)
	{
		mType = value == null ? TYPE_NULL : type;
		mValue = value;
	}

	public String toString()
	{
		return mType == TYPE_ENCRYPTED_STRING ? "[" + mType + "]" : "[" + mType + "]" + mValue;
	}
}
