/*
 * Wraps managed objects in type-specific bean objects, generating the bean types on demand. Every
 * createBean variant turns its ref, id or path into a ManagedObject through the wrapped-object
 * cache, asks the subclass's getCreator for that object's type, and invokes the creator's
 * constructors by reflection. When no bean class can be loaded, genBeanCreator builds several
 * types in order: an interface chain that mirrors the ContentInstance class hierarchy, a bean
 * interface, a bean class and an optional context-aware subclass. Each generated type is written
 * through the current persistence adapter and then loaded. The interface and implementation bases
 * can be configured and are checked against their defaults.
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
 * Manages creation of type-specific beans that wrap ContentInstances.
 * The beans are defined in terms of the object type definitions; bean
 * interfaces and classes that are not already loaded are generated and
 * persisted on demand.
 *
 */
public abstract class BeanFactoryBase implements BeanFactory {

  /**
   * Any custom interface base passed to setContentInstanceInterfaceBase must be assignable to this
   * class, and a null or matching name falls back to it.
   */
  private static final Class DEFAULT_INTERFACE_BASE = ContentItemBean.class;

  /**
   * Holds the same string that getOTId returns for a null object type.
   */
  protected final String OTTId = "ObjectTypeType";

  /**
   * Looks up the bean constructors for one managed-object class once, so each create call only
   * invokes them. The plain constructor takes the object class, and the optional context
   * constructor takes the object class and a RequestContext.
   */
  protected static class BeanCreator {
    private Class               objClass_;
    private Class               beanClass_;
    private Constructor         beanConstructor_;
    private Class               contextBeanClass_;
    private Constructor         contextBeanConstructor_;
    public BeanCreator(final Class objClass, final Class beanClass) {
       this(objClass, beanClass, null);
    }
    public BeanCreator(final Class objClass, final Class beanClass, final Class contextBeanClass) {
       super();
       objClass_ = objClass;
       beanClass_ = beanClass;
       contextBeanClass_ = contextBeanClass;
       try {
          // getConstructor needs a public constructor whose parameter types match exactly. A
          // missing one fails here when the creator is built, wrapped in ContentBeanException,
          // rather than later on each create.
          beanConstructor_ = beanClass.getConstructor(new Class[] {objClass});
          contextBeanConstructor_ = contextBeanClass == null ? null : contextBeanClass.getConstructor(new Class[] {objClass, RequestContext.class});
       } catch (NoSuchMethodException nsme) {
          throw new ContentBeanException(nsme);
       }
    }
    /**
     * Create a Bean of the type this object creates.
     * @param obj the ContentInstance to wrap with a Bean
     * @return the wrapping Bean
     */
    public ManagedObjectBean create(final ManagedObject obj) {
      try {
        // cast throws ClassCastException when obj is not an instance of objClass_. That error,
        // like any reflection error or exception from the bean constructor, is wrapped below.
        return (ManagedObjectBean) beanConstructor_.newInstance(new Object[]{objClass_.cast(obj)});
      }
      catch (Exception ex) {
        throw new ContentBeanException(ex);
      }
    }
    /**
     * Create a Bean of the type this object creates.
     * @param obj the ContentInstance to wrap with a Bean
     * @param context the RequestContext to use if necessary on the context-sensitive variant
     * @return the wrapping Bean
     */
    public ManagedObjectBean create(final ManagedObject obj, final RequestContext context) {
      try {
        // When no context bean class was given, the context argument is dropped and the plain
        // constructor is used.
        return (ManagedObjectBean) (contextBeanConstructor_ == null ? beanConstructor_.newInstance(new Object[] {objClass_.cast(obj)}) : contextBeanConstructor_.newInstance(new Object[] {objClass_.cast(obj), context}));
      }
      catch (Exception ex) {
        throw new ContentBeanException(ex);
      }
    }
    public Class getBeanClass() {
      return beanClass_;
    }
    public Class getContextBeanClass() {
      return contextBeanClass_;
    }
  }

  public enum BeanGenType {INTF, IMPL, POJO};

