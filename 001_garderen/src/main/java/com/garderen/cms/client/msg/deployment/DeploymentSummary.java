package com.garderen.cms.client.msg.deployment;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.msg.IntRef;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * DeploymentSummary contains counts for content objects needing deployment.
 * Two levels of counts are maintained:
 * <li>AssetType (sometimes referred to as ContentType), keyed by the content type code
 * <li>DeploymentType, keyed as AssetType___DeploymentTypeId
 *
 * <p>An additional "totalPopulation" entry counts all assets.
 *
 * @see com.garderen.cms.client.msg.deployment.DeploymentTypeMap
 */
public class DeploymentSummary implements Serializable
{
	/**
	* Constructor
	* Creates a new DeploymentSummary instance with an empty counts map.
	*/
	public DeploymentSummary()
	{
	}

	/**
	* Constructor given a DeploymentTypeMap instance
	*/
	public DeploymentSummary(DeploymentTypeMap typeMap)
	{
	    initSummary(typeMap);
	}

	/**
	* Adds zeroed counts for every content type and deployment type in the given map,
	* plus the total population.
	*/
	public void initSummary(DeploymentTypeMap typeMap)
	{
		// mContentTypeCount keeps growing across calls, and existing entries are left as they are,
		// so calling this again never resets counts. contentTypeString ends up holding the last
		// type visited, and it becomes mContentType only when exactly one type has been counted in
		// total.
		Iterator it = typeMap.getContentTypes();	// keys
		CMSObjectType contentType = null;
		String contentTypeString = null;
		while(it.hasNext())
		{
			contentType = (CMSObjectType)it.next();
			mContentTypeCount++;
			contentTypeString = contentType.getTypeCode();
			String typePropName = DeployUtil.getContentTypeName(contentType);
			if (!mSummary.containsKey(typePropName)) mSummary.put(typePropName, new AssetTypeCount());
			ArrayList depTypeInfoList = typeMap.getContentDeploymentTypeInfo(contentType);
			for (int i = 0; i < depTypeInfoList.size(); i++)
			{
				DeploymentTypeInfo dtInfo = (DeploymentTypeInfo)depTypeInfoList.get(i);
				String depTypePropName = DeployUtil.getDeploymentTypeProperty(contentType, dtInfo);
				if (!mSummary.containsKey(depTypePropName)) mSummary.put(depTypePropName, new AssetTypeCount());
			}
		}
		// for a single assetType, remember its type code
		if (mContentTypeCount == 1)
			mContentType = contentTypeString;

		// for totalPopulation
		if (!mSummary.containsKey("totalPopulation")) mSummary.put("totalPopulation", new AssetTypeCount());
	}

	public Set getEntryKeys()
	{
		return mSummary.keySet();
	}

	public boolean bHasAssetType(String assetType)
	{
		return mSummary.containsKey(assetType);
	}

	public int getAssetTotal()
	{
		// Throws NullPointerException until initSummary or summarize has created the
		// "totalPopulation" entry. The per-type getters likewise need their key present.
		return ((AssetTypeCount)mSummary.get("totalPopulation")).total.val;
	}

	public int setAssetIndex(int val)
	{
		((AssetTypeCount)mSummary.get("totalPopulation")).index.val = val;
		return val;
	}

	public int getAssetIndex()
	{
		return ((AssetTypeCount)mSummary.get("totalPopulation")).index.val;
	}

	public int incrementAssetIndex()
	{
		// Pre-increment returns the new value, so starting from 0 the first call returns 1.
		return ++((AssetTypeCount)mSummary.get("totalPopulation")).index.val;
	}

	public int getAssetTypeTotal(String assetType)
	{
		return ((AssetTypeCount)mSummary.get(assetType)).total.val;
	}

	public int incrementAssetTypeIndex(String assetType)
	{
		return ++((AssetTypeCount)mSummary.get(assetType)).index.val;
	}

	public void summarize(CMSObjectType type, String deploymentTypeName, String deploymentTypeId)
	{
		// increment the content type count
        String contentTypeName = DeployUtil.getContentTypeName(type);
		if (!mSummary.containsKey(contentTypeName)) mSummary.put(contentTypeName, new AssetTypeCount());
		AssetTypeCount count = (AssetTypeCount)mSummary.get(contentTypeName);
		// Counts are IntRef holders, so incrementing through the fetched entry updates the map
		// without putting it back.
		count.total.val++;

		// increment the deployment type count
		String typeDeploymentType = DeployUtil.getDeploymentTypeProperty(contentTypeName, deploymentTypeName, deploymentTypeId);
		if (!mSummary.containsKey(typeDeploymentType)) mSummary.put(typeDeploymentType, new AssetTypeCount());
		count = (AssetTypeCount)mSummary.get(typeDeploymentType);
		count.total.val++;

		// increment for totalPopulation
		if (!mSummary.containsKey("totalPopulation")) mSummary.put("totalPopulation", new AssetTypeCount());
		count = (AssetTypeCount)mSummary.get("totalPopulation");
		count.total.val++;
	}

	public String toString()
	{
		// HashMap order is unspecified, so entries appear in no fixed order, each followed by ",
		// ".
		StringBuffer sb = new StringBuffer("Summary:");
		sb.append("\n");
		Iterator it = mSummary.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry entry = (Map.Entry)it.next();
			sb.append((String)entry.getKey());
			AssetTypeCount count = (AssetTypeCount)entry.getValue();
			sb.append(": total=" + count.total.val + " index=" + count.index.val);
			sb.append(", ");
		}
		sb.append("end of Summary");
		return sb.toString();
	}

	public void resetIndexCounts()
	{
		// Only the indexes are zeroed and totals stay, so a later pass counts positions against
		// the same totals.
		Iterator it = mSummary.values().iterator();
		while(it.hasNext())
		{
			((AssetTypeCount)it.next()).index.val = 0;
		}
	}

    protected HashMap mSummary = new HashMap();
    protected int mContentTypeCount = 0;
    protected String mContentType = null;

	/**
	 * This is a non-static inner class, so serializing a count also writes its enclosing
	 * DeploymentSummary.
	 */
	class AssetTypeCount implements Serializable
	{
		IntRef total = new IntRef(0);
		IntRef index = new IntRef(0);
	}

}
