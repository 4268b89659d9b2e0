package com.garderen.as.client.common.feature;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Shortcut class represents a Productivity Shortcut feature.
 */
public class Shortcut extends ProductivityFeature {
	/**
	 * Changing this value makes previously serialized Shortcut instances fail to deserialize.
	 */
	private static final long serialVersionUID = -6099750170958468846L;

	/** The Constant DATA_ATTRIBUTE. */
	public static final String DATA_ATTRIBUTE = "data";

	/** The Constant DATATYPE_ATTRIBUTE. */
	public static final String DATATYPE_ATTRIBUTE = "dataType";

	/** The Constant LINK_ATTRIBUTE. */
	public static final String LINK_ATTRIBUTE = "link";
	
	/** The type. */
	private ShortcutType type;

	/** The data. */
	private String data;

	/** The data type. */
	protected String dataType;

	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.feature.ProductivityFeature#getType()
	 */
	@Override
	public FeatureType getType() {
		return FeatureType.SHORTCUT;
	}
	
	/**
	 * The ShortcutType enum represents the possible types for the Data Attribute of a Shortcut.
	 */
	public enum ShortcutType {
		/**
		 * The string given to each constant is what get() looks up and what toString() returns. So
		 * get("Web") yields URL, but get("URL") yields null.
		 */
		CONTENTITEM("ContentInstance"),
		LABEL("ObjectLabel"),
		STATICFILE("StaticFile"),
		CHANNEL("Channel"),
		SITE("Site"),
		PROJECT("Project"),
		CATEGORY("Category"),
		URL("Web");

		private String typeStr_;
		/**
		 * Filled once when the enum is initialized and only read afterwards. The strings must stay
		 * distinct: with a duplicate, the later constant would overwrite the earlier one in the
		 * map.
		 */
		private static Map<String, ShortcutType> map_ = new HashMap<>();
		
		static {
			// Every constant has been constructed before this block runs, so typeStr_ is already
			// set on each one here.
			for (ShortcutType comp : EnumSet.allOf(ShortcutType.class))
				map_.put(comp.typeStr_, comp);
		}

		/**
		 * Instantiates a new shortcut type.
		 *
		 * @param typeStr
		 *            the type str
		 */
		ShortcutType(String typeStr) {
			typeStr_ = typeStr;
		}
		
		/**
		 * Gets the shortcut type (enum value) for the given type string.
		 *
		 * @param typeStr
		 *            the type str
		 * @return the shortcut type
		 */
		public static ShortcutType get(String typeStr){
			// The lookup is exact and case-sensitive. Unknown strings and null both yield null
			// rather than throwing.
			return map_.get(typeStr);
		}

		/* (non-Javadoc)
		 * @see java.lang.Enum#toString()
		 */
		@Override
		public String toString() {
			// Returns the mapped string, not the constant name: URL prints as "Web". Use name()
			// for "URL".
			return typeStr_;
		}
	}
	
	/**
	 * Instantiates a new shortcut for use in creating a new Shortcut with a specification for the Shortcut's type.
	 */
	public Shortcut(ShortcutType type) {
		super();
		// The type is not checked here and may be null.
		this.type = type;
	}

	/**
	 * Instantiates a new shortcut for a Shortcut that already exists with the specified id.
	 */
	public Shortcut(ShortcutType type, String id, String owner) {
		super(id, owner);
		this.type = type;
	}

	/**
	 * Gets the Shortcut's type (enum value).
	 *
	 * @return the shortcut type
	 */
	public ShortcutType getShortcutType() {
		return type;
	}
	
	/**
	 * Gets the value of this shortcut's 'data' attribute.
	 *
	 * @return the data
	 */
	public String getData() {
		return data;
	}

	/**
	 * Sets the value of this shortcut's 'data' attribute.
	 *
	 * @param data the data to set
	 */
	public void setData(String data) {
		// Unlike setDataType, the value goes through notNull together with the attribute name.
		this.data = notNull(data, DATA_ATTRIBUTE);
	}
	
	/**
	 * Gets the data type.
	 *
	 * @return the data type
	 */
	public String getDataType() {
		return dataType;
	}