  /**
   * @param mo the object to wrap in a bean
   * @return the newly created wrapper
   */
  public ManagedObjectBean createBean(final ManagedObject mo) {
    // A null object yields null without touching getCreator, so the ref-based overloads also
    // return null when the cache finds nothing.
    return mo == null ? null : getCreator(getObjectType(mo)).create(mo);
  }

  /**
   * @param ref the MORef object to wrap in a bean
   * @return the newly created wrapper
   */
  public ManagedObjectBean createBean(final ManagedObjectRef ref) {
    return createBean(cache.findObjectByMORef(ref));
  }

  /**
   * @param ref the VCMRef object to wrap in a bean
   * @return the newly created wrapper
   */
  public ManagedObjectBean createBean(final ManagedObjectVCMRef ref) {
    return createBean(cache.findObjectByVCMRef(ref));
  }

  /**
   * @param id the VCMId object to wrap in a bean
   * @return the newly created wrapper
   */
  public ManagedObjectBean createBean(final String id) {
    // The string id is wrapped as a VCM ref and resolved like any other ref.
    return createBean(cache.findObjectByVCMRef(new ManagedObjectVCMRef(id)));
  }

  /**
   * @param path the Path of the ContentFileInstance to wrap in a ContentFileBean
   * @return the newly created wrapper
   */
  public FileBean createFileBean(final String path) {
    // Returns null when nothing is found at the path. The cast fails with ClassCastException if
    // the bean created for that object is not a FileBean.
    return (FileBean) createBean(cache.findFileByPath(path));
  }

  public ManagedObjectBean createBean(final ManagedObject mo, final RequestContext rc) {
    // rc reaches the bean only when the creator for this type has a context bean class.
    return mo == null ? null : getCreator(getObjectType(mo)).create(mo, rc);
  }

  // BEGIN internal methods

  protected BeanFactoryBase() {
    // Both bases are reset to the configured or default classes. This calls the abstract
    // getDefaultImplBase during construction, before any subclass fields are initialised, so
    // subclass implementations must not depend on them.
    setContentInstanceInterfaceBase(null);
    setContentInstanceImplBase(null);
    cache = WrappedObjectCacheFactory.getCache();
  }

  /**
   * Does nothing in this class.
   */
  public void reset() {
  }

  protected ObjectType getObjectType(final ManagedObject mo) {
    try {
      // The checked ApplicationException is rethrown as the unchecked ContentBeanException.
      return mo == null ? null : mo.getObjectType();
    }
    catch (ApplicationException ex) {
      throw new ContentBeanException(ex);
    }
  }

  /**
   * Returns true when the type defines extensible attributes. For the one fixed content type id,
   * only attributes other than vign-viewer-xslt count: if that attribute is the only one, the
   * result is false; if any other attribute is present, it is true.
   */
  protected boolean needsExtendedClass(final ObjectType ot) {
    AttributeDefinitionData adds[] = ot.getData().getAllAttributeDefinitions(AttributeType.EXTENSIBLE_TYPES);
    if (ot.getId().getId().equals("CONTENTTYPE0000000000000000000000000TYPE")) {
      for (AttributeDefinitionData add : adds) {
        if (!(add.getName().equals("vign-viewer-xslt")))
          return true;
      }
      return false;
    }
    return adds != null && adds.length > 0;
  }

  private BeanCreator genBeanClasses(final BeanClassSource source) {
    // Construct an extended interface for the bean and wrapped element hierarchy,
    // plus the optional context-sensitive interface chain.

    Class moClass = source.getManagedObjectClass();
    // The interface chain is built first, because the bean interface extends its top and the bean
    // class needs the bean interface.
    Class extendedInterface = genExtendedInterfaceChain(source, moClass, source.getInterfaceBase());

    // Null when no class in the hierarchy declares RequestContext methods, and in that case no
    // context bean class is generated.
    Class extendedContextInterface = genExtendedContextInterfaceChain(source, moClass);

    Class beanInterface = genBeanInterface(source, extendedInterface);


    // The bean class implements the bean interface, and getExtendedMethods collects the annotated
    // methods that it inherits from the whole chain.
    Class beanClass = genBeanClass(source, beanInterface);

    // The context bean class, if any, extends beanClass.

    BeanCreator creator;

    if (extendedContextInterface != null) {
      // The context class extends the bean class just loaded, so it must be generated after it.
      Class contextBeanClass = genContextBeanClass(source, beanClass, extendedContextInterface);
      creator = new BeanCreator(moClass, beanClass, contextBeanClass);
    }
    else
      creator = new BeanCreator(moClass, beanClass);

    return creator;
  }

