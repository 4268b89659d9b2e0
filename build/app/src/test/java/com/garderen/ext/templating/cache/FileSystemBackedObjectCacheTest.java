package com.garderen.ext.templating.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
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

  @Test
  public void theExpiryTimestampFileIsNeverExpired() throws Exception
  {
    DefaultObjectCache cache = new DefaultObjectCache();
    cache.cacheDir = tmp.getRoot().getPath();

    // Written as the cache writes it: under its key, with a TTL of 0 that has long passed.
    File file = cache.addFile("cache_expired_time", 0, Long.valueOf(1L)).getBackingFile();
    file.setLastModified(System.currentTimeMillis() - 60000);

    assertFalse(cache.isCacheFileExpired(file));
  }
}
