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
 * <code>RenderingFormatUtil</code> is a utility class used to determine the
 * disk structure used by the Rendering subsystem on disk. This includes
 * the structure used to store meta-information about what files were rendered,
 * as well as where the rendered files are kept.
 * The below diagram illustrates the disk structure used.
 * <pre>
 * [DA Docroot]/Render
 *    /docs
 *       [RenditionFiles rendered from Content Objects]
 *    /temp
 *       /[Job Id]
 *          site.log - Contains the site entries of the job.
 *          [Event Name].log (ex. Deployment.ManagedObjectCreate.log) -
 *          These ManifestFiles store the mapping between the ObjectId of a
 *          Content Object and its ObjectType.
 *          [Event Name].log (ex. RenditionFile.Create.log) - These
 *          ManifestFiles store the file path of a Rendition File and
 *          the ObjectId of the Content Object.
 * </pre>
 * 
 */
public class RenderingFormatUtil
{
   /**
    * Platform-dependent string to uniquely identify the directory structure
    * the Render Subsystem uses.
    */
   private static final String VGN_RENDER_ROOT = File.separator + "Render";

   /**
    * Identifies the location where RenditionFiles will be stored.
    */
   private static final String VGN_RENDER_FILE_ROOT = VGN_RENDER_ROOT + File.separator + "docs";

   /**
    * Identifies the location where temporary files used throughout the rendering
    * lifecycle will be stored.
    */
   private static final String VGN_RENDER_TEMP_ROOT = VGN_RENDER_ROOT + File.separator + "temp";

   /**
    * A separator string which delimits all entries in a Rendering Manifest.
    */
   private static final String MANIFEST_ENTRY_DELIMITER = "=";

   /**
    * The da docroot path.
    */
   private static String daDocroot = null;

   /**
    * A logging handle.
    */
   private static final ContextLogger logger = LoggingManager
      .getContextLogger(RenderingFormatUtil.class);

   /**
    * Key for the site id.
    */
   public static final String SITE_ID_KEY = "VgnRendSiteIdKey";

   /**
    * Key for the site name.
    */
   public static final String SITE_NAME_KEY = "VgnRendSiteNameKey";