  /**
   * Generates the bean interface on top of the extended interface.
   * @param source contains the required bean definition
   * @param extendedIntf  the base bean interface
   * @return the loaded bean interface
   */
  private Class genBeanInterface(final BeanClassSource source, final Class extendedIntf) {
    String pkg = source.getPackage();
    String ifaceClassName = source.getInterfaceName();
    String dsLabel = source.getDataSourceLabel();

    // The package and name come from the source, and the generated interface extends the top of
    // the extended chain.
    BeanGeneratorBase generator = this.getInterfaceGenerator(pkg, ifaceClassName, dsLabel);
    generator.addImplementedInterface(extendedIntf);
    generator.setBeanClassSource(source);
    generator.genJavaBeanClass();
    generator.persistClassFile(getPersistenceAdapter());

    // A null result means the freshly persisted interface could not be loaded, which is reported
    // as message 11.
    Class intf = generator.loadClassRelativeTo(extendedIntf);
    if (intf == null) {
      MsgObject mo = ClientApiMsg.getMsgObject("11", ifaceClassName, source.getName());
      throw new ContentBeanException(mo.localize());
    }
    return intf;
  }

  /**
   * Builds the bean class on top of the configured implementation base,
   * implementing the given bean interface.
   * @param source the fully parsed specification for the bean to generate
   * @param extendedIntf  the bean interface to implement
   * @return the loaded bean class
   */
  private Class genBeanClass(final BeanClassSource source, final Class extendedIntf) {

    String pkg = source.getPackage();
    String beanClassName = source.getClassName();
    String dsLabel = source.getDataSourceLabel();

    BeanGeneratorBase generator = this.getImplGenerator(pkg, beanClassName, dsLabel);
    // The superclass is the implementation base supplied by the source, not the impl base set on
    // this factory.
    generator.setSuperClass(source.getImplBase());
    generator.addImplementedInterface(extendedIntf);

    generator.setBeanClassSource(source);
    // getMethods includes inherited interface methods, so every zero-argument ContentBeanMethod
    // along the whole chain is passed to the generator.
    generator.setExtendedMethods(getExtendedMethods(extendedIntf));

    generator.genJavaBeanClass();
    generator.persistClassFile(getPersistenceAdapter());

    // Loads relative to the default implementation base. A null result is reported as message 12.
    Class beanClass = generator.loadClassRelativeTo(this.getDefaultImplBase());
    if (beanClass == null ) {
      MsgObject mo = ClientApiMsg.getMsgObject("12", beanClassName, source.getName());
      throw new ContentBeanException(mo.localize());
    }
    return beanClass;
  }

  /**
   * Generates a subclass of the bean class that implements the context interface. Its methods each
   * take a single RequestContext, and no data-source label is passed.
   */
  private Class genContextBeanClass(final BeanClassSource source, final Class beanClass, final Class extendedIntf) {
    String pkg = source.getPackage();
    String beanClassName = source.getContextClassName();
    BeanGeneratorBase generator = getContextImplGenerator(pkg, beanClassName);
    generator.setSuperClass(beanClass);
    generator.addImplementedInterface(extendedIntf);
    generator.setExtendedContextMethods(getExtendedMethods(extendedIntf));

    generator.setMOClass(source.getManagedObjectClass());
    generator.genJavaBeanClass();
    generator.persistClassFile(getPersistenceAdapter());

    // Loads relative to the bean class it extends, and a failure reports message 12 like the plain
    // bean class.
    Class contextBeanClass = generator.loadClassRelativeTo(beanClass);
    if (contextBeanClass == null ) {
      MsgObject mo = ClientApiMsg.getMsgObject("12", beanClassName, source.getName());
      throw new ContentBeanException(mo.localize());
    }
    return contextBeanClass;
  }

