/*
 * Sorts a list of beans by one or more comma-separated property names. A BeanComparator is built
 * for each property and joined in a ComparatorChain, so earlier properties decide and later ones
 * break ties. When a result name is set, a copy is sorted and stored in page scope under that
 * name. Otherwise the passed list itself is sorted in place. Any failure is logged and rethrown as
 * a JspException.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.ComparatorChain;
import org.apache.commons.collections.comparators.NullComparator;

/**
 *
 * Class to implement a jsp tag used for sorting a list based on specified properties and asc/desc order
 *
 */
public class SortTagSupport extends TagSupport
  {
  private static final ContextLogger logger = LoggingManager.getContextLogger(SortTagSupport.class);

  /**
   * Always page scope; no setter changes it.
   */
  private int varScope = PageContext.PAGE_SCOPE;

  private static final String DESCENDING = "DESC";

  private List items = null;

  private String result = null;

  private String properties = null;

  private String order = null;

  public void setItems(List items)
    {
      this.items = items;
    }

  /**
   * Rejects null and empty names, so result stays null only when the attribute is never set.
   */
  public void setResult(String resultName) throws JspException
    {
      if (resultName != null && !"".equals(resultName))
        {
          this.result = resultName;
        }
      else throw new JspException("The value specified for the list attribute is invalid");
    }

  public void setProperties(String properties) throws JspException
    {
      if (properties != null && !"".equals(properties))
        {
          this.properties = properties;
        }
      else throw new JspException("The value specified for the properties attribute is invalid");
    }

  public void setOrder(String order) throws JspException
    {
      if (order != null && !"".equals(order))
        {
          this.order = order;
        }
      else throw new JspException("The value specified for the order attribute is invalid");
    }

  public int doStartTag() throws JspException
    {  
      super.doStartTag();
      
      try
        {
          boolean reverseOrder = false;
          // Case-insensitive prefix test: "desc", "Descending" and "DESC" all reverse the order,
          // and any other value sorts ascending. The same direction applies to every property.
          if (this.order != null && this.order.toUpperCase().startsWith(DESCENDING))
            {
              reverseOrder = true;
            }
          // Without a result name, sortedList is the caller's own list, so the sort changes it
          // directly and it must be modifiable.
          List sortedList = items;
          if (result != null)
            {
              sortedList = new ArrayList(items);
            }         
          
          if (this.properties != null)
            {
              // "name, date" splits into "name" and " date", and each part is trimmed below. A
              // value of just "," splits to an empty array, so the length check then skips
              // sorting.
              String[] propertyList = this.properties.split(",");            
              
              if (propertyList.length > 0)
                {
                  ComparatorChain chain = new ComparatorChain();
                
                  for(int i=0; i < propertyList.length; i++)
                    {
                      // NullComparator(true) ranks a null property value above every non-null
                      // value, so nulls come last when ascending and first when descending.
                      Comparator comp = new BeanComparator(propertyList[i].trim(), new NullComparator(true));
                      chain.addComparator(comp, reverseOrder);
                    }
                
                  // Collections.sort is stable, so beans that tie on every property keep their
                  // previous relative order.
                  Collections.sort(sortedList,chain);
                }          
            }
          
          if (result != null)
            {
              // Stores the sorted copy, or the unsorted copy when no comparator ran, in the page
              // scope.
              this.pageContext.setAttribute(result, sortedList, varScope);
            }
        }
      catch(Throwable e)
        {
          // Every Throwable is caught here, including an unknown property name or a null items
          // list. The cause is logged but not attached to the thrown JspException.
          logger.error("Error occured while generating the list of results", e);
          throw new JspException("Error occured while generating the list of results");
        }
          
      return SKIP_BODY;
      
    }
  }
