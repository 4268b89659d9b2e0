package com.garderen.as.server.logic.render.format;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.render.ServerLogicRenderMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.PartitionedList;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;

/**
 * Rendering Format Utility handles all file access within the
 * directory tree for rendering files. It does not handle any publish-specific
 * logging, or any content retrieval from server.
 */
public class RenderingFormatUtil
{

   // MAPPING KEYS
   /**
    * Key used for site HashMap.
    */
   public static final String SITE_ID_KEY = "VgnRendSiteIdKey";
   
   /**
    * Key used for site HashMap.
    */
   public static final String SITE_NAME_KEY = "VgnRendSiteNameKey";
  
   // CLASS VARIABLES
   private static final ContextLogger logger = LoggingManager.getContextLogger( RenderingFormatUtil.class );
   
   /**
    * Root rendering directory for all Render files.
    */
   private static final String VGN_RENDER_ROOT = File.separator + "Render";
   
   /**
    * Rendered files are placed here.
    */
   private static final String VGN_RENDER_FILE_ROOT = VGN_RENDER_ROOT + File.separator + "docs";
   
   /**
    * Root directory for Render temp files.
    */
   private static final String VGN_RENDER_TEMP_ROOT = VGN_RENDER_ROOT + File.separator + "temp";
   
   /**
    * Used to separate the two parts of a manifest entry.
    */
   private static final String MANIFEST_ENTRY_DELIMITER = "=";
   
   /**
    * Path for the DeploymentAgent docroot. 
    */
   private static String daDocroot = null;
   
   static 
   {
      if( logger.isDebugEnabled() )
      {
         logger.debug( "INITIALIZING -- getDADocroot" );
      }
      try
      {
         daDocroot = ConfigUtil.getASComponent().getStaticFilePlacementPath();
      }
      catch( ConfigException e )
      {
         // The failure is only logged when ERROR is enabled; the fallback below is applied either
         // way.
         if( logger.isEnabledFor( Level.ERROR ) )
         {
            MsgObject msg = ServerLogicRenderMsg.getMsgObject( "3" );
            logger.error( msg, e );
         }
         // If the configured path cannot be read, the process working directory is used instead,
         // so every manifest path below is built under it. This block runs once at class load, so
         // the docroot is never re-read afterwards.
         daDocroot = System.getProperty( "user.dir" );
      }
      
      if( logger.isDebugEnabled() )
      {
         logger.debug( "    Setting DA Docroot of: " + daDocroot );
      }
   }
   
   /**
    * Return the directory all Render files live in.
    */
   public static String getRenderFilesDirectory()
   {
      // This path is relative to the docroot and starts with a separator, for example
      // "/Render/docs"; callers prepend the docroot themselves.
      return VGN_RENDER_FILE_ROOT;
   }

   /**
    * Return the root Render directory.
    */
   public static String getRenderRootDirectory()
   {
      return VGN_RENDER_ROOT;
   }

   /**
    * Return the server's DeploymentAgent docroot.
    */
   public static String getDADocroot()
   {
      // This may be the working directory if the configured placement path could not be read at
      // class load.
      return daDocroot;
   }
      
   /**
    * Return the path to the manifest file in use for the job and event type.
    */
   public static String getJobManifestPath( String jobId, String eventType )
   {
      // For docroot "/da", job "42" and event "Deployment.FileCreate" on a "/" separator system,
      // the result is "/da/Render/temp/42/Deployment.FileCreate.log".
      StringBuilder jobManifestPath = new StringBuilder(256);
      jobManifestPath.append( getDADocroot() );
      jobManifestPath.append( VGN_RENDER_TEMP_ROOT );
      jobManifestPath.append( File.separator );
      jobManifestPath.append( jobId );
      jobManifestPath.append( File.separator );
      jobManifestPath.append( eventType );
      jobManifestPath.append( ".log" );
      
      if( logger.isTraceEnabled() )
      {
         logger.trace( "    Returning JobLogPath of " + jobManifestPath );
      }
      
      return jobManifestPath.toString();
   }
   
