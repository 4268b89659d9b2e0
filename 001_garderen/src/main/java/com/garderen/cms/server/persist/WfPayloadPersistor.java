package com.garderen.cms.server.persist;

import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.server.bm.WfPayloadBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;
import java.util.Map;

/**
 * Persistor for a workflow payload holding content under paths, reference data, notes and
 * iterators. Mutating methods require MODIFY_WF_PAYLOAD; the read methods have no capability check
 * in this class.
 */
public final class WfPayloadPersistor extends CMSObjectPersistor implements IWfPayloadPersistor
{
   public final static String VGN_PAYLOAD_ID = "vgnPayloadId";

   public WfPayloadPersistor(Environ pEnv, final ObjectId id)
   {

      // Any ObjectId given is converted to a WfPayloadId before the base class receives it.
      super(pEnv, WfPayloadId.getOne(id), new WfPayloadBm());
   }

   public String getParameterName() throws CMSException
   {
      // Always returns VGN_PAYLOAD_ID, whatever the state of this instance.
      return (VGN_PAYLOAD_ID);
   }


   /**
    * Add content to the workflow payload
    *
    * @param id      id of the content to be added. This param is NOT null
    */
   public void addContent(final ObjectId id) throws CMSException
   {
      // Content added without a path is filed under "/".
      addContent("/", id);
   }

