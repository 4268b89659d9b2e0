/*
 * Pairs a reference instance with beans for both of its ends. The constructor asks the factory for
 * the referrer and referent beans immediately and stores them; the getters return those stored
 * beans, while the name is read from the instance on each call.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.api.bean.ManagedObjectReferenceBean;
import com.garderen.as.client.common.ManagedObjectReferenceInstance;

public class ManagedObjectReferenceBeanImpl implements ManagedObjectReferenceBean {

	protected ManagedObjectReferenceInstance inst;
	protected ManagedObjectBean referrer;
	protected ManagedObjectBean referent;
	
	protected ManagedObjectReferenceBeanImpl(ManagedObjectReferenceInstance inst, BeanFactory factory) {
		this.inst = inst;
		this.referrer = factory.createBean(inst.getReferrerId());
		this.referent = factory.createBean(inst.getReferentId().getId());
	}
	
	@Override
	public String getReferenceName() {
		return inst.getReferenceName();
	}

	@Override
	public ManagedObjectBean getReferrer() {
		return referrer;
	}

	@Override
	public ManagedObjectBean getReferent() {
		return referent;
	}
}