   /**
    * Return the path to the render manifest file for the job and event type.
    */
   public static String getRenderManifestPath( String jobId, String eventType )
   {
      // This builds the same layout as getJobManifestPath. Render and job manifests for a job stay
      // in separate files only because their event type names differ (RenditionFile.* versus
      // Deployment.*).
      StringBuilder renditioningManifestPath = new StringBuilder(256);
      renditioningManifestPath.append( getDADocroot() );
      renditioningManifestPath.append( VGN_RENDER_TEMP_ROOT );
      renditioningManifestPath.append( File.separator );
      renditioningManifestPath.append( jobId );
      renditioningManifestPath.append( File.separator );
      renditioningManifestPath.append( eventType );
      renditioningManifestPath.append( ".log" );
      
      if( logger.isTraceEnabled() )
      {
         logger.trace( "    Returning render manifest path of " + renditioningManifestPath );
      }

      return renditioningManifestPath.toString();
   }
   
   
   /**
    * Write out an entry to the job-specific manifest file.
    */
   public static void writeEntriesToJobManifest( String jobId, String objectId, String objectTypeId, String eventType ) 
      throws IOException
   {
      if( logger.isTraceEnabled() )
      {
         logger.trace( "writeEntriesToJobManifest" );
         DebugUtil.logParam( logger, "writeEntriesToJobManifest", "jobId", jobId );
         DebugUtil.logParam( logger, "writeEntriesToJobManifest", "objectId", objectId );
         DebugUtil.logParam( logger, "writeEntriesToJobManifest", "objectTypeId", objectTypeId );
         DebugUtil.logParam( logger, "writeEntriesToJobManifest", "eventType", eventType );
      }
      
      StringBuilder entry = new StringBuilder(128);
      
      // Format manifest entry
      entry.append( objectId );
      entry.append( MANIFEST_ENTRY_DELIMITER );
      entry.append( objectTypeId );
      
      // Write it
      String jobManifestPath = getJobManifestPath( jobId, eventType );
      FileIOUtil.writeToFile( entry, jobManifestPath, true );
   }
   
   /**
    * Writes site id and name to the site manifest.
    * @param jobId
    * @param value        site id
    * @param key          site name
    * @throws IOException
    */
   public static void writeEntriesToSiteManifest ( String jobId, String value, String key )
      throws IOException
   {
      if( logger.isTraceEnabled() )
      {
         logger.trace( "writeEntriesToSiteManifest" );
         DebugUtil.logParam( logger, "writeEntriesToSiteManifest", "jobId", jobId );
         DebugUtil.logParam( logger, "writeEntriesToSiteManifest", "value", value );
         DebugUtil.logParam( logger, "writeEntriesToSiteManifest", "key", key );
      }
      StringBuilder entry = new StringBuilder(128);
      
      // format entry
      entry.append( value );
      entry.append( MANIFEST_ENTRY_DELIMITER );
      // When read back, this entry is grouped under the text written after the '='.
      entry.append( key );
      
      // write it
      String siteManifestPath = getSiteManifestPath( jobId );
      FileIOUtil.writeToFile( entry, siteManifestPath, true );
   }
   
   /**
    * Get the path for the site manifest file.
    * @param jobId
    * @return site manifest file path
    */
   private static String getSiteManifestPath( String jobId )
   {
      StringBuilder siteManifestPath = new StringBuilder(256);
      siteManifestPath.append( getDADocroot() );
      siteManifestPath.append( VGN_RENDER_TEMP_ROOT );
      siteManifestPath.append( File.separator );
      siteManifestPath.append( jobId );
      siteManifestPath.append( File.separator );
      // There is one site manifest per job, with no event type in its name, so all site entries
      // for a job share the same file.
      siteManifestPath.append( "site.log" );
      return siteManifestPath.toString();
   }
   
   /**
    * Write out entries to the render manifest, one line per file path and object id.
    */
   public static void writeEntriesToRenderManifest(
      String jobId, 
      String renditionEvent,
      PartitionedList entries) 
      throws IOException
   {
      if( logger.isTraceEnabled() )
      {
         logger.trace( "writeEntriesToRenderManifest" );
         DebugUtil.logParam( logger, "writeEntriesToRenderManifest", "jobId", jobId );
         DebugUtil.logParam( logger, "writeEntriesToRenderManifest", "entries", entries );
         DebugUtil.logParam( logger, "writeEntriesToRenderManifest", "renditionEvent", renditionEvent );
      }
      
      // Get the rendition manifest path
      String renditionManifestPath = getRenderManifestPath( jobId, renditionEvent );
      
      // Loop through the object ids and their paths
      Iterator objectIdIter = entries.partitionKeyIterator();
      while( objectIdIter.hasNext() )
      {
         String objectId = (String)objectIdIter.next();
         List pathsList = entries.getListPartition( objectId );
         Iterator pathsListIter = pathsList.iterator();
         while ( pathsListIter.hasNext() )
         {
            StringBuilder entry = null;
            String filePath = (String)pathsListIter.next();
            
            // Preallocate the length of the buffer
            entry = new StringBuilder( filePath.length() + 64 );
            
            // Format manifest entry
            entry.append( filePath );
            entry.append( MANIFEST_ENTRY_DELIMITER );
            entry.append( objectId );
            if( logger.isTraceEnabled() )
            {
               logger.trace( "    Writing entry: " + entry );
            }
                                             
            // Write it
            FileIOUtil.writeToFile( entry, renditionManifestPath, true );
         }
      }
   }
   
