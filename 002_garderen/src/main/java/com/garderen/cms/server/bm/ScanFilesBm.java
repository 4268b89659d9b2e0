package com.garderen.cms.server.bm;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.persist.dao.MoMetaDao;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.Project;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayChunker;
import com.garderen.util.HomeFactory;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.ejb.EJB;

public class ScanFilesBm {

  private static final ContextLogger logger = LoggingManager.getContextLogger(
                                                  ScanFilesBm.class);

  // Min delay recommend between tasks is 1 sec.
  public static final long MIN_DELAY_TIME = 1000;

  // This default size of one task
  public static final int FILES_PER_TASK = 1000;

  /**
   * Taken once at class load from a default BulkRequest and shared by all instances.
   */
  private static final int DEFAULT_CHUNK_SIZE;

  static {
    BulkRequest br = new BulkRequest();
    DEFAULT_CHUNK_SIZE = br.getChunkSize();
  }

  private static ProjectTypeInfo projTypeInfo = new ProjectTypeInfo();

  // Current capacity of the result arrays, which are resized as needed.
  private int mArraySize = 0;

  private int mRowsFound = 0;

  // Reusable File Item attribute arrays.  These hold data for a task step.
  private String[] mResultPaths = null;

  private ObjectId[] mResultObjIds = null;

  private long[] mResultModTimes = null;

  private long[] mResultSizes = null;
  
  private boolean[] mFoundFlags = null;  // Used by Active Scan only

  private String mLastFilePath = null;

  private String mLastPath = null;

  private HashMap mProjMap = new HashMap();

  private HashSet mExcludePathsSet = null;

  private ArrayList mExcludeExts = null;

  private HashMap mIgnores = null;

  private ArrayList mDeleteList = null;

  private ArrayList mUpdateList = null;

  private ArrayList mCreateList = null;

  @EJB private ICMSOpsLocal cmsOpsLocal;

  /**
   * Each call builds a new instance. The scan state held in fields is therefore per caller.
   */
  public static ScanFilesBm getInstance() {
    return new ScanFilesBm();
  }

  private ScanFilesBm() {
  }

  /**
   * The arrays only grow. Entries past mRowsFound hold data from earlier calls and must not be
   * read.
   */
  private void SetupResults(int numFiles) {

    // Resize the result arrays so they can contain the a result set
    // with given number of rows.
    if (numFiles > mArraySize) {

      mResultPaths = new String[numFiles];
      mResultObjIds = new ObjectId[numFiles];
      mResultModTimes = new long[numFiles];
      mResultSizes = new long[numFiles];
      mFoundFlags = new boolean[numFiles];
      mArraySize = numFiles;
    }
  }

  /**
   * @param lastPath --absolute path relative to the root of file system.
   */
  public String doPassiveScan(Environ env, String lastPath, int numFiles,
      ObjectId fileSourceId) throws CMSException {
    if (logger.isDebugEnabled()) {
      logger.debug("doPassiveScan( lastPath=" + lastPath + ", numFiles="
          + Integer.toString(numFiles) + ", fileSourceId="
          + fileSourceId.toString() + " )");
    }

    try {

      SetupResults(numFiles);

      mRowsFound = 0;
      FileSourceData fsData = null;

      // Used for collecting attached objects.
      mUpdateList = new ArrayList();

      try {

        // Need file source data to manipulate attached objects.
        fsData = FileSourceDb.findByPrimaryKey(env, fileSourceId);

        // Get file item attribute records starting from this task
        // into the file item attribute arrays.
        mRowsFound = FileItemDao.getFileItemsByPath(env, lastPath, fileSourceId,
            numFiles, mResultPaths, mResultObjIds, mResultModTimes, mResultSizes);

      } catch (SQLException se) {
        // Mark the transaction for rollback before rethrowing so partial work is not committed.
        env.setRollbackOnly();
        throw CMSException.getOne(this, se);
      }

      if (logger.isDebugEnabled())
        logger.debug("Passive scan: mRowsFound=" + Integer.toString(mRowsFound));

      // Check the file item attribute records to see if the files
      // they represent have changed.
      for (int i = 0; i < mRowsFound; i++) {
        boolean updated = false;
        File fiFile = fsData.getFile(mResultPaths[i]);

        if (logger.isDebugEnabled()) {
          logger.debug("Passive scan: checking file - path=("
              + fiFile.getPath() + ")");
        }

        if (fiFile.exists()) {
          long lastMod = fiFile.lastModified();

          // Check to see if file has been modified.
          if (lastMod != mResultModTimes[i]) {
            updated = true;
          } else {

            // If the modification time matches, check the size.
            long fileSize = fiFile.length();

            if (fileSize != mResultSizes[i])
              updated = true;
          }

        } else {
          // The file may have been deleted; queue it for update as well.
          updated = true;
        }

        if (updated)
          updateFile(env, i, fsData);
      }

      // Process all updated files in a batch API call
      processUpdateList(env, getCMSOps(), fsData.getName());

      // Return the last full path if the current step was not near 'the end'.
      if (mRowsFound != numFiles) {
        return null;
      }

      // The last row's path is where the next step resumes.
      return mResultPaths[numFiles - 1];

    } finally {
    }
  }

