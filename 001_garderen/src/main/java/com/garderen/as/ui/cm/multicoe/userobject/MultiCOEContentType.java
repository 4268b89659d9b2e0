package com.garderen.as.ui.cm.multicoe.userobject;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogic;
import com.garderen.authz.client.Capability;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class holds a content type together with its selection and init attribute settings.
 */
public class MultiCOEContentType implements Serializable
{
	/** content type for this asset. */
	private ContentType contentType;
	public ContentType getContentType()
	{
	    return this.contentType;
	}
    
	/** authorized for read and write. */
	private boolean authorizedForCreate = false;
	
    /** default icon for asset creation. */
    private String defaultIcon;
    
    /** master selection attribute name. */
    private String masterSelectionAttrName;
    
    /** selection attribute name. */
    private String selectionAttrName;
    
    /** icon attribute name. */
    private String iconAttrName;
    
    /** collection of selection elements. */
    private Map selectionElements;
    
    /** ordered collection of selection elements. */
    private List selectionOrderedElements;
    
    /** source init attr names for save as operation. */
    private ArrayList sourceInitAttrNames;
    
    /** target init attr names for save as operation. */
    private ArrayList targetInitAttrNames;

    /**
     * Returns true if the asset was authorized for create.
     * 
     * @return authorizedForCreate boolean flag
     */
    public boolean isAuthorizedForCreate()
    {
        return this.authorizedForCreate;
    }
    
    /**
     * Sets the authorized flag.
     * 
     * @param authorized
     */
    public void setAuthorizedForCreate(boolean authorized)
    {
        this.authorizedForCreate = authorized;
    }

    /**
     * Sets the content type and computes the create authorization for it.
     *
     * @param contentType
     */
    public void setContentType(ContentType contentType) throws ApplicationException, AuthorizationException
    {
        // content type to set
        this.contentType = contentType;

        // set capability status based on this content type
        if (contentType != null)
        {
            // Create needs both the read and write capability of the type, passed in one check.
            // The names carry no "VCM:" prefix because the domain is given separately.
            AuthorizationOpsLogic aopl = new AuthorizationOpsLogic();
            Capability readCap = new Capability("VCM", getContentTypeName().toUpperCase() + "_READ");
            Capability writeCap = new Capability("VCM", getContentTypeName().toUpperCase() + "_WRITE");
            // With a null content type, the create flag keeps its previous value, but the init
            // names and selection elements below are still reset.
            setAuthorizedForCreate(aopl.isAuthorized(new Capability[]{readCap, writeCap}));
        }

        // reset source and target init attr names for this content type
        resetInitAttrNames();
            
        // reset selection elements
        resetSelectionElements();
    }

    /**
     * Returns the content type id.
     *
     * @return the content type id.
     */
    public String getContentTypeId()
    {
        // Requires a content type to be set.
        return this.contentType.getContentManagementId().getId();
    }

    /**
     * Returns the content type name.
     *
     * @return the content type name.
     */
    public String getContentTypeName()
    {
        return this.contentType.getData().getName();
    }

    /**
     * Returns the content type display name.
     *
     * @return the content type display name.
     */
    public String getContentTypeDisplayName()
    {
        return this.contentType.getData().getDisplayName();
    }

    /**
     * Returns the content type default path.
     *
     * @return the content type default path
     */
    public String getContentTypeDefaultPath()
    {
        return this.contentType.getData().getDefaultLogicalPath();
    }
    
    /**
     * Sets the default icon.
     * 
     * @param defaultIcon
     */
    public void setDefaultIcon(String defaultIcon)
    {
        this.defaultIcon = defaultIcon;
    }
    
    /**
     * Returns the default icon for this content type.
     * 
     * @return defaultIcon
     */
    public String getDefaultIcon()
    {
        // set default icon if not null, otherwise content administered
        if (this.defaultIcon != null)
        {
            return this.defaultIcon;
        }
        else
        {
            // Falls back to the icon path administered on the content type.
            return this.contentType.getData().getIconPath();
        }
    }

    /**
     * Returns the Content Type's key attribute name.
     *
     * @return the single key attribute name for this content type.
     */
    public String getContentTypeKeyAttrName()
    {
        String ret = null;

        // assign key attribute name
        AttributeDefinitionData[] adefData = this.contentType.getData().getTopRelation().getKeyAttributeDefinitions();

        // set key attribute for Content Type of this relation
        if (adefData != null && adefData.length == 1)
        {
            // A name is returned only for exactly one key attribute. No key or a composite key
            // gives null.
            ret = adefData[0].getName();
        }

        return ret;
    }

