package com.garderen.as.client.common;

import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * IAttributeFilter implementations are used to specify conditions useed when searching 
 * for objects in Content Server. Implementations of IAttributeFilters can be grouped together 
 * into a com.garderen.as.client.common.AttributeFilterGroup instance which can be in turn 
 * passed to any method that supports searches.
 * Concrete subclasses of AttributeFilter describe common search conditions.  New user defined filters 
 * may be created by deriving from this class or by implementing the IAttributeFilter interface.
 * 
 * @see AttributeFilterGroup
 */
public abstract class AttributeFilter implements IAttributeFilter, Cloneable {

    /**
     * attribute is never null after construction. mappedName starts as the same name, and
     * setMappedName may change it, to null as well.
     */
    private String attribute = null;
    private String mappedName = null;

    /**
     * Creates a new attribute filter that checks the attribute's existence
     * @param attribute The name of the AttributeDefinition that this filter condition will use in the search.
     * @throws VgnIllegalArgumentException if attribute is null
     */
    public AttributeFilter(String attribute) {
        // String.valueOf turns the null into the text "null" for the message.
        if(attribute == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(attribute));
            throw new VgnIllegalArgumentException(mo);
        }
        this.attribute = attribute;
        this.mappedName =  attribute;
    }

    /**
    * Returns the name of the AttributeDefinition being used with this filter condition.
    * @return The name of the AttributeDefinition being used with this filter condition.
    */
    public String getAttribute() {
        return attribute;
    }


    public void setMappedName(String mappedName) {
        this.mappedName = mappedName;
    }


    public String getMappedName() {
        return mappedName;
    }


	/**
	 * Defaults to EXISTS, and setSpecifier maps null to EXISTS, so this field never holds null.
	 */
	private SearchQuerySpecifier specifier = SearchQuerySpecifier.EXISTS;
    public SearchQuerySpecifier getSpecifier() {
    	return specifier;
    }
    
    /**
     * Returns this so that calls can be chained.
     */
    public AttributeFilter exists() {
        setSpecifier(SearchQuerySpecifier.EXISTS);
        return this;
    }

	protected void setSpecifier(SearchQuerySpecifier specifier) {
		this.specifier = specifier == null ? SearchQuerySpecifier.EXISTS : specifier;
	}
    /**
     * Returns a shallow clone of this attribute filter.
     */
    @Override
    public Object clone() {
        // Shallow: the clone shares the specifier, which is a shared constant. The class is
        // Cloneable, so the catch is never reached and null is never returned.
        AttributeFilter clone = null;
        try {
            clone = (AttributeFilter)super.clone();
        } catch (CloneNotSupportedException ce) {}
        return clone;
    }    
    
    /**
     * Inner class to serve as virtual enum for AttributeFilter.getSpecifier() return value
     *
     */
    public static abstract class SearchQuerySpecifier implements Serializable {

	    /**
	     * Callable only from subclasses; EXISTS is an anonymous subclass because the class is
	     * abstract.
	     */
	    protected SearchQuerySpecifier(int type, String stringValue) {
			this.type = type;
			this.stringValue = stringValue;
		}
	    
		private int type = -1;
		private String stringValue = null;
		
	    /**
	     * Returns the integer type of this object 
	     */
	    public int getType() {
			return type;
		}
	    
        public static final int EXISTS_TYPE = 0;
    	/**
         * @see #getType()
         */
        public static final SearchQuerySpecifier EXISTS = new SearchQuerySpecifier(EXISTS_TYPE, "EXISTS"){};
        
        /**
         * Must be declared after EXISTS: static fields initialize in text order, and init would
         * otherwise store null.
         */
        private static Map<String, SearchQuerySpecifier> _memberTable = init();

        private static Map<String, SearchQuerySpecifier> init() {
            Map<String, SearchQuerySpecifier> members = new HashMap<String, SearchQuerySpecifier>();
            members.put("EXISTS", EXISTS);
            return members;
        }

        public String toString() {
            return stringValue;
        }
        
        /**
         * Maps a deserialized copy back to the shared constant by its string, so == comparisons
         * keep working; an unknown string resolves to null.
         */
        Object readResolve() throws ObjectStreamException {
            return _memberTable.get(toString());
        }
    }
}
