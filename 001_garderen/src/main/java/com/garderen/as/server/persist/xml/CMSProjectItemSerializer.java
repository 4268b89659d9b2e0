package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

/**
 * Generic serializer for ProjectItems and its subclasses.
 */
public abstract class CMSProjectItemSerializer
    extends CMSObjectSerializer
{

    /**
     * XML element name for the project path element.
     */
    public static final String PROJECT_PATH_ELEMENT = "projectPath";


    /**
     * Specify the flags to be set by the implementations.
     * In this case we set <code>projectPath</code>.
     *
     * @see #getBundleFlags
     */
    protected void setBundleFlags(CMSObjectBundleFlags bundleFlags, IExportXMLControl xmlControl)
    {
        // Calling super first keeps the id, name, lastModComment and optional ACL flags.
        super.setBundleFlags(bundleFlags, xmlControl);		
        // Every subclass's newBundleFlags must return ProjectItemBundleFlags, or this cast throws
        // ClassCastException.
        ProjectItemBundleFlags pibf = (ProjectItemBundleFlags) bundleFlags;
        pibf.setProjectPath();
    }

    /**
     * Generate the XML for the actual data.
     * Constructs an element for the item's project path in addition to
     * the elements defined in the superclass method.
     */
    protected void generateBodyXML(Object obj, XMLFilterWriter writer, IExportXMLControl xmlControl)
        throws ApplicationException, AuthorizationException, ValidationException, IOException
    {
        // Output order is name, description, then projectPath.
        super.generateBodyXML(obj, writer, xmlControl);

        ProjectItemBundle bundle = (ProjectItemBundle) obj;

        String projectPathStr = bundle.getProjectPath();
        if (projectPathStr != null) {
            // This is the same element name CMSProjectItemHandler reads back. A null path writes
            // nothing.
            createElement(PROJECT_PATH_ELEMENT, projectPathStr, false, writer);
        }
    }

}
