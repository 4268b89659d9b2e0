/*
 * Clears the stored value of each selected attribute on every object of the content type's kind.
 * For each id posted in selectBox it looks up the attribute name and branches on whether the type
 * is named Channel, StaticFile, Site or ContentType. In each branch it finds the objects holding a
 * value for the attribute and reloads each one in full by its content management id. It then sets
 * the value to null and commits it. Unlike the save-based commands, it does not save the page's
 * pending changes first, and a type name matching none of the four leaves all data untouched.
 */
package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CleanCommand extends RefreshCommand {

  public ActionForward handle(
    String command,
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response,
    ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException {
    
    PropertyPage page = (PropertyPage) form;
   
    ObjectType ot = (ObjectType)PropertyUtils.getAttribute(page, "vgnASContentType");
    if (ot == null) {
      MsgObject mo = CtmCommandsMsg.getMsgObject("6");
      throw ApplicationException.getOne(null, this, mo);
    }
    
    ObjectTypeData otd = ot.getData();
    if (otd == null) {
      MsgObject mo = CtmCommandsMsg.getMsgObject("7");
      throw ApplicationException.getOne(null, this, mo);
    }

    String[] values = request.getParameterValues("selectBox");
    // A missing selection clears nothing and just refreshes. An unknown id throws, but by then
    // earlier selections in the loop have already been committed.
    if (values != null) {
      for (int i= 0; i<values.length; i++) {
        AppObjectId aoid = new AppObjectId(values[i]);
        AttributeDefinitionData add = otd.getAttributeDefinition(aoid);
        if (add == null) {
          MsgObject mo = CtmCommandsMsg.getMsgObject("9");
          throw ApplicationException.getOne(null, this, mo);
        }
        String addName = add.getName();
        String otName = ot.getData().getName();
        if ("Channel".equals(otName)) {
          ChannelDBQuery query = new ChannelDBQuery();
          ChannelWhereClause clause = new ChannelWhereClause();
          // The query returns only channels whose value for the attribute is not null, so objects
          // without a value are never loaded or committed.
          clause.checkAttribute(addName, StringQueryOp.NOT_EQUAL, null);
          query.setWhereClause(clause);
          IPagingList ipl = QueryManager.execute( query );
          // Results are walked in pages of 1000 rather than loaded all at once.
          Iterator pageIter = ipl.pageIterator(1000);
          while( pageIter.hasNext() ) {
            // get the current page
            List resultList = (List)pageIter.next();
            Iterator iter = resultList.iterator();
            while(iter.hasNext() ) {
              Channel ch = (Channel)iter.next();
              // Each query result is reloaded with the full-relation parameters, and
              // setAttributeValue and commit are called on this reloaded copy, not on the query
              // result.
              Channel channel = Channel.findByContentManagementId(ch.getContentManagementId(), RequestParameters.getImmutableInstanceFullRelation());
              channel.setAttributeValue(addName, null);
              // Each object is committed on its own, so a failure partway through leaves the
              // earlier ones already cleared.
              channel.commit();
            }
          }
          
        } else
        if ("StaticFile".equals(otName)) {
          StaticFileDBQuery query = new StaticFileDBQuery();
          StaticFileWhereClause clause = new StaticFileWhereClause();
          // Static files use the same not-null filter and 1000-row paging as the Channel branch.
          clause.checkAttribute(addName, StringQueryOp.NOT_EQUAL, null);
          query.setWhereClause(clause);
          IPagingList ipl = QueryManager.execute( query );
          Iterator pageIter = ipl.pageIterator(1000);
          while( pageIter.hasNext() ) {
            // get the current page
            List resultList = (List)pageIter.next();
            Iterator iter = resultList.iterator();
            while(iter.hasNext() ) {
              StaticFile sf = (StaticFile)iter.next();
              StaticFile staticFile = StaticFile.findByContentManagementId(sf.getContentManagementId(), RequestParameters.getImmutableInstanceFullRelation());
              staticFile.setAttributeValue(addName, null);
              staticFile.commit();
            }
          }
          
          
        } else
        if ("Site".equals(otName)) {
          // Sites are not queried with a filter. All of them are loaded into one list, and the
          // not-null check is done here for each site.
          IPagingList sites = Site.findAll();
          List siteList = sites.asList();
          Iterator iter = siteList.iterator();
          while(iter.hasNext() ) {
            Site s = (Site)iter.next();
            if (s.getAttributeValue(addName) != null) {
              Site site = (Site) Site.findByContentManagementId(s.getContentManagementId(), RequestParameters.getImmutableInstanceFullRelation());
              site.setAttributeValue(addName, null);
              site.commit();
            }
          }
        } else 
        if ("ContentType".equals(otName)) {
          // Content types follow the Site pattern: load all, test each value, and reload and
          // commit only those that hold one.
          IPagingList contentTypes = ContentType.findAll();
          List contentTypeList = contentTypes.asList();
          Iterator iter = contentTypeList.iterator();
          while(iter.hasNext() ) {
            ContentType ct = (ContentType)iter.next();
            if (ct.getAttributeValue(addName) != null) {
              ContentType fullCT = ContentType.findByContentManagementId(ct.getContentManagementId(), RequestParameters.getImmutableInstanceFullRelation());
              fullCT.setAttributeValue(addName, null);
              fullCT.commit();
            }
          }
        }
      }
    }    
    return super.handle(command, mapping, form, request, response, errors); 
  }
}
