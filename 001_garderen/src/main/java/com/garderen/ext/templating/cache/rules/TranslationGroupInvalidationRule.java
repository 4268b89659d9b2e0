package com.garderen.ext.templating.cache.rules;

import com.garderen.as.server.event.AsDeploymentEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Invalidation rule for translation groups.
 */
public class TranslationGroupInvalidationRule extends InvalidationRule {
    TranslationGroupInvalidationRule(String eventCategory) {
        mEventCategory = eventCategory;
    }

    /**
     * Main method for processing the event and adding new dependencies of the invalidated dependencies.
     */
    @Override
    public void processEvent(AsDeploymentEvent event, String otName, HashSet resultSet) {
        if (!isValidRule()) {
            return;
        }

        // used for translation group update rules
        boolean isTriggered = true;
        // Unlike the base rule, existence rules also ask the type filter whether the object was
        // updated; create and delete rules fire unconditionally.
        if (mEventCategory.equals("U") || mEventCategory.equals("E")) {
            isTriggered = mTypeFilter.isUpdated(event);
        }

        if (isTriggered) {
            ArrayList groups = mPopSet.getInvalidatedGroups(event);
            String typeFilterName = mTypeFilter.getFullName(otName);
            for (Iterator it = groups.iterator(); it.hasNext();) {
                String popSetName = (String)it.next();
                // add invalidate object id entry
                String idStr = buildName(popSetName, typeFilterName);
                resultSet.add(idStr);
            }
        }
    }
}
