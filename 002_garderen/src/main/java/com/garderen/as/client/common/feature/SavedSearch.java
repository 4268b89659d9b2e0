/*
 * Models a saved search feature: keyword, approval status, target content type, a date filter and
 * a list of typed system parameters. ApprovalStatus and DateType map between enum constants and
 * the strings they print as. SysParam and its subclasses hold one parameter each, with a setter
 * check that throws at once and a validate step that reports a checked ValidationException.
 * SavedSearch.validate checks its own required fields, requires start and end dates only for a
 * date range, and then validates every parameter in list order. The static finders delegate to the
 * inherited select and find with FeatureType.SAVEDSEARCH.
 */
package com.garderen.as.client.common.feature;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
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
 * Represents a saved search feature instance.
 */
public class SavedSearch
  extends ProductivityFeature
{
  private static final long serialVersionUID = 8602075596011873225L;

  /**
   * Each constant carries the string it prints as; get turns that string back into the constant,
   * so get(status.toString()) returns status.
   */
  public static enum ApprovalStatus
  {
    ALL("allValues"),
    APPROVED("approved"),
    UNAPPROVED("unapproved");
    
    /**
     * Filled in the static block below, because enum constructors run before this field is set and
     * so cannot register themselves.
     */
    private static Map<String, ApprovalStatus> map_ = new HashMap<String, ApprovalStatus>();
    static
    {
      for (ApprovalStatus status : EnumSet.allOf(ApprovalStatus.class))
      {
        map_.put(status.statusStr_, status);
      }
    }
    
    private String statusStr_;
    
    private ApprovalStatus(String statusStr)
    {
      statusStr_ = statusStr;
    }
    
    public static ApprovalStatus get(String statusStr)
    {
      // Returns null for a string that matches no constant, for example "approved " with a
      // trailing space.
      return map_.get(statusStr);
    }
    
    public String toString()
    {
      return statusStr_;
    }
  }
  
  /**
   * Works like ApprovalStatus: toString gives the constant's string and get reverses it, returning
   * null for unknown strings.
   */
  public static enum DateType
  {
    ALLDATES("allDates"),
    TODAY("today"),
    LAST7DAYS("last7Days"),
    LAST30DAYS("last30Days"),
    LAST90DAYS("last90Days"),
    LASTYEAR("lastYear"),
    DATERANGE("dateRange");
    
    private static Map<String, DateType> map_ = new HashMap<String, DateType>();
    static
    {
      for (DateType dateType : EnumSet.allOf(DateType.class))
      {
        map_.put(dateType.dateTypeStr_, dateType);
      }
    }
    
    private String dateTypeStr_;
    
    private DateType(String dateTypeStr)
    {
      dateTypeStr_ = dateTypeStr;
    }
    
    public static DateType get(String dateTypeStr)
    {
      return map_.get(dateTypeStr);
    }
    
    public String toString()
    {
      return dateTypeStr_;
    }
  }
  
  private String keyword;
  /**
   * Required by validate, as is dateType.
   */
  private ApprovalStatus approvalStatus;
  private ContentTypeRef contentTypeId;
  private DateType dateType;
  /**
   * Checked only when dateType is DATERANGE; for the other date types validate ignores both dates.
   */
  private Date startDate;
  private Date endDate;
  private List<SysParam> sysParams;

  public FeatureType getType()
  {
    return FeatureType.SAVEDSEARCH;
  }
  
  public SavedSearch()
  {
  }
  
  public SavedSearch(String id, String owner)
  {
    super(id, owner);
  }
  
  public void setKeyword(String keyword)
  {
    this.keyword = keyword;
  }
  
  public String getKeyword()
  {
    return keyword;
  }
  
  public ApprovalStatus getApprovalStatus()
  {
    return approvalStatus;
  }

  public void setApprovalStatus(ApprovalStatus approvalStatus)
  {
    // Goes through the inherited notNull check, so null cannot be assigned here; a fresh instance
    // still starts with null until set.
    this.approvalStatus = notNull(approvalStatus, "approvalStatus");
  }
  
  public void setContentTypeId(ContentTypeRef contentTypeId)
  {
    this.contentTypeId = notNull(contentTypeId, "contentTypeId");
  }
  
  /**
   * @return the content type this saved search targets
   */
  public ContentTypeRef getContentTypeId()
  {
    return contentTypeId;
  }
  
  public DateType getDateType()
  {
    return dateType;
  }
  
  public void setDateType(DateType dateType)
  {
    this.dateType = notNull(dateType, "dateType");
  }
  
  public Date getStartDate()
  {
    return startDate;
  }
  
  public void setStartDate(Date startDate)
  {
    this.startDate = notNull(startDate, "startDate");
  }
  
  public Date getEndDate()
  {
    return endDate;
  }
  
  public void setEndDate(Date endDate)
  {
    this.endDate = notNull(endDate, "endDate");
  }
  
  /**
   * @return the system parameters for the saved search; this list is
   * guaranteed to be non-null
   */
  public List<SysParam> getSysParams()
  {
    if (sysParams == null)
    {
      sysParams = new ArrayList<SysParam>();
    }
    
    return sysParams;
  }
  
  public void setSysParams(List<SysParam> sysParams)
  {
    // Keeps the caller's list itself; null makes getSysParams create a new empty list.
    this.sysParams = sysParams;
  }
  
  /**
   * Base for one system parameter, named by its attribute; subclasses add the value fields and
   * extend validate and equals.
   */
  public static abstract class SysParam
    implements Serializable
  {
    private static final long serialVersionUID = 7555752308058734325L;

    public static enum ParamType
    {
      STRING,
      DECIMAL,
      INT,
      BLOB,
      CLOB,
      DATE,
      PICKER;
    }
    
    /**
     * Creates an empty parameter for the given type; unlisted types get a
     * StringParam.
     */
    public static SysParam getInstance(ParamType paramType)
    {
      // A null paramType makes the switch throw NullPointerException; STRING has no case of its
      // own and is handled by the default branch.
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
     * Used by setters to reject null at once with an unchecked VgnRuntimeException coded
     * INVALID_PARAMETER, naming the offending field in the message.
     */
    protected static <T> T notNull(T o, 
                                   String name)
    {
      if (o != null)
      {
        return o;
      }
      
      MsgObject msg = ClientCommonMsg.getMsgObject("87",
                                                   name);
      
      throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER,
                                    msg);
    }
    
    /**
     * Same null test as notNull, but throws a checked ValidationException so validate can report
     * missing fields that setters never saw.
     */
    protected static <T> T validateNotNull(T o, 
                                           String name)
      throws ValidationException
    {
      if (o != null)
      {
        return o;
      }
      
      MsgObject msg = ClientCommonMsg.getMsgObject("87",
                                                   name);
      
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                       SysParam.class,
                                       msg);
    }
    
    /**
     * Subclasses call this first, then check the fields they add.
     */
    protected void validate()
      throws ValidationException
    {
      validateNotNull(getAttribute(),
                      "attribute");
    }
    
    /**
     * @return true if the specified object is of the same class and has the
     * same attribute; false otherwise
     */
    public boolean equals(Object o)
    {
      if (o == null)
      {
        return false;
      }
      
      // Compares exact runtime classes, so a StringParam and a BlobParam with the same attribute
      // are not equal even though both hold a String.
      if (!getClass().equals(o.getClass()))
      {
        return false;
      }
      
      // Calls getAttribute() on this instance without a null check, so it needs the attribute to
      // have been set.
      return getAttribute().equals(((SysParam) o).getAttribute());
    }
    
    /**
     * Null-safe comparison used by subclass equals: two nulls are equal, and a null never equals a
     * non-null value.
     */
    protected static boolean equals(Object o1,
                                    Object o2)
    {
      if (o1 == null)
      {
        return o2 == null;
      }
      else
      {
        return o1.equals(o2);
      }
    }
  }
  
  /**
   * A parameter with a match operator and a single typed value; StringParam, DecimalParam,
   * IntParam, BlobParam and ClobParam differ only in T and the type they report.
   */
  public static abstract class ValueParam<T>
    extends SysParam
  {
    private static final long serialVersionUID = -4179860679508491134L;

    public static enum Op
    {
      TERM,
      TERMALL,
      TERMPHRASE,
      WILD;
    }
    
    private Op op;
    private T value;
    
    public Op getOp()
    {
      return op;
    }
    
    public void setOp(Op op)
    {
      this.op = notNull(op,
                        "op");
    }
    
    public T getValue()
    {
      return value;
    }
    
    public void setValue(T value)
    {
      this.value = notNull(value,
                           "value");
    }
    
    protected void validate()
      throws ValidationException
    {
      super.validate();
      
      validateNotNull(getOp(),
                      "op");
      
      validateNotNull(getValue(),
                      "value");
    }
    
    /**
     * After super.equals passes, o is known to be the same class, so the casts below cannot fail.
     */
    public boolean equals(Object o)
    {
      if (!super.equals(o))
      {
        return false;
      }
      
      // The two-argument call resolves to SysParam's static null-safe helper, not Object.equals.
      if (!equals(getOp(),
                  ((ValueParam) o).getOp()))
      {
        return false;
      }
      
      if (!equals(getValue(),
                  ((ValueParam) o).getValue()))
      {
        return false;
      }
      
      return true;
    }
  }
  
  public static class StringParam
    extends ValueParam<String>
  {
    private static final long serialVersionUID = -6358059929691357262L;

    public ParamType getType()
    {
      return ParamType.STRING;
    }
  }
  
  public static class DecimalParam
    extends ValueParam<Double>
  {
    private static final long serialVersionUID = 7644031171272369159L;

    public ParamType getType()
    {
      return ParamType.DECIMAL;
    }
  }
  
  public static class IntParam
    extends ValueParam<Integer>
  {
    private static final long serialVersionUID = -2547890689643024641L;

    public ParamType getType()
    {
      return ParamType.INT;
    }
  }
  
  public static class BlobParam
    extends ValueParam<String>
  {
    private static final long serialVersionUID = 7641971137021463711L;

    public ParamType getType()
    {
      return ParamType.BLOB;
    }
  }
  
  public static class ClobParam
    extends ValueParam<String>
  {
    private static final long serialVersionUID = 1090718298339383777L;

    public ParamType getType()
    {
      return ParamType.CLOB;
    }
  }
  
  /**
   * Holds a date range instead of extending ValueParam, so it has no operator; both dates are
   * required by validate.
   */
  public static class DateParam
    extends SysParam
  {
    private static final long serialVersionUID = 6121096018558469526L;
    private Date startDate;
    private Date endDate;
    
    public ParamType getType()
    {
      return ParamType.DATE;
    }
    
    public void setStartDate(Date startDate)
    {
      this.startDate = notNull(startDate,
                               "startDate");
    }
    
    public Date getStartDate()
    {
      return startDate;
    }
    
    public void setEndDate(Date endDate)
    {
      this.endDate = notNull(endDate,
                             "endDate");
    }
    
    public Date getEndDate()
    {
      return endDate;
    }
    
    protected void validate()
      throws ValidationException
    {
      super.validate();
      
      validateNotNull(getStartDate(),
                      "startDate");
      
      validateNotNull(getEndDate(),
                      "endDate");
    }
    
    public boolean equals(Object o)
    {
      if (!super.equals(o))
      {
        return false;
      }
      
      if (!equals(getStartDate(),
                  ((DateParam) o).getStartDate()))
      {
        return false;
      }
      
      if (!equals(getEndDate(),
                  ((DateParam) o).getEndDate()))
      {
        return false;
      }
      
      return true;
    }
  }
  
  /**
   * Points at one managed object; the recursive flag is a primitive, defaulting to false, so
   * validate does not check it.
   */
  public static class PickerParam
    extends SysParam
  {
    private static final long serialVersionUID = 8784603928427539718L;
    private ManagedObjectVCMRef id;
    private boolean recursive;
    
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
      this.id = notNull(id,
                        "id");
    }
    
    public boolean isRecursive()
    {
      return recursive;
    }
    
    public void setRecursive(boolean recursive)
    {
      this.recursive = recursive;
    }
    
    protected void validate()
      throws ValidationException
    {
      super.validate();
      
      validateNotNull(getId(),
                      "id");
    }
    
    public boolean equals(Object o)
    {
      if (!super.equals(o))
      {
        return false;
      }
      
      if (!equals(getId(),
                  ((PickerParam) o).getId()))
      {
        return false;
      }
      
      // The booleans are autoboxed and compared with the static helper, so true matches only true.
      if (!equals(isRecursive(),
                  ((PickerParam) o).isRecursive()))
      {
        return false;
      }
      
      return true;
    }
  }
  
  /**
   * Validates the required fields and all the System Parameters.
   * 
   * @throws ValidationException thrown if a required value is missing
   */
  protected void validate()
    throws ValidationException
  {
    super.validate();
    
    validateNotNull(getApprovalStatus(),
                    "approvalStatus");
    
    validateNotNull(getDateType(),
                    "dateType");
    
    // The start and end dates are required only for a custom range; for example LAST7DAYS passes
    // with both dates null.
    if (DateType.DATERANGE.equals(getDateType()))
    {
      validateNotNull(getStartDate(),
                      "startDate");
      
      validateNotNull(getEndDate(),
                      "endDate");
    }
    
    // Iterates through getSysParams, so a null list counts as empty; the first parameter that
    // fails stops the loop with its exception.
    for (SysParam param : getSysParams())
    {
      param.validate();
    }
  }
  
  /**
   * @return all the saved searches
   */
  public static Set<SavedSearch> findAll()
    throws AuthorizationException,
           ValidationException,
           ApplicationException
  {
    // Passes null instead of a set of content types to the inherited select.
    return select(FeatureType.SAVEDSEARCH,
                  null);
  }
  
  /**
   * @return all saved searches associated with the specified content type ID
   */
  public static Set<SavedSearch> findByContentType(
    ContentTypeRef contentTypeId)
      throws AuthorizationException,
             ValidationException,
             ApplicationException
  {
    // Wraps the single ID in a one-element set so the shared select can be reused; a null ID
    // becomes a set holding null.
    Set<ContentTypeRef> contentTypeIds = new HashSet<ContentTypeRef>(1);
    contentTypeIds.add(contentTypeId);
    return select(FeatureType.SAVEDSEARCH,
                  contentTypeIds);
  }
  
  /**
   * @return the specified SavedSearch
   */
  public static SavedSearch find(String id)
      throws AuthorizationException,
             ValidationException,
             ApplicationException
  {
    // The inherited lookup returns a general feature, which is cast to SavedSearch here.
    return (SavedSearch) find(FeatureType.SAVEDSEARCH,
                              id);
  }
}
