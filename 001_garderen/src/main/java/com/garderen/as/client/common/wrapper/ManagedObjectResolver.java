/*
 * Resolves thumbnails and other wrapped files for one managed object, which is given either as a
 * loaded object or as an id. getWrappedFile first asks the wrapper settings of the object's type
 * which attribute holds the file. If that gives nothing and a thumbnail was asked for, it falls
 * back by object kind: fixed static-file paths for labels, the site's thumbnail reference, the
 * locale's flag path, the type's default thumbnail path, or a ManagedObjectTypeResolver, and
 * finally the default for the thumbnail class. The object and its wrapper settings are loaded
 * lazily and cached in fields, and every child resolver receives this resolver's visited-object
 * list. The format methods turn the settings' attributes into option maps with the keys name,
 * display, value and attributeValue, and getWrappedFileForFormat picks one of them by format id.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Wraps ManagedObject
 */
public class ManagedObjectResolver extends WrappedFileResolver {
    private static final long serialVersionUID = 3766284967898450646L;
    private static ContextLogger log = LoggingManager.getContextLogger(ManagedObjectResolver.class);
    /**
     * Stays null for an id-built resolver until getManagedObject loads it.
     */
    private ManagedObject managedObject = null;
    private String managedObjectId = null;
    /**
     * Null when the id lookup found no reference; wrapper settings are then never loaded.
     */
    private ObjectType objectType = null;
    /**
     * Lazily filled cache of the wrapper settings for objectType.
     */
    private Map<String, Object> wrapperSettingsData = null;

    /**
     * Placement paths of static files used as thumbnails for the three fixed domain ids and for a
     * label that is its own domain label.
     */
    public static final String PUBLIC_DOMAIN_THUMBNAIL_PATH = "/VgnExtConsole/Thumbnails/public_domain_128.png";
    public static final String PERSONAL_DOMAIN_THUMBNAIL_PATH = "/VgnExtConsole/Thumbnails/personal_domain_128.png";
    public static final String INTERNAL_DOMAIN_THUMBNAIL_PATH = "/VgnExtConsole/Thumbnails/internal_domain_128.png";
    public static final String DEFAULT_DOMAIN_THUMBNAIL_PATH = "/VgnExtConsole/Thumbnails/default_domain_128.png";

    /**
     * Placement paths for labels, chosen by the id of the label's domain label.
     */
    public static final String PERSONAL_LABEL_THUMBNAIL_PATH = "/VgnExtConsole/Thumbnails/personal_label_128.png";
    public static final String PUBLIC_LABEL_THUMBNAIL_PATH = "/VgnExtConsole/Thumbnails/public_label_128.png";
    public static final String INTERNAL_LABEL_THUMBNAIL_PATH = "/VgnExtConsole/Thumbnails/internal_label_128.png";
    public static final String DEFAULT_LABEL_THUMBNAIL_PATH = "/VgnExtConsole/Thumbnails/default_label_128.png";

    /**
     * Kept private so an instance always starts from an object or an id.
     */
    private ManagedObjectResolver() {
    }

    /**
     * Takes type and id straight from the object; the thumbnail class comes from the object's Java
     * class, and the scope is per instance.
     */
    public ManagedObjectResolver(ManagedObject mo) throws ApplicationException {
        if (mo == null) {
            throw new IllegalStateException("Attempt to set a null ManagedObject as the source of a ManagedObjectResolver.");
        }
        this.managedObject = mo;
        this.objectType = mo.getObjectType();
        this.managedObjectId = mo.getContentManagementId().getId();
        this.setThumbnailClass(ThumbnailClass.getThumbnailClass(mo.getClass()));
        this.setThumbnailScope(ThumbnailScope.INSTANCE);
    }

