package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

/**
 * Represent a site locale
 * 
 * @see Locale
 */

public class SiteLocalizedData extends DataObject implements Serializable
{

    // MOVingInstance Ref. (SiteRef)
    private SiteRef siteRef;

    // Locale
    private AsLocaleRef locale;

    // required
    private boolean required = false;

    // Active
    private boolean active = true;

    // Default
    private boolean default_ = false;

    // Name
    private String strName;

    // Locale Furl name
    private String furlName;

    // XmlDescription of the Descriptor Content imported
    private String descriptor;

    // Contenttype Reference of the descriptor Exported
    private ContentTypeRef descriptorCtRef = null;

    /**
     * Static, so it is not part of the serialized state.
     */
    private static ContextLogger logger = LoggingManager.getContextLogger(SiteLocalizedData.class.getName());
    
    /**
     * Cached result of the published check. Null means it has not been looked up yet or the lookup
     * failed, and in either case the next call tries again.
     */
    private Boolean isPublished = null;
    /**
     * Constructor for SiteLocalizedData
     */
    public SiteLocalizedData()
    {
        setChangeTracking(true);
        setDefaultChangeContext(ChangeContext.USER);
    }

    /**
     * Returns the siteRef of locale (MOVingInstance Ref.)
     * 
     * @return SiteRef siteRef
     */
    public SiteRef getSiteRef()
    {
        return siteRef;
    }

    /**
     * Sets the siteRef for the locale (MOVingInstance Ref.)
     * 
     * @param siteRef
     *            type ref
     */
    public void setSiteRef(SiteRef siteRef)
    {
        this.siteRef = siteRef;
    }

    /**
     * Returns the locale
     * 
     * @return AsLocaleRef locale
     */
    public AsLocaleRef getLocale()
    {
        return locale;
    }

    /**
     * Sets the locale
     * 
     * @param locale
     *            AsLocaleRef locale
     */
    public void setLocale(AsLocaleRef locale)
    {
        if ((this.locale == null && locale != null) || (this.locale != null && !this.locale.equals(locale)))
        {
            trackChange(SiteTrackedProp.LOCALIZED_DATA_LOCALE);
        }
        this.locale = locale;
    }

    /**
     * Returns the required for locale
     * 
     * @return boolean required
     */
    public boolean getRequired()
    {
        return required;
    }

    /**
     * Sets the required for locale
     * 
     * @param required
     *            boolean required
     */
    public void setRequired(boolean required)
    {
        if (required != getRequired())
        {
            trackChange(SiteTrackedProp.LOCALIZED_DATA_REQUIRED);
        }
        this.required = required;
    }

    /**
     * Returns the active for locale
     * 
     * @return boolean active
     */
    public boolean getActive()
    {
        return active;
    }

    /**
     * Sets the active for locale
     * 
     * @param active
     *            boolean active
     */
    public void setActive(boolean active)
    {
        if (active != getActive())
        {
            trackChange(SiteTrackedProp.LOCALIZED_DATA_ACTIVE);
        }
        this.active = active;
    }

    /**
     * Returns the default for locale
     * 
     * @return boolean default
     */
    public boolean getDefault()
    {
        return default_;
    }

    /**
     * Sets the default for locale
     * 
     * @param b
     *            boolean default
     */
    public void setDefault(boolean b)
    {
        if (b != getDefault())
        {
            trackChange(SiteTrackedProp.LOCALIZED_DATA_DEFAULT);
        }
        default_ = b;
    }

    /**
     * Returns the name for the site locale
     * 
     * @return String name
     */
    public String getName()
    {
        return strName;
    }

    /**
     * Sets the name for the site locale
     * 
     * @param strName
     *            tracks localed name change for furl
     */
    public void setName(String strName)
    {
        // A name change is recorded only when StringUtil.compare reports a difference.
        if (StringUtil.compare(this.strName, strName, false) != 0)
        {
            trackChange(SiteTrackedProp.LOCALIZED_DATA_NAME);
            // If the config value cannot be read, published furl names are preserved by default.
            boolean preservePublishedFurlNames = true;
            
            try
            {
                preservePublishedFurlNames = ConfigUtil.getVMCComponent().getPreservePublishedFurlNames();
            }
            catch (Exception e)
            {
                if (logger.isWarnEnabled())
                {
                    logger.warn("Could not get the config value to preserve the published furl name " + e.getMessage());
                }
            }

            // This must run before strName is overwritten, because it compares the furl name
            // against the old name. The furl name follows the new name when it is empty, or when
            // it still equals the old name and the site is unpublished or preservation is off. For
            // example, with name and furl both "News" on an unpublished site, setName("Press")
            // also sets the furl name to "Press". On a published site with preservation on, the
            // furl name stays "News".
            if (StringUtil.isEmpty(furlName) || 
                    (StringUtil.equals(this.strName, furlName, true) && 
                            (!isPublished() || !preservePublishedFurlNames)))
            {
                // Goes through the setter so the furl name change is tracked as well.
                setFurlName(strName);
            }
        }
        this.strName = strName;
    }

