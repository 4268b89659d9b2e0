/*
 * Holds one visitor's profile values (cookies, landing page, date and day of week, location codes,
 * device type, browser language, login flag, referrer and IP) as a serializable bean, and
 * describes each of them for display through getAttributeInfo. That method finds the bean property
 * by name with Spring's BeanUtils. It then reads the label, group and ordering from the caller's
 * resource bundle, using keys built from the property name. Allowed values come from enum
 * constants or from the keys of the continents and countries bundles in the geodata jar. A missing
 * or broken bundle entry falls back to a default and logs a warning instead of failing.
 */
package com.garderen.as.server.pluggable.service.userprofile;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;

public class DefaultUserProfile implements Serializable, ResourceBundleLocalization {

	private static final long serialVersionUID = 7167981065195502731L;
	private static final ContextLogger log = LoggingManager.getContextLogger(DefaultUserProfile.class);

	// Define possible values for day_of_week
	public static enum DayOfWeek implements Comparable<DayOfWeek> {
		/**
		 * Declaration order, Monday first, is the order getValidKeys lists the day values in; it
		 * is not Calendar's numbering, where Sunday is 1.
		 */
		Monday,
		Tuesday,
		Wednesday,
		Thursday,
		Friday,
		Saturday,
		Sunday;
		
		/**
		 * Maps a Calendar day constant to its enum value by constant rather than by ordinal, so
		 * Calendar.SUNDAY (1) gives Sunday even though Sunday's ordinal is 6; any other int, such
		 * as 0 or 8, gives null.
		 */
		public static DayOfWeek valueOfInt(int day) {
			switch (day) {
			case Calendar.MONDAY: return Monday;
			case Calendar.TUESDAY: return Tuesday;
			case Calendar.WEDNESDAY: return Wednesday;
			case Calendar.THURSDAY: return Thursday;
			case Calendar.FRIDAY: return Friday;
			case Calendar.SATURDAY: return Saturday;
			case Calendar.SUNDAY: return Sunday;
			default: return null;
		}
			
		}
	}

	// Define possible values for referrer_type
	public static enum ReferrerType {
		/**
		 * The constant names of this enum and the other two are the raw valid values getValidKeys
		 * offers for their attributes.
		 */
		None,
		Known
	}

	// Define possible values for device_type
	public static enum DeviceType {
		Mobile,
		Tablet,
		Desktop
	}

	// Define all of the fields which make up the user profile

	private Map<String, String> cookies = new HashMap();

	private String landing_page = null;

	// Time and date

	private Date date = null;
	/**
	 * Nothing here derives this from date; the two are set independently and can disagree.
	 */
	private DayOfWeek day_of_week =  null;
	
	// Location
	private String city = null;
	private String country_code = null;
	private String region_code = null;
	private String postal_code = null;
	private String continent_code = null;

	// Device
	private DeviceType device_type = null;

	// Browser
	private String browser_language = null;

	/**
	 * Its getter uses the get prefix, which bean introspection also accepts for a boolean, so
	 * getAttributeInfo resolves "authenticated" as a property.
	 */
	private boolean authenticated = false;

	// Referrer
	private ReferrerType referrer_type = null;

	private String referrer_host = null;

	private String referrer_path = null;

	// IP Address
	private String ip = null;

	// Getters and setters for each of the properties above

	public Map<String, String> getCookies() {
		// Returns the stored map itself, so a caller that changes it changes this profile.
		return cookies;
	}

	public void setCookies(Map<String, String> cookies) {
		// Replaces the map reference; passing null drops the initial empty map.
		this.cookies = cookies;
	}

	public String getLanding_page() {
		return landing_page;
	}

