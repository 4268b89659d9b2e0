package com.garderen.ext.templating.query;

import com.garderen.as.client.common.ChannelProp;
import com.garderen.as.client.common.ChannelQueryProp;
import com.garderen.as.client.common.ManagedObjectAttributeProp;
import com.garderen.as.client.common.ManagedObjectProp;
import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.StaticFileProp;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A field condition represents a named field in
 * the query's object type
 */
public class ConditionField extends ConditionTerm {
  private static final ContextLogger LOG = LoggingManager.getContextLogger(ConditionField.class);
  /**
   * Used only for explicit "system." names that match no built-in property; ProjectPath is its
   * only entry.
   */
  private static Map<String, IObjectProp> LEGACY_FIELD_MAP = new HashMap<String, IObjectProp>() {{
    put("ProjectPath", ManagedObjectProp.PARENT_PROJECT_PATH);
  }};
  private String m_fieldName;
  /**
   * Set by the first getObjectProp call, after which any Query passed later is ignored. A null
   * result is not cached, so the lookup runs again next time.
   */
  private IObjectProp m_propCache = null;

  /**
   * Instantiate a field condition with the given field name.
   * A "user." prefix marks an explicit user attribute, a "system."
   * prefix an explicit system attribute; the prefix is stripped.
   */
  public ConditionField(String fieldName) {
    this.m_fieldName = fieldName;
    if((m_fieldName == null) || (m_fieldName.length() == 0))
      return;

    // The prefix check ignores case but the stripped name keeps its case, e.g. "User.Title"
    // becomes "Title". 5 and 7 are the lengths of "user." and "system.".
    String lowerName = m_fieldName.toLowerCase();
    if(lowerName.startsWith("user.")) {
      m_explicitUserAttr = true;
      m_fieldName = m_fieldName.substring(5);
    } else if(lowerName.startsWith("system.")) {
      m_explicitSystemAttr = true;
      m_fieldName = m_fieldName.substring(7);
      
      // SiteRef is accepted as an explicit system alias for Site.
      if("SiteRef".equals(m_fieldName))
        m_fieldName = "Site";
    }
  }
  
  public IObjectProp getObjectProp(Query query) {
    if(m_propCache != null)
      return m_propCache;
    
    IObjectProp prop = createObjectProp(query);
    m_propCache = prop;
    return prop;
  }

  /**
   * This routine tries to get an object-builder property using this ConditionField's field name.
   * The object-builder supports several standard field names. For example, ManagedObjectProp has
   * several object-builder properties like Name, Site etc. ManagedObjectAttributeProp
   * is used for other, non-system attributes.
   *
   * This routine outputs NULL if an explicit system field has no matching object-builder property.
   */
  public IObjectProp createObjectProp(Query query) {
   
    // Explicit user attributes skip every built-in lookup and always become a
    // ManagedObjectAttributeProp.
    if(!m_explicitUserAttr && m_fieldName != null) {
      int enumerator;
      
      // Iterate through all static attributes
      for(enumerator = 1; true; enumerator++) {
        ManagedObjectProp prop = ManagedObjectProp.getInstance(enumerator);
        if(prop == null)
          break;
  
        String fieldName = prop.toString();
        if(fieldName != null && m_fieldName.equals(fieldName))
          return prop;
      }
      
      // Iterate through dynamic query attributes
      for(enumerator = 1; true; enumerator++) {
        ManagedObjectQueryProp prop = ManagedObjectQueryProp.getInstance(enumerator);
        if(prop == null)
          break;
        
        String fieldName = prop.toString();
        if(fieldName != null && m_fieldName.equals(fieldName))
          return prop;
      }
      for(enumerator = 1; true; enumerator++) {
        ChannelProp prop = ChannelProp.getInstance(enumerator);
        if(prop == null)
          break;
  
        String fieldName = prop.toString();
        if(fieldName != null && m_fieldName.equals(fieldName))
          return prop;
      }
      for(enumerator = 1; true; enumerator++) {
        ChannelQueryProp prop = ChannelQueryProp.getInstance(enumerator);
        if(prop == null)
          break;
  
        String fieldName = prop.toString();
        if(fieldName != null && m_fieldName.equals(fieldName))
          return prop;
      }
      for(enumerator = 1; true; enumerator++) {
        StaticFileProp prop = StaticFileProp.getInstance(enumerator);
        if(prop == null)
          break;
  
        String fieldName = prop.toString();
        if(fieldName != null && m_fieldName.equals(fieldName))
          return prop;
      }
    }

    //if we found an explicit system attribute, use the map.
    if(!m_explicitSystemAttr)
      return new ManagedObjectAttributeProp(m_fieldName);
    
    // An explicit system name found neither above nor in this map is logged and gives null.
    IObjectProp prop = LEGACY_FIELD_MAP.get(m_fieldName);
    if(prop != null)
      return prop;

    LOG.error("Unable to find property corresponding to field name: " + m_fieldName);
    return null;
  }

  public String getFieldName() {
    return m_fieldName;
  }

  public boolean isExplicitUserAttr() {
    return m_explicitUserAttr;
  }

  public boolean isExplicitSystemAttr() {
    return m_explicitSystemAttr;
  }

  /**
   * Set only by the constructor, and at most one of them is true.
   */
  private boolean m_explicitUserAttr = false;
  private boolean m_explicitSystemAttr = false;

  @Deprecated
  /**
   * The application can use the ConditionField.createObjectProp(query) routine to get the exact
   * object builder property for a fieldname.
   */
  public static String[] getListOfStandardFields() {
    // Uses the same order as createObjectProp. Duplicate and null names are kept.
    ArrayList list = new ArrayList();

    int enumerator;
    // Iterate through all static attributes
    for(enumerator = 1; true; enumerator++) {
      ManagedObjectProp prop = ManagedObjectProp.getInstance(enumerator);
      if(prop == null)
        break;

      String fieldName = prop.toString();
      list.add(fieldName);
    }
    // Iterate through dynamic query attributes
    for(enumerator = 1; true; enumerator++) {
      ManagedObjectQueryProp prop = ManagedObjectQueryProp.getInstance(enumerator);
      if(prop == null)
        break;

      String fieldName = prop.toString();
      list.add(fieldName);
    }
    for(enumerator = 1; true; enumerator++) {
      ChannelProp prop = ChannelProp.getInstance(enumerator);
      if(prop == null)
        break;

      String fieldName = prop.toString();
      list.add(fieldName);
    }
    for(enumerator = 1; true; enumerator++) {
      ChannelQueryProp prop = ChannelQueryProp.getInstance(enumerator);
      if(prop == null)
        break;

      String fieldName = prop.toString();
      list.add(fieldName);
    }
    for(enumerator = 1; true; enumerator++) {
      StaticFileProp prop = StaticFileProp.getInstance(enumerator);
      if(prop == null)
        break;

      String fieldName = prop.toString();
      list.add(fieldName);
    }
    return (String[]) list.toArray(new String[]{});
  }

}
