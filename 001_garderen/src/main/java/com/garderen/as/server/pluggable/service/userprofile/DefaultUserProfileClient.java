package com.garderen.as.server.pluggable.service.userprofile;

import com.maxmind.db.CHMCache;
import com.maxmind.db.Metadata;
import com.maxmind.db.Reader;
import com.maxmind.geoip2.DatabaseReader;
import com.maxmind.geoip2.exception.AddressNotFoundException;
import com.maxmind.geoip2.exception.GeoIp2Exception;
import com.maxmind.geoip2.model.CityResponse;
import com.maxmind.geoip2.model.CountryResponse;
import com.maxmind.geoip2.record.City;
import com.maxmind.geoip2.record.Continent;
import com.maxmind.geoip2.record.Country;
import com.maxmind.geoip2.record.Postal;
import com.maxmind.geoip2.record.Subdivision;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.service.AuthenticationProvider;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Validate;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.springframework.mobile.device.Device;
import org.springframework.mobile.device.LiteDeviceResolver;

/**
 * This is the client used to generate our user profile
 */
public class DefaultUserProfileClient 
{

	/**
	 * Logger for this class and subclasses.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(DefaultUserProfileClient.class);
	
	private static final Map<Code, DefaultUserProfileClient> clients = new ConcurrentHashMap<Code, DefaultUserProfileClient>();

	private static Map<Code, DefaultUserProfileClient> getClients() {
		return clients;
	}

	public static String GEO_FOLDER_NAME = "geodata";
	
	private DatabaseReader geoip2DatabaseReader = null;
	private FileAlterationMonitor fileMonitor = null;
	
	public String CITY_DATABASE_TYPE = "City";
	public String COUNTRY_DATABASE_TYPE = "Country";
	
	/**
	 * Get an instance of the data reader client.
	 * 
	 * @param properties the configuration properties
	 * @return the {@link DefaultUserProfileClient} instance
	 */
	public static DefaultUserProfileClient getClient(
										DefaultUserProfileProperties properties) 
	{
		Validate.notNull("properties", properties);
		if (!getClients().containsKey(properties.getCode())) {
			synchronized(clients) {
				if (!getClients().containsKey(properties.getCode())) {
					getClients().put(properties.getCode(), 
								new DefaultUserProfileClient(properties));
				}
			}
		}
		return getClients().get(properties.getCode());
	}
	
	private DefaultUserProfileClient(DefaultUserProfileProperties properties) 
	{
		setProperties(properties);
		// this will kick off the initial instantiation of the database reader
		getDatabaseReader();
		// this will watch for file changes on the geoip2 database file (maybe it has been updated)
		// and then reset the database reader 
		registerWatcher();
	}
	
	private DefaultUserProfileProperties properties = null;
	
	private void setProperties(DefaultUserProfileProperties properties) {
		this.properties = properties;
	}
	
	private DefaultUserProfileProperties getProperties() {
		return this.properties;
	}
	
	private void registerWatcher() {
		try {
			// first check to see if we have a database name
			if (!StringUtil.isEmpty(getGeoDatabaseName())) {
				NameFileFilter filter = new NameFileFilter(getGeoDatabaseName());
			    
			    // creating the folder observer for the given file
			    FileAlterationObserver fao = new FileAlterationObserver(getGeoDataFolderPath(), filter);
			    FileAlterationListenerImpl listenerImpl = new FileAlterationListenerImpl();
			    listenerImpl.setClient(this);
			    fao.addListener(listenerImpl);
			
			    // kick off the file listener and watching
			    int pollingPeriod = getProperties().getDatabasePollingInterval()*1000;
			    fileMonitor = new FileAlterationMonitor(pollingPeriod);
				fileMonitor.addObserver(fao);
				
				if (log.isDebugEnabled()) {
					log.debug("About to start the file watcher service for file ["+getGeoDatabaseName() + 
							"] and path ["+getGeoDataFolderPath()+"] with polling interval ["+getProperties().getDatabasePollingInterval()+"]");
				}
				
				fileMonitor.start();
			}
			else {
				log.debug("No file watcher created because the database reader name is empty.");
			}
		}
		catch (Exception e) {
			throw new VgnRuntimeException(e);
		}
	}

