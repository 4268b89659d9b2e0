/*
 * Resolves, creates and caches implementations of pluggable interfaces and of archive, search,
 * segment, Furl name encoder and file-backup providers whose class names come from configuration.
 * Generic lookups go through getInterfaceImpl, which reads a class name from the pluggable
 * component, falls back to a supplied default and keeps one instance per interface name in a
 * concurrent map. Typed lookups go through newInstance, which checks the class against the
 * expected interface and uses a synchronized cache of Class objects. Config components, factories,
 * properties and providers are cached in static fields on first successful use and shared by all
 * callers.
 */
package com.garderen.as.common.pluggable;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.FurlNameEncoderDecoder;
import com.garderen.as.client.javabean.IFurlNameEncoderDecoder;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.PluggableComponent;
import com.garderen.as.config.component.SegmentComponent;
import com.garderen.as.server.event.AsSearchRegListener;
import com.garderen.as.server.pluggable.archive.ArchiveMsg;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.IArchiveAdmin;
import com.garderen.as.server.pluggable.archive.IArchiveFactory;
import com.garderen.as.server.pluggable.archive.IArchiveIndex;
import com.garderen.as.server.pluggable.archive.IArchiveQuery;
import com.garderen.as.server.pluggable.backup.FileBackupResponder;
import com.garderen.as.server.pluggable.backup.IFileBackupResponder;
import com.garderen.as.server.pluggable.search.ISearchAdmin;
import com.garderen.as.server.pluggable.search.ISearchFactory;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.as.server.pluggable.search.ISearchQuery;
import com.garderen.as.server.pluggable.search.SearchMsg;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.as.server.pluggable.segment.ISegmentAdmin;
import com.garderen.as.server.pluggable.segment.ISegmentFactory;
import com.garderen.as.server.pluggable.segment.ISegmentQuery;
import com.garderen.as.server.pluggable.segment.SegmentMsg;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * <code>PluggableInterfaceFactory</code> resolves and instantiates implementations of pluggable interfaces as configured in the pluggable component.
 * If no implementation is configured for an interface name, the default implementation class name passed as second param is used.
 */
@SuppressWarnings("deprecation")
public class PluggableInterfaceFactory
{

    // logger
    private static ContextLogger logger = LoggingManager.getContextLogger(PluggableInterfaceFactory.class);

    // initialize instance variables
    private static ConcurrentMap<String, Object> impls = new ConcurrentHashMap<String, Object>();

    /**
     * Gets an implementation of the interface with the specified name.
     * 
     * @param interfaceName
     *            the name of the interface
     * 
     * @return an instance of the corresponding implementation
     * 
     * @throws com.garderen.as.client.exception.ApplicationException
     *             if operation failed
     */
    public static Object getInterfaceImpl(String interfaceName) throws ApplicationException
    {
        // Passing a null default means a missing or blank configured class name ends in an
        // ApplicationException instead of a fallback.
        return getInterfaceImpl(interfaceName, null);
    }

