/*
 * Represents the templates root project as a managed-object container in the UI tree, limited to
 * the template content type. The public constructor resolves the root project and the type through
 * two static lookups, and each lookup wraps its failures in an SPFException. The protected
 * constructor lets a subclass pass in both values itself. The provider also calls
 * getTemplatesRootProject to decide whether to show the container at all. The label attribute is
 * built once and then cached on the instance.
 */
package com.garderen.ext.templating.ui.template.serviceprovider;

import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.ui.serviceprovider.managedobject.MOSPProjectContainerAsset;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.ext.templating.client.javabean.Template;

public class TemplatesContainerAsset extends MOSPProjectContainerAsset
{
    private ExtendedAttribute labelAttribute = null;

    public TemplatesContainerAsset(IHierarchicalObject parent_) throws SPFException
    {
        // Both static lookups run before the superclass constructor receives their results, so
        // their exceptions are thrown from this constructor.
        this(parent_, getTemplatesRootProject(), getTemplateObjectType());
    }

    protected TemplatesContainerAsset(IHierarchicalObject parent_,
            CRProject templatesRootProject_, ObjectType templateObjectType_)
            throws SPFException
    {
        super(parent_, templatesRootProject_, templateObjectType_);
    }

    /**
     * Returns null in two cases: no default project path is set, or no project exists at that
     * path. Otherwise it wraps the project it found in a CRProject.
     */
    protected static CRProject getTemplatesRootProject() throws SPFException
    {
        try
        {
            String defaultProjectPath = Template.getDefaultProjectPath();
            if (null == defaultProjectPath)
            {
                return null;
            }
            Project project = Project.findProjectByPath(Template
                    .getDefaultProjectPath());
            if (null == project)
            {
                return null;
            }
            CRProject templatesRootProject = new CRProject(project);
            return templatesRootProject;
        }
        catch (Exception ex)
        {
            throw new SPFException(TemplatesContainerAsset.class, ex);
        }
    }

    private static ObjectType getTemplateObjectType() throws SPFException
    {
        try
        {
            return Template.getContentTypeRef().getContentType();
        }
        catch (Exception ex)
        {
            throw new SPFException(TemplatesContainerAsset.class, ex);
        }
    }

    /**
     * Get the label attribute for this container.
     * 
     * @param requestParams_
     *            <code>RequestParameters</code>
     * @return a <code>ExtendedAttribute</code> containing the label name.
     * @exception SPFException
     *                if there is an error while retrieving the label
     *                attribute for this container
     */
    public synchronized ExtendedAttribute getLabelAttribute(
            RequestParameters requestParams_) throws SPFException
    {
        // Built on the first call and reused on every later call, whatever request parameters
        // arrive then; synchronized stops two first calls from both building it.
        if (labelAttribute == null)
        {
            ExtendedAttribute defaultLabelAttribute = super
                    .getLabelAttribute(requestParams_);
            String labelAttributeValue = getObjectTypeSpec(requestParams_)
                    .getTypeLabel();
            // Keeps the name of the inherited label attribute but swaps its value for the type
            // label from the object type spec, then marks it sortable.
            labelAttribute = new ExtendedAttribute(defaultLabelAttribute
                    .getName(), labelAttributeValue);
            labelAttribute.setSortable(true);
        }
        return labelAttribute;
    }
}
