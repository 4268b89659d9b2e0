/*
 * A Format extended with a boolean status and a format id, both set only through setters after the
 * no-arg constructor.
 */
package com.garderen.ext.templating.client.javabean;

public class FormatAssociation extends Format {
	
	private boolean status;
	
	private String formatId;
	
	public FormatAssociation() {
		
	}

	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
	
	public String getFormatId() {
		return formatId;
	}

	public void setFormatId(String formatId) {
		this.formatId = formatId;
	}
	

}
