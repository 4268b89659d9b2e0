/*
 * Chooses and caches a BeanCreator for each object type id, which BeanFactoryBase uses to wrap
 * managed objects in beans. getCreator first checks creatorMap under a lock. Content types get a
 * generated class built from ContentTypeBeanClassSource. Other types go through getCreatorForOT,
 * which maps a fixed set of system type ids to an interface and implementation pair. reset empties
 * the cache, so creators are rebuilt on the next request, and the generator factory methods supply
 * the wrapper-specific class generators.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.ClientApiMsg;
import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentTypeBean;
import com.garderen.as.client.api.bean.FileBean;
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
 * Extends behavior of BeanFactoryBase to create Java
 * bean wrappers.
 */

public class WrapperBeanFactory extends BeanFactoryBase {

    /**
     * This is the base implementation class for generated content beans, handed out by
     * getDefaultImplBase.
     */
    private static final Class DEFAULT_IMPL_CLASS = ContentItemBeanBaseImpl.class;

    /**
     * Cleans up all cached entities in this BeanFactory.
     */

    public void reset() {
        // This factory's creator cache is cleared before the base class resets its own state, so
        // no creator made before the reset is reused.
        creatorMap.clear();
        super.reset();
    }

    /*
    * Returns the Bean Creator (see BeanFactoryBase) given an object type
    */

    protected BeanCreator getCreatorForOT(ObjectType ot) {
        // Each id below is matched by exact string equality, and the first match picks the bean
        // interface and the class that implements it.
        String id = getOTId(ot);
        Class objClass = JavaBeanGenUtil.getClassForOT(ot);

        Class interfaceClass;
        Class implClass;

        // System Beans
        // =============
        if (id.equals("STATICFILE00000000000000000000000000TYPE")) {
            interfaceClass = FileBean.class;
            implClass = FileBeanImpl.class;
        } else if (id.equals("SITE00000000000000000000000000000000TYPE")) {
            interfaceClass = SiteBean.class;
            implClass = SiteBeanImpl.class;
        } else if (id.equals("CHANNEL00000000000000000000000000000TYPE")) {
            interfaceClass = ChannelBean.class;
            implClass = ChannelBeanImpl.class;
        } else if (id.equals("ObjectTypeType")) {
            interfaceClass = ObjectTypeBean.class;
            implClass = ObjectTypeBeanImpl.class;
        } else if (id.equals("CONTENTTYPE0000000000000000000000000TYPE")) {
            interfaceClass = ContentTypeBean.class;
            implClass = ContentTypeBeanImpl.class;
        } else {
            // Content Bean
            // ============
            // NOTE: Content beans are created through getCreator

            String name;
            // A failing getName only affects the message: the name falls back to "unknown" and the
            // ContentBeanException below is still thrown.
            try {
                name = ot.getName();
            } catch (ApplicationException ex) {
                name = "unknown";
            }

            // Any id not listed above ends in this exception, because content beans are created
            // through getCreator and never reach this table.
            MsgObject mo = ClientApiMsg.getMsgObject("4", name);
            throw new ContentBeanException(mo.localize());
        }

        // Branch to generate extended class
        // ==================================
        if (ot != null && needsExtendedClass(ot)) {
            // Extended ObjectTypeBean hierarchy
            return genBeanCreator(objClass,
                    new ExtendedObjectTypeBeanClassSource(ot, interfaceClass, implClass));
        } else {
            // Regular System Bean hierarchy: a fixed class factory
            return new BeanCreator(objClass, implClass);
        }
    }


    /**
     * Map from content type ID to creator object.
     */

    private Map<String, BeanCreator> creatorMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * The lock is static, so every factory instance shares it. It stands in as the lock object
     * when the object type is null.
     */
    private static final Object OTTLock = new Object();

    /**
     * Gets the creator for the given object type.  The creator is necessary for
     * creating a JavaWrapper object.
     */

    protected BeanCreator getCreator(ObjectType ot) {
        String id = getOTId(ot);

        // Locking on the object type instance makes calls for that instance build and store its
        // creator one at a time.
        Object lock = (ot == null) ? OTTLock : ot;
        BeanCreator creator;
        synchronized (lock) {
            // The map is synchronized on its own, but the lookup and the later put must sit in one
            // locked block so the check and the insert happen together.
            creator = creatorMap.get(id);
            if (creator == null) {
                // Content types get a class generated from the type's definition on top of the
                // interface and implementation bases. Every other type goes through the fixed
                // system table.
                if (ot instanceof ContentType) {
                    Class moClass = JavaBeanGenUtil.getClassForOT(ot);

                    creator = genBeanCreator(moClass,
                            new ContentTypeBeanClassSource((ContentType) ot,
                                    getInterfaceBase(),
                                    getImplBase()));
                } else {
                    creator = getCreatorForOT(ot);
                }

                // The creator is stored under the id, so later calls for the same id return this
                // same creator until reset clears the map.
                creatorMap.put(id, creator);
            }
        }

        return creator;
    }

    /**
     * Returns the name to use for a generated wrapper class.
     */

    protected String genSimpleClassName(BeanClassSource src) {
        // The generated class is named exactly as the class source reports, with nothing added.
        return src.getClassName();
    }

    /**
     * Returns the default base implementation class.
     */

    protected Class getDefaultImplBase() {
        return DEFAULT_IMPL_CLASS;
    }

    /**
     * A factory method for creating the bean class generator.
     */
    protected BeanGeneratorBase getImplGenerator(String packageName,
                                                 String implClassName,
                                                 String jndiDataSourceName) {
        // The generator receives the package name after getInternalPath has converted it, not the
        // raw name.
        return WrapperImplGenerator.newInstance(getInternalPath(packageName),
                implClassName,
                jndiDataSourceName);
    }

    /**
     * This is the counterpart of getImplGenerator for context implementation classes, and it takes
     * no data source name.
     */
    protected BeanGeneratorBase getContextImplGenerator(String packageName,
                                                        String implClassName) {
        return WrapperContextImplGenerator.newInstance(getInternalPath(packageName),
                implClassName);
    }
}
