package com.garderen.ext.templating.cache.rules;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.ext.templating.cache.rules.popsets.IPopulationSet;
import com.garderen.ext.templating.cache.rules.typefilter.ITypeFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Base class of a rule. A rule specifies a population set and a type filter that are
 * to be invalidated. Each combination of a population set group and a type filter
 * defines the cache item id associated with a dependency tracker. The dependency tracker
 * contains the list of UI elements dependent on changes to that type of object.
 * <p>
 * The population set defines the group of objects to be invalidated. This group is defined
 * by the population set definition and the instances that it accesses at generation. So
 * population set actually returns the groups of objects depending on the information contained
 * in the event object. The type filter represents a set of object types.
 * 
 */
public class InvalidationRule implements IInvalidationRule
{
    /**
     * Event category this rule belongs to. It is fixed at construction and appended to every id
     * the rule builds.
     */
    private String mEventCategory;
    private String mDescription;
    private IPopulationSet mPopSet;
    private ITypeFilter mTypeFilter;    // type filter
    
    /**
     * Package-private, so rules are created inside this package. A null category makes
     * processEvent throw, because it calls equals on this field.
     */
    InvalidationRule(String eventCategory)
    {
        mEventCategory = eventCategory;
    }

    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IInvalidationRule#getEventCategory()
     */
    public String getEventCategory()
    {
        return mEventCategory;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IInvalidationRule#getPopulationSet()
     */
    public IPopulationSet getPopulationSet()
    {
        return mPopSet;
    }

    public void setPopulationSet(IPopulationSet populationSet)
    {
        mPopSet = populationSet;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IInvalidationRule#getTypeFilter()
     */
    public ITypeFilter getTypeFilter()
    {
        return mTypeFilter;
    }

    public void setTypeFilter(ITypeFilter typeFilter)
    {
        mTypeFilter = typeFilter;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IInvalidationRule#getDescription()
     */
    public String getDescription()
    {
        return mDescription;
    }
    
    public void setDescription(String description)
    {
        mDescription = description;
    }

    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IInvalidationRule#isValidRule()
     */
    public boolean isValidRule()
    {
        return true;
    }

    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IInvalidationRule#isValidForType(java.lang.String)
     */
    public boolean isValidForType(String objectTypeName)
    {
        // Needs both the population set and the type filter set, or this throws
        // NullPointerException. A false isValidRule() short-circuits before either is touched.
        return (isValidRule() && mPopSet.isValidForType(objectTypeName) && 
            mTypeFilter.isCandidateType(objectTypeName));
    }
    
    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IInvalidationRule#getDependency(java.lang.String, java.lang.String)
     */
    public String getDependency(String typeName, String ownerId)
    {
        // Builds the id in the same form as processEvent, so a tracker registered under this id is
        // the one an event invalidates.
        String typeFilterFullName = mTypeFilter.getFullName(typeName);
        String popSetFullName = mPopSet.getFullName(ownerId);
        
        return buildName(popSetFullName, typeFilterFullName);
    }

    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IInvalidationRule#processEvent(com.garderen.as.server.event.AsDeploymentEvent, java.lang.String, java.util.HashSet)
     */
    public void processEvent(AsDeploymentEvent event, String otName,
        HashSet resultSet)
    {
        if (!isValidRule())
        {
            return;
        }
        boolean isTriggered = true;
        
        // Only rules of category "U" ask the type filter whether the event really changed
        // something. Every other category fires whenever it runs.
        if (mEventCategory.equals("U"))
        {
            isTriggered = mTypeFilter.isUpdated(event);
        }
        if (isTriggered)
        {
            // Each returned group name yields one id. An empty list adds nothing. The result set
            // is a HashSet, so ids repeated across rules are stored once.
            ArrayList groups = mPopSet.getInvalidatedGroups(event);
            String typeFilterName = mTypeFilter.getFullName(otName);
            // create an id for each combination and add it to the result set if it isn't there already
            Iterator it = groups.iterator();
            while (it.hasNext())
            {
                String popSetName = (String)it.next();
                String idStr = buildName(popSetName, typeFilterName);
                resultSet.add(idStr);
            }
        }
    }
    
    /**
     * Id format is popSet|typeFilter|category. For example, "P", "T" and "U" give "P|T|U".
     */
    private String buildName(String popSetName, String typeFilterName)
    {
        StringBuilder buf = new StringBuilder(128);
        buf.append(popSetName);
        buf.append("|");
        buf.append(typeFilterName);
        buf.append("|");
        buf.append(mEventCategory);

        return buf.toString();
    }
    
    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IInvalidationRule#isMatch(java.lang.String, java.util.ArrayList, java.lang.String)
     */
    public int isMatch(String popSetName, ArrayList typeFiltersList,
        String attrFilterName)
    {
        // Returns the index in typeFiltersList of the first entry equal to this rule's type filter
        // name, or -1 when the population set, attribute filter or type does not match. RuleSet
        // treats a lower index as a better match.
        int result = -1;
        
        if (!isValidRule() || popSetName == null || typeFiltersList == null)
        {
            return result;
        }
        
        // start with popset since type check is more expensive
        if (popSetName.equals(getPopulationSet().getName()))
        {
            ITypeFilter typeFilter = getTypeFilter();
            
            if (typeFilter.hasAttrFilter(attrFilterName))
            {
                String candTypeName = typeFilter.getName(); 

                for (int i = 0; i < typeFiltersList.size(); i++)
                {
                    if (candTypeName.equals(typeFiltersList.get(i)))
                    {
                        result = i;
                        break;
                    }
                }
            }
        }        
        return result;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.ext.templating.cache.rules.IInvalidationRule#clear()
     */
    public void clear()
    {
        // Only the type filter is cleared. The population set and the rule's settings stay as they
        // are.
        if (mTypeFilter != null)
        {
            mTypeFilter.clear();
        }
    }
}
