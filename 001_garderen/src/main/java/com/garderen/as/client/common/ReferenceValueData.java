/*
 * Mutable holder that pairs a ReferenceData with the ManagedObjectRef it points to; the
 * constructor sets both fields, and setters let callers replace either one later.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectRef;

public class ReferenceValueData
{
	private ManagedObjectRef value;
	private ReferenceData reference;
	
	public ReferenceValueData ( ReferenceData reference, ManagedObjectRef value )
	{
		this.reference = reference;
		this.value = value;
	}

	public ManagedObjectRef getValue()
	{
		return value;
	}

	public void setValue( ManagedObjectRef value )
	{
		this.value = value;
	}

	public ReferenceData getReference()
	{
		return reference;
	}
	
	public void setReference( ReferenceData reference )
	{
		this.reference = reference;
	}
	
}
