package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

/**
 * This is a class that wraps a static file item.  This
 * only works for instance-level thumbnails, not class-level.
 */
public class StaticFileResolver extends WrappedFileResolver {

   /**
    * Object serial UID
    */
   private static final long serialVersionUID = -3453997903185027519L;
   
   private String placementPath = null;

   private StaticFile staticFile = null;

   /**
    * Constructs a thumbnail from a static file object.
    *
    * @param staticFile
    */
   public StaticFileResolver(StaticFile staticFile) {
      setStaticFile(staticFile);
      setThumbnailClass(ThumbnailClass.STATICFILE);
      setThumbnailScope(ThumbnailScope.INSTANCE);
   }

   /**
    * Constructs a thumbnail from a string that may be the placement path or
    * the content management ID.
    */
   public StaticFileResolver(String fileIdentifier)
      throws ValidationException, ApplicationException {
      setThumbnailClass(ThumbnailClass.STATICFILE);
      setThumbnailScope(ThumbnailScope.INSTANCE);
      if (fileIdentifier != null) {
         // Only a string that does not start with "/", is exactly 40 characters long and ends in
         // "STFL" is taken as a content management ID. Anything else, including short or
         // slash-prefixed paths, becomes the placement path. A null identifier leaves both unset.
         if (fileIdentifier.startsWith("/")
            || fileIdentifier.length() != 40
            || !fileIdentifier.endsWith("STFL")) {
            setPlacementPath(fileIdentifier);
         } else {
            setSourceId(fileIdentifier);
         }
      }
   }

   /**
    * Sets the placement path, necessary to convert it to a static file in a
    * lazy-evaluation way.
    */
   public void setPlacementPath(String placementPath) {
      this.placementPath = placementPath;
   }

   /**
    * Gets the placement path in a lazy-evaluation way.  Either you set the
    * placement path manually or you fill in the static file object by
    * setting a content management ID.  If no matching static file is found,
    * an empty path is returned.
    */
   public String getPlacementPath()
      throws ApplicationException, ValidationException {
      // Lookup order: a path set directly wins, then the held static file, then a query by source
      // ID.
      if (placementPath == null) {
         if (staticFile != null) {
            placementPath = staticFile.getPlacementPath();
         } else {
            if (sourceId != null) {
               StaticFileDBQuery query = new StaticFileDBQuery();
               StaticFileWhereClause where = new StaticFileWhereClause();
               where.checkContentManagementId(
                  ObjectQueryOp.EQUAL,
                  new ManagedObjectVCMRef(sourceId));
               query.addWhereClause(where);
               RequestParameters rp =
                  RequestParameters.getImmutableInstanceTopRelationOnly();
               IPagingList ipl = QueryManager.execute(query, rp);
               if (ipl.size() > 0) {
                  // Only the first match is used; the source ID is reset from that file's own ID.
                  staticFile = (StaticFile) ipl.get(0);
                  placementPath = staticFile.getPlacementPath();
                  setSourceId(
                     staticFile
                        .getContentManagementId()
                        .getId());
               }
            }
         }
      }
      // With no match, "" is cached here, so later calls return "" without querying again.
      if (placementPath == null) {
         placementPath = "";
      }
      return placementPath;
   }

   /**
    * Gets the static file object that is the source of this thumbnail.
    */
   public StaticFile getStaticFile() {
      return staticFile;
   }

   /**
    * Sets the static file object that serves as the source for this
    * thumbnail.
    */
   public void setStaticFile(StaticFile staticFile) {
      // Null is refused here, so the StaticFile constructor always ends up holding a file.
      if (staticFile == null) {
         throw new IllegalStateException(
            "Attempt to set a null StaticFile as the source of a StaticFileResolver.");
      }
      this.staticFile = staticFile;
   }

   @Override
   public String getSourceId() {
      if (sourceId == null) {
         if (staticFile != null) {
            sourceId = staticFile.getContentManagementId().getId();
         } else if (placementPath != null) {
            StaticFileDBQuery query = new StaticFileDBQuery();
            StaticFileWhereClause where = new StaticFileWhereClause();
            where.checkPlacementPath(StringQueryOp.EQUAL, placementPath);
            // A failed query is caught and, like an empty result, leaves sourceId null, so this
            // getter declares no checked exceptions.
            try {
               query.addWhereClause(where);
               RequestParameters rp =
                  RequestParameters.getImmutableInstanceTopRelationOnly();
               IPagingList ipl = QueryManager.execute(query, rp);
               if (ipl.size() > 0) {
                  staticFile = (StaticFile) ipl.get(0);
                  setSourceId(
                     staticFile
                        .getContentManagementId()
                        .getId());
               }
            } catch (ApplicationException ae) {
            } catch (ValidationException ee) {
            }
         }
      }
      return sourceId;
   }

   @Override
   public WrappedFile getWrappedFile(final WrappedFileType wrappedFileType)
      throws ValidationException, ApplicationException, AuthorizationException {
      // getPlacementPath may run a query, and never returns null.
      FileTypeResolver resolver = new FileTypeResolver(getPlacementPath());
      // provide infinite loop protection
      getVisitedObjects().add(getSourceId());
      if (wrappedFileType.isThumbnail()) {
         if (resolver.isThumbnailable()) {
            WrappedFile ret = new WrappedFile(this);
            ret.setPlacementPath(getPlacementPath());
            return ret;
         } else {
            // The delegate shares this visited set, so the whole chain checks against one history.
            resolver.setVisitedObjects(getVisitedObjects());
            return resolver.getThumbnail();
         }
      } else {
         WrappedFile ret = new WrappedFile(this);
         ret.setPlacementPath(getPlacementPath());
         return ret;
      }
   }
}