     /**
    * Add content to the workflow payload
    *
    * @param path    path to be associated with the new content in the payload. This param is NOT null
    * @param id      id of the content to be added. This param is NOT null
    */
   public void addContent(final String path, final ObjectId id) throws CMSException
   {
      final WfPayloadBm bm = (WfPayloadBm) getBm();
      final Environ env = getEnv();

      try
      {
         // The capability check sits inside the try, so the finally still closes the connection
         // when the check throws.
         ensureCapabilities(Capabilities.MODIFY_WF_PAYLOAD);
         // The mod flags on this persistor's bm are reset before the change, so the notification
         // sent afterwards starts from a clean state for this call.
         bm.clearModFlags();
         bm.addContent(env, path, id);

         // History is recorded before the modification notice is sent. Both run only if the change
         // itself did not throw.
         bm.recordHistory(env, getClass().getName() + ".addContent");
         bm.sendModNotification(env);


      }
      catch (SQLException e)
      {
         // An SQLException from the bm reaches callers only as a CMSException.
         throw CMSException.getOne(this, e);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * Gets all the content from the workflow payload that has the specified path
    *
    * @param path the path for the expected content
    * @return a map containing the content that was requested
    */
   public Map getContent(final String path) throws CMSException
   {
      final WfPayloadBm bm = (WfPayloadBm) getBm();
      final Environ env = getEnv();

      try
      {
         return bm.getContent(env, path);

      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * Removes the content having the specified id
    *
    * @param id the id of the content that will be removed
    */
   public void removeContent(final ObjectId id) throws CMSException
   {
      final WfPayloadBm bm = (WfPayloadBm) getBm();
      final Environ env = getEnv();

      try
      {
         ensureCapabilities(Capabilities.MODIFY_WF_PAYLOAD);
         bm.clearModFlags();
         bm.removeContent(env, id);

         bm.recordHistory(env, getClass().getName() + ".removeContent");
         bm.sendModNotification(env);

      }
      catch (SQLException e)
      {
         throw CMSException.getOne(this, e);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * Add a note to the workflow payload
    *
    * @param text text of the note added
    * @return the new note ID
    */
   public int addNote(final String text) throws CMSException
   {
      ensureCapabilities(Capabilities.MODIFY_WF_PAYLOAD);
      // The capability check runs before the inherited note insertion, so a refused call adds
      // nothing.
      return (super.addNote(text));
   }

   /**
    * Remove a note from the workflow payload
    *
    * @param noteId ID of the note to be deleted
    */
   public void removeNote(final int noteId) throws CMSException
   {
      ensureCapabilities(Capabilities.MODIFY_WF_PAYLOAD);

      final WfPayloadBm bm = (WfPayloadBm) getBm();
      final Environ env = getEnv();
      try
      {
         bm.removeNote(env, noteId);
      }
      finally
      {
         env.closeConnection();
      }

   }

   /**
    * Replace a note with another one
    *
    * @param noteId  ID of the note to be updated
    * @param newText text of the new note
    */
   public void replaceNote(final int noteId, final String newText) throws CMSException
   {
      ensureCapabilities(Capabilities.MODIFY_WF_PAYLOAD);
      final WfPayloadBm bm = (WfPayloadBm) getBm();
      final Environ env = getEnv();
      try
      {
         bm.replaceNote(env, noteId, newText);
      }
      finally
      {
         env.closeConnection();
      }
   }

      /**
    * Add supplemental reference data to the workflow payload
    *
    * @param name  name that will identify the data
    * @param value the value to be associated with the name
    */
   public void addReferenceData(final String name, final String value) throws CMSException
   {
      final WfPayloadBm bm = (WfPayloadBm) getBm();
      final Environ env = getEnv();

      try
      {
         ensureCapabilities(Capabilities.MODIFY_WF_PAYLOAD);
         bm.clearModFlags();
         bm.addReferenceData(env, name, value);

         bm.recordHistory(env, getClass().getName() + ".addReferenceData");
         bm.sendModNotification(env);

      }
      catch (SQLException e)
      {
         throw CMSException.getOne(this, e);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * Gets all the data from the workflow payload that has the specified name
    *
    * @param name the name associated with the value to be returned
    * @return a map containing the data that was requested.
    */
   public Map getReferenceData(final String name) throws CMSException
   {
      final WfPayloadBm bm = (WfPayloadBm) getBm();
      final Environ env = getEnv();

      try
      {
         return bm.getReferenceData(env, name);

      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * Removes the data that has the specified name
    *
    * @param name the name associated with the data
    */
   public void removeReferenceData(final String name) throws CMSException
   {
      final WfPayloadBm bm = (WfPayloadBm) getBm();
      final Environ env = getEnv();

      try
      {
         ensureCapabilities(Capabilities.MODIFY_WF_PAYLOAD);
         bm.clearModFlags();
         bm.removeReferenceData(env, name);

         bm.recordHistory(env, getClass().getName() + ".removeReferenceData");
         bm.sendModNotification(env);

      }
      catch (SQLException e)
      {
         throw CMSException.getOne(this, e);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * Set a process Iterator into the payload
    *
    * @param iterator iterator to be added into the payload
    */
   public void setIterator(final WfIterator iterator) throws CMSException
   {
      final WfPayloadBm bm = (WfPayloadBm) getBm();
      final Environ env = getEnv();

      try
      {
         ensureCapabilities(Capabilities.MODIFY_WF_PAYLOAD);
         bm.clearModFlags();
         bm.setIterator(env, iterator);

         bm.recordHistory(env, getClass().getName() + ".setIterator");
         bm.sendModNotification(env);

      }
      catch (SQLException e)
      {
         throw CMSException.getOne(this, e);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * Gets the corresponding workflow iterator
    *
    * @param name iterator name
    * @return the requested iterator.
    */
   public WfIterator getIterator(final String name) throws CMSException
   {
      final WfPayloadBm bm = (WfPayloadBm) getBm();
      final Environ env = getEnv();

      try
      {
         return bm.getIterator(env, name);

      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * Removes the specified workflow Iterator from the payload
    *
    * @param name an existing iterator name
    */
   public void removeIterator(final String name) throws CMSException
   {
      final WfPayloadBm bm = (WfPayloadBm) getBm();
      final Environ env = getEnv();

      try
      {
         ensureCapabilities(Capabilities.MODIFY_WF_PAYLOAD);
         bm.clearModFlags();
         bm.removeIterator(env, name);

         bm.recordHistory(env, getClass().getName() + ".removeIterator");
         bm.sendModNotification(env);

      }
      catch (SQLException e)
      {
         throw CMSException.getOne(this, e);
      }
      finally
      {
         env.closeConnection();
      }
   }

   // CLASS METHODS

   public static WfPayloadId create(final Environ pEnv, final WfPayloadBundle bundle)
           throws CMSException
   {
      // suppressWf defaults to false in this overload.
      final boolean suppressWf = false;
      return create(pEnv, bundle, suppressWf);
   }

   public static WfPayloadId create(final Environ pEnv, final WfPayloadBundle bundle, final boolean suppressWf)
           throws CMSException
   {
      // Null flags select the flagless bm.create overload.
      return create(pEnv, bundle, null, suppressWf);
   }

   public static WfPayloadId create(final Environ pEnv,
                                                  final WfPayloadBundle bundle,
                                                  final WfPayloadBundleFlags flags,
                                                  final boolean suppressWf)
           throws CMSException
   {
      final WfPayloadBm bm = new WfPayloadBm();
      // A null pEnv falls back to Environ.getASInstance(). The connection is closed in the finally
      // in both cases, including that of an Environ the caller passed in.
      final Environ env = pEnv != null ? pEnv : Environ.getASInstance();

      try
      {
         // The capability check runs inside the try, so the connection is still closed when it
         // throws.
         ensureCapabilities(Capabilities.CREATE_WF_PAYLOAD);

         final ObjectId id = (flags == null) ? bm.create(env, bundle) : bm.create(env, bundle, flags);

         // Unlike the instance mutators, create sends its notification before recording history.
         bm.sendCreateNotification(env, suppressWf);
         bm.recordHistory(env, WfPayloadPersistor.class.getName() + ".create");
         // The bm returns a plain ObjectId; callers always get it converted to a WfPayloadId.
         return WfPayloadId.getOne(id);

      }
      catch (SQLException e)
      {
         // A static method has no instance, so the class name is passed as the exception source.
         throw CMSException.getOne(WfPayloadPersistor.class.getName(), e);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public static boolean exists(final Environ pEnv, final ObjectId id) throws CMSException
   {
      final WfPayloadBm bm = new WfPayloadBm();
      final Environ env = pEnv != null ? pEnv : Environ.getASInstance();

      try
      {
         return bm.exists(env, id);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * Uses the associated BM to get a WF Payload ID given an processId
    */
   public static WfPayloadId findByProcessId(Environ pEnv, final WfId processId)
           throws CMSException
   {
      final WfPayloadBm bm = new WfPayloadBm();
      final Environ env = pEnv != null ? pEnv : Environ.getASInstance();
      try
      {
         final ObjectId id = bm.findIdByProcessId(env, processId);
         return WfPayloadId.getOne(id);
      }
      finally
      {
         env.closeConnection();
      }
   }
}