  /**
   * Active scan of directory structure for new files.
   * 
   * @param lastPath --absolute path relative to the root of file system.
   */
  public boolean doActiveScan(Environ env, String lastPath, String lastFilePath,
      int numFiles, ObjectId fileSourceId, String projPath,
      String excludeExts, HashSet excludePaths) throws CMSException {
    if (logger.isDebugEnabled()) {
      logger.debug("doActiveScan( lastPath=(" + lastPath + "), lastFilePath=("
          + lastFilePath + "), numFiles=(" + Integer.toString(numFiles) + "), fileSourceId=("
          + fileSourceId.toString() + "), projPath=(" + projPath + "), excludeExts=("
          + excludeExts + "), excludePaths=(" + excludePaths.toString() + ")");
    }

    try {
      SetupResults(numFiles);

      mCreateList = new ArrayList();
      mUpdateList = new ArrayList();
      mDeleteList = new ArrayList();

      mIgnores = new HashMap();
      mProjMap.clear();

      // If we got an empty string for lastFilePath instead of a valid value,
      // use a single blank as the path.
      if (lastFilePath == null || lastFilePath.length() == 0) {
        // A single blank marks "no resume point". checkPath and checkFile trim it and treat it as
        // starting from the beginning.
        mLastFilePath = " ";
      } else {
        mLastFilePath = lastFilePath;
      }

      // Ensure we never have an empty string for lastPath.
      // following approach for above for lastFilePath
      if (lastPath == null || lastPath.length() == 0) {
        // lastPath gets the same blank placeholder and is passed to the record query in this form.
        mLastPath = " ";
      } else {
        mLastPath = lastPath;
      }

      // Erase previous results.
      mRowsFound = 0;
      FileSourceData fsData = null;
      mExcludePathsSet = excludePaths;
      mExcludeExts = loadExcludeExtsList(excludeExts);

      try {

        // Need file source data for mount path and other values.
        fsData = FileSourceDb.findByPrimaryKey(env, fileSourceId);

        // Initialize found flags array.
        for (int i = 0; i < numFiles; i++) {
          mFoundFlags[i] = false;
        }

        // Get file item attribute records starting from this task
        // into the file item attribute arrays.
        mRowsFound = FileItemDao.getFileItemsByPath(env, mLastPath, fileSourceId, numFiles,
            mResultPaths, mResultObjIds, mResultModTimes, mResultSizes);
      } catch (SQLException se) {
        env.setRollbackOnly();
        throw CMSException.getOne(this, se);
      }

      // Keep the count from the query, because buildFileSet may trim mRowsFound. The continuation
      // test below uses the untrimmed value.
      int origRowsFound = mRowsFound;

      if (logger.isDebugEnabled())
        logger.debug("Active scan: initial rowsFound is ("
            + Integer.toString(mRowsFound) + ")");

      // Traverse the mount path directory, collecting file names
      // in sorted order.
      String mountPath = fsData.getMountPath();
      File mountPathFile = new File(mountPath);
      String mountPathAbs = mountPathFile.getAbsolutePath();
      File curDir = new File(mountPath);
      TreeSet fileSet = new TreeSet();

      buildFileSet(env, fileSet, mountPathAbs, mLastFilePath, lastPath, curDir, numFiles, fsData);

      if (logger.isDebugEnabled()) {
        logger.debug("Active scan: file set - size=("
            + Integer.toString(fileSet.size())
            + ")");
      }

      if (logger.isDebugEnabled())
        logger.debug("Active scan: adjusted rowsFound is ("
            + Integer.toString(mRowsFound) + ")");

      HashMap fiMap = new HashMap(mRowsFound);

      // Place all existing File Item records in a hash map for faster access
      // when matching with the file set.
      // The mResultPaths[] are paths relative to the mount point.
      for (int i = 0; i < mRowsFound; i++) {

        // Keep track of the last full path seen for next task step.
        mLastPath = mResultPaths[i];

        File f = new File(mountPathAbs + mResultPaths[i]);

        // Keys are normalized absolute paths, the same form as the file set entries, so lookups by
        // file set path match.
        fiMap.put(Path.normalize(f.getAbsolutePath()), new Integer(i));
      }

      Iterator ifs = fileSet.iterator();

      while (ifs.hasNext()) {
        // The TreeSet iterates in ascending string order, so this ends at the greatest file path,
        // which is returned by getLastFilePath.
        mLastFilePath = (String) ifs.next();

        if (logger.isDebugEnabled())
          logger.debug("Active scan: checking file - path=(" + mLastFilePath
              + ")");

        // With no File Item records, every file in the set is new.
        if (mRowsFound == 0) {
          String newPath = addStaticFile(env, mLastFilePath, mountPathAbs,
              projPath, fsData);
          // mLastPath advances to the greatest relative path seen, whether it came from a record
          // or a new file.
          if (newPath.compareTo(mLastPath) > 0)
            mLastPath = newPath;
          continue;
        }

        Integer indexInt = (Integer) fiMap.get(mLastFilePath);

        if (indexInt == null) {
          String newPath = addStaticFile(env, mLastFilePath, mountPathAbs,
              projPath, fsData);
          if (newPath.compareTo(mLastPath) > 0)
            mLastPath = newPath;
          continue;
        }

        File existFile = new File(mLastFilePath);
        int index = indexInt.intValue();
        String filePath = mLastFilePath;

        // If the file does not exist, try it as a UNC path.
        if (!existFile.exists()) {
          // This retries the normalized path in backslash form with one extra leading backslash.
          // For example, "/host/share/f" becomes "\\host\share\f".
          String unc = "\\" + mLastFilePath.replace('/', '\\');
          File uncFile = new File(unc);
          if (uncFile != null && uncFile.exists() == true) {
            existFile = uncFile;
            filePath = unc;
          }
        }

        if (logger.isDebugEnabled()) {
          logger.debug("File item exists, path=(" + filePath + ")");
          logger.debug("   fileModTime=("
              + Long.toString(existFile.lastModified()) + ")");
          logger.debug("   fileItemModTime  =("
              + Long.toString(mResultModTimes[index]) + ")");
          logger.debug("   fileLength =(" + Long.toString(existFile.length())
              + ")");
          logger.debug("   fileItemLength   =("
              + Long.toString(mResultSizes[index]) + ")");
        }
        // If file has changed, queue it for update.
        if (mResultModTimes[index] != existFile.lastModified()
            || mResultSizes[index] != existFile.length()) {
          updateFile(env, index, fsData);
        }

        // The current file was processed as a possible change, so set its
        // flag to indicate this.
        mFoundFlags[index] = true;
      }

      // Traverse through the resulting file items found flags, indicating
      // whether the file was missing or if it existed and got processed
      // for updating.
      for (int i = 0; i < mRowsFound; i++) {

        // Only file items without a matching file are candidates for deletion.
        if (!mFoundFlags[i]) {

          // Get and use the result path for checking whether it should be 
          // ignored, not deleted.
          String resultPath = mResultPaths[i];
          Object isDir = mIgnores.get(resultPath);

          // If the entry type indicates ignore due to file extension,
          // ignore it.
          if ((isDir != null) && (!((Boolean) isDir).booleanValue())) {
            if (logger.isDebugEnabled()) {
              logger.debug("File source scan ignoring '" + resultPath
                  + "' due to excluded extension.");
            }
          } else {

            // If the entry represents an excluded directory, ignore it.
            Path path = new Path(mResultPaths[i]);
            // A TRUE entry is only found when it is keyed by the record path's getTerminalPath().
            // In that case the record is kept because its directory was excluded.
            isDir = mIgnores.get(path.getTerminalPath());

            if ((isDir != null) && ((Boolean) isDir).booleanValue()) {
              if (logger.isDebugEnabled()) {
                logger.debug("File source scan ignoring '" + resultPath
                    + "' due to excluded path.");
              }
            } else {

              // When we get here, it means that file existed in the
              // metadata, but was missing from the directory structure,
              // so delete it.
              if (logger.isDebugEnabled()) {
                logger.debug("File source scan deleting metadata for file '"
                    + mResultPaths[i] + "'.");
              }
              // Only records with no matching file and no ignore entry reach the delete list.
              deleteFile(i, fsData);
            }
          }
        }
      }

      // Process collected attached objects.
      ICMSOps cmsOps = getCMSOps();
      String fsName = fsData.getName();
      processCreateList(cmsOps, fsName);

      // Touch the collected updated objects.
      processUpdateList(env, cmsOps, fsName);

      // Detach the collected deleted objects.
      processDeleteList(cmsOps, fsName);

      // Return true when current task was not near the end of remaining tasks.
      if (origRowsFound >= numFiles || fileSet.size() >= numFiles) {
        return true;
      }

      return false;
    } finally {
    }
  }

