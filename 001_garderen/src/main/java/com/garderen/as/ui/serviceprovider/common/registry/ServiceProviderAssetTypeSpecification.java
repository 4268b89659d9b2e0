package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.common.util.JavaBeanLocalizer;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.spf.PropertySheet;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.exolab.castor.mapping.Mapping;
import com.garderen.exolab.castor.mapping.MappingException;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.util.IOUtil;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Locale;

/**
 * Class that represents the complete specification for a view for a Specified
 * AssetType. A view specification represents the data to use when updating
 * the display of an AssetType being managed by the service provider.
 */
public class ServiceProviderAssetTypeSpecification implements Cloneable
{
    //~ Static fields/initializers 

    /**
     * XML Mapping File for the toXML method
     * to marshall this object into XML.
     */
    private static final String MAPPING_FILE = "/resources/registry/ServiceProviderAssetTypeSpecification.xml";

    /**
     * Mapping object used to perform the marshalling/
     * unmarshalling of this object to/from an XML String.
     */
    private static Mapping mapping = null;

    //~ Instance fields

    /**
     * The type of asset for which this data structure represents the view.
     */
    private String typeName = null;

    /**
     * The base type name of this type, if any
     */
    private String baseTypeName = null;

    /**
     * should we build a window for content
     */
    private boolean visible = false;

    /**
     * The path to the default location where this type of asset
     * should be mounted when managed by the service provider.
     */
    private String logicalPath = null;

    /**
     * The user label to use in the UI to refer to this asset type.
     * The label should be localized to the user's locale.
     */
    private String typeLabel = null;

    /**
     * Should this view be displayed in a hierarchical fashion. If it
     * is then any items in the view that also have children can be
     * expanded in the view to show those children.
     */
    private boolean hierarchical = true;

    /**
     * The icon URL to use for this specific asset type.
     */
    private String typeIconURL = null;

    /**
     * The generic URL to use for any asset type not previously mentioned.
     */
    private String iconURL = null;

    /**
     * Array of names of the view templates
     * used by this view.
     */
    private String toolbarTemplateNames[] = null;

    /**
     * The new instance button if any.
     */
    private AuthzButtonURLAction newInstanceButton = null;

    /**
     * The collection buttons to use for this view.
     */
    private AuthzButtonURLAction[] containerButtons = null;

    /**
     * The list of buttons to use on the content of this view.
     */
    private AuthzButtonURLAction buttons[] = null;

    /**
     * The list of buttons to use on the association nodes of this view.
     */
    private AuthzButtonURLAction associationButtons[] = null;

    /**
     * The property sheets for this view.
     */
    private PropertySheet propertySheets[] = null;

    /**
     * The link to use for a content item based on the ASContent
     * object.
     */
    private AuthzTextLinkURLAction defaultAction = null;

    /**
     * The URL to the help for this asset type.
     */
    private String helpURL = null;

    /**
     * The list of capabilities to be used when deciding whether to
     * list this type or not.
     */
    private String readCapabilities[] = null;

    //~ Methods

