/*
 * Serializable value object naming one responsive option for a container region within a site; two
 * instances are equal when all three ids match.
 */
package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;

public class ContainerRegionResponsiveOptions implements Serializable  {

	private String containerRegionId = null;
    private String optionId = null;
    private String siteId = null;
	
	public ContainerRegionResponsiveOptions() {
		
	}

	public ContainerRegionResponsiveOptions(String containerRegionId, String optionId, String siteId) {
		this.containerRegionId = containerRegionId;
		this.optionId = optionId;
		this.siteId = siteId;
	}

    public String getContainerRegionId() {
        return containerRegionId;
    }

    public void setContainerRegionId(String containerRegionId) {
        this.containerRegionId = containerRegionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getSiteId() {
        return siteId;
    }
    
    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
    
    @Override
    public boolean equals(Object obj) {
        // Objects of any other type, and null, are never equal to this one.
        if(obj instanceof ContainerRegionResponsiveOptions) {
        	ContainerRegionResponsiveOptions responsiveOptions = (ContainerRegionResponsiveOptions)obj;
            return this.getContainerRegionId().equals(responsiveOptions.getContainerRegionId()) &&
            this.getOptionId().equals(responsiveOptions.getOptionId()) && this.getSiteId().equals(responsiveOptions.getSiteId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in the same three ids that equals compares, so equal objects share a hash. A null
        // id counts as 0, and the result is h1*961 + h2*31 + h3 with int overflow wrapping; for
        // example, three null ids give 0.
        int result = containerRegionId == null ? 0 : containerRegionId.hashCode();
        result = 31 * result + (optionId == null ? 0 : optionId.hashCode());
        result = 31 * result + (siteId == null ? 0 : siteId.hashCode());
        return result;
    }
	
}
