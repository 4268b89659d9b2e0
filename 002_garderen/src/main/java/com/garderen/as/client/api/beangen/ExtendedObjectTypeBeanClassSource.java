/*
 * Supplies bean-generation settings for an extended object type: the package is taken from the
 * base implementation class, the attribute types are the extensible set, and null is returned in
 * place of a relations collection.
 */
package com.garderen.as.client.api.beangen;

import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.javabean.ObjectType;

import java.util.Collection;

public class ExtendedObjectTypeBeanClassSource extends
                                               AbstractBeanClassSource {

  public ExtendedObjectTypeBeanClassSource(ObjectType ot,
                                           Class baseBeanInterface,
                                           Class baseBeanClass) {
    super(ot, baseBeanInterface, baseBeanClass);
  }

  public String getPackage() {
    return getImplBase().getPackage().getName();
  }

  public String getInterfaceName() {
    // Prefixes the base interface's simple name, so a base interface named Article yields
    // ExtendedArticle.
    return "Extended" + getInterfaceBase().getSimpleName();
  }

  public AttributeType[] getAttrTypes() {
    return AttributeType.EXTENSIBLE_TYPES;
  }

  public Collection getAllRelations() {
    return null; // extensible OTs don't have relations
  }

}
