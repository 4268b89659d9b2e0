/*
 * Persists extended roles as rows through AsExtendedRoleDao, plugging into the save, remove and
 * load steps inherited from PersistableUnmanagedObjectPersistor. Before insert, setIdentifiers
 * gives the role's data a new AppObjectId if it has none, so insertData's row carries a key.
 * loadData and findByName both turn a found row back into an ExtendedRole and return null when no
 * row matches.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.ExtendedRoleData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.client.javabean.PersistableUnmanagedObject;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsExtendedRoleDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsExtendedRoleRow;
import com.garderen.cms.server.dao.DaoUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExtendedRolePersistor extends PersistableUnmanagedObjectPersistor
{
  protected void setIdentifiers(PersistableUnmanagedObject unmanagedObject)
    throws ApplicationException
  {
    ExtendedRole er = (ExtendedRole)unmanagedObject;

    List dataObjects = new ArrayList();
    dataObjects.add(er.getData());
    // The list only ever holds the role's single data object; a null data object is skipped, and
    // an existing id is kept rather than regenerated.
    for (Iterator it = dataObjects.iterator(); it.hasNext(); )
    {
      ApplicationObjectData dataObject = (ApplicationObjectData)it.next();
      if ((dataObject != null) && (dataObject.getId() == null)) {
        dataObject.setId(AppObjectId.generateNew());
      }
    }
  }

  protected void insertData(Environ env, PersistableUnmanagedObject unmanagedObject)
    throws ApplicationException, SQLException
  {
    ExtendedRole er = (ExtendedRole)unmanagedObject;
    ExtendedRoleData data = er.getData();
    // The data is converted to a row first, so the id assigned in setIdentifiers becomes the row's
    // primary key.
    AsExtendedRoleDao.insert(env, AsExtendedRoleDao.dataToRow(data));
  }

  protected void removeData(Environ env, PersistableUnmanagedObject unmanagedObject)
    throws ApplicationException, SQLException
  {
    // The DAO is keyed by ObjectId, so the raw id string inside the AppObjectId is rewrapped.
    ObjectId oid = new ObjectId(unmanagedObject.getBaseData().getId().getId());
    AsExtendedRoleDao.removeByPrimaryKey(env, oid);
  }

  public ExtendedRole findById(AppObjectId id)
    throws ApplicationException
  {
    // The cast relies on the inherited lookup returning what loadData built, which is an
    // ExtendedRole or null.
    return (ExtendedRole)super.findById(id);
  }

  protected PersistableUnmanagedObject loadData(Environ env, AppObjectId id)
    throws ApplicationException, SQLException
  {
    AsExtendedRoleRow row = new AsExtendedRoleRow();

    // The DAO fills the passed row in place and reports through its boolean whether a row was
    // found.
    if (!AsExtendedRoleDao.findByPrimaryKey(env, row, new ObjectId(id.getId())))
      return null;
    ExtendedRole er = new ExtendedRole();
    er.setData(AsExtendedRoleDao.rowToData(row));
    return er;
  }

  public ExtendedRole findByName(String name)
    throws ApplicationException
  {
    // Null or empty names return null without opening a connection.
    if ((name == null) || (name.length() == 0)) {
      return null;
    }

    Environ env = null;
    try {
      env = DaoUtil.createASEnviron();
      AsExtendedRoleRow row = new AsExtendedRoleRow();

      if (!AsExtendedRoleDao.findByName(env, row, name))
        return null;
      ExtendedRole er = new ExtendedRole();
      er.setData(AsExtendedRoleDao.rowToData(row));
      return er;
    }
    catch (SQLException e)
    {
      // If this helper returns instead of throwing, execution falls through to the final return
      // null.
      throwSQLExceptionRead(e, this);
    } finally {
      // The connection is closed on every path, and any error while closing is swallowed so it
      // cannot replace the method's result or exception.
      try {
        if (env != null)
          env.getConnection().close();  } catch (Exception e) {
      }
    }
    return null;
  }
}
