package com.garderen.cms.server.thumbnail;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A configurable file cache which intelligently caches thumbnail files.
 */
public class FileCache
{
    /**
     * The FileCache logger.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(FileCache.class);

    // //////////////////////////////////////////////////////////////////////////
    // root
    // //////////////////////////////////////////////////////////////////////////
    private String root = null; // The root directory

    public String getRoot()
    {
        return root;
    }

    public void setRoot(String root)
    {
        this.root = root;
    }

    // //////////////////////////////////////////////////////////////////////////
    // hash
    // //////////////////////////////////////////////////////////////////////////
    public static final int[] DEFAULT_HASH = new int[]{8, 8}; // DEFAULT hash
    /**
     * Each element is the number of MD5 bits used for one directory level. The default {8,8} gives
     * two levels of two hex digits each, such as "3f/a2".
     */
    private int[] hash = DEFAULT_HASH; // Actual hash array

    public int[] getHash()
    {
        return hash;
    }

    /**
     * Takes a comma separated list like "4,4,4"; an empty string yields no levels.
     */
    public void setHash(String hashString)
    {
        hash = toHash(hashString);
    }

    // //////////////////////////////////////////////////////////////////////////
    // failOnInitError
    // //////////////////////////////////////////////////////////////////////////
    private boolean failOnInitError = true; // Is initialization error fatal?

    public void setFailOnInitError(boolean failOnInitError)
    {
        this.failOnInitError = failOnInitError;
    }

    public boolean isFailOnInitError()
    {
        return failOnInitError;
    }

    // //////////////////////////////////////////////////////////////////////////
    // throwable
    // //////////////////////////////////////////////////////////////////////////
    private Throwable throwable = null; // Exception, if any, during init()

    public void setThrowable(Throwable throwable)
    {
        this.throwable = throwable;
    }

    public Throwable getThrowable()
    {
        return throwable;
    }

    /**
     * True once a failure has been recorded, which init() does for any error it meets.
     */
    public boolean isDisabled()
    {
        return getThrowable() != null;
    }

    // //////////////////////////////////////////////////////////////////////////
    // ttl
    // //////////////////////////////////////////////////////////////////////////
    public static final int DEFAULT_TTL = 600; // Default is 10 minutes

    /**
     * Seconds. A null ttl makes every cached file valid whatever its age.
     */
    private Integer ttl = new Integer(DEFAULT_TTL); // DEFAULT for ttl

    public void setTtl(Integer ttl)
    {
        this.ttl = ttl;
    }

    public Integer getTtl()
    {
        return ttl;
    }

    // //////////////////////////////////////////////////////////////////////////
    // methods
    // //////////////////////////////////////////////////////////////////////////
    /**
     * Initialize the file cache.
     */
    public void init() throws Throwable
    {
        // Any failure, including a null root or hash, is stored so isDisabled() reports it. It is
        // rethrown only when failOnInitError is true; otherwise init() returns normally.
        try
        {
            log.debug("init()");

            // Validation
            assertNotNull(getRoot(), "root");
            assertNotNull(getHash(), "hash");

            // Initial checks for existence
            File file = new File(getRoot());
            // The root must already exist as a readable, writable directory and is not created
            // here. Subdirectories below it are created by put().
            if (!file.exists() ||
                !file.isDirectory() ||
                !file.canRead() ||
                !file.canWrite())
            {
                fileSystemException(getRoot());
            }
            log.debug("Initialized " + this);
        } catch (Throwable t)
        {
            setThrowable(t);
            if (isFailOnInitError())
            {
                throw t; // Fail on error
            }
        }
    }

    /**
     * Get a file from the cache.
     *
     * @param key the cached file with the key properties
     * @return null if the file is absent or stale, otherwise the cached file
     */
    public File get(Key key)
    {
        // A file that exists but fails Key.isValid is deleted before null is returned. If that
        // delete fails, a VgnRuntimeException is thrown instead.
        log.debug("get(" + key + ")");
        File cacheFile = new File(key.getAbsolutePath());
        if (!cacheFile.exists())
        {
            return null;
        } else
        {
            if (key.isValid(cacheFile))
            {
                return cacheFile;
            } else
            {
                // On-access invalidation
                log.debug("on-access invalidating " + cacheFile.getAbsolutePath());
                if (!cacheFile.delete())
                {
                    fileSystemException(cacheFile.getAbsolutePath() + ".delete()");
                }
                return null;
            }
        }
    }