  private void processCreateList(ICMSOps cmsOps, String fsName) {

    if (mCreateList.size() > 0) {

      ArrayList chunk = null;
      ArrayChunker chunker = new ArrayChunker(mCreateList, DEFAULT_CHUNK_SIZE);
      StaticFile staticFile = null;

      while (chunker.hasNext()) {

        try {
          chunk = (ArrayList) chunker.next();

          if (chunk != null && chunk.size() > 0) {
            Iterator it = chunk.iterator();

            while (it.hasNext()) {
              // Each item is attached on its own. A failure is logged and the rest of the chunk
              // continues.
              try {
                staticFile = (StaticFile) it.next();
                staticFile.attach(fsName, staticFile.getPlacementPath());
              } catch (Exception ex) {
                MsgObject mo = SBmMsg.getMsgObject("200",
                    staticFile.toString(), fsName);
                logger.warn(mo, ex);
              }
            }
          }
        } catch (Exception ex) {
          MsgObject mo = SBmMsg.getMsgObject("200", staticFile.toString(),
              fsName);
          logger.warn(mo, ex);
        }
      }
    }
  }

  private void processUpdateList(Environ env, ICMSOps cmsOps, String fsName) {

    // Update the objects if needed.
    if (mUpdateList.size() > 0) {

      ArrayChunker chunker = new ArrayChunker(mUpdateList, DEFAULT_CHUNK_SIZE);
      ObjectId id = null;

      while (chunker.hasNext()) {

        try {
          ArrayList chunk = (ArrayList) chunker.next();

          if (chunk != null && chunk.size() > 0) {

            Iterator it = chunk.iterator();
            while (it.hasNext()) {
              try {
                id = (ObjectId) it.next();
                ManagedObjectVCMRef movcmref = new ManagedObjectVCMRef(id);
                StaticFile sf = (StaticFile) movcmref.retrieveManagedObject();

                // Set approval_status to unapproved.
                MoMetaDao.updateStatus(env.getConnection(),
                    sf.getContentManagementId().getId(),
                    "unapproved");

                sf.touch();
              } catch (Exception ex) {
                MsgObject mo = SBmMsg.getMsgObject("198", id.toString(), fsName);
                logger.warn(mo, ex);
              }
            }
          }
        } catch (Exception ex) {
          MsgObject mo = SBmMsg.getMsgObject("198", id.toString(), fsName);
          logger.warn(mo, ex);
        }
      }
    }
  }

