package com.garderen.as.ui.common.util;

import com.garderen.as.ui.common.util.session.HBSessionPathKey;

/**
 * This class is the object that will be cached to remember
 * a previously loaded hierarchy browser state
 *
 */
public class HBSessionPathContainer
{

    private HBSessionPathKey key;

    private String logicalPath = "";

    /**
     * Only a null key is rejected here; path may be null, and setKey later accepts null.
     */
    public HBSessionPathContainer(HBSessionPathKey key, String path)
    {
        if (key == null)
        {
            throw new IllegalArgumentException();
        }
        this.key = key;
        logicalPath = path;
    }

    /**
     * Gets the key that was used to access this object
     *
     * @return key that was used to access this object.
     */
    public HBSessionPathKey getKey()
    {
        return key;
    }

    public void setKey(HBSessionPathKey key)
    {
        this.key = key;
    }

    /**
     * Gets the path set for the hierarchy browser.
     *
     * @return path set for the hierarchy browser.
     */
    public String getLogicalPath()
    {
        return logicalPath;
    }

    /**
     * Sets the component's logical path.
     *
     * @param logicalPath Component logical path.
     */
    public void setLogicalPath(String logicalPath)
    {
        this.logicalPath = logicalPath;
    }

    /**
     * Compares the key and the logical path of both containers.
     */
    @Override
    public boolean equals(Object other)
    {
        // Keys are compared only when both are non-null, so a null key on either side doesn't make
        // two containers unequal. Paths must be both null or equal.
        if (other != null && other instanceof HBSessionPathContainer)
        {
            HBSessionPathContainer hbc = (HBSessionPathContainer) other;

            // Check all attributes
            if (key != null && hbc.key != null && !key.equals(hbc.key))
            {
                return false;
            }
            if (logicalPath == null && hbc.logicalPath != null
                    || logicalPath != null && hbc.logicalPath == null)
            {
                return false;
            }
            if (logicalPath != null && hbc.logicalPath != null && !logicalPath.equals(hbc.logicalPath))
            {
                return false;
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Overridden so that the 'equals' is not completely broken for the containers
     */
    @Override
    public int hashCode()
    {
        // XOR of the key and path hashes; a null field adds nothing, so a null key gives just the
        // path's hash.
        int hashCode = 0;
        if (key != null)
        {
            hashCode ^= key.hashCode();
        }
        if (logicalPath != null)
        {
            hashCode ^= logicalPath.hashCode();
        }
        return hashCode;
    }


}
