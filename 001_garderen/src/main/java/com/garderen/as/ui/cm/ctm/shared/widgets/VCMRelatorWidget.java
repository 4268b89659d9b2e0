/*
 * Describes a relator attribute widget through five child features: a referenced column string, a
 * nested flag, and integers for page size, maximum entries and minimum entries, which start as
 * empty, false and zero. Its main job is establishReferences. That method finds the attribute's
 * top relation and removes any reference the attribute already has. It then splits the
 * "table.column" reference to get the table name, links the attribute's own relation to that
 * table's first relation, and points the attribute at the definition with the matching column
 * source. Problems are added to the passed VgnActionErrors instead of being thrown, and the method
 * stops at several points once that collection holds any entry.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlBooleanFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlIntegerFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMRelatorWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.widgets.RelatorWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.StringTokenizer;

/**
 * Widget definition for relator attributes. Holds the referenced column,
 * nesting, paging and entry-limit features of the widget.
 */
public class VCMRelatorWidget extends VCMWidget {
	
	/**
	 * The constructor adds each feature as a child and gives it its starting value, so the getters
	 * below read from these children.
	 */
	private VCMXmlStringFeature _reference;
	private VCMXmlBooleanFeature _nested;
	private VCMXmlIntegerFeature _pageSize;
	private VCMXmlIntegerFeature _maxEntries;
	private VCMXmlIntegerFeature _minEntries;
	 /**
     * Logger instance.
     */
    static ContextLogger log = LoggingManager.getContextLogger(VCMRelatorWidget.class.getName());

	public VCMRelatorWidget() {
		super();
		setVisible(false);
		
		addChild(_reference = new VCMXmlStringFeature("reference",
							       				 	  "referencedColumn",
							       				 	  (short) 3));
		// Marked as required for generation, but it starts as the empty string, which
		// establishReferences reports with message 1 until a column is set.
		_reference. setValueRequiredForGenerate(true);
		_reference.setString("");
		addChild(_nested    = new VCMXmlBooleanFeature("nested",
										 		      "nested",
										 		      (short) 3));
		_nested.setBoolean(false);
		addChild (_pageSize = new VCMXmlIntegerFeature("pagesize",
										  			   "pageSize",
										  			   (short) 3));
		_pageSize.setInteger(new Integer(0));
		
		addChild (_maxEntries = new VCMXmlIntegerFeature("maxentries",
		   											     "maxEntries",
		   											     (short) 3));
		_maxEntries.setInteger(new Integer(0));
		addChild (_minEntries = new VCMXmlIntegerFeature("minentries",
		   											     "minEntries",
		   											     (short) 3));
		_minEntries.setInteger(new Integer(0));
	}

	public String getReference() {
		return _reference.getString();
	}
	
	public void setReference(String relator_) {
		_reference.setString(relator_);
	}
	
	public Integer getPagingSize() {
		return _pageSize.getInteger();
	}
	
	public void setPagingSize(Integer pageSize_) {
		_pageSize.setInteger(pageSize_);
	}
	
	/**
	 * An exception from converting the string, such as one caused by a non-numeric value, is
	 * discarded, so the caller gets no sign that the page size was not set; the two String setters
	 * below behave the same way.
	 */
	public void setPagingSize(String pageSizeStr_) {
		try {
			_pageSize.setInteger(pageSizeStr_);
		} catch (Exception npe) {
			// do nothing.
		}
	}
	
	public Integer getMaxEntries() {
		return _maxEntries.getInteger();
	}
	
	public void setMaxEntries(Integer maxEntries_) {
		_maxEntries.setInteger(maxEntries_);
	}
	
	public void setMaxEntries(String maxEntryStr_) {
		try {
			_maxEntries.setInteger(maxEntryStr_);
		} catch (Exception npe) {
			// do nothing.
		}
	}
	
	public Integer getMinEntries() {
		return _minEntries.getInteger();
	}
	
	public void setMinEntries(Integer minEntries_) {
		_minEntries.setInteger(minEntries_);
	}
	
	public void setMinEntries(String minEntryStr_) {
		try {
			_minEntries.setInteger(minEntryStr_);
		} catch (Exception npe) {
			// do nothing.
		}
	}
		
	public Boolean getNested() {
		return _nested.getBoolean();
	}
	