    /**
     * Ids that fail GUID.isValid are rejected; only a reference is resolved here to learn the
     * type, and loading the full object waits for getManagedObject.
     */
    public ManagedObjectResolver(String id) throws ApplicationException, ValidationException {
        if (!GUID.isValid(id)) {
            throw new IllegalStateException("Attempt to set an invalid id as the source of a ManagedObjectResolver.");
        }
        this.managedObjectId = id;
        // load it to determine the type
        ManagedObjectVCMRef movr = new ManagedObjectVCMRef(id);
        ManagedObjectRef mor = null;
        try {
            mor = ManagedObject.asManagedObjectRef(movr);
        } catch (AuthorizationException e) {
            // Wrapping the authorization failure keeps the constructor to the two declared
            // exception types.
            throw ApplicationException.getOne(this, e);
        }
        ObjectTypeRef otr = mor == null ? null : mor.getObjectTypeRef();
        this.objectType = otr == null ? null : otr.getObjectType();
        // With no reference found, the thumbnail class is SYSTEM and objectType stays null.
        if (mor == null) {
            this.setThumbnailClass(ThumbnailClass.SYSTEM);
        } else {
            this.setThumbnailClass(ThumbnailClass.getInstance(AsObjectType.getInstance(otr)));
        }
        this.setThumbnailScope(ThumbnailScope.INSTANCE);
    }

    /**
     * @return ManagedObject reference
     * @throws ValidationException
     * @throws ApplicationException
     */
    public final ManagedObject getManagedObject() throws ValidationException, ApplicationException {
        // Loaded on first use; if the lookup returns null the field stays null and the next call
        // looks it up again.
        if (managedObject == null) {
            managedObject = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(managedObjectId));
        }
        return managedObject;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    /**
     * @return WrapperSettings data or null
     * @throws ApplicationException
     * @throws ValidationException
     */
    public final Map<String, Object> getWrapperSettingsData() throws ApplicationException, ValidationException {
        // Loaded at most once while it is non-null; with no object type every call returns null.
        if ((wrapperSettingsData == null) && (getObjectType() != null)) {
            wrapperSettingsData = WrapperSettingsManager.getInstance().getWrapperSettings(getObjectType());
        }
        return wrapperSettingsData;
    }

    public final String getSourceId() {
        return managedObjectId;
    }

    /**
     * Settings-driven lookup comes first for every file type; only THUMBNAIL has fallbacks, so
     * other types return null when the settings give nothing.
     */
    @Override

