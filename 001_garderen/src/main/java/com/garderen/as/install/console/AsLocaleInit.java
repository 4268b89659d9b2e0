package com.garderen.as.install.console;

import com.garderen.as.client.common.AsLocaleDBQuery;
import com.garderen.as.client.common.AsLocaleData;
import com.garderen.as.client.common.AsLocaleWhereClause;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;
import com.garderen.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The AsLocaleInit class imports the locale flag images and creates locale objects in the VCM server.
 */
public class AsLocaleInit extends ImportInit  {


	/**
	 * Imports the locale flag images and creates the AsLocales for the available locales.
	 * @param cms
	 * @param overRide
	 * @param props
	 * @throws ConfigException
	 */
	@Override
	public void init(CMS cms, boolean overRide, AppSvcsComponent props) throws ConfigException {
			
		
		// With no CMS nothing happens: no flags are imported and no locales are created, and no
		// error is raised.
		if(cms==null) return;
		

		
		
		// A failed import throws before createAsLocaleInstances runs, so locales are created only
		// after every flag package has been imported.
		try // import the flag images package
		{
			InstallInit.logDebug("AsLocaleInit.init: importing the flag images for locale objects");
			String[] imageFilePackages = getImportFiles();
			for (String imageFilePackage : imageFilePackages) {
				InstallInit.logDebug("importing package: " + imageFilePackage);
				importPackage(imageFilePackage, overRide);
			}
		} catch (Exception ex) 
		{
			MsgObject msg = InstallMsg.getMsgObject(InstallMsg.ERR_INIT_LOCALE_FLAG_IMAGES);
			InstallInit.logError(msg);
			ConfigException ce = ConfigException.getOne(this, msg, ex);
			throw ce;
		}
		

		createAsLocaleInstances();
	}
	
	
	
	/**
	 * Create locale objects for all available locales; those in the default set are enabled.
	 * If a locale object already exists for a given locale, leave it as is.
	 * It won't be overwritten or changed in any way.
	 * @throws ConfigException
	 */
	private void createAsLocaleInstances() throws ConfigException {
		try {
			
			// Entries must use the key format built at 350. An entry that differs in form is never
			// matched and stays disabled.
			String[] localesToBeEnabled = { "en_US",  "de_DE", "es_ES", "fr_FR", "it_IT", "ja_JP", "pt_BR", "ru_RU", "zh_CN" };
			List<String> localesToBeEnabledList = Arrays.asList(localesToBeEnabled);
			
			Locale[] availLocalesArr = Locale.getAvailableLocales();

			for (Locale locale : availLocalesArr) {
				
				String language = locale.getLanguage();
    			// Skips the root locale, whose language is empty.
    			if (language == null || language.isEmpty()) continue;
    			
    			String variant = locale.getVariant();
    			String country = locale.getCountry();
    			// Builds the key as language_country, for example Locale.US gives "en_US". A
    			// locale with no country gives "fr_". A variant is appended, so ja_JP_JP gives
    			// "ja_JP_JP".
    			String language_country_variant = language + "_" + country;
    			if(!StringUtil.isEmpty(variant)) language_country_variant += "_" + variant;
				
				// If an AsLocale instance for this locale already exists, skip it, do nothing. If it doesn't exist, create it
				if(!isLocaleExists(language_country_variant)){
	    			
	    			AsLocale asLocale = AsLocale.newInstance();
	    			AsLocaleData data = asLocale.getData();
	    			data.setLanguage(language);
                    data.setCountry(country);
                    data.setVariant(variant);
                    
                    // For the specified set of locales to be enabled by default, set active = true (enabled)
                    data.setActive(localesToBeEnabledList.contains(language_country_variant));
                    
                    // Assign the standard flag image to the locale
                    asLocale.assignStandardFlagImages();
                    
	    			asLocale.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
	    			asLocale.commit();
				}
			}

		} catch (Exception ex) {
			ConfigException ce = new ConfigException(ex);
			throw ce;
		}

	}
	
	
	//Check to see if an asLocale instance for the given locale code already exists
	private boolean isLocaleExists(String localeCode) throws ApplicationException, ValidationException {
		
		AsLocaleWhereClause wc = new AsLocaleWhereClause();
		// Existence is checked by the id derived from the key, so existing locales are never
		// changed, even when overRide is set.
		wc.checkLocaleId(StringQueryOp.EQUAL, AsLocale.calculateLocaleId(localeCode));
    	
		AsLocaleDBQuery q = new AsLocaleDBQuery();
		q.setWhereClause(wc);
		
		RequestParameters rp = new RequestParameters();
		// Only existence is needed, so only identities are requested.
		rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
		rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
		List locales = (QueryManager.execute(q, rp)).asList();
		
		return !locales.isEmpty();		
	}
	

	/**
	 * Get the location of the packages to be imported.
	 * @return
	 */
	@Override
	protected String[] getImportFiles() 
	{
		String importsPath = System.getProperty("com.garderen.installDir") + File.separator + "imports";

		File importsDir = new File(importsPath);
	    List<String> importFileList = new ArrayList<String>();
	    if (importsDir.exists()) {
	      File[] files = importsDir.listFiles();
	      for (File file : files) {
	        // Only the first file whose name matches case-insensitively is taken, so the result
	        // has zero or one entries.
	        if ((!file.isDirectory()) && (file.getName().equalsIgnoreCase("LocaleFlagImages.zip"))) {
	          importFileList.add(file.getAbsolutePath());
	          break;
	        }
	      }
	    } else {
	      // A missing directory is logged only. The empty result means no images are imported, and
	      // locale creation still runs.
	      MsgObject msg = InstallMsg.getMsgObject("51", importsPath);
	      InstallInit.logError(msg);
	    }
	    return importFileList.toArray(new String[importFileList.size()]);}
}
