/*
 * Reads wrapper settings stored as XML in an object type's wrapper spec, parses them into a map
 * keyed by lowercase element name, and uses that map to pick a resolver class, find file or media
 * values, and find content types that have media or file settings. The flow is getWrapperSpec,
 * then getWrapperSettings, then getWrapperResolverClassName, then getWrapperResolver, which builds
 * the resolver by reflection. The getWrappedFile overloads turn a raw value or attribute into a
 * WrappedFile: a placement path, a 40-character content management id, or an external URL. A
 * visited-objects list is handed to each resolver they create. getWrapperSettingsXML writes the
 * same XML format that getWrapperSettings reads.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ContentTypeDBQuery;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ContentTypeWhereClause;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Segment;
import net.htmlparser.jericho.Source;

/**
 * Eagerly created singleton reached through getInstance; it keeps no per-call state beyond the
 * static logger, so one shared instance serves every caller.
 */
public class WrapperSettingsManager implements Serializable
{
    private static final long        serialVersionUID         = -5952506221525581056L;
    /**
     * Built once when the class loads; the private constructor leaves this as the only instance.
     */
    private static WrapperSettingsManager wrapperSettingsManager = new WrapperSettingsManager();
    private static ContextLogger     log                      = LoggingManager
                                                                      .getContextLogger(WrapperSettingsManager.class.getName());

    /**
     * Also the root tag of the settings XML: getWrapperSettings only parses text between this open
     * and close tag, and only when a content type with this exact name exists.
     */
    public static final String       CONTENT_TYPE_NAME        = "VgnWrapperSettings";
    /**
     * Element names inside the settings XML. They are written in this mixed case by buildTag but
     * looked up lowercased, because the parsed map keys are the lowercase element names that
     * Jericho reports.
     */
    public static final String       ATTR_THUMBNAIL           = "thumbnail";
    public static final String       ATTR_DEFAULT_MEDIA       = "defaultMedia";
    public static final String       ATTR_ALTERNATE_MEDIA     = "alternateMedia";
    public static final String       ATTR_DEFAULT_DOWNLOADABLE = "defaultFile";
    public static final String       ATTR_ALTERNATE_DOWNLOADABLE = "alternateFile";
    /**
     * The value under this tag is a fully qualified class name, which must be a
     * ManagedObjectResolver subclass to be used.
     */
    public static final String       ATTR_WRAPPER_RESOLVER    = "wrapperResolver";

    /**
     * Private so that getInstance is the only way to get a manager.
     */
    private WrapperSettingsManager()
    {
    }

    public static WrapperSettingsManager getInstance()
    {
        return wrapperSettingsManager;
    }

    /**
     * Always builds a default ManagedObjectResolver from the id first, because the settings are
     * read through it. Only when the settings name a different class is a second resolver built
     * from that class's public one-String constructor. Each reflection failure is rethrown as an
     * ApplicationException.
     */
    public ManagedObjectResolver getWrapperResolver(String managedObjectId) throws ApplicationException,
            ValidationException
    {
        ManagedObjectResolver mowr = new ManagedObjectResolver(managedObjectId);
        Map<String, Object> wrapperSettingsData = mowr.getWrapperSettingsData();
        // Compared with the configured name so that a setting naming the default class does not
        // cause a second, identical construction.
        String wrapperResolverClassName = ManagedObjectResolver.class.getName();
        try
        {
            if (wrapperSettingsData != null)
            {
                // The settings map keys are lowercase, so the mixed-case constant must be lowered
                // to match.
                String key = WrapperSettingsManager.ATTR_WRAPPER_RESOLVER.toLowerCase();
                String resolverClassName = (String) wrapperSettingsData.get(key);
                if (resolverClassName != null && !wrapperResolverClassName.equals(resolverClassName))
                {
                    // getConstructor finds only a public constructor taking exactly one String;
                    // any other signature ends in NoSuchMethodException, wrapped below.
                    Constructor c = Class.forName(resolverClassName).getConstructor(new Class[] { String.class });
                    mowr = (ManagedObjectResolver) c.newInstance(new Object[] { managedObjectId });
                }
            }
        }
        catch (InstantiationException e)
        {
            // Every reflection failure in this block is wrapped with this manager as the source,
            // so callers only deal with ApplicationException.
            throw ApplicationException.getOne(this, e);
        }
        catch (IllegalAccessException e)
        {
            throw ApplicationException.getOne(this, e);
        }
        catch (ClassNotFoundException e)
        {
            throw ApplicationException.getOne(this, e);
        }
        catch (NoSuchMethodException e)
        {
            throw ApplicationException.getOne(this, e);
        }
        catch (InvocationTargetException e)
        {
            throw ApplicationException.getOne(this, e);
        }

        // Still the default resolver when the settings are null or name no class or the default
        // class.
        return mowr;
    }

