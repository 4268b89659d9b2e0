/*
 * Turns a deployment event into the set of cache dependency ids that registered rules mark
 * invalid. setRuleSets registers rule sets by name and copies their rules into a per-category
 * index. getInvalidatedRules picks categories from the event type: "U" for updates, "E" plus "C"
 * for creates, and "E" plus "D" for deletes. Each rule that accepts the object type adds ids to
 * one shared HashSet, so an id produced by several rules appears once. Every public method
 * synchronizes on the manager, so registration, lookups, clearing and event processing do not
 * interleave.
 */
package com.garderen.ext.templating.cache.rules;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * RulesManager class
 * 
 * Processes events based on the registered rules.
 * 
 */
public class RulesManager implements IRulesManager
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(RulesManager.class);
        
    /**
     * Event category to ArrayList of rules across all registered sets; addRule keeps a given rule
     * at most once per category.
     */
    private final HashMap mRulesMap = new HashMap();
    /**
     * Registered rule sets by name; the first set seen with a given name wins.
     */
    private final HashMap mRuleSetsMap = new HashMap();
    /**
     * Rule sets rejected as duplicates by name; they are kept here, but their rules are never
     * indexed.
     */
    private final ArrayList mBadRuleSets = new ArrayList();
    
    public synchronized Set getInvalidatedRules(AsDeploymentEvent event)
        throws ApplicationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("event type=" + event.getType());
        }
        // Returned on every path, and stays empty when the event carries nothing to match.
        HashSet resultSet = new HashSet();
        
        ManagedObject mo = event.getManagedObject();
        
        if (mo == null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("mo was null");
            }
            return resultSet;
        }
        
        ObjectType ot = mo.getObjectType();
        if (ot == null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("object type was null");
            }
            // An object with no type calls clear on every indexed rule before returning an empty
            // result; for InvalidationRule, that clears its type filter.
            clear();
            return resultSet;
        }
        
        // This type name is what each rule tests in isValidForType and folds into the ids it
        // builds.
        String otName = ot.getData().getName();
        
        if (event.getType().equals("Deployment.ManagedObjectUpdate"))
        {
            ArrayList updateRules = (ArrayList)mRulesMap.get("U");
            addInvalidatedRules(event, otName, updateRules, resultSet);
        }
        else
        {
            // Existence rules apply to both creates and deletes; an event type other than update,
            // create or delete matches no branch and yields an empty set.
            ArrayList existenceRules = 
                (ArrayList)mRulesMap.get("E");
            if (event.getType().equals("Deployment.ManagedObjectCreate"))
            {
                ArrayList createRules = 
                    (ArrayList)mRulesMap.get("C");
                addInvalidatedRules(event, otName, existenceRules, resultSet);
                addInvalidatedRules(event, otName, createRules, resultSet);
            }
            else 
                if (event.getType().equals("Deployment.ManagedObjectDelete"))
            {
                ArrayList deleteRules = 
                    (ArrayList)mRulesMap.get("D");
                addInvalidatedRules(event, otName, existenceRules, resultSet);
                addInvalidatedRules(event, otName, deleteRules, resultSet);
            }
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug("result set size=" + resultSet.size());
        }

        return resultSet;
    }
    
    /**
     * looks through all rules and adds all the populationSet/typeFilter IDs that are invalidated
     * by this rule to the result set.
     * 
     * @param event
     * @param otName
     * @param rules
     * @param resultSet
     */
    private void addInvalidatedRules(AsDeploymentEvent event, String otName, 
        ArrayList rules, HashSet resultSet)
    {
        // A category with no registered rules arrives as null and is skipped.
        if (rules != null)
        {
            Iterator it = rules.iterator();
            while (it.hasNext())
            {
                IInvalidationRule rule = (IInvalidationRule)it.next();
                // Rules that reject the type do no work; an accepted rule may still add nothing if
                // its own category check fails or its population set yields no groups.
                if (rule.isValidForType(otName))
                {
                    rule.processEvent(event, otName, resultSet);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IRulesManager#setRuleSets(java.util.List)
     */
    public synchronized void setRuleSets(List ruleSetList)
    {
        // Adds to what is already registered and removes nothing; a null list does nothing.
        if (ruleSetList != null)
        {
            Iterator it = ruleSetList.iterator();
            
            while (it.hasNext())
            {
                IRuleSet ruleSet = (IRuleSet)it.next();
            
                // check for duplicates
                if (mRuleSetsMap.containsKey(ruleSet.getName()))
                {
                    // A name already registered, whether in this call or an earlier one, sends the
                    // set here and skips all of its rules.
                    mBadRuleSets.add(ruleSet);
                    // warn that the duplicate rule set won't be processed
                    String msg = SysUtil.getMessage(
                        "VGN_EXT_RULES_WARN_DUPLICATE_RULESET", 
                        ruleSet.getName(), ruleSet.getDescription());

                    logger.warn(msg);
                    continue;
                }
                mRuleSetsMap.put(ruleSet.getName(), ruleSet);
                // Only the categories listed in IInvalidationRule.EVENT_CATEGORIES are copied, so
                // rules a set stores under any other category are ignored.
                for (int i = 0; i < IInvalidationRule.EVENT_CATEGORIES.length; i++)
                {
                    ArrayList rules = ruleSet.getRulesByCategory(
                        IInvalidationRule.EVENT_CATEGORIES[i]);
                    
                    if (rules != null)
                    {
                        Iterator itRules = rules.iterator();
                        while (itRules.hasNext())
                        {
                            IInvalidationRule invRule = (IInvalidationRule)itRules.next();
                            addRule(invRule);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Files the rule under its event category and creates the list on first use; a null rule is
     * ignored.
     */
    protected synchronized boolean addRule(IInvalidationRule ruleInst)
    {
        boolean result = false;
        if (ruleInst != null)
        {
            ArrayList rulesList = (ArrayList)
                mRulesMap.get(ruleInst.getEventCategory());
            
            if (rulesList == null)
            {
                rulesList = new ArrayList();
                mRulesMap.put(ruleInst.getEventCategory(), rulesList);
            }
            // contains uses equals, so the same rule reached through two rule sets is indexed once
            // per category.
            if (!rulesList.contains(ruleInst))
            {
                rulesList.add(ruleInst);
            }
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IRulesManager#getRuleSet(java.lang.String)
     */
    public synchronized IRuleSet getRuleSet(String ruleSetName)
    {
        // Returns null for unknown names; sets rejected as duplicates are not reachable here.
        return (IRuleSet)mRuleSetsMap.get(ruleSetName);
    }
    
    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IRulesManager#clear()
     */
    public synchronized void clear()
    {
        // Only the indexed rules are cleared; both maps are left intact, so the rules stay
        // registered afterwards.
        for (int i = 0; i < IInvalidationRule.EVENT_CATEGORIES.length; i++)
        {
            ArrayList rules = (ArrayList)mRulesMap.get(
                IInvalidationRule.EVENT_CATEGORIES[i]);
            
            if (rules != null)
            {
                Iterator itRules = rules.iterator();
                while (itRules.hasNext())
                {
                    IInvalidationRule invRule = (IInvalidationRule)itRules.next();
                    invRule.clear();
                }
            }
        }

    }
}