	public static String getGeoDataFolderPath() throws ConfigException {
		String baseDir = ConfigUtil.isVCM() ? System.getProperty("com.garderen.workingDir")
				: ConfigUtil.getASComponent().getRootDirectory();
				
		return baseDir + File.separator + GEO_FOLDER_NAME;
	}
	
	/**
	 * Gets the name of the geo database
	 * @return
	 */
	public String getGeoDatabaseName() {
		// start with the property name
		String dbName = getProperties().getGeoDatabaseName();
		
		// if that is empty, then let's try to get it from the global config
		if (StringUtil.isEmpty(dbName)) {
			try {
				CMSGlobalComponent cmsGlblComp = ConfigUtil.getASComponent().getCMSGlobalComponent();
				dbName = cmsGlblComp.getGlobalGeodataComponent().getDatabaseName();
			}
			catch (Exception e) {
				log.warn("Unable to get the geodata database name from the global config", e);
			}
		}

		return dbName;
	}
	
	public File getDatabaseFile() 
	{
		try {
			String dbName = getGeoDatabaseName();
			
			if (StringUtil.isEmpty(dbName)) {
				log.debug("Geo database name is empty.  No db file returned.");
				return null;
			}

			String fileLocation = getGeoDataFolderPath();
	
			fileLocation = fileLocation + File.separator + dbName;
	
			File db = new File(fileLocation);
			
			if (!db.exists()) {
				return null;
			}
				
			return db;
		}
		catch (Exception ex) {
			throw new VgnRuntimeException(ex);
		}
	}
			
	public DatabaseReader getDatabaseReader() 
	{
		DatabaseReader reader = geoip2DatabaseReader;
		
		if (null == reader) {
			try {
				File database = getDatabaseFile();
				if (database!=null) {
					DatabaseReader.Builder builder = new DatabaseReader.Builder(database);
				    builder.fileMode(Reader.FileMode.MEMORY);
				    reader = builder.withCache(new CHMCache())
				    		.build();
				    
				    geoip2DatabaseReader = reader;
				    
				    if (log.isDebugEnabled()) {
					    // these two log statements are here to easily show that we have a geoip2 database loaded
					    // and we can see that by the build date time of the database by turning debug
					    // logging on for this class (log.debug).
				    	Metadata metadata = geoip2DatabaseReader.getMetadata();
					    long time = metadata.getBuildDate().getTime();
					    
					    log.debug("Setting geoip2 database reader with build date time: "+time);
					    log.debug("Setting geoip2 database reader with type: "+metadata.getDatabaseType());
				    }	
				}

			}
			catch (Exception ex) {
				throw new VgnRuntimeException(ex);
			}
		}
		
		return reader;
	}
	
	public void setDatabaseReader(DatabaseReader reader)
	{
		geoip2DatabaseReader = reader;
	}	
		
