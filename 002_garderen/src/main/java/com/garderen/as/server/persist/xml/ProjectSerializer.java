package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.Project;
import com.garderen.cms.client.common.CapabilityMask;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

/**
 * A JavaBean to export Project  objects.
 * <p>
 * Writes a project element carrying name, description, projectPath and,
 * when ACLs are processed, a capabilityMask and the project's ACL.
 */
public class ProjectSerializer extends AsObjectSerializer
{
	static public final String PROJECT_ELEMENT = "project";
	static public final String PROJECT_PATH_ELEMENT = "projectPath";
	static public final String PROJECT_CAPABILITYMASK_ELEMENT = "capabilityMask";
	static public final String VCMID_ATTRIBUTE = "vcmId";
	
	/**
	 * Generates XML for the outer object, which goes before the main XML element. This is the XML
	 * that distinguishes this "class of objects" from other "classes of objects".  Note that this 
	 * method does NOT attempt to create any nested objects.
	 * 
	 * @param obj the object to generate XML for
	 * @param xmlWriter the XML writer that actually handles the output to the XML file
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws IOException
	 */
	@Override
	protected void generateBeginXML(Object obj, XMLFilterWriter xmlWriter,
									IExportXMLControl exportControl) 
		throws ApplicationException, ValidationException, IOException
	{
		Project project = (Project)obj;
		ProjectData projectData = project.getProjectData();
        ObjectId objectId = projectData.getId();

		xmlWriter.startElement(PROJECT_ELEMENT);
        // The attribute call is made even when the project has no id, passing null as the value.
        xmlWriter.writeAttribute(VCMID_ATTRIBUTE,
				(objectId == null) ? null : objectId.toString());
		xmlWriter.startElementContent();
	}
	
	/**
	 * Generates the main XML element for the object.  In general this XML element describes the 
	 * scalar properties of the object.  Note that this method does NOT attempt to create any 
	 * nested objects.
	 * 
	 * @param obj the object to generate XML for
	 * @param xmlWriter the XML writer that actually handles the output to the XML file
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws IOException
	 */
	@Override
	protected void generateBodyXML(Object obj, XMLFilterWriter xmlWriter,
									IExportXMLControl exportControl) 
		throws ApplicationException, ValidationException, IOException
	{
		Project project = (Project)obj;
		ProjectData projectData = project.getProjectData();
        String name = projectData.getName();
		String description = projectData.getDescription();
		String projectPath = projectData.getProjectPath();
        ProjectBundle projectBundle = projectData.getBundle();
        // getBundle must not return null here. A bundle without a capability mask leaves the value
        // null.
        CapabilityMask capabilityMask = projectBundle.hasCapabilityMask() ?
            projectBundle.getCapabilityMask() : null;

        createElement("name",                   name,        false, xmlWriter);
        createElement("description",            description, true,  xmlWriter);
		createElement(PROJECT_PATH_ELEMENT,		projectPath, false, xmlWriter);

        // capabilityMask is exported only when ACLs are processed; with a null mask an empty
        // capabilityMask element is still written.
        if (exportControl.getProcessACLs())
            generateCapabilityMaskXML(capabilityMask, xmlWriter);
	}

	/**
	 * Generates extended XML for the main XML element for the object.  In general the extended XML
	 * describes any collections or complex nested objects that are in the object.  
	 *
	 * @param obj the object to generate XML for
	 * @param xmlWriter the XML writer that actually handles the output to the XML file
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws IOException
	 */
    @Override
    protected void generateExtendedXML(Object obj, XMLFilterWriter xmlWriter,
									IExportXMLControl exportControl) 
		throws ApplicationException, ValidationException, IOException
	{
		Project project = (Project)obj;
		ProjectData projectData = project.getProjectData();

        // The ACL uses the same switch as the capability mask, so an export carries both or
        // neither.
        if (exportControl.getProcessACLs())
            generateACLXML(projectData.getAcl(), xmlWriter);
	}

    /**
     * Always writes the capabilityMask element; ACE children appear only for a non-null mask.
     */
    private void generateCapabilityMaskXML(CapabilityMask capabilityMask, XMLFilterWriter xmlWriter)
            throws IOException
    {
        xmlWriter.startElement(PROJECT_CAPABILITYMASK_ELEMENT);
        xmlWriter.startElementContent();
        if (capabilityMask != null)
            generateACEXML(capabilityMask.getCapabilities(), xmlWriter);
        xmlWriter.endElement();
    }
}
