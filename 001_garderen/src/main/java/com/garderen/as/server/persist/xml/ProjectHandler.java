/*
 * Imports "project" elements into Project javabeans and writes them back through Project.commit().
 * An existing project is found first by the vcmId attribute and then by the projectPath element;
 * found and newly created projects alike are marked as being imported. Population sets the id only
 * on new projects, plus path, description and, when ACL processing is enabled, a capability mask.
 * That mask comes from the nested "capabilityMask" element, parsed by the inner handler, which
 * reuses the ACL parsing machinery to build a CapabilityMask of CapabilityMaskEntry items. The ACL
 * itself is stored on the project data through setAcl().
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.Project;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CapabilityMask;
import com.garderen.cms.client.common.CapabilityMaskEntry;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.Collection;
import java.util.HashSet;

/**
 * This class parses and creates type ProjectData objects
 */
public class ProjectHandler extends AsObjectXmlHandler
{
    public ProjectHandler(IImportXMLControl ca)
    {
        super(ca);
    }

    /**
     * This method is called to specify whether this handler is for
     * interconnected field.
     */
    public boolean isAttributed()
        throws VgnException 
    { 
        // Always true, whatever the input.
        return true; 
    }

    /**
     * This method is called to specify all possible value-elements supported by the
     * interconnected field.
     */
    protected void populateValueElementNames(HashSet elementNames)
        throws VgnException
    {
        super.populateValueElementNames(elementNames);
        // These three value names are the ones read back in findInstance() and populateInstance().
        elementNames.add("name");
        elementNames.add("description");
        elementNames.add("projectPath");
    }

    protected void populateNestedElementNames(HashSet elementNames) throws VgnException
    {
        super.populateNestedElementNames(elementNames);
        // Registering the name here is what causes getNestedElementHandler() to be asked for it,
        // which returns the dedicated mask handler.
        elementNames.add("capabilityMask");
    }
    
    
    protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
        throws VgnException
    {
        VgnObjectXmlHandler handler = null;

        // Only "capabilityMask" gets a handler of its own; every other nested name goes to the
        // base class.
        if ( "capabilityMask".equals(elementName) )
        {
            handler = new CapabilityMaskHandler(getImportControl());            
        }
        
        if (handler == null)
        {
            handler = super.getNestedElementHandler(elementName);
        }

        return handler;
    }
    
    /**
     * This method uses the two possible criteria to find an existing instance.
     * If criteria 1 (i.e. VCM ID) finds nothing, it uses criteria 2 (i.e. project path).
     */
    public Object findInstance() throws VgnException
    {
        Project project = null;
        // Null when the vcmId attribute is absent or empty, so the id lookup is skipped in both
        // cases.
        ObjectId projectId = getProjectId();
        
        if ( projectId != null && !projectId.isNull())
            project = Project.findById(projectId);

        if ( project == null )
        {
            // Reached when no usable id was given or no project had that id; for example vcmId=""
            // with <projectPath>/a/b</projectPath> resolves by path alone.
            String projectPath = (String) getElementValue("projectPath");
            if (projectPath != null) 
                project = Project.findProjectByPath(projectPath);

        }

        // Mark the found project as being imported
        if(project != null) {
            // The flag is set on a found project as well as on new ones, so both paths give the
            // same import state to the later commit.
            ProjectData projectData = project.getProjectData();
            projectData.setBeingImported(true);
        }
        
        return project;        
    }

    /**
     * This method creates a new Project object whose data object is marked as being imported.
     */
    public Object newInstance() throws VgnException
    {
        
        Project project = new Project();
        ProjectData projectData = project.getProjectData();
        projectData.setBeingImported(true);
        
        // use forceCreate flag to create a project with the specified id
        if (hasAttributeValue("vcmId"))
            projectData.setForceCreate(true);
        return project;
    }

