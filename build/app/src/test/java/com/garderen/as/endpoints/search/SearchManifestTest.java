package com.garderen.as.endpoints.search;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The saved search manifests that the indexer queues again when it starts.
 */
public class SearchManifestTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aWorkingDirectoryNotMadeYetHoldsNoManifests()
	{
		String dir = SearchManifest.getWorkingDir();
		SearchManifest.setWorkingDir(new File(tmp.getRoot(), "search").getPath());
		try
		{
			assertTrue(SearchManifest.getAllManifests().isEmpty());
		}
		finally
		{
			SearchManifest.setWorkingDir(dir);
		}
	}
}
