package com.garderen.ext.furl.ui.friendlyurl.serviceprovider;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.ui.serviceprovider.managedobject.MOSPProjectContainerAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.ext.furl.javabean.FriendlyURL;

/**
 * 
 * <code>FriendlyURLsContainerAsset</code> is the filter for the
 * FriendlyURLAssets.
 * 
 * 
 */

public class FriendlyURLsContainerAsset extends MOSPProjectContainerAsset
{
    /**
     * Built on the first call to getLabelAttribute and returned unchanged on every later call.
     */
    private ExtendedAttribute labelAttribute = null;


    public FriendlyURLsContainerAsset(IHierarchicalObject parent)
            throws SPFException
    {
        // The root project and object type are looked up again for each instance. The project is
        // null when none is configured, which is why the root provider checks for it before
        // creating this asset.
        this(parent, getFURLRootProject(), getFURLObjectType());
    }


    protected FriendlyURLsContainerAsset(IHierarchicalObject parent,
            CRProject furlRootProject, ObjectType furlObjectType)
            throws SPFException
    {
        super(parent, furlRootProject, furlObjectType);
    }


    /**
     * Returns null, rather than throwing, when no default project path is set or no project exists
     * at that path. Any other failure is wrapped in an SPFException.
     */
    protected static CRProject getFURLRootProject() throws SPFException
    {
        CRProject furlRootProject;

        try
        {
            String defaultProjectPath = FriendlyURL.getDefaultProjectPath();
           
            if(null == defaultProjectPath)
            {
               return null;
            }
            Project project = Project.findProjectByPath(FriendlyURL
                    .getDefaultProjectPath());
            if(null == project )
            {
                return null;
            }
            furlRootProject = new CRProject(project);
            return furlRootProject;
        }
        catch (Exception e)
        {
            throw new SPFException(FriendlyURLsContainerAsset.class, e);
        }
    }


    /**
     * Returns the object type for the Friendly URLs asset.
     * 
     * @return ObjectType
     * @exception SPFException
     */
    private static ObjectType getFURLObjectType() throws SPFException
    {
        try
        {
            return FriendlyURL.getContentTypeRef().getContentType();
        }
        catch (Exception e)
        {
            throw new SPFException(FriendlyURLsContainerAsset.class, e);
        }
    }


    /**
     * Returns an ExtendedAttribute containing the column header for the
     * Filter column. Overrides the behavior of the managed objects service
     * provider to use the type label of the object type as the value of
     * this column in the Filter child list.
     * 
     * @param requestParameters
     * @return ExtendedAttribute
     * @exception SPFException
     */
    @Override
    public synchronized ExtendedAttribute getLabelAttribute(
            RequestParameters requestParameters) throws SPFException
    {
        // Synchronized so that only one thread builds and stores the cached attribute. Every later
        // call gets that same instance, whatever its requestParameters are.
        if (labelAttribute == null)
        {
            /*
             * Call the superclass to get the label attribute, and then grab
             * the name of the attribute to reuse below.
             */
            ExtendedAttribute defaultLabelAttribute = super
                    .getLabelAttribute(requestParameters);

            /*
             * Get the label for the FriendlyURL object type
             */
            String labelAttributeValue = getObjectTypeSpec(requestParameters)
                    .getTypeLabel();

            /*
             * Create a new attribute using the label value and name from
             * the default value.
             */
            labelAttribute = new ExtendedAttribute(defaultLabelAttribute
                    .getName(), labelAttributeValue);

            /*
             * Don't forget to make the object sortable
             */
            labelAttribute.setSortable(true);
        }
        return labelAttribute;
    }


    @Override
    public boolean isPropertyPageButtonVisible()
            throws SPFException
    {
        // Hides the property page button for this node.
        return false;
    }


    /*
     * We don't want any child nodes, so this always returns an empty list.
     */
    @Override
    public IPagingList getNonContainerChildren(
            RequestParameters requestParameters) throws SPFException
    {
        return new ArrayPagingList(null);
    }


    /*
     * No child nodes means no child containers. See the note above in
     * getNonContainerChildren.
     */
    @Override
    public IPagingList getContainerChildren(RequestParameters requestParameters)
            throws SPFException
    {
        return new ArrayPagingList(null);
    }


    /*
     * We do not allow any asset creation buttons at this level either.
     */
    @Override
    public synchronized ButtonURLAction[] getContainerButtons(
            RequestParameters requestParameters) throws SPFException
    {
        // Returns an empty array, not null, so callers can iterate over it without a null check.
        return new ButtonURLAction[0];
    }
}
