/*
 * Static helpers for whole objects and their snapshots, built on the object and snapshot DAOs.
 * They check whether an object exists by type and deployment type, and find object ids by snapshot
 * or project path. They also resolve, remove and list snapshot labels, and delete snapshots by
 * object, by version, by age or by object type. Most methods pass their arguments straight to a
 * DAO. getSnapshots is the exception: it joins each object's snapshot rows with its label rows
 * into Snapshot objects. The deletion methods turn the cutoff Date into a Timestamp and return the
 * DAO's count.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ILabelledObjectSet;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.Snapshot;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.ObjectSnapshotLabelDao;
import com.garderen.cms.server.dao.ObjectSnapshotLabelSetDao;
import com.garderen.cms.server.dao.ObjectSnapshotLabelSetRow;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
import com.garderen.cms.server.dao.ObjectSnapshotSetRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

public class CMSObjectDb
{
  
  public static String FIELD_OID = "oid";
  public static String FIELD_NAME = "name";
  public static String FIELD_CREATIONTIME = "creationTime";
  public static String FIELD_CREATIONTIME_STRING = "date";
  public static String FIELD_CREATIONTIME_LONG = "milliseconds";
  public static String FIELD_CREATOR = "creator";
  public static String FIELD_LASTMODCOMMENT = "lastModComment";
  public static String FIELD_MODCOUNT = "modCount";
  public static String FIELD_DEPTYPE = "deploymentType";
  public static String FIELD_ASSOCIATIONLIST = "associationList";

  private static final ContextLogger logger = LoggingManager.getContextLogger(CMSObjectDb.class);
  private static String CLASS_NAME = "CMSObjectDb";
  
  /**
   * Examine if an object exists of the given type and deployment type.
   *
   * @param type             the CMSObject type
   * @param deploymentType   deployment type
   * @throws CMSException
   * @throws SQLException
   */
  public static boolean exists(Environ env,  CMSObjectType type, String deploymentType)
    throws  CMSException, SQLException
  {
    // A null deployment type checks only the object type.
    if (deploymentType == null)
       return CMSObjectDao.existsByType(env,type);
    int deploymentTypeId = CMSObjectDeploymentTypeMap.getDeploymentTypeId(env,type, deploymentType);
    // A negative id means the deployment type is not known for this object type, so the method
    // returns false rather than throwing.
    if(deploymentTypeId < 0) {
      return false;
    }
    return CMSObjectDao.existsByTypeAndDeploymentTypeId(env,type, deploymentTypeId);
  }

  /**
   * Find an object by snapshot id
   * @param snapshotId          snapshot id
   * @throws CMSException
   * @throws SQLException
   */
  public static ObjectId findObjectIdBySnapshotId(Environ env, ObjectId snapshotId)
    throws CMSException, SQLException
  {
    ObjectId id =  ObjectSnapshotSetDao.getObjectForSnapshot(env,snapshotId);
    // A null id and an id whose isNull is true are both treated as not found, and the snapshot id
    // is reported in the NOT_FOUND error.
    if (id == null  || id.isNull())
    {
        MsgObject mo = SObjDMsg.getMsgObject("120",snapshotId);
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND,CLASS_NAME,mo);
    }
    return id;
  }

  /**
   * Find an object by project path
   * @param path path, not null
   */
  public static ObjectId findObjectIdByProjectPath(Environ env,String path) throws CMSException,SQLException
  {
    // The path is normalized before the DAO lookup.
    return CMSObjectDao.findIdByProjectPath(env,Path.normalize(path));
  }



  public static ObjectId getSnapshotFromLabel(Environ env, ObjectId id, String label)
    throws SQLException
  {
    // The DAO result is returned unchecked, unlike findObjectIdBySnapshotId, which throws when
    // nothing is found.
    return ObjectSnapshotLabelSetDao.getSnapshotForLabel(env,id,label);
  }

  public static void removeSnapshotLabel(Environ env, String label)
    throws SQLException
  {
    // Removes the label's entries from the label set first, then the label row itself. If the
    // first call throws, the second does not run.
    ObjectSnapshotLabelSetDao.removeLabel(env,label);
    ObjectSnapshotLabelDao.removeByPrimaryKey(env,label);
  }

  public static ILabelledObjectSet getLabelledObjectSet(Environ env, String label)
    throws SQLException
  {
    return ObjectSnapshotLabelSetDao.getLabelledObjectSet(env,label);
  }

  /**
   * Get the Snapshots for an object
   * @param id The object id
   * @throws SQLException
   */
  public static Snapshot[] getSnapshots(Environ env, ObjectId id)
    throws SQLException
  {
      ObjectSnapshotSetRow[] snapRows = 
        ObjectSnapshotSetDao.getSnapshotsForObject( env, id);
      ObjectSnapshotLabelSetRow[] snapLabels = null;

      // All label rows for the object are fetched once and scanned again for each snapshot.
      snapLabels=ObjectSnapshotLabelSetDao.getLabelsForObject(env, id);   

      Snapshot[] snapshots = new Snapshot[snapRows.length];

      // One list is reused for every snapshot and cleared after its labels are copied out.
      ArrayList labels = new ArrayList();
      for (int i = 0; i < snapRows.length;i++)
      {
          ObjectId snapId = snapRows[i].getSnapshot();

          snapshots[i] = new Snapshot();          
          snapshots[i].setSnapshotId(snapId);
          snapshots[i].setSnapshotCreationDate(snapRows[i].getCreationDate());
        
          // The scan assumes that rows for one snapshot are next to each other in snapLabels,
          // because it stops at the first non-matching row after a match. For example, with rows
          // [A:x, A:y, B:z], snapshot A gets {x, y} and stops at B:z.
          boolean foundFirstLabel=false;
          for(int j=0;j<snapLabels.length;j++)
          {
              if(snapId.equals(snapLabels[j].getSnapshot()))
              {
                  labels.add(snapLabels[j].getLabel());
                  foundFirstLabel=true;
              }
              else
              {
                  if(foundFirstLabel)
                      break;
              }
          }
          // A snapshot with no labels gets an empty array, not null.
          snapshots[i].setSnapshotLabels((String[])labels.toArray(new String[labels.size()]));
          labels.clear();
          snapshots[i].setSnapshotType( SnapshotType.getInstance(snapRows[i].getSnapshotType()));
          snapshots[i].setComment(snapRows[i].getSnapshotComment());
          snapshots[i].setModCount(snapRows[i].getModCount());
          snapshots[i].setCreatorId(snapRows[i].getCreatorId());
      }

      return snapshots;
  }

  /**
   * Delete the snapshot versions for an object
   * @param objectId The object
   * @param date     The cutoff date
   * @param type     The snapshot type
   * @param maxDeletes   The maximum number of deletes using the given criteria
   * @throws SQLException
   */
  public static int deleteSnapshots(Environ env,ObjectId objectId, Date date, SnapshotType type, int maxDeletes)
    throws SQLException, CMSException
  {
    // The cutoff keeps its millisecond value; a null date throws a NullPointerException here.
    Timestamp timeStamp = new Timestamp(date.getTime());
    int numDeleted = ObjectSnapshotSetDao.removeSnapshots(env,objectId,timeStamp, type,maxDeletes);

    return numDeleted;
  }

  /**
   * Delete the snapshot versions for all objects
   * @param date The cutoff date
   * @param type The snapshot type
   * @param maxDeletes   The maximum number of deletes using the given criteria
   * @throws SQLException
   */
  public static int deleteSnapshots(Environ env, Date date, SnapshotType type, int maxDeletes)
    throws SQLException, CMSException
  {
    Timestamp timeStamp = new Timestamp(date.getTime());
    // With no object id, the deletion covers snapshots of every object, still capped at
    // maxDeletes.
    int numDeleted = ObjectSnapshotSetDao.removeSnapshots(env,timeStamp, type,maxDeletes);
    return numDeleted;
  }


  public static int deleteSnapshotVersion(Environ env, ObjectId objectId, int versionNumber,SnapshotType type)
    throws SQLException, CMSException
  {
    // Picks the snapshot by version number and type, where the next overload picks it by snapshot
    // id.
    int numDeleted = ObjectSnapshotSetDao.removeSnapshotVersion(env,objectId,versionNumber,type);
    return numDeleted;
  }

  public static int deleteSnapshotVersion(Environ env, ObjectId objectId, ObjectId snapId)
    throws SQLException, CMSException
  {
    int numDeleted = ObjectSnapshotSetDao.removeSnapshotVersion(env,objectId,snapId);
    return numDeleted;
  }


  public static int deleteSnapshotsByObjectType(Environ env,ObjectId objectTypeId,
                                         Date date, SnapshotType type, int maxDeletes) throws SQLException, CMSException
  {
    Timestamp timeStamp = new Timestamp(date.getTime());
    // Limits the deletion to objects of the given type, with the same cutoff and cap as the other
    // bulk deletions.
    int numDeleted = ObjectSnapshotSetDao.removeSnapshotsByObjectType(env,objectTypeId, timeStamp,type,maxDeletes);

    return numDeleted;
  }
}
