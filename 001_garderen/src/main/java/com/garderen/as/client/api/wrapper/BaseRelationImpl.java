/*
 * Base for relation beans. It holds one content relation instance and returns it as both the
 * attributed object and the related attribute, so BaseImpl's attribute and relation helpers read
 * from that instance.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;

public class BaseRelationImpl extends BaseImpl
{
  private ContentRelationInstance contentRelInst;

  public ContentRelationInstance getInst()
  {
    return this.contentRelInst;
  }

  void setInst(ContentRelationInstance cri)
  {
    this.contentRelInst = cri;
  }

  protected IAttributedObject getAttributedObject() {
    return getInst();
  }

  protected IRelatedAttribute getRelatedAttribute() {
    return getInst();
  }
}