  public Class getBeanClass(final ObjectType ot) {
    // getCreator may generate and load classes when none exist yet for the type.
    BeanCreator c = this.getCreator(ot);
    return c.getBeanClass();
  }

  public Class getContextBeanClass(final ObjectType ot) {
    BeanCreator c = this.getCreator(ot);
    return c.getContextBeanClass();
  }

  /**
   * Collects only methods declared on cls itself that carry ContentBeanMethod and take no
   * arguments. Inherited ones are covered by the parent interfaces in the chain.
   */
  private List<Method> getDeclaredExtendedMethods(final Class cls) {
    ArrayList<Method> extendedMethods = new ArrayList<Method>();
    Method[] methods = cls.getDeclaredMethods();
    for (Method method : methods) {
      ContentBeanMethod annotation = method.getAnnotation(ContentBeanMethod.class);
      if (annotation != null && method.getParameterTypes().length == 0) {
        extendedMethods.add(method);
      }
    }
    return extendedMethods;
  }

  /**
   * Unlike the declared variant, getMethods returns public methods that are inherited as well as
   * declared.
   */
  private List<Method> getExtendedMethods(final Class cls) {
    ArrayList<Method> extendedMethods = new ArrayList<Method>();
    Method[] methods = cls.getMethods();
    for (Method method : methods) {
      ContentBeanMethod annotation = method.getAnnotation(ContentBeanMethod.class);
      if (annotation != null && method.getParameterTypes().length == 0) {
        extendedMethods.add(method);
      }
    }
    return extendedMethods;
  }

  /**
   * Keeps annotated methods declared on cls that take exactly one parameter whose type is
   * RequestContext or a subtype of it. Methods with zero or two parameters are skipped.
   */
  private List<Method> getDeclaredExtendedContextMethods(final Class cls) {
    ArrayList<Method> extendedContextMethods = new ArrayList<Method>();
    Method[] methods = cls.getDeclaredMethods();
    for (Method method : methods) {
      ContentBeanMethod annotation = method.getAnnotation(ContentBeanMethod.class);
      if (annotation == null)
        continue;
      Class<?>[] classes = method.getParameterTypes();
      if (classes.length != 1)
        continue;
      if (RequestContext.class.isAssignableFrom(classes[0]))
        extendedContextMethods.add(method);
    }
    return extendedContextMethods;
  }

  private Class getLoadedClass(final String classname) {
    try {
      // Class.forName resolves through this class's loader. Finding a class here is how types
      // generated earlier are reused instead of regenerated.
      return Class.forName(classname);
    } catch (ClassNotFoundException ex) {
      return null;
    }
  }

  private String getExtendedInterfaceName(final Class cls) {
    // For example, a class named Item gives ItemBean, placed in the same package as that class.
    return cls.getSimpleName() + "Bean";
  }

  private Class genExtendedInterface(final String packageName, final String interfaceName, final Class cls,
                                     final List<Method> methods, final Class parentInterface, final String ctName,
                                     final String dataSourceLabel) {
    // The interface extends parentInterface and declares the given getter methods before it is
    // persisted and loaded.
    BeanGeneratorBase generator = getInterfaceGenerator(packageName, interfaceName, dataSourceLabel);
    generator.addImplementedInterface(parentInterface);
    generator.setExtendedMethods(methods);
    generator.genJavaBeanClass();
    generator.persistClassFile(getPersistenceAdapter());
    Class extendedInterface = generator.loadClassRelativeTo(cls);
    // Message 11 names the interface and the content type whose bean was being generated.
    if (extendedInterface == null) {
      MsgObject mo = ClientApiMsg.getMsgObject("11", interfaceName, ctName);
      throw new ContentBeanException(mo.localize());
    }
    return extendedInterface;
  }

