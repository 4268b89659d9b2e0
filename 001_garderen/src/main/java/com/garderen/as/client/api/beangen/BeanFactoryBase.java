/*
 * Builds JavaBean wrappers for managed objects by generating, persisting and loading bean
 * interfaces and classes at run time, then calling their constructors through reflection. The
 * createBean overloads resolve a reference, id or path to a ManagedObject through the wrapped
 * object cache, read its object type and ask the subclass's getCreator for a BeanCreator, which
 * holds the reflected constructors. genBeanCreator reuses classes that can already be loaded by
 * name and otherwise runs genBeanClasses, which builds the plain and context interface chains, the
 * bean interface, the bean class and the optional context class in that order. Every generator
 * follows the same generate, persist, load order. The persistence adapter, interface base and
 * implementation base are instance state that every generation step reads.
 */
package com.garderen.as.client.api.beangen;

import com.garderen.as.apps.beangen.FilePersistenceAdapter;
import com.garderen.as.apps.beangen.PersistenceAdapter;
import com.garderen.as.client.api.ClientApiMsg;
import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentItemBean;
import com.garderen.as.client.api.bean.FileBean;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.api.wrapper.WrappedObjectCache;
import com.garderen.as.client.api.wrapper.WrappedObjectCacheFactory;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.util.MsgObject;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the base implementation of the Bean factory.  It contains
 * the common methods of the bean factories.
 */
public abstract class BeanFactoryBase implements BeanFactory {

    /**
     * Default interface base, and also the supertype that any configured interface base must
     * extend and the anchor class used when loading a configured base by name.
     */
    private static final Class DEFAULT_INTERFACE_BASE = ContentItemBean.class;

    /**
     * The interface base class, set to DEFAULT_INTERFACE_BASE by default.
     */
    private Class interfaceBase = null;

    /**
     * The class base class, initialized to null.
     */
    private Class implBase = null;

    /**
     * Passed to the persistClassFile call of every generator; it stays null until
     * setPersistenceDir or setPersistenceAdapter is called, and generation uses whatever adapter
     * is set at that moment.
     */
    private PersistenceAdapter persistenceAdapter = null;


    /**
     * Id returned by getOTId when no object type is given, so callers that key on the id still get
     * a value for a null type.
     */
    protected final String OTTId = "ObjectTypeType";

    /**
     * Cache taken once at construction; every createBean overload that takes a reference, id or
     * path resolves its ManagedObject through it before a bean is built.
     */
    private WrappedObjectCache cache = null;

    /**
     * Constructor
     */
    protected BeanFactoryBase() {
        // initialize interfaceBase and implBase to default apis.
        setContentInstanceInterfaceBase(null);
        // Passing null makes each setter fall back to the configured base name and then to the
        // built-in default, so both bases are set after construction; an invalid configured name
        // makes construction throw ContentBeanException. getDefaultImplBase is called here, during
        // construction, so a subclass implementation runs before the subclass's own fields are
        // initialized.
        setContentInstanceImplBase(null);

        cache = WrappedObjectCacheFactory.getCache();
    }

    /** Reset the bean factory */
    public void reset() {
    }


    /**
     * Returns the JavaBeanGen ObjectType for this ManagedObject.
     *
     * @param  mo
     * @return  ObjectType
     */
    protected ObjectType getObjectType(ManagedObject mo) {
        // A null object gives a null type rather than an error; an ApplicationException from the
        // object is rethrown unchecked as ContentBeanException.
        try {
            return (mo == null)
                ? null
                : mo.getObjectType();
        } catch (ApplicationException ex) {
            throw new ContentBeanException(ex);
        }
    }

    /**
     * Determines if the specified object type requires an interface extension.
     *
     * @param  ot
     * @return  boolean
     */
    protected boolean needsExtendedClass(ObjectType ot) {
        // Attribute definitions of the extensible types; a null array is treated as having none.
        AttributeDefinitionData[] adds =
            ot.getData().getAllAttributeDefinitions(AttributeType.EXTENSIBLE_TYPES);

        // For the single type id matched here, the attribute name tested in the loop does not on
        // its own need an extension. The loop returns true at the first attribute with any other
        // name. Example: only that attribute gives false, that attribute plus one other gives
        // true, and an empty array gives false.
        if ((adds != null) && ot.getId().getId().
            equals("CONTENTTYPE0000000000000000000000000TYPE")) {
            for (AttributeDefinitionData add : adds) {
                if (!add.getName().equals("vign-viewer-xslt"))
                    return true;
            }
            return false;
        }
        // Every other type needs an extension exactly when at least one extensible attribute
        // exists; an empty array gives false.
        return (adds != null) && (adds.length > 0);
    }

