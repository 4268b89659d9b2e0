package com.garderen.as.client.javabean;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.as.client.common.OpsHomeFactory;
import com.garderen.as.client.ejb.IOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * The Ops Factory class.<br>
 * 
 */
public final class OpsFactory
{
    /**
     * Shared across threads and keyed by fully qualified name. Entries are never removed, and
     * reset() does not clear them.
     */
    private final static ConcurrentMap<String,Class> classMap = new ConcurrentHashMap<String,Class>();

    private final static ContextLogger log = LoggingManager.getContextLogger(OpsFactory.class);

    /**
     * EJB Operations cacheable bean name
     */
    private static final String AS_OPS_CACHEABLE_BEAN = "AS_OPS_CACHEABLE_BEAN";

    /**
     * LOGIC class name in the local java.
     * 
     */
    private static final String AS_OPS_LOGIC_LOCAL = "AS_OPS_LOGIC_LOCAL";

    /**
     * Name of the ops interface field holding the JNDI name
     */
    private static final String JNDI = "JNDI";

    /**
     * Identifies the local JNDI suffix
     */
    public static final String LOCAL = "Local";

    /**
     * Identifies the remote JNDI suffix.
     */
    public static final String REMOTE = "Remote";

    /**
     * Holds one flag per interface name, computed on first use and kept for the life of the class.
     */
    private static ConcurrentMap<String,Boolean> isCacheableRef = new ConcurrentHashMap<String,Boolean>();


    /**
     * Create a generic operations class (remote or local) based on the ops interface passed in.
     * 
     * @param cls the interface of the ops
     * @param useNewContext whether to use the JNDI context of the current thread if ops are EJBs.
     *            Cost of using new InitialContext is significant.
     * @return an instance of the ops
     * @throws ApplicationException
     */
    public static Object create(Class cls, boolean useNewContext) throws ApplicationException
    {
        return create(cls, useNewContext, null, null);
    }


    /**
     * Create a generic operations class (remote or local) based on the ops interface passed in using
     * a JNDI context.
     * 
     * @param cls the interface of the ops
     * @param context JNDI context to be used for lookup
     * @return an instance of the ops
     * @throws ApplicationException
     */
    public static Object create(Class cls, Context context) throws ApplicationException
    {
        return create(cls, false, context, null);
    }


    /**
     * Create a generic operations class (remote or local) based on the ops interface passed in using
     * an IHomeFactory.
     * 
     * @param cls the interface of the ops
     * @param factory factory to use for lookup
     * @return an instance of ops
     * @throws ApplicationException
     */
    public static Object create(Class cls, IHomeFactory factory) throws ApplicationException
    {
        return create(cls, false, null, factory);
    }


    /**
     * Create a generic operations class (remote or local) based on the ops interface passed in.
     * 
     * @param cls the interface of the ops
     * @return an instance of the ops
     * @throws ApplicationException if objects can't be instantiated.
     */
    public static Object create(Class cls) throws ApplicationException
    {
        return create(cls, false, null, null);
    }


