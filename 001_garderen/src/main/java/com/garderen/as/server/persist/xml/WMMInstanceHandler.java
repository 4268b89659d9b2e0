package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

/**
 * Deserialization handler for WMM content instances
 */
public class WMMInstanceHandler extends ContentInstanceHandler {
	
	 public WMMInstanceHandler(ObjectTypeRef otr, IImportXMLControl importControl) {
		 super(otr, importControl);
	 }
	 
	/**
	 * The locale must be converted before super.commit so that the converted value is the one
	 * saved.
	 */
	@Override
	protected void commit(Object obj) throws VgnException{
		if (isImportPackPre85Version()){
			handlePre85ImportPackages(obj);
		}
		super.commit(obj);
	}
	
	/*
	 * As of 8.5 WM class has added new attribute LOCALE of type AsLocale 
	 * In importPackage XML locale is serialized as value string instead of asLocaleId.
	 * This  method passes the locale value string to the ContentInstance.setLocale(), 
	 * which converts the value string and sets the locale attribute
	 */
	private void handlePre85ImportPackages(Object obj) throws VgnException{
		ContentInstance ci = (ContentInstance)obj;
		
		Object object = ci.getAttributeValue("LOCALE");
		// A missing LOCALE value is left as it is.
		if(object != null){
			ci.setLocale(new AsLocaleRef(AsLocale.calculateLocaleId(object.toString())));
		}
	}
	
	/*
	 * As of 8.5 WM class has added new attribute LOCALE of type AsLocale 
	 * In importPackage XML locale is serialized as value string instead of asLocaleId.
	 * This package info will help to handle the locale data during import process
	 */
	private boolean isImportPackPre85Version(){
		 // The first character of the package version is read as the major number and the second
		 // as the minor. For example, "76" gives 7.6, which is before 8.5, and "85" is not. A null
		 // or one-character version counts as not older. The first two characters must be digits,
		 // or Integer.valueOf throws.
		 VersionInfo versionInfo85 = VersionInfo.getInstance850();
		 int majorVersion = Integer.valueOf(versionInfo85.getMajorVersion()).intValue();
		 int minorVersion = Integer.valueOf(versionInfo85.getMinorVersion()).intValue();
		 String importPackageVersion = getImportControl().getVersion();
		 if(importPackageVersion!=null && importPackageVersion.length() >1){
			 int importPackageMajorVersion = Integer.valueOf(importPackageVersion.substring(0,1)).intValue();
			 int importPackageMinorVersion = Integer.valueOf(importPackageVersion.substring(1,2)).intValue();
			 return ((importPackageMajorVersion < majorVersion) ||(importPackageMajorVersion == majorVersion 
					 && importPackageMinorVersion < minorVersion));
		 }
		 return false;
	 }  

}
