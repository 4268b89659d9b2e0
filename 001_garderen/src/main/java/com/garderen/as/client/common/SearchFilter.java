package com.garderen.as.client.common;

public class SearchFilter extends SearchFilterGen {
    
    /**
    * Sets the value of attr to be the value of the passed parameter.
    * @param attr The attribute to set.
    */
    public void setAttr(SearchMgmtAttr attr) {
        // Stores the attribute by its toString form. A null attr throws NullPointerException.
        setAttr(attr.toString());
    }

}
