/*
 * Reference bean that resolves both ends eagerly: the constructor asks the factory for a bean for
 * the referrer id and one for the referent's object id. The reference name is read from the stored
 * instance on each call.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.api.bean.ManagedObjectReferenceBean;
import com.garderen.as.client.common.ManagedObjectReferenceInstance;

public class ManagedObjectReferenceBeanImpl
    implements ManagedObjectReferenceBean
{
  protected ManagedObjectReferenceInstance inst;
  protected ManagedObjectBean referrer;
  protected ManagedObjectBean referent;

  protected ManagedObjectReferenceBeanImpl (ManagedObjectReferenceInstance inst, BeanFactory factory)
  {
    this.inst = inst;
    this.referrer = factory.createBean(inst.getReferrerId());
    this.referent = factory.createBean(inst.getReferentId().getId());
  }

  public String getReferenceName ()
  {
    return inst.getReferenceName ();
  }

  public ManagedObjectBean getReferrer ()
  {
    return referrer;
  }

  public ManagedObjectBean getReferent ()
  {
    return referent;
  }
}
