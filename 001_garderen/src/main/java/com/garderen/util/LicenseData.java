package com.garderen.util;

import java.io.Serializable;

/*
 * The LicenseData class holds the data of a license.
 */
public final class LicenseData implements Serializable {
	private String userName;			// User name of the license
	private long expTime;				// Expiration time
	private byte[] serialNumDigest;	    // Serial number digest
	private byte[] productNameDigest;	// Product name digest

	/** Standard Constructor of the LicenseData */
	public LicenseData(){}

	/** Creates an instance of the LicenseData using the given data */
	public LicenseData( String userName, long expTime, String serialNum, String productName)
                        throws VgnException  {
		this.userName = userName;
		this.expTime = expTime;
		serialNumDigest = LicenseUtil.computeDigest( serialNum);
		productNameDigest = LicenseUtil.computeDigest( productName);
	}


	/** Sets the user name of the license to the given name   */
	public void setUserName( String userName)  { this.userName = userName; }


	/**
       Sets the expiration time of the license to the given time
       (in milliseconds)
	*/
	public void setExpTime( long expTime)  { this.expTime = expTime; }


	/** Sets the digest of the given serial number as the serial number digest   */
	public void setSerialNum( String serialNum)
                                throws VgnException  {
		serialNumDigest = LicenseUtil.computeDigest( serialNum);
	}


	/** Sets the digest of the given product name as the product name digest   */
	public void setProductName( String productName)
                                    throws VgnException {
		productNameDigest = LicenseUtil.computeDigest( productName);
	}


	/**
	 * Retrieves the user name associated with the LicenseData
	 * @return The user name
	 */
	public String getUserName()  { return userName; }


	/**
	 * Retrieves the expiration time of the LicenseData
	 * @return The expiration time
	 */
	public long getExpTime()	 { return expTime; }


	/**
	 * Retrieves the serial number digest of the LicenseData
	 * @return The serial number digest in a byte array format
	 */
	public byte[] getSerialNumDigest()  { return serialNumDigest; }


	/**
	 * Retrieves the product name digest of the LicenseData
	 * @return The product name digest in a byte array format
	 */
	public byte[] getProductNameDigest() { return productNameDigest; }

}
