/*
 * Holds the criteria of a saved filter: an approval status, a required content type, a relative
 * date window applied to one date attribute, a site, a set of channels, an object name and a set
 * of typed attribute parameters. The three enums turn their constants into string keys and back.
 * The static finders pass the fixed SAVEDFILTER type to ProductivityFeature, so each query covers
 * saved filters alone. The nested SysParam classes model one parameter each: getInstance picks the
 * subclass from a ParamType, and equality is decided by class, attribute and value, which lets
 * parameters sit in the ctdParams HashSet.
 */
package com.garderen.as.client.common.feature;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SavedFilter extends ProductivityFeature {
	
	/**
	 * Each constant carries a string key. toString returns that key and get maps it back, so
	 * get(s.toString()) returns s. Keys are case-sensitive: get("approved") returns APPROVED,
	 * while get("Approved") or any unknown key returns null.
	 */
	public static enum ApprovalStatus {

		ALL ("all"),
		APPROVED ("approved"),
		UNAPPROVED ("unapproved");
		
		private static Map<String, ApprovalStatus> map_;
		private String statusStr_;
		
		private ApprovalStatus (String statusStr) {
			statusStr_ = statusStr;
		}
		
		public static ApprovalStatus get (String statusStr)  {
			return map_.get(statusStr);
		} 
		
		public String toString() {
			return statusStr_;
		}
		
		static {
		// The map is filled in a static block, after all constants exist, because an enum
		// constructor cannot use the enum's own static fields. If two constants shared a key, the
		// later one would replace the earlier entry.
		map_ = new HashMap<String, SavedFilter.ApprovalStatus>();
			for (ApprovalStatus status : EnumSet.allOf(ApprovalStatus.class)) {
				map_.put(status.statusStr_, status);
			}
		}
	};
	
	/**
	 * Keys name relative windows such as "next7Days" or "lastYear". Lookup works as in
	 * ApprovalStatus, so an unknown key gives null.
	 */
	public static enum DateType {
		
		NEXTYEAR ("nextYear"),
		NEXT90DAYS ("next90Days"),
		NEXT30DAYS ("next30Days"),
		NEXT7DAYS ("next7Days"),
		TOMORROW ("tomorrow"),
		TODAY ("today"),
		YESTERDAY ("yesterday"),
		LAST7DAYS ("last7Days"),
		LAST30DAYS ("last30Days"),
		LAST90DAYS ("last90Days"),
		LASTYEAR ("lastYear");
		
		private static Map<String, DateType> map_;
		private String dateTypeStr_;
		
		private DateType (String dateTypeStr) {
			dateTypeStr_ = dateTypeStr;
		}
		
		public static DateType get(String dateTypeStr) {
			return map_.get(dateTypeStr);
		}
		
		public String toString() {
			return dateTypeStr_;
		}
		
		static {
		map_ = new HashMap<String, SavedFilter.DateType>();
			for (DateType dateType : EnumSet.allOf(DateType.class)) {
				map_.put(dateType.dateTypeStr_, dateType);
			}
		}
	};
	
	/**
	 * Each key is a date property name. For example, MODIFIED's key is "lastModificationTime", and
	 * get("publishDate") returns SCHEDULEDPUBLISH.
	 */
	public static enum DateAttribute {
		
		MODIFIED ("lastModificationTime"),
		CREATED ("creationTime"),
		SCHEDULEDPUBLISH ("publishDate"),
		SCHEDULEDUNPUBLISH ("unpublishDate"),
		LASTPUBLISHED ("lastPublishDate"),
		LASTUNPUBLISHED ("lastUnpublishDate");
		
		private static Map<String, DateAttribute> map_;
		private String dateAttributeStr_;
		
		private DateAttribute (String dateAttributeStr) {
			dateAttributeStr_ = dateAttributeStr;
		}
		
		public static DateAttribute get(String dateAttributeStr) {
			return map_.get(dateAttributeStr);
		}
		
		public String toString() {
			return dateAttributeStr_;
		}
		
		static {
		map_ = new HashMap<String, SavedFilter.DateAttribute>();
			for (DateAttribute dateAttribute : EnumSet.allOf(DateAttribute.class)) {
				map_.put(dateAttribute.dateAttributeStr_, dateAttribute);
			}
		}
	};
	
	@Override
	public FeatureType getType() {
		// Fixed type tag. The static finders below pass the same value.
		return FeatureType.SAVEDFILTER;	
	}

	private static final long serialVersionUID = -2775376196797990500L;
	
	private ApprovalStatus approvalStatus;
	private ContentTypeRef contentTypeId;
	private DateType dateType;
	private DateAttribute dateAttribute;
	private ManagedObjectVCMRef siteId;
	private String cmsObjectName;
	/**
	 * Membership uses SysParam.equals and hashCode, so two params with the same class, attribute
	 * and value count once. A param's attribute must not change while it is in the set, because
	 * its hash comes from the attribute.
	 */
	private Set<SysParam> ctdParams;
	private Set<ManagedObjectVCMRef> channelIds;
	
	public SavedFilter() {
		super();
	}
	
	public SavedFilter(String id, String owner) {
		super(id, owner);
	}
	
	public ApprovalStatus getApprovalStatus()
	{
		return approvalStatus;
	}

	public void setApprovalStatus(ApprovalStatus approvalStatus)
	{
		this.approvalStatus = approvalStatus;
	}

	public ContentTypeRef getContentTypeId()
	{
		return contentTypeId;
	}

	public void setContentTypeId(ContentTypeRef contentTypeId)
	{
		// This is the only setter in the outer class that routes its value through notNull.
		// validate checks the same field again.
		this.contentTypeId = notNull(contentTypeId, "contentTypeId");
	}
	
	public DateType getDateType()
	{
		return dateType;
	}

	public void setDateType(DateType dateType)
	{
		this.dateType = dateType;
	}
	

	public DateAttribute getDateAttribute()
	{
		return dateAttribute;
	}

	public void setDateAttribute(DateAttribute dateAttribute)
	{
		this.dateAttribute = dateAttribute;
	}
	
	public ManagedObjectVCMRef getSiteId()
	{
		return siteId;
	}

	public void setSiteId(ManagedObjectVCMRef siteId)
	{
		this.siteId = siteId;
	}
	
	public String getCmsObjectName()
	{
		return cmsObjectName;
	}

	public void setCmsObjectName(String cmsObjectName)
	{
		this.cmsObjectName = cmsObjectName;
	}
	
	/**
	 * Lazily creates an empty set on the first call, including after setCtdParams(null). Callers
	 * therefore never get null and can add to the returned set directly, and those additions stay
	 * in this filter.
	 */
	public Set<SysParam> getCtdParams() {
		if (ctdParams == null)
		{
			ctdParams = new HashSet<SysParam>();
		}
		
		return ctdParams;
	}

	public void setCtdParams(Set<SysParam> ctdParams) {
		this.ctdParams = ctdParams;
	}
		

	/**
	 * Uses the same lazy creation as getCtdParams, so the returned set is the live one held by
	 * this filter.
	 */
	public Set<ManagedObjectVCMRef> getChannelIds() {
		if (channelIds == null)
		{
			channelIds = new HashSet<ManagedObjectVCMRef>();
		}
		
		return channelIds;
	}


	public void setChannelIds(Set<ManagedObjectVCMRef> channelIds) {
		this.channelIds = channelIds;
	}

	@Override
	protected void validate() throws ValidationException
	{
		// Parent checks run first. Only then is a missing content type reported.
		super.validate();

		validateNotNull(getContentTypeId(),"contentTypeId");
	}
	
	
	public static Set<SavedFilter> findAll() throws AuthorizationException, ValidationException, ApplicationException
	{
		// Passes null where findByContentType passes a set of content-type refs.
		return ProductivityFeature.select(FeatureType.SAVEDFILTER, null);
	}
	
	public static Set<SavedFilter> findByContentType(ContentTypeRef contentTypeId) throws AuthorizationException, ValidationException, ApplicationException
	{
		// Wraps the single ref in a one-element set. A null argument gives a set holding one null
		// element.
		Set<ContentTypeRef> contentTypeIds = new HashSet<ContentTypeRef> (1);
		contentTypeIds.add(contentTypeId);
		
		return ProductivityFeature.<SavedFilter>select(FeatureType.SAVEDFILTER, contentTypeIds);
	}
	
	public static SavedFilter find(String id) throws AuthorizationException, ValidationException, ApplicationException
	{
		// The cast throws ClassCastException if the feature returned is not a SavedFilter.
		return (SavedFilter) ProductivityFeature.find(FeatureType.SAVEDFILTER, id);
	}
	
	public static boolean exists(String filterName, boolean isUniqueForCurrentUser, Map<String, Object> data) 
			throws ApplicationException, AuthorizationException, ValidationException 
	{	
		return ProductivityFeature.exists(FeatureType.SAVEDFILTER, filterName, isUniqueForCurrentUser, data);
	}
	
	/**
	 * Any ASException from the lookup becomes false, so a failed lookup and an absent filter look
	 * the same to the caller.
	 */
	public static boolean exists(String id)
	{
		try {
			return ProductivityFeature.exists(FeatureType.SAVEDFILTER, id);
		}
		catch (ASException aex) 
		{
			return false;
		}
	}
	
	
	/**
	 * Base of one attribute-bound criterion. Subclasses add the value fields and report their kind
	 * through getType.
	 */
	public static abstract class SysParam implements Serializable {
		
		public enum ParamType{STRING, DECIMAL, INT, BLOB, CLOB, DATE}
			
		public static SysParam getInstance(ParamType paramType)
		{
			// STRING falls through to default and yields a StringParam. A null paramType throws
			// NullPointerException at the switch. Example: getInstance(ParamType.DATE) returns a
			// DateParam whose getType() is DATE.
			switch (paramType)
			{
			case DATE: 
				return new DateParam();
			case INT: 
				return new IntParam();
			case DECIMAL:
				return new DecimalParam();
			case BLOB:
				return new BlobParam();
			case CLOB:
				return new ClobParam();
			default:
				return new StringParam();
			}
		}
		
		private static final long serialVersionUID = 1508747713623689215L;
		private String attribute;
		
		public abstract ParamType getType();
		
		public String getAttribute()
		{
			return attribute;
		}
		
		public void setAttribute(String attribute)
		{
			this.attribute = notNull(attribute, "attribute");
		}
		
		/**
		 * Used by setters to reject null at set time. It throws the unchecked VgnRuntimeException
		 * with INVALID_PARAMETER and a message carrying the field name.
		 */
		protected static <T> T notNull(T o, String name)
		{
			if (o != null)
			{
				return o;
			}
			
			MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
			throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, msg);
		}
		
		/**
		 * Same null check for validate, but it throws a checked ValidationException tagged with
		 * SysParam.class.
		 */
		protected static <T> T validateNotNull(T o, String name) throws ValidationException
		{
			if (o != null)
			{
				return o;
			}
			
			MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, SysParam.class, msg );
		}
		
		protected void validate() throws ValidationException
		{
			validateNotNull(getAttribute(), "attribute");
		}
		
		public boolean equals(Object o)
		{
			if (o == null)
			{
				return false;
			}
			
			// Requires an exact class match. A StringParam and a BlobParam both hold a String, yet
			// they are never equal, even with the same attribute and value.
			if (getClass().equals(o.getClass()) == false)
			{
				return false;
			}
			
			return getAttribute().equals(((SysParam)o).getAttribute());
		}
		
		/**
		 * Agrees with equals: equal params share an attribute and so share a hash.
		 */
		public int hashCode()
		{
			return getAttribute().hashCode();
		}
		
		/**
		 * Null-safe comparison used by the subclasses: two nulls are equal, and null versus
		 * non-null is unequal.
		 */
		protected static boolean equals(Object o1, Object o2)
		{
			if (o1 == null)
			{
				return o2 == null; 
			}
			return o1.equals(o2);
		}
	}
	
	public static abstract class ValueParam<T> extends SysParam
	{
		private static final long serialVersionUID = 7762212835013563247L;
		private T value;

		public T getValue()
		{
			return value;
		}
		
		public void setValue(T value)
		{
			this.value = value;
		}
		
		/**
		 * Replaces the attribute check in SysParam.validate, so every value parameter passes
		 * validation whatever its fields hold.
		 */
		@Override
		protected void validate() throws ValidationException
		{
			//don't validate anything
		}
		
		public boolean equals(Object o)
		{	
			if (super.equals(o) == false)
			{
				return false;
			}
			
			// Runs after the class and attribute match. The value is compared null-safely: two
			// IntParams on "x" with values 5 and 5 are equal, while 5 and null are not.
			if (equals(getValue(), ((ValueParam<?>)o).getValue()) == false)
			{
				return false;
			}
			
			return true;
		}
	}

	public static class StringParam extends ValueParam<String> {
		private static final long serialVersionUID = -7222786954439450453L;

		@Override
		public ParamType getType()
		{
			return ParamType.STRING;
		}
	}
	
	public static class DecimalParam extends ValueParam<Double> {
		private static final long serialVersionUID = -4641778561524667161L;
		/**
		 * A second Double held beside the inherited value. setToValue accepts null.
		 */
		private Double toValue;

		@Override
		public ParamType getType()
		{
			return ParamType.DECIMAL;
		}
		
		public Double getToValue() {
			return toValue;
		}
		
		public void setToValue(Double value) {
			toValue = value;
		}
	}
	
	public static class IntParam extends ValueParam<Integer> {
		private static final long serialVersionUID = -4009448074130898959L;

		@Override
		public ParamType getType()
		{
			return ParamType.INT;
		}
	}
	
	public static class BlobParam extends ValueParam<String> {
		private static final long serialVersionUID = 1290675219194964780L;

		@Override
		public ParamType getType()
		{
			return ParamType.BLOB;
		}
	}
	
	public static class ClobParam extends ValueParam<String> {
		private static final long serialVersionUID = 1393163570257810472L;

		@Override
		public ParamType getType()
		{
			return ParamType.CLOB;
		}
	}
	
	/**
	 * Extends SysParam directly, not ValueParam, and holds a start and an end date instead of a
	 * single value. Both setters reject null.
	 */
	public static class DateParam extends SysParam {
		private static final long serialVersionUID = 7592213422046720887L;
		private Date startDate;
		private Date endDate;

		@Override
		public ParamType getType()
		{
			return ParamType.DATE;
		}
		
		public void setStartDate(Date startDate)
		{
			this.startDate = notNull(startDate, "startDate");
		}
		
		public Date getStartDate()
		{
			return startDate;
		}
				
		public void setEndDate(Date endDate)
		{
			this.endDate = notNull(endDate, "endDate");
		}
		
		public Date getEndDate()
		{
			return endDate;
		}
		
		@Override
		protected void validate() throws ValidationException
		{
			// Checks only the two dates. Unlike SavedSearch.DateParam, it does not call
			// super.validate, so the attribute is not checked here.
			validateNotNull(getStartDate(), "startDate");
			validateNotNull(getEndDate(), "endDate");
		}
		
		public boolean equals(Object o)
		{	
			if (super.equals(o) == false)
			{
				return false;
			}
			
			// Once class and attribute match, start and end dates are each compared null-safely.
			if (equals(getStartDate(), ((DateParam)o).getStartDate()) == false)
			{
				return false;
			}
			
			if (equals(getEndDate(), ((DateParam)o).getEndDate()) == false)
			{
				return false;
			}
			
			return true;
		}		
	}
}