  private void processDeleteList(ICMSOps cmsOps, String fsName) {

    // Process all removed file objects.
    if (mDeleteList.size() > 0) {

      ArrayList chunk = null;
      ArrayChunker chunker = new ArrayChunker(mDeleteList, DEFAULT_CHUNK_SIZE);
      ObjectId id = null;

      while (chunker.hasNext()) {

        try {

          chunk = (ArrayList) chunker.next();

          if (chunk != null && chunk.size() > 0) {

            Iterator it = chunk.iterator();

            while (it.hasNext()) {
              id = (ObjectId) it.next();

              ManagedObjectVCMRef movcmref = new ManagedObjectVCMRef(id);
              StaticFile sf = null;

              // A failed detach is logged and the remaining ids are still processed.
              try {
                sf = (StaticFile) movcmref.retrieveManagedObject();
                sf.detach();
              } catch (Exception ex) {
                MsgObject mo = SBmMsg.getMsgObject("199", id.toString(), fsName);
                logger.warn(mo, ex);
              }
            }
          }
        } catch (Exception ex) {
          MsgObject mo = SBmMsg.getMsgObject("199", id.toString(), fsName);
          logger.warn(mo, ex);
        }
      }
    }
  }

  /**
   * @return The full path of the last file checked.
   */
  public String getLastFilePath() {
    return mLastFilePath;
  }

