package com.garderen.as.client.javabean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

/**
 * An object's unpublish date as its stored row gives it: vgnAsMoMetaData.unpublishDate holds 0 for none, which the
 * page's update check (Page.handlePreUpdate refuses a page with an unpublish date) must read as none.
 */
public class ManagedObjectUnpublishDateTest
{
	@Test
	public void aStoredZeroIsNoUnpublishDate() throws Exception
	{
		ManagedObject loaded = new StaticFile();
		ObjectOpener.getMap(loaded).getMetaData().setUnpublishDate(0L);
		assertNull(loaded.getUnpublishDate());

		ObjectOpener.getMap(loaded).getMetaData().setUnpublishDate(1000L);
		assertEquals(new Date(1000L), loaded.getUnpublishDate());
	}
}
