package com.garderen.shared.cache.standard;

import com.garderen.shared.cache.CacheException;
import com.garderen.shared.cache.ICacheDataSource;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stores serialized values in files under a root directory. A key's file is named by the MD5 of
 * key.toString() and lies two directories deep, each named by the next 10 bits of the digest,
 * e.g. root/11a/b2d/11ab2de07b43ee649cb43a1e96c2d7a0.ser. Writes and removals are queued and
 * written every flushInterval milliseconds by a daemon thread; reads see the queued state.
 * A file that cannot be read back is deleted and counts as a miss.
 */
public class HashedFileSystemBackingStore<K, V> implements ICacheDataSource<K, V>
{
    public static final String BACKING_STORE_PATH = "BACKING_STORE_PATH";

    private static final String SUFFIX = ".ser";
    private static final Object REMOVED = new Object();
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private final File root;
    private final Map<K, Object> pending = new LinkedHashMap<K, Object>();
    /** lastModified of the files this store wrote or read, by key */
    private final Map<K, Long> stamps = new HashMap<K, Long>();

    public HashedFileSystemBackingStore(File root, int flushInterval)
    {
        this.root = root;
        Timer timer = new Timer("HashedFileSystemBackingStore " + root, true);
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                flush();
            }
        }, flushInterval, flushInterval);
    }

    public File getRoot()
    {
        return root;
    }

    /** The file that holds (or would hold) the key's value. */
    public File getFile(K key)
    {
        byte[] md5 = Md5Util.md5Digest(key.toString());
        File dir = new File(new File(root, bits(md5, 0)), bits(md5, 10));
        return new File(dir, Md5Util.hexifyDigest(md5) + SUFFIX);
    }

    /** The hex digits of the 10 bits of the digest from bit "from" on, as the reader tools expect. */
    private static String bits(byte[] md5, int from)
    {
        StringBuilder sb = new StringBuilder(3);
        int bit = from;
        int end = from + 10;
        while (bit < end)
        {
            // one hex digit per nibble the range touches, holding only the bits inside the range
            int nibbleStart = bit - (bit % 4);
            int value = (md5[nibbleStart / 8] >> (4 - (nibbleStart % 8))) & 0x0f;
            int lo = bit - nibbleStart;
            int hi = Math.min(4, end - nibbleStart);
            int mask = ((0x0f >> lo) & (0x0f << (4 - hi))) & 0x0f;
            sb.append(HEX[value & mask]);
            bit = nibbleStart + 4;
        }
        return sb.toString();
    }

    public V load(K key) throws CacheException
    {
        synchronized (this)
        {
            Object queued = pending.get(key);
            if (queued != null)
            {
                return queued == REMOVED ? null : cast(queued);
            }
        }
        File file = getFile(key);
        if (!file.exists())
        {
            return null;
        }
        ObjectInputStream in = null;
        try
        {
            in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
            Object value = in.readObject();
            synchronized (this)
            {
                stamps.put(key, Long.valueOf(file.lastModified()));
            }
            return cast(value);
        }
        catch (Exception e)
        {
            close(in);
            in = null;
            file.delete();
            return null;
        }
        finally
        {
            close(in);
        }
    }

    public synchronized void store(K key, V value) throws CacheException
    {
        if (value != null && !(value instanceof Serializable))
        {
            throw new CacheException("not serializable: " + value.getClass().getName() + " for key " + key);
        }
        pending.put(key, value == null ? REMOVED : value);
    }

    public synchronized void remove(K key)
    {
        pending.put(key, REMOVED);
    }

    public void clear()
    {
        synchronized (this)
        {
            pending.clear();
            stamps.clear();
        }
        for (File file : listFiles())
        {
            file.delete();
        }
    }

    public int size()
    {
        int count = listFiles().size();
        synchronized (this)
        {
            for (Map.Entry<K, Object> e : pending.entrySet())
            {
                boolean exists = getFile(e.getKey()).exists();
                if (e.getValue() == REMOVED && exists)
                {
                    count--;
                }
                else if (e.getValue() != REMOVED && !exists)
                {
                    count++;
                }
            }
        }
        return count;
    }

    public synchronized Map<String, Object> debug(K key)
    {
        Map<String, Object> info = new HashMap<String, Object>();
        File file = getFile(key);
        Object queued = pending.get(key);
        if (queued != null ? queued != REMOVED : file.exists())
        {
            info.put(BACKING_STORE_PATH, file.getAbsolutePath());
        }
        info.put("PENDING_WRITE", Boolean.valueOf(queued != null));
        return info;
    }

    /**
     * Whether the key's file is still the one this store last wrote or read: false when it is gone
     * or another writer replaced it. A queued change counts as current.
     */
    public synchronized boolean isCurrent(K key)
    {
        if (pending.containsKey(key))
        {
            return pending.get(key) != REMOVED;
        }
        File file = getFile(key);
        if (!file.exists())
        {
            return false;
        }
        Long stamp = stamps.get(key);
        return stamp == null || stamp.longValue() == file.lastModified();
    }

    /** Every value file under the root. */
    public List<File> listFiles()
    {
        List<File> files = new ArrayList<File>();
        File[] level1 = root.listFiles();
        if (level1 == null)
        {
            return files;
        }
        for (File d1 : level1)
        {
            File[] level2 = d1.listFiles();
            if (level2 == null)
            {
                continue;
            }
            for (File d2 : level2)
            {
                File[] entries = d2.listFiles();
                if (entries == null)
                {
                    continue;
                }
                for (File f : entries)
                {
                    if (f.isFile() && f.getName().endsWith(SUFFIX))
                    {
                        files.add(f);
                    }
                }
            }
        }
        return files;
    }

    /** Writes the queued changes now. */
    public void flush()
    {
        Map<K, Object> batch;
        synchronized (this)
        {
            if (pending.isEmpty())
            {
                return;
            }
            batch = new LinkedHashMap<K, Object>(pending);
        }
        for (Map.Entry<K, Object> e : batch.entrySet())
        {
            K key = e.getKey();
            File file = getFile(key);
            long stamp = -1;
            if (e.getValue() == REMOVED)
            {
                file.delete();
            }
            else
            {
                stamp = write(file, e.getValue());
            }
            synchronized (this)
            {
                // a change queued while writing stays queued
                if (pending.get(key) == e.getValue())
                {
                    pending.remove(key);
                    if (stamp >= 0)
                    {
                        stamps.put(key, Long.valueOf(stamp));
                    }
                    else
                    {
                        stamps.remove(key);
                    }
                }
            }
        }
    }

    private long write(File file, Object value)
    {
        File dir = file.getParentFile();
        dir.mkdirs();
        File tmp = new File(dir, file.getName() + ".tmp");
        ObjectOutputStream out = null;
        try
        {
            out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)));
            out.writeObject(value);
            out.close();
            out = null;
            if (!tmp.renameTo(file))
            {
                file.delete();
                if (!tmp.renameTo(file))
                {
                    tmp.delete();
                    return -1;
                }
            }
            return file.lastModified();
        }
        catch (IOException e)
        {
            close(out);
            tmp.delete();
            return -1;
        }
    }

    @SuppressWarnings("unchecked")
    private V cast(Object value)
    {
        return (V) value;
    }

    private static void close(java.io.Closeable c)
    {
        if (c != null)
        {
            try
            {
                c.close();
            }
            catch (IOException ignore)
            {
            }
        }
    }
}
