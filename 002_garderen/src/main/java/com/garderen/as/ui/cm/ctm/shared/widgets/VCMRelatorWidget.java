/*
 * Configures a hidden relator widget whose settings (the referenced column, a nested flag, and
 * page size and minimum and maximum entry counts) are XML feature children registered in the
 * constructor. establishReferences takes the current attribute, its sibling attribute definitions,
 * the content type and an error collector. It removes any existing reference on the top relation,
 * splits the "table.column" setting to find the table, and makes that table's first relation the
 * parent of the current relation. It then points the current attribute at the sibling whose column
 * source equals the setting. Errors accumulate in the ActionErrors, and later steps return early
 * once any are present.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlBooleanFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlIntegerFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMRelatorWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.widgets.RelatorWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.StringTokenizer;

import org.apache.struts.action.ActionErrors;

/**
 * VCM version of RelatorWidget.
 *
 */
public class VCMRelatorWidget extends VCMWidget	{
    
    /**
     * Holds a "table.column" string: only the part before the dot becomes the table name, while
     * the whole string is compared against sibling column sources.
     */
    private VCMXmlStringFeature _reference;   // points to other column
    private VCMXmlBooleanFeature _nested;
    
    private VCMXmlIntegerFeature _pageSize;
    private VCMXmlIntegerFeature _maxEntries;
    private VCMXmlIntegerFeature _minEntries;
    
    static ContextLogger log = LoggingManager.getContextLogger(VCMRelatorWidget.class.getName());
    
    /**
     * Constructor.
     */
    public VCMRelatorWidget()	{
        // the widget itself is not visible
        setVisible(false);
        
        // initialize attribute
        addChild(_reference = new VCMXmlStringFeature("reference", "referencedColumn", (short) 3));
        // The empty default means establishReferences reports message "1" until a reference is
        // configured, since blank values are rejected.
        _reference.setValueRequiredForGenerate(true);
        _reference.setString("");
        
        addChild(_nested = new VCMXmlBooleanFeature("nested", "nested", (short) 3));
        _nested.setBoolean(false);
        
        addChild(_pageSize = new VCMXmlIntegerFeature("pagesize", "pageSize", (short) 3));
        // Paging size and both entry limits start at zero until configured.
        _pageSize.setInteger(new Integer(0));

        addChild(_maxEntries = new VCMXmlIntegerFeature("maxentries", "maxEntries", (short) 3));
        _maxEntries.setInteger(new Integer(0));

        addChild(_minEntries = new VCMXmlIntegerFeature("minentries", "minEntries", (short) 3));
        _minEntries.setInteger(new Integer(0));
    }
    
    public String getReference() {
        return _reference.getString();
    }
    
    public void setReference(String relator) {
        _reference.setString(relator);
    }

    public Integer getPagingSize() {
        return _pageSize.getInteger();
    }
    
    public void setPagingSize(Integer pageSize) {
        _pageSize.setInteger(pageSize);
    }
    
    /**
     * Any exception from the feature is swallowed, so a string such as "abc" gives the caller no
     * error.
     */
    public void setPagingSize(String pageSizeStr) {
        try {
            _pageSize.setInteger(pageSizeStr);
        }
        // values that cannot be set are ignored
        catch(Exception e) {}
    }

    public Integer getMaxEntries() {
        return _maxEntries.getInteger();
    }
    
    public void setMaxEntries(Integer maxEntries) {
        _maxEntries.setInteger(maxEntries);
    }
    
    public void setMaxEntries(String maxEntryStr) {
        try {
            _maxEntries.setInteger(maxEntryStr);
        }
        // values that cannot be set are ignored
        catch(Exception e) {}
    }
    
    public Integer getMinEntries() {
        return _minEntries.getInteger();
    }
    
    public void setMinEntries(Integer minEntries) {
        _minEntries.setInteger(minEntries);
    }
    
    public void setMinEntries(String minEntryStr) {
        try {
            _minEntries.setInteger(minEntryStr);
        }
        // values that cannot be set are ignored
        catch(Exception e) {}
    }

    public Boolean getNested() {
        return _nested.getBoolean();
    }