    /**
     * Returns the master selection attribute name.
     *
     * @return the masterSelectionAttrName
     */
    public String getMasterSelectionAttrName()
    {
        return this.masterSelectionAttrName;
    }

    /**
     * Sets the master selection attribute name.
     *
     * @param masterSelectionAttrName
     *            the masterSelectionAttrName to set
     */
    public void setMasterSelectionAttrName(String masterSelectionAttrName)
    {
        this.masterSelectionAttrName = masterSelectionAttrName;
    }

    /**
     * Returns the selection attribute name for this content type.
     *
     * @return the selectionAttrName
     */
    public String getSelectionAttrName()
    {
        return this.selectionAttrName;
    }

    /**
     * Sets the active selection attribute name for this content type.
     *
     * @param selectionAttrName
     *            the selectionAttrName to set
     */
    public void setSelectionAttrName(String selectionAttrName)
    {
        this.selectionAttrName = selectionAttrName;
    }

    /**
     * Returns the Icon attribute name for this content type.
     *
     * @return the iconAttrName
     */
    public String getIconAttrName()
    {
        return this.iconAttrName;
    }

    /**
     * Sets the Icon Attribute name for this content type.
     *
     * @param iconAttrName
     *            the iconAttrName to set
     */
    public void setIconAttrName(String iconAttrName)
    {
        this.iconAttrName = iconAttrName;
    }

    /**
     * Returns the selection elements keyed by selection value.
     *
     * @return the selectionElements
     */
    public Map getSelectionElements()
    {
        // Keyed by selection value. It starts null until setContentType or resetSelectionElements
        // runs.
        return this.selectionElements;
    }

    /**
     * Returns the ordered collection of selection elements.
     * 
     * @return the ordered selection elements
     */
    public List getSelectionOrderedElements()
    {
        return this.selectionOrderedElements;
    }
    
    /**
     * Sets the ordered collection of selection elements.
     * 
     * @param selectionOrderedElements
     */
    public void setSelectionOrderedElements(List selectionOrderedElements)
    {
        this.selectionOrderedElements = selectionOrderedElements;
    }
    
    /**
     * Reset InitAttrNames.
     */
    public void resetInitAttrNames()
    {
        // reset init attr names
        this.sourceInitAttrNames = new ArrayList();
        // Discards all pairs added for the previous content type.
        this.targetInitAttrNames = new ArrayList();      
    }
    
    /**
     * Reset selection elements.
     */
    public void resetSelectionElements()
    {       
        // reset selection elements map
        this.selectionElements = new HashMap();
        
        // reset ordered selection elements
        this.selectionOrderedElements = new ArrayList();
    }
    
    /**
     * Add source and target init attr names.
     *
     * @param sourceAttr
     * @param targetAttr
     */
    public void addInitAttrNames(String sourceAttr, String targetAttr)
    {
        // The lists start null, so setContentType or resetInitAttrNames must run first. Source and
        // target stay paired by index, e.g. entry 2 of the source list maps to entry 2 of the
        // target list.
        this.sourceInitAttrNames.add(sourceAttr);
        this.targetInitAttrNames.add(targetAttr);
    }

    /**
     * Returns source init attr names for this content type.
     *
     * @return the sourceInitAttrNames
     */
    public String[] getSourceInitAttrNames()
    {
        if (this.sourceInitAttrNames != null)
        {
            // Returns a new array each call, and an empty array if the lists were never created.
            return (String[])this.sourceInitAttrNames.toArray(new String[0]);
        }

        return new String[0];

    }

    /**
     * Returns target init attr names for this content type.
     *
     * @return the targetInitAttrNames
     */
    public String[] getTargetInitAttrNames()
    {
        if (this.targetInitAttrNames != null)
        {
            return (String[])this.targetInitAttrNames.toArray(new String[0]);
        }

        return new String[0];

    }

    /**
     * Add collection of selection elements for this content type.
     *
     * @param selectionValue
     * @param selectionLabel
     * @param selectionIcon
     * @param uniqueFlag
     */
    public void addSelectionElement(Object selectionValue, String selectionLabel, String selectionIcon, String uniqueFlag)
    {
        // set selection element in selection element collection
        if (selectionValue != null && selectionLabel != null)
        {            
            // add to both selection element collections
            MultiCOESelectionElement crise = new MultiCOESelectionElement(selectionValue, selectionLabel, selectionIcon, uniqueFlag);
            // A repeated selection value replaces the map entry, but the ordered list keeps both
            // elements. A null value or null label is skipped silently.
            this.selectionElements.put(selectionValue, crise);
            this.selectionOrderedElements.add(crise);
        }
    }
}
