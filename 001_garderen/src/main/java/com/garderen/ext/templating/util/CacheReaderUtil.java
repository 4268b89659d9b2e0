package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.shared.cache.standard.Md5Util;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the object cache and works out where cached entries live on disk, using the same
 * stage-prefixed, MD5-based file layout as the cache.
 */
public class CacheReaderUtil
{
    private static final ContextLogger logger = 
        LoggingManager.getContextLogger(CacheReaderUtil.class);

    private static final int[] LO_BIT_MASKS = { 0, 0x01, 0x03, 0x07, 0x0f, 0x1f, 0x3f, 0x7f, 0xff };
    private static final int[] HI_BIT_MASKS = { 0, 0x80, 0xc0, 0xe0, 0xf0, 0xf8, 0xfc, 0xfe, 0xff };
    private static final char[] hexDigit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        
    public static final String ACTUAL_MANAGED_OBJECT_LOCATION = "managedObjectLocation";
    private static final String VARIATIONS_SUFFIX = "-variations";    
    private static final String MANAGED_OBJECT_VARIATION_PATH = "managedObjectVariationPath";
    private static final String FRAGMENT_KEY_SEPARATOR = "|";
    
    
    /**
     * Returns an empty map when the managed object no longer exists. The variations are read under
     * the object key with the variations suffix.
     */
    @SuppressWarnings("unchecked")
    public static Map getVariationsForObjectInCache(Object vcmId) throws ApplicationException
    {
        ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(vcmId.toString()));
        if (null == mo)
        {
            return new LinkedHashMap();
        }
        
        IObjectCache cache = SysUtil.getObjectCache();        
        Object variations = cache.getSimpleObject(getObjectKey(vcmId.toString() + VARIATIONS_SUFFIX));
        
        return (variations != null) ? (Map) variations : new HashMap();
    }
    
    /**
     * Keys of the result: the object's own file, the variations file, then numbered variation
     * files starting at 1. Only files that exist on disk are added.
     */
    @SuppressWarnings("unchecked")
    public static Map getLocationsForObjectInCache(Object vcmId) throws ApplicationException
    {
        Map assetLocationMap = new LinkedHashMap<String, String>();
        
        ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(vcmId.toString()));
        if (null == mo)
        {
            return assetLocationMap;
        }
        
        File file = getFile(getObjectKey(vcmId.toString()));
        if (null != file && file.exists()) 
        {
            assetLocationMap.put(ACTUAL_MANAGED_OBJECT_LOCATION, file.getAbsolutePath());
        }
        
        file = getFile(getObjectKey(vcmId.toString() + VARIATIONS_SUFFIX));
        if (null != file && file.exists()) 
        {
            assetLocationMap.put(MANAGED_OBJECT_VARIATION_PATH, file.getAbsolutePath());
        }
        
        IObjectCache cache = SysUtil.getObjectCache();
                
        Map variationsMap = (Map) cache.getSimpleObject(getObjectKey(vcmId.toString() + VARIATIONS_SUFFIX));
        
        int i = 1;
        
        if (null != variationsMap)
        {            
            for (Object hashedVariationKey : variationsMap.keySet())
            {
                file = null;
                // Content component variations are stored under vcmId|hash, while other objects
                // use the key stored as the map value.
                if (mo instanceof ContentComponent)
                {
                    file = getFile(generateFragmentKey(vcmId.toString(), (String) hashedVariationKey));
                }
                else
                {
                    String actualVariationKey = variationsMap.get(hashedVariationKey).toString();
                    file = getFile(actualVariationKey);
                }
                
                if (null != file && file.exists()) 
                {
                   assetLocationMap.put(MANAGED_OBJECT_VARIATION_PATH + i, file.getAbsolutePath());
                }
                // The counter advances even when a file is missing, so numbering follows iteration
                // position and can have gaps.
                i++;
            }
        }
        
        return assetLocationMap;
    }

    /**
     * Example: vcmId "abc" and hash "h1" give "abc|h1". No stage prefix is added here.
     */
    private static String generateFragmentKey(String vcmId, String hashedVariationKey){
        StringBuilder fragmentKey = new StringBuilder(256).append(vcmId);
        
        fragmentKey.append(FRAGMENT_KEY_SEPARATOR).append(hashedVariationKey);  
        
        return fragmentKey.toString();
      }  
    
    // ************************************************************************
    // Methods used for obtaining the cache location on disk. These handle the
    // determination of the directory where the cache object is stored and generating 
    // a unique filename, in order to be able to get the file location for the
    // cached object
    // ************************************************************************
    
    /**
     * Get the file for the given key.
     *
     * @param key the key of the object
     * @return the file where the cached object should be stored
     * @throws ApplicationException
     */
    protected static File getFile(Object key)
        throws ApplicationException
    {
        byte[] md5 = Md5Util.md5Digest(key.toString());
        File directory = getDirectory(md5);

        // eg, directory/11ab2de07b43ee649cb43a1e96c2d7a.ser
        String filename = Md5Util.hexifyDigest(md5) + ".ser";
        
        return new File(directory, filename);
    }

    /**
     * Obtain the directory for the given MD5 digest of a key.
     *
     * @param md5bytes the MD5 digest of a key
     * @return the directory where the cached object should reside
     * @throws ApplicationException 
     */
    private static File getDirectory(byte[] md5bytes) 
        throws ApplicationException 
    {
        // The base is the configured object.cache.cacheDir, or the working directory when that is
        // not set.
        File dir = new File(SysUtil.getConfigVal("object.cache.cacheDir", SysUtil.getWorkingDir()));
        
        int finishedBits = 0;
        int totalBits = (md5bytes.length << 3); // * 8
        // Two directory levels of 10 bits each use the first 20 bits of the digest, well within
        // the 128 bits of an MD5.
        for(int i = 0; i < 2 && finishedBits < totalBits; i++)
        {
            // eg, directory/11a/b2d/
            StringBuilder sb = new StringBuilder();
            CacheReaderUtil.encodeBits(sb, md5bytes, finishedBits);
            finishedBits += 10; // 10 bits per dir name
            dir = new File(dir, sb.toString());
        }
        
        return dir;
    }
    
    /**
     * Encode the next ten bits from the given byte array into the given buffer.
     *
     * @param buffer    the string buffer to append to
     * @param bytes the array of bytes of data to encode
     * @param bit the starting bit number
     */
    private static void encodeBits(StringBuilder buffer, byte[] bytes, int bit)
    {
        int bitNdex = (bit >> 3); // int division by 8 bits
        bit -= bitNdex * 8;
        int done = 0;
        
        int bytesLeng = bytes.length;
        while(done < 10 /*bits per dir*/ )
        {
            int loBits = 8 /*bits per byte*/  - bit;
            int span = Math.min(10 /*bits per dir*/  - done, loBits);
            int hiBits = bit + span;
            int val = bytes[bitNdex] & 0xff;

            // Keeps only the bits from the start offset up to offset + span within the current
            // byte.
            val &= HI_BIT_MASKS[hiBits];
            val &= LO_BIT_MASKS[loBits];
            
            // The high nibble is written only if the range starts in it, and the low nibble only
            // if the range reaches past bit 4.
            if(bit < 4) buffer.append(hexDigit[val >> 4]);
            if(hiBits > 4) buffer.append(hexDigit[val & 0x0f]);
            if(++bitNdex >= bytesLeng) break;
            bit = 0;
            done += span;
        }
    }

    /**
     * The stage name prefix keeps one object's entries for different stages in separate cache
     * files.
     */
    private static String getObjectKey(String vcmId)
    {
        return SysUtil.getCurrentStageName() + vcmId;
    }
    
}
