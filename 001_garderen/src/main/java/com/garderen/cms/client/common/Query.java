package com.garderen.cms.client.common;

import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * The <code>Query</code> class facilitates the selection of
 * objects from the repository.
 * </p>
 */
public abstract class Query
    implements Serializable
{
    /**
     * The where clause for this Query.
     */
    protected WhereClause whereClause;

    /**
     * Properties whose values should be returned by this Query.
     */
    protected PropFlags returns;

    /**
     * Multi-valued properties who should return <b>only</b> the matching value.
     */
    protected PropFlags matchingReturnsOnly;

    /**
     * User-defined ordering for the return values.
     */
    protected ArrayList orderByList;

    /**
     * Both default to false, so the primary key property is added automatically unless a caller
     * switches it off. reset leaves both flags unchanged.
     */
    private boolean skipAddPrimaryKeyWhenCounting = false;
    private boolean skipAddPrimaryKeyWhenRetrieving = false;
    
    
    /**
     * Returns true if auto addition of primary key property during counting is switched off.
     */
    public boolean isSkipAddPrimaryKeyWhenCounting()
    {
    	return this.skipAddPrimaryKeyWhenCounting;
    }    
    
    /**
     * Returns true if auto addition of primary key property during retrieving is switched off.
     */
    public boolean isSkipAddPrimaryKeyWhenRetrieving()
    {
    	return this.skipAddPrimaryKeyWhenRetrieving;
    }
    
	/**
	 * Sets to 'true' to switch off the auto addition of primary key property during counting.
	 * Use at your own risk.
     * <p><b>Defaulted</b> to 'false'. 
     * @see #setSkipAddPrimaryKeyWhenRetrieving
     */
    public void setSkipAddPrimaryKeyWhenCounting( boolean skipAddPrimaryKeyWhenCounting )
    {
    	this.skipAddPrimaryKeyWhenCounting = skipAddPrimaryKeyWhenCounting;
    }
      
    
	/**
	 * Sets to 'true' to switch off the auto addition of primary key property during retrieving.
	 * Use at your own risk.
	 * <p><b>Defaulted</b> to 'false'. 
     * @see #setSkipAddPrimaryKeyWhenCounting
	 */
    public void setSkipAddPrimaryKeyWhenRetrieving( boolean skipAddPrimaryKeyWhenRetrieving )
    {
    	this.skipAddPrimaryKeyWhenRetrieving = skipAddPrimaryKeyWhenRetrieving;
    }    
    
    /**
     * Constructor for subclasses.
     */
    public Query()
    {
        // The list is created here, so reset, addOrderBy and clearOrderByList use it without a
        // null check. setOrderByList must therefore not be given null.
        orderByList = new ArrayList(1);
    }

    /**
     * Reset the query values to defaults.
     */
    public void reset()
    {
        whereClause = null;
        returns = null;
        matchingReturnsOnly = null;
        orderByList.clear();
    }

    /**
     * Sets the WhereClause for this query.
     *
     * @param whereClause  WhereClause used to filter results.
     */
    public abstract void setWhereClause(WhereClause whereClause)
        throws CMSException;

    /**
     * Returns the WhereClause for this query.
     *
     * @return The WhereClause property for this query.
     */
    public WhereClause getWhereClause()
    {
        return whereClause;
    }   

    /**
     * <p>Sets the Returns PropFlags for this query.</p>
     *
     * @param returns Properties whose values should be returned be this query.
     */
    public void setReturns(PropFlags returns)
    {
    	// Stores a clone, so later changes to the caller's PropFlags do not reach this query. If
    	// cloning fails, the stack trace is printed and the previous value is kept.
    	try {
	        if (returns == null)
	            this.returns = null;
	        else
	        	this.returns = (PropFlags) returns.clone();
        } catch (CloneNotSupportedException e) {
        	e.printStackTrace();
        }
    }

    /**
     * <p>Returns the Returns property as a PropFlags instance, creating it
     * with {@link #createPropFlags()} if not yet set.</p>
     *
     * @return The Returns property.
     */
    public PropFlags getReturns()
    {
        // Created on first use. The live instance is returned, so callers may set bits on it
        // directly, unlike setReturns, which copies.
        if (returns == null)
            returns = createPropFlags();

        return returns;
    }

    /**
     * <p>Clears all the Returns properties.</p>
     */
    public void clearReturns()
    {
        // Clears the bits but keeps the instance, so getReturns keeps returning the same object.
        if (returns != null)
            returns.clearAll();
    }

    /**
     * <p>Sets the matchingReturnsOnly PropFlags for this query.</p>
     *
     * @param matchingReturnsOnly Properties whose values should <b>only</b> be
     * returned if they match a matching criterion.
     */
    public void setMatchingReturnsOnly(PropFlags matchingReturnsOnly)
    {
    	// Same copy rule as setReturns: a clone is stored, and on clone failure the old value is
    	// kept.
    	try {
	        if (matchingReturnsOnly == null)
	            this.matchingReturnsOnly = null;
	        else
	        	this.matchingReturnsOnly = (PropFlags) matchingReturnsOnly.clone();
        } catch (CloneNotSupportedException e) {
        	e.printStackTrace();
        }
    }

    /**
     * <p>Returns the MatchingReturnsOnly property as a PropFlags instance,
     * creating it with {@link #createPropFlags()} if not yet set.</p>
     *
     * @return The MatchingReturnsOnly property.
     */
    public PropFlags getMatchingReturnsOnly()
    {
        if (matchingReturnsOnly == null)
            matchingReturnsOnly = createPropFlags();

        return matchingReturnsOnly;
    }

    /**
     * <p>Clears all the MatchingReturnsOnly properties.</p>
     */
    public void clearMatchingReturnsOnly()
    {
        if (matchingReturnsOnly != null)
            matchingReturnsOnly.clearAll();
    }

    /**
     * <p>A convenience method to extract the multi-value properties from the
     * returns property field.</p>
     *
     * @return The PropFlags with all but the multi-value properties cleared.
     */
    public PropFlags getMultiValueReturns()
    {
        // With no returns set, a new createPropFlags() result is returned and no field is changed.
        if (returns == null)
        {
            return createPropFlags();
        }
        
        PropFlags flags = null;

        try 
        {
			// Works on a clone so that returns itself is left untouched.
			flags = (PropFlags) returns.clone();
		} catch (CloneNotSupportedException e) 
		{
			e.printStackTrace();
			flags = createPropFlags();
		}
		
        // Clear all of the flags that aren't multi-valued properties
        int count = flags.getFlagCount();
        
        // The base isMultiValued is always false, so unless a subclass overrides it, every bit
        // ends up cleared.
        for (int i = 0; i < count; i++)
        {
            if (flags.getFlagBit(i) == true &&
                    isMultiValued(i) == false)
            {
                flags.setFlagBit(i, false);
            }
        }

        return flags;
    }

    /**
     * Tells whether the given property is multi-valued; subclasses override this.
     */
    protected boolean isMultiValued(int propVal)
    {
        return false;
    }

    /**
     * Called from the child class to add an OrderBy that describes the desired
     * sort order on a property.
     *
     * @param objectProp The property to sort on.
     * @param ascending <b>true</b> for ascending, <b>false</b> for descending.
     */
    protected void addOrderBy(IObjectProp objectProp, boolean ascending)
    {
        orderByList.add(new OrderByEntry(objectProp, ascending));
    }

    /**
     * Called from the child class to add an OrderBy that describes the desired
     * sort order on a property that defaults to ascending.
     *
     * @param objectProp The property to sort on.
     */
    protected void addOrderBy(IObjectProp objectProp)
    {
        orderByList.add(new OrderByEntry(objectProp, true));
    }

    /**
     * Returns the OrderBy entries for this query.
     *
     * @return An ArrayList of OrderByEntry instances.
     */
    public ArrayList getOrderByList()
    {
        // Returns the live list; changes made by the caller alter this query's ordering.
        return orderByList;
    }

    /**
     * Replaces the OrderBy entries for this query.
     */
    public void setOrderByList(ArrayList orderBy)
    {
        orderByList = orderBy;
    }


    /**
     * Removes all OrderBy entries for this query.
     */
    public void clearOrderByList()
    {
        orderByList.clear();
    }

    /**
     * Gets a PropFlags object which encapsulates the Returns property and the
     * properties used in the WhereClause predicate.
     */
    public PropFlags getProperties()
    {
        PropFlags flags = createPropFlags();

        // Where-clause properties are loaded into the new flags first; the returns bits are then
        // OR'ed in word by word.
        if (whereClause != null)
            whereClause.loadProperties(flags);

        if (returns != null)
        {
            int[] fbits = flags.getFlagBits();
            int[] rbits = returns.getFlagBits();

            // Only merge the words both flag sets have
            int count = Math.min((fbits.length), (rbits.length));

            // Example: fbits {0b0101} and rbits {0b0011} give {0b0111}. Words past the shorter
            // array keep their fbits value, and extra rbits words are dropped.
            for (int i = 0; i < count; i++)
            {
                fbits[i] |= rbits[i];
            }

            // Written back so the merge takes effect even if getFlagBits returned a copy.
            flags.setFlagBits(fbits);
        }

        return flags;
    }

    /**
     * Gets the extra QueryProp objects specified in the where clause.
     */
    public QueryProp[] getExtraProperties()
    {
        ArrayList propList = new ArrayList(10);

        if (whereClause != null)
            whereClause.loadExtraProperties(propList);

        // Always returns an array, which is empty when there is no where clause.
        QueryProp[] propAdapters = (QueryProp[])propList.toArray(new QueryProp[propList.size()]);

        return propAdapters;
    }

    /**
     * Creates an appropriate PropFlags for the descendent class.  Must
     * be overridden by the descendents.
     */
    public abstract PropFlags createPropFlags();

    /**
     * Creates an appropriate WhereClause for the descendent class.  Must
     * be overridden by the descendents.
     */
    public abstract WhereClause createWhereClause();

    
    /**
     * <p>Class to describe the details and sort order of an OrderBy entry.</p>
     */
    public static class OrderByEntry
        implements Serializable
    {
        private IObjectProp property;
        private boolean ascending;

        /**
         * Constructor.
         */
        public OrderByEntry(IObjectProp objectProp, boolean isAscending)
        {
            property = objectProp;
            ascending = isAscending;
        }

        public IObjectProp getProperty()
        {
            return property;
        }

        public boolean isAscending()
        {
            return ascending;
        }
    }
}