  /**
   * @return The path relative to the root of the file source of the last
   *         file item processed.
   */
  public String getLastFileItemPath() {
    return mLastPath;
  }

  /**
   * This method collects files in delcared path &processes each file to decide
   * whether to add to build fileset. Files are collected based on lastPath in
   * persitance.
   * 
   * @param env The Environ object.
   * @param fileSet TreeSet object for fileSet to build.
   * @param mountPath The FileSource's mount path.
   * @param lastFilePath The last checkied file's full path.
   * @param lastPath The full path of the last file path recorded during the
   *          passes.
   * @param curDir Current directory File handle.
   * @param numFiles Number of files to process during this pass.
   * @param fsData FileSource data.
   * @exception CMSException Indicates a CMS error condition.
   */
  private void buildFileSet(Environ env, TreeSet fileSet, String mountPath,
      String lastFilePath, String lastPath, final File curDir, int numFiles,
      FileSourceData fsData) throws CMSException {

    if (logger.isDebugEnabled()) {
      logger.debug("buildFileSet( mountPath=" + mountPath + ", lastFilePath="
          + lastFilePath + ", lastPath=" + lastPath + ", curDir="
          + curDir.toString() + ", numFiles=" + Integer.toString(numFiles) + ")");
    }

    File[] files = curDir.listFiles();

    // listFiles returns null when curDir cannot be listed. This is reported as an IO error instead
    // of being treated as empty.
    if (files == null) {
      MsgObject mo = SBmMsg.getMsgObject("386", curDir.getAbsolutePath());
      throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
    }

    File fsRoot = new File(mountPath);
    List list = new ArrayList();

    for (int i = 0; i < files.length; i++) {

      String normPath = Path.normalize(files[i].getAbsolutePath());

      // If the file is not selected because of an excluded path, extension
      // or name, record an entry in the ignore map for the file or directory
      // path, so it can be ignored during deletion consideration.
      if (isExcludedPath(env, files[i]) || isExcludedExt(env, fsRoot, files[i])
          || !isValidFileName(files[i].getName())) {
        String normMount = Path.normalize(mountPath);

        // Only entries under the mount path get an ignore key, since the key is the remainder
        // after the mount prefix.
        if (normPath.regionMatches(0, normMount, 0, normMount.length())) {
          String subPath = normPath.substring(normMount.length());

          if (logger.isDebugEnabled()) {
            logger.debug("Adding the ignore entry '" + subPath + "'.");
          }

          // TRUE marks an ignored directory and FALSE a non-directory. Keys are paths relative to
          // the mount, which is the form of mResultPaths. The deletion pass reads both kinds.
          mIgnores.put(subPath, files[i].isDirectory() ? Boolean.TRUE
              : Boolean.FALSE);
        }
      } else {
        list.add(files[i]);
      }
    }

    // Directories sort with a trailing "/" so that listing order matches the string order of the
    // full paths inside them. For example, "a.txt" sorts before "a/" because '.' is below '/',
    // just as "a.txt" sorts before "a/x". The file set and the path-ordered records depend on this
    // agreement.
    Collections.sort(list, new Comparator() {

      public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;
        String p1 = Path.normalize(f1.getAbsolutePath())
            + (f1.isDirectory() ? "/" : "");
        String p2 = Path.normalize(f2.getAbsolutePath())
            + (f2.isDirectory() ? "/" : "");
        return p1.compareTo(p2);
      }
    });

