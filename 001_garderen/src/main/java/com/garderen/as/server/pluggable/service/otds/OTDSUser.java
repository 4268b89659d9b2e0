/*
 * Adapts an OTDS User bean to the server's pluggable Service.User type, so that user profile
 * fields can be read and written as ordinary bean properties and described to a localized profile
 * UI. Each of the three constructors stores a bean in userBean and registers it with the
 * superclass, and every accessor then goes through getBean(). The id, name, description, location,
 * partition and object class map to typed getters and setters on the bean. The remaining profile
 * fields are generic values keyed by the attribute-name constants below. getAttributeInfo uses
 * Spring bean introspection on this class to turn a property name into a type and a label,
 * skipping credential and account-state properties.
 */
package com.garderen.as.server.pluggable.service.otds;

import com.opentext.cem.otds.datamodel.User;
import com.opentext.cem.otds.datamodel.UserResponse;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.userprofile.AttributeInfo;
import com.garderen.as.server.pluggable.service.userprofile.ResourceBundleLocalization;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;

/**
 * JSON-serializable wrapper around an OTDS user bean.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class OTDSUser extends Service.User<User> implements ResourceBundleLocalization  {

	/**
	 * Keys under which each profile field is stored through the bean's getValue and setValue; they
	 * are declared per instance but never change, and STATE_ATTRIBUTE backs both the state and the
	 * province properties.
	 */
	private final String FIRSTNAME_ATTRIBUTE = "givenName";
	private final String INITIALS_ATTRIBUTE = "initials";
	private final String LASTNAME_ATTRIBUTE = "sn";
	private final String DISPLAYNAME_ATTRIBUTE = "displayName";
	private final String OFFICE_ATTRIBUTE = "physicalDeliveryOfficeName";
	private final String EMAIL_ATTRIBUTE = "mail";
	private final String PHONE_ATTRIBUTE = "oTTelephoneNumber";
	private final String FAX_ATTRIBUTE = "oTFacsimileTelephoneNumber";
	private final String JOBTITLE_ATTRIBUTE = "title";
	private final String DEPARTMENT_ATTRIBUTE = "oTDepartment";
	private final String COMPANY_ATTRIBUTE = "oTCompany";
	private final String STREET_ATTRIBUTE = "oTStreetAddress";
	private final String CITY_ATTRIBUTE = "l";
	private final String STATE_ATTRIBUTE = "st";
	private final String ZIP_ATTRIBUTE = "postalCode";
	private final String COUNTRY_ATTRIBUTE = "c";
	private final String BIRTHDATE_ATTRIBUTE = "birthDate";
	private final String GENDER_ATTRIBUTE = "gender";
	private final String PASSWORD_ATTRIBUTE = "userPassword";
	private final String RESET_PASSWORD_CHANGE_ATTRIBUTE = "UserMustChangePasswordAtNextSignIn";
	private final String PASSWORD_NEVER_EXPIRES_ATTRIBUTE = "PasswordNeverExpires";
	private final String PASSWORD_CANNOT_BE_CHANGED = "UserCannotChangePassword";
	private final String ACCOUNT_DISABLED = "accountDisabled";
	private final String ACCOUNT_LOCKED_OUT = "accountLockedOut";

	/**
	 * The bean that each constructor passes to setBean; getBean checks it to decide whether to
	 * delegate to the superclass.
	 */
	private User userBean = null;

	private static final ContextLogger log = LoggingManager.getContextLogger(OTDSUser.class);

	/**
	 * Name constructor.
	 *
	 * @param name The user name.
	 */
	public OTDSUser(@JsonProperty("name") final String name) {
		// Builds a new, empty bean rather than fetching one, then writes the name into it; getName
		// reads only from the bean, not from the value given to super.
		super(name, false);
		this.userBean = new User.Builder().build();
		setBean(userBean);
		this.setName(name);
	}

	/**
	 * User response constructor.
	 *
	 * @param userResponse Response from OTDS.
	 */
	public OTDSUser(final UserResponse userResponse) {
		super(userResponse.getName(), false);
		// The runtime cast throws ClassCastException if the response object is not a User; a null
		// response fails earlier, at getName() on the line above.
		userBean = User.class.cast(userResponse);
		setBean(this.userBean);
		this.setName(userBean.getName());
	}

	/**
	 * OTDS User object constructor
	 *
	 * @param user OTDS User
	 */
	public OTDSUser(final User user) {
		// A null user fails here with a NullPointerException; userBean then refers to the caller's
		// own User object, not to a copy of it.
		super(user.getName(), false);
		userBean = user;
		setBean(this.userBean);
		this.setName(userBean.getName());
	}

	@Override
	public User getBean() {
		// With a bean present, the bean held by the superclass is returned; otherwise a new empty
		// User is built on every call, so values written through setters in that case are not kept
		// between calls.
		if (userBean != null){
			return super.getBean();
		}
		else{
			return new User.Builder().build();
		}
	}

	@Override
	public String getName() {
		// The name comes from the bean, so a later setName changes what this returns even though
		// super was given the constructor's name.
		return getBean().getName();
	}

	@Override
	public void setName(final String name) {
		getBean().setName(name);
	}

	/**
	 * Get the OTDS User ID.
	 */
	@Override
	public String getId() {
		return getBean().getId();
	}

	/**
	 * Set the OTDS User ID.
	 */
	public void setId(final String id) {
		getBean().setId(id);
	}

	public String getDescription() {
		return getBean().getDescription();
	}

	public void setDescription(final String description) {
		getBean().setDescription(description);
	}

	public String getLocation() {
		return getBean().getLocation();
	}

	public void setLocation(final String location) {
		getBean().setLocation(location);
	}

	public String getUserPartitionID() {
		return getBean().getUserPartitionID();
	}

	public void setUserPartitionID(final String userPartitionID) {
		getBean().setUserPartitionID(userPartitionID);
	}

	public String getObjectClass() {
		return getBean().getObjectClass();
	}

	public void setObjectClass(final String objectClass) {
		getBean().setObjectClass(objectClass);
	}

	public String getFirstName() {
		// Like the other attribute getters, this casts the stored value to String, which throws
		// ClassCastException if that attribute holds another type.
		return (String)getBean().getValue(FIRSTNAME_ATTRIBUTE);
	}

	public void setFirstName(final String firstName) {
		getBean().setValue(FIRSTNAME_ATTRIBUTE, firstName);
	}

	public String getInitials() {
		return (String)getBean().getValue(INITIALS_ATTRIBUTE);
	}

	public void setInitials(final String initials) {
		getBean().setValue(INITIALS_ATTRIBUTE, initials);
	}

	public String getLastName() {
		return (String)getBean().getValue(LASTNAME_ATTRIBUTE);
	}

	public void setLastName(final String lastName) {
		getBean().setValue(LASTNAME_ATTRIBUTE, lastName);
	}

	public String getDisplayName() {
		return (String)getBean().getValue(DISPLAYNAME_ATTRIBUTE);
	}

	public void setDisplayName(final String displayName) {
		getBean().setValue(DISPLAYNAME_ATTRIBUTE, displayName);
	}

	public String getOffice() {
		return (String)getBean().getValue(OFFICE_ATTRIBUTE);
	}

	public void setOffice(final String office) {
		getBean().setValue(OFFICE_ATTRIBUTE, office);
	}

	public String getEmail() {
		return (String)getBean().getValue(EMAIL_ATTRIBUTE);
	}

	public void setEmail(final String email) {
		getBean().setValue(EMAIL_ATTRIBUTE, email);
	}

	public String getPhone() {
		return (String)getBean().getValue(PHONE_ATTRIBUTE);
	}

	public void setPhone(final String phone) {
		getBean().setValue(PHONE_ATTRIBUTE, phone);
	}

	public String getFax() {
		return (String)getBean().getValue(FAX_ATTRIBUTE);
	}

	public void setFax(final String fax) {
		getBean().setValue(FAX_ATTRIBUTE, fax);
	}

	public String getJobTitle() {
		return (String)getBean().getValue(JOBTITLE_ATTRIBUTE);
	}

	public void setJobTitle(final String jobTitle) {
		getBean().setValue(JOBTITLE_ATTRIBUTE, jobTitle);
	}

	public String getDepartment() {
		return (String)getBean().getValue(DEPARTMENT_ATTRIBUTE);
	}

	public void setDepartment(final String department) {
		getBean().setValue(DEPARTMENT_ATTRIBUTE, department);
	}

	public String getCompany() {
		return (String)getBean().getValue(COMPANY_ATTRIBUTE);
	}

	public void setCompany(final String company) {
		getBean().setValue(COMPANY_ATTRIBUTE, company);
	}

	public String getStreet() {
		return (String)getBean().getValue(STREET_ATTRIBUTE);
	}

	public void setStreet(final String street) {
		getBean().setValue(STREET_ATTRIBUTE, street);
	}

	public String getCity() {
		return (String)getBean().getValue(CITY_ATTRIBUTE);
	}

	public void setCity(final String city) {
		getBean().setValue(CITY_ATTRIBUTE, city);
	}

	public String getState() {
		return (String)getBean().getValue(STATE_ATTRIBUTE);
	}

	public void setState(final String state) {
		getBean().setValue(STATE_ATTRIBUTE, state);
	}

	/**
	 * Province and state share the "st" key: after setState("ON"), getProvince() returns "ON", and
	 * setting either one overwrites the other.
	 */
	public String getProvince() {
		return (String)getBean().getValue(STATE_ATTRIBUTE);
	}

	public void setProvince(final String province) {
		getBean().setValue(STATE_ATTRIBUTE, province);
	}

	public String getPostalCode() {
		return (String)getBean().getValue(ZIP_ATTRIBUTE);
	}

	public void setPostalCode(final String postalCode) {
		getBean().setValue(ZIP_ATTRIBUTE, postalCode);
	}

	public String getCountry() {
		return (String)getBean().getValue(COUNTRY_ATTRIBUTE);
	}

	public void setCountry(final String country) {
		getBean().setValue(COUNTRY_ATTRIBUTE, country);
	}

	public String getBirthDate() {
		return (String)getBean().getValue(BIRTHDATE_ATTRIBUTE);
	}

	public void setBirthDate(final String birthDate) {
		getBean().setValue(BIRTHDATE_ATTRIBUTE, birthDate);
	}

	public String getGender() {
		return (String)getBean().getValue(GENDER_ATTRIBUTE);
	}

	public void setGender(final String gender) {
		getBean().setValue(GENDER_ATTRIBUTE, gender);
	}

	/**
	 * getAttributeInfo never describes this property, because "password" is on its ignore list,
	 * and neither does it describe the five flag properties that follow.
	 */
	public String getPassword() {
		return (String)getBean().getValue(PASSWORD_ATTRIBUTE);
	}

	public void setPassword(final String password) {
		getBean().setValue(PASSWORD_ATTRIBUTE, password);
	}

	public String getChangePasswordOnReset() {
		return (String)getBean().getValue(RESET_PASSWORD_CHANGE_ATTRIBUTE);
	}

	public void setChangePasswordOnReset(final String change) {
		getBean().setValue(RESET_PASSWORD_CHANGE_ATTRIBUTE, change);
	}

	public String getPasswordNeverExpires() {
		return (String)getBean().getValue(PASSWORD_NEVER_EXPIRES_ATTRIBUTE);
	}

	public void setPasswordNeverExpires(final String expires) {
		getBean().setValue(PASSWORD_NEVER_EXPIRES_ATTRIBUTE, expires);
	}

	public String getPasswordCannotBeChanged() {
		return (String)getBean().getValue(PASSWORD_CANNOT_BE_CHANGED);
	}

	public void setPasswordCannotBeChanged(final String changed) {
		getBean().setValue(PASSWORD_CANNOT_BE_CHANGED, changed);
	}

	public String getAccountDisabled() {
		return (String)getBean().getValue(ACCOUNT_DISABLED);
	}

	public void setAccountDisabled(final String disabled) {
		getBean().setValue(ACCOUNT_DISABLED, disabled);
	}

	public String getAccountLockedOut() {
		return (String)getBean().getValue(ACCOUNT_LOCKED_OUT);
	}

	public void setAccountLockedOut(final String lockedOut) {
		getBean().setValue(ACCOUNT_LOCKED_OUT, lockedOut);
	}

	@Override
	public AttributeInfo getAttributeInfo(String propertyName, ResourceBundle bundle) {

		try {

			// These are matched case-sensitively against bean property names, so the entry is
			// "password", not the "userPassword" key; the list also hides objectClass, bean and
			// JSON.
			String[] ignoreList = {"loginDate", "accountDisabled", "accountLockedOut", "password", "passwordCannotBeChanged", "changePasswordOnReset", "passwordNeverExpires", "objectClass", "bean", "JSON"};

			// An empty or ignored name yields null before any introspection runs.
			if (StringUtil.isEmpty(propertyName) || Arrays.asList(ignoreList).contains(propertyName)) {
				return null;
			}

			// Introspects the runtime class, so a subclass's extra properties are found too; a
			// name with no accessor, e.g. "foo", gives null here.
			PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(this.getClass(), propertyName);
			if (pd == null) {
				return null;
			}

			Class type = pd.getPropertyType();
			// The property's declared type, e.g. String for "city", is mapped to the profile data
			// type by AttributeInfo.
			AttributeInfo.DataType dataType = AttributeInfo.getDataType(type);

			// The default label is the descriptor's display name, which for a plain bean property
			// is the property name itself, e.g. "postalCode".
			String label = pd.getDisplayName();
			if (bundle != null) {
				try {
					// The bundle is keyed by property name; a missing key keeps the default label
					// and logs a warning, with the stack trace only at debug level.
					label = bundle.getString(propertyName);
				} catch (MissingResourceException e) {
					log.warn(propertyName + " localization entry not available.");
					if (log.isDebugEnabled()) {
						log.debug(e);
					}
				}
			}

			return new AttributeInfo(propertyName, label, dataType);

		} catch (BeansException e) {
			log.error(e);
			return null;
		}
	}
}
