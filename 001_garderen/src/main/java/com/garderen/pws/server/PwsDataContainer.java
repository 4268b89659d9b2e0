package com.garderen.pws.server;

import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.data.IDataValue;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values of process data (the input or output container of a process or activity).
 */
public class PwsDataContainer implements IDataContainer, Serializable
{
	private static final long serialVersionUID = 1L;

	private final LinkedHashMap<String,IDataValue> mValues = new LinkedHashMap<String,IDataValue>();

	public Iterator getKeys() { return new java.util.ArrayList<String>(mValues.keySet()).iterator(); }

	public IDataValue getValueAt(String key) { return mValues.get(key); }

	public void setValueAt(String key, IDataValue value) { mValues.put(key, value); }

	public void removeKey(String key) { mValues.remove(key); }

	public long size() { return mValues.size(); }

	boolean containsKey(String key) { return mValues.containsKey(key); }

	Map<String,IDataValue> asMap() { return mValues; }

	/** A copy of any container, so a caller's container is stored by value. */
	static PwsDataContainer copyOf(IDataContainer c)
	{
		PwsDataContainer copy = new PwsDataContainer();
		if (c != null)
		{
			for (Iterator i = c.getKeys(); i.hasNext();)
			{
				String key = (String)i.next();
				copy.setValueAt(key, c.getValueAt(key));
			}
		}
		return copy;
	}

	public String toString() { return mValues.toString(); }
}
