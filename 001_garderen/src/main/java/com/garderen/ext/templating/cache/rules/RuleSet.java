/*
 * Holds a named group of invalidation rules indexed by event category, and picks the rule that
 * best matches a population set name, an ordered list of candidate type names and an attribute
 * filter name. setRules rebuilds the category index from a flat list, and both lookups read that
 * index; RulesManager pulls each category's list through getRulesByCategory when it loads rule
 * sets.
 */
package com.garderen.ext.templating.cache.rules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Container for InvalidationRule instances.
 */
public class RuleSet implements IRuleSet {

    private String mName;

    private String mDescription;

    private String mUpdateAttrFilterName;

    /**
     * Maps an event category string to the ArrayList of rules with that category, kept in the
     * order they were passed to setRules.
     */
    private HashMap mRulesCategoryMap = new HashMap(4);

    public RuleSet(String name) {
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    @Override
    public String getUpdateAttrFilterName() {
        return mUpdateAttrFilterName;
    }

    public void setUpdateAttrFilterName(String attrFilterName) {
        mUpdateAttrFilterName = attrFilterName;
    }

    /**
     * Replaces any earlier index; a null list leaves the set with no rules, and rules keep their
     * list order within each category.
     */
    public void setRules(ArrayList rulesList) {
        if (!mRulesCategoryMap.isEmpty()) {
            mRulesCategoryMap.clear();
        }
        if (rulesList != null) {
            for (Iterator it = rulesList.iterator(); it.hasNext();) {
                IInvalidationRule invRule = (IInvalidationRule)it.next();
                ArrayList rules = (ArrayList)mRulesCategoryMap.get(invRule.getEventCategory());
                if (rules == null) {
                    rules = new ArrayList();
                    mRulesCategoryMap.put(invRule.getEventCategory(), rules);
                }
                rules.add(invRule);
            }
        }
    }

    /**
     * @return ArrayList of rules for a category
     */
    @Override
    public ArrayList getRulesByCategory(String category) {
        // Returns null, not an empty list, for a category that has no rules.
        return (ArrayList)mRulesCategoryMap.get(category);
    }

    /**
     * Find a rule that matches the parameters passed in.
     * 
     * @return the found rule
     */
    @Override
    public IInvalidationRule findMatchingRule(String category, String popSetName, ArrayList candidateTypeNames,
            String attrFilterName) {
        IInvalidationRule result = null;
        if (category != null && popSetName != null && candidateTypeNames != null) {
            ArrayList rulesList = getRulesByCategory(category);
            if (rulesList != null) {
                // Starting at the list size accepts any index isMatch can return; the lowest index
                // wins and, because the test is strict, the earliest rule wins a tie. For
                // candidates [A, B, C], rules matching at 2 and then at 1 leave the second rule
                // chosen, while a rule matching at 0 ends the search at once.
                int savedMatch = candidateTypeNames.size();
                for (Iterator it = rulesList.iterator(); it.hasNext();) {
                    IInvalidationRule rule = (IInvalidationRule)it.next();
                    int match = rule.isMatch(popSetName, candidateTypeNames, attrFilterName);
                    if (match == 0) {
                        // there is no more specific than first object type name
                        result = rule;
                        break;
                    }
                    else if (match > 0) {
                        // test for best match, lowest number is the best
                        if (match < savedMatch) {
                            // this rule is more specific than the savedMatch
                            savedMatch = match;
                            result = rule;
                        }
                    }
                }
            }
        }
        return result;
    }

}
