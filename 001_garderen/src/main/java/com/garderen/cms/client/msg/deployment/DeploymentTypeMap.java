/*
 * Keeps one HashMap from content type to a list of deployment type infos, which every method reads
 * or changes. The overloads that take a content type name first turn it into a CMSObjectType
 * through DeployUtil and then call the typed version. Adding a content type never replaces a list
 * that is already there. Adding an info creates the list when it is missing and skips infos the
 * list already holds.
 */
package com.garderen.cms.client.msg.deployment;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * DeploymentTypeMap provides a mapping from content type to array of deployment types.
 */
public class DeploymentTypeMap implements Serializable
{
    public DeploymentTypeMap()
    {
		mTypeMap = new HashMap();
    }

    public Iterator getContentTypes()
    {
		return mTypeMap.keySet().iterator();
    }
    
    public Set getEntries()
    {
		return mTypeMap.entrySet();
    }

    public ArrayList getContentDeploymentTypeInfo(CMSObjectType contentType)
    {
		// Returns null for a content type that was never put, not an empty list.
		return (ArrayList)mTypeMap.get(contentType);
    }

    public ArrayList getContentDeploymentTypeInfo(String contentTypeName) throws CMSException
    {
		CMSObjectType type = DeployUtil.getContentTypeByName(contentTypeName);
		return getContentDeploymentTypeInfo(type);
    }

	/**
	 * Only adds an empty list when the type is absent, so calling it again keeps the infos already
	 * collected.
	 */
	public void putContentType(CMSObjectType contentType)
	{
		if (!mTypeMap.containsKey(contentType))
		{
			mTypeMap.put(contentType, new ArrayList());
		}
	}

	public void putContentType(String contentTypeName) throws CMSException
	{
		CMSObjectType type = DeployUtil.getContentTypeByName(contentTypeName);
		putContentType(type);
	}

	public void putDeploymentTypeInfo(CMSObjectType contentType, DeploymentTypeInfo info)
    {
		ArrayList infoList = (ArrayList)mTypeMap.get(contentType);
		if (infoList == null)
		{
			infoList = new ArrayList();
			// A null info still registers the content type, with an empty list, which matches
			// putContentType.
			if (info != null)
			{
				infoList.add(info);
			}
			mTypeMap.put(contentType, infoList);
		}
		else if (info != null && !infoList.contains(info))
		{
			// Only reached for a non-null info that the list does not already contain (by equals),
			// so adding the same info twice leaves one entry.
			infoList.add(info);
		}
    }

    public void putDeploymentTypeInfo(String contentTypeName, DeploymentTypeInfo info) throws CMSException
    {
		CMSObjectType type = DeployUtil.getContentTypeByName(contentTypeName);
		putDeploymentTypeInfo(type, info);
    }

    protected void setTypeMap(HashMap typeMap)
    {
    	// The instance then works on the passed map itself, so later puts change the caller's map
    	// too.
    	mTypeMap = typeMap;
    }

    protected HashMap getTypeMap()
    {
    	return mTypeMap;
    }

    /**
     * Obtains a String representation of this DeploymentTypeMap: a header line,
     * then for each content type its description followed by one line per
     * deployment type with its name and id.
     */
	public String toString()
	{
		String lineSep = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer("DeploymentTypeMap:");
		sb.append(lineSep);

		Iterator it = mTypeMap.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry entry = (Map.Entry)it.next();
			CMSObjectType type = (CMSObjectType)entry.getKey();
			sb.append(type.toString());
            ArrayList deploymentTypes = (ArrayList)entry.getValue();
            // A type with two deployment types prints its own line, then two indented "name: … id:
            // …" lines.
            for (int i = 0; i < deploymentTypes.size(); i++)
            {
                sb.append(lineSep);
                DeploymentTypeInfo depTypeInfo = (DeploymentTypeInfo)deploymentTypes.get(i);
            	sb.append("  name: " + depTypeInfo.getName());
            	sb.append(" id: " + depTypeInfo.getId());
            }
			sb.append(lineSep);
		}
		return sb.toString();
	}

 	protected HashMap mTypeMap = null;

}