	public void setLanding_page(String landing_page) {
		this.landing_page = landing_page;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public DeviceType getDevice_type() {
		return device_type;
	}

	public void setDevice_type(DeviceType device_type) {
		this.device_type = device_type;
	}

	public DayOfWeek getDay_of_week() {
		return day_of_week;
	}

	public void setDay_of_week(DayOfWeek day_of_week) {
		this.day_of_week = day_of_week;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getRegion_code() {
		return region_code;
	}

	public void setRegion_code(String region_code) {
		this.region_code = region_code;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPostal_code() {
		return postal_code;
	}

	public void setPostal_code(String postal_code) {
		this.postal_code = postal_code;
	}

	public String getContinent_code() {
		return continent_code;
	}

	public void setContinent_code(String continent_code) {
		this.continent_code = continent_code;
	}

	public String getBrowser_language() {
		return browser_language;
	}

	public void setBrowser_language(String browser_language) {
		this.browser_language = browser_language;
	}

	public boolean getAuthenticated() {
		return authenticated;
	}

	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}

	public ReferrerType getReferrer_type() {
		return referrer_type;
	}

	public void setReferrer_type(ReferrerType referrer_type) {
		this.referrer_type = referrer_type;
	}

	public String getReferrer_host() {
		return referrer_host;
	}

	public void setReferrer_host(String referrer_host) {
		this.referrer_host = referrer_host;
	}

	public String getReferrer_path() {
		return referrer_path;
	}

	public void setReferrer_path(String referrer_path) {
		this.referrer_path = referrer_path;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	private List<String> getValidKeys(String name, Locale locale){
		// Any attribute name not handled below keeps this empty immutable list, so it has no
		// allowed values; callers only iterate over it.
		List<String> validValues =  Collections.emptyList();
		if("day_of_week".equals(name)){
			validValues =  new ArrayList<String>() ;
			for (DayOfWeek day: DayOfWeek.values()) {
			    validValues.add(day.name());
			}
		}
		else if("device_type".equals(name)){
			validValues =  new ArrayList<String>() ;
			DeviceType[] types = DeviceType.values();
			for(DeviceType type : types){
				validValues.add(type.name());
			}
		}
		else if("referrer_type".equals(name)){
			validValues =  new ArrayList<String>() ;
			ReferrerType[] types = ReferrerType.values();
			for(ReferrerType type : types){
				validValues.add(type.name());
			}
		}
		else if("continent_code".equals(name)){
			ResourceBundle rb = getUserBundle(locale, "continents");
			// Bundle keys come in no guaranteed order; buildValidList sorts the country list
			// afterwards but not the continent list.
			validValues = getCodesFromBundle(rb);
		}
		else if("country_code".equals(name)){ 
			ResourceBundle rb = getUserBundle(locale, "countries");
			validValues = getCodesFromBundle(rb);
		}
		
		return validValues;
	}
	
	private List<Map<String, String>> buildValidList(String name, ResourceBundle rb){
		// Each allowed value becomes a single-entry map from its raw key to its label. For
		// device_type, the key Mobile is looked up as "device_type.Mobile" in the caller's bundle,
		// and if that entry is absent the label stays "Mobile".
		List<Map<String, String>> validValues = new ArrayList<Map<String,String>>();
		// With no caller bundle, the JVM default locale picks the geodata bundles.
		Locale locale = (rb != null) ? rb.getLocale() : Locale.getDefault();
		List<String> listValues = getValidKeys(name, locale);
		String rbPrefix = name + ".";
		//See if we need a different bundle
		if("continent_code".equals(name)){
			// Swaps in the geodata bundle whose keys are the codes, so each code is its own lookup
			// key with no prefix. If loading fails, rb is null and every label stays the raw code.
			rb = getUserBundle(locale, "continents");
			rbPrefix = "";
		}
		else if("country_code".equals(name)){ 
			rb = getUserBundle(locale, "countries");
			rbPrefix = "";
		}
		for(String v : listValues){
			String localValue = v;
			if( rb != null){
				try {
					localValue = rb.getString(rbPrefix + v);
				} catch (MissingResourceException e) {
					// A missing entry only warns, so one untranslated value does not drop the rest
					// of the list.
					log.warn(name + "." + v+" localization entry not available.");
					if(log.isDebugEnabled()){
						log.debug(e);
					}
				}
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put(v, localValue);
			validValues.add(map);
		}
		//Sort countries
		if("country_code".equals(name) && validValues.size() > 0 ){
			// Orders countries by their localized label, not by code.
			Collections.sort(validValues, getMapComparator());				
		}
		return validValues;
	}

	private transient  Comparator<Map<String,String>> mapComparator;
	/**
	 * Built lazily and marked transient, so it is not serialized and is rebuilt on first use after
	 * deserialization.
	 */
	private  Comparator<Map<String,String>> getMapComparator(){
		if(mapComparator == null){
			mapComparator = new Comparator<Map<String,String>>(){

				@Override
				public int compare(Map<String, String> m1, Map<String, String> m2) {
					// An empty map compares as "", so it sorts before any non-empty label.
					String value1 = "";
					String value2 = "";
					Set<Entry<String, String>> set1 = m1.entrySet();
					Iterator<Entry<String, String>> it1 = set1.iterator();
					if (it1.hasNext() ) {
						value1 = it1.next().getValue();
					}
	
					Set<Entry<String, String>> set2 = m2.entrySet();
					Iterator<Entry<String, String>> it2 = set2.iterator();
					if (it2.hasNext() ) {
						value2 = it2.next().getValue();
					}			
					// String.compareTo orders by character code and ignores locale, so "Zambia"
					// sorts before "algeria" because 'Z' (90) is less than 'a' (97).
					return value1.compareTo(value2);
				}
	
			};
		}
		return mapComparator;
	}

	
	private List<String> getCodesFromBundle(ResourceBundle rb){
		List<String> values = Collections.emptyList();
		if(rb != null){
			// getKeys also includes keys inherited from parent bundles, so a parent's codes count
			// as valid values too.
			values = Collections.list(rb.getKeys());
		}
		return values;
	}

	private String getGroup(String name,ResourceBundle rb){
		// Reads "<name>.attribute_info_group"; stays null when there is no bundle or no such
		// entry.
		String group = null;
		if( rb != null){
			try {
				group = rb.getString(name + ".attribute_info_group");
			} catch (MissingResourceException e) {
				log.warn(name +" localization entry not available.");
				if(log.isDebugEnabled()){
					log.debug(e);
				}
			}
		}
		return group;
	}

	//load the properties jar
	private ResourceBundle getUserBundle(Locale locale, String name){
		// Opens a new class loader on the geodata jar for each call and closes it in the finally
		// block whether or not the lookup succeeds. Any failure, including a missing jar or
		// bundle, is logged and yields null, which callers treat as having no geodata.
		ResourceBundle rb = null;
		try {
			String fileLocation = DefaultUserProfileClient.getGeoDataFolderPath()+ File.separator + "geodata-properties.jar";
			URL urls[] = { new File(fileLocation).toURI().toURL() };
			URLClassLoader loader = new URLClassLoader(urls);
			try {
				rb = ResourceBundle.getBundle( name, locale,loader );
			} finally {
				loader.close();
			}
		} catch (Exception e) {
			log.error("Exception while trying to load resource bundle " + name + "." ,e);
		}
		return rb;	
	}
	
	
	@Override
	public AttributeInfo getAttributeInfo(String name, ResourceBundle resourceBundle) {
		try {
			// A null or empty name yields null before any introspection.
			if (StringUtil.isEmpty(name)) {
				return null;
			}
			// Introspects the runtime class, so properties added by a subclass also resolve; an
			// unknown name yields null.
			PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(this.getClass(), name);
			
			if(pd == null){
				return null;
			}
			Class type = pd.getPropertyType();
			AttributeInfo.DataType dataType = AttributeInfo.getDataType(type);	
			// Built before the label lookups, so a failing geodata load only leaves labels as raw
			// codes and still lets the label, group and order be read.
			List<Map<String, String>> validValues = buildValidList(name, resourceBundle);
			
			// The descriptor's display name is the fallback label when the bundle has no entry
			// under the bare property name.
			String label = pd.getDisplayName();
			if( resourceBundle != null){
				try {
					label = resourceBundle.getString(name);
				} catch (MissingResourceException e) {
					log.warn(name +" localization entry not available.");
					if(log.isDebugEnabled()){
						log.debug(e);
					}
				}
			}
			String group = getGroup(name,resourceBundle);
			// Both orders default to -1 when unset or unreadable.
			int groupOrder = getGroupOrder(name, resourceBundle);
			int order = getOrder(name, resourceBundle);
			
			return new AttributeInfo(name,label, dataType, group,order,groupOrder,validValues);
		} catch (BeansException e) {
			log.error(e);
		}
		return null;
	}

	private int getGroupOrder(String name, ResourceBundle rb){
		// Stays -1 without a bundle, without the "<name>.attribute_info_group_order" entry, or
		// when the entry is not an integer: "first" makes parseInt throw, and the general catch
		// keeps -1.
		int group = -1;
		if( rb != null){
			try {
				String groupStr = rb.getString(name + ".attribute_info_group_order");
				group = Integer.parseInt(groupStr);
			} catch (MissingResourceException e) {
				log.warn(name +".attribute_info_group_order localization entry not available.");
				if(log.isDebugEnabled()){
					log.debug(e);
				}
			} catch (Exception e) {
				log.warn(name +".attribute_info_group_order localization entry has an error.");
				if(log.isDebugEnabled()){
					log.debug(e);
				}
			}
		}
		return group;
	}

	private int getOrder(String name, ResourceBundle rb){
		// Same rules as getGroupOrder, with the key "<name>.attribute_info_order"; for example "3"
		// gives 3, while a missing or non-numeric entry gives -1.
		int order = -1;
		if( rb != null){
			try {
				String orderStr = rb.getString(name + ".attribute_info_order");
				order = Integer.parseInt(orderStr);
			} catch (MissingResourceException e) {
				log.warn(name +".attribute_info_order localization entry not available.");
				if(log.isDebugEnabled()){
					log.debug(e);
				}
			} catch (Exception e) {
				log.warn(name +".attribute_info_order localization entry has an error.");
				if(log.isDebugEnabled()){
					log.debug(e);
				}
			}
		}
		return order;
	}
	
}