	/**
	 * Sets the data type.
	 *
	 * @param dataType the dataType to set
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.feature.ProductivityFeature#validate()
	 */
	@Override
	protected void validate() throws ValidationException {
		super.validate();
		// Only 'data' is required. A null dataType passes validation.
		validateNotNull(getData(), DATA_ATTRIBUTE);
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.BaseBean#toAttributeMap()
	 */
	@Override
	public Map<String,Object> toAttributeMap() {
		Map<String,Object> attributes = super.toAttributeMap();
		attributes.put(DATA_ATTRIBUTE, getData());
		String dataType = getDataType();
		// A null dataType is written as "", so this key always holds a String. 'data' is written
		// as it is, even if it is null.
		attributes.put(DATATYPE_ATTRIBUTE, (dataType != null) ? dataType : "");

		// Only URL shortcuts also get 'link', which is a second copy of data. Calling equals on
		// the constant means a null type just skips this branch.
		if (ShortcutType.URL.equals(getShortcutType())) {
			attributes.put(LINK_ATTRIBUTE, getData());
		}
		
		return attributes;
	}
	
	/**
	 * Find all Shortcuts.
	 *
	 * @return the shortcuts that were found
	 * @throws AuthorizationException
	 *             on authorization errors
	 * @throws ValidationException
	 *             on validation errors
	 * @throws ApplicationException
	 *             on application errors (any for which neither Authorization or Validation exceptions are appropriate)
	 */
	@SuppressWarnings("unchecked")
	public static Set<Shortcut> findAll() throws AuthorizationException, ValidationException, ApplicationException {
		// This generic conversion is not checked at runtime. A non-Shortcut element would only fail
		// when the element is read.
		return ProductivityFeature.<Shortcut>select(FeatureType.SHORTCUT, null);
	}

	/**
	 * Find the Shortcut with the specified id.
	 *
	 * @param id
	 *            the id
	 * @return the shortcut
	 * @throws AuthorizationException
	 *             on authorization errors
	 * @throws ValidationException
	 *             on validation errors
	 * @throws ApplicationException
	 *             on application errors (any for which neither Authorization or Validation exceptions are appropriate)
	 */
	public static Shortcut find(String id) throws AuthorizationException, ValidationException, ApplicationException {
		return (Shortcut) find(FeatureType.SHORTCUT, id);
	}
	
	/**
	 * Queries for the Content pointed to by the Shortcut.
	 *
	 * @param query
	 *            the query
	 * @param params
	 *            the common output parameters
	 * @param otRef
	 *            the ot ref
	 * @return the list
	 * @throws AuthorizationException
	 *             the authorization exception
	 * @throws ValidationException
	 *             the validation exception
	 * @throws ApplicationException
	 *             the application exception
	 */
	public static List queryShortcutContent(Query query, AsObjectRequestParameters params, ObjectTypeRef otRef) throws ApplicationException, AuthorizationException, ValidationException {
		return getOps().queryShortcutContent(query, params, otRef);
	}

	/**
	 * Checks to see if a shortcut with the same name and/or data already exists.
	 *
	 * @param shortcutName
	 *            the name to attempt a match on
	 * @param isUniqueForCurrentUser
	 *            whether the name only needs to be unique for the current user
	 * @param data
	 *            the data of the shortcut
	 * @return true if a shortcut exists
	 * @throws ApplicationException
	 *             the application exception
	 * @throws AuthorizationException
	 *             the authorization exception
	 * @throws ValidationException
	 *             the validation exception
	 */
	public static boolean exists(String shortcutName, boolean isUniqueForCurrentUser, Map<String, Object> data) throws ApplicationException, AuthorizationException, ValidationException {
		return exists(FeatureType.SHORTCUT, shortcutName, isUniqueForCurrentUser, data);
	}
	
	/**
	 * Checks for the existence of a Shortcut (by the specified id).
	 *
	 * @param id
	 *            the id
	 * @return true if exists
	 */
	public static boolean exists(String id) {
		try {
			// Any ASException is reported as false, so a failed lookup looks the same as a missing
			// shortcut.
			return exists(FeatureType.SHORTCUT, id);
		} catch (ASException ex) {
			return false;
		}
	}
}
