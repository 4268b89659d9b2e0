package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ContentTypeData;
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
 * Reads and writes the wrapper settings that an object type carries as XML in its wrapper spec. It
 * also builds the resolvers and wrapped files those settings point to. The class holds no instance
 * state.
 */
public class WrapperSettingsManager implements Serializable
{
    private static final long serialVersionUID = -5952506221525581056L;
    /**
     * Eager singleton; since it holds no fields, every caller shares this one instance.
     */
    private static WrapperSettingsManager wrapperSettingsManager = new WrapperSettingsManager();
    private static ContextLogger log = LoggingManager.getContextLogger(WrapperSettingsManager.class
            .getName());

    // template tags
    public static final String CONTENT_TYPE_NAME = "VgnWrapperSettings";
    public static final String ATTR_THUMBNAIL = "thumbnail";
    public static final String ATTR_DEFAULT_MEDIA = "defaultMedia";
    public static final String ATTR_ALTERNATE_MEDIA = "alternateMedia";
    public static final String ATTR_DEFAULT_DOWNLOADABLE = "defaultFile";
    public static final String ATTR_ALTERNATE_DOWNLOADABLE = "alternateFile";
    public static final String ATTR_WRAPPER_RESOLVER = "wrapperResolver";

    /**
     * Constructor
     */
    private WrapperSettingsManager()
    {
    }

    /**
     * @return the instance of the WrapperSettingsManager
     */
    public static WrapperSettingsManager getInstance()
    {
        return wrapperSettingsManager;
    }