	public void setNested(Boolean nested_) {
		_nested.setBoolean(nested_);
	}
	
	/**
	 * Returns false when the nested feature holds no value, rather than calling booleanValue on
	 * the result of getNested.
	 */
	public boolean isNested() {
		if (_nested. hasValue())
			return getNested().booleanValue();
		else 
			return false;
	}

	/**
	 * Removes any existing reference of the attribute, then links its relation to the
	 * relation of the referenced table and the attribute to the referenced attribute definition.
	 */
	@Override
	public void establishReferences(AttributeDefinitionData currentAttr,
			AttributeDefinitionData[] attrArray, ContentTypeData ctd,
			VgnActionErrors errors) {
		
		// This checks every entry in errors, including ones present before the call, so any
		// earlier error also stops the method here.
		RelationData targetRelation = ContentUtils.getTopRelation(currentAttr, ctd, errors);
		if (!errors.empty()) {
			return;
		}
		
		ReferenceData existingRef = ContentUtil.getExistingReference(currentAttr, targetRelation);
		if (existingRef != null) {
			// When removal fails, message 18 is added but the method does not return here; the
			// errors.size() check further down stops it before any linking is done.
			if (!targetRelation.removeReference(existingRef)) {
				MsgObject mo = CtmLogicMsg.getMsgObject("18");
				errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(mo));
			}
		}
		
		String relatedTableName = null;
		String relatedColumnName = getReference();
		
		if (log.isDebugEnabled())
			log.debug("Relator widget - trying to establish reference to " + relatedColumnName);
		
		// A null, empty or whitespace-only reference is reported as message 1, and the size check
		// below then returns.
		if(relatedColumnName != null && relatedColumnName.trim().length() !=0)
		{
			relatedTableName = getTableFromReference(relatedColumnName, errors);
		}
		else {
			MsgObject mo = CtmWidgetsMsg.getMsgObject("1");
			errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(mo));
		}
		
		// if the column reference can't be lifted. the error will be returned since the related
		// table name may be malformed.
		if (errors.size() > 0)
			return;
		
		// use the first relation of the referenced table as the parent relation.
		RelationData[] relationDataArray = ctd.getRelationsForTable(relatedTableName);
		// A table with no relation in this content type is reported like a malformed reference.
		if (relationDataArray.length == 0) {
			MsgObject mo = CtmWidgetsMsg.getMsgObject("2");
			errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(mo));
			return;
		}
		// The attribute's own relation, its parent data, is the one linked to the referenced
		// table's relation.
		RelationData currentRelation = (RelationData)(currentAttr.getParentData());
		// Only the first relation returned for the table is used, even when the content type has
		// several relations for it.
		currentRelation.setParentRelation(relationDataArray[0].getName());
		// find the attribute of the outbound relation that should be referenced.
		for(int j = 0; j < attrArray.length; j++) {
			// The whole reference string is compared, not only its column part, so "ORDERS.ID"
			// matches only an attribute whose column source is "ORDERS.ID". The first match wins,
			// and if nothing matches, the referenced attribute definition is left unchanged.
			if(attrArray[j].getColumnSource().equals(relatedColumnName)) {
				currentAttr.setReferencedAttributeDefinition(attrArray[j].getName());
				break;
			}
		}
	}
	
	/**
	 * Splits on "." and accepts exactly two tokens, returning the first one: "ORDERS.ID" gives
	 * "ORDERS", while "ID" or "A.B.C" adds message 2 and returns null. StringTokenizer skips empty
	 * tokens, so "ORDERS..ID" is accepted and "ORDERS." is rejected.
	 */
	private String getTableFromReference(String relatedColumnName, VgnActionErrors errors) {
		
		StringTokenizer tok = new StringTokenizer(relatedColumnName, ".");
		if (tok.countTokens() != 2) {
			 MsgObject mo = CtmWidgetsMsg.getMsgObject("2");
			errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(mo));
			return null;
		}
		else {
			return tok.nextToken();
		}
	}	

	@Override
	public VCMWidgetPageService getWidgetPageService() {
		return new VCMRelatorWidgetPageService();
	}

	@Override
	public TransformingWidget getTransformingWidget(AttributeDefinitionData data) {
		return new RelatorWidget(data);
	}
}