  private Class genExtendedInterfaceChain(final BeanClassSource source, final Class startClass, final Class interfaceBase) {
    // Recursion stops at ContentInstance itself or at any class outside its hierarchy, and the
    // configured interface base is returned as the root. The check comes before getPackage.
    if (ContentInstance.class.equals(startClass) || !ContentInstance.class.isAssignableFrom(startClass)) {
      return interfaceBase;
    }
    String packageName = startClass.getPackage().getName();
    String interfaceName = getExtendedInterfaceName(startClass);
    // If the interface for this level is already loadable, it is returned as is and its ancestors
    // are not visited. Otherwise each ancestor's interface is built first and becomes the parent:
    // for X extends Y extends ContentInstance, the result is XBean extends YBean extends the
    // interface base.
    Class extendedInterface = getLoadedClass(packageName + "." + interfaceName);
    if (extendedInterface != null) {
      return extendedInterface;
    }
    List<Method> methods = getDeclaredExtendedMethods(startClass);
    Class parentInterface = genExtendedInterfaceChain(source, startClass.getSuperclass(), interfaceBase);
    return genExtendedInterface(packageName, interfaceName, startClass, methods,
      parentInterface, source.getName(), source.getDataSourceLabel());
  }

  private String getExtendedContextInterfaceName(final Class cls) {
    return cls.getSimpleName() + "ContextBean";
  }

  private Class genExtendedContextInterface(final String packageName, final String interfaceName, final Class cls,
                                            final List<Method> methods, final Class parentInterface, final String ctName) {
    BeanGeneratorBase generator = getInterfaceGenerator(packageName, interfaceName, null);
    generator.addImplementedInterface(parentInterface);
    generator.setExtendedContextMethods(methods);
    generator.genJavaBeanClass();
    generator.persistClassFile(getPersistenceAdapter());
    Class extendedInterface = generator.loadClassRelativeTo(cls);
    if (extendedInterface == null) {
      MsgObject mo = ClientApiMsg.getMsgObject("11", interfaceName, ctName);
      throw new ContentBeanException(mo.localize());
    }
    return extendedInterface;
  }

  private Class genExtendedContextInterfaceChain(final BeanClassSource source, final Class startClass) {
    // Unlike the plain chain, the loaded-class lookup comes before the hierarchy stop check here,
    // so an existing ContextBean interface is reused for any class.
    String packageName = startClass.getPackage().getName();
    String interfaceName = getExtendedContextInterfaceName(startClass);
    Class extendedInterface = getLoadedClass(packageName + "." + interfaceName);
    if (extendedInterface != null) {
      return extendedInterface;
    }
    if (ContentInstance.class.equals(startClass) || !ContentInstance.class.isAssignableFrom(startClass)) {
      // Returning null at the root tells genBeanClasses that no context bean class is needed.
      return null;
    }
    Class parentInterface = genExtendedContextInterfaceChain(source, startClass.getSuperclass());
    List<Method> methods = getDeclaredExtendedContextMethods(startClass);
    // A level that declares no context methods reuses its parent's interface instead of generating
    // an empty one. If no level declares any, the result stays null.
    if (methods == null || methods.isEmpty()) {
      return parentInterface;
    }
    return genExtendedContextInterface(packageName, interfaceName, startClass, methods,
      parentInterface, source.getName());
  }

  protected BeanCreator genBeanCreator(final Class moClass, final BeanClassSource src) {
    // A bean class that is already loadable is reused without generation. Its context class is
    // looked up by name, and if it cannot be loaded the creator falls back to the plain
    // constructor.
    Class beanClass = getLoadedClass(getClassFqn(src));
    if (beanClass != null) {
      String contextBeanClassName = getContextClassFqn(src);
      return new BeanCreator(moClass, beanClass, contextBeanClassName != null ? getLoadedClass(contextBeanClassName) : null);
    }
    // Generate the Java code for the classes. Note the the interfaces will be
    // generated in this pass as well

    return genBeanClasses(src);
  }

  protected String getOTId(final ObjectType ot) {
    // A null type maps to the ObjectTypeType string, and any other type to its id.
    return ot == null ? "ObjectTypeType" : ot.getId().getId();
  }

  protected String getClassFqn(final BeanClassSource src) {
    String pkgName = src.getPackage();
    String className = src.getClassName();
    return pkgName + "." + className;
  }

  protected String getContextClassFqn(final BeanClassSource src) {
    String pkgName = src.getPackage();
    String className = src.getContextClassName();
    // Returns null when the source has no context class name.
    return className == null ? null : pkgName + "." + className;
  }