    /**
     * Looks up the class name from the object's type settings, then builds the resolver from it
     * through the ManagedObject-constructor overload.
     */
    public ManagedObjectResolver getWrapperResolver(ManagedObject mo) throws ApplicationException,
            ValidationException
    {
        return getWrapperResolver(mo, getWrapperResolverClassName(mo));
    }

    /**
     * A null class name falls back to ManagedObjectResolver, so a resolver is built whenever fw is
     * non-null. A null fw returns null without any reflection.
     */
    public ManagedObjectResolver getWrapperResolver(ManagedObject fw, String wrapperResolverClassName)
            throws ApplicationException, ValidationException
    {
        wrapperResolverClassName = (wrapperResolverClassName == null) ? ManagedObjectResolver.class.getName()
                                                                    : wrapperResolverClassName;
        ManagedObjectResolver wrapperResolver = null;
        if (fw != null)
        {
            try
            {
                if (wrapperResolverClassName != null)
                {
                    // The class needs a public constructor taking exactly one ManagedObject; the
                    // resulting instance is cast to ManagedObjectResolver.
                    Constructor c = Class.forName(wrapperResolverClassName).getConstructor(
                            new Class[] { ManagedObject.class });
                    wrapperResolver = (ManagedObjectResolver) c.newInstance(new Object[] { fw });
                }
            }
            catch (InstantiationException e)
            {
                throw ApplicationException.getOne(this, e);
            }
            catch (IllegalAccessException e)
            {
                throw ApplicationException.getOne(this, e);
            }
            catch (ClassNotFoundException e)
            {
                throw ApplicationException.getOne(this, e);
            }
            catch (InvocationTargetException e)
            {
                throw ApplicationException.getOne(this, e);
            }
            catch (NoSuchMethodException e)
            {
                throw ApplicationException.getOne(this, e);
            }
        }
        // Null only when fw was null.
        return wrapperResolver;
    }

    /**
     * Never returns null: getWrapperSettings(ManagedObject) always returns a map, possibly empty,
     * and a non-null map yields at least the default class name.
     */
    public String getWrapperResolverClassName(ManagedObject mo) throws ApplicationException
    {
        Map<String, Object> wrapperSettings = getWrapperSettings(mo);
        return getWrapperResolverClassName(wrapperSettings);
    }

    /**
     * Returns an empty map for a null object instead of null, so callers can chain lookups without
     * null checks.
     */
    public Map<String, Object> getWrapperSettings(ManagedObject mo) throws ApplicationException
    {
        Map<String, Object> ret = new HashMap<String, Object>();
        if (mo != null)
        {
            ret = getWrapperSettings(mo.getObjectType());
        }
        return ret;
    }

