/*
 * Handles an uploaded static file for a project, either overwriting an existing static file's
 * contents or creating and committing a new one, then returns the resulting content id. The form
 * supplies the project, the placement path, the upload and an optional form element name. When a
 * session exists, the id is stored under a key built from that element name, and the properties
 * window is told to refresh instead of reloading the page. Lookup and commit failures from
 * configuration or the content store are rethrown as ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.FileTransformingWidget;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.StaticFileSubmitForm;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.Path;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public final class StaticFileSubmitAction extends SPFIndirectAction
{
   public void doPerform( ActionMapping mapping,
                          ActionForm form,
                          HttpServletRequest request,
                          HttpServletResponse response,
                          ActionErrors errors ) throws ApplicationException,
      ValidationException, AuthorizationException, IOException,
      ServletException
   {
      StaticFileSubmitForm fileForm = (StaticFileSubmitForm) form;

      String targetProject = fileForm.getTargetProject();
      FormFile file = fileForm.getStaticFile();
      String placementPath = fileForm.getPlacementPath();
      String submittedFileId = null;
      String formElementName = fileForm.getFormElementName();

      VgnSession vgnSession;

      // The session is fetched only after it has been set up from the request; it may still be
      // null, and every later session step checks for that.
      VgnSessionMgr.setupActiveSession( request );
      vgnSession = VgnSessionMgr.getSession( request, false );

      try
      {
         // Both paths are normalized before use, because each is joined to the file name with a
         // literal slash below.
         placementPath = Path.normalize( placementPath );
         targetProject = Path.normalize( targetProject );

         CMS cms = null;
         cms = ConfigUtil.getCMS();

         // The existing object is looked up under the project, not the placement path: project
         // "/Site/Docs" and upload "logo.png" look up "/Site/Docs/logo.png".
         ObjectId objId = cms.findObjectIdByProjectPath( targetProject + "/" + file.getFileName() );

         // An existing static file keeps its id and only its contents are replaced; a missing
         // object, or one that is not a static file, leads to a new file.
         if ( (objId != null) && (ObjectIdUtil.isStaticFile( objId.toString() )) )
         {
            StaticFileRef staticFileRef = new StaticFileRef( objId );
            StaticFile.setFileContents( staticFileRef, file.getInputStream() );
            submittedFileId = staticFileRef.getId();
         }
         else
         {
            // The new file's logical path is the project, while its placement path joins the
            // placement folder and file name; commit must run before the content management id is
            // read.
            StaticFile sf = new StaticFile();
            sf.setLogicalPath( targetProject );
            sf.setPlacementPath( placementPath + "/" + file.getFileName() );
            sf.setName( file.getFileName() );
            sf.setFileContents( file.getInputStream() );
            sf.commit();
            submittedFileId = sf.getContentManagementId().getId();
         }

         // The id is recorded only when there is a session and a non-empty element name, so the
         // widget named by that element can later find the upload under its session key.
         if ( (vgnSession != null) && (formElementName != null) && (formElementName.length() > 0) )
         {
            vgnSession.setAttribute( FileTransformingWidget.getUploadSessionKey( formElementName ), submittedFileId );
         }
      }
      catch (ConfigException ce)
      {
         // Configuration errors, such as failing to obtain the content store, surface as
         // application errors; IOException from reading the upload propagates unchanged.
         throw ApplicationException.getOne( this, ce );
      }
      catch (CMSException cmse)
      {
         throw ApplicationException.getOne( this, cmse );
      }

      // With a session, the page is not reloaded; instead the window control bean marks the
      // properties view dirty and asks for a refresh. Without a session, a full reload is
      // requested.
      if ( vgnSession != null )
      {
         setReload( request, false );

         WindowControlBean wcBean = WindowControlBean.getBean( request );
         wcBean.setPropertiesCommand( "refresh" );
         wcBean.setPropertiesDirty( true );
      }
      else
      {
         setReload( request, true );
      }
   }

   public ActionForward getActionForward( ActionMapping mapping,
          ActionForm form,
          HttpServletRequest request,
          HttpServletResponse response )
   {
      // The response always goes through the indirect forward supplied by the base action.
      return getIndirectActionForward();
   }
}