   /**
    * Get all entries in a job manifest.
    */
   public static PartitionedList getEntriesFromJobManifest( String jobId, String eventType )
      throws IOException
   {
      if( logger.isTraceEnabled() )
      {
         logger.trace( "getEntriesFromJobManifest" );
         DebugUtil.logParam( logger, "getEntriesFromJobManifest", "jobId", jobId );
         DebugUtil.logParam( logger, "getEntriesFromJobManifest", "eventType", eventType );
      }
      
      String jobManifestPath = getJobManifestPath( jobId, eventType );
      // Each call rebuilds the list from the file; nothing is cached between calls.
      PartitionedList partitionedList = getManifestEntries( jobManifestPath );
      
      return partitionedList;
   }

   /**
    * Get all entries in the site manifest.
    * @param jobId
    * @return
    * @throws IOException
    */
   public static PartitionedList getEntriesFromSiteManifest( String jobId )
      throws IOException
   {
      if( logger.isTraceEnabled() )
      {
         logger.trace( "getEntriesFromSiteManifest" );
         DebugUtil.logParam( logger, "getEntriesFromSiteManifest", "jobId", jobId );
      }
      
      String siteManifestPath = getSiteManifestPath( jobId );
      PartitionedList partitionedList = getManifestEntries( siteManifestPath );
      
      return partitionedList;
   }
   
   /**
    * Get all entries in a render manifest.
    */
   public static PartitionedList getEntriesFromRenderManifest( String jobId, String eventType )
      throws IOException
   {
      if( logger.isTraceEnabled() )
      {
         logger.trace( "getEntriesFromJobManifest" );
         DebugUtil.logParam( logger, "getEntriesFromJobManifest", "jobId", jobId );
         DebugUtil.logParam( logger, "getEntriesFromJobManifest", "eventType", eventType );
      }
      
      String renditionManifestPath = getRenderManifestPath( jobId, eventType );
      PartitionedList partitionedList = getManifestEntries( renditionManifestPath );
      
      return partitionedList;
   }
   
   
   /**
    * Build up a PartitionedList of item entries from a specified manifest.
    * @param filePath path to the manifest file
    * @throws IOException
    */
   private static PartitionedList getManifestEntries( String filePath )
      throws IOException
   {
      // Build a list mapping the part after the delimiter to the part before it
      PartitionedList partitionedList = new PartitionedList();
      
      // Build up an array of entries
      List lineEntries = FileIOUtil.readFromFile( filePath );
      
      String value = null;
      String key = null;
                              
      Iterator lineEntriesIter = lineEntries.iterator();
      while( lineEntriesIter.hasNext() )
      {
         // Get the entry
         String manifestEntry = (String)lineEntriesIter.next();
                        
         // Parse out the delimited value and key
         int delimiter = manifestEntry.lastIndexOf( MANIFEST_ENTRY_DELIMITER );
         // A line with no '=' makes lastIndexOf return -1, and substring(0, -1) then throws
         // StringIndexOutOfBoundsException, which ends the whole read. For a line "a=b=c" the
         // value is "a=b" and the key is "c", because the split is at the last '='.
         value = manifestEntry.substring( 0, delimiter );
         key = manifestEntry.substring( delimiter + MANIFEST_ENTRY_DELIMITER.length(), manifestEntry.length() );
         if( logger.isTraceEnabled() )
         {
            logger.trace( "Adding ObjectId: " + value + " of type: " + key );
         }
         // The partition key is the text after the delimiter. Job manifest lines
         // ("objectId=objectTypeId") are grouped by type id. Render manifest lines
         // ("filePath=objectId") are grouped by objectId, so the result matches the shape that
         // writeEntriesToRenderManifest takes.
         partitionedList.add( key, value );
      }

      return partitionedList;
   }
   