    /**
     * Parses the object type's wrapper spec into a map of element name to text. For example, a
     * spec containing
     * <VgnWrapperSettings><thumbnail>/img/a.png</thumbnail><wrapperResolver></wrapperResolver></VgnWrapperSettings>
     * yields {thumbnail=/img/a.png}, and the empty resolver element is dropped. The result is
     * empty when the type is null, the settings content type does not exist, the spec is null, or
     * the root tags are missing.
     */
    public Map<String, Object> getWrapperSettings(ObjectType ot) throws ApplicationException
    {
        Map<String, Object> wrapperSettings = new HashMap<String, Object>();
        try
        {
            if (ot != null)
            {
                // The settings content type must exist in the system before any spec is parsed; if
                // it is absent, every type reports no settings.
                ContentType wrapperSettingsCT = ContentType
                        .findByName(WrapperSettingsManager.CONTENT_TYPE_NAME);
                if (wrapperSettingsCT != null)
                {
                    String toXml = getWrapperSpec(ot);
                    if (toXml != null)
                    {
                        String startTag = "<" + WrapperSettingsManager.CONTENT_TYPE_NAME + ">";
                        String endTag = "</" + WrapperSettingsManager.CONTENT_TYPE_NAME + ">";
                        int startIndex = toXml.indexOf(startTag);
                        int endIndex = toXml.indexOf(endTag);
                        // Both tags must be present with the start before the end. A missing end
                        // tag gives endIndex -1, which fails this test, so no substring bounds
                        // error is possible.
                        if (-1 < startIndex && startIndex < endIndex)
                        {
                            // Only the text after the opening root tag and before the first
                            // closing root tag is parsed, so anything outside the root is ignored.
                            Source source = new Source(toXml.substring((startIndex + startTag.length()), endIndex));
                            // getAllElements returns nested elements as well, so a child element
                            // is added under its own name and its parent's content would include
                            // the child's markup.
                            List<Element> elements = source.getAllElements();
                            for (Element element : elements)
                            {
                                Segment content = element.getContent();
                                if (content != null)
                                {
                                    String value = content.toString();
                                    if (!StringUtil.isEmpty(value))
                                    {
                                        // HashMap put means a repeated element name keeps only its
                                        // last non-empty value.
                                        wrapperSettings.put(element.getName(), value);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (ValidationException e)
        {
            // A ValidationException from the content type lookup is rethrown as an
            // ApplicationException, matching the declared signature.
            throw ApplicationException.getOne(this, e);
        }
        return wrapperSettings;
    }

    /**
     * Calls a public no-argument getWrapperSpec on the runtime class of the type's data, because
     * ApplicationObjectData itself is not relied on to declare it. When the data class has no such
     * method, the result is null and a debug line is logged instead of an error. Non-String
     * results also give null.
     */
    public String getWrapperSpec(ObjectType ot) throws ApplicationException
    {
        String ret = null;
        if (ot != null)
        {
            ApplicationObjectData data = ot.getData();
            try
            {
                if (data != null)
                {
                    Method getWrapperSpec = data.getClass().getMethod("getWrapperSpec");
                    Object methodReturn = getWrapperSpec.invoke(data, new Object[] {});
                    if (methodReturn != null && methodReturn instanceof String)
                    {
                        ret = (String) methodReturn;
                    }
                }
            }
            catch (NoSuchMethodException e)
            {
                log.debug("No wrapperSpec property defined for object type " + ot.getId());
            }
            catch (InvocationTargetException e)
            {
                // A failure inside getWrapperSpec, or a method that cannot be accessed, is an
                // error, unlike a missing method.
                throw ApplicationException.getOne(this, e);
            }
            catch (IllegalAccessException e)
            {
                throw ApplicationException.getOne(this, e);
            }
        }
        return ret;
    }

    /**
     * True as soon as a spec string exists, even if it holds no root tags or only empty elements;
     * hasValidWrapperSettings is the stricter check.
     */
    public boolean hasWrapperSettings(ObjectType ot) throws ApplicationException
    {
        return getWrapperSpec(ot) != null;
    }

    /**
     * True only when parsing produced at least one non-empty element.
     */
    public boolean hasValidWrapperSettings(ObjectType ot) throws ApplicationException
    {
        return !getWrapperSettings(ot).isEmpty();
    }

    /**
     * Null map gives null; otherwise the default ManagedObjectResolver name unless the map holds a
     * String naming a loadable class assignable to ManagedObjectResolver. For example,
     * "java.lang.String" loads but is not assignable, so the default is returned and the mismatch
     * is logged at debug.
     */
    public String getWrapperResolverClassName(Map<String, Object> wrapperSettings) throws ApplicationException
    {
        String ret = null;
        if (wrapperSettings != null)
        {
            Class wrapperClass = ManagedObjectResolver.class;
            ret = wrapperClass.getName();
            String key = WrapperSettingsManager.ATTR_WRAPPER_RESOLVER.toLowerCase();
            Object className = wrapperSettings.get(key);
            if (className != null && className instanceof String)
            {
                try
                {
                    // Class.forName with one argument also initializes the named class, so its
                    // static initializers run here.
                    Class classInstance = Class.forName((String) className);
                    if (wrapperClass.isAssignableFrom(classInstance))
                    {
                        ret = classInstance.getName();
                    }
                    else
                    {
                        log.debug("The class " + className + " is invalid. Using default class " + ret);
                    }
                }
                catch (ClassNotFoundException e)
                {
                    // An unknown class name is not an error; the caller silently gets the default
                    // resolver class.
                    log.debug("Wrapper Resolver class not specified in the Wrapper Settings. Using default class "
                            + ret);
                }
            }
        }
        return ret;
    }

    /**
     * Resolves a plain string in three forms, checked in order. A value starting with "/" is a
     * static file placement path. A 40-character value ending in STFL is a static file content
     * management id. Anything else that java.net.URL accepts becomes an external URL on a
     * WrappedFile tied to the given resolver. Empty or null input, a lookup that finds nothing,
     * and an unparseable URL all return null.
     */
    public WrappedFile getWrappedFile(WrappedFileResolver resolver, WrappedFileType wrappedFileType, String value)
            throws ValidationException, ApplicationException, AuthorizationException
    {
        WrappedFile ret = null;
        if (!StringUtil.isEmpty(value))
        {
            if (value.startsWith("/"))
            {
                StaticFile sf = WrappedFileResolver.findStaticFileByPlacementPath(value, RequestParameters
                        .getImmutableInstanceTopRelationOnly());
                if (sf != null)
                {
                    StaticFileResolver sfwr = new StaticFileResolver(sf);
                    // The new static file resolver gets the caller's visited-objects list, so it
                    // checks against the same ids as the caller.
                    sfwr.setVisitedObjects(resolver.getVisitedObjects());
                    ret = sfwr.getWrappedFile(wrappedFileType);
                }
            }
            else if (value.length() == 40 && value.endsWith("STFL"))
            {
                StaticFile sf = StaticFile.findByContentManagementId(new ManagedObjectVCMRef(value),
                        RequestParameters.getImmutableInstanceTopRelationOnly());
                if (sf != null)
                {
                    StaticFileResolver sfwr = new StaticFileResolver(sf);
                    sfwr.setVisitedObjects(resolver.getVisitedObjects());
                    ret = sfwr.getWrappedFile(wrappedFileType);
                }
            }
            else
            {
                try
                {
                    // The URL object is built only to validate the string and is then discarded; a
                    // MalformedURLException just leaves ret null.
                    new URL(value);
                    ret = new WrappedFile(resolver);
                    ret.setExternalUrl(value);
                }
                catch (MalformedURLException e)
                {
                }
            }
        }
        // The debug check avoids building the message string when debug logging is off.
        if (ret == null && log.isDebugEnabled())
        {
            log.debug("Unable to get a valid file or external URL from value: " + value);
        }
        return ret;
    }

    /**
     * Shortcut for the thumbnail file type; all the work is in the four-argument getWrappedFile.
     */
    public WrappedFile getWrappedThumbnail(WrappedFileResolver resolver, AttributeData ad, List<String> visitedObjects)
            throws ApplicationException, ValidationException, AuthorizationException
    {
        return getWrappedFile(resolver, WrappedFileType.THUMBNAIL, ad, visitedObjects);
    }

    /**
     * Picks one of three branches from the attribute's definition. An int or string attribute that
     * references a content type's keys is looked up by key value. A 40-character string ending in
     * RCRD or STFL is treated as a content management id. Any other string is tried as a placement
     * path and then as an external URL. Ids already in visitedObjects are skipped, and the list is
     * handed to each resolver created. Thumbnail requests call getThumbnail; other types call
     * getWrappedFile(type).
     */
    @SuppressWarnings("unchecked")
    public WrappedFile getWrappedFile(WrappedFileResolver resolver, WrappedFileType wrappedFileType, AttributeData ad,
            List<String> visitedObjects) throws ApplicationException, ValidationException, AuthorizationException
    {
        WrappedFile ret = null;
        if (ad != null)
        {
            Object value = ad.getValue();
            if (value != null)
            {
                log.debug("getWrappedFile value =" + value);
                AttributeDefinitionData add = ad.getAttributeDefinition();
                DataType dt = add.getDataType();
                ReferenceData rd = add.getReference();
                // The key-reference branch needs both an int or string data type and a
                // content-type-keys reference; other attributes fall through to the id and string
                // branches below.
                if ((dt.isInt() || dt.isString()) && (rd != null) && rd.isContentTypeKeys())
                {
                    log.debug("? reference keys path...");
                    // retrieve the referenced content type
                    ContentTypeRef ctRef = rd.getReferencedContentType();
                    ContentType ct = ContentType.findById(ctRef);
                    ContentTypeData ctd = ct.getData();
                    AttributeDefinitionData[] keyArray = ctd.getKeyAttributeDefinitions();
                    if (keyArray != null && keyArray.length > 0)
                    {
                        // Only the first key attribute is matched. With a composite key, the
                        // lookup compares the value against the first key part alone.
                        String keyName = keyArray[0].getName();
                        ContentInstanceDBQuery query = new ContentInstanceDBQuery(ctRef);
                        ContentInstanceWhereClause where = new ContentInstanceWhereClause();
                        // The numeric or string equality operator is chosen from the attribute's
                        // data type. The enclosing test ensures exactly one applies.
                        if (dt.isInt())
                        {
                            where.checkAttribute(keyName, NumberQueryOp.EQUAL, value);
                        }
                        else if (dt.isString())
                        {
                            where.checkAttribute(keyName, StringQueryOp.EQUAL, value);
                        }
                        query.addWhereClause(where);
                        AsObjectRequestParameters rp = RequestParameters.getImmutableInstanceTopRelationOnly();
                        IPagingList ipl = QueryManager.execute(query, rp);
                        // When several instances match, the first one returned by the query is
                        // used.
                        List results = ipl.asList();
                        if (results.size() > 0)
                        {
                            ContentInstance ci = (ContentInstance) results.get(0);
                            // The visited check uses the instance's content management id, the
                            // same kind of id held in the list by the guid branch.
                            if (!visitedObjects.contains(ci.getContentManagementId().getId()))
                            {
                                ManagedObjectResolver mowr = getWrapperResolver(ci);
                                mowr.setVisitedObjects(visitedObjects);
                                if (WrappedFileType.THUMBNAIL.equals(wrappedFileType))
                                {
                                    ret = mowr.getThumbnail();
                                }
                                else
                                {
                                    ret = mowr.getWrappedFile(wrappedFileType);
                                }
                            }
                        }
                    }
                    else
                    {
                        // Fallback when the referenced content type defines no key attributes: the
                        // value is used directly as a 40-character RCRD id.
                        if (value instanceof String && ((String) value).length() == 40
                                && ((String) value).endsWith("RCRD"))
                        {
                            String id = (String) value;
                            if (!visitedObjects.contains(id))
                            {
                                ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id),
                                        RequestParameters.getImmutableInstanceTopRelationOnly());
                                
                                if (mo != null)
                                {
                                    ManagedObjectResolver mowr = getWrapperResolver(mo);
                                    mowr.setVisitedObjects(visitedObjects);
                                    if (WrappedFileType.THUMBNAIL.equals(wrappedFileType))
                                    {
                                        ret = mowr.getThumbnail();
                                    }
                                    else
                                    {
                                        ret = mowr.getWrappedFile(wrappedFileType);
                                    }
                                }
                            }
                        }
                    }
                }
                else if (value instanceof String && ((String) value).length() == 40
                        && (((String) value).endsWith("RCRD") || ((String) value).endsWith("STFL")))
                {
                    log.debug("? reference guid path...");
                    String id = (String) value;
                    if (!visitedObjects.contains(id))
                    {
                        log.debug("? reference guid path, find id=" + id);
                        // Unlike the other lookups here, no request parameters are passed to this
                        // find.
                        ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(
                                (String) value));
                        // isInstance is false for null, so a failed lookup skips this branch and
                        // the null check below, leaving ret null.
                        if (StaticFile.class.isInstance(mo))
                        {
                            log.debug("? reference guid path is StaticFile");
                            StaticFileResolver sfwr = new StaticFileResolver((StaticFile) mo);
                            sfwr.setVisitedObjects(visitedObjects);
                            if (WrappedFileType.THUMBNAIL.equals(wrappedFileType))
                            {
                                ret = sfwr.getThumbnail();
                            }
                            else
                            {
                                ret = sfwr.getWrappedFile(wrappedFileType);
                            }
                        }
                        else if (mo != null)
                        {
                            log.debug("? reference guid path is not StaticFile");
                            ManagedObjectResolver mowr = getWrapperResolver(mo);
                            mowr.setVisitedObjects(visitedObjects);
                            if (WrappedFileType.THUMBNAIL.equals(wrappedFileType))
                            {
                                ret = mowr.getThumbnail();
                            }
                            else
                            {
                                ret = mowr.getWrappedFile(wrappedFileType);
                            }
                        }
                    }
                }
                else if (value instanceof String)
                {
                    log.debug("? reference ppath path...");
                    String stringValue = (String) value;
                    // Only values starting with "/" are tried as placement paths; an
                    // ApplicationException from that lookup is logged and the URL attempt still
                    // runs.
                    if (stringValue.startsWith("/"))
                    {
                        String[] pathArray = { stringValue };
                        try
                        {
                            IPagingList ipl = StaticFile.findByPlacementPath(pathArray, RequestParameters
                                    .getImmutableInstanceTopRelationOnly());
                            List results = ipl.asList();
                            if (results.size() > 0)
                            {
                                StaticFile sf = (StaticFile) results.get(0);
                                StaticFileResolver sfwr = new StaticFileResolver(sf);
                                sfwr.setVisitedObjects(visitedObjects);
                                ret = sfwr.getWrappedFile(wrappedFileType);
                            }
                        }
                        catch (ApplicationException e)
                        {
                            log.debug("Unable to find static file by placement path: " + stringValue, e);
                        }
                    }
                    // Reached when the value did not start with "/", the path found no static
                    // file, or the lookup failed.
                    if (ret == null)
                    {
                        try
                        {
                            new URL(stringValue);
                            ret = new WrappedFile(resolver);
                            // The calling resolver gets the visited list here, since the
                            // external-URL WrappedFile is tied to that resolver.
                            resolver.setVisitedObjects(visitedObjects);
                            ret.setExternalUrl(stringValue);
                        }
                        catch (MalformedURLException e)
                        {
                            log.debug("Invalid URL: " + stringValue, e);
                        }
                    }
                }
            }
        }
        log.debug("getWrappedFile returns " + ret);
        return ret;
    }

    /**
     * Chooses the default settings key from the file type and returns the setting stored under it.
     * Media is checked before downloadable, so a type reporting both uses defaultmedia. A type
     * that is neither uses the thumbnail key.
     */
    public String getAttributeName(Map<String, Object> map, WrappedFileType fileType)
    {
        String keyName = WrapperSettingsManager.ATTR_THUMBNAIL.toLowerCase();
        if (fileType.isMedia())
        {
            keyName = WrapperSettingsManager.ATTR_DEFAULT_MEDIA.toLowerCase();
        }
        else if (fileType.isDownloadable())
        {
            keyName = WrapperSettingsManager.ATTR_DEFAULT_DOWNLOADABLE.toLowerCase();
        }
        return getValue(map, keyName);
    }

    /**
     * Thumbnails and any type that is neither media nor downloadable have no alternate, so null is
     * returned for them.
     */
    public String getAlternateAttributeName(Map<String, Object> map, WrappedFileType fileType)
    {
        if (fileType.isMedia())
        {
            return getValue(map, WrapperSettingsManager.ATTR_ALTERNATE_MEDIA.toLowerCase());
        }
        else if (fileType.isDownloadable())
        {
            return getValue(map, WrapperSettingsManager.ATTR_ALTERNATE_DOWNLOADABLE.toLowerCase());
        }
        return null;
    }

    /**
     * Returns the value's string form, or null when the map is null, the key is absent, the value
     * is null, or its string form is empty.
     */
    public String getValue(Map<String, Object> map, String key)
    {
        String ret = null;
        if (map != null && map.containsKey(key))
        {
            Object value = map.get(key);
            if (value != null && value.toString().length() > 0)
            {
                return value.toString();
            }
        }
        return ret;
    }

    /**
     * Finds content types whose wrapper spec holds a non-empty defaultMedia tag and/or defaultFile
     * tag, depending on the flags. The result always holds both keys, in their original mixed
     * case, and a flag that is false leaves an empty list under its key.
     */
    public Map<String, List<ContentType>> getWrapperContentTypes(boolean isMediaWrapper, boolean isFileWrapper)
            throws ValidationException, ApplicationException
    {
        Map<String, List<ContentType>> ret = new HashMap<String, List<ContentType>>();
        List<ContentType> mediaList = new ArrayList<ContentType>();
        List<ContentType> fileList = new ArrayList<ContentType>();

        if (isMediaWrapper)
        {
            ContentTypeDBQuery q = new ContentTypeDBQuery();
            q.setWhereClause(getWrapperValueWhereClause(WrapperSettingsManager.ATTR_DEFAULT_MEDIA));
            mediaList = (List<ContentType>) QueryManager.execute(q, RequestParameters.getImmutableInstanceTopRelationOnly())
                    .asList();
        }

        if (isFileWrapper)
        {
            ContentTypeDBQuery q = new ContentTypeDBQuery();
            q.setWhereClause(getWrapperValueWhereClause(WrapperSettingsManager.ATTR_DEFAULT_DOWNLOADABLE));
            fileList = (List<ContentType>) QueryManager.execute(q, RequestParameters.getImmutableInstanceTopRelationOnly())
                    .asList();
        }

        ret.put(WrapperSettingsManager.ATTR_DEFAULT_MEDIA, mediaList);
        ret.put(WrapperSettingsManager.ATTR_DEFAULT_DOWNLOADABLE, fileList);
        return ret;
    }

    /**
     * Builds an AND clause (matchAny false) requiring the spec to contain the open tag but not an
     * empty open-close pair. For example, <defaultMedia>video</defaultMedia> matches,
     * <defaultMedia></defaultMedia> does not, and a self-closing <defaultMedia/> lacks the open
     * tag and does not match either.
     */
    private ContentTypeWhereClause getWrapperValueWhereClause(String wrapperAttr)
    {
        String openTag = "<" + wrapperAttr + ">";
        String emptyTag = openTag + "</" + wrapperAttr + ">";
        ContentTypeWhereClause wc = new ContentTypeWhereClause();
        wc.setMatchAny(false);
        wc.checkWrapperSpec(StringQueryOp.CONTAINS, openTag);
        wc.checkWrapperSpec(StringQueryOp.DOES_NOT_CONTAIN, emptyTag);
        return wc;
    }

    /**
     * Writes settings in the format getWrapperSettings parses, with elements always in this fixed
     * order. For example, ("/t.png", null, null, null, null, null) gives <?xml
     * version="1.0"?><VgnWrapperSettings><thumbnail>/t.png</thumbnail></VgnWrapperSettings>.
     */
    public String getWrapperSettingsXML(String thumbnail, String defaultMedia, String altMedia, String defaultFile,
            String altFile, String resolver)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\"?>");
        sb.append("<").append(WrapperSettingsManager.CONTENT_TYPE_NAME).append(">");
        buildTag(sb, WrapperSettingsManager.ATTR_THUMBNAIL, thumbnail);
        buildTag(sb, WrapperSettingsManager.ATTR_DEFAULT_MEDIA, defaultMedia);
        buildTag(sb, WrapperSettingsManager.ATTR_ALTERNATE_MEDIA, altMedia);
        buildTag(sb, WrapperSettingsManager.ATTR_DEFAULT_DOWNLOADABLE, defaultFile);
        buildTag(sb, WrapperSettingsManager.ATTR_ALTERNATE_DOWNLOADABLE, altFile);
        buildTag(sb, WrapperSettingsManager.ATTR_WRAPPER_RESOLVER, resolver);
        sb.append("</").append(WrapperSettingsManager.CONTENT_TYPE_NAME).append(">");
        return sb.toString();
    }

    /**
     * A null value writes nothing. An empty string writes an empty element pair, which
     * getWrapperSettings later drops and getWrapperValueWhereClause treats as unset.
     */
    private void buildTag(StringBuffer sb, String tagName, String tagValue)
    {
        if (tagValue != null)
        {
            sb.append("<").append(tagName).append(">");
            sb.append(tagValue);
            sb.append("</").append(tagName).append(">");
        }
    }
}
