/*
 * Supplies the bean creators that BeanFactoryBase uses to wrap platform objects, one creator per
 * object type id. Creators are cached in a synchronized map until reset clears it. Content types
 * get creators built from generated bean classes. Six built-in object types map to fixed interface
 * and wrapper implementation pairs, optionally specialised by a generated subclass, and any other
 * type is rejected with a ContentBeanException. Generated implementation classes and
 * request-context implementation classes come from the wrapper generators.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.ClientApiMsg;
import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentTypeBean;
import com.garderen.as.client.api.bean.FileBean;
import com.garderen.as.client.api.bean.ObjectLabelBean;
import com.garderen.as.client.api.bean.ObjectTypeBean;
import com.garderen.as.client.api.bean.SiteBean;
import com.garderen.as.client.api.beangen.BeanClassSource;
import com.garderen.as.client.api.beangen.BeanFactoryBase;
import com.garderen.as.client.api.beangen.BeanGeneratorBase;
import com.garderen.as.client.api.beangen.ContentTypeBeanClassSource;
import com.garderen.as.client.api.beangen.ExtendedObjectTypeBeanClassSource;
import com.garderen.as.client.api.beangen.JavaBeanGenUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.util.MsgObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A BeanFactory which builds beans by wrapping Entities.
 * 
 */

public class WrapperBeanFactory extends BeanFactoryBase
{

    /**
     * Reported to the base class as the default implementation base.
     */
    private static final Class DEFAULT_IMPL_CLASS = ContentItemBeanBaseImpl.class;

    @Override
    public void reset()
    {
        // Drops every cached creator so each type's creator is built again on next use, then lets
        // the base class reset its own state.
        creatorMap.clear();
        super.reset();
    }

    protected BeanCreator getCreatorForOT(ObjectType ot)
    {
        String id = this.getOTId(ot);
        Class objClass = JavaBeanGenUtil.getClassForOT(ot);

        // Fill in class defaults
        Class interfaceClass, implClass;
        // Every built-in type below uses the same class for plain beans and request-context beans.
        Class contextBeanImplClass = null;
        // The object type id decides the wrapper; ids are compared as exact strings.
        if(id.equals("STATICFILE00000000000000000000000000TYPE"))
        {
            interfaceClass = FileBean.class;
            implClass = FileBeanImpl.class;
            contextBeanImplClass = implClass;
        }
        else if(id.equals("SITE00000000000000000000000000000000TYPE"))
        {
            interfaceClass = SiteBean.class;
            implClass = SiteBeanImpl.class;
            contextBeanImplClass = implClass;
        }
        else if(id.equals("CHANNEL00000000000000000000000000000TYPE"))
        {
            interfaceClass = ChannelBean.class;
            implClass = ChannelBeanImpl.class;
            contextBeanImplClass = implClass;
        }
        else if(id.equals("CONTENTTYPE0000000000000000000000000TYPE"))
        {
            interfaceClass = ContentTypeBean.class;
            implClass = ContentTypeBeanImpl.class;
            contextBeanImplClass = implClass;
        }
        else if(id.equals("OBJECTLABEL0000000000000000000000000TYPE"))
        {
            interfaceClass = ObjectLabelBean.class;
            implClass = ObjectLabelBeanImpl.class;
            contextBeanImplClass = implClass;
        }
        else if(id.equals("ObjectTypeType"))
        {
            interfaceClass = ObjectTypeBean.class;
            implClass = ObjectTypeBeanImpl.class;
            contextBeanImplClass = implClass;
        }
        else
        {
            // Any other non-content object type is unsupported. If even its name cannot be read,
            // the message uses "unknown" so the exception can still be built.
            String name;
            try
            {
                name = ot.getName();
            }
            catch(ApplicationException ex)
            {
                name = "unknown";
            }
            MsgObject mo = ClientApiMsg.getMsgObject("4", name);
            throw new ContentBeanException(mo.localize());
        }

        // Create the ExtendedOTCreator
        if(ot != null && needsExtendedClass(ot))
        {
            return genBeanCreator(objClass,
                                  new ExtendedObjectTypeBeanClassSource(ot,
                                                                        interfaceClass,
                                                                        implClass));
        }

        // Otherwise return the vanilla creator
        return new BeanCreator(objClass, implClass, contextBeanImplClass);
    }

    // We may special-case Content types, so retain a cache
    private Map<String, BeanCreator> creatorMap = Collections.synchronizedMap(new HashMap<String, BeanCreator>());
    /**
     * Used as the lock when the object type is null, since there is then no object to synchronize
     * on. Being static, it is shared by every factory instance.
     */
    private static final Object OTTLock = new Object(); // lock to co-ordinate generating a class for default OTT

    @Override
    protected BeanCreator getCreator(ObjectType ot)
    {
        String id = getOTId(ot);
        // Locking on the object type lets creators for different types be built in parallel.
        // Threads asking for the same type instance wait, then find the creator already in the
        // map.
        Object lock = ot == null ? OTTLock : ot;
        BeanCreator creator;
        synchronized(lock)
        {
            creator = creatorMap.get(id);
            if(creator == null)
            {
                // Content types get generated classes based on the factory's interface and
                // implementation bases. Other types go through the fixed mapping in
                // getCreatorForOT, which throws for unsupported types, so nothing is cached for
                // them.
                if(ot instanceof ContentType)
                {
                    // Content Types get a special BeanCreator
                    Class moClass = JavaBeanGenUtil.getClassForOT(ot);
                    creator = genBeanCreator(moClass,
                                             new ContentTypeBeanClassSource((ContentType)ot,
                                                                            getInterfaceBase(),
                                                                            getImplBase()));
                }
                else
                {
                    // Generate a creator based solely on the OT
                    creator = getCreatorForOT(ot);
                }

                // Insert it into the map
                creatorMap.put(id, creator);
            }
        } // unlock inst or OTTLock

        return creator;
    }

    @Override
    protected String genSimpleClassName(BeanClassSource src)
    {
        // The class source's own name is used as the generated class name.
        return src.getClassName();
    }

    @Override
    protected Class getDefaultImplBase()
    {
        return DEFAULT_IMPL_CLASS;
    }

    @Override
    protected BeanGeneratorBase getImplGenerator(String packageName, String implClassName, String jndiDataSourceName)
    {
        // Implementation classes are generated by WrapperImplGenerator under the path
        // getInternalPath derives from the package name.
        return WrapperImplGenerator.newInstance(getInternalPath(packageName),
                                                implClassName,
                                                jndiDataSourceName);
    }

    /********************************/
    /* RequestContextBean... */
    /********************************/

    @Override
    protected BeanGeneratorBase getContextImplGenerator(String packageName, String implClassName)
    {
        // Request-context implementation classes come from WrapperContextImplGenerator, which
        // takes no data source name.
        return WrapperContextImplGenerator.newInstance(getInternalPath(packageName),
                                                       implClassName);
    }

}
