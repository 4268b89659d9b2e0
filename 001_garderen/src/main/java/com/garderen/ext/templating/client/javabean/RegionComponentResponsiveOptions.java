/*
 * Serializable value object linking one responsive option to a region component within a site,
 * optionally for a locale. Equality and hashing cover all five ids, so each distinct region,
 * component, option, site and locale combination counts as a separate entry.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.common.util.StringUtil;

import java.io.Serializable;

/**
 * Java bean representation of the VgnExtPgRegionComponentResponsiveOptions content type 
 * 
 *
 */
public class RegionComponentResponsiveOptions implements Serializable 
{
	private String regionId = null;
	private String regionComponentId  = null;
	private String optionId = null;
	private String siteId = null;
	/**
	 * Optional; the four-argument constructor and the no-argument constructor leave it null.
	 */
	private String localeId = null;
	
	public RegionComponentResponsiveOptions()
	{
		
	}
	public RegionComponentResponsiveOptions(String regionId, String regionComponentId, String optionId, String siteId, String localeId)
	{
		this.regionId = regionId;
		this.regionComponentId = regionComponentId;
		this.optionId = optionId;
		this.siteId = siteId;
		this.localeId = localeId;
	}
	/**
	 * Same as the five-argument form but without a locale, leaving localeId null.
	 */
	public RegionComponentResponsiveOptions(String regionId, String regionComponentId, String optionId, String siteId)
	{
		this.regionId = regionId;
		this.regionComponentId = regionComponentId;
		this.optionId = optionId;
		this.siteId = siteId;
	}
	public String getRegionComponentId() {
		return regionComponentId;
	}
	public void setRegionComponentId(String regionComponentId) {
		this.regionComponentId = regionComponentId;
	}
	public String getRegionId() {
		return regionId;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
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
	
	public String getLocaleId() 
	{
		return localeId;
	}
	
	public void setLocaleId(String localeId) 
	{
		this.localeId = localeId;
	}
	
    /**
     * All five ids must match. The first four are compared by calling equals on this object's
     * values, so those must be non-null here; localeId goes through StringUtil.equals instead, so
     * a null locale on this side is not dereferenced.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof RegionComponentResponsiveOptions)
        {
            RegionComponentResponsiveOptions responsiveOptions = (RegionComponentResponsiveOptions)obj;
            return (getRegionId().equals(responsiveOptions.getRegionId()) &&
                    getRegionComponentId().equals(responsiveOptions.getRegionComponentId()) &&
                    getOptionId().equals(responsiveOptions.getOptionId()) &&
                    getSiteId().equals(responsiveOptions.getSiteId()) &&
                    StringUtil.equals(getLocaleId(), responsiveOptions.getLocaleId()));
        }
        else
        {
            return false;
        }
    }

    /**
     * Starts at 17 and folds in each of the five fields with multiplier 31, null counting as 0;
     * with every field null the result is 486695567, and the fields match those used by equals.
     */
    public int hashCode()
    {
        int result = 17;
        result = 31 * result + (getRegionId() == null ? 0 : getRegionId().hashCode());
        result = 31 * result + (getRegionComponentId() == null ? 0 : getRegionComponentId().hashCode());
        result = 31 * result + (getOptionId() == null ? 0 : getOptionId().hashCode());
        result = 31 * result + (getSiteId() == null ? 0 : getSiteId().hashCode());
        result = 31 * result + (getLocaleId() == null ? 0 : getLocaleId().hashCode());
        return result;
    }
}