   /**
    * Clean up temporary manifest files for the specified job id.
    * NOTE: Does not clean up the Render manifests. These are handled separately.
    */
   public static void deleteJobManifests ( String jobId )
   {
      if( logger.isTraceEnabled() )
      {
         logger.trace( "deleteJobManifests" );
         DebugUtil.logParam( logger, "deleteJobManifests", "jobId", jobId );
      }
      
      // Only these six Deployment event types are removed. A job manifest written for any other
      // event type is left in place.
      deleteJobManifest( jobId, "Deployment.ManagedObjectCreate" );
      deleteJobManifest( jobId, "Deployment.ManagedObjectUpdate" );
      deleteJobManifest( jobId, "Deployment.ManagedObjectDelete" );
      deleteJobManifest( jobId, "Deployment.FileCreate" );
      deleteJobManifest( jobId, "Deployment.FileUpdate" );
      deleteJobManifest( jobId, "Deployment.FileDelete" );
      
      // The site manifest is part of the job's cleanup. The render manifests have their own
      // method, deleteRenderManifests.
      deleteSiteManifest( jobId );
   }
   
   /**
    * Delete the specified job manifest.
    */
   public static void deleteJobManifest( String jobId, String eventType )
   {
      if( logger.isTraceEnabled() )
      {
         logger.trace( "deleteJobManifest" );
         DebugUtil.logParam( logger, "deleteJobManifest", "jobId", jobId );
         DebugUtil.logParam( logger, "deleteJobManifest", "eventType", eventType );
      }
      
      String renditioningJobManifestPath = getJobManifestPath( jobId, eventType );
      // A failed delete is only reported in the trace log; the caller is not told.
      boolean success = FileIOUtil.deleteFile( renditioningJobManifestPath, true );
      
      if( logger.isTraceEnabled() )
      {
         logger.trace( "    Job manifest deletion successful: " + success );
      }
   }
   
   /**
    * Delete the site manifest.
    * @param jobId
    */
   private static void deleteSiteManifest( String jobId )
   {
      if( logger.isTraceEnabled() )
      {
         logger.trace( "deleteSiteManifest" );
         DebugUtil.logParam( logger, "deleteSiteManifest", "jobId", jobId );
      }
      
      String renditioningJobManifestPath = getSiteManifestPath( jobId );
      boolean success = FileIOUtil.deleteFile( renditioningJobManifestPath, true );
      
      if( logger.isTraceEnabled() )
      {
         logger.trace( "    Site manifest deletion successful: " + success );
      }
   }
   
   /**
    * Clean up the create and delete render manifest files for the specified job id.
    * @param jobId
    */
   public static void deleteRenderManifests ( String jobId )
   {
      if( logger.isTraceEnabled() )
      {
         logger.trace( "deleteRenderManifests" );
         DebugUtil.logParam( logger, "deleteRenderManifests", "jobId", jobId );
      }
      
      // Only the Create and Delete rendition manifests are removed; no other rendition event type
      // is handled.
      String renditioningManifestPath = getRenderManifestPath( jobId, 
         "RenditionFile.Create" );
      boolean success = FileIOUtil.deleteFile( renditioningManifestPath );
      if( logger.isTraceEnabled() )
      {
         logger.trace( "   Successfully deleted the create manifest: " + success );
      }
      
      renditioningManifestPath = getRenderManifestPath( jobId, 
         "RenditionFile.Delete" );
      success = FileIOUtil.deleteFile( renditioningManifestPath, true );
      if( logger.isTraceEnabled() )
      {
         logger.trace( "   Successfully deleted the delete manifest: " + success );
      }
   }
   
   /**
    * Get a list of all manifest entries for the specified Deployment Job Id and EventTypes.
    * @param jobId
    * @param eventTypes
    * @return PartitionedList of entries in the Manifests for the specified deployment
    */
   public static PartitionedList getManifestEntries( String jobId, String[] eventTypes )
      throws IOException
   {
      PartitionedList itemEntries = new PartitionedList();
      // Manifests are read in array order, and each one's entries are added to a single list. An
      // empty array returns an empty list. An IOException from any read stops the loop, and
      // nothing is returned for the manifests already read.
      for( int i = 0; i < eventTypes.length; i++ )
      {
         itemEntries.addAll( getEntriesFromJobManifest( jobId, eventTypes[i] ) );
      }
      
      return itemEntries;
   }     
   
   /**
    * The EXT_HEADER associated with extensions.
    */
   public static final String EXT_HEADER = "vgnExt";
}