    /**
     * Put a file into the cache at the given key.
     *
     * @param key    where to put the file
     * @param source the file to put in the cache
     */
    public void put(Key key, File source)
    {
        log.debug("put(" + key + ", " + source + ")");
        // The source is moved, not copied, so after success it is gone from its old path. renameTo
        // is platform dependent and can fail when the target exists or lies on another file
        // system, hence the delete before it and the exception after.
        File target = new File(key.getAbsolutePath());
        // Create all directories as necessary
        if (!target.getParentFile().exists() &&
            !target.getParentFile().mkdirs())
        {
            fileSystemException(target.getAbsolutePath() + ".mkdirs()");
        }
        // Delete existing target file as necessary
        if (target.exists() &&
            !target.delete())
        {
            fileSystemException(target.getAbsolutePath() + ".delete()");
        }
        // Rename source to target
        if (!source.renameTo(target))
        {
            fileSystemException(source.getAbsolutePath() +
                                ".renameTo(" + target.getAbsolutePath() + ")");
        }
    }

    /**
     * Does a valid file exist in the cache given the key properties?
     *
     * @param key how to locate the file, in the cache
     * @return true if it exists, false otherwise
     */
    public boolean contains(Key key)
    {
        // Goes through get(), so asking about a stale file also deletes it.
        return get(key) != null;
    }

    /**
     * Get the relative path of a file, given a key.
     *
     * @return the relative path
     */
    public String getRelativePath(Key key)
    {
        // Relative to the root, e.g. "3f/a2/name" with the default hash.
        File file = new File(key.getHashPath(), key.getEntry().getName());
        return file.getPath();
    }

    /**
     * Get a key for the cache.
     *
     * @param entry how to locate the file, in the cache
     * @return the key
     */
    public Key getKey(Entry entry)
    {
        // Keys are created only here. The hash path comes from the entry path and this cache's
        // hash setting at first use.
        return new Key(entry);
    }

    /**
     * Invalidate a file from the cache.
     *
     * @param key how to locate the file, in the cache
     */
    public void invalidateFile(Key key)
    {
        File file = new File(key.getAbsolutePath());
        // An absent file is not an error here, and unlike get() a failed delete is only logged.
        if (!file.exists()) return;

        log.debug("on-demand invalidating " + file);
        if (!file.delete())
        {
            String cause = file.getAbsolutePath() + ".delete()";
            log.warn(ThumbnailMsg.getMsgObject("3", cause));
        }
    }

    /**
     * Invalidate a path from the cache.
     *
     * @param key a key to that path
     */
    public void invalidatePath(Key key)
    {
        File hashPath = new File(getRoot(), key.getHashPath());
        FilenameFilter filter = key.getEntry().getPathFilter();
        // Only files the entry's filter accepts, within that one directory, are deleted. The
        // result is null when the directory does not exist or cannot be listed, leaving nothing to
        // do.
        File[] files = hashPath.listFiles(filter);
        if (files == null) return;

        for (File file : files)
        {
            log.debug("on-demand invalidating " + file);
            if (!file.delete())
            {
                String cause = file.getAbsolutePath() + ".delete()";
                log.warn(ThumbnailMsg.getMsgObject("3", cause));
            }
        }
    }

    /**
     * Clear the cache.
     */
    public void clear()
    {
        // Removes everything under the root but keeps the root itself. Failures are logged and the
        // remaining files are still attempted.
        File root = new File(getRoot());
        File[] allFiles = root.listFiles();
        if (allFiles == null) return;
        for (File file : allFiles)
        {
            delete(file);
        }
    }

    private void delete(File file)
    {
        // Children go first because a directory can only be deleted once it is empty.
        if (file.isDirectory()) for (File f : file.listFiles()) delete(f);
        if (!file.delete()) log.debug("on-demand delete failed");
    }

    // //////////////////////////////////////////////////////////////////////////
    // Interface
    // //////////////////////////////////////////////////////////////////////////
    public interface Entry
    {
        /**
         * Should the given file be treated as dynamic. That is, is the file
         * timely stale?
         *
         * @param file to check
         * @return true/false
         */
        boolean isDynamic(File file);

        /**
         * Get the entry name.
         *
         * @return the name
         */
        String getName();

        /**
         * Get the entry path.
         *
         * @return the path
         */
        String getPath();

        FilenameFilter getPathFilter();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Utility
    // //////////////////////////////////////////////////////////////////////////
    /**
     * Converts an hash array to a string.
     *
     * @param hash the hash array
     * @return the corresponding string
     */
    public static String toString(int[] hash)
    {
        // Inverse of toHash: {8,8} becomes "8,8".
        StringBuilder strBuf = new StringBuilder(32);
        for (int i = 0; i < hash.length; i++)
        {
            if (i > 0) strBuf.append(',');
            strBuf.append(hash[i]);
        }
        return strBuf.toString();
    }

