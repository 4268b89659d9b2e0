package com.garderen.config.server.template;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents a configuration template.
 *
 */
public class CfgTemplate extends CfgTemplateComponent {

	/**
	 * Null until setClassName is called.
	 */
	private String mClassName;
    private ArrayList mMacroList;
    private ArrayList mSubList;
    private ArrayList mAssociationList;
    private ArrayList mAgentAssociationList;

    /**
     * Constructor.
     */
    public CfgTemplate()
    {
    	// All four lists start empty, so a template with no entries still returns iterators that
    	// simply yield nothing.
    	mAgentAssociationList = new ArrayList();
    	mMacroList = new ArrayList();
        mAssociationList = new ArrayList();
        mSubList = new ArrayList();
    }
    
    /**
     * Set the configuration object's base class name.
     */
    public void setClassName(String className)
    {
        this.mClassName = className;
    }

    /**
     * Get the configuration object's base class name.
     */
    public String getClassName()
    {
    	return this.mClassName;
    }

    /**
     * Add a macro to the template.
     */
    public void addMacro(CfgTemplateMacro macro)
    {
    	// Entries keep insertion order. Duplicates and nulls are stored without any check.
    	mMacroList.add(macro);
    }
    
    /**
     * Add a substitution to the template.
     */
    public void addSubstitution(CfgTemplateSub substitution)
    {
    	mSubList.add(substitution);
    }
    
    /**
     * Add an association to the template.
     */
    public void addAssociation (CfgTemplateAssociation assoc)
    {
    	mAssociationList.add(assoc);
    }
       
    /**
     * Add an agent association to the template.
     */
    public void addAgentAssociation (CfgTemplateAgentAssociation assoc)
    {
    	mAgentAssociationList.add(assoc);
    }
    
    /**
     * Get an interator to the macro list.
     */
    public Iterator getMacroIterator() {
    	// The iterator reads the live list. Adding to the template while iterating normally makes
    	// the next iterator call throw ConcurrentModificationException.
    	return mMacroList.iterator();
    }

    /**
     * Get an interator to the substitution list.
     */
    public Iterator getSubstitutionIterator() {
    	return mSubList.iterator();
    }
    
    /**
     * Get an iterator to the associations list.
     */
    public Iterator getAssociationIterator() {
    	return mAssociationList.iterator();
    }

    /**
     * Get an iterator to the agent associations list.
     */
    public Iterator getAgentAssociationIterator() {
    	return mAgentAssociationList.iterator();
    }
}
