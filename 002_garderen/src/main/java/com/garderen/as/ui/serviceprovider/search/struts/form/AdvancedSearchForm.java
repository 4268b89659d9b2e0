package com.garderen.as.ui.serviceprovider.search.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * Advanced search form object.
 */
public class AdvancedSearchForm extends ActionForm
{
  /**
   * Struts fills these fields through the setters by matching request parameter names to bean
   * property names, so renaming a setter changes which parameter it receives. Every field starts
   * null or false and stays that way while its parameter is absent.
   */
  private String mKeywords = null;
  private String mCreator = null;
  private String mModifier = null;
  /**
   * Dates are held as the raw submitted strings; nothing in this form parses or checks them.
   */
  private String mCreationFromDate = null;
  private String mCreationToDate = null;
  /**
   * The array setters keep the caller's array and the getters return that same array, so a change
   * made on either side is seen by this form.
   */
  private String[] sysKeyParam = null;
  private String[] sysValueParam1 = null;
  private String[] sysValueParam2 = null;
  private String[] ctKeyParam = null;
  private String[] ctValueParam1 = null;
  private String[] ctValueParam2 = null;
  private String[] ctKeyDataType = null;
  
  /**
   * The bean properties for these two flags are contentTypeRequired and projectRequired, taken
   * from the is/set accessor pair rather than the field names.
   */
  private boolean isContentTypeRequired = false;
  private boolean isProjectRequired = false;
  private String contentType = null;
  private String location = null;
  private String taxonomy = null;
  private String site = null;
  
  /**
   * Gets the keywords
   * @return keywords - a String holding the value of the keyword.
   */
  public String getKeywords() 
  {
    return( mKeywords );
  }

  /**
   * Sets the keywords
   * @param keywords - The keywords
   */
  public void setKeywords(String keywords) 
  {
    mKeywords = keywords;
  }

  /**
   * Gets the creator
   * @return creator - A String holding the value of creator
   */
  public String getCreator() 
  {
    return( mCreator );
  }

  /**
   * Sets the name of the creator
   * @param creator - The creator name
   */
  public void setCreator(String creator) 
  {
    mCreator = creator;
  }

  /**
   * Gets the name of the modifier
   * @return modifier - The name of the modifier
   */
  public String getModifier() 
  {
    return( mModifier );
  }

  /**
   * Sets the name of the modifier
   * @param modifier - The name of the modifier
   */
  public void setModifier(String modifier) 
  {
    mModifier = modifier;
  }

  /**
   * Gets the creation from date for a search
   * @return The creation from date.
   */
  public String getCreationFromDate() 
  {
    return( mCreationFromDate );
  }

  /**
   * Sets the creation from date for a search
   * @param creationFromDate - The creation from date
   */
  public void setCreationFromDate(String creationFromDate) 
  {
    mCreationFromDate = creationFromDate;
  }

   /**
    * Gets the creation to date for a search
    * @return String containing the creation to date.
    */ 
  public String getCreationToDate() 
  {
    return( mCreationToDate );
  }

  /**
   * Sets the creation to date for a search
   * @param creationToDate - The creation to date
   */
  public void setCreationToDate(String creationToDate) 
  {
    mCreationToDate = creationToDate;
  }

  /**
   * The front-end system keys.
   * 
   * @return String[] The front-end system keys.
   */
  public String[] getSysKeyParam() 
  {
    return sysKeyParam;
  }

  /**
   * The first values of the system keys. 
   * In most cases the first values are used. 
   * However, if the system key is of type date, then the first value is the 
   * 'from date' (creation and modification) 
   * and the second value (sysValueParam2) is the 'to date' of a search.
   * 
   * @return String[] The front-end system key values for param 1.
   */
  public String[] getSysValueParam1() 
  {
    return sysValueParam1;
  }

  /**
   * The second values of the system keys. 
   * In most cases the first values are used. 
   * However, if the system key is of type date, then the first value is the 
   * 'from date' (creation and modification) 
   * and the second value (sysValueParam2) is the 'to date' of a search.
   * 
   * @return String[] The front-end system key values for param 2.
   */
  public String[] getSysValueParam2() 
  {
    return sysValueParam2;
  }  
  
  /**
   * The front end system key param.
   * 
   * @param value String[]
   */
  public void setSysKeyParam(String[] value) 
  {
    sysKeyParam = value;
  }

  /**
   * The system key value param 1.
   * 
   * @param value String[]
   */
  public void setSysValueParam1(String[] value) 
  {
    sysValueParam1 = value;
  }

  /**
   * The system key value param 2.
   * 
   * @param value String[]
   */
  public void setSysValueParam2(String[] value) 
  {
    sysValueParam2 = value;
  }

  public String[] getCtKeyParam() 
  {
    return ctKeyParam;
  }

  public String[] getCtValueParam1() 
  {
    return ctValueParam1;
  }

  public String[] getCtValueParam2() 
  {
    return ctValueParam2;
  }

  public void setCtKeyParam(String[] value) 
  {
    ctKeyParam = value;
  }

  public void setCtValueParam1(String[] value) 
  {
    ctValueParam1 = value;
  }

  public void setCtValueParam2(String[] value) 
  {
    ctValueParam2 = value;
  }

  public void setCtKeyDataType(String[] value)  
  {
    ctKeyDataType = value;
  }
  
  public String[] getCtKeyDataType() 
  {
    return ctKeyDataType;
  }

  public void setContentType(String value) 
  {
    contentType = value;
  }
  
  public String getContentType() 
  {
    return contentType;
  }
  
  public void setLocation(String value) 
  {
    location = value;
  }
  
  public String getLocation() 
  {
    return location;
  }
  
  public void setTaxonomy(String value) 
  {
    taxonomy = value;
  }
  
  public String getTaxonomy() 
  {
    return taxonomy;
  }

  public boolean isContentTypeRequired() 
  {
    return isContentTypeRequired;
  }

  public void setContentTypeRequired(boolean required) 
  {
    isContentTypeRequired = required;
  }

  public boolean isProjectRequired() {
    return isProjectRequired;
  }

  public void setProjectRequired(boolean required) 
  {
    isProjectRequired = required;
  }

  public String getSite() 
  {
    return site;
  }

  /**
   * The parameter shadows the field, so the assignment has to go through this.site.
   */
  public void setSite(String site) 
  {
    this.site = site;
  }
}
