package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * SiteContentType data class.<br>
 * This object represents a particular content type on a site. It holds the
 * content type association records and the display view association records.
 */
public class SiteContentTypeData extends SiteContentTypeBaseData implements Serializable {
 
    /**
     * Insertion order is kept and duplicates are allowed; lookups return the first match, removals
     * drop every match.
     */
    private ArrayList<SiteDisplayViewAssocData> _siteDisplayViewAssocData = new ArrayList<SiteDisplayViewAssocData>();

    /**
     * The body defers to the base class, so this override differs from the inherited method only
     * by the annotation.
     */
    @ChildApplicationObjectDataAccessor
	public Collection getContentTypeAssocsCollection() {
		return super.getContentTypeAssocsCollection();
	}

	/**
	 * Adds the given object to the DisplayViewAssocs; null is ignored.
	 *
	 * @param displayViewAssocData the display view assoc to add
	 */
    public void addDisplayViewAssoc(SiteDisplayViewAssocData displayViewAssocData)
    {
        // Null is dropped silently so the list never gets a null entry from this method.
        if (displayViewAssocData == null) {
            return;
        }

        _siteDisplayViewAssocData.add(displayViewAssocData);
    }

    /**
     * Sets the DisplayViewAssoc using the list of display view assoc data objects.
     *
     * @param displayViewAssocs: <code>SiteDisplayViewAssocData[]<code>
     */
    public void setDisplayViewAssocs(SiteDisplayViewAssocData[] displayViewAssocs)
    {
        // Replaces rather than merges: the old entries are dropped first, so a null array leaves
        // the list empty.
        clearDisplayViewAssocs();
        if (displayViewAssocs != null)
        {
            Collections.addAll(_siteDisplayViewAssocData, displayViewAssocs);
        }
    }

    /**
     * Finds the matching DisplayViewAssocs in the assoc list and removes them.
     *
     * @param providerName the provider name
     * @param providerContentType the provider content type
     */
    public void removeDisplayViewAssoc(String providerName, String providerContentType)
    {
        // An explicit iterator is needed because removing inside a for-each loop would throw
        // ConcurrentModificationException.
        Iterator<SiteDisplayViewAssocData> iter = _siteDisplayViewAssocData.iterator();

        SiteDisplayViewAssocData data;
        while (iter.hasNext())
        {
            data = iter.next();
            // Each stored entry must have a non-null provider name and content type, since equals
            // is called on them.
            if (data.getProviderName().equals(providerName) &&
                    data.getProviderContentType().equals(providerContentType))
            {
                iter.remove();
            }
        }
    }

    /**
     * Returns the given DisplayViewAssoc from the DisplayViewAssocs list
     *
     * @param providerName the provider name
     * @param providerContentType the provider content type
     * @return SiteDisplayViewAssocData, or null if none matches
     */
    public SiteDisplayViewAssocData getDisplayViewAssoc(String providerName, String providerContentType)
    {
        SiteDisplayViewAssocData displayViewAssocData = null;
        for (SiteDisplayViewAssocData data : _siteDisplayViewAssocData)
        {
            // Only the first entry whose provider name and content type both match is returned,
            // even if duplicates were added.
            if (data.getProviderName().equals(providerName) && data.getProviderContentType().equals(providerContentType))
            {
                displayViewAssocData = data;
                break;
            }
        }

        return displayViewAssocData;
    }

    /**
     * Returns all DisplayViewAssocs from the DisplayViewAssocs list
     *
     * @return SiteDisplayViewAssocs
     */
    public SiteDisplayViewAssocData[] getDisplayViewAssocs()
    {
        // Returns a new array each call, so changing the array leaves the list as is, though the
        // elements are shared.
        return _siteDisplayViewAssocData.toArray(new SiteDisplayViewAssocData[_siteDisplayViewAssocData.size()]);
    }

    /**
     * Removes all DisplayViewAssocs from the DisplayViewAssocs list.
     */
    public void clearDisplayViewAssocs()
    {
        _siteDisplayViewAssocData.clear();
    }
}