    /**
     * Unlike getNested, this answers false when the feature holds no value instead of unboxing a
     * missing Boolean.
     */
    public boolean isNested() {
        if (_nested.hasValue())
            return getNested().booleanValue();               
        else
    		return false;
    }
    
    public void setNested(Boolean nested) {
        _nested.setBoolean(nested);
    }
    
   /**
    * Precondition: currentAttr's parent data must be a RelationData, because it is cast to one
    * below.
    */
   public void establishReferences(AttributeDefinitionData currentAttr, AttributeDefinitionData[] attrArray, ContentTypeData ctd, ActionErrors errors)   {
      // find topRelation to attach the reference
      RelationData targetRelation = ContentUtils.getTopRelation(currentAttr, ctd, errors);
      // This also returns at once if the caller passed in an errors object that already holds
      // entries.
      if (!errors.empty())
          return;
      
      ReferenceData existingRef = ContentUtil.getExistingReference(currentAttr, targetRelation);
      
      if (existingRef !=null) {
          // A failed removal records message "18" but does not return here; the check after the
          // reference parsing stops processing.
          if (!targetRelation.removeReference(existingRef)) {
              MsgObject mo = CtmLogicMsg.getMsgObject("18");  
              errors.add(ApplicationException.class.getName(),  new VgnActionError(mo));
          }
      }
      
      // now check the _reference
      String relatedTableName = null;
      String relatedColumnName = getReference();
      if (log.isDebugEnabled())
         log.debug("Relator widget - trying to establish reference to " + relatedColumnName);

      // A null or whitespace-only reference records message "1"; otherwise the table name is
      // parsed and any format error is recorded by getTableFromReference.
      if (relatedColumnName == null || (relatedColumnName.trim().length() == 0)) {
         MsgObject mo = CtmWidgetsMsg.getMsgObject("1");
         errors.add(ApplicationException.class.getName(),  new VgnActionError(mo));
      }
      else {
         relatedTableName = getTableFromReference(relatedColumnName, errors);
      }
      
      // Covers errors from either branch above and from a failed removal, so relatedTableName is
      // non-null past this point.
      if (errors.size() > 0)
          return;
          
      // get the relations of the referenced table
      RelationData[] relationDataArray = ctd.getRelationsForTable(relatedTableName);
      // A referenced table with no relations in the content type records message "2".
      if (relationDataArray.length == 0) {
         MsgObject mo = CtmWidgetsMsg.getMsgObject("2");
         errors.add(ApplicationException.class.getName(),  new VgnActionError(mo));
         return;
      }

      // now we have the table that we need to reference. Look for the attributeDef that corresponds to this column
      RelationData currentRelation = (RelationData)currentAttr.getParentData();
      
      // Only the first relation of the table is used, by name. For reference "orders.id", the
      // parent becomes the first relation returned for "orders".
      currentRelation.setParentRelation(relationDataArray[0].getName());

      // Linear scan with exact, case-sensitive equality on the full "table.column" string; the
      // first match wins, and no match leaves the referenced attribute definition unchanged
      // without an error.
      for (int j=0; j < attrArray.length; j++)  {
         if (attrArray[j].getColumnSource().equals(relatedColumnName))       {
            currentAttr.setReferencedAttributeDefinition(attrArray[j].getName());
            break;
         }
      }
   }

   /**
    * Needs exactly two dot-separated tokens: "orders.id" gives "orders", while "orders" or "a.b.c"
    * records message "2" and returns null. StringTokenizer skips empty tokens, so "orders..id"
    * still yields "orders" but ".id" fails.
    */
   private String getTableFromReference(String relatedColumnName, ActionErrors errors)   {
      // check to see if this is a valid reference.
       StringTokenizer tok = new StringTokenizer(relatedColumnName,".");
       if (tok.countTokens() != 2) {
          MsgObject mo = CtmWidgetsMsg.getMsgObject("2");
          errors.add(ApplicationException.class.getName(),  new VgnActionError(mo));
          return null;
       }

       return tok.nextToken();
    }
    
   /**
    * Factories that pair this widget with its relator-specific page service and transforming
    * widget.
    */
   public VCMWidgetPageService getWidgetPageService() {
       return new VCMRelatorWidgetPageService();
   }
   
   public TransformingWidget getTransformingWidget(AttributeDefinitionData data) {
       return new RelatorWidget(data);
   }
}