   static
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("INITIALIZING -- getDADocroot");
      }
      try
      {
         // This is resolved once, when the class loads. Every manifest path built later uses this
         // value, so a later configuration change is not picked up by this class.
         daDocroot = ConfigUtil.getASComponent().getStaticFilePlacementPath();
      }
      catch (ConfigException e)
      {
         if (logger.isEnabledFor(Level.ERROR))
         {
            MsgObject msg = ServerLogicRenderMsg.getMsgObject("3");
            logger.error(msg, e);
         }
         // The fallback applies whether or not the error was logged. Manifests then go under the
         // process working directory instead of the configured placement path.
         daDocroot = System.getProperty("user.dir");
      }
      if (logger.isDebugEnabled())
      {
         logger.debug("    Setting DA Docroot of: " + daDocroot);
         logger.debug("INITIALIZING_END -- getDADocroot");
      }
   }

   /**
    * Gets the Rendition Files Directory.
    * 
    * @return The constant value of VGN_RENDER_FILE_ROOT.
    */
   public static String getRenderFilesDirectory()
   {
      return VGN_RENDER_FILE_ROOT;
   }

   /**
    * Gets the root path which identifies where Rendering stores data.
    * 
    * @return Directory which contains the path which identifies
    *         where Rendering stores data.
    */
   public static String getRenderRootDirectory()
   {
      return VGN_RENDER_ROOT;
   }

   /**
    * Responsible for returning the DA Docroot where the render files
    * will be located.
    * 
    * @return The directory where the render files have been deployed.
    */
   public static String getDADocroot()
   {
      return daDocroot;
   }

   /**
    * Retrieves the path to the job manifest. This value gets passed into the
    * fileUtil calls.
    * 
    * @param jobId
    *        The Job Id for this Job
    * @param eventType
    *        The type of distribution event this manifest is for, i.e.
    *        Deployment.ManagedObjectCreate
    * @return The fully qualified filepath to the job manifest, i.e.
    *         [DA Docroot]/Render/temp/[jobId]/[eventType].log
    */
   public static String getJobManifestPath(String jobId, String eventType)
   {
      // 256 is only an initial capacity, so longer paths are still built in full.
      StringBuilder jobManifestPath = new StringBuilder(256);

      // The docroot is appended unchanged and the temp root begins with a separator. With docroot
      // "/opt/da", jobId "42" and event "Deployment.FileCreate", the result on Unix is
      // "/opt/da/Render/temp/42/Deployment.FileCreate.log". A docroot that already ends in a
      // separator yields a doubled separator.
      jobManifestPath.append(getDADocroot());
      jobManifestPath.append(VGN_RENDER_TEMP_ROOT);
      jobManifestPath.append(File.separator);
      jobManifestPath.append(jobId);
      jobManifestPath.append(File.separator);
      jobManifestPath.append(eventType);
      jobManifestPath.append(".log");

      if (logger.isDebugEnabled())
      {
         logger.debug("    Returning JobLogPath of " + jobManifestPath);
      }
      return jobManifestPath.toString();
   }

   /**
    * Retrieves the path to the render manifest. This value gets passed into the
    * fileUtil calls.
    * 
    * ex. RenditionFile.Create.log, RenditionFile.Delete.log
    * 
    * @param jobId
    *        The Job Id for this Job
    * @param eventType
    *        The event type
    * @return The fully qualified filepath to the render manifest, i.e.
    *         [DA Docroot]/Render/temp/[jobId]/[eventType].log
    */
   public static String getRenderManifestPath(String jobId, String eventType)
   {
      StringBuilder renditioningManifestPath = new StringBuilder(256);

      // This builds exactly the same path as getJobManifestPath. A job manifest and a render
      // manifest with the same event name for one job therefore resolve to a single file.
      renditioningManifestPath.append(getDADocroot());
      renditioningManifestPath.append(VGN_RENDER_TEMP_ROOT);
      renditioningManifestPath.append(File.separator);
      renditioningManifestPath.append(jobId);
      renditioningManifestPath.append(File.separator);
      renditioningManifestPath.append(eventType);
      renditioningManifestPath.append(".log");

      if (logger.isDebugEnabled())
      {
         logger.debug("    Returning render manifest path of " + renditioningManifestPath);
      }
      return renditioningManifestPath.toString();
   }

   /**
    * Writes a single manifest entry, containing both the ObjectId and ObjectType
    * of a Distribution.Server event.
    * @param jobId - The Id of the JobObject.
    * @param objectType - The type of the Content Object. ex. Asset.File
    * @param objectId - The ObjectId of the relevant Content Object.
    * @param eventName - The name of the Distribution event, i.e.
    *        Deployment.ManagedObjectCreate
    * @throws IOException
    *         If an IOError occurs
    */
   public static void writeEntriesToJobManifest(String jobId, String objectId, String objectType,
      String eventName) throws IOException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_BEGIN -- writeEntriesToJobManifest");
         DebugUtil.logParam(logger, "writeEntriesToJobManifest", "jobId", jobId);
         DebugUtil.logParam(logger, "writeEntriesToJobManifest", "objectId", objectId);
         DebugUtil.logParam(logger, "writeEntriesToJobManifest", "objectTypeId", objectType);
         DebugUtil.logParam(logger, "writeEntriesToJobManifest", "eventType", eventName);
      }

      // The objectId goes before the delimiter and the objectType after it.
      // getEntriesFromJobManifest therefore returns these entries keyed by objectType, not by
      // objectId. The parameters here take objectId before objectType.
      StringBuffer entry = new StringBuffer(128);
      entry.append(objectId);
      entry.append(MANIFEST_ENTRY_DELIMITER);
      entry.append(objectType);

      String jobManifestPath = getJobManifestPath(jobId, eventName);
      FileIOUtil.writeToFile(entry, jobManifestPath, true);

      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_END -- writeEntriesToJobManifest");
      }
   }

   /**
    * Writes a single manifest entry, containing the ObjectId
    * of a Site object.
    * @param jobId - The Id of the JobObject.
    * @param name - The name of the Site
    * @param id - The object id of the site
    * @throws IOException
    *         If an IOError occurs
    */
   public static void writeEntriesToSiteManifest(String jobId, String name, String id)
      throws IOException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_BEGIN -- writeEntriesToSiteManifest");
         DebugUtil.logParam(logger, "writeEntriesToSiteManifest", "jobId", jobId);
         DebugUtil.logParam(logger, "writeEntriesToSiteManifest", "value", name);
         DebugUtil.logParam(logger, "writeEntriesToSiteManifest", "key", id);
      }

      // The name goes before the delimiter and the id after it, so getEntriesFromSiteManifest keys
      // the entries by site id. The debug labels above call the name "value" and the id "key" to
      // match that read-back.
      StringBuffer entry = new StringBuffer(128);
      entry.append(name);
      entry.append(MANIFEST_ENTRY_DELIMITER);
      entry.append(id);

      String siteManifestPath = getSiteManifestPath(jobId);
      FileIOUtil.writeToFile(entry, siteManifestPath, true);

      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_END -- writeEntriesToSiteManifest");
      }
   }

   /**
    * Gets the path to the Site Manifest.
    * @param jobId to get the Site Manifest.
    * @return Return a Site Manifest Path.
    */
   private static String getSiteManifestPath(String jobId)
   {
      StringBuilder siteManifestPath = new StringBuilder(256);

      siteManifestPath.append(getDADocroot());
      siteManifestPath.append(VGN_RENDER_TEMP_ROOT);
      siteManifestPath.append(File.separator);
      siteManifestPath.append(jobId);
      siteManifestPath.append(File.separator);
      // This is a fixed file name inside the job's temp directory. A job manifest for an event
      // named "site" would resolve to this same file.
      siteManifestPath.append("site.log");
      return siteManifestPath.toString();
   }

   /**
    * Writes a list of entries of PublishingJobs to the
    * Render Manifest file used to track all Rendering attempts.
    * @param jobId - The Id of the parent PublishingJob.
    * @param renditionEvent - The name of the Event, ex.
    * RenditionFile.Create or RenditionFile.Delete.
    * @param entries - A PartitionedList of the JobData's. The
    * PartitionedKey Set is the ObjectId of the PublishingJobData.
    * The Partitioned List contains the File Paths where the
    * Rendition Files will be written.
    * @throws IOException - If an IOError occurs
    */
   public static void writeEntriesToRenderManifest(String jobId, String renditionEvent,
      PartitionedList entries) throws IOException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_BEGIN -- writeEntriesToRenderManifest");
         DebugUtil.logParam(logger, "writeEntriesToRenderManifest", "jobId", jobId);
         DebugUtil.logParam(logger, "writeEntriesToRenderManifest", "entries", entries);
         DebugUtil.logParam(logger, "writeEntriesToRenderManifest", "renditionEvent", renditionEvent);
      }

      String renditionManifestPath = getRenderManifestPath(jobId, renditionEvent);

      // Write one filePath=objectId line per file path of each object
      for (Iterator objectIdIter = entries.partitionKeyIterator(); objectIdIter.hasNext();)
      {
         // Gets the ContentObjects objectId, which will be written
         // to the FS also.
         String objectId = (String) objectIdIter.next();

         List pathsList = entries.getListPartition(objectId);
         for (Iterator pathsListIter = pathsList.iterator(); pathsListIter.hasNext();)
         {
            String filePath = (String) pathsListIter.next();
            // The capacity is only a starting size, the path plus room for the delimiter and
            // objectId. The buffer grows if the id is longer.
            StringBuffer entry = new StringBuffer(filePath.length() + 64);

            // The file path is written first and the objectId last, the reverse of the job
            // manifest, so reading this file back keys it by objectId again. An objectId whose
            // partition list is empty writes no line and is absent when the manifest is read back.
            entry.append(filePath);
            entry.append(MANIFEST_ENTRY_DELIMITER);
            entry.append(objectId);

            if (logger.isDebugEnabled())
            {
               logger.debug("    Writing entry: " + entry);
            }

            // Each line is written as soon as it is built. If a later write throws IOException,
            // the writes for the earlier lines have already run.
            FileIOUtil.writeToFile(entry, renditionManifestPath, true);
         }
      }

      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_END -- writeEntriesToRenderManifest");
      }
   }

   /**
    * This method reads through a manifest file and adds those found
    * entries to a PartitionedList.
    * @param jobId The parental job id.
    * @param eventType The name of this event type being logged.
    * @return PartitionedList - Where the keys are the objectType's and
    *         the values are the objectIds.
    * @throws IOException - If an IO Error occurs
    */
   public static PartitionedList getEntriesFromJobManifest(String jobId, String eventType)
      throws IOException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_BEGIN -- getEntriesFromJobManifest");
         DebugUtil.logParam(logger, "getEntriesFromJobManifest", "jobId", jobId);
         DebugUtil.logParam(logger, "getEntriesFromJobManifest", "eventType", eventType);
      }

      String jobManifestPath = getJobManifestPath(jobId, eventType);
      // All three readers go through getManifestEntries, so the key is always the text after the
      // delimiter, whatever the manifest type.
      PartitionedList partitionedList = getManifestEntries(jobManifestPath);

      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_END -- getEntriesFromJobManifest");
      }
      return partitionedList;
   }

   /**
    * This method reads through the site manifest file and adds those found
    * entries to a PartitionedList.
    * @param jobId The parental job id.
    * @return PartitionedList - Where the keys are the site ids and
    *         the values are the site names.
    * @throws IOException - If an IO Error occurs
    */
   public static PartitionedList getEntriesFromSiteManifest(String jobId) throws IOException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_BEGIN -- getEntriesFromSiteManifest");
         DebugUtil.logParam(logger, "getEntriesFromSiteManifest", "jobId", jobId);
      }

      String siteManifestPath = getSiteManifestPath(jobId);
      PartitionedList partitionedList = getManifestEntries(siteManifestPath);

      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_END -- getEntriesFromSiteManifest");
      }
      return partitionedList;
   }

   /**
    * This method reads through a Render manifest file, filePath=objectId.
    * The objectId is used as the partition key. The value of this is
    * the filePath to which it will be rendered to.
    * @param jobId The parent jobId.
    * @param eventType The name of this event type being logged.
    * @return PartitionedList - Where the keys are the objectId's and
    *         the values are the filePaths.
    * @throws IOException If an IOError occurs.
    */
   public static PartitionedList getEntriesFromRenderManifest(String jobId, String eventType)
      throws IOException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_BEGIN -- getEntriesFromJobManifest");
         DebugUtil.logParam(logger, "getEntriesFromJobManifest", "jobId", jobId);
         DebugUtil.logParam(logger, "getEntriesFromJobManifest", "eventType", eventType);
      }

      String renditionManifestPath = getRenderManifestPath(jobId, eventType);
      PartitionedList partitionedList = getManifestEntries(renditionManifestPath);

      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_END -- getEntriesFromJobManifest");
      }
      return partitionedList;
   }

   /**
    * Gets the Manifest Entries.
    * @param filePath Location where file resides.
    * @return Returns a PartitionedList keyed by the part after the delimiter,
    *         holding the parts before it.
    * @throws IOException If An IO Error occurs.
    */
   private static PartitionedList getManifestEntries(String filePath) throws IOException
   {
      PartitionedList partitionedList = new PartitionedList();
      List lineEntries = FileIOUtil.readFromFile(filePath);

      String value = null;
      String key = null;
      for (Iterator lineEntriesIter = lineEntries.iterator(); lineEntriesIter.hasNext();)
      {
         String manifestEntry = (String) lineEntriesIter.next();
         // The line is split at the last "=", so only the text before it may itself contain "=". A
         // line with no "=" gives -1 here, and the substring call below then throws
         // StringIndexOutOfBoundsException.
         int delimiter = manifestEntry.lastIndexOf(MANIFEST_ENTRY_DELIMITER);
         // The text before the delimiter becomes the value and the text after it becomes the key.
         // For a render line "/docs/a.html=obj1" the key is "obj1" and the value is
         // "/docs/a.html". A job line "obj1=Asset.File" is keyed by "Asset.File", and a site line
         // "News=site7" is keyed by "site7".
         value = manifestEntry.substring(0, delimiter);
         key = manifestEntry.substring(delimiter + MANIFEST_ENTRY_DELIMITER.length(), manifestEntry
            .length());
         if (logger.isDebugEnabled())
         {
            logger.debug("Adding ObjectId: " + value + " of type: " + key);
         }
         // Lines that share a key collect under one partition. An object rendered to two paths
         // therefore comes back as one key holding both paths.
         partitionedList.add(key, value);
      }
      return partitionedList;
   }

   /**
    * Deletes all manifest files associated with a particular PublishingJob.
    * @param deploymentJobId - The JobId.
    */
   public static void deleteJobManifests(String deploymentJobId)
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_BEGIN -- deleteJobManifests");
         DebugUtil.logParam(logger, "deleteJobManifests", "jobId", deploymentJobId);
      }

      // Only these six event names and the site manifest are removed here. Job manifests written
      // under any other event name stay on disk. The RenditionFile render manifests are removed
      // separately by deleteRenderManifests.
      deleteJobManifest(deploymentJobId, "Deployment.ManagedObjectCreate");
      deleteJobManifest(deploymentJobId, "Deployment.ManagedObjectUpdate");
      deleteJobManifest(deploymentJobId, "Deployment.ManagedObjectDelete");
      deleteJobManifest(deploymentJobId, "Deployment.FileCreate");
      deleteJobManifest(deploymentJobId, "Deployment.FileUpdate");
      deleteJobManifest(deploymentJobId, "Deployment.FileDelete");
      deleteSiteManifest(deploymentJobId);

      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_END -- deleteJobManifests");
      }
   }

   /**
    * Deletes a single job manifest.
    * @param jobId - The JobId.
    * @param filePostfix - The name of the manifest to delete. Used
    * as an extension to the file path used to locate the Job manifest.
    */
   public static void deleteJobManifest(String jobId, String filePostfix)
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_BEGIN -- deleteJobManifest");
         DebugUtil.logParam(logger, "deleteJobManifest", "jobId", jobId);
         DebugUtil.logParam(logger, "deleteJobManifest", "eventType", filePostfix);
      }

      String renditioningJobManifestPath = getJobManifestPath(jobId, filePostfix);
      // The result is only logged, so a failed delete raises nothing to the caller.
      boolean success = FileIOUtil.deleteFile(renditioningJobManifestPath, true);

      if (logger.isDebugEnabled())
      {
         logger.debug("    Job manifest deletion successful: " + success);
      }

      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_END -- deleteJobManifest");
      }
   }

   /**
    * Deletes the site manifest of a job.
    * @param jobId - The JobId.
    */
   private static void deleteSiteManifest(String jobId)
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_BEGIN -- deleteSiteManifest");
         DebugUtil.logParam(logger, "deleteSiteManifest", "jobId", jobId);
      }

      String renditioningJobManifestPath = getSiteManifestPath(jobId);
      boolean success = FileIOUtil.deleteFile(renditioningJobManifestPath, true);

      if (logger.isDebugEnabled())
      {
         logger.debug("    Site manifest deletion successful: " + success);
      }

      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_END -- deleteSiteManifest");
      }
   }

   /**
    * Deletes the RenditionFile.Create and RenditionFile.Delete
    * Render Manifests for a Job.
    * @param jobId The jobId to delete.
    */
   public static void deleteRenderManifests(String jobId)
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_BEGIN -- deleteRenderManifests");
         DebugUtil.logParam(logger, "deleteRenderManifests", "jobId", jobId);
      }

      // Only the Create and Delete render manifests are removed. Each result is only logged, and a
      // failed delete is not reported to the caller.
      String renditioningManifestPath = getRenderManifestPath(jobId, "RenditionFile.Create");
      boolean success = FileIOUtil.deleteFile(renditioningManifestPath);
      if (logger.isDebugEnabled())
      {
         logger.debug("   Successfully deleted the create manifest: " + success);
      }

      renditioningManifestPath = getRenderManifestPath(jobId, "RenditionFile.Delete");
      success = FileIOUtil.deleteFile(renditioningManifestPath, true);
      if (logger.isDebugEnabled())
      {
         logger.debug("   Successfully deleted the delete manifest: " + success);
      }

      if (logger.isDebugEnabled())
      {
         logger.debug("LOG_END -- deleteRenderManifests");
      }
   }

   /**
    * Returns a PartitionedList that contains a merged list of the supplied event types.
    * @param jobId - The deployment job ID
    * @param eventTypes  - the list of event types to merge.
    * @return A PartitionedList containing a list of the specified event types.
    * @throws IOException - if there is an error retrieving an event type list.
    */
   public static PartitionedList getManifestEntries(String jobId, final String[] eventTypes) throws IOException
   {
      PartitionedList itemEntries = new PartitionedList();
      for (int i = 0; i < eventTypes.length; i++)
      {
         // This reads job manifests only, in array order. An empty array returns an empty list. An
         // IOException from any event type stops the merge, and the entries read so far are not
         // returned.
         itemEntries.addAll(getEntriesFromJobManifest(jobId, eventTypes[i]));
      }
      return itemEntries;
   }

   /**
    * Prefix used for extension point names.
    */
   public static final String EXT_HEADER = "vgnExt";
}
