package com.garderen.config.server.template;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents a generic object in a configuration template.
 *
 */
public class CfgTemplateComponent {

    private String mName;
    private ArrayList mSubComponents;

    /**
     * Constructor.
     */
    public CfgTemplateComponent()
    {
    	// Starts empty, so a leaf component yields an empty iterator.
    	mSubComponents = new ArrayList();
    }
    
    public void setName(String name)
    {
    	mName = name;
    }
    
    public String getName()
    {
    	return mName;
    }

    /**
     * Add a sub component.
     */
     public void addComponent(CfgTemplateComponent comp)
     {
     	mSubComponents.add(comp);
     }

    /**
     * Get iterator of all sub nodes.
     * @return Iterator of sub nodes
     */
    public Iterator getSubComponents()
    {
    	return mSubComponents.iterator();
    }
	
	/**
	 * Prints the name, then each sub component one space deeper. The caller's prefix is also added
	 * before the first line of each child's text. As a result, the lines start with 0, 1, 3 and 5
	 * spaces at depths 0 to 3.
	 */
	public String toString(String spaces)
	{
		// A component with no name prints as "null".
		String str_out = spaces + getName() + "\n";
		Iterator iter = getSubComponents();
		while (iter.hasNext())
		{
		    CfgTemplateComponent subComp = (CfgTemplateComponent)iter.next();
		    str_out += spaces + subComp.toString(spaces + " ");
		}
		
		return str_out;
	}
	
    /**
     * Get the string representation of this template object.
     */
    public String toString()
    {
    	return toString("");
    }
}
