/*
 * Represents one locale as a leaf asset whose attributes, id and icon come from the wrapped
 * AsLocale. The display attributes are built once, with the requesting user's locale, and cached.
 * The label attribute is looked up from them by its localized name label. The icon is the locale's
 * tiny thumbnail when one exists, otherwise whatever the superclass supplies.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;

import java.util.Locale;

/*
 * LocaleAsset
 */
public class LocaleAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {

    /**
     * Type name reported by getTypeName and also used by LocaleContainerAsset to form its
     * object-type path.
     */
    public static final String TYPE_NAME = "AsLocale";
    
    protected AsLocale asLocale = null;
    
    /**
     * Filled by the first getExtendedAttributes call; later calls return the same array even when
     * their locale differs.
     */
    private ExtendedAttribute[] extendedAttributes = null;
    
    public LocaleAsset(IHierarchicalObject parent, AsLocale asLocale) {
        super(parent);
        this.setAsLocale(asLocale);
    }

    public AsLocale getAsLocale() {
        return this.asLocale;
    }
    
    public void setAsLocale(AsLocale asLocale) {
        this.asLocale = asLocale;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.impl.AbstractServiceProviderAsset#getTypeName(com.garderen.as.ui.spf.RequestParameters)
     */
    protected  String getTypeName(RequestParameters requestParameters) throws SPFException {
        return LocaleAsset.TYPE_NAME;
    }

    public boolean isPropertyPageButtonVisible() throws SPFException {
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.impl.AbstractServiceProviderAsset#getExtendedAttributes(com.garderen.as.ui.spf.RequestParameters)
     */
    public ExtendedAttribute[] getExtendedAttributes(
            RequestParameters requestParameters) throws SPFException {
        if (this.extendedAttributes == null) {
            Locale locale = requestParameters.getLocale();
            String nameLabel = ServiceProviderCommonMsg.getMsgObject("24").localize(
                    locale);
            String isoLabel = ServiceProviderManagedObjectMsg.getMsgObject("175").localize(
                    locale);
            Locale javaLocale = getAsLocale().getJavaLocale();
            
            // the name shown is the plain Java display name of the locale,
            // localized for the requesting user
            
            ExtendedAttribute name = new ExtendedAttribute(nameLabel, 
            		javaLocale.getDisplayName(locale));
            name.setSortable(true);
            // The name value is flagged as raw HTML; the name and ISO attributes are both
            // sortable.
            name.setRawHTML(true);
            // The ISO value is Locale.toString, language and country joined by an underscore, such
            // as en_US for English in the United States.
            ExtendedAttribute iso = new ExtendedAttribute(isoLabel, 
                    javaLocale.toString());
            iso.setSortable(true);
            this.extendedAttributes = new ExtendedAttribute[] {
                    name,iso
            	};
        }
        return this.extendedAttributes;
    }
    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getLabelAttribute(com.garderen.as.ui.spf.RequestParameters)
     */
    public ExtendedAttribute getLabelAttribute( RequestParameters requestParameters) throws SPFException {
        Locale locale = requestParameters.getLocale();
        String nameLabel = ServiceProviderCommonMsg.getMsgObject("24").localize(
                locale);
        // Looks up the attribute by the same localized name label that getExtendedAttributes gives
        // to the name attribute.
        return getExtendedAttribute( nameLabel, requestParameters );
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.impl.AbstractServiceProviderAsset#getId()
     */
    public String getId() throws SPFException {
        // The asset id is the content management id string of the wrapped locale.
        return this.getAsLocale().getContentManagementId().getId();
    }
    
    public String getDefaultImageURL(RequestParameters requestParameters) throws SPFException {
        String imageUrl = null;
        try {
            // Only the tiny thumbnail is requested; a locale without one yields a null uri, which
            // leads to the superclass image below.
            ThumbnailManager.Uri uri = this.getAsLocale().getThumbnailUri(ThumbnailSize.TINY, null);
            if (uri != null) {
                imageUrl = uri.getUri();
            }
        } catch (AuthorizationException e) {
           // Authorization, validation and other application failures all become fatal errors
           // carrying the original exception's message object.
           throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
        } catch (ValidationException e) {
            throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
        } catch (ApplicationException e) {
            throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
        }
        if (imageUrl == null) {
            imageUrl = super.getDefaultImageURL(requestParameters);
        } else {
            // A found thumbnail path is prefixed with /.., so /thumbs/a.png becomes
            // /../thumbs/a.png.
            imageUrl = "/.." + imageUrl;
        }
        return imageUrl;
    }
    
    
}