    public WrappedFile getWrappedFile(WrappedFileType wrappedFileType) throws ApplicationException, ValidationException, AuthorizationException {
        WrappedFile ret = null;
        Map<String, Object> wrapperSettingsData = this.getWrapperSettingsData();
        // The id goes into the shared visited list before any delegation, so every resolver
        // reached from here sees this object in it.
        getVisitedObjects().add(getSourceId());
        if (wrapperSettingsData != null) {
            // The attribute is the one the settings name for this file type, read from the loaded
            // object.
            AttributeData ad = this.getAttributeData(wrapperSettingsData, wrappedFileType);
            if (ad != null) {
                if (log.isDebugEnabled()) {
                    log.debug("trying wrapperSettings attribute " + ad);
                }
                // A null result here leaves ret null, so the thumbnail fallbacks below still run.
                ret = WrapperSettingsManager.getInstance().getWrappedFile(this, wrappedFileType, ad, getVisitedObjects());
                if (ret == null) {
                    if (log.isDebugEnabled()) {
                        log.debug("failing wrapperSettings attribute " + ad);
                    }
                }
            }
        }
        if (WrappedFileType.THUMBNAIL.equals(wrappedFileType) && (ret == null)) {
            ObjectTypeRef otr = getObjectType() != null ? new ObjectTypeRef(getObjectType()) : null;
            AsObjectType asObjectType = AsObjectType.getInstance(otr);
            if (asObjectType.isObjectLabel()) {
                if (log.isDebugEnabled()) {
                    log.debug(getSourceId() + " is ObjectLabel");
                }
                String path;
                // The three fixed domain ids map straight to their domain images without loading
                // the object.
                if ("PERSONAL_DOMAIN_00000000000000000000RCRD".equals(managedObjectId)) {
                    path = PERSONAL_DOMAIN_THUMBNAIL_PATH;
                } else if ("PUBLIC_DOMAIN_0000000000000000000000RCRD".equals(managedObjectId)) {
                    path = PUBLIC_DOMAIN_THUMBNAIL_PATH;
                } else if ("INTERNAL_DOMAIN_00000000000000000000RCRD".equals(managedObjectId)) {
                    path = INTERNAL_DOMAIN_THUMBNAIL_PATH;
                } else {
                    // Any other label is loaded. If its domain label is itself, it gets the
                    // default domain image; under one of the three fixed domains it gets that
                    // domain's label image; otherwise it gets the default label image. For
                    // example, a label whose domain label id is
                    // PUBLIC_DOMAIN_0000000000000000000000RCRD gets PUBLIC_LABEL_THUMBNAIL_PATH.
                    ObjectLabel label = (ObjectLabel) getManagedObject();
                    try {
                        String domainLabelId = label.getData().getDomainLabel().asManagedObjectVCMRef().getId();
                        if (managedObjectId.equals(domainLabelId)) {
                            path = DEFAULT_DOMAIN_THUMBNAIL_PATH;
                        } else if ("PERSONAL_DOMAIN_00000000000000000000RCRD".equals(domainLabelId)) {
                            path = PERSONAL_LABEL_THUMBNAIL_PATH;
                        } else if ("PUBLIC_DOMAIN_0000000000000000000000RCRD".equals(domainLabelId)) {
                            path = PUBLIC_LABEL_THUMBNAIL_PATH;
                        } else if ("INTERNAL_DOMAIN_00000000000000000000RCRD".equals(domainLabelId)) {
                            path = INTERNAL_LABEL_THUMBNAIL_PATH;
                        } else {
                            path = DEFAULT_LABEL_THUMBNAIL_PATH;
                        }
                    } catch (RemoteException e) {
                        throw ApplicationException.getOne(this, e);
                    }
                }
                // If no static file sits at the path, ret stays null and the class default below
                // is used.
                StaticFile sf = findStaticFileByPlacementPath(path, RequestParameters.getImmutableInstanceTopRelationOnly());
                if (sf != null) {
                    WrappedFileResolver resolver = getInstance(sf);
                    // The child resolver is handed this resolver's visited list.
                    resolver.setVisitedObjects(this.getVisitedObjects());
                    ret = resolver.getThumbnail();
                }
            } else if (asObjectType.isSite()) {
                if (log.isDebugEnabled()) {
                    log.debug(getSourceId() + " is Site");
                }
                Site site = (Site) this.getManagedObject();
                // The site's thumbnail is a reference to another managed object, which is resolved
                // through its own resolver.
                ManagedObjectVCMRef moVCMRef = site.getData().getThumbnail();
                if (moVCMRef != null) {
                    ManagedObject mo = ConfigUtil.getManagedObjectResolver().findByContentManagementId(moVCMRef);
                    if (mo != null) {
                        WrappedFileResolver resolver = WrappedFileResolver.getInstance(mo);
                        resolver.setVisitedObjects(this.getVisitedObjects());
                        ret = resolver.getThumbnail();
                    }
                }
            } else if (asObjectType.isAsLocale()) {
                if (log.isDebugEnabled()) {
                    log.debug(getSourceId() + " is AsLocale");
                }
                AsLocale asLocale = (AsLocale) getManagedObject();
                // The tiny flag path may be null, which leaves ret null for the class default.
                String path = asLocale.getData().getFlagPathTiny();
                if (path != null) {
                    StaticFile sf = findStaticFileByPlacementPath(path, RequestParameters.getImmutableInstanceTopRelationOnly());
                    if (sf != null) {
                        WrappedFileResolver resolver = WrappedFileResolver.getInstance(sf);
                        resolver.setVisitedObjects(this.getVisitedObjects());
                        ret = resolver.getThumbnail();
                    }
                }
            } else if (asObjectType.isContentType() || asObjectType.isObjectType()) {
                if (log.isDebugEnabled()) {
                    log.debug(getSourceId() + " is ct/ot or an invalid object");
                }
                // Reuses the cached object when present; otherwise it fetches with
                // top-relation-only parameters, bypassing getManagedObject, so the fetched object
                // is not cached.
                ManagedObject mo = (this.managedObject != null) ? this.managedObject : ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(getSourceId()),
                        RequestParameters.getImmutableInstanceTopRelationOnly());
                // Only ObjectType instances carry a default thumbnail path.
                if ((mo != null) && ObjectType.class.isAssignableFrom(mo.getClass())) {
                    ObjectType ot = (ObjectType) mo;
                    String path = ot.getData().getDefaultThumbnailPath();
                    if (path != null) {
                        StaticFile sf = findStaticFileByPlacementPath(path, RequestParameters.getImmutableInstanceTopRelationOnly());
                        if (sf != null) {
                            WrappedFileResolver resolver = getInstance(sf);
                            resolver.setVisitedObjects(this.getVisitedObjects());
                            ret = resolver.getThumbnail();
                        }
                    }
                }
            } else {
                if (log.isDebugEnabled()) {
                    log.debug(getSourceId() + " delegating to ManagedObjectTypeResolver");
                }
                // Every other kind uses its type's default thumbnail through a
                // ManagedObjectTypeResolver built with this thumbnail class.
                ManagedObjectTypeResolver resolver = new ManagedObjectTypeResolver(this.getObjectType(), getThumbnailClass());
                resolver.setVisitedObjects(this.getVisitedObjects());
                ret = resolver.getThumbnail();
            }
            // Last resort for any branch that produced nothing: the default for this thumbnail
            // class.
            if (ret == null) {
                if (log.isDebugEnabled()) {
                    log.debug(getSourceId() + " using default for " + getThumbnailClass());
                }
                ThumbnailResolver resolver = new ThumbnailResolver(this.getThumbnailClass());
                resolver.setVisitedObjects(this.getVisitedObjects());
                ret = resolver.getThumbnail();
            }
        }
        return ret;
    }

    @Override
    public WrappedFile getWrappedFileForFormat(WrappedFileType wrappedFileType, String formatId) throws ValidationException, ApplicationException, AuthorizationException {
        // Scans the options from getLocalizedFormatOptions. An option whose value equals formatId
        // supplies the answer, and the option with an empty value is kept as the default. For
        // example, with options {value:"", attributeValue:"A"} and {value:"b",
        // attributeValue:"B"}, formatId "b" gives "B" and formatId "z" gives "A".
        String formatValue = null, defaultValue = null;
        for (Iterator<Map<String, String>> iter = getLocalizedFormatOptions(wrappedFileType, Locale.getDefault()).iterator(); iter.hasNext();) {
            Map<String, String> map = iter.next();
            if (formatId.equals(map.get("value"))) {
                // specific match
                formatValue = map.get("attributeValue");
            } else if ("".equals(map.get("value"))) {
                // backup save the value of the 'default' var mapping
                defaultValue = map.get("attributeValue");
            }
            // Once both a match and the default are found, no later option can change the outcome.
            if ((formatValue != null) && (defaultValue != null)) {
                break;
            }
        }
        // With neither a match nor a default, null is passed to the settings manager.
        formatValue = (formatValue != null) ? formatValue : defaultValue;
        return WrapperSettingsManager.getInstance().getWrappedFile(this, wrappedFileType, formatValue);
    }

    /**
     * @param wrapperSettingsData
     * @param wrappedFileType
     * @return AttributeData
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     */
    protected AttributeData getAttributeData(Map<String, Object> wrapperSettingsData, WrappedFileType wrappedFileType) throws ApplicationException, ValidationException,
            AuthorizationException {
        // The settings name the attribute for this file type, and its value is read from the
        // object; if the object cannot be loaded, an error is logged and null is returned.
        String attrName = WrapperSettingsManager.getInstance().getAttributeName(wrapperSettingsData, wrappedFileType);
        ManagedObject mo = getManagedObject();
        if (mo != null) {
            return mo.getAttribute(attrName);
        } else if (log.isErrorEnabled()) {
            log.error("null ManagedObject");
        }
        return null;
    }

    /**
     * @param wrapperSettingsData
     * @param wrappedFileType
     * @return List of AttributeDefinitionData in order
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     */
    protected List<AttributeDefinitionData> getAttributeDefinitionData(Map<String, Object> wrapperSettingsData, WrappedFileType wrappedFileType) throws ApplicationException,
            ValidationException, AuthorizationException {
        // The primary attribute's definition comes first and the alternate's second, so the list
        // holds zero to two entries in that order.
        ArrayList<AttributeDefinitionData> ret = new ArrayList<AttributeDefinitionData>();
        AttributeData ad = getAttributeData(wrapperSettingsData, wrappedFileType);
        if (ad != null) {
            ret.add(ad.getAttributeDefinition());
        }
        String attrName = WrapperSettingsManager.getInstance().getAlternateAttributeName(wrapperSettingsData, wrappedFileType);
        if (attrName != null) {
            ObjectType ot = getManagedObject().getObjectType();
            if (ot != null) {
                // The alternate's definition is read from the object type's data, not from an
                // attribute value on the object.
                AttributeDefinitionData add = ot.getData().getAttributeDefinition(attrName);
                if (add != null) {
                    ret.add(add);
                }
            }
        }
        return ret;
    }

    public List<WrappedFileFormat> getWrappedFileFormats(WrappedFileType wrappedFileType) throws ApplicationException, ValidationException, AuthorizationException {
        // Each attribute definition becomes one format; the list is empty when the type has no
        // wrapper settings.
        ArrayList<WrappedFileFormat> ret = new ArrayList<WrappedFileFormat>();
        Map<String, Object> wrapperSettingsData = this.getWrapperSettingsData();
        if (wrapperSettingsData != null) {
            for (AttributeDefinitionData add : getAttributeDefinitionData(wrapperSettingsData, wrappedFileType)) {
                ret.add(new WrappedFileFormat(add));
            }
        }
        return ret;
    }

    public List<Map<String, String>> getLocalizedFormatOptions(WrappedFileType wrappedFileType, Locale locale) throws ApplicationException, ValidationException, AuthorizationException {
        ArrayList<Map<String, String>> ret = new ArrayList<Map<String, String>>();
        List<WrappedFileFormat> wffList = this.getWrappedFileFormats(wrappedFileType);
        // Holds the primary attribute's name, so that its option can be marked as the default
        // format.
        String defaultAttrName = null;
        Map<String, Object> wrapperSettingsData = this.getWrapperSettingsData();
        if (wrapperSettingsData != null) {
            AttributeData ad = getAttributeData(wrapperSettingsData, wrappedFileType);
            if (ad != null) {
                defaultAttrName = ad.getName();
            }
        }
        for (Iterator<WrappedFileFormat> iter = wffList.iterator(); iter.hasNext();) {
            WrappedFileFormat wff = iter.next();
            // Each format can yield several option maps for this object, and each of them becomes
            // one localized option, in order.
            List<Map<String, Object>> list = wff.getFormats(getManagedObject());
            for (Iterator<Map<String, Object>> iter2 = list.iterator(); iter2.hasNext();) {
                Map<String, Object> infoMap = iter2.next();
                ret.add(this.getLocalizedFormatOption(defaultAttrName, infoMap, locale));
            }
        }
        return ret;
    }

    protected Map<String, String> getLocalizedFormatOption(String defaultAttrName, Map<String, Object> formatOption, Locale locale) {
        // An option missing a name, display or value yields an empty map.
        Map<String, String> ret = new HashMap<String, String>();
        String attrName = (String) formatOption.get("name");
        Object displayValue = formatOption.get("display");
        Object valueValue = formatOption.get("value");
        Object attrValue = formatOption.get("attributeValue");
        if ((attrName != null) && (displayValue != null) && (valueValue != null)) {
            ret.put("name", attrName);
            // Single format: the display is a plain string and the value is the attribute name,
            // except for the default attribute, which gets the empty value that
            // getWrappedFileForFormat treats as default.
            if (displayValue instanceof String) {
                // single format
                ret.put("display", this.getLocalizedDisplayFormatOption(defaultAttrName, formatOption, locale));
                if (attrName.equals(defaultAttrName)) {
                    ret.put("value", "");
                } else {
                    ret.put("value", attrName);
                }
                ret.put("attributeValue", valueValue.toString());
            } else if (displayValue instanceof List && valueValue instanceof List) {
                // combo format
                List<Map<String, Object>> list = (List<Map<String, Object>>) displayValue;
                // Combo format: the option's own name is passed as the name to hide, so its entry
                // is left out of the display text unless it is the only entry.
                ret.put("display", this.getLocalizedDisplayFormatOption(attrName, list, locale));
                list = (List<Map<String, Object>>) valueValue;
                String separator = "";
                StringBuffer sb = new StringBuffer();
                // Non-null entry values are joined with "~"; for example, values 100, null and jpg
                // give "100~jpg".
                for (Iterator<Map<String, Object>> iter = list.iterator(); iter.hasNext();) {
                    Map<String, Object> infoMap = iter.next();
                    Object value = infoMap.get("value");
                    if (value != null) {
                        sb.append(separator);
                        sb.append(value);
                        separator = "~";
                    }
                }
                ret.put("value", sb.toString());
                // Unlike the single case, attributeValue is copied from the option rather than
                // from its value.
                if (attrValue != null) {
                    ret.put("attributeValue", attrValue.toString());
                }
            }
        }
        return ret;
    }

    /**
     * Joins "display:value" pairs with ", ", skipping entries missing any of the three fields. An
     * entry named defaultAttrName appears only when the list has exactly one entry; size counts
     * incomplete entries as well. For example, width 100 and height 50 with another default name
     * give "Width:100, Height:50".
     */
    protected String getLocalizedDisplayFormatOption(String defaultAttrName, List<Map<String, Object>> listSummaryInfoMap, Locale locale) {
        String separator = "";
        int size = listSummaryInfoMap.size();
        StringBuffer sb = new StringBuffer();
        for (Iterator<Map<String, Object>> iter = listSummaryInfoMap.iterator(); iter.hasNext();) {
            Map<String, Object> infoMap = iter.next();
            String name = (String) infoMap.get("name"), display = (String) infoMap.get("display");
            Object value = infoMap.get("value");
            if ((name != null) && (display != null) && (value != null)) {
                if ((name.equals(defaultAttrName) && (size == 1)) || !name.equals(defaultAttrName)) {
                    sb.append(separator);
                    sb.append(display).append(":").append(value);
                    separator = ", ";
                }
            }
        }
        return sb.toString();
    }

    protected String getLocalizedDisplayFormatOption(String defaultAttrName, Map<String, Object> infoMap, Locale locale) {
        String ret = (String) infoMap.get("display");
        if ((defaultAttrName != null) && defaultAttrName.equals(infoMap.get("name"))) {
            // The default attribute's option is shown with the fixed text in place of its own
            // display.
            ret = "Default Format";
        }
        return ret;
    }
}