	/**
	 * Reads the user profile from the request
	 * 
	 * @param userName
	 * @param requestContext
	 * @param profile
	 * @return
	 */
	public Object readUserProfile(String userName, RequestContext requestContext, Object profile) {
		DefaultUserProfile defaultProfile = null;
		
		try {
			if (profile instanceof DefaultUserProfile) {
				defaultProfile = (DefaultUserProfile) profile;
				defaultProfile = updateUserProfileFromRequest(userName,requestContext,defaultProfile);
				defaultProfile = updateUserProfileFromGeoDatabase(userName,requestContext,defaultProfile);
			}
			else {
				log.warn("Given profile object ["+profile.getClass().getName()+"] is not an instance of DefaultUserProfile");
			}
			
			return defaultProfile;
		}
		catch (Exception e) {
			throw new VgnRuntimeException(e);
		}
	}
		
	
	/**
	 * Sets the various user profile attributes
	 * 
	 * @param userName
	 * @param requestContext
	 * @param profile
	 * @return
	 */
	public DefaultUserProfile updateUserProfileFromRequest(String userName, RequestContext requestContext, DefaultUserProfile profile) 
									throws ApplicationException, AuthorizationException, ValidationException 
	{
		HttpServletRequest request = requestContext.getRequest();
		
		try {
			// use the "Date" request header if present, otherwise the current time
			long requestDate = (new Date()).getTime();
			if (!StringUtil.isEmpty(request.getHeader("Date"))) {
				try {
					requestDate = request.getDateHeader("Date");
				}
				catch (IllegalArgumentException e) {
					// keep the current time when the header cannot be parsed
				}
			}

			// set the java date
			profile.setDate(new Date(requestDate));
			
			// this is how we figure out the day of week
			Calendar c = Calendar.getInstance();
			c.setTime(new Date(requestDate));
			
			int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
			profile.setDay_of_week(DefaultUserProfile.DayOfWeek.valueOfInt(dayOfWeek));
		}
		catch (Exception e) {
			// do nothing intentionally
		}
		
		// set the landing page
		profile.setLanding_page(requestContext.getLandingPage());
		
		// set the browser language
		Locale locale = request.getLocale();
		if (locale!=null) {
			profile.setBrowser_language(locale.toString());
		}
		
		// determine where the user came from
		String referrer = requestContext.getReferrer();
		try {
			if (!StringUtil.isEmpty(referrer)) {
				// ok, we have referrer information
				profile.setReferrer_type(DefaultUserProfile.ReferrerType.Known);
				
				// set the referrer host and path
				URL url = new URL(referrer);
				profile.setReferrer_host(url.getHost());
				profile.setReferrer_path(url.getPath());
			}
			else {
				profile.setReferrer_type(DefaultUserProfile.ReferrerType.None);
			}
		}
		catch (Exception e) {
			// do nothing intentionally
		}
		
		// get all of the cookies
		Cookie[] cookies = request.getCookies();
		if (cookies!=null) {
			Map<String,String> cookieMap = new HashMap<String,String>();
			for (Cookie cookie : cookies) {
				cookieMap.put(cookie.getName(), cookie.getValue());
			}
			
			profile.setCookies(cookieMap);
		}
		
		// set the device info
		LiteDeviceResolver liteDeviceResolver = new LiteDeviceResolver();
		Device device = liteDeviceResolver.resolveDevice(request);
		if (device.isMobile()) {
			profile.setDevice_type(com.garderen.as.server.pluggable.service.userprofile.DefaultUserProfile.DeviceType.Mobile);
		}
		else if (device.isTablet()) {
			profile.setDevice_type(com.garderen.as.server.pluggable.service.userprofile.DefaultUserProfile.DeviceType.Tablet);
		}
		else if (device.isNormal()) {
			profile.setDevice_type(com.garderen.as.server.pluggable.service.userprofile.DefaultUserProfile.DeviceType.Desktop);
		}
		
		// set the authentication flag
		boolean authenticated = false;
		
		// if no authentication provider name is set, then we can only use the request context
		// to determine if we have an authenticated user
		if (StringUtil.isEmpty(getProperties().getAuthenticationProviderName())) {
			authenticated = requestContext.isAuthenticated();
		}
		else {
			// grab the authentication provider that was set via properties
			AuthenticationProvider<?,?> authProvider = (AuthenticationProvider<?, ?>) 
				requestContext.getProvider(getProperties().getAuthenticationProviderName(), AuthenticationProvider.class);

			// now we simply determine if we have a user by what is set via the getUser method
			if (authProvider!=null) {
				authenticated = authProvider.getUser() != null;
			}
		}
		profile.setAuthenticated(authenticated);
		
		return profile;
	}
	
