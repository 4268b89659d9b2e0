package com.garderen.as.server.logic.render.format;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import com.garderen.util.PartitionedList;

import org.junit.Test;

/**
 * A render manifest read back: each line is keyed by the object id written after its file path.
 */
public class RenderingFormatUtilTest
{
	@Test
	public void aPathWithAnEqualsSignStaysWithItsObject() throws Exception
	{
		String jobId = "RenderingFormatUtilTest";
		PartitionedList entries = new PartitionedList();
		entries.add("obj1", "/docs/a=b.html");
		try
		{
			RenderingFormatUtil.writeEntriesToRenderManifest(jobId, "RenditionFile.Delete", entries);
			assertEquals(Collections.singletonList("/docs/a=b.html"),
				RenderingFormatUtil.getEntriesFromRenderManifest(jobId, "RenditionFile.Delete").getListPartition("obj1"));
		}
		finally
		{
			RenderingFormatUtil.deleteRenderManifests(jobId);
		}
	}
}
