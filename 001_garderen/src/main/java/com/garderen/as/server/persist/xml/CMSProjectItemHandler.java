package com.garderen.as.server.persist.xml;

import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.util.VgnException;

import java.util.HashSet;

/**
 * Handler for <code>ProjectItemData</code> and subclasses.
 * See <code>CMSProjectItemSerializer</code> for more information on
 * the XML schema.
 */
public abstract class CMSProjectItemHandler
    extends CMSObjectHandler
{

    /**
     * Create a handler with the given import control object which
     * defines what is to be imported and how. Also see the superclass's
     * constructor.
     */
    public CMSProjectItemHandler(IImportXMLControl importControl)
    {
        super(importControl);
    }


    /**
     * Adds "projectPath" to the list of element names representing
     * primitive types.
     *
     * @see com.garderen.util.VgnObjectXmlHandler#populateValueElementNames
     */
    protected void populateValueElementNames(HashSet valueElementList)
        throws VgnException
    {
        super.populateValueElementNames(valueElementList);
        // Registering projectPath as a plain value lets populateInstance read it with
        // getElementValue.
        valueElementList.add(CMSProjectItemSerializer.PROJECT_PATH_ELEMENT);
    }



    /**
     * If there is no instance found a fresh instance will be
     * populated from the values given in the xml.
     * If there is an existing instance it will be updated.
     *
     * @see com.garderen.util.VgnObjectXmlHandler#populateInstance
     * @see #getInstance
     */
    public void populateInstance(Object obj)
        throws VgnException
    {
        super.populateInstance(obj);

        // This cast requires newBundle in every subclass to return a ProjectItemBundle.
        ProjectItemBundle data = (ProjectItemBundle) obj;

        if (hasElementValue(CMSProjectItemSerializer.PROJECT_PATH_ELEMENT)) {
            data.setProjectPath((String) getElementValue(CMSProjectItemSerializer.PROJECT_PATH_ELEMENT));

            // When a project path is given, the name is removed
            if (data.hasName()) {
                // A name from the XML is discarded whenever projectPath is present. The name is
                // kept only when no project path is given.
                data.removeName();
            }
        }
    }

}