    /**
     * Gets an implementation of the interface with the specified name and name of the implementation.
     * 
     * @param interfaceName
     *            the name of the interface
     * @param defaultClassName
     *            the name of the implementation
     * 
     * @return an instance of the corresponding implementation
     * 
     * @throws com.garderen.as.client.exception.ApplicationException
     *             if operation failed
     */
    public static Object getInterfaceImpl(String interfaceName, String defaultClassName) throws ApplicationException
    {
        Object impl = null;
        try
        {
            // deal with the XML Serializer differently: it is never cached
            if (interfaceName.equals("XML_SERIALIZER"))
            {
                // XML_SERIALIZER bypasses the map, so each call loads the class again and returns
                // a fresh instance; a null interfaceName fails with NullPointerException at the
                // check above, before any lookup.
                return loadImplOnDemand(interfaceName, defaultClassName);
            }
            // Other names are served from the shared map, so later calls return the same object
            // until reset clears it.
            impl = impls.get(interfaceName);
            if (impl == null)
            {
                // A miss loads outside any lock, so two threads can each build an instance;
                // putIfAbsent keeps the first one stored, while the thread that lost still returns
                // the instance it built.
                impl = loadImplOnDemand(interfaceName, defaultClassName);
                // ConcurrentHashMap rejects null values, so the put is guarded by this check.
                if (impl != null)
                    impls.putIfAbsent(interfaceName, impl);
            }
            return impl;
        }
        catch (ApplicationException e)
        {
            // Every ApplicationException from loading, including the no-class-defined case, is
            // rewrapped here with the class-load-failure message and CLASS_NOT_FOUND_ERROR,
            // keeping the original as the cause.
            String[] args = { interfaceName };
            MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_CLASS_LOAD_FAILURE, args);
            throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, PluggableInterfaceFactory.class, mo, e);
        }
    }

    /**
     * Load an implementation on demand.
     * 
     * @param interfaceName
     *            the name of the interface
     * @param defaultClassName
     *            the default implementation class name
     * 
     * @throws com.garderen.as.client.exception.ApplicationException
     *             if operation failed
     */
    private static Object loadImplOnDemand(String interfaceName, String defaultClassName) throws ApplicationException
    {
        Object newImpl = null;
        String className = null;
        try
        {
            // The configured value under the interface name wins; a null, empty or whitespace-only
            // value falls back to the default, e.g. a value of three spaces trims to length 0 and
            // the default is used.
            className = getPluggableComponent().getVariableValue(interfaceName);
            if (className == null || className.trim().length() == 0)
            {
                className = defaultClassName;
            }
            // neither a configured nor a default implementation class is available
            if (className == null || className.trim().length() == 0)
            {
                // Reached when both config and default are blank; the catch clauses below handle
                // only configuration and reflection failures.
                String[] args = { interfaceName };
                MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_NOCLASS_DEFINED, args);
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, PluggableInterfaceFactory.class, mo);
            }

            // The class is loaded by name through this class's own loader and built with its
            // no-argument constructor; the name is used untrimmed, so surrounding spaces become
            // part of the lookup.
            Class<?> newImplClass = Class.forName(className);
            newImpl = newImplClass.newInstance();
            logger.debug("resolved pluggable interface " + interfaceName + " as " + className);
        }
        catch (ConfigException e)
        {
            // Each catch maps one failure kind to its own error code and message key, always
            // keeping the original exception as cause.
            String[] args = { interfaceName };
            MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_COMPONTENT_GET_VAR_FAILURE, args);
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, PluggableInterfaceFactory.class, mo, e);
        }
        catch (ClassNotFoundException e)
        {
            // The class name, not the interface name, is the message argument for reflection
            // failures, since className is set by then.
            MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_CLASS_NOT_FOUND, className);
            throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, PluggableInterfaceFactory.class, mo, e);
        }
        catch (IllegalAccessException e)
        {
            MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_ILLEGAL_ACCESS, className);
            throw ApplicationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, PluggableInterfaceFactory.class, mo, e);
        }
        catch (InstantiationException e)
        {
            MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_INSTANTIATION, className);
            throw ApplicationException.getOne(ASErrorCode.INSTANTIATION_ERROR, PluggableInterfaceFactory.class, mo, e);
        }

        return newImpl;
    }

    /**
     * gets a Class with the specified name
     * 
     * @param interfaceName
     *            the name of the interface
     * @param defaultClassName
     *            the default implementation class name
     * 
     * @return The Class
     * 
     * @throws com.garderen.as.client.exception.ApplicationException
     *             if operation failed
     */
    public static Class getClass(String interfaceName, String defaultClassName) throws ApplicationException
    {
        // Resolves the class name with the same config-then-default rule as loadImplOnDemand but
        // only loads the Class; nothing is instantiated or cached here, so each call reads
        // configuration again.
        Class newImplClass = null;
        String className = null;
        try
        {
            className = getPluggableComponent().getVariableValue(interfaceName);
            if (className == null || className.trim().length() == 0)
            {
                className = defaultClassName;
            }
            // neither a configured nor a default implementation class is available
            if (className == null || className.trim().length() == 0)
            {
                String[] args = { interfaceName };
                MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_NOCLASS_DEFINED, args);
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, PluggableInterfaceFactory.class, mo);
            }

            // Unlike newInstance, no type check is made, so the returned Class need not implement
            // the named interface.
            newImplClass = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_CLASS_NOT_FOUND, className);
            throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, PluggableInterfaceFactory.class, mo, e);
        }
        catch (ConfigException e)
        {

            String[] args = { interfaceName };
            MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_COMPONTENT_GET_VAR_FAILURE, args);
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, PluggableInterfaceFactory.class, mo, e);
        }

        return newImplClass;
    }

    /**
     * private component cached on first use
     */
    private static PluggableComponent pluggableComponent = null;

    /**
     * gets a <code>PluggableComponent</code>
     * 
     * @return the <code>PluggableComponent</code>
     */
    public static PluggableComponent getPluggableComponent()
    {
        try
        {
            // The component is fetched once and kept until reset; a ConfigException is turned into
            // the unchecked ConfigRuntimeException, so callers need not declare it and nothing is
            // cached on failure.
            if (pluggableComponent == null)
                pluggableComponent = ConfigUtil.getASPluggableComponent();
        }
        catch (ConfigException e)
        {
            MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_COMPONENT_NOT_FOUND);
            throw ConfigRuntimeException.getOne(ASErrorCode.CONFIG_ERROR, PluggableInterfaceFactory.class, mo, e);
        }
        return pluggableComponent;
    }

    /**
     * private component cached on first use
     */
    private static AppSvcsComponent appSvcsComponent = null;

    /**
     * gets a <code>AppSvcsComponent</code>
     * 
     * @return the <code>AppSvcsComponent</code>
     */
    public static AppSvcsComponent getAppSvcsComponent()
    {
        try
        {
            // Same lazy pattern as the pluggable component, but fetched as the AS component.
            if (appSvcsComponent == null)
                appSvcsComponent = ConfigUtil.getASComponent();
        }
        catch (ConfigException e)
        {
            MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_APPSVCS_COMPONENT_NOT_FOUND);
            throw ConfigRuntimeException.getOne(ASErrorCode.CONFIG_ERROR, PluggableInterfaceFactory.class, mo, e);
        }
        return appSvcsComponent;
    }

    /**
     * resets static variables
     */
    public static void reset()
    {
        // Only these three caches are cleared; the factory maps, archive and segment properties,
        // the search factory, the Furl and backup providers and the Class cache keep their values.
        appSvcsComponent = null;
        pluggableComponent = null;
        impls.clear();
    }

    /**
     * Tests a class name by actually instantiating it through newInstance and discarding the
     * object, so the class must be loadable, assignable to classType and have a usable no-argument
     * constructor; constructor side effects happen on every check. Null returns false without any
     * lookup.
     */
    public static <T> boolean isJavaClass(String javaClassName, Class<T> classType)
    {
        try
        {
            if (javaClassName == null)
                return false;
            newInstance(javaClassName, classType);
            return true;
        }
        catch (ValidationException e)
        {
            // All three failure kinds of newInstance arrive here as ValidationException and map to
            // false.
            return false;
        }
    }

    //
    /* Archive Pluggables */
    //
    public static boolean isArchiveFactory(String clazz)
    {
        return isJavaClass(clazz, IArchiveFactory.class);
    }

    /**
     * Returns one shared factory per class name: the check and insert happen under the map's lock,
     * so concurrent callers never create two instances for the same name. When creation fails
     * nothing is stored and the next call tries again; a null name fails inside newInstance and
     * surfaces as ValidationException.
     */
    public static IArchiveFactory getArchiveFactory(String clazz) throws ValidationException
    {
        synchronized (archiveFactories)
        {
            if (!archiveFactories.containsKey(clazz))
                archiveFactories.put(clazz, newInstance(clazz, IArchiveFactory.class));
            return archiveFactories.get(clazz);
        }
    }
    
    private static Map<String, IArchiveFactory> archiveFactories = new HashMap<String, IArchiveFactory>();
    private static ArchiveProperties archiveProperties;
    
    /**
     * Uses the class named by the archive sub-component of the pluggable configuration; checked
     * failures are rethrown as VgnRuntimeException carrying a search message object.
     */
    public static IArchiveFactory getArchiveFactory()
    {
        try
        {
            return getArchiveFactory(PluggableInterfaceFactory.getPluggableComponent().getArchiveComponent().getPluggableClass());
        }
        catch (VgnException e)
        {
            MsgObject msg = SearchMsg.getMsgObject("2");
            throw new VgnRuntimeException(msg, e);
        }
    }
    
    public static ArchiveProperties getArchiveProperties()
    {
        // Properties are built once by the factory from the archive sub-component's raw Properties
        // and kept afterwards; if archive is not configured a ConfigRuntimeException is thrown on
        // every call, since nothing is cached.
        if(archiveProperties==null)
        {
            try
            {
                // The AS component is read straight from ConfigUtil here rather than through the
                // cached getAppSvcsComponent.
                if (!ConfigUtil.getASComponent().isArchiveConfigured())
                    throw ConfigRuntimeException.getOne(ArchiveMsg.getMsgObject("2"));
            
                Properties props = PluggableInterfaceFactory.getPluggableComponent().getArchiveComponent().getProperties();
                archiveProperties = getArchiveFactory().getArchiveProperties(props);
            }
            catch (VgnException e)
            {
                throw new VgnRuntimeException(e);
            }
        }
        return archiveProperties;
    }
    
    public static IArchiveAdmin getArchiveAdmin()
    {
        try
        {
            // Both factory and properties are cached, so this costs one factory call; whether each
            // call yields a new admin object is up to the factory.
            return getArchiveFactory().getArchiveAdmin(getArchiveProperties());
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }
    
    public static IArchiveIndex getArchiveIndex()
    {
        try
        {
            return getArchiveFactory().getArchiveIndex(getArchiveProperties());
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }
    
    public static IArchiveQuery getArchiveQuery()
    {
        try
        {
            return getArchiveFactory().getArchiveQuery(getArchiveProperties());
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }

    //
    /* Search Pluggables */
    //
    public static boolean isSearchFactory(String clazz)
    {
        return isJavaClass(clazz, ISearchFactory.class);
    }

    /**
     * Unlike archive and segment factories, there is no per-name cache here: each call builds a
     * new factory.
     */
    public static ISearchFactory getSearchFactory(String clazz) throws ValidationException
    {
        // always create a new instance
        return newInstance(clazz, ISearchFactory.class);
    }

    public static ISearchFactory getSearchFactory() throws ValidationException
    {
        // The no-argument form caches one factory in searchFactory, built from the class named by
        // the search sub-component; reset leaves this field set, so it keeps the first factory
        // built.
        if (searchFactory == null)
        {
            String className = null;
            try
            {
                className = PluggableInterfaceFactory.getPluggableComponent().getSearchComponent().getPluggableClass();
                searchFactory = getSearchFactory(className);
            }
            catch (ValidationException ve)
            {
                // A creation failure is replaced by a new ValidationException with the SEARCH code
                // and a generic search message.
                MsgObject msg = SearchMsg.getMsgObject("2");
                throw ValidationException.getOne(ASErrorCode.SEARCH, PluggableInterfaceFactory.class, msg);
            }
            catch (ConfigException e)
            {
                // A ConfigException from reading the search sub-component becomes unchecked.
                throw ConfigRuntimeException.getOne(e);
            }
        }
        return searchFactory;
    }

    private static ISearchFactory searchFactory = null;

    public static ISearchAdmin getSearchAdmin() throws ApplicationException
    {
        try
        {
            // The factory is cached but properties are requested from it on each call, unlike the
            // archive path which caches them; any VgnException becomes an ApplicationException
            // attributed to AsSearchRegListener.
            ISearchFactory factory = getSearchFactory();
            SearchProperties props = factory.getSearchProperties();
            return factory.getSearchAdmin(props);
        }
        catch (VgnException e)
        {
            throw ApplicationException.getOne(AsSearchRegListener.class, e);
        }
    }

    public static ISearchIndex getSearchIndex() throws ApplicationException
    {
        try
        {
            ISearchFactory factory = getSearchFactory();
            SearchProperties props = factory.getSearchProperties();
            return factory.getSearchIndex(props);
        }
        catch (VgnException e)
        {
            throw ApplicationException.getOne(AsSearchRegListener.class, e);
        }
    }

    public static ISearchQuery getSearchQuery() throws ApplicationException
    {
        try
        {
            ISearchFactory factory = getSearchFactory();
            SearchProperties props = factory.getSearchProperties();
            return factory.getSearchQuery(props);
        }
        catch (VgnException e)
        {
            throw ApplicationException.getOne(AsSearchRegListener.class, e);
        }
    }

    private static IFurlNameEncoderDecoder furlNameEncoderDecoder = null;

    /**
     * Gets the current implementation of IFurlNameEncoderDecoder. This is a static cached reference.
     * 
     * @return An implementation of IFurlNameEncoderDecoder.
     * @throws ApplicationException
     */
    public static IFurlNameEncoderDecoder getFurlNameEncoderDecoder() throws ApplicationException
    {
        // Resolved once and kept; a null or empty configured name selects the built-in
        // FurlNameEncoderDecoder. The name is not trimmed, so a value of three spaces has length
        // 3, goes to newInstance, fails to load and is reported as INVALID_PARAMETER.
        if (furlNameEncoderDecoder == null)
        {
            try
            {
                String className = ConfigUtil.getASComponent().getCMSGlobalComponent().getGlobalAppSvcsComponent().getFurlPluggableClass();
                // if there isn't a custom implementation provided in the config, use the default one
                if (className == null || className.length() == 0)
                {
                    furlNameEncoderDecoder = new FurlNameEncoderDecoder();
                }
                else
                {
                    furlNameEncoderDecoder = PluggableInterfaceFactory.newInstance(className, IFurlNameEncoderDecoder.class);
                }
            }
            catch (ConfigException e)
            {
                // Both checked failures become ApplicationException reusing the cause's message
                // object; the field stays null, so the next call retries.
                throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, IFurlNameEncoderDecoder.class, e.getMsgObject(), e);
            }
            catch (ValidationException e)
            {
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, IFurlNameEncoderDecoder.class, e.getMsgObject(), e);
            }
        }
        return furlNameEncoderDecoder;
    }

    private static IFileBackupResponder fileBackupResponder = null;

    /**
     * Gets the current implementation of FileBackupResponder
     * 
     * @return An implementation of FileBackupResponder
     * @throws ApplicationException
     */
    public static IFileBackupResponder getFileBackupResponder() throws ApplicationException
    {
        // Same once-only pattern as the Furl encoder, with FileBackupResponder as the default when
        // the configured name is null or empty.
        if (fileBackupResponder == null)
        {
            try
            {
                String className = ConfigUtil.getASComponent().getCMSGlobalComponent().getGlobalAppSvcsComponent().getFileBackupResponderClass();
                if (className == null || className.length() == 0)
                {
                    // use default implementation
                    fileBackupResponder = new FileBackupResponder();
                }
                else
                {
                    fileBackupResponder = PluggableInterfaceFactory.newInstance(className, IFileBackupResponder.class);
                }
            }
            catch (ConfigException e)
            {
                throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, IFileBackupResponder.class, e.getMsgObject(), e);
            }
            catch (ValidationException e)
            {
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, IFileBackupResponder.class, e.getMsgObject(), e);
            }
        }
        return fileBackupResponder;
    }

    //
    /* Segment Pluggables */
    //
    public static boolean isSegmentFactory(String clazz)
    {
        return isJavaClass(clazz, ISegmentFactory.class);
    }

    /**
     * Shares one factory per class name under the map's lock, as getArchiveFactory does; every
     * segment method below fetches its factory through here.
     */
    public static ISegmentFactory getSegmentFactory(String clazz) throws ValidationException
    {
        synchronized (segmentFactories)
        {
            if (!segmentFactories.containsKey(clazz))
                segmentFactories.put(clazz, newInstance(clazz, ISegmentFactory.class));
            return segmentFactories.get(clazz);
        }
    }

    private static Map<String, ISegmentFactory> segmentFactories = new HashMap<String, ISegmentFactory>();
    private static volatile Map<String, SegmentProperties> segmentProperties;

    /**
     * Gets the properties of all configured segments, keyed by segment provider name.
     * 
     * @return the segment properties by provider name
     */
    public static Map<String, SegmentProperties> getSegmentProperties()
    {
        // The map is built in a local variable and published through the volatile field only after
        // every segment has loaded, so readers see either null or a complete map. A failure part
        // way leaves the field null and the next call starts again.
        if (segmentProperties == null)
        {
            try
            {
                // When segments are not configured this throws on every call, since nothing is
                // cached.
                if (!getAppSvcsComponent().isSegmentConfigured())
                    throw ConfigRuntimeException.getOne(SegmentMsg.getMsgObject("2"));

                @SuppressWarnings("unchecked")
                List<SegmentComponent> segComps = getAppSvcsComponent().getSegmentComponents();
                Map<String, SegmentProperties> segProps = new HashMap<String, SegmentProperties>(segComps.size());
                for (SegmentComponent segComp : segComps)
                {
                    ISegmentFactory fact = getSegmentFactory(segComp.getPluggableClass());
                    SegmentProperties props = fact.getSegmentProperties(segComp.getProperties());
                    // Keys come from each properties object's provider name, not from the
                    // component; two segments with the same provider name leave only the later
                    // one. An empty component list caches an empty map.
                    segProps.put(props.getSegmentProviderName(), props);
                }
                segmentProperties = segProps;
            }
            catch (VgnException e)
            {
                throw new VgnRuntimeException(e);
            }
        }
        return segmentProperties;
    }
    
    public static Map<String, SegmentProperties> getPreviewSegmentProperties(String previewConnectorName)
    {
        // Each preview connector name gets its own map, built the same way as getSegmentProperties
        // and stored only once complete; a connector with no segment components caches an empty
        // map.
        if(!previewSegmentProperties.containsKey(previewConnectorName))
        {
            try
            {
                @SuppressWarnings("unchecked")
                List<SegmentComponent> segComps = getAppSvcsComponent().getPreviewSegmentComponents(previewConnectorName);
                Map<String, SegmentProperties> segProps = new HashMap<String, SegmentProperties>(segComps.size());
                for(SegmentComponent segComp : segComps)
                {
                    ISegmentFactory fact = getSegmentFactory(segComp.getPluggableClass());
                    SegmentProperties props = fact.getSegmentProperties(segComp.getProperties());
                    segProps.put(props.getSegmentProviderName(), props);
                }
                previewSegmentProperties.put(previewConnectorName, segProps);
            }
            catch (VgnException e)
            {
                throw new VgnRuntimeException(e);
            }
        }
        return previewSegmentProperties.get(previewConnectorName);
    }
    
    /**
     * Outer key is the preview connector name; each inner map is keyed by segment provider name as
     * in segmentProperties.
     */
    private static Map<String, Map<String, SegmentProperties>> previewSegmentProperties = new HashMap<String, Map<String, SegmentProperties>>();

    /**
     * Get properties for a segment
     * 
     * @param segName
     *            the segment provider name
     * @return the segment's properties, or null if there is none with that name
     */
    public static SegmentProperties getSegmentProperties(String segName)
    {
        // Loads all segment properties on first use, so an unconfigured segment setup throws here
        // even for a lookup by name; an unknown name returns null.
        return getSegmentProperties().get(segName);
    }

    public static ISegmentAdmin getSegmentAdmin(String name)
    {
        try
        {
            // A null from the lookup means no segment with that provider name, and is passed on as
            // a null admin rather than an error.
            SegmentProperties props = getSegmentProperties(name);
            if (props == null)
                return null;
            // getSegmentFactory returns the cached instance for the class recorded in the
            // properties, or creates and caches one.
            ISegmentFactory fact = getSegmentFactory(props.getPluggableClass());
            return fact.getSegmentAdmin(props);
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }

    public static ISegmentQuery getSegmentQuery(String name)
    {
        try
        {
            // Same lookup as getSegmentAdmin, returning null for an unknown provider name.
            SegmentProperties props = getSegmentProperties(name);
            if (props == null)
                return null;
            ISegmentFactory fact = getSegmentFactory(props.getPluggableClass());
            return fact.getSegmentQuery(props);
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }

    //
    /* Generic Methods, Not Just for Pluggables */
    //
    public static <T> T newInstance(String clazz, Class<T> classType) throws ValidationException
    {
        // Creates an object of a named class in three checked steps, each mapping any Exception to
        // a ValidationException with INVALID_PARAMETER and the class name as source: load the
        // class through the shared cache, check it is assignable to classType, then call its
        // no-argument constructor. Errors such as a failing static initializer are not Exceptions
        // and pass through uncaught.
        Class<?> implClass;
        // make sure the Class can be found
        try
        {
            implClass = getClassByName(clazz);
        }
        catch (Exception e)
        {
            MsgObject msg = ClientCommonMsg.getMsgObject("110", clazz);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, clazz, msg, e);
        }

        // make sure it's the right type
        Class<? extends T> type;
        try
        {
            // asSubclass throws ClassCastException when the class does not implement or extend
            // classType; e.g. a class implementing only ISearchFactory passed with
            // IArchiveFactory.class fails here, and the message takes the class name and the
            // expected type name twice.
            type = implClass.asSubclass(classType);
        }
        catch (Exception e)
        {
            String[] args =
            { implClass.getName(), classType.getName(), classType.getName() };
            MsgObject msg = ClientCommonMsg.getMsgObject("112", args);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, clazz, msg, e);
        }

        // now we should be able to instantiate the instance
        T i;
        try
        {
            // Class.newInstance needs an accessible no-argument constructor; an abstract class or
            // interface fails here, and so does any exception the constructor throws, checked or
            // not.
            i = type.newInstance();
        }
        catch (Exception e)
        {
            MsgObject msg = ClientCommonMsg.getMsgObject("111", type.getName());
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, clazz, msg, e);
        }

        // success! return our new instance
        return i;
    }

    /**
     * Caches loaded Class objects by name; reset does not clear it, and failed lookups are never
     * stored since the put happens only after forName returns.
     */
    private static Map<String, Class> classMap = new HashMap<String, Class>();

    protected static Class getClassByName(String clazz) throws ClassNotFoundException
    {
        // make sure the Class can be found
        synchronized (classMap)
        {
            // The check, load and insert run under the map's lock, so this cache loads each name
            // at most once, at the cost of holding the lock during class loading.
            if (!classMap.containsKey(clazz))
                classMap.put(clazz, Class.forName(clazz));

            return classMap.get(clazz);
        }
    }

}
