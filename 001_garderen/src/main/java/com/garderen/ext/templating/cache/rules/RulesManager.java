/*
 * Keeps every loaded rule set by name and every rule by event category, and turns a deployment
 * event into the set of invalidated dependency keys. setRuleSets fills both maps from each set's
 * per-category lists through addRule; getInvalidatedRules then reads the changed object's type
 * name, selects the category lists that fit the event type and lets each applicable rule add its
 * keys through addInvalidatedRules. All public methods synchronize on the instance, so loading,
 * event handling and clear do not interleave.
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
 * See IRulesManager
 */
public class RulesManager implements IRulesManager {

    private static final ContextLogger logger = LoggingManager.getContextLogger(RulesManager.class);

    /**
     * Event category to ArrayList of rules gathered from all accepted rule sets; events read it
     * under the keys "U", "E", "C" and "D".
     */
    private final HashMap mRulesMap = new HashMap();

    /**
     * Rule set name to rule set, holding the first set registered under each name.
     */
    private final HashMap mRuleSetsMap = new HashMap();

    /**
     * Rule sets rejected because their name was already registered.
     */
    private final ArrayList mBadRuleSets = new ArrayList();

    public RulesManager() {
    }

    /**
     * See IRulesManager.getInvalidatedRules()
     */
    @Override
    public synchronized Set getInvalidatedRules(AsDeploymentEvent event) throws ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("event type=" + event.getType());
        }
        // A HashSet, so a key produced by several rules appears once; for InvalidationRule the
        // keys take the form popSet|typeFilter|category.
        HashSet resultSet = new HashSet();
        // get the managed object
        ManagedObject mo = event.getManagedObject();
        if (mo == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("mo was null");
            }
            // There is no managedObject thus there is no object type
            return resultSet;
        }

        // get the object type
        ObjectType ot = mo.getObjectType();
        if (ot == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("object type was null");
            }
            // If the object type cannot be determined
            // all rules are cleared
            clear();
            return resultSet;
        }

        String otName = ot.getData().getName();

        // Updates use only "U" rules; creates run "E" then "C" rules and deletes run "E" then "D"
        // rules, so an existence rule fires on both. Any other event type yields an empty set.
        if (event.getType().equals("Deployment.ManagedObjectUpdate")) {
            ArrayList updateRules = (ArrayList)mRulesMap.get("U");
            addInvalidatedRules(event, otName, updateRules, resultSet);
        }
        else {
            // both create and delete first check existence rules
            ArrayList existenceRules = (ArrayList)mRulesMap.get("E");
            if (event.getType().equals("Deployment.ManagedObjectCreate")) {
                ArrayList createRules = (ArrayList)mRulesMap.get("C");
                addInvalidatedRules(event, otName, existenceRules, resultSet);
                addInvalidatedRules(event, otName, createRules, resultSet);
            }
            else if (event.getType().equals("Deployment.ManagedObjectDelete")) {
                // delete
                ArrayList deleteRules = (ArrayList)mRulesMap.get("D");
                addInvalidatedRules(event, otName, existenceRules, resultSet);
                addInvalidatedRules(event, otName, deleteRules, resultSet);
            }
            // any other event types are ignored
        }

        if (logger.isDebugEnabled()) {
            logger.debug("result set size=" + resultSet.size());
        }
        return resultSet;
    }

    /***
     * add all invalidated dependencies (rule ids)
     */
    private void addInvalidatedRules(AsDeploymentEvent event, String otName, ArrayList rules, HashSet resultSet) {
        // A category with no registered rules gives a null list and is skipped; isValidForType
        // filters first because processEvent expects a valid candidate type.
        if (rules != null) {
            for (Iterator it = rules.iterator(); it.hasNext();) {
                IInvalidationRule rule = (IInvalidationRule)it.next();
                if (rule.isValidForType(otName)) {
                    rule.processEvent(event, otName, resultSet);
                }
            }
        }
    }

    /**
     * Add the RuleSets used by this rules manager. If rule set name already exists then it is skipped.
     *
     * @param ruleSetList
     *        list of com.garderen.ext.templating.cache.rules.IRuleSet's
     */
    public synchronized void setRuleSets(List ruleSetList) {
        // go through the list, if there are duplicates add to bad ruleset
        if (ruleSetList != null) {
            for (Iterator it = ruleSetList.iterator(); it.hasNext();) {
                IRuleSet ruleSet = (IRuleSet)it.next();
                // A name seen earlier, in this list or in an earlier call, keeps its first set;
                // the later set is recorded and logged, and its rules are never added.
                if (mRuleSetsMap.containsKey(ruleSet.getName())) {
                    // found duplicate
                    mBadRuleSets.add(ruleSet);
                    String msg = SysUtil.getMessage("VGN_EXT_RULES_WARN_DUPLICATE_RULESET", ruleSet.getName(),
                                                    ruleSet.getDescription());
                    logger.warn(msg);
                }
                else {
                    mRuleSetsMap.put(ruleSet.getName(), ruleSet);
                    // add each of the rules to the rulesMap
                    for (int i = 0; i < IInvalidationRule.EVENT_CATEGORIES.length; i++) {
                        ArrayList rules = ruleSet.getRulesByCategory(IInvalidationRule.EVENT_CATEGORIES[i]);
                        if (rules != null) {
                            for (Iterator itRules = rules.iterator(); itRules.hasNext();) {
                                IInvalidationRule invRule = (IInvalidationRule)itRules.next();
                                addRule(invRule);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Add IRule instance to rules map if valid.
     */
    protected synchronized boolean addRule(IInvalidationRule ruleInst) {
        boolean result = false;
        if (ruleInst != null) {
            ArrayList rulesList = (ArrayList)mRulesMap.get(ruleInst.getEventCategory());
            if (rulesList == null) {
                rulesList = new ArrayList();
                mRulesMap.put(ruleInst.getEventCategory(), rulesList);
            }
            // contains compares with equals, so a rule equal to one already listed is skipped and
            // false is returned; true means the rule was added.
            if (!rulesList.contains(ruleInst)) {
                // if not equals add ruleInst to list
                rulesList.add(ruleInst);
                result = true;
            }
        }
        return result;
    }

    /**
     * See IRulesManager
     */
    @Override
    public synchronized IRuleSet getRuleSet(String ruleSetName) {
        return (IRuleSet)mRuleSetsMap.get(ruleSetName);
    }

    @Override
    public synchronized void clear() {
        // clear each of the rules in the rulesMap
        for (int i = 0; i < IInvalidationRule.EVENT_CATEGORIES.length; i++) {
            ArrayList rules = (ArrayList)mRulesMap.get(IInvalidationRule.EVENT_CATEGORIES[i]);
            if (rules != null) {
                for (Iterator itRules = rules.iterator(); itRules.hasNext();) {
                    IInvalidationRule invRule = (IInvalidationRule)itRules.next();
                    invRule.clear();
                }
            }
        }
    }
}
