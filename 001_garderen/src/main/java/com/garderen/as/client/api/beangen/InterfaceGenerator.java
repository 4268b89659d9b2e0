/*
 * A bean generator that produces interfaces. No constructor is generated, the superclass is
 * java/lang/Object, and the access values for the top-level type, nested types and getters are
 * replaced by the fixed numbers below. Nested generators are created as InterfaceGenerators with
 * this instance as parent.
 */
package com.garderen.as.client.api.beangen;

public class InterfaceGenerator extends BeanGeneratorBase
{
  /**
   * Public, static and not final, so a change here alters the superclass name for every instance.
   */
  public static String BASE_CLASS_INTERNAL_NAME = "java/lang/Object";
  
  public static InterfaceGenerator newInstance(String internPackageName, String simpleClassName, String jndiDataSourceName)
  {
    // Top-level generators have no parent.
    return new InterfaceGenerator(internPackageName, simpleClassName, jndiDataSourceName, null);
  }
  
  protected InterfaceGenerator(String internalPackageName, String simpleClassName, String jndiDataSourceName, InterfaceGenerator parentBeanGen)
  {
    super(internalPackageName, simpleClassName, jndiDataSourceName, parentBeanGen);
  }
  
  protected BeanGeneratorBase createBeanGenInstance(String packageInternalName, String classSimpleName, String jndiDataSourceName)
  {
    return new InterfaceGenerator(packageInternalName, classSimpleName, jndiDataSourceName, this);
  }
  
  protected boolean needsConstructor()
  {
    return false;
  }
  
  protected int getInnerClassAccess()
  {
    // Adds the two literal values to the public static access that GeneratorBase returns for inner
    // classes.
    return super.getInnerClassAccess() + 1024 + 512;
  }
  
  protected int getBaseClassAccess()
  {
    return 1537;
  }
  
  protected String getSuperClassInternalName()
  {
    return BASE_CLASS_INTERNAL_NAME;
  }
  
  protected int getGetterAccess()
  {
    // Replaces the ACC_PUBLIC access that GeneratorBase gives getter MethodNodes.
    return 1025;
  }
}
