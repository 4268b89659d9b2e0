package com.garderen.ext.templating.cache.rules;

import java.util.ArrayList;

/**
 * A set of template cache invalidation behavioral rules.
 */
public interface IRuleSet {
    /**
     * Name that identifies the set; RulesManager keeps the first set loaded under a name and does
     * not load the rules of later sets that reuse it.
     */
    String getName();
    String getDescription();
    String getUpdateAttrFilterName();

    /**
     * @param category
     * @return ArrayList of rules for a category
     */
    ArrayList getRulesByCategory(String category);

    /**
     * Find a rule that matches the parameters passed in.
     */
    IInvalidationRule findMatchingRule(String category, String popSetName, ArrayList candidateTypeNames, String attrFilterName);
}
