package com.garderen.ext.templating.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSystemBackedObjectCacheTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void aFailedWriteLeavesNoTempFile() throws Exception
  {
    DefaultObjectCache cache = new DefaultObjectCache();
    cache.cacheDir = tmp.getRoot().getPath();

    // An Object cannot be serialized, so the write fails after the temp file is made.
    assertNull(cache.addFile("key", 60000, new Object()));

    try (Stream<Path> files = Files.walk(tmp.getRoot().toPath()))
    {
      assertEquals(0, files.filter(Files::isRegularFile).count());
    }
  }
}