    /**
     * Get a Wrapper Resolver.
     * @param managedObjectId the content management ID string
     * @return the ManagedObjectResolver or a sub-class
     * @throws ApplicationException when the object cannot be found or another error occurs
     * @throws ValidationException when any required parameters are null or blank
     */
    public ManagedObjectResolver getWrapperResolver(String managedObjectId)
            throws ApplicationException, ValidationException
    {
        ManagedObjectResolver mowr = new ManagedObjectResolver(managedObjectId);
        Map<String, Object> wrapperSettingsData = mowr.getWrapperSettingsData();

        String wrapperResolverClassName = ManagedObjectResolver.class.getName();

        try
        {
            if (wrapperSettingsData != null)
            {
                // Settings are looked up with lower-case keys, so the map must hold tag names in
                // lower case.
                String key = WrapperSettingsManager.ATTR_WRAPPER_RESOLVER.toLowerCase();
                String resolverClassName = (String) wrapperSettingsData.get(key);

                // Reflection is used only when a different class is named; otherwise the resolver
                // built above is returned as is.
                if (resolverClassName != null && !wrapperResolverClassName.equals(resolverClassName))
                {
                    // The named class needs a public constructor taking a String. It must also be
                    // a ManagedObjectResolver subclass, or the cast below throws an unchecked
                    // ClassCastException that none of these catches handle.
                    Constructor c = Class.forName(resolverClassName).getConstructor(
                            new Class[] { String.class });
                    // The resolver built from the id above is discarded here; it only served to
                    // read the settings.
                    mowr = (ManagedObjectResolver) c.newInstance(new Object[] { managedObjectId });
                }
            }
        }
        catch (InstantiationException e)
        {
            // Every reflection failure below is rethrown as an ApplicationException.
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

        return mowr;
    }

    /**
     * Get a Wrapper Resolver.
     * @param mo the ManagedObject, this should not be null
     * @return the ManagedObjectResolver or a sub-class
     * @throws ApplicationException when the object cannot be found or another error occurs
     * @throws ValidationException when any required parameters are null or blank
     */
    public ManagedObjectResolver getWrapperResolver(ManagedObject mo) throws ApplicationException,
            ValidationException
    {
        // getWrapperSettings never returns null, so the class name passed on here is never null
        // and is at least the default resolver.
        return getWrapperResolver(mo, this.getWrapperResolverClassName(mo));
    }

    /**
     * Create a managed object resolver of the given class for the managed object.
     * 
     * @param fw the ManagedObject
     * @param wrapperResolverClassName the class name of the wrapper resolver
     * @return the ManagedObjectResolver or a sub-class, null if the managed object is null
     * @throws ApplicationException when an error occurs
     * @throws ValidationException when call parameters are null, blank or invalid
     */
    public ManagedObjectResolver getWrapperResolver(ManagedObject fw, String wrapperResolverClassName)
            throws ApplicationException, ValidationException
    {
        // A null class name means the default resolver.
        wrapperResolverClassName = (wrapperResolverClassName == null ? ManagedObjectResolver.class
                .getName() : wrapperResolverClassName);
        ManagedObjectResolver wrapperResolver = null;

        if (fw != null)
        {
            try
            {
                if (wrapperResolverClassName != null)
                {
                    // The class needs a public constructor taking a ManagedObject. Names coming
                    // from getWrapperResolverClassName have already been checked to be
                    // ManagedObjectResolver subclasses.
                    Constructor c = Class.forName(wrapperResolverClassName).getConstructor(
                            new Class[] { ManagedObject.class });
                    wrapperResolver = (ManagedObjectResolver) c
                            .newInstance(new Object[] { fw });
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

        return wrapperResolver;
    }

    /**
     * Get the Wrapper Resolver classname
     * 
     * @param mo the ManagedObject, this should not be null
     * @return the wrapper resolver class
     * @throws ApplicationException when an error occurs
     */
    public String getWrapperResolverClassName(ManagedObject mo) throws ApplicationException
    {
        Map<String, Object> wrapperSettings = getWrapperSettings(mo);
        return getWrapperResolverClassName(wrapperSettings);
    }

    /**
     * Get the Wrapper Settings.
     * - The tags are case insensitive
     * @param mo the ManagedObject, this should not be null
     * @return a map of Wrapper Settings objects
     * @throws ApplicationException when an error occurs
     */
    public Map<String, Object> getWrapperSettings(ManagedObject mo) throws ApplicationException
    {
        // A null managed object gives an empty map, never null.
        Map<String, Object> ret = new HashMap<String, Object>();

        if (mo != null)
        {
            ret = getWrapperSettings(mo.getObjectType());
        }

        return ret;
    }

    /**
     * Get the Wrapper Settings.
     * - The tags are case insensitive
     * @param ot the ObjectType
     * @return a map of Wrapper Settings objects
     * @throws ApplicationException when an error occurs
     */
    public Map<String, Object> getWrapperSettings(ObjectType ot) throws ApplicationException
    {
        Map<String, Object> wrapperSettings = new HashMap<String, Object>();

        try
        {
            if (ot != null)
            {
                // Settings are parsed only when a content type named VgnWrapperSettings exists;
                // without it every object type gets an empty map.
                ContentType wrapperSettingsCT = (ContentType) ContentType
                        .findByName(CONTENT_TYPE_NAME);
                if (wrapperSettingsCT != null)
                {
                    // parse the xml
                    String toXml = getWrapperSpec(ot);

                    if (toXml != null)
                    {
                        // only parse content between <VgnWrapperSettings></VgnWrapperSettings>
                        String startTag = "<" + CONTENT_TYPE_NAME + ">";
                        String endTag = "</" + CONTENT_TYPE_NAME + ">";
                        int startIndex = toXml.indexOf(startTag);
                        int endIndex = toXml.indexOf(endTag);

                        // Both tags must be present with the end tag after the start tag; a
                        // missing end tag gives endIndex -1 and the spec is ignored. For
                        // "<VgnWrapperSettings><thumbnail>image</thumbnail></VgnWrapperSettings>"
                        // only "<thumbnail>image</thumbnail>" is parsed.
                        if (-1 < startIndex && startIndex < endIndex)
                        {
                            // get subset xml
                            Source source = new Source(toXml.substring(startIndex + startTag.length(),
                                    endIndex));
                            // iterate thru fields, add to map, if valid
                            List<Element> elements = source.getAllElements();

                            // Every element in the fragment is visited, nested ones included. An
                            // element with blank content is skipped, and a repeated tag name keeps
                            // the value of its last occurrence.
                            for (Element element : elements)
                            {
                                Segment content = element.getContent();

                                if (content != null)
                                {
                                    String value = content.toString();
                                    if (!StringUtil.isEmpty(value))
                                    {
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
            throw ApplicationException.getOne(this, e);
        }

        return wrapperSettings;
    }

    /**
     * Get the WrapperSpec.
     * @param ot the ObjectType
     * @return the WrapperSpec from AS platform
     * @throws ApplicationException when an error occurs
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
                    // The accessor is looked up by reflection on the runtime data class. Object
                    // types whose data class has no getWrapperSpec end up in the
                    // NoSuchMethodException branch and give null.
                    Method getWrapperSpec = data.getClass().getMethod("getWrapperSpec", new Class[0]);
                    Object methodReturn = getWrapperSpec.invoke(data, new Object[0]);

                    if (methodReturn != null && methodReturn instanceof String)
                    {
                        ret = (String) methodReturn;
                    }
                }
            }
            // the wrapperSpec property may not exist; log a debug message and return null
            catch (NoSuchMethodException e)
            {
                log.debug("No wrapperSpec property defined for object type " + ot.getId());
            }
            catch (InvocationTargetException e)
            {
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
     * Does this ObjectType have WrapperSettings that can be parsed?
     * @param ot the ObjectType
     * @return true if the ObjectType has any wrapper settings
     * @throws ApplicationException when an error occurs
     */
    public boolean hasWrapperSettings(ObjectType ot) throws ApplicationException
    {
        // True as soon as a spec string exists, even if it holds no parseable settings;
        // hasValidWrapperSettings also requires at least one parsed value.
        return getWrapperSpec(ot) != null;
    }

    /**
     * Does this ObjectType have an <b>valid</b> WrapperSpec?
     * @param ot the ObjectType
     * @return true if the ObjectType has valid wrapper settings
     * @throws ApplicationException when an error occurs
     */
    public boolean hasValidWrapperSettings(ObjectType ot) throws ApplicationException
    {
        return !getWrapperSettings(ot).isEmpty();
    }

    /**
     * Get the Wrapper Resolver classname.
     * @param wrapperSettings the map of wrapper settings obtained from an ObjectType
     * @return the wrapper resolver class
     * @throws ApplicationException when an error occurs
     */
    public String getWrapperResolverClassName(Map<String, Object> wrapperSettings)
            throws ApplicationException
    {
        String ret = null;

        // A null map returns null. Any non-null map, even an empty one, returns at least the
        // default class name.
        if (wrapperSettings != null)
        {
            // default resolver class
            Class wrapperClass = ManagedObjectResolver.class;
            ret = wrapperClass.getName();

            String key = ATTR_WRAPPER_RESOLVER.toLowerCase();
            Object className = wrapperSettings.get(key);

            if (className != null && className instanceof String)
            {
                try
                {
                    // A name that cannot be loaded, or that is not a ManagedObjectResolver
                    // subclass, falls back to the default class and is only logged at debug level.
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
                    log.debug("Wrapper Resolver class not specified in the Wrapper Settings. Using default class "
                            + ret);
                }
            }
        }

        return ret;
    }

    /**
     * Get a wrapped file from a given string value.
     * @param resolver the Wrapped File Resolver calling this code
     * @param wrappedFileType the WrappedFileType, if this process returns a WrappedFile object
     * @param value the string value
     * @return the WrappedFile
     * @throws ValidationException when any required parameters are null or blank
     * @throws ApplicationException when the object cannot be found or another error occurs
     * @throws AuthorizationException when an authorization error occurs
     */
    public WrappedFile getWrappedFile(WrappedFileResolver resolver, WrappedFileType wrappedFileType,
            String value) throws ValidationException, ApplicationException, AuthorizationException
    {
        WrappedFile ret = null;

        // Three value forms are tried in order: a placement path starting with "/", a 40-character
        // id ending in "STFL", and otherwise an absolute URL. Anything else gives null.
        if (!StringUtil.isEmpty(value))
        {
            if (value.startsWith("/"))
            {
                StaticFile sf = WrappedFileResolver.findStaticFileByPlacementPath(value,
                        RequestParameters.getImmutableInstanceTopRelationOnly());

                if (sf != null)
                {
                    StaticFileResolver sfwr = new StaticFileResolver(sf);
                    // The caller's visited list is handed on so that nested lookups see the same
                    // set of objects and cannot loop.
                    sfwr.setVisitedObjects(resolver.getVisitedObjects());

                    ret = sfwr.getWrappedFile(wrappedFileType);
                }
            }
            else if (value.length() == 40 && value.endsWith("STFL"))
            {
                StaticFile sf = (StaticFile) StaticFile.findByContentManagementId(new ManagedObjectVCMRef(
                        value), RequestParameters.getImmutableInstanceTopRelationOnly());

                if (sf != null)
                {
                    StaticFileResolver sfwr = new StaticFileResolver(sf);
                    sfwr.setVisitedObjects(resolver.getVisitedObjects());

                    ret = sfwr.getWrappedFile(wrappedFileType);
                }
            }
            else
            {
                // possibly an external url
                try
                {
                    // Only used to test the syntax; a string with no protocol, such as a relative
                    // path, throws MalformedURLException and leaves ret null.
                    new URL(value);
                    ret = new WrappedFile(resolver);
                    ret.setExternalUrl(value);
                }
                catch (MalformedURLException e)
                {
                    // this is not a valid external url
                }
            }
        }

        // Null covers empty values, unmatched forms and static files that could not be found.
        if (ret == null && log.isDebugEnabled())
        {
            log.debug("Unable to get a valid file or external URL from value: " + value);
        }

        return ret;
    }

    /**
     * Get a wrapped thumbnail from the supplied AttributeData.
     * @param resolver the Wrapped File Resolver calling this code
     * @param ad the AttributeData
     * @param visitedObjects a list of visited objects, if any
     * @return the WrappedFile
     * @throws ValidationException when any required parameters are null or blank
     * @throws ApplicationException when the object cannot be found or another error occurs
     * @throws AuthorizationException when an authorization error occurs
     */
    public WrappedFile getWrappedThumbnail(WrappedFileResolver resolver, AttributeData ad,
            List<String> visitedObjects) throws ApplicationException, ValidationException,
            AuthorizationException
    {
        return getWrappedFile(resolver, WrappedFileType.THUMBNAIL, ad, visitedObjects);
    }

    /**
     * Get a wrapped file from the supplied AttributeData.
     * @param resolver the Wrapped File Resolver calling this code
     * @param wrappedFileType the WrappedFileType, if this process returns a WrappedFile object
     * @param ad the AttributeData
     * @param visitedObjects a list of visited objects, if any
     * @return the WrappedFile
     * @throws ValidationException when any required parameters are null or blank
     * @throws ApplicationException when the object cannot be found or another error occurs
     * @throws AuthorizationException when an authorization error occurs
     */
    public WrappedFile getWrappedFile(WrappedFileResolver resolver, WrappedFileType wrappedFileType,
            AttributeData ad, List<String> visitedObjects) throws ApplicationException,
            ValidationException, AuthorizationException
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

                // An int or string attribute that references another content type's keys is
                // resolved by querying that type for the instance whose key equals the value.
                if ((dt.isInt() || dt.isString()) && rd != null && rd.isContentTypeKeys())
                {
                    log.debug("? reference keys path...");
                    ContentTypeRef ctRef = rd.getReferencedContentType();
                    ContentType ct = (ContentType) ContentType.findById(ctRef,
                            RequestParameters.getImmutableInstanceTopRelationOnly());
                    ContentTypeData ctd = (ContentTypeData) ct.getData();
                    AttributeDefinitionData[] keyArray = ctd.getKeyAttributeDefinitions();

                    if (keyArray != null && keyArray.length > 0)
                    {
                        // Only the first key attribute is matched, so a type with several keys is
                        // looked up by its first key alone.
                        String keyName = keyArray[0].getName();
                        ContentInstanceDBQuery query = new ContentInstanceDBQuery(ctRef);
                        ContentInstanceWhereClause where = new ContentInstanceWhereClause();

                        // The query operator must match the attribute type: a number comparison
                        // for ints, a string comparison for strings.
                        if (dt.isInt())
                        {
                            where.checkAttribute(keyName, NumberQueryOp.EQUAL, value);
                        }
                        else if (dt.isString())
                        {
                            where.checkAttribute(keyName, StringQueryOp.EQUAL, value);
                        }

                        query.addWhereClause(where);

                        AsObjectRequestParameters rp = RequestParameters
                                .getImmutableInstanceTopRelationOnly();

                        IPagingList ipl = QueryManager.execute(query, rp);
                        List results = ipl.asList();

                        // When several instances match, only the first result returned by the
                        // query is used.
                        if (results.size() > 0)
                        {
                            ContentInstance ci = (ContentInstance) results.get(0);

                            // visitedObjects is read without a null check on all reference paths,
                            // so callers must pass a list. Objects already in it are skipped,
                            // which ends cycles between objects that reference each other.
                            if (!visitedObjects.contains(ci.getContentManagementId().getId()))
                            {
                                // pass the visited objects list on to avoid infinite recursion
                                ManagedObjectResolver mowr = new ManagedObjectResolver(ci);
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
                    else if (value instanceof String && ((String) value).length() == 40
                            && ((String) value).endsWith("RCRD"))
                    {
                        String id = (String) value;
                        if (!visitedObjects.contains(id))
                        {
                            ManagedObject mo = ManagedObject.findByContentManagementId(
                                    new ManagedObjectVCMRef(id), RequestParameters
                                            .getImmutableInstanceTopRelationOnly());

                            if (mo != null)
                            {
                                // pass the visited objects list on to avoid infinite recursion
                                ManagedObjectResolver mowr = new ManagedObjectResolver(mo);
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
                else if (value instanceof String
                        && ((String) value).length() == 40
                        && (((String) value).endsWith("RCRD") || ((String) value).endsWith("STFL")))
                {
                    log.debug("? reference guid path...");

                    String id = (String) value;
                    if (!visitedObjects.contains(id))
                    {
                        log.debug("? reference guid path, find id=" + id);
                        ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(
                                (String) value));

                        // isInstance is false for null, so a failed lookup falls through to the
                        // null check below and leaves ret null.
                        if (StaticFile.class.isInstance(mo))
                        {
                            log.debug("? reference guid path is StaticFile");

                            // pass the visited objects list on to avoid infinite recursion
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

                            // pass the visited objects list on to avoid infinite recursion
                            ManagedObjectResolver mowr = new ManagedObjectResolver(mo);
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

                    if (stringValue.startsWith("/"))
                    {
                        String[] pathArray = new String[] { stringValue };
                        try
                        {
                            IPagingList ipl = StaticFile.findByPlacementPath(pathArray,
                                    RequestParameters.getImmutableInstanceTopRelationOnly());

                            List results = ipl.asList();

                            if (results.size() > 0)
                            {
                                StaticFile sf = (StaticFile) results.get(0);

                                // pass the visited objects list on to avoid infinite recursion
                                StaticFileResolver sfwr = new StaticFileResolver(sf);
                                sfwr.setVisitedObjects(visitedObjects);

                                ret = sfwr.getWrappedFile(wrappedFileType);
                            }
                        }
                        catch (ApplicationException e)
                        {
                            // ignored, the value may still be an external url
                        }
                    }

                    // A "/" path that matched no static file reaches here too, but it has no
                    // protocol, so it fails as a URL and the result stays null.
                    if (ret == null)
                    {
                        try
                        {
                            new URL(stringValue);
                            ret = new WrappedFile(resolver);
                            resolver.setVisitedObjects(visitedObjects);
                            ret.setExternalUrl(stringValue);
                        }
                        catch (MalformedURLException e)
                        {
                            log.debug("Invalid URL: " + stringValue, e);
                            // this is not a valid external url
                        }
                    }
                }
            }
        }

        log.debug("getWrappedFile returns " + ret);
        return ret;
    }

    /**
     * Get the correct attribute name for the WrappedFileType from the given map.
     * @param map the Wrapper Settings map
     * @param fileType the WrappedFileType for which to get an attribute name
     * @return the WrappedFileType attribute name
     */
    public String getAttributeName(Map<String, Object> map, WrappedFileType fileType)
    {
        // Types that are neither media nor downloadable read the thumbnail setting. The value
        // returned is the name of the attribute that holds the file.
        String keyName = ATTR_THUMBNAIL.toLowerCase(); // default, assume thumbnail

        if (fileType.isMedia())
        {
            keyName = ATTR_DEFAULT_MEDIA.toLowerCase();
        }
        else if (fileType.isDownloadable())
        {
            keyName = ATTR_DEFAULT_DOWNLOADABLE.toLowerCase();
        }

        return getValue(map, keyName);
    }

    /**
     * Get the correct alternate attribute name for the WrappedFileType from the given map.
     * @param map the Wrapper Settings map
     * @param fileType the WrappedFileType for which to get an attribute name
     * @return the WrappedFileType attribute name
     */
    public String getAlternateAttributeName(Map<String, Object> map, WrappedFileType fileType)
    {
        if (fileType.isMedia())
        {
            return getValue(map, ATTR_ALTERNATE_MEDIA.toLowerCase());
        }
        else if (fileType.isDownloadable())
        {
            return getValue(map, ATTR_ALTERNATE_DOWNLOADABLE.toLowerCase());
        }
        else
        {
            // Thumbnails have no alternate attribute.
            return null;
        }
    }

    /**
     * Get the String value found at the key name from the given map, if not found, return null.
     * @param map the Wrapper Settings map
     * @param key the key name to use to get a value
     * @return the value found
     */
    public String getValue(Map<String, Object> map, String key)
    {
        String ret = null;

        // Empty values count as absent, and non-string values are returned through toString.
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
     * Get a map of the wrapper types to all the content types in the system.
     * @param isMediaWrapper if the media wrapper map should be included.
     * @param isFileWrapper if the file wrapper map should be included.
     * @return a map of the wrapper types to all the content types in the system.
     * @throws ValidationException when any required parameters are null or blank
     * @throws ApplicationException when the object cannot be found or another error occurs
     */
    public Map<String, List<ContentType>> getWrapperContentTypes(boolean isMediaWrapper,
            boolean isFileWrapper) throws ValidationException, ApplicationException
    {
        Map<String, List<ContentType>> ret = new HashMap<String, List<ContentType>>();
        List<ContentType> mediaList = new ArrayList<ContentType>();
        List<ContentType> fileList = new ArrayList<ContentType>();

        // With both flags false no query runs, and the result still holds both keys with empty
        // lists.
        if (isMediaWrapper || isFileWrapper)
        {
            IPagingList ipl = ContentType.findAll(RequestParameters
                    .getImmutableInstanceTopRelationOnly());

            List results = ipl.asList();

            for (Object object : results)
            {
                ContentType ct = (ContentType) object;
                String wrapperSpec = ((ContentTypeData) ct.getData()).getWrapperSpec();

                if (wrapperSpec != null)
                {
                    // A content type can land in both lists when its spec has both a default media
                    // value and a default file value.
                    if (isMediaWrapper && hasWrapperValue(wrapperSpec, ATTR_DEFAULT_MEDIA))
                    {
                        mediaList.add(ct);
                    }
                    if (isFileWrapper && hasWrapperValue(wrapperSpec, ATTR_DEFAULT_DOWNLOADABLE))
                    {
                        fileList.add(ct);
                    }
                }
            }
        }

        // These keys use the constants in camel case, unlike the lower-case keys used for settings
        // lookups.
        ret.put(ATTR_DEFAULT_MEDIA, mediaList);
        ret.put(ATTR_DEFAULT_DOWNLOADABLE, fileList);
        return ret;
    }

    // assuming xml validity, check to see if the defined wrapper attribute has a value
    private boolean hasWrapperValue(String wrapperSpec, String wrapperAttr)
    {
        boolean ret = false;

        // Matches the first open tag only, and the match is case sensitive. For
        // "<defaultMedia>body</defaultMedia>" pos is 0 and checkPos is 14, so 'b' makes this true;
        // "<defaultMedia></defaultMedia>" gives '<' and false. Whitespace after the tag also
        // counts as a value.
        String openTag = "<" + wrapperAttr + ">";
        int pos = wrapperSpec.indexOf(openTag);
        int checkPos = pos + openTag.length();

        // this is not a completely valid check
        if (pos > -1 && wrapperSpec.length() > checkPos && wrapperSpec.charAt(checkPos) != '<')
        {
            ret = true;
        }

        return ret;
    }

    /**
     * Get a string representation of the wrapper settings as xml.
     * @param thumbnail the thumbnail attribute
     * @param defaultMedia the defaultMedia attribute
     * @param altMedia the altMedia attribute
     * @param defaultFile the defaultFile attribute
     * @param altFile the altFile attribute
     * @param resolver the resolver classname to use
     * @return a string representation of the WrapperSettings as xml
     */
    public String getWrapperSettingsXML(String thumbnail, String defaultMedia, String altMedia,
            String defaultFile, String altFile, String resolver)
    {
        // Tags are written in a fixed order and values are inserted verbatim, so markup in a value
        // becomes nested elements when getWrapperSettings reads it back.
        StringBuffer sb = new StringBuffer();

        sb.append("<?xml version=\"1.0\"?>");
        sb.append("<").append(CONTENT_TYPE_NAME).append(">");
        buildTag(sb, ATTR_THUMBNAIL, thumbnail);
        buildTag(sb, ATTR_DEFAULT_MEDIA, defaultMedia);
        buildTag(sb, ATTR_ALTERNATE_MEDIA, altMedia);
        buildTag(sb, ATTR_DEFAULT_DOWNLOADABLE, defaultFile);
        buildTag(sb, ATTR_ALTERNATE_DOWNLOADABLE, altFile);
        buildTag(sb, ATTR_WRAPPER_RESOLVER, resolver);
        sb.append("</").append(CONTENT_TYPE_NAME).append(">");

        return sb.toString();
    }

    private void buildTag(StringBuffer sb, String tagName, String tagValue)
    {
        // A null value omits the tag. An empty string writes an empty tag, which
        // getWrapperSettings then skips.
        if (tagValue != null)
        {
            sb.append("<").append(tagName).append(">");
            sb.append(tagValue);
            sb.append("</").append(tagName).append(">");
        }
    }
}
