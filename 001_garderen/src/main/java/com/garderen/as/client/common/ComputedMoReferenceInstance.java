/*
 * Overrides clone with a covariant return type by casting the inherited copy to this subtype.
 */
package com.garderen.as.client.common;

public class ComputedMoReferenceInstance extends ManagedObjectReferenceInstance
{
	public ComputedMoReferenceInstance clone()
	{
		return (ComputedMoReferenceInstance) super.clone();
	}
}