    public enum BeanGenType {
        INTF, IMPL, POJO
    };


	/**
     * generate the interface and implementation classes for the given
     * bean class source data.
     * @param  source
     * @return BeanCreator
     */
    private BeanCreator genBeanClasses(BeanClassSource source) {

        /**
         * get the source ManagedObject class from the source (it may have
         * been overridden).
         */
        Class moClass = source.getManagedObjectClass();

        /**
         * generate an "APP" interface extending the interface generated
         * by the MO object type.  If it already exists, load it
         */

        Class extendedInterface = genExtendedInterfaceChain(source,
                moClass,
                source.getInterfaceBase());

        /**
         * Generate the extended context interface hierarchy iff
         * the MO class has any extended context methods
         */
        Class extendedContextInterface = genExtendedContextInterfaceChain(source, moClass);


        /**
         * Generate the APP interface extending the extended interface.
         */

        Class beanInterface = genBeanInterface(source,  extendedInterface);


        /**
         * Create the apps class as a subclass of the implementation base
         */
        Class beanClass = genBeanClass(source, beanInterface);

        // The creator carries a context class only when some class in the ManagedObject hierarchy
        // declares a context method; otherwise create(obj, rc) falls back to the plain bean
        // constructor.
        BeanCreator creator;

        if (extendedContextInterface != null) {
            Class contextBeanClass = genContextBeanClass(source, beanClass, extendedContextInterface);
            creator = new BeanCreator(moClass, beanClass, contextBeanClass);
        } else {
            creator = new BeanCreator(moClass, beanClass);
        }

        return creator;
    }


    /**
     * generate the interface for the implementation class.
     * @param  source
     * @param  extendedInterface
     * @return Class
     */
    private Class genBeanInterface(BeanClassSource source, Class extendedInterface) {
        final String packageName = source.getPackage();
        final String ifClassName = source.getInterfaceName();
        final String jndiDataSourceName = source.getDataSourceLabel();

        // The bean interface adds nothing of its own beyond extending the extended interface
        // chain; the bean class source and data source label are handed to the generator to shape
        // its output.
        BeanGeneratorBase generator = getInterfaceGenerator(packageName, ifClassName, jndiDataSourceName);
        generator.addImplementedInterface(extendedInterface);
        generator.setBeanClassSource(source);
        generator.genJavaBeanClass();
        generator.persistClassFile(getPersistenceAdapter());

        // Loaded by name relative to the parent interface; a null result means the generated
        // interface could not be loaded and becomes a localized ContentBeanException naming the
        // interface and the source.
        Class interfaceClass =
           generator.loadClassRelativeTo(extendedInterface);

        if (interfaceClass == null) {
           final MsgObject mo = ClientApiMsg.getMsgObject("11", ifClassName, source.getName());
           throw new ContentBeanException(mo.localize());
        }

        return interfaceClass;
    }

    /**
     * generate the APPS implementation class for the given MO type.
     * @param  source
     * @param  extendedInterface
     * @return Class
     */
    private Class genBeanClass(BeanClassSource source, Class extendedInterface) {
        final String packageName = source.getPackage();
        final String implClassName = source.getClassName();
        final String jndiDataSourceName = source.getDataSourceLabel();

        // The implementation class extends the source's implementation base and implements the
        // generated bean interface; the subclass decides which generator is used.
        BeanGeneratorBase generator = getImplGenerator(packageName, implClassName, jndiDataSourceName);
        generator.setSuperClass(source.getImplBase());
        generator.addImplementedInterface(extendedInterface);
        generator.setBeanClassSource(source);
        // getExtendedMethods reads getMethods on the interface, which includes inherited interface
        // methods, so the class receives every annotated no-argument method from the whole
        // interface chain, not just the top interface.
        generator.setExtendedMethods(getExtendedMethods(extendedInterface));
        generator.genJavaBeanClass();
        generator.persistClassFile(getPersistenceAdapter());

        Class beanClass =
           generator.loadClassRelativeTo(extendedInterface);

        if (beanClass == null) {
           final MsgObject mo = ClientApiMsg.getMsgObject("12", implClassName, source.getName());
           throw new ContentBeanException(mo.localize());
        }

        return beanClass;
    }