    /**
     * This method populates properties of the interconnected field.
     * Remaining properties will be handled by child field/type handlers.
     */
    public void populateInstance(Object obj) throws VgnException
    {
        // Base population runs first, so the project-specific values below are applied after it.
        super.populateInstance(obj);
        
        Project project = (Project) obj;
        ProjectData projectData = project.getProjectData();

        // only set the ObjectId of the project for new instances
        if(isNewInstance())
        {
            ObjectId projectId = getProjectId();
            if (projectId != null && !projectId.isNull())
                projectData.setId(projectId);
        }

        String projectPath = hasElementValue("projectPath") ? 
            (String) getElementValue("projectPath") : null;
        // An empty or missing projectPath leaves the current path unchanged instead of blanking
        // it.
        if (projectPath != null && projectPath.length() != 0)
            projectData.setProjectPath(projectPath);

        // Unlike the path, the description is set whenever the element is present, even if its
        // text is empty.
        if (hasElementValue("description"))
        {
            projectData.setDescription((String) getElementValue("description"));
        }

        IImportXMLControl control = getImportControl();
        // The mask is applied only when an import control exists, ACL processing is on and the
        // element was parsed; otherwise the bundle's mask is left untouched.
        if( control != null && control.getProcessACLs() && hasElementValue("capabilityMask"))
        {
            // Only the first capabilityMask element is used; any further ones are ignored.
            CapabilityMaskHandler[] capabilityMaskHandlers = (CapabilityMaskHandler[]) getElementValue("capabilityMask");
            CapabilityMask capabilityMask = (CapabilityMask) capabilityMaskHandlers[0].getInstance();
            projectData.getBundle().setCapabilityMask(capabilityMask);
        }
    }

    /**
     * This method commits the project.
     * @param obj the Project to commit
     */
    protected void commit(Object obj) throws VgnException
    {
        // The instanceof test also rejects null, so a null or non-Project object raises
        // IllegalArgumentException.
        if (obj != null && obj instanceof Project)
        {
            Project project = (Project) obj;
            project.commit();
        }
        else
        {
            throw new IllegalArgumentException("Object is not a Project");
        }
    }


    private ObjectId getProjectId() throws VgnException
    {
        ObjectId projectId = null;

        if (hasAttributeValue("vcmId"))
        {
            String projectIdString = (String) getAttributeValue("vcmId");

            if (projectIdString != null && projectIdString.length()!= 0) 
                projectId = new ObjectId(projectIdString);
        }
        return projectId;
    }

    /**
     * Returning true lets the base handler deliver a parsed ACL through setAcl() below.
     */
    protected boolean supportsAcl()
    {
        return true;
    }

    protected void setAcl(Object obj, AccessControlList acl)
        throws VgnException
    {
        Project project = (Project)obj;
        ProjectData projectData = project.getProjectData();
        projectData.setAcl(acl);
    }

  

    /**
     * Reuses the ACL element parsing but produces a CapabilityMask whose entries are
     * CapabilityMaskEntry objects instead of ACL entries.
     */
    private static class CapabilityMaskHandler extends AclHandler
    {
        /**
         * Shared zero-length array that only fixes the element type for toArray(); an empty
         * collection yields an empty capability array.
         */
        private final static CapabilityMaskEntry[] EMPTY_ENTRY_ARRAY = new CapabilityMaskEntry[0];

        public CapabilityMaskHandler(IImportXMLControl importControl)
        {
            super(importControl);
        }

        protected AclHandler.EntryHandler newEntryHandler()
        {
            return new EntryHandler(getImportControl());
        }

        public Object newInstance() throws VgnException
        {
            return new CapabilityMask();
        }

        protected void setEntries(Object obj, Collection entries)
        {
            CapabilityMask mask = (CapabilityMask)obj;
            CapabilityMaskEntry[] cmes =
                (CapabilityMaskEntry[])entries.toArray(EMPTY_ENTRY_ARRAY);
            mask.setCapabilities(cmes);
        }


        private static class EntryHandler extends AclHandler.EntryHandler
        {
            public EntryHandler(IImportXMLControl importControl)
            {
                super(importControl);
            }

            public Object newInstance() throws VgnException
            {
                return new CapabilityMaskEntry();
            }
        }
    }

}
