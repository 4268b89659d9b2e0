/*
 * Jackson wrapper whose single lookup_domain entry, mapped by the annotation on the field, holds
 * one LookupDomainBean inside the lookup_domain_resource root.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("lookup_domain_resource")
public class LookupDomainCollectionBean {

	@JsonProperty("lookup_domain")
	private LookupDomainBean lookupDomain;

	public LookupDomainBean getLookupDomain() {
		return lookupDomain;
	}

	public void setLookupDomain(LookupDomainBean lookupDomain) {
		this.lookupDomain = lookupDomain;
	}

}
