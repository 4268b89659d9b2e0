package com.garderen.config.server.template;

/**
 * A substitution.  This component (contained within a <code>CfgTemplate</code>) represents a substitution which is replaced by a value when the template is processed.
 * The value is supplied by a "method" on the caller's support object, by a property of that object, or by a public static constant.
 */
public class CfgTemplateSub extends CfgTemplateComponent {
    
  /** the method name bound to this <code>CfgTemplateSub</code> */
  private String mMethodName;

  /** the property name bound to this <code>CfgTemplateSub</code> */
  private String mPropertyName;

  /** the constant name bound to this <code>CfgTemplateSub</code> */
  private String mConstantName;


  /**
   * Indicates whether a method name has been set on this <code>CfgTemplateSub</code>
   * @return whether a method name is set or not
   */    
  public boolean hasMethod() {
    // Only presence is tested, so an empty name counts as set. When more than one name is set, the
    // processor uses the method first, then the property, then the constant.
    if (mMethodName != null) return true;
        
    return false;
  }

  /**
   * Indicates whether a property name has been set on this <code>CfgTemplateSub</code>
   * @return whether a property name is set or not
   */   
  public boolean hasProperty() {
    if (mPropertyName != null) return true;
        
    return false;
  }


  /**
   * Indicates whether a constant name has been set on this <code>CfgTemplateSub</code>
   * @return whether a constant name is set or not
   */   
  public boolean hasConstant() {
    // The processor does not consult this. A substitution with neither a method nor a property is
    // treated as a constant lookup.
    if (mConstantName != null) return true;
        
    return false;
  }


  /**
   * Set method name {@see #hasMethod()}
   * @param methodName the method name
   */
  public void setMethodName(String methodName) {
    mMethodName = methodName;
  }

    
  /**
   * Get method name {@see #hasMethod()}
   * @return the method name
   */
  public String getMethodName() {
    return mMethodName;
  }


  /**
   * Set property name {@see #hasProperty()}
   * @param propName the property name
   */
  public void setPropertyName(String propName) {
    mPropertyName = propName;
  }


  /**
   * Get property name {@see #hasProperty()}
   * @return the property name
   */
  public String getPropertyName() {
    return mPropertyName;
  }


  /**
   * Set constant name {@see #hasConstant()}
   * @param constantName the fully qualified constant name
   */
  public void setConstantName(String constantName) {
    // This must be a class name and a field name joined by a final dot, e.g. "pkg.Holder.NAME".
    mConstantName = constantName;
  }


  /**
   * Get constant name {@see #hasConstant()}  
   * @return the constant name
   */
  public String getConstantName() {
    return mConstantName;
  }

} // end CfgTemplateSub
