package com.garderen.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The License class decodes an encoded license.
 */
public final class License {
	private LicenseData licenseData;


	/** Creates an instance of the License class using the given encoded license   */
	public License(String encodedLicense) throws VgnException {
		decode(encodedLicense);
	}


	/** Ensures the given productName matches the product name in the encoded license */
	public boolean checkProductName(String productName) throws VgnException {
		return productName.equals(LicenseUtil.extractFromDigest(licenseData.getProductNameDigest()));
	}

	public byte[] getProductNameDigest(){
		return licenseData.getProductNameDigest();
	}

	/** Ensures the given serial number matches the serial number in the encoded license */
	public boolean checkSerialNumber(String serialNum) throws VgnException {
		return serialNum.equals(LicenseUtil.extractFromDigest(licenseData.getSerialNumDigest()));
	}

	public byte[] getSerialNumberDigest(){
		return licenseData.getSerialNumDigest();
	}

	/** Retrieves the expiration date of the encoded license */
	public Date getExpirationDate(){
		return new Date(licenseData.getExpTime());
	}


	/** Retrieves the user name of the encoded license */
	public String getUserName(){
		return licenseData.getUserName();
	}


	/** Checks whether the encoded license has expired or not */
	public boolean hasExpired(){
		// Get the current date, clear the time part
		Calendar cal = new GregorianCalendar();
		cal.setTime( new Date());
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		Date now = cal.getTime();

		return now.before(new Date( licenseData.getExpTime()))? false: true;
	}


	/** Retrieves the number of days before the encoded license expires */
	public int getDaysToExpiration(){

            if(hasExpired())
		return 0;
            else
            {
                int dayCount = 0;
                //set the current date
                Calendar thisCal = new GregorianCalendar();
                thisCal.setTime(new Date());
                int thisYear = thisCal.get(Calendar.YEAR);
                int thisDayOfYear = thisCal.get(Calendar.DAY_OF_YEAR);

                //get the expiration date
                Calendar expCal = new GregorianCalendar();
                expCal.setTime( new Date(licenseData.getExpTime()));
                int expYear = expCal.get(Calendar.YEAR);
                int expDayOfYear = expCal.get(Calendar.DAY_OF_YEAR);

                //are we in the same year?
                //ie 1/1/2001 - 2/27/2001
                if (expYear == thisYear)
                {
                    return expDayOfYear - thisDayOfYear;
                }
                else
                {
                    //not in the same year; need to:
                    //1.) find #days left in this year
                    //2.) find #days for any years in between
                    //3.) find #days in the expiration year thru the expiration date

                    //step 1
                    thisCal.set(Calendar.MONTH, Calendar.DECEMBER);
                    thisCal.set(Calendar.DAY_OF_MONTH, 31);
                    int thisLastDayOfYear = thisCal.get(Calendar.DAY_OF_YEAR);
                    dayCount += thisLastDayOfYear - thisDayOfYear;

                    //step 2
                    for (int y = thisYear + 1; y < expYear; y++)
                    {
                        thisCal.set(Calendar.YEAR, y);
                        int lastDayOfYear = thisCal.get(Calendar.DAY_OF_YEAR);
                        dayCount += lastDayOfYear;
                    }

                    //step 3
                    dayCount += expDayOfYear;

                    return dayCount;
                }
            }
	}


	/** Decodes (or deserialize) the encoded license. Validates the digital signature */
	private void decode(String encodedLicense) throws VgnException {
		// Retrieve the signed license data from the Base64 encoded text
		SignedLicenseData sld = (SignedLicenseData) LicenseUtil.fromBase64(encodedLicense);

		// Retrieve the signature and the raw license data bytes
		byte[] sigBytes = sld.getSigBytes();
		byte[] ldBytes = sld.getLicenseDataBytes();

		// Check whether the license data matches the signature or not
		LicenseUtil.verifySignature(ldBytes, sigBytes);

		// Decode (or deserialize) the corresponding LicenseData object
		licenseData = (LicenseData) LicenseUtil.fromByteArray(ldBytes);

	}
}