    /**
     * Returns the furl name for the site locale
     * 
     * @return String furlName If no furl name is specified, the name is used
     */
    public String getFurlName()
    {
        // return furlName if filled in
        if (!StringUtil.isEmpty(furlName))
        {
            return furlName;
        }
        // otherwise return name
        else
        {
            // The empty furl field is hidden here, but setFurlName still compares against the raw
            // field, not this fallback.
            return getName();
        }        
    }

    /**
     * Sets the furl name for the site locale
     * 
     * @param furlName
     *            locale furl name
     */
    public void setFurlName(String furlName)
    {
        if (StringUtil.compare(this.furlName, furlName, false) != 0)
        {
            trackChange(SiteTrackedProp.LOCALIZED_DATA_FURL_NAME);
        }
        this.furlName = furlName;
    }

    /**
     * Method getDescriptor. This method returns the descriptor content instance object. The content instance
     * corresponding to this descriptor content type of the site is returned. If no imported xml is there, it
     * will return null.
     * 
     * @return A ContentInstance of the descriptor content type of the site, or null if it cannot be
     *         instantiated.
     */
    public ContentInstance getDescriptor()
    {
        // get descriptor xml
        String descriptorXml = getDescriptorXml();

        // if no xml is in place...descriptor is null
        if (StringUtil.isEmpty(descriptorXml))
        {
            // Empty XML returns null before any content type lookup is made.
            return null;
        }

        // descriptor content is filled in so it should be instantiated
        if (descriptorCtRef == null && getSiteRef() != null)
        {
            // try to read the content type
            try
            {
                // The result is cached in descriptorCtRef. A failed lookup is swallowed and leaves
                // the field null, so the lookup runs again on the next call.
                SiteContentType sct = SiteContentType.findBySite(getSiteRef());
                if (sct != null)
                {
                    descriptorCtRef = sct.getData().getSiteLocaleDescriptorId();
                }
            }
            catch (ApplicationException caught)
            {
            }
            catch (ValidationException caught)
            {
            }
        }

        // if the descriptorCtRef is not filled in, the XML cannot be parsed -> return null
        if (descriptorCtRef == null)
        {
            return null;
        }

        // import descriptor instance
        try
        {
            // Every import failure ends in the null below, so callers cannot tell a missing
            // descriptor from one that failed to import.
            return (ContentInstance) ManagedObject.importXML(descriptorCtRef, descriptorXml, false);
        }
        catch (ApplicationException caught)
        {
        }
        catch (AuthorizationException caught)
        {
        }
        catch (ValidationException caught)
        {
        }

        // descriptor instance could not be instantiated into and object -> return null
        return null;
    }

    /**
     * Method setDescriptor. This method assigns a descriptor content instance to this site locale descriptor.
     * Upon successfull assignment a xml representation of the properties of the content instance will be
     * created under the property DescriptorXML
     * 
     * @param descriptorCI
     *            Content instance to assign to the descriptor
     */
    public void setDescriptor(ContentInstance descriptorCI) throws ApplicationException
    {
        // set references to the new content
        if (descriptorCtRef == null)
        {
            // The type ref is taken only when none is set yet. A later instance of another type
            // keeps the first ref, and a null instance clears the XML but not the ref.
            descriptorCtRef = (descriptorCI == null ? null : (ContentTypeRef) descriptorCI.getObjectTypeRef());
        }

        // set xml representation of the new descriptor for internal storage in the content server
        setDescriptorXml(descriptorCI == null ? null : descriptorCI.toXML());
    }

    /**
     * Method getDescriptorXml. This method returns the XML representation of the descriptor.
     * 
     * @return String XML representation of the descriptor
     */
    public String getDescriptorXml()
    {
        return descriptor;
    }

    /**
     * Method setDescriptorXml. This method sets the XML representation of the descriptor.
     * 
     * @param descriptorXml
     *            XML representation of the descriptor
     */
    public void setDescriptorXml(String descriptorXml)
    {
        // Only a difference reported by StringUtil.equals marks the descriptor as changed.
        if (!StringUtil.equals(getDescriptorXml(), descriptorXml, true))
        {
            trackChange(SiteTrackedProp.LOCALIZED_DATA_DESCRIPTOR);
        }
        this.descriptor = descriptorXml;
    }

    /**
     * Performs run-time check of the presence of a publication
     * 
     * @return boolean
     */
    private boolean isPublished()
    {
        // Without a site ref nothing is looked up and the site counts as unpublished.
        if (isPublished == null && getSiteRef() != null)
        {
            try
            {
                isPublished = ManagedObject.isPublished(getSiteRef());
            }
            catch (ApplicationException caught)
            {
                if (logger.isWarnEnabled())
                {
                    logger.warn("Could not determine whether the site is published " + caught.getMessage());
                }
                // Treated as published for this call, so a published furl name is kept.
                return true;
            }
            catch (AuthorizationException caught)
            {
            }
            catch (ValidationException caught)
            {
            }
        }
        // An unknown lookup, or one failing on authorization or validation, is treated as not published.
        return isPublished == null ? false : isPublished.booleanValue();
    }
}
