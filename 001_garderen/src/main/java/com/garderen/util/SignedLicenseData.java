package com.garderen.util;

import java.io.Serializable;

/**
 * Serializable bean that holds raw license data bytes and
 * their corresponding signature.
 */
public final class SignedLicenseData
	implements Serializable
{
	/**
	 * Arrays are stored and returned as the same references, so later changes by a caller show
	 * through. Both stay null until set.
	 */
	private byte[] ldBytes;
	private byte[] sigBytes;

	/**
	 * Default constructor.
	 */
	public SignedLicenseData()
	{
	}

	/**
	 * Convenience constructor to set both byte array properties.
	 *
	 * @param ldBytes is the raw license data bytes
	 * @param sigBytes is the signature bytes
	 */
	public SignedLicenseData(byte[] ldBytes, byte[] sigBytes)
	{
		// Either argument may be null. It is stored as given.
		this.ldBytes = ldBytes;
		this.sigBytes = sigBytes;
	}

	/**
	 * Setter method for the raw license data bytes.
	 *
	 * @param bytes are the raw license data bytes
	 */
	public void setLicenseDataBytes(byte[] bytes)
	{
		this.ldBytes = bytes;
	}

	/**
	 * Setter method for the signature bytes.
	 *
	 * @param bytes are the signature bytes
	 */
	public void setSigBytes(byte[] bytes)
	{
		this.sigBytes = bytes;
	}

	/**
	 * Getter method for the signature bytes.
	 *
	 * @return the signature bytes
	 */
	public byte[] getSigBytes()
	{
		return sigBytes;
	}

	/**
	 * Getter method for the raw license data bytes.
	 *
	 * @return the raw license data bytes
	 */
	public byte[] getLicenseDataBytes()
	{
		return ldBytes;
	}
}