    /**
     * generate the APPS context implementation class for the given MO type.
     * @param  source
     * @param  beanClass
     * @param  extendedContextInterface
     * @return Class
     */
    private Class genContextBeanClass(BeanClassSource source, Class beanClass, Class extendedContextInterface) {
        final String packageName = source.getPackage();
        final String implClassName = source.getContextClassName();

        // The context class extends the bean class just generated, so it inherits all plain bean
        // behavior and adds only what the context interface requires.
        BeanGeneratorBase generator = getContextImplGenerator(packageName, implClassName);
        generator.setSuperClass(beanClass);
        generator.addImplementedInterface(extendedContextInterface);
        // The list comes from getExtendedMethods, which keeps only annotated methods with no
        // parameters from all of the context interface's public methods, inherited ones included.
        generator.setExtendedContextMethods(getExtendedMethods(extendedContextInterface));
        generator.setMOClass(source.getManagedObjectClass());
        generator.genJavaBeanClass();
        generator.persistClassFile(getPersistenceAdapter());

        // Loaded relative to the bean class it extends; failure is reported with the context class
        // name and the source name.
        Class contextBeanClass =
           generator.loadClassRelativeTo(beanClass);

        if (contextBeanClass == null) {
           final MsgObject mo = ClientApiMsg.getMsgObject("12", implClassName, source.getName());
           throw new ContentBeanException(mo.localize());
        }

        return contextBeanClass;
    }




    /**
     * return the class for the given object type submitted.
     * @param  ot
     * @return Class
     */
    public Class getBeanClass(ObjectType ot) {
        // getCreator is supplied by the subclass; this and getContextBeanClass only expose the
        // classes it holds, and the context class may be null.
        BeanCreator c = getCreator(ot);
        return c.getBeanClass();
    }

    /**
     * return the context bean class for the given object type submitted.
     * @param  ot
     * @return Class
     */
    public Class getContextBeanClass(ObjectType ot) {
        BeanCreator c = getCreator(ot);
        return c.getContextBeanClass();
    }

    /**
     * Keeps methods declared directly on cls, not inherited ones, that carry ContentBeanMethod and
     * take no parameters; the chain builder calls it once per hierarchy level, so each generated
     * interface gets only that level's methods.
     */
    private List<Method> getDeclaredExtendedMethods(Class cls) {
        ArrayList<Method> extendedMethods = new ArrayList<Method>();
        Method[] methods = cls.getDeclaredMethods();
        for (Method method : methods) {
            ContentBeanMethod annotation
                = method.getAnnotation(ContentBeanMethod.class);

            if (annotation != null) {
                if (method.getParameterTypes().length == 0)
                    extendedMethods.add(method);
            }
        }
        return extendedMethods;
    }

    /**
     * Same filter over getMethods, which lists all public methods including inherited ones; used
     * on generated interfaces to collect the methods of the whole chain.
     */
    private List<Method> getExtendedMethods(Class cls) {
        ArrayList<Method> extendedMethods = new ArrayList<Method>();
        Method[] methods = cls.getMethods();
        for (Method method : methods) {
            ContentBeanMethod annotation
                = method.getAnnotation(ContentBeanMethod.class);

            if (annotation != null) {
                if (method.getParameterTypes().length == 0)
                    extendedMethods.add(method);
            }
        }
        return extendedMethods;
    }

    /**
     * Keeps directly declared annotated methods with exactly one parameter whose type is
     * RequestContext or a subtype; annotated methods with zero or several parameters are not
     * included here.
     */
    private List<Method> getDeclaredExtendedContextMethods(Class cls) {
        ArrayList<Method> extendedContextMethods = new ArrayList<Method>();
        Method[] methods = cls.getDeclaredMethods();
        for (Method method : methods) {
            ContentBeanMethod annotation
                = method.getAnnotation(ContentBeanMethod.class);

            if (annotation != null) {
                Class[] classes = method.getParameterTypes();

                if (classes.length == 1) {
                   if (RequestContext.class.isAssignableFrom(classes[0]))
                       extendedContextMethods.add(method);
                }
            }
        }

        return extendedContextMethods;
    }

