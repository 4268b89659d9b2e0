package com.garderen.as.client.common;

import java.util.Comparator;

/**
 * A comparator which compares attribute definitions based on ordering
 * 
 */
public class AttrDefOrderComparator implements Comparator
{
	/**
	 * The resulting order is AttributeDefinitionData by ascending getOrdering, then objects of
	 * other types, then nulls. Orderings are compared directly rather than subtracted, and equal
	 * orderings give 0.
	 */
	@Override
	public int compare(Object a, Object b) throws ClassCastException
	{
		// Ordering of objects in java starts from low to high.
		// Negative int value for <
		int NEGATIVE = -1;
		// Zero int value for =
		int ZERO = 0;
		// Positive int value for >
		int POSITIVE = 1;

		// return 1 for > when first is null, 0 when both are null
		if (a == null)
			return (b == null) ? ZERO : POSITIVE;

		// return -1 for < when second is null
		if (b == null)
			return NEGATIVE;

		if (!(a instanceof AttributeDefinitionData))
			return (b instanceof AttributeDefinitionData) ? POSITIVE : ZERO;

		if (!(b instanceof AttributeDefinitionData))
			return NEGATIVE;

		AttributeDefinitionData aAttrDef = (AttributeDefinitionData) a;
		AttributeDefinitionData bAttrDef = (AttributeDefinitionData) b;

		// Get the ordering of the objects
		int aOrder = aAttrDef.getOrdering();
		int bOrder = bAttrDef.getOrdering();

		// check if the ordering of the objects is equal
		if (aOrder == bOrder)
		{
			return ZERO;
		}
		else if (aOrder < bOrder)
		{
			return NEGATIVE;
		}
		else
		{
			return POSITIVE;
		}
	}

}
