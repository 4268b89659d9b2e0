package com.garderen.ext.templating.cache.rules;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.event.AsDeploymentEvent;

import java.util.Set;

/**
 * Contains all defined rule sets and rules in memory.
 */
public interface IRulesManager {
    /**
     * Examine the AsDeploymentEvent event and checks if it needs to trigger any invalidation behavior based on the defined rules. If so, it returns a set of keys that correspond to the invalidated templates.
     */
    Set getInvalidatedRules( AsDeploymentEvent event ) throws ApplicationException;

    /**
     * Return RuleSet with name ruleSetName if one exists otherwise return null
     */
    IRuleSet getRuleSet(String ruleSetName);

    /**
     * Clears all rules from receiver. This could be called before rules are reloaded.
     */
    void clear();
}
