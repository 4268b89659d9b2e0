package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.util.GUID;

/**
 * <p>
 * Holds a rendered HTML fragment together with its fragment cache keys
 * and TTL values.
 * <p>
 *
 */
public class RenderedManagedObject {

    private String renderedHtmlFragment;
    private String fragmentCacheKey;
    private String hashedFragmentCacheKey;
    
    /**
     * The three TTL values are stored as set, and no relation between them is enforced here.
     */
    private long originalTTL;
    private long elapsedTime;
    private long remainingTTL;
    
    private static final String SEPARATOR = "|";
    
    /**
     * This method generates the Dependency Set name for the associated managed object.
     * <p>
     * Its format is a pipe delimited set of strings, consisting of the MO VCM ID followed by the
     * fragment key. 
     * <p>
     * 
     * @param moVCMref The vcmRef for the ManagedObject.
     * @param fragmentKey The fragment key.
     * 
     * @return The Dependency set name, which will be a pipe delimited string of the ManagedObjectId and fragmentKey.
     */
    public static String generateDependencySetName(ManagedObjectVCMRef moVCMref, String fragmentKey) {
      // Builds the id, then "|", then the key. A null fragmentKey is appended as "null". A key
      // that contains "|" produces a name that isFragmentKey rejects.
      StringBuilder buf = new StringBuilder(256).append(moVCMref.getId());
      buf.append(SEPARATOR);
      buf.append(fragmentKey);
        return buf.toString();
    }
    
    /**
     * Returns true only of the passed in <code>key</code> is a fragmentKey, 
     * which will be pipe delimited consisting of a VCM ID followed by the 
     * fragment key name. Any keys that do not match this pattern will 
     * return false.
     * 
     * @param key The key to examine for purpose.
     * @return <code>true</code>, only of the passed in key is pipe delimited consisting of a VCM ID followed by the 
     * fragment key name. 
     */
    public static boolean isFragmentKey(String key) {
        boolean isFragmentKey = false;
        int index = key.indexOf(SEPARATOR);
        // Requires a non-empty id before the first pipe.
        if (index > 0) {
            String vcmId = key.substring(0, index);
            // The id part must be exactly GUID.ID_LENGTH characters long.
            if (vcmId.length() == GUID.ID_LENGTH) {
                String suffix = key.substring(index + 1, key.length());
                // No second pipe is allowed, but an empty suffix passes, so "<id>|" returns true.
                if (suffix.indexOf(SEPARATOR) == -1) {
                    isFragmentKey = true;
                }
            }
        }
        return isFragmentKey;
    }
    
    /**
     * Takes the text before the first pipe with no length check. Returns null when there is no
     * pipe or the name starts with one.
     */
    public static ManagedObjectVCMRef extractVcmIdFromDepSetName(String depSetName) {
    	ManagedObjectVCMRef result = null;
        int index = depSetName.indexOf(SEPARATOR);
        if (index > 0) {
            String vcmId = depSetName.substring(0, index);
            result = new ManagedObjectVCMRef(vcmId); 
        }
        return result;
    }

    /**
     * Returns everything after the first pipe, so "id|a|b" gives "a|b". Returns null when there is
     * no pipe or the name starts with one.
     */
    public static String extractFragmentKeyFromDepSetName(String depSetName) {
      String result = null;
      int index = depSetName.indexOf(SEPARATOR);
      int length = depSetName.length();
      if (index > 0) {
        result = depSetName.substring(index + 1, length);
      }
      return result;
    }
    /**
     * 
     * @return Returns the fragmentCacheKey.
     */
    public String getFragmentCacheKey() {
        return fragmentCacheKey;
    }
    
    /**
     * 
     * @return String The hashed fragmentCacheKey.
     */
    public String getHashedFragmentCacheKey() {
      return hashedFragmentCacheKey;
    }

    /**
     * @param fragmentCacheKey The fragmentCacheKey to set.
     */
    public void setFragmentCacheKey(String fragmentCacheKey) {
        this.fragmentCacheKey = fragmentCacheKey;
    }
    
    /**
     * @param hashedFragmentCacheKey The hashed fragmentCacheKey to set.
     */
    public void setHashedFragmentCacheKey(String hashedFragmentCacheKey) {
      this.hashedFragmentCacheKey = hashedFragmentCacheKey;
    }
    
    /**
     * @return Returns the renderedHtmlFragment.
     */
    public String getRenderedHtmlFragment() {
        return renderedHtmlFragment;
    }
    /**
     * @param renderedHtmlFragment The renderedHtmlFragment to set.
     */
    public void setRenderedHtmlFragment(String renderedHtmlFragment) {
        this.renderedHtmlFragment = renderedHtmlFragment;
    }

    /**
     * @return Returns the originalTTL.
     */
    public long getOriginalTTL() {
        return originalTTL;
    }
    /**
   * @param originalTTL The originalTTL to set.
   */
    public void setOriginalTTL(long originalTTL) {
        this.originalTTL = originalTTL;
    }
    
    /**
     * @return Returns the elapsedTime.
     */
    public long getElapsedTime() {
        return elapsedTime;
    }
    /**
     * @param elapsedTime The elapsedTime to set.
     */
    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
    /**
     * @return Returns the remainingTTL.
     */
    public long getRemainingTTL() {
        return remainingTTL;
    }
    /**
     * @param remainingTTL The remainingTTL to set.
     */
    public void setRemainingTTL(long remainingTTL) {
        this.remainingTTL = remainingTTL;
    }
}
