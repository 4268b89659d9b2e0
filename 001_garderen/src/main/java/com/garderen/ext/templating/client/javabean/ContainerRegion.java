/*
 * Serializable bean that places a region inside a container at a sequence position, with an
 * optional list of responsive options. Each constructor fills a different subset of the fields,
 * and the fields it leaves unset stay null or 0.
 */
package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;
import java.util.List;

public class ContainerRegion implements Serializable{
	
	private String containerRegionId = null;
	private String containerId = null;
	private String regionId = null;
	/**
	 * Package-private, unlike the other fields; the setter stores the list reference as given and
	 * the getter returns that same reference, with no copy.
	 */
	List<ContainerRegionResponsiveOptions> responsiveOptions = null;
	private int sequenceNumber = 0;
	
	public ContainerRegion() {
		
	}

	public ContainerRegion(String containerId, String regionId, String sequenceNo){
		this.containerId = containerId;
		this.regionId = regionId;
		try {
			// Any parse failure, including a null or non-numeric string or a value outside int
			// range, leaves the position at 0; for example, "3" gives 3 and "x" gives 0.
			this.sequenceNumber = Integer.parseInt(sequenceNo);
		}
		catch(Exception ex) {
			this.sequenceNumber = 0;
		}
	}
	
	public ContainerRegion(String containerId, String regionId, int sequenceNo, List<ContainerRegionResponsiveOptions> responsiveOptions){
        // Delegates to the int constructor, so containerRegionId stays null here.
        this(containerId, regionId, sequenceNo);
		setResponsiveOptions(responsiveOptions);
    }
	    
	public ContainerRegion(String containerId, String regionId, int sequenceNo){
		this.containerId = containerId;
		this.regionId = regionId;
		this.sequenceNumber = sequenceNo;
	}

	/**
	 * The only constructor that sets containerRegionId, and responsiveOptions remains null.
	 */
	public ContainerRegion(String containerRegionId, String containerId,
			String regionId, int sequenceNum) {
		this.containerRegionId = containerRegionId;
		this.containerId = containerId;
		this.regionId = regionId;
		this.sequenceNumber = sequenceNum;
	}

	public String getContainerRegionId() {
		return containerRegionId;
	}

	public void setContainerRegionId(String containerRegionId) {
		this.containerRegionId = containerRegionId;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getContainerId() {
		return containerId;
	}

	public void setContainerId(String containerId) {
		this.containerId = containerId;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public List<ContainerRegionResponsiveOptions> getResponsiveOptions() {
		return responsiveOptions;
	}

	public void setResponsiveOptions(List<ContainerRegionResponsiveOptions> responsiveOptions) {
		this.responsiveOptions = responsiveOptions;
	}

}
