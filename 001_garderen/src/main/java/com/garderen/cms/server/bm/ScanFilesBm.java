/*
 * Reconciles a file source's stored file records with the files on its mounted directory, one
 * batch at a time. A passive scan reads a batch of stored records and queues an update for each
 * one whose file is gone or whose modification time or size differs. An active scan also walks the
 * mount directory in sorted order to build a matching batch of disk paths, then queues creates for
 * new files, updates for changed ones and deletes for records with no file on disk. Queued work is
 * applied in creates, updates, deletes order. The result arrays, queues and resume paths are
 * instance fields, so each scan call starts by resetting them.
 */
package com.garderen.cms.server.bm;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.persist.IProjectPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayChunker;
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

/**
 * Holds per-scan state in fields, so one instance serves one scan at a time; getInstance hands out
 * a fresh instance on every call.
 */
public class ScanFilesBm
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(ScanFilesBm.class);
  public static final long MIN_DELAY_TIME = 1000L;

  public static final int FILES_PER_TASK = 1000;

  /**
   * Chunk size for applying queued work, read once from a default BulkRequest.
   */
  private static final int DEFAULT_CHUNK_SIZE = new BulkRequest().getChunkSize();

  private static ProjectTypeInfo projTypeInfo = new ProjectTypeInfo();

  /**
   * Capacity of the five parallel result arrays; only the first mRowsFound entries of each belong
   * to the current batch.
   */
  private int mArraySize = 0;
  private int mRowsFound = 0;
  private String[] mResultPaths = null;
  private ObjectId[] mResultObjIds = null;
  private long[]   mResultModTimes = null;
  private long[]   mResultSizes = null;
  private boolean[] mFoundFlags = null;
  private String mLastFilePath = null;
  private String mLastPath = null;

  /**
   * Project path to id cache used by findOrCreateProject; doActiveScan clears it at the start of
   * each scan.
   */
  private HashMap mProjMap = new HashMap();

  private HashSet mExcludePathsSet = null;
  private ArrayList mExcludeExts = null;

  /**
   * Excluded entries seen during the walk, keyed by path relative to the mount, with a value that
   * is true when the entry is a directory and false for an excluded file.
   */
  private HashMap mIgnores = null;

  private ArrayList mDeleteList = null;
  private ArrayList mUpdateList = null;
  private ArrayList mCreateList = null;

  public static ScanFilesBm getInstance()
  {
   return new ScanFilesBm();
  }

  private ScanFilesBm()
  {
  }

  /**
   * Grows the parallel arrays only when a larger batch is asked for; a smaller batch reuses them,
   * so slots past the rows read may hold values from an earlier scan.
   */
  private void SetupResults(int numFiles)
  {
    if( numFiles > mArraySize )
    {
      mResultPaths = new String[numFiles];
      mResultObjIds = new ObjectId[numFiles];
      mResultModTimes = new long[numFiles];
      mResultSizes = new long[numFiles];
      mFoundFlags = new boolean[numFiles];
      mArraySize = numFiles;
    }
  }

  /**
   * Returns the last record path of a full batch as the resume point for the next call, or null
   * when fewer than numFiles records came back and the source is exhausted.
   */
  public String doPassiveScan(Environ env, String lastPath, int numFiles, ObjectId fileSourceId) throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("doPassiveScan( lastPath=" + lastPath + ", numFiles=" + Integer.toString(numFiles) + ", fileSourceId="+fileSourceId.toString() + " )");
    }

    try 
    {

      // Arrays must be large enough before the DAO fills up to numFiles rows into them.
      SetupResults(numFiles);
      mRowsFound = 0;
      FileSourceData fsData = null;
      // Only the update queue is used here; passive scans never create or delete, so a missing
      // file is queued as an update too.
      mUpdateList = new ArrayList();

      try 
      {
        fsData = FileSourceDb.findByPrimaryKey(env, fileSourceId);
        mRowsFound = FileItemDao.getFileItemsByPath(env, lastPath, fileSourceId, numFiles, mResultPaths, mResultObjIds, mResultModTimes, mResultSizes);
      }
      catch (SQLException se)
      {
        env.setRollbackOnly();
        throw CMSException.getOne(this, se);
      }

      if (logger.isDebugEnabled())
      {
        logger.debug("Passive scan: mRowsFound=" + Integer.toString(mRowsFound) );
      }

      for (int i = 0; i < mRowsFound; i++)
      {
        boolean updated = false;
        File fiFile = fsData.getFile(mResultPaths[i]);

        if (logger.isTraceEnabled())
        {
          logger.trace("Passive scan: checking file - path=(" + fiFile.getPath() + ")");
        }

        // A record is changed when its file is missing, when the modification time differs, or,
        // with equal times, when the length differs; the size check is skipped once the time
        // already differs.
        if (fiFile.exists())
        {
          long lastMod = fiFile.lastModified();
          if (lastMod != mResultModTimes[i])
          {
            updated = true;
          }
          else
          {
            long fileSize = fiFile.length();
            if (fileSize != mResultSizes[i])
            {
              updated = true;
            }
          }
        }
        else
        {
          updated = true;
        }

        if (updated)
        {
          updateFile(env, i, fsData);
        }
      }

      processUpdateList(env, getCMSOps(), fsData.getName());

    // For example, numFiles 500 with 500 rows returns mResultPaths[499]; 320 rows returns null.
    if (mRowsFound != numFiles)
    {
      return null;
    }
    else
    {
      return mResultPaths[numFiles - 1];
    }
  }
  catch(Throwable e)
  {
    throw e;
  }

  }

  /**
   * Returns true when another batch may remain and false only when both the stored records and the
   * disk walk came back short of numFiles; the caller resumes with getLastFileItemPath and
   * getLastFilePath.
   */
  public boolean doActiveScan(Environ env, String lastPath, String lastFilePath, int numFiles, ObjectId fileSourceId, String projPath, String excludeExts, HashSet excludePaths) throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("doActiveScan( lastPath=(" + lastPath + "), lastFilePath=(" + lastFilePath + "), numFiles=(" + Integer.toString(numFiles) + "), fileSourceId=(" +fileSourceId.toString() + "), projPath=(" + projPath + "), excludeExts=(" + excludeExts + "), excludePaths=(" + excludePaths.toString() + ")" );
    }

    try
    {

      SetupResults(numFiles);

      mCreateList = new ArrayList();
      mUpdateList = new ArrayList();
      mDeleteList = new ArrayList();

      mIgnores = new HashMap();

      mProjMap.clear();
      // A blank resume path becomes a single space, which checkPath and checkFile treat as start
      // from the beginning because they test the trimmed length.
      if (lastFilePath == null || lastFilePath.length() == 0)
      {
        mLastFilePath = " ";
      }
      else
      {
        mLastFilePath = lastFilePath;
      }

      if (lastPath == null || lastPath.length() == 0)
      {
        mLastPath = " ";
      }
      else
      {
        mLastPath = lastPath;
      }

      mRowsFound = 0;
      FileSourceData fsData = null;

      mExcludePathsSet = excludePaths;
      mExcludeExts = loadExcludeExtsList(excludeExts);

      try
      {
        fsData = FileSourceDb.findByPrimaryKey(env, fileSourceId);
        // Clearing every flag up to numFiles lets the later loop tell which records had no file on
        // disk.
        for (int i = 0; i < numFiles; i++)
        {
          mFoundFlags[i] = false;
        }

        mRowsFound = FileItemDao.getFileItemsByPath(env, mLastPath, fileSourceId, numFiles, mResultPaths, mResultObjIds, mResultModTimes, mResultSizes);
      }
      catch (SQLException se)
      {
        env.setRollbackOnly();
        throw CMSException.getOne(this, se);
      }

      // Kept before buildFileSet may shrink mRowsFound, so the end-of-source test uses the real
      // number of records read.
      int origRowsFound = mRowsFound;
      if (logger.isDebugEnabled())
      {
        logger.debug("Active scan: initial rowsFound is (" + Integer.toString(mRowsFound) +")" );
      }

      String mountPath = fsData.getMountPath();
      File mountPathFile = new File(mountPath);
      String mountPathAbs = mountPathFile.getAbsolutePath();

      File curDir = new File(mountPath);
      TreeSet fileSet = new TreeSet();

      // The walk resumes after mLastFilePath and may lower mRowsFound so that records beyond the
      // last collected disk file are left for a later batch.
      buildFileSet(env, fileSet, mountPathAbs, mLastFilePath, lastPath, curDir, numFiles, fsData);
      if (logger.isDebugEnabled())
      {
        logger.debug("Active scan: file set - size=(" + Integer.toString(fileSet.size()) +
            ") adjusted rowsFound is (" +  Integer.toString(mRowsFound) + ")");
      }

      // Maps each record's normalized absolute path to its array index so disk paths can be
      // matched to records; it also leaves mLastPath at the last kept record.
      HashMap fiMap = new HashMap(mRowsFound); 
      for (int i = 0; i < mRowsFound; i++)
      {
        mLastPath = mResultPaths[i]; 
        File f = new File(mountPathAbs+mResultPaths[i]);
        fiMap.put( Path.normalize(f.getAbsolutePath()), new Integer(i) );
      }

      Iterator ifs = fileSet.iterator();
        while (ifs.hasNext())
        {
          mLastFilePath = (String) ifs.next();

          if (logger.isTraceEnabled())
          {
            logger.trace("Active scan: checking file - path=(" + mLastFilePath + ")" );
          }

          // With no records in the batch every disk file is new; mLastPath only moves forward so
          // the next batch starts past the furthest path handled.
          if (mRowsFound == 0)
          {
            String newPath = addStaticFile(env, mLastFilePath, mountPathAbs, projPath, fsData);
            if (newPath.compareTo(mLastPath) > 0) 
              mLastPath = newPath;
          }
          else
          {
            Integer indexInt = (Integer) fiMap.get(mLastFilePath);

            if (indexInt == null)
            {
              String newPath = addStaticFile(env, mLastFilePath, mountPathAbs, projPath, fsData);
              if (newPath.compareTo(mLastPath) > 0) 
                mLastPath = newPath;
            }
            else
            {
              File existFile = new File(mLastFilePath);
              int index = indexInt.intValue();
              String filePath = mLastFilePath;
              // When the normalized path does not exist as written, it is retried as a UNC path by
              // prefixing a backslash and turning every slash into a backslash, so
              // /host/share/a.txt becomes \\host\share\a.txt.
              if (!existFile.exists())
              {
                String unc = "\\"+mLastFilePath.replace('/','\\');
                File uncFile = new File(unc);
                if (uncFile.exists())
                {
                  existFile = uncFile;
                  filePath = unc;
                }
              }
              if (logger.isTraceEnabled())
              {
                logger.trace( "File item exists, path=(" + filePath + ") fileModTime=(" + Long.toString(existFile.lastModified()) + ") fileItemModTime  =(" + Long.toString(mResultModTimes[index]) + ") fileLength =(" + Long.toString(existFile.length()) + ") fileItemLength   =(" + Long.toString(mResultSizes[index]) + ")" );
              }
              if ((mResultModTimes[index] != existFile.lastModified()) ||
                  (mResultSizes[index] != existFile.length()))
              {
                updateFile(env, index, fsData);
              }
              // Marks the record as present even when unchanged so it is not queued for deletion
              // below.
              mFoundFlags[index] = true;
            }
          }
        }

      // A record not found on disk is deleted unless an ignore entry explains its absence: a false
      // entry for its own path means an excluded file, and a true entry for the parent path given
      // by getTerminalPath means an excluded directory; only that direct parent is checked.
      for (int i = 0; i < mRowsFound; i++)
      {
        if (!mFoundFlags[i])
        {
          String resultPath = mResultPaths[i];
          Object isDir = mIgnores.get(resultPath);

          if (isDir == null || ((Boolean) isDir).booleanValue())
          {
            Path path = new Path(mResultPaths[i]);
            isDir = mIgnores.get(path.getTerminalPath());

            if (isDir == null || !((Boolean) isDir).booleanValue())
            {
              if (logger.isTraceEnabled())
              {
                logger.trace( "File source scan deleting metadata for file '" + mResultPaths[i] + "'.");
              }
              deleteFile(i, fsData);
            }
            else
            {
              if (logger.isTraceEnabled())
              {
                logger.trace( "File source scan ignoring '" + resultPath + "' due to excluded path." );
              }
            }
          }
          else
          {
            if (logger.isTraceEnabled())
            {
              logger.trace( "File source scan ignoring '" + resultPath + "' due to excluded extension." );
            }
          }
        }
      }

      ICMSOps cmsOps = getCMSOps();

      final String fsName = fsData.getName();

      // Creates run first, then updates, then deletes, all against the file source's name.
      processCreateList(cmsOps, fsName);
      processUpdateList(env, cmsOps, fsName);
      processDeleteList(cmsOps, fsName);

      // For example, numFiles 1000 with 400 records and 380 disk files returns false; 1000 records
      // or 1000 disk files returns true.
      if (origRowsFound < numFiles && fileSet.size() < numFiles)
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    catch(Throwable e)
    {
      throw e;
    }
  }

  /**
   * processCreateList
   * @param cmsOps
   * @param fsName
   */
  private void processCreateList(ICMSOps cmsOps, final String fsName)
  {
    // Attaches each queued StaticFile at its placement path, a chunk at a time; a failure on one
    // file is logged and the loop goes on with the next.
    if (mCreateList.size() > 0)
    {
      ArrayList chunk = null;
      ArrayChunker chunker = new ArrayChunker(mCreateList, DEFAULT_CHUNK_SIZE);

      StaticFile staticFile = null;
      while (chunker.hasNext())
      {
        try
        {
          chunk = chunker.next();
          if(chunk != null && chunk.size() > 0)
          {
            Iterator it = chunk.iterator();
            while(it.hasNext())
            {
              try
              {
                staticFile = (StaticFile)it.next();
                staticFile.attach(fsName, staticFile.getPlacementPath());
              }
              catch(Exception ex)
              {
                MsgObject mo = SBmMsg.getMsgObject("200", staticFile.toString(), fsName);
                logger.warn(mo, ex);
              }
            }
          }
        }
        catch(Exception ex)
        {
          MsgObject mo = SBmMsg.getMsgObject("200", staticFile.toString(), fsName);
          logger.warn(mo, ex);
        }
      }
    }
  }

  /**
   * processUpdateList
   * @param env
   * @param cmsOps
   * @param fsName
   */
  private void processUpdateList(Environ env, ICMSOps cmsOps, final String fsName)
  {
    // For each queued id the managed object is loaded, its metadata status set to unapproved, and
    // then touched; a failing id is logged and skipped.
    if (mUpdateList.size() > 0)
    {
      ArrayChunker chunker = new ArrayChunker(mUpdateList, DEFAULT_CHUNK_SIZE);
      ObjectId id = null;
      while (chunker.hasNext())
      {
        try
        {
          ArrayList chunk = chunker.next();
          if(chunk != null && chunk.size() > 0)
          {
            Iterator it = chunk.iterator();
            while(it.hasNext())
            {
              try
              {
                id = (ObjectId) it.next();
                ManagedObjectVCMRef movcmref = new ManagedObjectVCMRef(id);
                StaticFile sf = (StaticFile) movcmref.retrieveManagedObject();
                AsMoMetaDataDao.updateStatus(env.getConnection(), sf.getContentManagementId().getId(), "unapproved");
                sf.touch();
              }
              catch(Exception ex)
              {
                MsgObject mo = SBmMsg.getMsgObject("198", id.toString(), fsName);
                logger.warn(mo, ex);
              }
            }
          }
        }
        catch(Exception ex)
        {
          MsgObject mo = SBmMsg.getMsgObject("198", id.toString(), fsName);
          logger.warn(mo, ex);
        }
      }
    }
  }

  /**
   * processDeleteList
   * @param cmsOps
   * @param fsName
   */
  private void processDeleteList(ICMSOps cmsOps, final String fsName)
  {
    // Detaches the managed object of each queued id; failures are logged per id and do not stop
    // the remaining deletes.
    if (mDeleteList.size() > 0)
    {
      ArrayList chunk = null;
      ArrayChunker chunker = new ArrayChunker(mDeleteList, DEFAULT_CHUNK_SIZE);
      ObjectId id = null;
      while (chunker.hasNext())
      {
        try
        {
          chunk = chunker.next();
          if(chunk != null && chunk.size() > 0)
          {
            Iterator it = chunk.iterator();
            while(it.hasNext())
            {
              id = (ObjectId) it.next();
              ManagedObjectVCMRef movcmref = new ManagedObjectVCMRef(id);
              StaticFile sf = null;
              try
              {
                sf = (StaticFile) movcmref.retrieveManagedObject();
                sf.detach();
              }
              catch(Exception ex)
              {
                MsgObject mo = SBmMsg.getMsgObject("199", id.toString(), fsName);
                logger.warn(mo, ex);
              }
            }
          }
        }
        catch(Exception ex)
        {
          MsgObject mo = SBmMsg.getMsgObject("199", id.toString(), fsName);
          logger.warn(mo, ex);
        }
      }
    }
  }

  /**
   * Absolute normalized path of the last disk file handled, used as the walk's resume point.
   */
  public String getLastFilePath()
  {
    return mLastFilePath;
  }

  /**
   * Path of the furthest record or new file handled, relative to the mount, used as the record
   * query's resume point.
   */
  public String getLastFileItemPath()
  {
    return mLastPath;
  }

  /**
   * Recursive depth-first walk that adds up to numFiles normalized absolute file paths after
   * lastFilePath to fileSet, in the same order the records use; the lastPath argument is only
   * logged.
   */
  private void buildFileSet(Environ env,
      TreeSet fileSet,
      String mountPath,
      String lastFilePath,
      String lastPath,
      File curDir,
      int numFiles,
      FileSourceData fsData) throws CMSException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("buildFileSet( mountPath=" + mountPath + ", lastFilePath=" + lastFilePath + ", lastPath=" + lastPath + ", curDir=" + curDir.toString() + ", numFiles=" + Integer.toString(numFiles)+ ")" );
    }
    File[] files = curDir.listFiles();
    // listFiles gives null when the directory cannot be read, which aborts the scan with an IO
    // error.
    if( files == null )
    {
      MsgObject mo = SBmMsg.getMsgObject("386", curDir.getAbsolutePath());
      throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
    }
    File fsRoot = new File(mountPath);

    List list = new ArrayList();

    for(int i=0; i < files.length; i++)
    {
      String normPath = Path.normalize(files[i].getAbsolutePath());

      // Excluded entries are not walked but are remembered in mIgnores, keyed by their path below
      // the mount, so missing records under them are not deleted.
      if( isExcludedPath(env, files[i]) ||
          isExcludedExt(env, fsRoot, files[i]) )
      {  
        String normMount = Path.normalize(mountPath);

        if( normPath.regionMatches(0, normMount, 0, normMount.length()) )
        {
          String subPath = normPath.substring(normMount.length());
          if (logger.isTraceEnabled())
          {
            logger.trace ("Adding the ignore entry '" + subPath + "'.");
          }
          mIgnores.put(subPath, new Boolean(files[i].isDirectory()));
        }
      }
      else
      {
        list.add(files[i]);
      }
    }

    // Directories sort with a trailing slash so the walk order matches plain string order of the
    // file paths it emits; /m/a.txt sorts before /m/a/ since '.' is below '/', just as /m/a.txt is
    // below /m/a/x.
    Collections.sort( list,
        new Comparator()
    {
      public int compare (Object o1, Object o2)
      {
        File f1, f2 ;
        f1 = (File) o1;
        f2 = (File) o2;
        String p1 = Path.normalize( f1.getAbsolutePath() )+ (f1.isDirectory() ? "/" : "");
        String p2 = Path.normalize( f2.getAbsolutePath() )+ (f2.isDirectory() ? "/" : "");
        return p1.compareTo(p2);
      }
    }
    );

    Iterator iter = list.iterator();
    boolean done = false;
    while( iter.hasNext() && !done )
    {
      File curFile = (File) iter.next();
      String curPath = Path.normalize(curFile.getAbsolutePath());

      if (!checkPath( curPath, curFile.isDirectory(), lastFilePath ))
      {
        if (logger.isTraceEnabled())
        {
          logger.trace("Skipping " + curPath);
        }
        continue;
      }

      if (curFile.isDirectory())
      {
        buildFileSet(env, fileSet, mountPath, lastFilePath, lastPath, curFile, numFiles, fsData);
        // The set is shared across recursion, so a full set after a subdirectory also ends this
        // level.
        if (fileSet.size() == numFiles)
        {
          done = true;
        }
      }
      else
      {
        if ( checkFile(curPath, mountPath, lastFilePath, numFiles ) )
        {
          if (logger.isTraceEnabled())
          {
            logger.trace("Adding file " + curPath + " to file set." );
          }
          fileSet.add(curPath);
          if (fileSet.size() == numFiles)
          {
            done = true;
            // Once the batch is full, records whose full path sorts after the last collected file
            // are dropped from mRowsFound so they are not treated as missing; they are read again
            // in the next batch.
            for (int i = mRowsFound; i > 0; i--)
            {
              String normPath = Path.normalize( mountPath + mResultPaths[i - 1] );
              if (normPath.compareTo(curPath) > 0)
              {
                mRowsFound--;
              }
              else
              {
                break;
              }
            }
          }
        }
        else
        {
          if (logger.isTraceEnabled())
          {
            logger.trace("checkFile returned false.");
          }
          // A rejected file ends only this directory level; the parent keeps walking unless the
          // set is full.
          done = true;
        }
      }
    }
  }

  /**
   * Decides whether a walk entry lies past the resume file: a path that is not a prefix of it must
   * sort after it, and a prefix is accepted only for directories. With lastFile /m/a/b.txt,
   * directory /m/a passes, /m/a/b.txt and /m/a/a.txt fail, /m/a/c.txt passes.
   */
  private boolean checkPath(String curFile, boolean isDir, String lastFile)
  {
    if (lastFile.trim().length() == 0)
    {
      return true;
    }
    else
    {
      if (!lastFile.startsWith(curFile))
      {
        return (curFile.compareTo(lastFile) > 0);
      }
      else
      {
        return isDir;
      }
    }
  }

  /**
   * Accepts a file after the resume path; when the record batch is full it must also sort at or
   * before the last record's full path. For example, with 1000 records ending at /docs/m.txt, a
   * disk file /docs/z.txt is rejected and left for the next batch.
   */
  private boolean checkFile(String filePath, String mountPath, String lastPath, int numFiles)
  {
    if (logger.isTraceEnabled())
    {
      StringBuilder sb = new StringBuilder(128);
      sb.append("checkFile( filePath=").append(filePath).append(", mountPath=").append(mountPath);
      sb.append(", lastPath=").append(lastPath).append(", numFiles=").append(Integer.toString(numFiles)).append(" )");
      if (mRowsFound > 0)
      {
        sb.append("; mResultPaths[0]=").append(mResultPaths[0]).append("; mResultPaths[mRowsFound-1]=").append(mResultPaths[mRowsFound-1]);
      }
      logger.trace(sb);
    }

    // Fewer records than numFiles means the stored records are exhausted, so only the resume path
    // bounds the file; the zero and partial cases apply the same test.
    if (mRowsFound == 0)
    {
      if (lastPath.trim().length() == 0) return true;
      if ( filePath.compareTo(Path.normalize(lastPath)) > 0 )
      {
        return true;
      }
    }
    else if (mRowsFound < numFiles)
    {
      if (lastPath.trim().length() == 0) return true;
      if ( filePath.compareTo(Path.normalize(lastPath)) > 0 )
      {
        return true;
      }
    }
    else
    {
      if (lastPath.trim().length() == 0)
      {
        if (filePath.compareTo( Path.normalize( mountPath + mResultPaths[mRowsFound - 1] )) <= 0)
        {
          return true;
        }
      }
      else if ( filePath.compareTo( Path.normalize( mountPath + mResultPaths[mRowsFound - 1] )) <= 0 &&
          filePath.compareTo(Path.normalize(lastPath)) > 0 )
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Queues a StaticFile for a new disk file and returns its path below the mount, even when
   * building it failed, so the caller can still advance its resume point.
   */
  private String addStaticFile(Environ env,
                               String filePath, 
                               String mountPathAbs, 
                               String rootProj, 
                               FileSourceData fsData)
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("addStaticFile( filePath=" + filePath + ", mountPathAbs=" + mountPathAbs + ", rootProj=" + rootProj + ", fileSourceId = " + fsData.getId().toString() + ")" );
    }

    // filePath is expected to begin with the normalized mount path; stripping that length leaves
    // the placement path, such as /img/logo.png.
    int basePathSize = Path.normalize(mountPathAbs).length();
    String placementPath = filePath.substring(basePathSize);

    try
    {
      String pathName = rootProj.trim() + placementPath;
      Path fullPath = new Path(pathName);
      Path projPath = new Path(fullPath.getTerminalPath());
      String name = fullPath.getTerminalElement();
      int index = name.lastIndexOf('.');
      // The deployment type is looked up by extension only when the name has a dot that is not its
      // last character: logo.png looks up png, while README and file. keep CMSNative.
      String deployType = "CMSNative";
      if ((index >= 0) && ((index+1) < name.length()))
      {
        deployType = CMSObjectDeploymentTypeMap.getDefaultEntry(env, fsData.getId(), CMSConstantsBase.StaticFile.TYPE,
            name.substring(index+1));
      }

      if (logger.isTraceEnabled())
      {
        logger.trace("Adding static file to the create list - ( proj path="+projPath.getFullPath() + ", placement path=" + placementPath + ", name=" + fullPath.getTerminalElement() );
      }

      StaticFile staticFile = new StaticFile();

      staticFile.setName(name);
      staticFile.setLogicalPath(projPath.getFullPath());
      staticFile.setPlacementPath(placementPath);
      staticFile.setFileSourceName(fsData.getName());
      staticFile.setDeploymentType(deployType);
      mCreateList.add(staticFile);
    }
    catch (Exception ex)
    {
      MsgObject mo = SBmMsg.getMsgObject("200", placementPath, fsData.getName());
      logger.warn(mo, ex);
    }

    return placementPath;
  }

  private void updateFile(Environ env, int index, FileSourceData fsData)
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("Adding static file (object id=" + mResultObjIds[index] +") - to the update list." );
    }

    // Only the record's id is queued; the object itself is loaded later in processUpdateList.
    mUpdateList.add(mResultObjIds[index]);
  }

  private void deleteFile(int index, FileSourceData fsData)
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("Deleting file - object id =(" + mResultObjIds[index] +")" );
    }

    mDeleteList.add(mResultObjIds[index]);
  }

  /**
   * Resolves a project id by path, first from the cache, then by lookup, then by creating it with
   * its parents created recursively first. A NOT_FOUND lookup counts as absent, any other lookup
   * error is rethrown, and every failure leaves as a CMSException.
   */
  private ObjectId findOrCreateProject(Environ env, Path projPath) throws CMSException
  {

    if (logger.isTraceEnabled())
    {
      logger.trace("findOrCreateProject("+ projPath.getFullPath() +")");
    }

    String path = projPath.getFullPath();
    ObjectId projId = (ObjectId)mProjMap.get(path);
    if (projId == null)
    {
      try
      {
        try
        {
          // check for existing project
          projId = BmUtil.findObjectIdByProjectPath(env, CMSConstantsBase.Project.TYPE, path);
        }
        catch (CMSException ex)
        {
          if (ex.getErrorCode() != CMSErrorCode.NOT_FOUND)
          {
            throw ex;
          }
        }

        // if still not found, create it
        if (projId == null)
        {
          ProjectBundle bundle = new ProjectBundle();

          // A path longer than one element has a parent, which must exist before the child can
          // name it.
          if (projPath.length() > 1)
          {
            ObjectId parProjId = findOrCreateProject(env, new Path(projPath.getTerminalPath()));
            bundle.setParentProjectId(parProjId);
          }

          bundle.setName( projPath.getTerminalElement() );

          if (logger.isTraceEnabled())
          {
            logger.trace("Creating new project - path=("+ path + ")" );
          }

          IProjectPersistor project = (IProjectPersistor)projTypeInfo.create(env, bundle);
          projId = project.getId();

          if (logger.isTraceEnabled())
          {
            logger.trace("New project created - object id =(" + projId + ")" );
          }
        }
        mProjMap.put(projPath.getFullPath(), projId);
      }
      catch (Exception re)
      {
        throw CMSException.getOne(this, re);
      }
    }
    return projId;
  }

  /**
   * Tests membership with File.equals, so the set must hold File objects whose pathnames match
   * those from listFiles.
   */
  public boolean isExcludedPath(Environ env, File path) throws CMSException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("isExcludedPath(path = " + path + ")" );
    }
    boolean result = false;

    result = mExcludePathsSet.contains(path);  

    if (logger.isTraceEnabled())
    {
      logger.trace( "isExcludedPath() returns "+(result ? "true" : "false") );
    }
    return result;
  }

  /**
   * Splits the extension list on whitespace; a null list yields an empty one, excluding nothing by
   * configuration.
   */
  private ArrayList loadExcludeExtsList(String exts)
  {
    ArrayList list = new ArrayList();
    if( exts != null)
    {
      StringTokenizer tok = new StringTokenizer(exts);
      while (tok.hasMoreTokens())
      {
        list.add(tok.nextToken());
      }
    }
    return list;
  }

  /**
   * Existing directories are never excluded by extension. Files directly in the mount root ending
   * in .sav, .tmp or .vgnmeta are excluded by case-sensitive match; any other file is excluded
   * when it ends with a configured extension, ignoring case, so notes.TXT matches .txt.
   */
  public boolean isExcludedExt(Environ env, File fsRoot, File path) throws CMSException
  {

    if (logger.isTraceEnabled())
    {
      logger.trace("isExcludedExt(path = " + path + ")" );
    }
    boolean result = false;

    if (path.exists() && path.isDirectory())
    {
      result = false;
    }
    else
    {
      String name = path.getName();

      if (fsRoot.equals(path.getParentFile()) &&
          ( checkExt(name, ".sav", false) ||
              checkExt(name, ".tmp", false) || 
              checkExt(name, ".vgnmeta", false) 
          )
      ) 
      {
        result = true;
      }
      else
      {
        for (int i = 0; i < mExcludeExts.size(); i++)
        {
          String ext = (String)mExcludeExts.get(i); 

          result = checkExt(name, ext, true);
          if (result) 
          {
            break;
          }
        }
      }
    }

    if (logger.isTraceEnabled())
    {
      logger.trace( "isExcludedExt() returns "+(result ? "true" : "false") );
    }
    return result;
  }

  /**
   * True when name ends with ext; an ext longer than the name fails at once, so a.js never matches
   * .json.
   */
  public boolean checkExt(String name, String ext, boolean ignoreCase)
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("checkExt("+ "name=" + name + ", ext=" + ext + ")");
    }
    boolean result = false;

    if (ext.length() <= name.length())
    {
      result = name.regionMatches(ignoreCase, name.length()-ext.length(), ext, 0, ext.length());
    }
    return result;
  }

  /**
   * Any failure from the factory is rethrown wrapped in a CMSException.
   */
  protected ICMSOps getCMSOps()
  throws CMSException
  {
    try
    {
      return (ICMSOps) OpsFactory.create(ICMSOps.class, true);
    }
    catch( Exception e)
    {
      throw CMSException.getOne(this, e);
    }
  }
}
