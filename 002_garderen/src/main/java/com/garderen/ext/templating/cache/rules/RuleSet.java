/*
 * Holds a named group of invalidation rules indexed by event category, together with a description
 * and an update attribute filter name that it only stores and returns. setRules rebuilds the
 * category index from a flat list. getRulesByCategory and findMatchingRule then read from that
 * index. findMatchingRule picks the rule whose match index in the caller's candidate list is
 * lowest.
 */
package com.garderen.ext.templating.cache.rules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A rule set is a collection of invalidation rules.  It can have a text description
 * to identify and describe its contents.
 *
 */
public class RuleSet implements IRuleSet
{
    private String mName;
    private String mDescription;
    private String mUpdateAttrFilterName;
    /**
     * Maps an event category string to an ArrayList of rules in that category; it is filled only
     * by setRules, and categories with no rules have no entry.
     */
    private HashMap mRulesCategoryMap = new HashMap(4);

    public RuleSet(String name)
    {
        mName = name;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IRuleSet#getName()
     */
    public String getName()
    {
        return mName;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IRuleSet#getDescription()
     */
    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String desc)
    {
        mDescription = desc;
    }

    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IRuleSet#getUpdateAttrFilterName()
     */
    public String getUpdateAttrFilterName()
    {
        return mUpdateAttrFilterName;
    }

    public void setUpdateAttrFilterName(String attrFilterName)
    {
        mUpdateAttrFilterName = attrFilterName;
    }
    
    public void setRules(ArrayList rulesList)
    {
        // Replaces rather than merges: rules from any earlier call are dropped before the new list
        // is indexed.
        if (!mRulesCategoryMap.isEmpty())
        {
            mRulesCategoryMap.clear();
        }
        if (rulesList != null)
        {
            Iterator it = rulesList.iterator();
            
            while (it.hasNext())
            {
                // Each element must be an IInvalidationRule or a ClassCastException is thrown;
                // rules keep their list order within a category, and a rule passed twice is stored
                // twice.
                IInvalidationRule invRule = (IInvalidationRule)it.next();
                ArrayList rules = (ArrayList)mRulesCategoryMap.get(invRule.getEventCategory());
                
                if (rules == null)
                {
                    rules = new ArrayList();
                    mRulesCategoryMap.put(invRule.getEventCategory(), rules);
                }
                rules.add(invRule);
            }
        }
    }
    
    public ArrayList getRulesByCategory(String category)
    {
        // Returns null, not an empty list, for a category with no rules, so callers must check.
        return (ArrayList)mRulesCategoryMap.get(category);
    }
    
    public IInvalidationRule findMatchingRule(String eventCategory, 
        String popSetName, ArrayList candTypeNames, String attrFilterName)
    {
        IInvalidationRule result = null;
        
        if (eventCategory != null && popSetName != null && candTypeNames != null)
        {
            ArrayList rulesList = getRulesByCategory(eventCategory);
        
            if (rulesList != null)
            {
                Iterator it = rulesList.iterator();
                int match;
                // Starting at the list size means any valid index from 0 to size-1 beats it, while
                // the -1 that InvalidationRule.isMatch returns for no match never does.
                int savedMatch = candTypeNames.size();
                
                while (it.hasNext())
                {
                    IInvalidationRule rule = (IInvalidationRule)it.next();
                    
                    match = rule.isMatch(popSetName, candTypeNames, attrFilterName);
                    // Index 0 is the best possible match, so scanning stops at once.
                    if (match == 0)
                    {
                        result = rule;
                        break;
                    }
                    else
                    {
                        // Strict less-than keeps the earlier rule on a tie; for example, with
                        // three candidates, rules returning 2, then 1, then -1 leave the rule that
                        // returned 1 as the result.
                        if (match > 0 && match < savedMatch)
                        {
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
