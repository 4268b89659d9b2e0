package com.garderen.ext.templating.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.garderen.ext.templating.util.SysUtil;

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

  @Test
  public void clearingTheHeapLimitedCacheAlsoClearsWhatWasEvictedToDisk() throws Exception
  {
    Properties settings = new Properties();
    settings.setProperty(FileSystemBackedObjectCache.PROPERTY_DEFAULT_OBJECT_CACHE_DIR, tmp.getRoot().getPath());
    settings.setProperty(HeapLimitedObjectCache.PROPERTY_MAX_MEMORY_USED, "1");
    settings.setProperty("log.disable", "true"); // no templating debug logs under c:/dev
    SysUtil.setProperties(settings);
    try
    {
      HeapLimitedObjectCache cache = new HeapLimitedObjectCache();
      cache.initialize();
      cache.putSimpleObject("apple", "red", -1);
      // Over the one-byte limit: the apple is evicted from memory and stays in its file.
      cache.putSimpleObject("pear", "green", -1);
      cache.removeAllSimpleObjects();

      assertNull(cache.getSimpleObject("apple"));
    }
    finally
    {
      SysUtil.setProperties(new Properties());
    }
  }
}
