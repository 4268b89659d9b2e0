/*
 * Supplies the naming and attribute details a bean generator needs for one content type, taking
 * both the package and the interface name from the bean class name stored in the type's data. The
 * qualified name is split at its last dot. Every attribute type is offered, and relations come
 * straight from the type data.
 */
package com.garderen.as.client.api.beangen;

import com.garderen.as.client.api.ClientApiMsg;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.util.MsgObject;

import java.util.Collection;

public class ContentTypeBeanClassSource
  extends AbstractBeanClassSource
{
  public ContentTypeBeanClassSource(ContentType ct, Class interfaceBase, Class implBase)
  {
    super(ct, interfaceBase, implBase);
  }
  
  public String getPackage()
  {
    ContentTypeData ctd = (ContentTypeData)getData();
    String qualifiedName = ctd.getBeanClassName();
    int n = qualifiedName.lastIndexOf(".");
    // A name without a dot has no package part, so it is rejected with a localized
    // ContentBeanException rather than yielding an empty package.
    if (n == -1)
    {
      MsgObject mo = ClientApiMsg.getMsgObject(
        "10", 
        getName());
      throw new ContentBeanException(mo.localize());
    }
    return qualifiedName.substring(0, n);
  }
  
  public String getInterfaceName()
  {
    ContentTypeData ctd = (ContentTypeData)getData();
    String qualifiedName = ctd.getBeanClassName();
    int n = qualifiedName.lastIndexOf(".");
    // For "a.b.Foo" this gives "Foo"; with no dot, n is -1 and substring(0) returns the whole
    // name.
    return qualifiedName.substring(n + 1);
  }
  
  public AttributeType[] getAttrTypes()
  {
    return AttributeType.ALL;
  }
  
  public Collection getAllRelations()
  {
    return getData().getRelationCollection();
  }
}