    /**
     * Converts a string to an integer array. An empty string results in
     * a zero length integer array.
     *
     * @param hashString a comma separated list of integers
     * @return the corresponding integer array
     */
    private static int[] toHash(String hashString)
    {
        // Split on commas only. "8, 8" throws NumberFormatException because of the space, while
        // "8,,8" gives {8,8} since empty tokens are skipped.
        StringTokenizer strTok = new StringTokenizer(hashString, ",");
        List hashList = new ArrayList();
        while (strTok.hasMoreTokens())
        {
            hashList.add(new Integer(Integer.parseInt(strTok.nextToken())));
        }
        int[] hash = new int[hashList.size()];
        for (int i = 0; i < hashList.size(); i++)
        {
            hash[i] = (Integer) hashList.get(i);
        }
        return hash;
    }

    protected static void assertNotNull(Object o, String name)
    {
        if (o == null)
        {
            MsgObject msg = ThumbnailMsg.getMsgObject("2", name);
            throw new VgnRuntimeException(CMSErrorCode.INVALID_PARAMETER, msg);
        }
    }

    /**
     * Unchecked, so callers such as get() and put() fail on the first file system error without
     * declaring it.
     */
    protected static void fileSystemException(String cause)
    {
        MsgObject msg = ThumbnailMsg.getMsgObject("3", cause);
        throw new VgnRuntimeException(CMSErrorCode.IO_ERROR, msg);
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("FileCache(");
        sb.append("root=").append(getRoot()).append(",");
        sb.append("hash=").append(FileCache.toString(getHash())).append(",");
        sb.append("failOnInitError=").append(isFailOnInitError()).append(",");
        sb.append("ttl=").append(getTtl());
        sb.append(")");
        return sb.toString();
    }

    // ////////////////////////////////////////////////////////////////////////
    // Key - helper class
    // ////////////////////////////////////////////////////////////////////////
    public class Key
    {
        // ///////////////////////////////////////////////////////////////////
        // fields, properties
        // ///////////////////////////////////////////////////////////////////
        private Entry entry; // Client specified entry

        public Entry getEntry()
        {
            return entry;
        }

        protected void setEntry(Entry entry)
        {
            this.entry = entry;
        }

        /**
         * Both are computed lazily and then kept, so a later setHash does not change this key's
         * path. The root, by contrast, is read again on every call.
         */
        private byte[] bytes; // MD5 of entry path
        private String hashPath; // Relative path defined by hash
        // ///////////////////////////////////////////////////////////////////
        // methods
        // ///////////////////////////////////////////////////////////////////
        private Key(Entry entry)
        {
            setEntry(entry);
        }

        private byte[] getBytes()
        {
            if (bytes == null)
            {
                bytes = MD5.digest(getEntry().getPath());
            }
            return bytes;
        }

        private String getHashPath()
        {
            if (hashPath == null)
            {
                File path = null;
                int finishedBits = 0;
                // 128 for an MD5 digest. Levels beyond that many bits are skipped, so {64,64,8}
                // yields only two directories.
                int totalBits = getBytes().length << 3;
                for (int i = 0; i < getHash().length && finishedBits < totalBits; i++)
                {
                    StringBuilder sb = new StringBuilder();
                    // Each level becomes its bits as hex digits: 8 bits give two digits, 4 bits
                    // give one.
                    MD5.encodeBits(sb, getBytes(), finishedBits, getHash()[i]);
                    finishedBits += getHash()[i];
                    path = new File(path, sb.toString());
                }
                hashPath = path == null ? "" : path.getPath();
            }
            return hashPath;
        }

        /**
         * Is a given file a valid cache file?
         *
         * @param cacheFile the file to check
         * @return true if the cached file is valid
         */
        public boolean isValid(File cacheFile)
        {
            // Entries without a ttl, and entries that are not dynamic, never expire.
            if (getTtl() == null)
            {
                return true;
            } else
            {
                // Is it dynamic?
                if (!getEntry().isDynamic(cacheFile))
                {
                    return true;
                } else
                {
                    // Is it still valid? lastModified is in milliseconds
                    long ttlSeconds = getTtl().intValue();
                    // Whole seconds, truncated. With ttl 600, a file 599.9 seconds old is still
                    // valid and one 600 seconds old is not. A modification time in the future
                    // gives a negative age and counts as valid.
                    long ageSeconds =
                        (System.currentTimeMillis() - cacheFile.lastModified()) / 1000;
                    return ageSeconds < ttlSeconds;
                }
            }
        }

        /**
         * Get the absolute path.
         *
         * @return the absolute path
         */
        public String getAbsolutePath()
        {
            // Uses the current root on every call, joined with the cached hash path and the entry
            // name.
            File cacheRoot = new File(getRoot(), getHashPath());
            File cachePath = new File(cacheRoot, getEntry().getName());
            return cachePath.getAbsolutePath();
        }

        public String toString()
        {
            return getAbsolutePath();
        }
    }
}