  protected String genSimpleClassName(final BeanClassSource src) {
    // Returns the interface name, not the class name, and relation class names are built on it.
    return src.getInterfaceName();
  }

  protected String genSimpleContextClassName(final BeanClassSource src) {
    return src.getContextClassName();
  }

  protected abstract BeanGeneratorBase getImplGenerator(String pkgName, String className, String dataSourceLabel);
  protected abstract BeanGeneratorBase getContextImplGenerator(String pkgName, String className);

  protected BeanGeneratorBase getInterfaceGenerator(final String pkgName, final String className, final String dataSourceLabel) {
    // The package is passed to the generator as a slash-separated path.
    return InterfaceGenerator.newInstance(getInternalPath(pkgName), className, dataSourceLabel);
  }

  protected String getRelationFqn(final BeanClassSource src, final RelationData rd) {
    String pkg = src.getPackage();
    StringBuffer buf = new StringBuffer();
    buf.append(pkg);
    // A dot is added only when the package lacks one. For example, a package a.b with the relation
    // name Foo$Bar gives a.b.Foo$Bar.
    if (!pkg.endsWith(".")) {
      buf.append('.');
    }
    buf.append(getRelationClassName(src, rd));
    return buf.toString();
  }

  protected String getRelationClassName(final BeanClassSource src, final RelationData rd) {
    String result;
    // A top relation uses the owner's simple name unchanged, and any other relation gets a
    // nested-style name.
    if (rd.isTopRelation()) {
      result = genSimpleClassName(src);
    }
    else {
      StringBuffer buf = new StringBuffer();
      buf.append(genRelationClassSimpleName(genSimpleClassName(src), rd));
      result = buf.toString();
    }
    return result;
  }

  private String genRelationClassSimpleName(final String ownerSimpleClassName,
                                            final RelationData rd)
  {
    StringBuffer buf = new StringBuffer(ownerSimpleClassName);
    // The dollar sign follows Java's binary naming for nested classes, giving Owner$PropertyName.
    buf.append("$");
    String propName = rd.getName();
    buf.append(JavaBeanGenUtil.asPropertyName(propName));
    return buf.toString();
  }

  protected String getInternalPath(final String pkg) {
    // For example, com.x.y becomes com/x/y.
    return pkg.replace('.', '/');
  }

  // END internal methods

  /**
   * Sets the directory where generated code is written prior to compilation.
   * This method should only be called during application config.
   * @param dir the generation dir to use
   */
  public void setPersistenceDir(final File dir) {
    // This replaces any adapter set earlier, and later generation writes through the new one.
    setPersistenceAdapter(new FilePersistenceAdapter(dir));
  }

  public void setPersistenceAdapter(final PersistenceAdapter pa) {
    persistenceAdapter = pa;
  }

  private Class interfaceBase = null;
  protected Class getInterfaceBase() {
    return interfaceBase;
  }

  private PersistenceAdapter persistenceAdapter = null;
  protected PersistenceAdapter getPersistenceAdapter() {
    return persistenceAdapter;
  }

  /**
   * A null name takes the configured interface base name. If that is also null, or equals the
   * default's canonical name, the default is used; otherwise the class is loaded and must extend
   * the default, or message 8 is raised.
   */
  public Class setContentInstanceInterfaceBase(String className) {
    Class defaultBase = DEFAULT_INTERFACE_BASE;
    Class newBase;
    if (className == null) {
      className = JavaBeanGenUtil.getInterfaceBaseName();
    }
    if (className == null || className.equals(defaultBase.getCanonicalName())) {
      newBase = defaultBase;
    }
    else {
      try {
        newBase = JavaBeanGenUtil.loadClassRelativeTo(className, DEFAULT_INTERFACE_BASE);
      }
      catch (ClassNotFoundException ex) {
        throw new ContentBeanException(ex);
      }
      if (!defaultBase.isAssignableFrom(newBase)) {
        MsgObject mo = ClientApiMsg.getMsgObject("8", className, defaultBase.getCanonicalName());
        throw new ContentBeanException(mo.localize());
      }
    }
    // Returns the previous base, which is null on the first call from the constructor.
    Class rslt = interfaceBase;
    interfaceBase = newBase;
    return rslt;
  }

