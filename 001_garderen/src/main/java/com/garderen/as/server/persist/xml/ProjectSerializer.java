/*
 * Writes a Project javabean as a "project" element whose vcmId attribute holds the project id. The
 * body carries name, description and projectPath, and, when the export control processes ACLs, a
 * capabilityMask element listing the mask entries; the extended part then carries the project's
 * ACL. The same ACL switch governs both the mask and the ACL output.
 */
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
 * This class serializes Project javabeans to xml data.
 */
public class ProjectSerializer extends AsObjectSerializer
{

    public static final String PROJECT_ELEMENT              = "project";
    public static final String PROJECT_PATH_ELEMENT         = "projectPath";
    public static final String PROJECT_CAPABILITYMASK_ELEMENT   = "capabilityMask";
    public static final String VCMID_ATTRIBUTE              = "vcmId";


    /**
     * This is called first to begin the project element with its vcmId attribute
     */
    protected void generateBeginXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl)
        throws ApplicationException, ValidationException, IOException
    {
        Project project = (Project) object;
        ProjectData projectData = project.getProjectData();
        ObjectId objectId = projectData.getId();

        writer.startElement("project");
        // A project without an id passes null as the attribute value.
        writer.writeAttribute("vcmId", objectId == null? null : objectId.getId());
        writer.startElementContent();
    }


    /**
     * Outputs the name, description, projectPath and, when ACLs are processed, the capability mask element
     */
    protected void generateBodyXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl)
        throws ApplicationException, ValidationException, IOException
    {
        Project project = (Project) object;
        ProjectData projectData = project.getProjectData();
        String name = projectData.getName();
        String description = projectData.getDescription();
        String projectPath = projectData.getProjectPath();
        ProjectBundle projectBundle = projectData.getBundle();
        // The mask is fetched only when the bundle reports having one; otherwise null is passed on
        // and an empty capabilityMask element results.
        CapabilityMask capabilityMask = projectBundle.hasCapabilityMask() ? projectBundle.getCapabilityMask() : null;


        createElement("name", name, false, writer);
        createElement("description", description, true, writer);
        createElement("projectPath", projectPath, false, writer);

        // With ACL processing on, the element is written even when there is no mask, so the output
        // always holds a capabilityMask element in that case.
        if ( exportControl.getProcessACLs() )
            generateCapabilityMaskXML(capabilityMask, writer);
    }

    /**
     * Outputs the ACL when ACLs are processed
     */
    protected void generateExtendedXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl)
        throws ApplicationException, ValidationException, IOException
    {
        Project project = (Project) object;
        ProjectData projectData = project.getProjectData();

        if ( exportControl.getProcessACLs() )
            generateACLXML(projectData.getAcl(), writer);

    }

    /**
     * Start and end tags are always written; entries are added only for a non-null mask.
     */
    private void generateCapabilityMaskXML(CapabilityMask capMask, XMLFilterWriter writer)
        throws IOException
    {
        writer.startElement(PROJECT_CAPABILITYMASK_ELEMENT);
        writer.startElementContent();

        if ( capMask != null )
            generateACEXML(capMask.getCapabilities(), writer);

        writer.endElement();
    }

}
