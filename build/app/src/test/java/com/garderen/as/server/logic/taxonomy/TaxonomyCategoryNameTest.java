package com.garderen.as.server.logic.taxonomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garderen.as.client.exception.ValidationException;

import org.junit.Test;

/**
 * The name a user gives a category on its property sheet.
 */
public class TaxonomyCategoryNameTest
{
	@Test
	public void aNameOfBlanksIsRefused() throws Exception
	{
		try
		{
			TaxonomyOpsLogic.getInstance().validateCatName("   ");
			fail();
		}
		catch (ValidationException e)
		{
			// refused as an empty name
		}
		assertEquals("Fruit", TaxonomyOpsLogic.getInstance().validateCatName(" Fruit "));
	}
}
