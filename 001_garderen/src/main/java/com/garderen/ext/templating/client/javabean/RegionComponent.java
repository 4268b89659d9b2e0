/*
 * Plain serializable holder that places one content component in a page region: it keeps the
 * region id, the component id, the placement's own id, an ordering number and an optional list of
 * responsive options. Constructors cover the ways callers build it; equality and hashing
 * deliberately look only at the region and component ids.
 */
package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Java bean representation of the VgnExtPgRegionComponent object type
 *
 */
public class RegionComponent implements Serializable
{
	private String regionComponentId = null;
	private String regionId = null;
	private String contentComponentId = null;
	/**
	 * Stays 0 unless a constructor or setter supplies a value, including when the string
	 * constructor cannot parse its input.
	 */
	private int sequenceNumber = 0;
	List<RegionComponentResponsiveOptions> responsiveOptions = null;

	public RegionComponent()
	{
	}	
	/**
	 * Any failure to parse sequenceNo falls back to 0, so "3" gives 3 while "x", "" or null all
	 * give 0; regionComponentId is left null.
	 */
	public RegionComponent(String regionId, String contentComponentId, String sequenceNo)
	{
		this.regionId = regionId;
		this.contentComponentId = contentComponentId;
		try
		{
			this.sequenceNumber = Integer.parseInt(sequenceNo);
		}
		catch(Exception ex)
		{
			this.sequenceNumber = 0;
		}	
	}
	
	/**
	 * @param regionId
	 * @param contentComponentId
	 * @param sequenceNo
	 * @param responsiveOptions
	 */
	public RegionComponent(String regionId, String contentComponentId, int sequenceNo, List<RegionComponentResponsiveOptions> responsiveOptions)
	{
		// Delegates to the three-argument int constructor, so regionComponentId stays null here as
		// well.
		this(regionId, contentComponentId, sequenceNo);	
		this.setResponsiveOptions(responsiveOptions);
	}
	
	public RegionComponent(String regionId, String contentComponentId, int sequenceNo) 
	{
		this.regionId = regionId;
		this.contentComponentId = contentComponentId;
		this.sequenceNumber = sequenceNo;
	}
	public RegionComponent(String regionComponentId,String regionId, String contentComponentId, int sequenceNum) {
		this.regionComponentId = regionComponentId;
		this.regionId = regionId;
		this.contentComponentId = contentComponentId;
		this.sequenceNumber = sequenceNum;		
	}
	public String getRegionComponentId() {
		return regionComponentId;
	}
	public void setRegionComponentId(String regionComponentId) {
		this.regionComponentId = regionComponentId;
	}
	public int getSequenceNumber() {
		return sequenceNumber;
	}
	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	public String getContentComponentId() {
		return contentComponentId;
	}
	public void setContentComponentId(String contentComponentId) {
		this.contentComponentId = contentComponentId;
	}
	public String getRegionId() {
		return regionId;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public List<RegionComponentResponsiveOptions> getResponsiveOptions() {
		return responsiveOptions;
	}
	public void setResponsiveOptions(
			List<RegionComponentResponsiveOptions> responsiveOptions) {
		this.responsiveOptions = responsiveOptions;
	}
	
	/**
	 * Two placements are equal when regionId and contentComponentId match, whatever their sequence
	 * number, placement id or options; so a set keeps only one of two entries that differ just by
	 * sequence. This object's regionId and contentComponentId must be non-null, since they are
	 * dereferenced directly.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof RegionComponent)
		{
			RegionComponent regionComponent = (RegionComponent)obj;
			return (getRegionId().equals(regionComponent.getRegionId()) && 
					getContentComponentId().equals(regionComponent.getContentComponentId()));
		}
		else
		{
			return false;
		}
	}

	/**
	 * Hashes the same two fields that equals compares, treating null as 0, which keeps equal
	 * objects in the same hash bucket.
	 */
	public int hashCode()
	{
		int result = (getRegionId() == null) ? 0 : getRegionId().hashCode();
		return 31 * result + ((getContentComponentId() == null) ? 0 : getContentComponentId().hashCode());
	}
}