  private Class implBase = null;
  protected Class getImplBase() {
    return implBase;
  }

  /**
   * Follows the same rules as the interface base, using getDefaultImplBase as the default. A
   * loaded class must also extend the default (message 7).
   */
  public Class setContentInstanceImplBase(String className) {
    Class defaultImplBase = getDefaultImplBase();
    Class newBase;
    if (className == null) {
      className = JavaBeanGenUtil.getImplBaseName();
    }
    if (className == null || className.equals(defaultImplBase.getCanonicalName())) {
      newBase = defaultImplBase;
    }
    else {
      try {
        newBase = JavaBeanGenUtil.loadClassRelativeTo(className, defaultImplBase);
      }
      catch (ClassNotFoundException ex) {
        throw new ContentBeanException(ex);
      }
      if (!defaultImplBase.isAssignableFrom(newBase)) {
        MsgObject mo = ClientApiMsg.getMsgObject("7", className, defaultImplBase.getCanonicalName());
        throw new ContentBeanException(mo.localize());
      }
      // The implementation base must offer a ContentInstance constructor
      try {
        // Only public constructors are found. A class without one taking a ContentInstance is
        // rejected with message 9.
        newBase.getConstructor(new Class[]{ContentInstance.class});
      }
      catch (NoSuchMethodException ex) {
        MsgObject mo = ClientApiMsg.getMsgObject("9", className);
        throw new ContentBeanException(mo.localize());
      }
    }
    Class rslt = implBase;
    implBase = newBase;
    return rslt;
  }

  /**
   * Called from this class's constructor, so it must not rely on subclass state.
   */
  protected abstract Class getDefaultImplBase();

  /**
   * Filled in by the constructor from WrappedObjectCacheFactory, and used by the ref-, id- and
   * path-based createBean methods.
   */
  private WrappedObjectCache cache = null;

  /**
   * Each createBean call and each getBeanClass call goes through this method to find the creator
   * for a type.
   */
  protected abstract BeanCreator getCreator(ObjectType ot);


  /**
   * Creates a List of {@link FileBean }s from an array of VCMRefs.
   * @param refs An array of {@link ManagedObjectVCMRef} objects.
   * @return A List of {@link FileBean }.
   */
  public List<FileBean> createFileList(ManagedObjectVCMRef[] refs) {
    // Each element is built by passing its ref to createBean and casting the result to FileBean.
    return new ContentBeanList<FileBean, ManagedObjectVCMRef>(refs,
      new ContentBeanList.ElementBuilder<FileBean, ManagedObjectVCMRef>() {
        public FileBean newInstance(ManagedObjectVCMRef ref) {
          return (FileBean)createBean(ref);
        }
      });
  }

  /**
   * Creates a List of {@link ContentItemBean }s from an array of VCMRefs.
   * @param refs An array of {@link ManagedObjectVCMRef} objects.
   * @return A List of {@link ContentItemBean }.
   */
  public List<ContentItemBean> createContentItemList(ManagedObjectVCMRef[] refs) {
    return new ContentBeanList<ContentItemBean, ManagedObjectVCMRef>(refs,
      new ContentBeanList.ElementBuilder<ContentItemBean, ManagedObjectVCMRef>() {
        public ContentItemBean newInstance(ManagedObjectVCMRef ref) {
          // The cast fails with ClassCastException if the ref's object gets a bean that is not a
          // ContentItemBean.
          return (ContentItemBean)createBean(ref);
        }
      });
  }

  /**
   * Creates a List of {@link ChannelBean }s from an array of ChannelRefs.
   * @param channelRefs An array of {@link ChannelRef} objects.
   * @return A List of {@link ChannelBean }.
   */
  public List<ChannelBean> createChannelList(ChannelRef[] channelRefs) {
    return new ContentBeanList<ChannelBean, ChannelRef>(channelRefs,
      new ContentBeanList.ElementBuilder<ChannelBean, ChannelRef>() {
        public ChannelBean newInstance(ChannelRef ref) {
          // The ref is resolved through the createBean overload that matches ChannelRef and then
          // cast to ChannelBean.
          return (ChannelBean)createBean(ref);
        }
      });
  }
}