    /**
     * Create a generic operations class (remote or local) based on the ops interface passed in.
     * 
     * @param cls the interface of the ops
     * @param useNewContext Ignored if ops are POJOs. Otherwise, whether to use a new InitialContext
     *            for the lookup. Cost of using new InitialContext is significant.
     * @param context Ignored if ops are POJOs. Otherwise, JNDI context to use for the lookup.
     * @param factory Ignored if ops are POJOs. Otherwise, factory providing the JNDI context used
     *            when no context is given. If null, OpsHomeFactory.getInstance() is used.
     * @return an instance of the ops
     * @throws ApplicationException if objects can't be instantiated.
     */
    private static Object create(Class cls, boolean useNewContext, Context context, IHomeFactory factory)
            throws ApplicationException
    {
        try
        {
            // Any class not assignable to IOps always takes the JNDI path, even when EJB mode is
            // off. Only IOps types are instantiated directly, and so is an ops interface of this
            // package in EJB mode too: no bean implements it, only its logic class does.
            if ((ConfigUtil.isEJB() && !OpsFactory.class.getPackage().getName().equals(cls.getPackage().getName()))
                    || !IOps.class.isAssignableFrom(cls))
            {
                // Inside the EAR the Local suffix is used, and outside it the Remote suffix.
                return createEjb(cls, useNewContext, context, factory, ConfigUtil.isInsideVCMEAR());
            }
            else
            {
                return createPojo(cls);
            }
        }
        catch (ConfigException e)
        {
            // A failure in the config checks is reported as CLASS_NOT_FOUND_ERROR.
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("3");
            throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, OpsFactory.class, mo, e);
        }
    }


    /**
     * Create a default pojo operations class
     * 
     * @param cls the interface of the ops
     * @return instance of the ops
     * @throws ApplicationException
     */
    public static Object createPojo(Class cls) throws ApplicationException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Returning pojo for " + cls.getName());
        }

        try
        {
            Class localClz = getLocalOpsLogicClass(cls);
            // The logic class needs an accessible no-argument constructor. Any failure, including
            // the ApplicationException from the lookup, is rewrapped as INSTANTIATION_ERROR.
            return localClz.newInstance();
        }
        catch (Exception e)
        {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("2", cls.getName());
            throw ApplicationException.getOne(ASErrorCode.INSTANTIATION_ERROR, OpsFactory.class, mo, e);
        }
    }


    private static Class getClassByName(String className) throws ClassNotFoundException
    {
        Class classFound = classMap.get(className);
        if (classFound != null)
        {
            return classFound;
        }
        // Two threads may both load the class on a miss. putIfAbsent keeps the first entry, and
        // each caller returns the Class it loaded.
        classFound = Class.forName(className);
        classMap.putIfAbsent(className, classFound);
        return classFound;
    }


    /**
     * Returns if an EJB is cacheable or not, based on the AS_OPS_CACHEABLE_BEAN field
     * 
     * @param cls
     * @return boolean cacheable or not. Default is true.
     */
    private static boolean isCacheable(Class cls)
    {
        // The global switch is checked before the per-class cache. Turning it off disables bean
        // caching without clearing isCacheableRef.
        if (ConfigUtil.isEJBCacheable() == false)
        {
            return false;
        }

        String clsName = cls.getName();
        Boolean cacheable = isCacheableRef.get(clsName);

        if (cacheable == null)
        {
            // The default is cacheable. Only a public field named AS_OPS_CACHEABLE_BEAN, read
            // statically, can turn it off.
            cacheable = Boolean.TRUE;
            Field fields[] = cls.getFields();
            for (Field field : fields)
            {
                if (AS_OPS_CACHEABLE_BEAN.equals(field.getName()))
                {
                    try
                    {
                        cacheable = field.getBoolean(null);
                    }
                    catch (IllegalAccessException e)
                    {
                        // If the field cannot be read, the default of true is kept.
                        log.debug(e.getMessage(), e);
                    }
                    break;
                }
            }

            // A plain put is used here. Concurrent first calls compute the same value from the
            // same class, so which write wins does not matter.
            isCacheableRef.put(clsName, cacheable);
        }

        return cacheable.booleanValue();
    }


    /**
     * Create a local generic operations class local based on the ops interface passed in.
     * This approach is to force this factory to return EJB but local instance whenever the
     * ops is EJB but EJB_POJO=true is employed on the server side at runtime. The primary
     * usage is to bypass security checks because a given user might not have the privilege
     * to run a remote ops api but contained in a server side code. Bootstrapping and server
     * side code holding the remote transaction is such a use case.
     * 
     * @param cls the interface of the ops
     * @return an instance of the ops
     * @throws ApplicationException if objects can't be instantiated.
     */
    public static Object createLocalOps(Class cls) throws ApplicationException
    {
        // Always looks up the Local name through the default factory, whatever the config says
        // about the EAR.
        return createEjb(cls, false, null, null, true);
    }


    /**
     * Create an EJB operations class
     * 
     * @param cls the interface of the ops
     * @param useNewContext Whether to use a new InitialContext. Cost of
     *            using new InitialContext is significant.
     * @param context JNDI context to use for the lookup, if not null.
     * @param factory factory providing the JNDI context when no context is given. If null,
     *            OpsHomeFactory.getInstance() is used.
     * @param isLocal Whether the ops is instantiated for a local call.
     * @return instance of the ops
     * @throws ApplicationException
     */
    private static Object createEjb(Class cls, boolean useNewContext, Context context, IHomeFactory factory,
            boolean isLocal) throws ApplicationException
    {
        try
        {
            if (log.isTraceEnabled() && isLocal)
            {
                log.trace("callerPrincipal="
                        + AppServerSpecificsFactory.getAppServerSpecifics().getCallerPrincipal());
            }

            // The suffix is part of the cache key, so the local and remote beans of one interface
            // are cached separately.
            String suffix = isLocal ? LOCAL : REMOTE;
            String jndi = getJndiName(cls, suffix);

            // On a hit, no context is built, so useNewContext, context and factory have no effect
            // once a bean is cached.
            Object cached = cachedBeans.get(jndi);
            if (cached != null)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Returning cached ejb " + jndi);
                }
                return cached;
            }


            if (log.isTraceEnabled())
            {
                StringBuilder buf = new StringBuilder(128);
                buf.append("Creating ejb ").append(jndi);
                if (useNewContext)
                {
                    buf.append(" using new InitialContext");
                }
                else
                {
                    if (context != null)
                    {
                        buf.append(" using the given context: ").append(context.toString());
                    }
                    else
                    {
                        if (factory != null)
                        {
                            buf.append(" using Context from the given factory: ").append(factory.toString());
                        }
                        else
                        {
                            buf.append(" using Context from OpsHomeFactory.getInstance()");
                        }
                    }
                }
                log.trace(buf);
            }

            // Priority is: a new InitialContext, then the given context, then the given factory,
            // then OpsHomeFactory.getInstance().
            Context ctx = null;

            // if user explicitly asks for new InitialContext()
            if (useNewContext)
            {
                ctx = new InitialContext();
            }
            // if user hands in Context
            else if (context != null)
            {
                ctx = context;
            }
            else if (factory != null)
            {
                ctx = factory.getJNDIContext();
            }
            else
            {
                IHomeFactory defFactory = OpsHomeFactory.getInstance();
                ctx = defFactory.getJNDIContext();
            }

            if (log.isDebugEnabled())
            {
                log.debug("Returning new ejb " + jndi);
            }

            // For non-cacheable classes this lookup runs on every call.
            Object ops;
            try
            {
                ops = ctx.lookup(jndi);
            }
            finally
            {
                if (useNewContext)
                {
                    ctx.close();
                }
            }
            if (isCacheable(cls))
            {
                cachedBeans.put(jndi, ops);
            }
            return ops;
        }
        catch (Exception e)
        {
            // Any failure, including a naming failure or an unreadable JNDI field, is reported as
            // EJB_ERROR.
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("2", cls.getName());
            throw ApplicationException.getOne(ASErrorCode.EJB_ERROR, OpsFactory.class, mo, e);
        }
    }


    /**
     * Get the JNDI name of the ops.
     * 
     * @param cls The ops class
     * @param suffix type of ejb
     * @return jndi
     */
    private static String getJndiName(Class cls, String suffix) throws Exception
    {
        String jndi = null;
        try
        {
            //
            // if no JNDI in Ops Interface. Its the backwards compatible algorithm.
            // which builds JNDI name based on Interface class name.
            //
            Field jndiprop = cls.getField(JNDI);
            // A field named JNDI takes precedence over the built name and must hold a String, or
            // the cast throws.
            jndi = (String) jndiprop.get(null);
        }
        catch (NoSuchFieldException e)
        {
            String ejb = cls.getSimpleName();
            // Strips exactly one leading "I", whatever follows it. For an interface p.IContentOps
            // with suffix Local, this gives "ContentOps#p.IContentOpsLocal".
            if (ejb.startsWith("I"))
            {
                ejb = ejb.substring(1);
            }

            // For p.IAuthzOps with suffix Remote, this gives "AuthzOps#p.ejb.IAuthzOpsRemote".
            if (ejb.equals("AuthzOps"))
            {
                //
                // AuthzOps is bound under the ".ejb" subpackage of its interface.
                //
                jndi = ejb + "#" + cls.getPackage().getName() + ".ejb." + cls.getSimpleName() + suffix;
            }
            //
            // the typical case
            //
            else
            {
                jndi = ejb + "#" + cls.getName() + suffix;
            }
        }
        return jndi;
    }

    /**
     * Stores the local opsimpl logic
     */
    private static ConcurrentMap<Class,Class> localOpsLogicClasses = new ConcurrentHashMap<Class,Class>();

    /**
     * Identifies the local opsimpl logic - this is defined as a field in the ops interface by "AS_OPS_LOGIC_LOCAL" -
     * if this field is not defined, an ApplicationException is thrown.
     * 
     * @return Class
     */
    private static Class getLocalOpsLogicClass(Class cls) throws Exception
    {
        try
        {
            // This is a check-then-put. Racing threads may both read the field, and putIfAbsent
            // keeps the first Class.
            if ( ! localOpsLogicClasses.containsKey(cls) )
            {
                Field prop = cls.getField(AS_OPS_LOGIC_LOCAL);
                String classname = (String) prop.get(null);

                localOpsLogicClasses.putIfAbsent(cls, getClassByName(classname) );
            }

            return localOpsLogicClasses.get(cls);
        }
        catch (Exception e)
        {
            // A missing AS_OPS_LOGIC_LOCAL field lands here as CLASS_NOT_FOUND_ERROR. createPojo
            // then wraps this again.
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("2", cls.getName());
            throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, OpsFactory.class, mo, e);
        }


    }

    /**
     * Keyed by the full JNDI name, suffix included. Only beans whose interface is cacheable are
     * stored here.
     */
    private static ConcurrentMap<String,Object> cachedBeans = new ConcurrentHashMap<String,Object>();


    /**
     * Reset the state of the ops created.
     */
    public static void reset()
    {
        // Clears only the bean cache. The class, cacheable-flag and logic-class caches are kept.
        cachedBeans.clear();
    }
}
