/*
 * Invalidates the group for the translation group of the new bundle carried in the event's
 * properties, narrowed to its locale when one is set, and caches the result by DeployInfo.
 */
package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.DeployInfo;

import java.util.ArrayList;

public class TranslationGroupMembers extends BaseSet implements IPopulationSet
{
	public static final String SET_NAME = "TranslationGroupMembers";

    TranslationGroupMembers()
    {
        super(SET_NAME);
    }

    @SuppressWarnings("unchecked")
    public ArrayList getInvalidatedGroups(AsDeploymentEvent deployEvent) {
    	DeployInfo deployInfo = (DeployInfo) deployEvent.getPrivateData(DeployInfo.class.getName());
		if (deployInfo == null || !deployInfo.equals(mCachedDeployInfo)) {
    		mCachedGroupList.clear();
        
    		// Missing properties or a missing new bundle leave the list empty.
    		CMSObjectBundle newBundle = (deployEvent.getProperties() != null) ? deployEvent.getProperties().getNewBundle() : null;
    		if (newBundle != null) {
    			// Translation group id "tg1" with locale "fr" gives "tg1-fr", so the full name is
    			// "tg1-fr|TranslationGroupMembers()"; without a locale it is just "tg1".
    			StringBuffer contextualRuleId = new StringBuffer(newBundle.getTranslationGroupId().getId());
    			if (newBundle.getLocaleId() != null) {
    				contextualRuleId.append("-");
    				contextualRuleId.append(newBundle.getLocaleId().getId());
    			}
    			mCachedGroupList.add(getFullName(contextualRuleId.toString()));    
    		}
    		mCachedDeployInfo = deployInfo;
    	}    	
        return mCachedGroupList;
    }
}
