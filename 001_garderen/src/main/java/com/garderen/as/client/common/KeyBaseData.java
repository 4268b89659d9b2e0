/*
 * Holds a key-base's attribute definition name and sequence number on top of
 * ApplicationObjectData, with a flag that tells a sequence set to zero apart from one never set.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

/**
 *   DataObject containing key-base specific information.
 */
public class KeyBaseData extends ApplicationObjectData implements Serializable
{
	private String _attributeDefinitionName;
	private int _sequence;
	private boolean _has_sequence;

	public String getAttributeDefinitionName()
	{
		return _attributeDefinitionName;
	}

	public int getSequence()
	{
		return _sequence;
	}
	
	public boolean hasSequence() {
	    return _has_sequence;
	}

	public void setAttributeDefinitionName(String attrDefName)
	{
		_attributeDefinitionName = attrDefName;
	}

	public void setSequence(int seq)
	{
		_sequence = seq;
        // Only this setter raises the flag, and nothing clears it.
        _has_sequence = true;
	}
}
