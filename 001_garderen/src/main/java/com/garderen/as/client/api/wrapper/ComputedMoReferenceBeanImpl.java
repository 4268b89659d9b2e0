/*
 * Exposes a ComputedMoReferenceInstance as a ComputedMoReferenceBean; its package-private
 * constructor passes the instance and factory to the inherited reference bean, which supplies all
 * behavior.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.ComputedMoReferenceBean;
import com.garderen.as.client.common.ComputedMoReferenceInstance;

/**
 * Implementation for {@link ComputedMoReferenceBean}.
 */
public class ComputedMoReferenceBeanImpl extends ManagedObjectReferenceBeanImpl implements ComputedMoReferenceBean
{
   ComputedMoReferenceBeanImpl(ComputedMoReferenceInstance inst, BeanFactory factory)
   {
      super(inst, factory);
   }
}
