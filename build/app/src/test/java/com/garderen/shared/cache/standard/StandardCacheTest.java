package com.garderen.shared.cache.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garderen.shared.cache.HardLeastRecentlyUsedStrategy;
import com.garderen.shared.cache.ICache;
import com.garderen.shared.cache.ICacheStrategy;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class StandardCacheTest
{
  @Test
  public void leastRecentlyUsedEntryLeavesMemoryAndIsReloadedFromTheBackingStore() throws Exception
  {
    File root = Files.createTempDirectory("stdcache").toFile();
    HashedFileSystemBackingStore<String, String> store = new HashedFileSystemBackingStore<String, String>(root, 60000);
    List<ICacheStrategy<String, String>> lru =
        Collections.<ICacheStrategy<String, String>>singletonList(new HardLeastRecentlyUsedStrategy<String, String>(2));
    ICache<String, String> cache = new StandardCacheFactory<String, String>().create("t", lru, store);

    cache.put("abc", "A");
    cache.put("b", "B");
    cache.get("abc");
    cache.put("c", "C");
    assertFalse((Boolean) cache.debug("b").get("IN_MEMORY"));
    assertTrue((Boolean) cache.debug("abc").get("IN_MEMORY"));

    // written to root/<10 bits>/<10 bits>/<md5>.ser, where the cache reader tools look
    store.flush();
    assertTrue(new File(root, "900/015/900150983cd24fb0d6963f7d28e17f72.ser").isFile());
    assertEquals("B", cache.get("b"));
    assertEquals(3, cache.getNumberOfEntries());

    cache.invalidate("b");
    assertNull(cache.get("b"));
  }
}
