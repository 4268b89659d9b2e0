/*
 * Builds a relation sheet's user object from the relator widget settings of one attribute on the
 * master content type. doLoad first creates the BaseMultiCOESheet that getUserObject delegates to
 * and saves the common page attributes. It then lets the inherited doLoad call initialize.
 * initialize reads the channel id from the request, the widget data map, the widget XML and the
 * escaped miscValue XML of the attribute named by getRelationAttrName. It copies display options,
 * the relation's columns and per-content-type settings into the user object and its content type
 * map. Subclasses supply the attribute name and a customInitialize hook, which runs just before
 * userObject.load().
 */
package com.garderen.as.ui.cm.multicoe.struts.form;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEContentType;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOERelation;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.wcm.util.XMLHelper;
import com.garderen.wcm.util.widgets.WidgetUtils;
import com.garderen.wcm.widgets.wcmrelatormulticoe.WCMContentRelatorMultiCOEWidget;

import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * <code>MultiCOERelationSheet</code> represents the common set of methods
 * for sheets that display relation attributes.
 */
public abstract class MultiCOERelationSheet extends MultiCOESheet
{
  /**
   * initialize calls this twice: once to find the attribute definition and once to name the
   * relation it builds.
   */
  public abstract String getRelationAttrName();
  /**
   * Subclass hook that runs after every widget setting is copied into the user object and before
   * userObject.load().
   */
  protected abstract void customInitialize(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException;

  /**
   * The BaseMultiCOESheet must be created before super.doLoad, because getUserObject delegates to
   * it and initialize needs the user object at once. A new one is made on every load.
   */
  public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
  {
    baseMultiCOESheet = new BaseMultiCOESheet();
    baseMultiCOESheet.saveCommonPageAttributes(page);
    super.doLoad(mapping, page, request, errors);
  }

  /**
   * Being final, this order of steps is the same for every subclass; extra setup belongs in
   * customInitialize.
   */
  protected final void initialize(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException
  {
    MultiCOEUserObject userObject = getUserObject();
    //Check for spf channel
    String channelId = (String) request.getAttribute("spfCustom");
    // A request attribute takes precedence; the request parameter is read only when the attribute
    // is missing or empty.
    if(WidgetUtils.isEmpty(channelId))
      channelId = request.getParameter("spfCustom");
    // Only an id of exactly 40 characters replaces the current channel; any other value leaves the
    // user object's channel as it was.
    if(!WidgetUtils.isEmpty(channelId) && channelId.length() == 40)
      userObject.setCurrentChannelId(channelId);

    ContentType masterContentType = userObject.getMasterContentType();
    String relationAttrName = getRelationAttrName();
    // The widget's settings come from two places on this definition: the map of single values and
    // the widget XML, which is parsed into WCMContentRelatorMultiCOEWidget.
    AttributeDefinitionData attributeDefinition = masterContentType.getData().getAttributeDefinition(relationAttrName);
    Map widgetDataMap = attributeDefinition.getWidgetDataMap();
    String widgetXML = attributeDefinition.getWidgetData();
    WCMContentRelatorMultiCOEWidget widget = new WCMContentRelatorMultiCOEWidget(widgetXML);
    userObject.setTargetProject(MultiCOEUtils.getTargetProject(widget, request, userObject));
    userObject.setDefaultSelectChannel(widget.getDefaultSelectChannel());
    userObject.setDefaultSelectProject(widget.getDefaultSelectProject());
    userObject.setMinNumRows(widget.getMinEntries());
    userObject.setMaxNumRows(widget.getMaxEntries());
    // Creation is only ever switched off here. Any value other than the exact string true disables
    // it, and true leaves the user object's existing setting in place.
    if(!"true".equals(widgetDataMap.get("allowCreation")))
      userObject.setAllowCreate(false);

    //parse the XML in the miscValue attribute
    String userObjectXml = (String) widgetDataMap.get("miscValue");
    if(!WidgetUtils.isEmpty(userObjectXml))
    {
      //convert the escaped XML
      userObjectXml = userObjectXml.replaceAll("&lt;", "<");
      userObjectXml = userObjectXml.replaceAll("&gt;", ">");

      //read the user object settings
      String handlerClassname = XMLHelper.getXmlValue(userObjectXml, "handler-classname");
      // An empty handler class name or type suffix is stored as null rather than as an empty
      // string.
      userObject.setHandlerClassname(WidgetUtils.isEmpty(handlerClassname) ? null : handlerClassname);
      String typeSuffix = XMLHelper.getXmlValue(userObjectXml, "type-suffix");
      userObject.setTypeSyffix(WidgetUtils.isEmpty(typeSuffix) ? null : typeSuffix);
      String showType = XMLHelper.getXmlValue(userObjectXml, "show-type");
      // show-type and show-status default to true when missing or empty, while
      // show-published-status and large-icons below are true only for the exact value true.
      userObject.setShowType(WidgetUtils.isEmpty(showType) || showType.equals("true"));
      String showStatus = XMLHelper.getXmlValue(userObjectXml, "show-status");
      userObject.setShowStatus(WidgetUtils.isEmpty(showStatus) || showStatus.equals("true"));
      String showPublishedStatus = XMLHelper.getXmlValue(userObjectXml, "show-published-status");
      userObject.setShowPublishedStatus("true".equals(showPublishedStatus));
      String largeIcons = XMLHelper.getXmlValue(userObjectXml, "large-icons");
      userObject.setLargeIcons("true".equals(largeIcons));
    }
      // The relation is built whether or not miscValue was present; its flags and attribute names
      // come from the widget data map and the master content type.
      MultiCOERelation mcRelation = new MultiCOERelation(userObject);
      mcRelation.setRelationAttrName(getRelationAttrName());
      String guid = (String) widgetDataMap.get("idType");
      // GUIDs are used unless idType holds some value other than GUID; an empty idType counts as
      // GUID.
      mcRelation.setGuid(WidgetUtils.isEmpty(guid) || guid.equals("GUID"));
      String linkColumn = (String) widgetDataMap.get("subTableColumn");
      AttributeDefinitionData[] addArray = masterContentType.getData().getAllAttributeDefinitions();
      // Maps the subTableColumn column back to an attribute name. The first attribute whose column
      // source matches wins; if none matches, the link attribute name is left unset.
      for(int i = 0; i < addArray.length; i++)
      {
        AttributeDefinitionData currAdd = addArray[i];
        if(currAdd.getColumnSource().equals(linkColumn))
        {
          mcRelation.setLinkAttrName(currAdd.getName());
          break; //for
        }
      }
      String orderingColumn = (String) widgetDataMap.get("orderingColumn");
      // Same first-match lookup for orderingColumn, which sets the index attribute name.
      addArray = masterContentType.getData().getAllAttributeDefinitions();
      for(int i = 0; i < addArray.length; i++)
      {
        AttributeDefinitionData currAdd = addArray[i];
        if(currAdd.getColumnSource().equals(orderingColumn))
        {
          mcRelation.setIndexAttrName(currAdd.getName());
          break; //for
        }
      }

      //get the user-object-relation
      String userObjectRelation = XMLHelper.getXmlValue(userObjectXml, "user-object-relation");
      // Wrapping the extracted fragment back in its element lets the child lookups below work on
      // one element that holds just this fragment.
      userObjectRelation = "<user-object-relation>" + userObjectRelation + "</user-object-relation>";
      if(!WidgetUtils.isEmpty(userObjectRelation))
      {
        mcRelation.setAltLinkAttrName(MultiCOEUtils.getNodeValue(userObjectRelation, "alt-link-attrname"));
        String activeByDefault = MultiCOEUtils.getNodeValue(userObjectRelation, "active-by-default");
        // active-by-default is true when missing or empty, or when it holds exactly true.
        mcRelation.setActiveByDefault(WidgetUtils.isEmpty(activeByDefault) || activeByDefault.equals("true"));
      }
      userObject.setMultiCOERelation(mcRelation);

    Map contentTypeMap = userObject.getContentTypeMap();
    String objectTypes = (String) widgetDataMap.get("objectType");
    if (!WidgetUtils.isEmpty(objectTypes))
    {
      // objectType is a comma-separated list of content management ids. Each id that resolves to a
      // type gets an entry keyed by the id text as written, and ids that resolve to nothing are
      // skipped. For example, "id1,,id2" gives the two tokens id1 and id2.
      StringTokenizer st = new StringTokenizer(objectTypes, ",", false);
      while(st.hasMoreTokens())
      {
        String ctId = st.nextToken();
        ContentType ct = ContentType.findByContentManagementId(new ManagedObjectVCMRef(ctId));
        if(ct != null)
        {
          MultiCOEContentType mcContentType = new MultiCOEContentType();
          mcContentType.setContentType(ct);
          contentTypeMap.put(ctId, mcContentType);
        }
      }
    }
    else
    {
      //no object types are specified so all should be allowed
      userObject.setAllContentTypes(true);
    }

    // The settings repeat one user-object-content-type element per type. Each pass reads the first
    // remaining element, then cuts the text just after that element's closing tag and puts the
    // opening container tag back, so the next read finds the following element. For elements A and
    // B, the second pass sees a container holding only B. The loop ends once no closing tag
    // remains.
    String userObjectContentTypes = XMLHelper.getXmlValue(userObjectXml, "user-object-content-types");
    userObjectContentTypes = "<user-object-content-types>" + userObjectContentTypes + "</user-object-content-types>";
    String userObjectContentType = XMLHelper.getXmlValue(userObjectContentTypes, "user-object-content-type");
    userObjectContentType = "<user-object-content-type>" + userObjectContentType + "</user-object-content-type>";
    while(!WidgetUtils.isEmpty(userObjectContentType))
    {
      String contentTypeName = XMLHelper.getXmlValue(userObjectContentType, "content-type-name");
      if(!WidgetUtils.isEmpty(contentTypeName))
      {
        ContentType contentType = ContentType.findByName(contentTypeName);
        if(contentType != null)
        {
          // Settings attach to the entry already created from objectType when one exists for the
          // same id, so the two sources merge. A type listed only here gets a new entry, which is
          // added to the map below.
          MultiCOEContentType mcContentType = userObject.getMultiCOEContentType(contentType.getContentManagementId().getId());
          if(mcContentType == null)
          {
            mcContentType = new MultiCOEContentType();
            mcContentType.setContentType(contentType);
          }
          mcContentType.setIconAttrName(MultiCOEUtils.getNodeValue(userObjectContentType, "icon-attrname"));
          mcContentType.setDefaultIcon(MultiCOEUtils.getNodeValue(userObjectContentType, "default-icon"));
          // selection-elements holds master-selection-attrname, selection-attrname and a run of
          // selection-element children, which are walked with the same cut-and-reread pattern used
          // for the content types.
          String selectionElements = MultiCOEUtils.getNodeValue(userObjectContentType, "selection-elements");
          selectionElements = "<selection-elements>" + selectionElements + "</selection-elements>";
          if(!WidgetUtils.isEmpty(selectionElements))
          {
            mcContentType.setMasterSelectionAttrName(MultiCOEUtils.getNodeValue(selectionElements, "master-selection-attrname"));
            mcContentType.setSelectionAttrName(MultiCOEUtils.getNodeValue(selectionElements, "selection-attrname"));
            String selectionElement = MultiCOEUtils.getNodeValue(userObjectContentType, "selection-element");
            selectionElement = "<selection-element>" + selectionElement + "</selection-element>";
            while(!WidgetUtils.isEmpty(selectionElement))
            {
              String selectionValue = MultiCOEUtils.getNodeValue(selectionElement, "selection-value");
              // An element without selection-value is skipped, but the walk still advances to the
              // next one.
              if(selectionValue != null)
              {
                String selectionLabel = MultiCOEUtils.getNodeValue(selectionElement, "selection-label");
                String selectionIcon = MultiCOEUtils.getNodeValue(selectionElement, "selection-icon");
                String selectionUnique = MultiCOEUtils.getNodeValue(selectionElement, "selection-unique");
                mcContentType.addSelectionElement(selectionValue, selectionLabel, selectionIcon, selectionUnique);
              }
              // The walk stops once no closing selection-element tag is left in selectionElements.
              int pos = selectionElements.indexOf("</selection-element>");
              if(pos > -1)
              {
                selectionElements = selectionElements.substring(pos + "</selection-element>".length());
                selectionElements = "<selection-elements>" + selectionElements;
                selectionElement = XMLHelper.getXmlValue(selectionElements, "selection-element");
                selectionElement = "<selection-element>" + selectionElement + "</selection-element>";

              }
              else
              {
                break; //while
              }
            }
          }
          String initAttrNames = MultiCOEUtils.getNodeValue(userObjectContentType, "init-attr-names");
          initAttrNames = "<init-attr-names>" + initAttrNames + "</init-attr-names>";
          if(!WidgetUtils.isEmpty(initAttrNames))
          {
            String initAttrName = MultiCOEUtils.getNodeValue(initAttrNames, "init-attr-name");
            initAttrName = "<init-attr-name>" + initAttrName + "</init-attr-name>";
            while(!WidgetUtils.isEmpty(initAttrName))
            {
              String sourceAttrName = MultiCOEUtils.getNodeValue(initAttrName, "source-attrname");
              String targetAttrName = MultiCOEUtils.getNodeValue(initAttrName, "target-attrname");
              // A pair is added only when both the source and the target names are present.
              if(sourceAttrName != null && targetAttrName != null)
                mcContentType.addInitAttrNames(sourceAttrName, targetAttrName);
              int pos = initAttrNames.indexOf("</init-attr-name>");
              if(pos > -1)
              {
                initAttrNames = initAttrNames.substring(pos + "</init-attr-name>".length());
                initAttrNames = "<init-attr-names>" + initAttrNames;
                initAttrName = XMLHelper.getXmlValue(initAttrNames, "init-attr-name");
                initAttrName = "<init-attr-name>" + initAttrName + "</init-attr-name>";

              }
              else
                break; //while
            }
          }
          // The put also runs for an entry taken from the map, so each content management id keeps
          // a single entry.
          contentTypeMap.put(contentType.getContentManagementId().getId(), mcContentType);
        }
      }
      // Advancing happens whether or not the current element named a type that could be found, so
      // an unknown name only skips that element.
      int pos = userObjectContentTypes.indexOf("</user-object-content-type>");
      if(pos > -1)
      {
        userObjectContentTypes = userObjectContentTypes.substring(pos + "</user-object-content-type>".length());
        userObjectContentTypes = "<user-object-content-types>" + userObjectContentTypes;
        userObjectContentType = XMLHelper.getXmlValue(userObjectContentTypes, "user-object-content-type");
        userObjectContentType = "<user-object-content-type>" + userObjectContentType + "</user-object-content-type>";
      }
      else
        break;
    }
    // Runs after every setting is copied and before load(), so a subclass can adjust the user
    // object before it loads.
    customInitialize(page, request, errors);
    userObject.load();
  }
}