	/**
	 * Sets the geo database info the profile
	 * 
	 * @param userName
	 * @param requestContext
	 * @param profile
	 * @return
	 */
	public DefaultUserProfile updateUserProfileFromGeoDatabase(String userName, RequestContext requestContext, DefaultUserProfile profile) 
																										throws IOException, GeoIp2Exception 
	{
		try {
			DatabaseReader reader = getDatabaseReader();

			// if we have a reader, then we can populate a bunch of geolocation attributes
			if (reader!=null) {
				// get the ip address for the current user
				InetAddress ipAddress = InetAddress.getByName(userName);
				
				// generate the response based on the type of database loaded
				String databaseType = reader.getMetadata().getDatabaseType();
				
				if (databaseType.contains(CITY_DATABASE_TYPE)) {
					// get the city response based on the viewer's ip address
					CityResponse cityResponse = reader.city(ipAddress);
					
					// get the continent that the user is in
					Continent continent = cityResponse.getContinent();
					if (continent!=null) {
						// set the continent on the user profile
						profile.setContinent_code(continent.getCode());
					}
					
					// get the country that the user is in
					Country country = cityResponse.getCountry();
					if (country!=null) {
						// set the country on the user profile
						profile.setCountry_code(country.getIsoCode());
					}
	
					// get the least specific subdivision (region) that the user is in
					Subdivision subdivision = cityResponse.getLeastSpecificSubdivision();
					if (subdivision!=null) {
						// set the region on the user profile
						profile.setRegion_code(subdivision.getIsoCode());
					}
	
					// get the city that the user is in
					City city = cityResponse.getCity();
					if (city!=null) {
						// set the city on the user profile
						profile.setCity(city.getName());
					}
	
					// get the postal code that the user is in
					Postal postal = cityResponse.getPostal();
					if (postal!=null) {
						// set the postal code on the user profile
						profile.setPostal_code(postal.getCode());
					}
				}
				else if (databaseType.contains(COUNTRY_DATABASE_TYPE)) {
					// get the country response based on the viewer's ip address
					CountryResponse countryResponse = reader.country(ipAddress);

					// get the continent that the user is in
					Continent continent = countryResponse.getContinent();
					if (continent!=null) {
						// set the continent on the user profile
						profile.setContinent_code(continent.getCode());
					}
					
					// get the country that the user is in
					Country country = countryResponse.getCountry();
					if (country!=null) {
						// set the country on the user profile
						profile.setCountry_code(country.getIsoCode());
					}					
				}
			}
		}
		catch (AddressNotFoundException notFound) {
			// add a error log message
			log.error("IP Address not found in geoip2 database", notFound);
		}

		return profile;
	}
	
	/**
	 * Class that handles file alterations for updates to the geo database file.
	 */
	public static class FileAlterationListenerImpl implements FileAlterationListener {

		/**
		 * Logger for this class and subclasses.
		 */
		private static final ContextLogger log = LoggingManager.getContextLogger(FileAlterationListenerImpl.class);
		
		private DefaultUserProfileClient client;
		
		public void setClient(DefaultUserProfileClient client) {
			this.client = client;
		}

		public void onStart(FileAlterationObserver fao) {
			if (log.isTraceEnabled()) {
				log.trace("The DefaultUserProfileClient FileAlterationListener has started on " + fao.getDirectory().getAbsolutePath());
			}
		}
		
		public void onDirectoryCreate(File file) {
			// Intentionally left blank.
		}
		
		public void onDirectoryChange(File file) {
			// Intentionally left blank.
		}
		
		public void onDirectoryDelete(File file) {
			// Intentionally left blank.
		}
		
		public void onFileCreate(File file) {
			log.info(file.getAbsoluteFile() + " was created.");
			// let's reset the db reader
			client.setDatabaseReader(null);
		}
		
		public void onFileChange(File file) {
			log.info(file.getAbsoluteFile() + " was changed.");

			// let's reset the db reader
			client.setDatabaseReader(null);
		}
		
		public void onFileDelete(File file) {
			log.warn(file.getAbsoluteFile() + " was deleted.");

			// let's reset the db reader
			client.setDatabaseReader(null);
		}
		
		public void onStop(FileAlterationObserver fao) {
			if (log.isTraceEnabled()) {
				log.trace("The DefaultUserProfileClient FileAlterationListener has stopped on " + fao.getDirectory().getAbsolutePath());
			}
		}
		
	}
}