    /**
     * A class that cannot be found yields null, which callers read as not generated yet, so they
     * generate it; errors other than ClassNotFoundException, such as linkage errors, propagate.
     */
    private Class getLoadedClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException ex) {
            return null;
        }
    }

    /**
     * Example: class Article gives "ArticleBean", which the chain builder looks up in Article's
     * own package.
     */
    private String getExtendedInterfaceName(Class cls) {
        return cls.getSimpleName() + "Bean";
    }

    /**
     * The generated interface extends parentInterface and declares the given methods; it is loaded
     * relative to cls, and a null result becomes a localized error naming the interface and the
     * content type name.
     */
    private Class genExtendedInterface(String packageName,
                                       String interfaceName,
                                       Class cls,
                                       List<Method> methods,
                                       Class parentInterface,
                                       String ctName,
                                       String dataSourceLabel) {
        BeanGeneratorBase generator =
            getInterfaceGenerator(packageName, interfaceName, dataSourceLabel);

        generator.addImplementedInterface(parentInterface);
        generator.setExtendedMethods(methods);
        generator.genJavaBeanClass();
        generator.persistClassFile(getPersistenceAdapter());

        Class interfaceClass =
           generator.loadClassRelativeTo(cls);

        if (interfaceClass == null) {
           final MsgObject mo =
               ClientApiMsg.getMsgObject("11", interfaceName, ctName);
           throw new ContentBeanException(mo.localize());
        }

        return interfaceClass;
    }

    /**
     * Walks up the superclass chain of a ContentInstance subclass and stops at ContentInstance
     * itself, returning interfaceBase. Example: Article extends Doc extends ContentInstance
     * generates DocBean extending interfaceBase, then ArticleBean extending DocBean.
     */
    private Class genExtendedInterfaceChain(BeanClassSource source,
                                            Class startClass, Class interfaceBase) {
        if ((!ContentInstance.class.equals(startClass)) && ContentInstance.class.isAssignableFrom(startClass)) {
            String packageName = startClass.getPackage().getName();
            String interfaceName = getExtendedInterfaceName(startClass);

            Class extendedInterface = getLoadedClass(packageName + "." + interfaceName);

            // An interface that can already be loaded ends the walk at this level, so its parents
            // are not regenerated, and changes to a class's annotated methods are not picked up
            // while the old interface can still be loaded.
            if (extendedInterface != null) {
                return extendedInterface;
            }

            // The interface is generated even when this list is empty, so every level of the
            // hierarchy below ContentInstance gets its own interface.
            List<Method> methods = getDeclaredExtendedMethods(startClass);

            Class parentInterface = genExtendedInterfaceChain(source,
                    startClass.getSuperclass(), interfaceBase);

            return genExtendedInterface(packageName, interfaceName, startClass,
                    methods, parentInterface, source.getName(),
                    source.getDataSourceLabel());
        } else {
            return interfaceBase;
        }
    }


    /**
     * Example: class Article gives "ArticleContextBean".
     */
    private String getExtendedContextInterfaceName(Class cls) {
        return cls.getSimpleName() + "ContextBean";
    }

    /**
     * Unlike genExtendedInterface, no data source label is passed and the methods are registered
     * as context methods.
     */
    private Class genExtendedContextInterface(String packageName,
                                              String interfaceName,
                                              Class cls,
                                              List<Method> methods,
                                              Class parentInterface,
                                              String ctName) {
        BeanGeneratorBase generator =
            getInterfaceGenerator(packageName, interfaceName, null);

        generator.addImplementedInterface(parentInterface);
        generator.setExtendedContextMethods(methods);
        generator.genJavaBeanClass();
        generator.persistClassFile(getPersistenceAdapter());

        Class interfaceClass =
           generator.loadClassRelativeTo(cls);

        if (interfaceClass == null) {
           final MsgObject mo =
               ClientApiMsg.getMsgObject("11", interfaceName, ctName);
           throw new ContentBeanException(mo.localize());
        }

        return interfaceClass;
    }


    /**
     * Differs from the plain chain: the loaded check runs before the ContentInstance test, the
     * parent is built before this level's methods are collected, and a level with no context
     * methods returns its parent unchanged. The top of the chain is null, so the result is null
     * when no level declares a context method and no context interface can be loaded. Example: Doc
     * declares one and Article none gives DocContextBean for Article.
     */
    private Class genExtendedContextInterfaceChain(BeanClassSource source,
                                                   Class startClass) {
        String packageName = startClass.getPackage().getName();
        String interfaceName = getExtendedContextInterfaceName(startClass);

        Class extendedInterface = getLoadedClass(packageName + "." + interfaceName);

        if (extendedInterface != null) {
            return extendedInterface;
        }

        if ((!ContentInstance.class.equals(startClass)) && ContentInstance.class.isAssignableFrom(startClass)) {

            Class parentInterface = genExtendedContextInterfaceChain(source,
                    startClass.getSuperclass());

            List<Method> methods = getDeclaredExtendedContextMethods(startClass);

            // The filter never returns null, so in practice only the empty check decides.
            if ((methods != null) && !methods.isEmpty())
                return genExtendedContextInterface(packageName, interfaceName,
                        startClass, methods, parentInterface, source.getName());

            // Skipping empty levels keeps the context chain as short as the set of classes that
            // declare context methods.
            return parentInterface;
        } else {
            return null;
        }
    }


    /**
     * Fast path: when the bean class can be loaded by name, it is reused and the context class is
     * looked up by name too; a null name or a class that cannot be loaded leaves the creator
     * without a context constructor. Otherwise the full class chain is generated from src.
     */
    protected BeanCreator genBeanCreator(Class moClass, BeanClassSource src) {
        Class beanClass = getLoadedClass(getClassFqn(src));

        if (beanClass != null) {
            String contextBeanClassName = getContextClassFqn(src);

            return new BeanCreator(moClass, beanClass, (contextBeanClassName != null) ? getLoadedClass(contextBeanClassName) : null);
        }

        return genBeanClasses(src);
    }


    /**
     * Returns the OT id corresponding to the ObjectType.
     *
     * @param  ot
     * @return  String
     */
    protected String getOTId(ObjectType ot) {
        // A null type yields the fixed id rather than throwing.
        return (ot == null)
            ? OTTId
            : ot.getId().getId();
    }

    @Override
    public ManagedObjectBean createBean(ManagedObject obj) {
        // A null object yields a null bean; otherwise the subclass creator for the object's type
        // builds it.
        return (obj == null) ? null : getCreator(getObjectType(obj)).create(obj);
    }

    @Override
    public ManagedObjectBean createBean(ManagedObjectRef ref) {
        // The reference, id and path overloads all funnel into createBean(ManagedObject), so a
        // null result from the cache yields a null bean.
        return createBean(cache.findObjectByMORef(ref));
    }

    @Override
    public ManagedObjectBean createBean(ManagedObjectVCMRef ref) {
        return createBean(cache.findObjectByVCMRef(ref));
    }

    @Override
    public ManagedObjectBean createBean(String id) {
        return createBean(cache.findObjectByVCMRef(new ManagedObjectVCMRef(id)));
    }

    @Override
    public FileBean createFileBean(String path) {
        // The cast throws ClassCastException when the object at the path produces a bean that is
        // not a FileBean.
        return (FileBean)createBean(cache.findFileByPath(path));
    }

    @Override
    public ManagedObjectBean createBean(ManagedObject obj, RequestContext rc) {
        // When the type's creator has a context constructor, that one is used; otherwise the plain
        // constructor is used and the context is applied afterwards.
        return (obj == null) ? null : getCreator(getObjectType(obj)).create(obj, rc);
    }

    @Override
    public ManagedObjectBean createBean(ManagedObject obj, RequestContext rc, boolean localeReferencesEnabled) {
        // Adds the locale reference flag after the bean is built with the context.
        return (obj == null) ? null : getCreator(getObjectType(obj)).create(obj, rc, localeReferencesEnabled);
    }

    @Override
    public ManagedObjectBean createBean(ManagedObjectRef ref, RequestContext rc) {
        return createBean(cache.findObjectByMORef(ref), rc);
    }

    @Override
    public ManagedObjectBean createBean(ManagedObjectVCMRef ref, RequestContext rc) {
        return createBean(cache.findObjectByVCMRef(ref), rc);
    }

    @Override
    public ManagedObjectBean createBean(String id, RequestContext rc) {
        return createBean(cache.findObjectByVCMRef(new ManagedObjectVCMRef(id)), rc);
    }

    @Override
    public FileBean createFileBean(String path, RequestContext rc) {
        return (FileBean)createBean(cache.findFileByPath(path), rc);
    }

    /**
     * Subclass hook choosing the generator for implementation classes.
     */
    protected abstract BeanGeneratorBase getImplGenerator(String packageName, String implClassName, String jndiDataSourceName);

    protected abstract BeanGeneratorBase getContextImplGenerator(String packageName, String implClassName);

    protected BeanGeneratorBase getInterfaceGenerator(String packageName,
                                                      String interfaceClassName, String jndiDataSourceName) {

        // The generator receives the package as a slash-separated path, built by getInternalPath.
        return InterfaceGenerator.newInstance(getInternalPath(packageName),
                                              interfaceClassName, jndiDataSourceName);
    }


    /**
     * Example: package "com.x" with interface name "Article" and a nested relation gives
     * "com.x.Article$" followed by the relation's property name; a package already ending in a dot
     * gets no second dot.
     */
    protected String getRelationFqn(BeanClassSource src, RelationData rd) {
        String pkg = src.getPackage();

        StringBuilder buf = new StringBuilder();
        buf.append(pkg);

        if (!pkg.endsWith(".")) {
            buf.append('.');
        }

        buf.append(getRelationClassName(src, rd));
        return buf.toString();
    }

    protected String getRelationClassName(BeanClassSource src, RelationData rd) {
        String result;
        // A top relation reuses the owner's interface name, while other relations use a '$'
        // separated name, the form Java uses for nested class binary names.
        if (rd.isTopRelation()) {
            result = genSimpleClassName(src);
        } else {
            StringBuilder buf = new StringBuilder();
            buf.append(genRelationClassSimpleName(genSimpleClassName(src), rd));
            result = buf.toString();
        }
        return result;
    }

    private String genRelationClassSimpleName(String ownerSimpleClassName, RelationData rd) {
        StringBuilder buf = new StringBuilder(ownerSimpleClassName);
        buf.append("$");
        buf.append(JavaBeanGenUtil.asPropertyName(rd.getName()));

        return buf.toString();
    }

    /**
     * Joined with a dot without any check, so an empty package gives a name starting with a dot.
     */
    protected String getClassFqn(BeanClassSource src) {
        String pkgName = src.getPackage();
        String className = src.getClassName();

        return pkgName + "." + className;
    }

    /**
     * A null context class name gives null, which genBeanCreator takes as meaning there is no
     * context class to load.
     */
    protected String getContextClassFqn(BeanClassSource src) {
        String pkgName = src.getPackage();
        String className = src.getContextClassName();

        return (className == null) ? null : pkgName + "." + className;
    }

    protected String genSimpleClassName(BeanClassSource src) {
        return src.getInterfaceName();
    }

    protected String genSimpleContextClassName(BeanClassSource src) {
        return src.getContextClassName();
    }


    /**
     * Example: "com.x.y" becomes "com/x/y".
     */
    protected String getInternalPath(String packagePath) {
        return packagePath.replace('.', '/');
    }

    /**
     * Shorthand that wraps the directory in a FilePersistenceAdapter; it replaces any adapter set
     * before.
     */
    public void setPersistenceDir(File dir) {
        setPersistenceAdapter(new FilePersistenceAdapter(dir));
    }

    public void setPersistenceAdapter(PersistenceAdapter pa) {
        this.persistenceAdapter = pa;
    }

    protected Class getInterfaceBase() {
        return this.interfaceBase;
    }

    protected PersistenceAdapter getPersistenceAdapter() {
        return this.persistenceAdapter;
    }


    /**
     * Sets the interface base class name to use with generated subclasses. The
     * class must be a subtype of ContentItemBean, or null for the default.
     *
     * @param  className
     *
     * @return  Class
     */
    @Override
    public Class setContentInstanceInterfaceBase(String className) {
        // A null name falls back to the configured name; if that is null too, or equals the
        // default's canonical name, the default is used without loading anything.
        final Class defaultBase = DEFAULT_INTERFACE_BASE;

        if (className == null)
            className = JavaBeanGenUtil.getInterfaceBaseName();

        Class newBase;

        if (!(className == null) &&
            !className.equals(defaultBase.getCanonicalName())) {
            try{
                // Loaded relative to the default base; a name that cannot be found becomes
                // ContentBeanException.
                newBase = JavaBeanGenUtil.loadClassRelativeTo(className, DEFAULT_INTERFACE_BASE);
            }
            catch (ClassNotFoundException ex) {
                throw new ContentBeanException(ex);
            }

            // Any configured base must be ContentItemBean or a subtype, otherwise a localized
            // error naming both classes is thrown and the current base is kept.
            if (!defaultBase.isAssignableFrom(newBase)) {
                final MsgObject mo = ClientApiMsg.getMsgObject("8", className, defaultBase.getCanonicalName());
                throw new ContentBeanException(mo.localize());
            }
        } else {
            newBase = defaultBase;
        }

        // Returns the base in effect before the call; the first call, made by the constructor,
        // returns null.
        Class rslt = this.interfaceBase;
        this.interfaceBase = newBase;

        return rslt;
    }

    protected Class getImplBase() { return this.implBase; }

    /**
     * Sets the implementation base class name to use with generated subclasses. The
     * class must be a subtype of the default implementation base with a public
     * ContentInstance constructor, or null for the default
     *
     * @param  className
     *
     * @return  Class
     */
    @Override
    public Class setContentInstanceImplBase(String className) {
        // Same resolution as the interface base, but the default comes from the subclass and one
        // more check follows.
        final Class defaultImplBase = getDefaultImplBase();

        if (className == null)
            className = JavaBeanGenUtil.getImplBaseName();

        Class newBase;

        if (!(className == null) &&
            !className.equals(defaultImplBase.getCanonicalName())) {
            try{
                newBase = JavaBeanGenUtil.loadClassRelativeTo(className, defaultImplBase);
            }
            catch (ClassNotFoundException ex) {
                throw new ContentBeanException(ex);
            }

            // A configured implementation base must extend the subclass's default implementation
            // base.
            if (!defaultImplBase.isAssignableFrom(newBase)) {
                final MsgObject mo = ClientApiMsg.getMsgObject("7", className, defaultImplBase.getCanonicalName());
                throw new ContentBeanException(mo.localize());
            }

            try{
                // getConstructor finds only public constructors whose single parameter is exactly
                // ContentInstance; without one a localized error is thrown and the current base is
                // kept.
                newBase.getConstructor(ContentInstance.class);
            } catch (NoSuchMethodException ex) {
                final MsgObject mo = ClientApiMsg.getMsgObject("9", className);
                throw new ContentBeanException(mo.localize());
            }

        } else {
            newBase = defaultImplBase;
        }

        // Returns the previous implementation base, null on the constructor's call.
        Class rslt = this.implBase;
        this.implBase = newBase;

        return rslt;

    }

    /**
     * Supplies both the default implementation base and the required supertype for any configured
     * one.
     */
    protected abstract Class getDefaultImplBase();

    /**
     * Subclass hook returning the creator for a type; the createBean overloads and the class
     * getters all depend on it, and a null type can reach it when createBean is given an object
     * whose type is null.
     */
    protected abstract BeanCreator getCreator(ObjectType ot);


    /**
     * Creates a list of File beans given an array of ManagedObjectVCMRef.
     *
     * @param  refs
     * @return  List
     */
    @Override
    public List<FileBean> createFileList(ManagedObjectVCMRef[] refs) {
        // Each ref becomes a bean through the builder's newInstance, which calls createBean and
        // casts; ContentBeanList decides when the builder is called.
        return new ContentBeanList<FileBean, ManagedObjectVCMRef>(refs,
                           new ContentBeanList.ElementBuilder<FileBean, ManagedObjectVCMRef>() {
                                 public FileBean newInstance(ManagedObjectVCMRef ref) {
                                     return (FileBean)createBean(ref);
                                 }
                           });
    }


    /**
     * Creates a list of File beans given an array of ManagedObjectVCMRef.
     *
     * @param  refs
     * @param  rc
     * @return  List
     */
    @Override
    public List<FileBean> createFileList(final ManagedObjectVCMRef[] refs, final RequestContext rc) {
        // rc is final so the anonymous builder can capture it; every element is then built with
        // the same request context.
        return new ContentBeanList<FileBean, ManagedObjectVCMRef>(refs,
                           new ContentBeanList.ElementBuilder<FileBean, ManagedObjectVCMRef>() {
                                 public FileBean newInstance(ManagedObjectVCMRef ref) {
                                     return (FileBean)createBean(ref, rc);
                                 }
                           });
    }

    /**
     * Creates a list of Content Item beans given an array of ManagedObjectVCMRef.
     *
     * @param  refs
     * @return  List
     */
    @Override
    public List<ContentItemBean> createContentItemList(ManagedObjectVCMRef[] refs) {
        // The cast throws ClassCastException for a ref whose bean is not a ContentItemBean.
        return new ContentBeanList<ContentItemBean, ManagedObjectVCMRef>(refs,
                           new ContentBeanList.ElementBuilder<ContentItemBean, ManagedObjectVCMRef>() {
                                 public ContentItemBean newInstance(ManagedObjectVCMRef ref) {
                                     return (ContentItemBean)createBean(ref);
                                 }
                           });
    }


    /**
     * Creates a list of Content Item beans given an array of ManagedObjectVCMRef.
     *
     * @param  refs
     * @param  rc
     * @return  List
     */
    @Override
    public List<ContentItemBean> createContentItemList(final ManagedObjectVCMRef[] refs, final RequestContext rc) {
        return new ContentBeanList<ContentItemBean, ManagedObjectVCMRef>(refs,
                           new ContentBeanList.ElementBuilder<ContentItemBean, ManagedObjectVCMRef>() {
                                 public ContentItemBean newInstance(ManagedObjectVCMRef ref) {
                                     return (ContentItemBean)createBean(ref, rc);
                                 }
                           });
    }

    /**
     * Creates a list of beans given a list of ManagedObjectVCMRef.
     *
     * @param  refs
     * @param  cls
     * @return  List
     */
    @Override
    public <T extends ManagedObjectBean> List<T> createList(List<ManagedObjectVCMRef> refs, final Class<T> cls) {
        // cls.cast throws ClassCastException for a bean of another type and passes a null bean
        // through unchanged.
        return new ContentBeanList<T, ManagedObjectVCMRef>(refs,
                           new ContentBeanList.ElementBuilder<T, ManagedObjectVCMRef>() {
                                 public T newInstance(ManagedObjectVCMRef ref) {
                                     return cls.cast(createBean(ref));
                                 }
                           });
    }




    /**
     * Creates a list of beans given a list of ManagedObjectVCMRef.
     *
     * @param  refs
     * @param  rc
     * @param  cls
     * @return  List
     */
    @Override
    public <T extends ManagedObjectBean> List<T> createList(List<ManagedObjectVCMRef> refs, final RequestContext rc, final Class<T> cls) {
        // Same as the list above, but every element is built with the captured request context.
        return new ContentBeanList<T, ManagedObjectVCMRef>(refs,
                           new ContentBeanList.ElementBuilder<T, ManagedObjectVCMRef>() {
                                 public T newInstance(ManagedObjectVCMRef ref) {
                                     return cls.cast(createBean(ref, rc));
                                 }
                           });
    }



    /**
     * Creates a list of Channel beans given an array of ChannelRefs.
     *
     * @param  channelRefs
     * @return  List
     */
    @Override
    public List<ChannelBean> createChannelList(ChannelRef[] channelRefs) {
        // Each ChannelRef goes to whichever createBean overload matches its type, and the result
        // is cast to ChannelBean.
        return new ContentBeanList<ChannelBean, ChannelRef>(channelRefs,
                           new ContentBeanList.ElementBuilder<ChannelBean, ChannelRef>() {
                                 public ChannelBean newInstance(ChannelRef ref) {
                                     return (ChannelBean)createBean(ref);
                                 }
                           });
    }

    /**
     * Creates a list of Channel beans given an array of ChannelRefs.
     *
     * @param  channelRefs
     * @param  rc
     * @return  List
     */
    @Override
    public List<ChannelBean> createChannelList(final ChannelRef[] channelRefs, final RequestContext rc) {
        // Same as above, with the request context captured for every element.
        return new ContentBeanList<ChannelBean, ChannelRef>(channelRefs,
                           new ContentBeanList.ElementBuilder<ChannelBean, ChannelRef>() {
                                 public ChannelBean newInstance(ChannelRef ref) {
                                     return (ChannelBean)createBean(ref, rc);
                                 }
                           });
    }

    /**
     * Looks up the reflected constructors once so that each create call only invokes them. The
     * bean class needs a public constructor taking exactly objClass, and the context class one
     * taking objClass and RequestContext; a missing constructor fails when the creator is built
     * rather than on the first create call.
     */
    protected static class BeanCreator {
        private Class objClass;
        private Class beanClass;
        private Constructor beanConstructor;
        private Class contextBeanClass;
        private Constructor contextBeanConstructor;

        public BeanCreator(Class objClass, Class beanClass) {
            this(objClass, beanClass, null);
        }

        public BeanCreator(Class objClass, Class beanClass, Class contextBeanClass) {
            this.objClass = objClass;
            this.beanClass = beanClass;
            this.contextBeanClass = contextBeanClass;
            try {
                beanConstructor = beanClass.getConstructor(objClass);
                // The context constructor is looked up only when a context class exists; otherwise
                // it stays null, which create(obj, rc) checks.
                contextBeanConstructor = (contextBeanClass == null) ? null : contextBeanClass.getConstructor(objClass, RequestContext.class);
            } catch (NoSuchMethodException nsme) {
                throw new ContentBeanException(nsme);
            }
        }

        public ManagedObjectBean create(ManagedObject obj) {
            try {
                // objClass.cast throws ClassCastException for an object of another type; that and
                // any exception raised by the constructor are wrapped in ContentBeanException.
                return (ManagedObjectBean)beanConstructor.newInstance(objClass.cast(obj));
            } catch (Exception ex) {
                throw new ContentBeanException(ex);
            }
        }

        public ManagedObjectBean create(ManagedObject obj, RequestContext context) {
            try {
                ManagedObjectBean bean;

                // Without a context constructor the plain bean is built and the context is applied
                // only through the setter below.
                if (contextBeanConstructor == null) {
                    bean = (ManagedObjectBean)beanConstructor.newInstance(objClass.cast(obj));
                } else {
                    bean = (ManagedObjectBean)contextBeanConstructor.newInstance(objClass.cast(obj), context);
                }

                // A non-null context is set even on a context bean that already received it in its
                // constructor; a null context skips the setter.
                if (context != null) bean.setRequestContext(context);
                return bean;
            } catch (Exception ex) {
                throw new ContentBeanException(ex);
            }
        }

        public ManagedObjectBean create(ManagedObject obj, RequestContext context, boolean localeReferencesEnabled) {
            try {
                // A ContentBeanException thrown by create is caught below and wrapped again in a
                // new ContentBeanException.
                ManagedObjectBean bean = create(obj, context);
                bean.setLocaleReferencesEnabled(localeReferencesEnabled);
                return bean;
            } catch (Exception ex) {
                throw new ContentBeanException(ex);
            }
        }

        public Class getBeanClass() {
            return beanClass;
        }

        public Class getContextBeanClass() {
            return contextBeanClass;
        }


    }

}
