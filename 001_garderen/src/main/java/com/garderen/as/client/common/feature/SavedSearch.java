/*
 * Holds the criteria of a saved search: keyword text, an approval status, an optional content
 * type, a date type with an explicit start and end date, and an ordered list of typed attribute
 * parameters. The static finders pass the fixed SAVEDSEARCH type to ProductivityFeature, so each
 * query covers saved searches alone. validate walks the required fields, requires the two dates
 * only for a DATERANGE search, and then asks each parameter to validate itself. The nested
 * SysParam hierarchy mirrors SavedFilter's. It adds a required operator on value parameters and a
 * PICKER kind that references a managed object and carries a recursive flag.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Describes a search criteria saved as a productivity feature.
 */

public class SavedSearch extends ProductivityFeature 
{
	
	private static final long serialVersionUID = 8602075596011873225L;
	
	/**
	 * Same key mechanics as SavedFilter.ApprovalStatus, but ALL's key here is "allValues". So
	 * get("all") returns null, and keys from one class do not map onto the other.
	 */
	public static enum ApprovalStatus {

		ALL ("allValues"),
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
		// Built after the constants exist, because enum constructors cannot reach the enum's
		// static fields.
		map_ = new HashMap<String, SavedSearch.ApprovalStatus>();
			for (ApprovalStatus status : EnumSet.allOf(ApprovalStatus.class)) {
				map_.put(status.statusStr_, status);
			}
		}
	};
	
	/**
	 * DATERANGE is the one constant for which validate also requires startDate and endDate. The
	 * other constants pass without them.
	 */
	public static enum DateType {
		
		ALLDATES ("allDates"),
		TODAY ("today"),
		LAST7DAYS ("last7Days"),
		LAST30DAYS ("last30Days"),
		LAST90DAYS ("last90Days"),
		LASTYEAR ("lastYear"),
		DATERANGE ("dateRange");
		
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
		map_ = new HashMap<String, SavedSearch.DateType>();
			for (DateType dateType : EnumSet.allOf(DateType.class)) {
				map_.put(dateType.dateTypeStr_, dateType);	
			}
		}
	};
	
	@Override
	public FeatureType getType()
	{
		// Fixed type tag. The static finders below pass the same value.
		return FeatureType.SAVEDSEARCH;
	}
	
	private String keyword;
	private ApprovalStatus approvalStatus;
	private ContentTypeRef contentTypeId;
	private DateType dateType;
	private Date startDate;
	private Date endDate;
	/**
	 * A List, so parameter order is kept and duplicates are allowed, unlike the set in
	 * SavedFilter.
	 */
	private List<SysParam> sysParams;
	
	 	
	public SavedSearch()
	{
		super();
	}
	
	public SavedSearch(String id, String owner)
	{
		super(id, owner);
	}
	
    
    /**
     * Sets search text
     * @param keyword - the keyword(s) on which to search.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns search text
     * @return query String - the keyword(s) on which to search.
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * @return the approval status to search for
     */
    public ApprovalStatus getApprovalStatus() {
        return approvalStatus;
    }

	/**
	 * approvalStatus, dateType, startDate and endDate go through notNull, while keyword and
	 * contentTypeId accept null.
	 */
	public void setApprovalStatus(ApprovalStatus approvalStatus) {
		this.approvalStatus = notNull(approvalStatus, "approvalStatus");
	}
	

    /**
     * @param contentTypeId the Content Type to search for, may be null
     */

	public void setContentTypeId(ContentTypeRef contentTypeId)
	{
		this.contentTypeId = contentTypeId;
	}

    /**
     * @return the Content Type to search for, may be null
     */
	

	public ContentTypeRef getContentTypeId()
	{
		return contentTypeId;
	}
	

    /**
     * @return the date type of the search
     */
    public DateType getDateType() {
        return dateType;
    }
    

    /**
     * @param dateType the date type of the search
     */
    public void setDateType(DateType dateType) {
    	this.dateType = notNull(dateType, "dateType");
    }

    /**
     * Start of the date range; required when dateType is DATERANGE.
     * @return the Start date
     */
    public Date getStartDate() {
        return 	startDate;
    }

    /**
     * @param startDate the start of the date range
     */
    public void setStartDate(Date startDate) {
    	this.startDate = notNull(startDate, "startDate");
    }
    

    /**
     * End of the date range; required when dateType is DATERANGE.
     * @return the end date
     */
    public Date getEndDate() {
        return 	endDate;
    }
    
    public void setEndDate(Date endDate) {
    	this.endDate = notNull(endDate, "endDate");
    }
    
    /**
     * Lazily creates an empty list, including after setSysParams(null). validate can loop over it,
     * and callers can add to the returned list directly.
     */
    public List<SysParam> getSysParams() {
		if (sysParams == null)
		{
			sysParams = new ArrayList<SysParam>();
		}
		return sysParams;
	}

	public void setSysParams(List<SysParam> sysParams) {
		this.sysParams = sysParams;
	}

	@Override
	protected void validate() throws ValidationException
	{
		// Checks run in order and the first failure throws: parent checks, then approvalStatus,
		// then dateType, then the dates, then the params. Example: a LAST7DAYS search with no
		// dates passes, while a DATERANGE search with no startDate fails on "startDate" before
		// endDate is looked at.
		super.validate();

		validateNotNull(getApprovalStatus(), "approvalStatus");
		validateNotNull(getDateType(), "dateType");
		if (DateType.DATERANGE.equals(getDateType()))
		{
			validateNotNull(getStartDate(), "startDate");
			validateNotNull(getEndDate(), "endDate");
		}
		// Each parameter's own validate runs, so one bad parameter fails the whole search.
		for ( SysParam param : getSysParams())
		{
			param.validate();
		}
	}
	

	public static Set<SavedSearch> findAll() throws AuthorizationException, ValidationException, ApplicationException
	{
		// Passes null where findByContentType passes a set of content-type refs.
		return ProductivityFeature.select(FeatureType.SAVEDSEARCH, null);
	}

	public static Set<SavedSearch> findByContentType(ContentTypeRef contentTypeId) throws AuthorizationException, ValidationException, ApplicationException
	{
		// Wraps the single ref in a one-element set. A null argument gives a set holding one null
		// element.
		Set<ContentTypeRef> contentTypeIds = new HashSet<ContentTypeRef> (1);
		contentTypeIds.add(contentTypeId);
		
		return ProductivityFeature.<SavedSearch>select(FeatureType.SAVEDSEARCH, contentTypeIds);
	}
	
	public static SavedSearch find(String id) throws AuthorizationException, ValidationException, ApplicationException
	{
		// The cast throws ClassCastException if the feature returned is not a SavedSearch.
		return (SavedSearch) ProductivityFeature.find(FeatureType.SAVEDSEARCH, id);
	}
	
	public static boolean exists(String searchName, boolean isUniqueForCurrentUser, Map<String, Object> data) 
			throws ApplicationException, AuthorizationException, ValidationException 
	{		
		return ProductivityFeature.exists(FeatureType.SAVEDSEARCH, searchName, isUniqueForCurrentUser, data);
	}
	
	/**
	 * Any ASException from the lookup becomes false, so a failed lookup and an absent search look
	 * the same to the caller.
	 */
	public static boolean exists(String id)
	{
		try {
			return ProductivityFeature.exists(FeatureType.SAVEDSEARCH, id);
		}
		catch (ASException aex) 
		{
			return false;
		}
	}
	/**
	 * Same role as SavedFilter.SysParam, with an extra PICKER kind backed by PickerParam.
	 */
	public static abstract class SysParam implements Serializable {
		
		public enum ParamType{STRING, DECIMAL, INT, BLOB, CLOB, DATE, PICKER}
			
		public static SysParam getInstance(ParamType paramType)
		{
			// STRING falls through to default. A null paramType throws NullPointerException at the
			// switch. Example: getInstance(ParamType.PICKER) returns a PickerParam whose getType()
			// is PICKER.
			switch (paramType)
			{
			case DATE: 
				return new DateParam();
			case INT: 
				return new IntParam();
			case DECIMAL:
				return new DecimalParam();
			case PICKER:
				return new PickerParam();
			case BLOB:
				return new BlobParam();
			case CLOB:
				return new ClobParam();
			default:
				return new StringParam();
			}
		}
		
		private static final long serialVersionUID = 7555752308058734325L;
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
		 * Used by setters: null throws the unchecked VgnRuntimeException with INVALID_PARAMETER
		 * and the field name in its message.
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
		 * Used by validate: null throws a checked ValidationException tagged with SysParam.class.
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
			
			// An exact class match is needed, so a StringParam never equals a ClobParam with the
			// same attribute and value.
			if (getClass().equals(o.getClass()) == false)
			{
				return false;
			}
			
			return getAttribute().equals(((SysParam)o).getAttribute());
		}
		
		public int hashCode()
		{
			// A null attribute hashes to 0 instead of calling hashCode on null.
			return getAttribute() == null ? 0 : getAttribute().hashCode();
		}
		
		/**
		 * Null-safe comparison: two nulls are equal, and null versus non-null is unequal.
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
		/**
		 * Operator stored with each value parameter. validate requires it, and equals compares it.
		 */
		public enum Op
		{
			TERM, TERMALL, TERMPHRASE, WILD
		}
		
		private static final long serialVersionUID = -4179860679508491134L;
		
		private Op op;
		private T value;
		
		public Op getOp()
		{
			return op;
		}
		
		public void setOp(Op op)
		{
			this.op = notNull(op, "op");
		}
		
		public T getValue()
		{
			return value;
		}
		
		/**
		 * Rejects null, so once a value is set it cannot be cleared. validate still catches a
		 * param whose value was never set.
		 */
		public void setValue(T value)
		{
			this.value = notNull(value, "value");
		}
		
		@Override
		protected void validate() throws ValidationException
		{
			// The attribute is checked first, then op, then value. The first null found is the one
			// reported.
			super.validate();
			validateNotNull(getOp(), "op");
			validateNotNull(getValue(), "value");
		}
		
		public boolean equals(Object o)
		{	
			if (super.equals(o) == false)
			{
				return false;
			}
			
			// After the class and attribute match, op and then value must both match. Example: two
			// StringParams on "title" with value "x" but ops TERM and WILD are unequal.
			if (equals(getOp(), ((ValueParam<?>)o).getOp()) == false)
			{
				return false;
			}
			
			if (equals(getValue(), ((ValueParam<?>)o).getValue()) == false)
			{
				return false;
			}
			
			return true;
		}
	}

	public static class StringParam extends ValueParam<String> {
		private static final long serialVersionUID = -6358059929691357262L;

		@Override
		public ParamType getType()
		{
			return ParamType.STRING;
		}
	}
	
	public static class DecimalParam extends ValueParam<Double> {
		private static final long serialVersionUID = 7644031171272369159L;

		@Override
		public ParamType getType()
		{
			return ParamType.DECIMAL;
		}
	}
	
	public static class IntParam extends ValueParam<Integer> {
		private static final long serialVersionUID = -2547890689643024641L;

		@Override
		public ParamType getType()
		{
			return ParamType.INT;
		}
	}
	
	public static class BlobParam extends ValueParam<String> {
		private static final long serialVersionUID = 7641971137021463711L;

		@Override
		public ParamType getType()
		{
			return ParamType.BLOB;
		}
	}
	
	public static class ClobParam extends ValueParam<String> {
		private static final long serialVersionUID = 1090718298339383777L;

		@Override
		public ParamType getType()
		{
			return ParamType.CLOB;
		}
	}
	
	/**
	 * Extends SysParam directly and holds a date range instead of a single value. Both setters
	 * reject null.
	 */
	public static class DateParam extends SysParam {
		private static final long serialVersionUID = 6121096018558469526L;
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
			// Calls super first, so the attribute is checked before the dates.
			super.validate();
			validateNotNull(getStartDate(), "startDate");
			validateNotNull(getEndDate(), "endDate");
		}
		
		public boolean equals(Object o)
		{	
			if (super.equals(o) == false)
			{
				return false;
			}
			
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
	
	/**
	 * References one managed object by id. recursive defaults to false until setRecursive is
	 * called.
	 */
	public static class PickerParam extends SysParam {
		private static final long serialVersionUID = 8784603928427539718L;
		
		private ManagedObjectVCMRef id;
		private boolean recursive;
		
		@Override
		public ParamType getType()
		{
			return ParamType.PICKER;
		}
		
		public ManagedObjectVCMRef getId() 
		{
			return id;
		}
		
		public void setId(ManagedObjectVCMRef id)
		{
			this.id = notNull(id, "id");
		}
		
		public boolean isRecursive()
		{
			return recursive;
		}
		
		public void setRecursive(boolean recursive)
		{
			this.recursive = recursive;
		}
		
		@Override
		protected void validate() throws ValidationException
		{
			super.validate();
			validateNotNull(getId(), "id");
		}
		
		public boolean equals(Object o)
		{	
			if (super.equals(o) == false)
			{
				return false;
			}
			
			if (equals(getId(), ((PickerParam)o).getId()) == false)
			{
				return false;
			}
			
			// The booleans are autoboxed to Boolean so they can pass through the null-safe helper.
			// Two false flags compare equal.
			if (equals(isRecursive(), ((PickerParam)o).isRecursive()) == false)
			{
				return false;
			}
			
			return true;
		}		
	}
}
