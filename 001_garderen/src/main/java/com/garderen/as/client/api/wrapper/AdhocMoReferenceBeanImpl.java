/*
 * Wraps an ad hoc managed-object reference instance as a bean. It reuses the managed-object
 * reference wrapper and adds metadata read straight from the wrapped instance.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.AdhocMoReferenceBean;
import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.common.AdhocMoReferenceInstance;

public class AdhocMoReferenceBeanImpl extends ManagedObjectReferenceBeanImpl
  implements AdhocMoReferenceBean
{
  AdhocMoReferenceBeanImpl(AdhocMoReferenceInstance inst, BeanFactory factory)
  {
    super(inst, factory);
  }

  public String getMetadata() {
    return ((AdhocMoReferenceInstance)this.inst).getMetadata();
  }
}
