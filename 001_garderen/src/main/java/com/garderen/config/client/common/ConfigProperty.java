package com.garderen.config.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.util.MsgObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

public class ConfigProperty extends PropertyMetadata
{
	private String value;
	
	public String getValue()
	{
		return value;
	}
	
	public void setValue(String value)
	{
		this.value = value;
	}
	
	public ConfigProperty()
	{
		super();
	}
	
	public ConfigProperty(String name)
	{
		this();
		setName(name);
		// The name-only constructor, and so every other one taking a name, marks the property
		// single-valued.
		setMultiValued(false);
	}
	
	//Convenience constructor for non-internationalized attributes, e.g. that are only available in English
	//(If you need some internationalization done on your attribute, or you're not sure if you ever will, don't use this constructor.)
	public ConfigProperty(String name, String description)
	{
		this(name, new StringMsgObject(description));
	}
	
	public ConfigProperty(String name, MsgObject description)
	{
		this(name);
		setDescription(description);
	}
	
	public Iterator getValueIterator()
	{
		//the value is stored as a single string of comma-separated entries;
		//split it into a set of distinct entries
		HashSet set = new HashSet();
		// Duplicates collapse and order is lost: "b,a,b" yields "a" and "b" in no set order. Empty
		// entries between commas are skipped, and a null value throws.
		StringTokenizer st = new StringTokenizer(getValue(), ",");
		while (st.hasMoreTokens())
			set.add(st.nextToken());
		return set.iterator();
	}
}
