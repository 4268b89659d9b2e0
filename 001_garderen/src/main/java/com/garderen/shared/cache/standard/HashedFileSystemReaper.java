package com.garderen.shared.cache.standard;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps a file system backing store within its limits: each run deletes the least recently
 * modified value files until at most maxEntries files and maxKilobytes kilobytes remain. A
 * negative limit is no limit.
 */
public class HashedFileSystemReaper<K, V> implements Runnable
{
    private final HashedFileSystemBackingStore<K, V> backingStore;
    private int maxEntries = -1;
    private int maxKilobytes = -1;

    public HashedFileSystemReaper(HashedFileSystemBackingStore<K, V> backingStore)
    {
        this.backingStore = backingStore;
    }

    public void setMaxEntries(int maxEntries)
    {
        this.maxEntries = maxEntries;
    }

    public void setMaxKilobytes(int maxKilobytes)
    {
        this.maxKilobytes = maxKilobytes;
    }

    public void run()
    {
        List<File> files = backingStore.listFiles();
        int count = files.size();
        long bytes = 0;
        final long[] modified = new long[count];
        Integer[] order = new Integer[count];
        for (int i = 0; i < count; i++)
        {
            File f = files.get(i);
            bytes += f.length();
            modified[i] = f.lastModified();
            order[i] = Integer.valueOf(i);
        }
        if (!overLimit(count, bytes))
        {
            return;
        }
        Arrays.sort(order, new Comparator<Integer>()
        {
            public int compare(Integer a, Integer b)
            {
                long x = modified[a.intValue()];
                long y = modified[b.intValue()];
                return x < y ? -1 : (x > y ? 1 : 0);
            }
        });
        for (int i = 0; i < order.length && overLimit(count, bytes); i++)
        {
            File f = files.get(order[i].intValue());
            long length = f.length();
            if (f.delete())
            {
                count--;
                bytes -= length;
            }
        }
    }

    private boolean overLimit(int count, long bytes)
    {
        return (maxEntries >= 0 && count > maxEntries) || (maxKilobytes >= 0 && (bytes >> 10) > maxKilobytes);
    }
}