    /**
     * Performes the opposite operation to {@link #toXML() toXML}, that is,
     * it takes the XML string as input and creates an
     * ServiceProviderAssetTypeSpecification from it.
     *
     * @param reader
     *               the reader used to parse
     *               and construct the ViewSpecification.
     *
     * @return an ServiceProviderAssetTypeSpecification built from the XML.
     *
     * @throws SPFException if there is trouble reading the XML
     */
    public static ServiceProviderAssetTypeSpecification fromXML(
        Reader reader,
        Locale locale)
    throws SPFException
    {
        // Any failure, including a null reader, an unknown root element or a bad cast, is wrapped
        // as a FATAL_ERROR SPFException with message key "4" and the reader as context.
        try
        {
            // Get the main data structure
            Unmarshaller unmarshaller;

            unmarshaller = new Unmarshaller(ServiceProviderAssetTypeSpecification.class);
            unmarshaller.setMapping(getMapping());

            // unmarshal returns Object, so the mapping file must map the root element to this
            // class; otherwise the ClassCastException is wrapped by the catch below.
            ServiceProviderAssetTypeSpecification spec = (ServiceProviderAssetTypeSpecification)unmarshaller.unmarshal(reader);
            // Only a missing list gets the default, a one-element array holding the standard
            // template name localized for the given locale; an empty array is kept as read.
            if(spec.getToolbarTemplateNames()==null)
                spec.setToolbarTemplateNames(new String[]{ViewTemplateManager.STANDARD_TEMPLATE.localize(locale)});

            // localize string fields that need to be localized
            JavaBeanLocalizer jbl =
                new JavaBeanLocalizer(
                    ServiceProviderCommonMsg.class.getName());
            // Runs after the template default is filled in, so the localizer sees the finished
            // bean before it is returned.
            jbl.localizeJavaBean(spec, locale);

            return spec;
        }
        catch(Exception ex)
        {
            // here we're giving to the user a information if he have made
            // some mistake in the XML or if the file doesn't exist
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR,reader , ServiceProviderRegistryMsg.getMsgObject("4"), ex);
        }
    }

    /**
      * Builds a specification from an XML string.
      */
    public static ServiceProviderAssetTypeSpecification fromXMLString(
        String xmlSpecification,
        Locale locale)
    throws SPFException
    {
        try
        {
            // A null string fails here and is reported with key "5". An SPFException from fromXML
            // is also caught and wrapped again, so callers see key "5" with the key "4" error as
            // its cause.
            return fromXML(new StringReader(xmlSpecification), locale);
        }
        catch(Exception ex)
        {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, xmlSpecification,ServiceProviderRegistryMsg.getMsgObject("5"), ex);
        }
    }

    public static ServiceProviderAssetTypeSpecification fromXMLFile(
        String xmlFileName,
        Locale locale)
    throws SPFException
    {
        FileReader fileReader = null;
        try
        {
            // A missing or unreadable file surfaces as a FileNotFoundException and is wrapped with
            // key "5", with the file name as context.
            fileReader = new FileReader(xmlFileName);
            return fromXML(fileReader, locale);
        }
        catch(Exception ex)
        {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, xmlFileName,ServiceProviderRegistryMsg.getMsgObject("5"), ex);
        }
        finally
        {
            IOUtil.closeQuietly(fileReader);
        }
    }



    /**
     * Get the type of asset for which this data structure
     * represents the view.
     */
    public String getTypeName()
    {
        return typeName;
    }

    /**
     * Sets the type name.
     */
    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    /**
     * Get the base type name of this asset type, if any.
     */
    public String getBaseTypeName()
    {
        return baseTypeName;
    }

    /**
     * Set the base type name of this asset type.
     */
    public void setBaseTypeName(String baseTypeName)
    {
        this.baseTypeName = baseTypeName;
    }

    /**
     * False unless the XML or a caller sets it.
     */
    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    /**
     * Gets the logical path name.
     */
    public String getLogicalPath()
    {
        return logicalPath;
    }

    /**
     * Sets the logical path name.
     */
    public void setLogicalPath(String logicalPath)
    {
        this.logicalPath = logicalPath;
    }

    /**
     * Get the localized label for the type on the client.
     */
    public String getTypeLabel()
    {
        return typeLabel;
    }

    /**
     * Set the localized label for the type on the client.
     */
    public void setTypeLabel(String typeLabel)
    {
        this.typeLabel = typeLabel;
    }

    /**
     * Should this view be displayed in a hierarchical fashion.
     * If it is then any items in the view that also have children
     * can be expanded in the view to show those children.
     */
    public boolean isHierarchical()
    {
        // Defaults to true, so a spec that never sets it is hierarchical.
        return hierarchical;
    }

    /**
     * Set to true if the view should be display in a hierarchical fashion.
     * If set to true then any items in the view that also have children
     * will be expandable in the view.
     */
    public void setHierarchical(boolean hierarchical)
    {
        this.hierarchical = hierarchical;
    }

    /**
     * The icon URL to use for this specific asset type.
     */
    public String getTypeIconURL()
    {
        return typeIconURL;
    }

    /**
     * Set The icon URL to use for this specific asset type.
     */
    public void setTypeIconURL(String typeIconURL)
    {
        this.typeIconURL = typeIconURL;
    }

    /**
     * Gets a generic URL to use for any asset type not
     * previously mentioned.
     */
    public String getIconURL()
    {
        return iconURL;
    }

    /**
     * Sets a generic URL to use for any asset type not
     * previously mentioned.
     */
    public void setIconURL(String iconURL)
    {
        this.iconURL = iconURL;
    }

    /**
     * Gets the new instance button or null.
     */
    public AuthzButtonURLAction getNewInstanceButton()
    {
        return newInstanceButton;
    }

    /**
     * Sets the new instance button or null.
     */
    public void setNewInstanceButton(AuthzButtonURLAction newInstanceButton)
    {
        this.newInstanceButton = newInstanceButton;
    }

    /**
     * Gets the collection buttons to use for this view,
     * or an empty array if none are set.
     */
    public AuthzButtonURLAction[] getContainerButtons()
    {
        // Unlike the other array getters, this never returns null, so callers can loop without a
        // check. When set, the stored array itself is returned, not a copy, so changes to it
        // change this spec.
        if(containerButtons!=null)
            return containerButtons;
        else return new AuthzButtonURLAction[0];
    }

    /**
     * Sets the collection buttons to use for this view.
     */
    public void setContainerButtons(AuthzButtonURLAction[] containerButtons)
    {
        this.containerButtons = containerButtons;
    }

    public AuthzTextLinkURLAction getDefaultAction()
    {
        return defaultAction;
    }

    public void setDefaultAction(
        AuthzTextLinkURLAction defaultAction)
    {
        this.defaultAction = defaultAction;
    }

    /**
     * Gets the array of names of the view templates
     * used by this view.
     */
    public String[] getToolbarTemplateNames()
    {
        // Never null after fromXML, which fills in the standard template when none is given.
        return toolbarTemplateNames;
    }

    /**
     * Sets the array of names of the view templates
     * used by this view.
     */
    public void setToolbarTemplateNames(String[] toolbarTemplate)
    {
        this.toolbarTemplateNames = toolbarTemplate;
    }

    /**
     * Gets the list of buttons to use on the content of
     * this view.
     */
    public AuthzButtonURLAction[] getButtons()
    {
        return buttons;
    }

    /**
     * Sets the list of buttons to use on the content of
     * this view.
     */
    public void setButtons(AuthzButtonURLAction[] buttons)
    {
        this.buttons = buttons;
    }

    /**
     * Gets the list of buttons to use on the association
     * nodes of this view.
     */
    public AuthzButtonURLAction[] getAssociationButtons()
    {
        return associationButtons;
    }

    /**
     * Set the list of buttons to use on the association
     * nodes of this view.
     */
    public void setAssociationButtons(AuthzButtonURLAction[] associationButtons)
    {
        this.associationButtons = associationButtons;
    }

    /**
     * Get the array of property sheets associated with this asset type.
     */
    public PropertySheet[] getPropertySheets()
    {
        return propertySheets;
    }

    /**
     * Sets the property sheets for this {@code Asset Type}.
     * @param propertySheets The array of {@code PropertySheets} that will
     * go into this {@code Asset Type}'s {@code PropertySheets}.
     */
    public void setPropertySheets(PropertySheet[] propertySheets)
    {
        this.propertySheets = propertySheets;
    }

    /**
      * gets the URL to the help for this asset type.
      *
      * @return helpURL
      */
    public String getHelpURL()
    {
        return helpURL;
    }

    /**
      * sets the URL to the help for this asset type.
      *
      * @param helpURL
      */
    public void setHelpURL(String helpURL)
    {
        this.helpURL = helpURL;
    }

    /**
     * May be null when the XML lists no capabilities; the stored array is returned as is.
     */
    public String[] getReadCapabilities()
    {
        return readCapabilities;
    }

    public void setReadCapabilities(String []listCapabilities)
    {
        this.readCapabilities = listCapabilities;
    }

    /**
     * Produce an XML representation of this object.
     */
    public String toXML()
        throws IOException, MappingException, MarshalException,
               ValidationException
    {
        // Construct a marshaller and turn this into XML.
        StringWriter mappingWriter = new StringWriter();
        // A new Marshaller is built on each call; only the Mapping is shared.
        Marshaller   marshaller    = new Marshaller(mappingWriter);
        marshaller.setMapping(getMapping());
        marshaller.marshal(this);

        return mappingWriter.toString();
    }

    /**
     * Lazily loads the shared castor mapping.
     */
    private static Mapping getMapping()
    throws IOException, MappingException
    {
        // Locks on the class object, so concurrent first calls from fromXML and toXML load the
        // mapping only once and share it afterward.
        synchronized (ServiceProviderAssetTypeSpecification.class)
        {
            if (mapping == null)
            {
                Mapping newMapping = new Mapping();

                // Get the mapping .xml file from the classpath
                URL mappingURL =
                    ServiceProviderAssetTypeSpecification.class.getResource(
                        MAPPING_FILE);

                newMapping.loadMapping(mappingURL);
                mapping = newMapping;
            }
        }

        return mapping;
    }

    public static ServiceProviderAssetTypeSpecification mergeSpecs(
        ServiceProviderAssetTypeSpecification oldSpec, ServiceProviderAssetTypeSpecification newSpec)
    {
      // Delegates to SPATSMerger with the old spec first and the new spec second.
      return SPATSMerger.mergeSpecs(oldSpec, newSpec);
    }

    @Override
    public Object clone()
    {
        Object typeSpec = null;

        try
        {
            // Object.clone makes a shallow copy: the arrays, buttons, actions and property sheets
            // are shared with the original, so changing one of them affects both specs.
            typeSpec = super.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            // this should never happen
            // do nothing if a CloneNotSupportedException occurs.
        }

        // Null only if the clone above is refused, which cannot happen while this class implements
        // Cloneable.
        return typeSpec;
    }

}
