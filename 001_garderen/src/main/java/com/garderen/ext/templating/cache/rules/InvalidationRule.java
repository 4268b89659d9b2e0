package com.garderen.ext.templating.cache.rules;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.ext.templating.cache.rules.popsets.IPopulationSet;
import com.garderen.ext.templating.cache.rules.typefilter.ITypeFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A rule that determines which templates need to be flushed when an object is created, updated, or deleted. The rule uses a population set (IPopulationSet) and a type filter (ITypeFilter) to determine which templates are to be invalidated, based on the location and type of the changed object.
 */
public class InvalidationRule implements IInvalidationRule {
    /**
     * Category code such as "C", "D", "E" or "U". It selects the rule list the rule is filed under
     * and becomes the last segment of every key the rule builds.
     */
    protected String mEventCategory;
    protected String mDescription;
    protected IPopulationSet mPopSet;
    protected ITypeFilter mTypeFilter;

    /**
     * Leaves the category null; processEvent and buildName read it, so a rule built this way needs
     * a category before it handles events.
     */
    InvalidationRule() {
    }

    InvalidationRule(String eventCategory) {
        mEventCategory = eventCategory;
    }

    @Override
    public String getEventCategory() {
        return mEventCategory;
    }

    @Override
    public IPopulationSet getPopulationSet() {
        return mPopSet;
    }

    public void setPopulationSet(IPopulationSet populationSet) {
        mPopSet = populationSet;
    }

    @Override
    public ITypeFilter getTypeFilter() {
        return mTypeFilter;
    }

    public void setTypeFilter(ITypeFilter typeFilter) {
        mTypeFilter = typeFilter;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    @Override
    public boolean isValidRule() {
        return true;
    }

    /**
     * @param objectTypeName
     * @return true if the objectTypeName is a valid candidate for this rule
     */
    @Override
    public boolean isValidForType(String objectTypeName) {
        // Requires both the population set and the type filter to be set. All three checks must
        // pass before processEvent is called for this type.
        return isValidRule() && mPopSet.isValidForType(objectTypeName) && mTypeFilter.isCandidateType(objectTypeName);
    }

    /**
     * Construct key from objectId and objectType
     *
     * @return dependency key name
     */
    @Override
    public String getDependency(String typeName, String ownerId) {
        // Builds the same "popSet|typeFilter|category" form as processEvent, so a dependency
        // recorded here equals the key produced when the rule fires.
        String typeFilterFullName = mTypeFilter.getFullName(typeName);
        String popSetFullName = mPopSet.getFullName(ownerId);

        return buildName(popSetFullName, typeFilterFullName);
    }

    /**
     * Process the event to determine if this rule applies. Upon termination, the resultSet may contain more entries. Only called if the typeNames is a valid candidate object name.
     *
     * @param event
     *        received
     * @param otName
     *        name of object type
     * @param resultSet
     *        of rule names of rules that have been invalidated by the event
     */
    @Override
    public void processEvent(AsDeploymentEvent event, String otName, HashSet resultSet) {
        if (!isValidRule()) {
            return;
        }

        boolean isTriggered = true;
        // Only update rules ask the type filter whether the relevant part of the object changed;
        // create, delete and existence rules always fire.
        if (mEventCategory.equals("U")) {
            isTriggered = mTypeFilter.isUpdated(event);
        }
        if (isTriggered) {
            // Each invalidated group yields one key, and an empty list adds nothing. resultSet is
            // a set, so a key produced twice, even by different rules, is kept once.
            ArrayList groups = mPopSet.getInvalidatedGroups(event);
            String typeFilterName = mTypeFilter.getFullName(otName);
            for (Iterator it = groups.iterator(); it.hasNext();) {
                String popSetName = (String)it.next();
                String idStr = buildName(popSetName, typeFilterName);
                resultSet.add(idStr);
            }
        }
    }

    /***
     * An example invalidated dependencies id
     * <p/>
     * "/atg/atgcommerce|com.atg.commerce.catalog.ATGProduct|C"
     *
     * @param popSetName
     *        population set name
     * @param typeFilterName
     *        type filter name
     * @return unique identifier as a String
     */
    protected String buildName(String popSetName, String typeFilterName) {
        // The capacity of 128 is only a sizing hint; longer names still work.
        StringBuilder buf = new StringBuilder(128);
        buf.append(popSetName);
        buf.append("|");
        buf.append(typeFilterName);
        buf.append("|");
        // The category comes last, so the same location and type under "C" and "D" give distinct
        // keys, e.g. "P|T|C" and "P|T|D".
        buf.append(mEventCategory);
        return buf.toString();
    }

    /**
     * @param popSetName
     *        the population set name to match on
     * @param typeFiltersList
     *        an ArrayList of type filters
     * @return -1 if this rule does not match the parameters passed otherwise the index (position) of the type filter in the list
     */
    @Override
    public int isMatch(String popSetName, ArrayList typeFiltersList, String attrFilterName) {
        // The returned index is the position of this rule's type filter name in the list. RuleSet
        // treats a lower index as more specific.
        int result = -1; // initialize no match
        if (isValidRule() && popSetName != null && typeFiltersList != null) {
            if (popSetName.equals(getPopulationSet().getName())) {
                // check the objectTypeNames for match
                ITypeFilter typeFilter = getTypeFilter();
                // The attribute filter must be accepted before any type name is compared;
                // otherwise the rule never matches.
                if (typeFilter.hasAttrFilter(attrFilterName)) {
                    String candTypeName = typeFilter.getName();
                    for (int i = 0; i < typeFiltersList.size(); i++) {
                        if (candTypeName.equals(typeFiltersList.get(i))) {
                            // found match
                            result = i;
                            return result; // match found
                        }
                    }
                } // attrFilterName
            } // popSetName
        }
        return result;
    }

    @Override
    public void clear() {
        // Resets only type filter state. The population set and the category stay as they are, so
        // the rule remains usable.
        if (mTypeFilter != null) {
            mTypeFilter.clear();
        }
    }

}
