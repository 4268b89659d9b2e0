/*
 * Resolves wrapped files, thumbnails above all, for one managed object given either as the object
 * itself or as its GUID. The object's type drives the work: it selects the wrapper settings, which
 * name the attribute that holds the file, and its kind decides the thumbnail fallback chain.
 * getWrappedFile first tries the settings attribute; for thumbnails it then falls back by kind
 * (the site thumbnail reference, the type's default path, or the type-level resolver) and finally
 * to the thumbnail class default. Each delegate is handed this resolver's visited-object list. The
 * format methods turn attribute definitions into option maps, and getWrappedFileForFormat matches
 * a format id against them.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Resolves wrapped files that derived from a ManagedObject (or supports the building blocks to do so).
 *
 */
public class ManagedObjectResolver extends WrappedFileResolver {

	private static final long serialVersionUID = 3766284967898450646L;

	private static ContextLogger log = LoggingManager.getContextLogger(ManagedObjectResolver.class);
	
	/**
	 * Loaded on demand by getManagedObject when the resolver was built from an id.
	 */
	private ManagedObject managedObject = null;

	/**
	 * Set by both public constructors; it serves as the source id and as the key for loading the
	 * object.
	 */
	private String managedObjectId = null;

	/**
	 * Null when an id-built resolver finds no type reference; wrapper settings are then never
	 * loaded.
	 */
	private ObjectType objectType = null;

	/**
	 * Cached after the first non-null load; while it is null, each call looks it up again.
	 */
	private Map<String, Object> wrapperSettingsData = null;

	@SuppressWarnings("unused")
	private ManagedObjectResolver() {
	}

	/**
	 * A null object throws IllegalStateException. The thumbnail class is derived from the object's
	 * Java class, and the scope is instance.
	 */
	public ManagedObjectResolver(ManagedObject mo) throws ApplicationException {
		
		if (mo == null) {
			throw new IllegalStateException("Attempt to set a null ManagedObject as the source of a ManagedObjectResolver.");
		}
		
		this.managedObject = mo;
		this.objectType = mo.getObjectType();
		
		this.managedObjectId = mo.getContentManagementId().getId();
		this.setThumbnailClass(ThumbnailClass.getThumbnailClass(mo.getClass()));
		this.setThumbnailScope(ThumbnailScope.INSTANCE);
	}

	/**
	 * A non-GUID id throws IllegalStateException. Only a reference is resolved here, not the full
	 * object, and authorization failures reach the caller as ApplicationException.
	 */
	public ManagedObjectResolver(String id) throws ApplicationException, ValidationException {
		if (!GUID.isValid(id)) {
			throw new IllegalStateException("Attempt to set an invalid id as the source of a ManagedObjectResolver.");
		}
		
		this.managedObjectId = id;
		ManagedObjectVCMRef movr = new ManagedObjectVCMRef(id);
		ManagedObjectRef mor = null;
		try {
			mor = ManagedObject.asManagedObjectRef(movr);
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(this, e);
		}

		ObjectTypeRef otr = (mor == null) ? null : mor.getObjectTypeRef();
		this.objectType = (otr == null) ? null : otr.getObjectType();
		
		// With no reference the kind is unknown, so the system class is used; otherwise the class
		// follows the referenced object type.
		if (mor == null) {
			this.setThumbnailClass(ThumbnailClass.SYSTEM);
		} else {
			this.setThumbnailClass(ThumbnailClass.getInstance(AsObjectType.getInstance(otr)));
		}
		
		this
				.setThumbnailScope(ThumbnailScope.INSTANCE);
	}

	/**
	 * Loads by content-management id on the first call and caches the result; for id-built
	 * resolvers, this is where the full object is first fetched.
	 */
	public final ManagedObject getManagedObject() throws ValidationException, ApplicationException {
		if (this.managedObject == null) {
			this.managedObject = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(managedObjectId));
		}
		