    Iterator iter = list.iterator();
    boolean done = false;
    while (iter.hasNext() && !done) {
      File curFile = (File) iter.next();
      String curPath = Path.normalize(curFile.getAbsolutePath());

      if (!checkPath(curPath, curFile.isDirectory(), lastFilePath)) {
        if (logger.isDebugEnabled()) logger.debug("Skipping " + curPath);
        continue;
      }

      if (curFile.isDirectory()) {
        buildFileSet(env, fileSet, mountPath, lastFilePath, lastPath, curFile,
            numFiles, fsData);

        // The recursive call fills the same set, so the size is checked after it returns.
        if (fileSet.size() == numFiles) {
          done = true;
        }

      } else {
        if (!checkFile(curPath, mountPath, lastFilePath, numFiles)) {
          if (logger.isDebugEnabled())
            logger.debug("checkFile returned false.");
          done = true;
          continue;
        }

        if (logger.isDebugEnabled())
          logger.debug("Adding file " + curPath + " to file set.");
        fileSet.add(curPath);
        if (fileSet.size() == numFiles) {
          done = true;

          // As the size of the file set has reached the number of
          // files needed for this pass, trim the file item records
          // backwards, dropping those whose path compares greater
          // than this file's path.
          for (int i = mRowsFound; i > 0; i--) {
            String normPath = Path.normalize(mountPath + mResultPaths[i - 1]);
            if (normPath.compareTo(curPath) <= 0)
              break;
            mRowsFound--;
          }
        }
      }
    }
  }

  /**
   * This methods checks the curFile is greater than lastFile element in paths.
   * 
   * @param curFile Full path to file of interest.
   * @param isDir Whether curFile is a directory.
   * @param lastFile Last checked existing file.
   * @return True if lastFile is blank, if curFile is greater than lastFile,
   *         or if curFile is a directory that lastFile lies in.
   */
  private boolean checkPath(String curFile, boolean isDir, String lastFile) {

    // A blank lastFile (the " " placeholder) means no resume point, so every entry qualifies.
    if (lastFile.trim().length() == 0)
      return true;

    // If lastFile lies under curFile, only a directory is entered, to reach the resume point. A
    // file equal to lastFile is skipped because it was already checked. For example, with lastFile
    // "/m/a/b.txt", "/m/a" as a directory returns true and "/m/a/b.txt" returns false.
    if (!lastFile.startsWith(curFile)) {
      return (curFile.compareTo(lastFile) > 0);
    } else {
      return isDir;
    }
  }

  /**
   * This method checks whether the current file falls within the range of
   * file records of this pass.
   * 
   * @param filePath - Full path of the file.
   * @param mountPath - Mount path of the filesource.
   * @param lastPath - the last checked existing file.
   * @param numFiles - Number of files to process during this pass.
   * @return True if the file's full path is greater than the last checked
   *         path and, when the records fill the pass, not greater than the
   *         last file item record path.
   */
  private boolean checkFile(String filePath, String mountPath,
      String lastPath, int numFiles) {

    if (logger.isDebugEnabled()) {
      logger.debug("checkFile( filePath=" + filePath + ", mountPath="
          + mountPath + ", lastPath=" + lastPath + ", numFiles="
          + Integer.toString(numFiles) + " )");
      if (mRowsFound > 0) {
        logger.debug("mResultPaths[0]=" + mResultPaths[0]
            + "mResultPaths[mRowsFound-1]=" + mResultPaths[mRowsFound - 1]);
      }
    }

    if (mRowsFound == 0) {
      if (lastPath.trim().length() == 0) {
        return true;
      }
      if (filePath.compareTo(Path.normalize(lastPath)) > 0) {
        return true;
      }

    } else if (mRowsFound < numFiles) {
      if (lastPath.trim().length() == 0) {
        return true;
      }

      if (filePath.compareTo(Path.normalize(lastPath)) > 0) {
        return true;
      }

    } else {
      if (lastPath.trim().length() == 0) {
        if (filePath.compareTo(Path.normalize(mountPath + mResultPaths[mRowsFound - 1])) <= 0) {
          return true;
        }
      } else {
        if (filePath.compareTo(Path.normalize(mountPath + mResultPaths[mRowsFound - 1])) <= 0) {
          if (filePath.compareTo(Path.normalize(lastPath)) > 0) {
            return true;
          }
        }
      }
    }
    return false;
  }

  private String addStaticFile(Environ env, String filePath,
      String mountPathAbs, String rootProj, FileSourceData fsData) {

    if (logger.isDebugEnabled()) {
      logger.debug("addStaticFile( filePath=" + filePath + ", mountPathAbs="
          + mountPathAbs + ", rootProj=" + rootProj + ", fileSourceId = "
          + fsData.getId().toString() + ")");
    }

    // Placement path is the file path with the normalized mount prefix removed. For example, mount
    // "/data/fs" and file "/data/fs/img/a.gif" give "/img/a.gif".
    int basePathSize = Path.normalize(mountPathAbs).length();
    String placementPath = filePath.substring(basePathSize);

    try {

      String pathName = rootProj.trim() + placementPath;
      Path fullPath = new Path(pathName);
      Path projPath = new Path(fullPath.getTerminalPath());

      // Use the default deployment type mapped to the file's extension
      // for this File Source.
      String name = fullPath.getTerminalElement();
      int index = name.lastIndexOf('.');
      String deployType = "CMSNative";
      // With no dot or a trailing dot (such as "a."), the type stays "CMSNative". Otherwise the
      // extension after the last dot selects the mapped default.
      if (index >= 0 && index + 1 < name.length()) {
        deployType = CMSObjectDeploymentTypeMap.getDefaultEntry(env,
            fsData.getId(), CMSConstants.StaticFile.TYPE, name.substring(index + 1));
      }

      if (logger.isDebugEnabled()) {
        logger.debug("Adding static file to the create list - ( "
            + "proj path=" + projPath.getFullPath() + ", placement path="
            + placementPath + ", name=" + fullPath.getTerminalElement());
      }

      StaticFile staticFile = new StaticFile();
      staticFile.setName(name);
      staticFile.setLogicalPath(projPath.getFullPath());
      staticFile.setPlacementPath(placementPath);
      staticFile.setFileSourceName(fsData.getName());
      staticFile.setDeploymentType(deployType);

      mCreateList.add(staticFile);

    } catch (Exception ex) {
      MsgObject mo = SBmMsg.getMsgObject("200", placementPath, fsData.getName());
      logger.warn(mo, ex);
    }
    // The placement path is returned even when building the object failed, so the caller still
    // advances mLastPath.
    return placementPath;
  }

  private void updateFile(Environ env, int index, FileSourceData fsData) {

    if (logger.isDebugEnabled()) {
      logger.debug("Adding static file (object id=" + mResultObjIds[index]
          + ") - to the update list.");
    }

    mUpdateList.add(mResultObjIds[index]);
  }

  private void deleteFile(int index, FileSourceData fsData) {

    if (logger.isDebugEnabled()) {
      logger.debug("Deleting file - object id =(" + mResultObjIds[index] + ")");
    }

    mDeleteList.add(mResultObjIds[index]);
  }

  private ObjectId findOrCreateProject(Environ env, Path projPath)
      throws CMSException {
    if (logger.isDebugEnabled()) {
      logger.debug("findOrCreateProject(" + projPath.getFullPath() + ")");
    }

    String path = projPath.getFullPath();

    ObjectId projId = (ObjectId) mProjMap.get(path);

    if (projId == null) {
      try {

        try {
          projId = BmUtil.findObjectIdByProjectPath(env,
              CMSConstants.Project.TYPE, path);
        } catch (CMSException ex) {
          // NOT_FOUND means the project does not exist yet. Any other error is rethrown.
          if (ex.getErrorCode() != CMSErrorCode.NOT_FOUND) {
            throw ex;
          }
        }

        if (projId == null) {

          ProjectBundle bundle = new ProjectBundle();

          // When projPath.length() is greater than 1, the project at getTerminalPath() is resolved
          // or created first, recursively, so parents exist before the child.
          if (projPath.length() > 1) {
            ObjectId parProjId = findOrCreateProject(env, new Path(projPath
                .getTerminalPath()));

            bundle.setParentProjectId(parProjId);
          }

          bundle.setName(projPath.getTerminalElement());

          if (logger.isDebugEnabled()) {
            logger.debug("Creating new project - path=(" + path + ")");
          }

          Project project = (Project) projTypeInfo.create(bundle);
          projId = project.getId();

          if (logger.isDebugEnabled()) {
            logger.debug("New project created - object id =(" + projId + ")");
          }
        }

        // Cache the id by full path. The map is cleared at the start of each active scan.
        mProjMap.put(projPath.getFullPath(), projId);

      } catch (Exception re) {
        throw CMSException.getOne(this, re);
      }
    }

    return projId;
  }

  /**
   * Checks whether given path is excluded from this file source.
   * 
   * @param env The Environ object for this session.
   * @param path The File object of the path of interest.
   * @return True if file is excluded by list of FileSource paths.
   * @exception CMSException Indicates a CMS error condition.
   */
  public boolean isExcludedPath(Environ env, File path) throws CMSException {
    if (logger.isDebugEnabled()) {
      logger.debug("isExcludedPath(path = " + path + ")");
    }

    // The set is matched with File.equals, which compares pathnames. Entries must be File objects
    // with the same pathname form.
    boolean result = mExcludePathsSet.contains(path);

    if (logger.isDebugEnabled()) {
      logger.debug("isExcludedPath() returns " + (result ? "true" : "false"));
    }
    return result;
  }

  private ArrayList loadExcludeExtsList(String exts) {
    ArrayList list = new ArrayList();
    if (exts != null) {
      // Extensions are split on whitespace. A null string gives an empty list.
      StringTokenizer tok = new StringTokenizer(exts);
      while (tok.hasMoreTokens()) {
        list.add(tok.nextToken());
      }
    }
    return list;
  }

  /**
   * Determines whether given file's extension is excluded from this file source
   * search based on excluded extensions list.
   * 
   * @param env The Environ object for this session.
   * @param fsRoot The File object of the root of the FileSource.
   * @param path The File object of the path of interest.
   * @return True if file is excluded by its extension.
   * @exception CMSException Indicates a CMS error condition.
   */
  public boolean isExcludedExt(Environ env, File fsRoot, File path)
      throws CMSException {
    if (logger.isDebugEnabled()) {
      logger.debug("isExcludedExt(path = " + path + ")");
    }

    boolean result = false;
    // Existing directories are never excluded by extension.
    if (path.exists() && path.isDirectory()) {
      result = false;
    } else {
      String name = path.getName();

      // Spec'ed exclusions
      if (fsRoot.equals(path.getParentFile())
          && (checkExt(name, ".sav".trim(), false)
              || checkExt(name, ".tmp".trim(), false) || checkExt(name,
              ".vgnmeta".trim(), false))) {
        result = true;
      } else {
        for (int i = 0; i < mExcludeExts.size(); i++) {
          String ext = (String) mExcludeExts.get(i);
          result = checkExt(name, ext, true);

          if (result) {
            break;
          }
        }
      }
    }
    if (logger.isDebugEnabled()) {
      logger.debug("isExcludedExt() returns " + (result ? "true" : "false"));
    }
    return result;
  }

  /**
   * Compares the end of $name with $ext.
   * 
   * @param name The name to compare.
   * @param ext The extension to match at the end of $name.
   * @param ignoreCase Indicates whether the compare should ignore case.
   * @return True if $name ends with $ext.
   */
  public boolean checkExt(String name, String ext, boolean ignoreCase) {
    if (logger.isDebugEnabled()) {
      logger.debug("checkExt(name=" + name + ", ext=" + ext + ")");
    }
    boolean result = false;

    // An extension longer than the name never matches. No dot is required, so "notepdf" matches
    // "pdf", and an empty ext always matches.
    if (ext.length() <= name.length()) {
      result = name.regionMatches(ignoreCase, name.length() - ext.length(),
          ext, 0, ext.length());
    }

    return result;
  }

  /**
   * Check to see if file name is valid for project manager.
   * 
   * @param filename The name of the file to check.
   * @return True if name is allowed at CMS.
   */
  public boolean isValidFileName(String filename) {
    // Names over 80 characters are rejected. buildFileSet also records an ignore entry for them so
    // their records are not deleted.
    if (filename.length() > 80) {
      if (logger.isDebugEnabled()) {
        logger.debug("Skipping " + filename
            + " as file name exceeds length restriction of 80 chars.");
      }
      return false;
    }
    return true;
  }

  protected ICMSOps getCMSOps() throws CMSException {
    try {
      ICMSOps cmsOps;
      // The injected local interface is used when present. Otherwise the remote interface is
      // looked up through JNDI.
      if (cmsOpsLocal != null) {
        cmsOps = cmsOpsLocal;
      } else {
        HomeFactory hf = new HomeFactory();
        hf.setIsEJB1_0(false);
        hf.setInServer(true);

        cmsOps = (ICMSOpsRemote) hf.getJNDIContext().lookup(
            ICMSOpsRemote.JNDI);
      }
      return cmsOps;
    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }
}
