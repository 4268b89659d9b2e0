/*
 * Serializable application data object that holds one string identifier, set and read through
 * plain accessors.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class CompoundReferenceBaseData extends ApplicationObjectData implements Serializable
{
	private String m_idString;
	
	public String getIdString() { return m_idString;}
	
	public void setIdString(String idString)
	{
		m_idString = idString;
	}
}