		return this.managedObject;
	}

	public ObjectType getObjectType() {
		return this.objectType;
	}
	
	public final Map<String, Object> getWrapperSettingsData() throws ApplicationException, ValidationException {
		
		if (this.wrapperSettingsData == null && this.getObjectType() != null) {
			this.wrapperSettingsData = WrapperSettingsManager.getInstance().getWrapperSettings(getObjectType());
		}
		
		return this.wrapperSettingsData;
	}

	@Override
	public final String getSourceId() {
		return managedObjectId;
	}

	public WrappedFile getWrappedFile(WrappedFileType wrappedFileType)
			throws ApplicationException, ValidationException,
			AuthorizationException {

		WrappedFile ret = null;

		// Settings come from the object type, so a resolver without a type skips straight to the
		// thumbnail fallbacks.
		Map<String, Object> wrapperSettingsData = getWrapperSettingsData();

		// push this object up to the visitedObjects list
		this.getVisitedObjects().add(getSourceId());

		if (wrapperSettingsData != null) {
			AttributeData ad = getAttributeData(wrapperSettingsData,
					wrappedFileType);
			if (ad != null) {
				log.debug( "trying wrapperSettings attribute " + ad);
				ret = WrapperSettingsManager.getInstance().getWrappedFile(this,
						wrappedFileType, ad, this.getVisitedObjects());
				if (ret == null) {
					log.debug("failing wrapperSettings attribute " + ad);

				}
			}
		}

		// Fallbacks apply only to thumbnails; any other file type returns null when the settings
		// attribute yields nothing.
		if (WrappedFileType.THUMBNAIL.equals(wrappedFileType) && ret == null) {
			ObjectTypeRef otr = (getObjectType() == null) ? null
					: new ObjectTypeRef(getObjectType());
			AsObjectType asObjectType = AsObjectType.getInstance(otr);
			if (asObjectType.isSite()) {
				log.debug( getSourceId() + " is site");
				// The cast relies on the site kind meaning the loaded object is a Site.
				Site site = (Site) getManagedObject();
				ManagedObjectVCMRef moVCMRef = site.getData().getThumbnail();
				if (moVCMRef != null) {
					ManagedObject mo = ConfigUtil
							.getManagedObjectResolver().findByContentManagementId(moVCMRef);
					if (mo != null) {
						WrappedFileResolver resolver = WrappedFileResolver.getInstance(mo);
						// Passing the same list lets the delegate see which objects this chain has
						// already visited.
						resolver.setVisitedObjects(getVisitedObjects());
						ret = resolver.getThumbnail();
					}
				}
			} else if (asObjectType.isContentType() || asObjectType.isObjectType()) {
				log.debug( getSourceId() + " is ct/ot");
				// object type default thumbnail
				ManagedObject mo = this.managedObject;

				if (mo == null) {
					mo = ManagedObject
							.findByContentManagementId(new ManagedObjectVCMRef(getSourceId()),
									RequestParameters
											.getImmutableInstanceTopRelationOnly());
				}
				// Only ObjectType instances carry a default thumbnail path; for other objects, ret
				// stays null until the class default below.
				if (ObjectType.class.isAssignableFrom(mo.getClass())) {
					ObjectType ot = (ObjectType) mo;
					String path = ot.getData().getDefaultThumbnailPath();
					if (path != null) {
						StaticFile sf = findStaticFileByPlacementPath(path,
								                                      RequestParameters
								                                      .getImmutableInstanceTopRelationOnly());
						if (sf != null) {
							WrappedFileResolver resolver = WrappedFileResolver.getInstance(sf);
							resolver.setVisitedObjects(getVisitedObjects());

							ret = resolver.getThumbnail();
						}
					}
				}
			} else {
				log.debug( getSourceId() + " delegating ManagedObjectTypeResolver");
				// other types resolve through the type-level resolver
				ManagedObjectTypeResolver resolver = new ManagedObjectTypeResolver(this.getObjectType(), this.getThumbnailClass());
				resolver.setVisitedObjects(getVisitedObjects());
				ret = resolver.getThumbnail();
			}

			// Reached when every branch above gave nothing, so a thumbnail request ends at the
			// class default.
			if (ret == null) {
				// falling back to the default thumbnail of the thumbnail class
				log.debug( getSourceId() + " using default for " + this.getThumbnailClass());
				ThumbnailResolver resolver = new ThumbnailResolver(this.getThumbnailClass());
				resolver.setVisitedObjects(getVisitedObjects());
				ret = resolver.getThumbnail();
			}
		}

		return ret;
	}

	/**
	 * Matches formatId against the "value" key of each option. The default attribute's option has
	 * the value "", so when nothing matches, the default's attributeValue is used. For example,
	 * with options {value "", attributeValue "a"} and {value "hi", attributeValue "b"}, the id
	 * "hi" yields "b" and the id "lo" yields "a".
	 */
	public WrappedFile getWrappedFileForFormat(WrappedFileType wrappedFileType,
			String formatId) throws ValidationException,
			ApplicationException, AuthorizationException {
		
		String formatValue = null;
		String defaultValue = null;
		// Uses the JVM default locale regardless of the caller.
		List<Map<String, String>> listLocalizedOptions = getLocalizedFormatOptions(wrappedFileType, Locale.getDefault());

		for (Map<String, String> map : listLocalizedOptions) {
			if (formatId.equals(map.get("value"))) {
				formatValue = map.get("attributeValue");
			} else if ("".equals(map.get("value"))) {
				defaultValue = map.get("attributeValue");
			}
			
			// Stops once both are found; until then, a later match replaces an earlier one.
			if (formatValue != null && defaultValue != null) {
				break;
			}
		}
		formatValue = (formatValue != null) ? formatValue : defaultValue;

		WrappedFile ret = WrapperSettingsManager.getInstance().getWrappedFile(
				this, wrappedFileType, formatValue);
		return ret;
	}
	
	/**
	 * Forces the full object to load, then reads the attribute that the settings name for this
	 * file type.
	 */
	protected AttributeData getAttributeData(Map<String, Object> wrapperSettingsData, WrappedFileType wrappedFileType) throws ApplicationException, ValidationException, AuthorizationException {
		String attrName = WrapperSettingsManager.getInstance().getAttributeName(wrapperSettingsData, wrappedFileType);
		return getManagedObject().getAttribute(attrName);
	}

	/*
	 * Returns the attribute definitions for a given wrapper settings data map:
	 * the mapped attribute and, if configured, the alternate attribute.
	 */
	protected List<AttributeDefinitionData> getAttributeDefinitionData(Map<String, Object> wrapperSettingsData, WrappedFileType wrappedFileType) throws ApplicationException, ValidationException, AuthorizationException {
		// Holds at most two definitions, the main attribute first and then the alternate.
		List<AttributeDefinitionData> ret = new ArrayList<AttributeDefinitionData>();

		AttributeData ad = getAttributeData(wrapperSettingsData, wrappedFileType);
		if ( ad != null) {
			ret.add(ad.getAttributeDefinition());
		}

		String attrName = WrapperSettingsManager.getInstance().getAlternateAttributeName(wrapperSettingsData, wrappedFileType);
		if (attrName != null) {
			// The alternate definition is taken from the object's type, not from its attribute
			// values, so it is listed even when the object has no value for it.
			ObjectType ot = getManagedObject().getObjectType();
			if (ot != null) {
				AttributeDefinitionData add = ot.getData().getAttributeDefinition(attrName);
				if (add != null) {
					ret.add(add);
				}
			}
		}
		
		return ret;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<WrappedFileFormat> getWrappedFileFormats(WrappedFileType wrappedFileType) throws ApplicationException, ValidationException, AuthorizationException {
		// Produces one format per definition, or an empty list when there are no wrapper settings.
		List<WrappedFileFormat> ret = new ArrayList<WrappedFileFormat>();

		Map<String, Object> wrapperSettingsData = getWrapperSettingsData();
		if (wrapperSettingsData != null) {
			for (AttributeDefinitionData add : getAttributeDefinitionData(wrapperSettingsData, wrappedFileType)) {
				ret.add( new WrappedFileFormat(add) );
			}
		}
		
		return ret;
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, String>> getLocalizedFormatOptions(WrappedFileType wrappedFileType, Locale locale) throws ApplicationException, ValidationException, AuthorizationException {
		List<Map<String, String>> ret = new ArrayList<Map<String, String>>();

		List<WrappedFileFormat> wffList = getWrappedFileFormats(wrappedFileType);

		// Marks which option is the default; it stays null when there are no settings or no main
		// attribute.
		String defaultAttrName = null;
		
		Map<String, Object> wrapperSettingsData = getWrapperSettingsData();
		if (wrapperSettingsData != null) {
			AttributeData ad = getAttributeData(wrapperSettingsData, wrappedFileType);
			if ( ad != null) {
				defaultAttrName = ad.getName();
			}
		}

		for (WrappedFileFormat wff : wffList ) {
			// Every format's entries are flattened into one option list, in definition order.
			List<Map<String, Object>> list = wff.getFormats(getManagedObject());
			for (Map<String, Object> infoMap : list) {
				ret.add( getLocalizedFormatOption(defaultAttrName, infoMap, locale) );
			}
		}
		
		return ret;
	}

	/**
	 * Builds a format option map with the keys name, display, value and attributeValue.
	 * The default attribute gets an empty value; list valued options get their values
	 * joined with "~".
	 */
	protected Map<String, String> getLocalizedFormatOption(String defaultAttrName, Map<String, Object> formatOption, Locale locale) {
		// An option missing its name, display or value yields an empty map, which the caller still
		// adds to the list.
		Map<String, String> ret = new HashMap<String, String>();

		String attrName = (String) formatOption.get("name");
		Object displayValue = formatOption.get("display");
		Object valueValue = formatOption.get("value");
		Object attrValue = formatOption.get("attributeValue");
		
		if ( ( attrName != null ) && ( displayValue != null ) && ( valueValue != null ) ) {
			ret.put("name", attrName);
			
			// A string display is a single format. The default attribute gets the value "" so that
			// getWrappedFileForFormat can find it as the fallback.
			if ( displayValue instanceof String) {
				ret.put("display", getLocalizedDisplayFormatOption(defaultAttrName, formatOption, locale));
				if ( attrName.equals(defaultAttrName) ) {
					ret.put("value", "");
				} else {
					ret.put("value", attrName);
				}
				ret.put("attributeValue", valueValue.toString());
			} else if ((displayValue instanceof List<?>) && (valueValue instanceof List<?>)) {
				@SuppressWarnings("unchecked")
				List<Map<String, Object>> list = (List<Map<String, Object>>) displayValue;
				// The option's own name is passed as the name to hide, so entries with that name
				// are shown only when they are the sole entry.
				ret.put("display", getLocalizedDisplayFormatOption(attrName, list, locale));
				
				list = (List<Map<String, Object>>) valueValue;
				String separator = "";
				StringBuffer sb = new StringBuffer();
				for (Map<String, Object> infoMap : list) {
					Object value = infoMap.get("value");
					if ( value != null ) {
						sb.append(separator);
						sb.append(value);
						separator = "~";
					}
				}
				ret.put("value", sb.toString());
				if (attrValue != null) {
					ret.put("attributeValue", attrValue.toString());
				}
			}
		}

		return ret;
	}

	/**
	 * Joins the entries as "display:value" separated by ", ". The default attribute
	 * is only shown when it is the only entry.
	 */
	protected String getLocalizedDisplayFormatOption(String defaultAttrName, List<Map<String, Object>> listSummaryInfoMap, Locale locale) {
		int size = listSummaryInfoMap.size();
		String separator = "";
		StringBuffer sb = new StringBuffer();
		for (Map<String, Object> infoMap : listSummaryInfoMap) {
			String name = (String) infoMap.get("name");
			String display = (String) infoMap.get("display");
			Object value = infoMap.get("value");
				
			if ( (name != null) && (display != null) && (value != null) ) {
				if ( (name.equals(defaultAttrName) && size == 1) || !name.equals(defaultAttrName) ) {
					sb.append(separator);
					sb.append(display).append(":").append(value);
					separator = ", ";
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the fixed text "Default Format" for the default attribute and its own display
	 * otherwise; the locale is not used.
	 */
	protected String getLocalizedDisplayFormatOption(String defaultAttrName, Map<String, Object> infoMap, Locale locale) {
		String ret = (String) infoMap.get("display");
		if ((defaultAttrName != null) && defaultAttrName.equals(infoMap.get("name"))) {
			ret = "Default Format";
		}
		return ret;
	}

}
