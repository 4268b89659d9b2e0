package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.PersistableUnmanagedObject;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * Base for persistors whose update is delete-then-reinsert. Subclasses supply identifiers, row
 * insert, row removal and loading.
 */
public abstract class PersistableUnmanagedObjectPersistor 
{

    // Serializes commits of PersistableUnmanagedObject data.
    private static final Object lock = new Object();

    /**
     * Commits a new or updated instance of PersistableUnmanagedObject.
     *
     * @param uo PersistableUnmanagedObject
     * @return PersistableUnmanagedObject
     * @throws ApplicationException For AS related issues
     * @throws AuthorizationException For AS Authorization issues
     * @throws ValidationException For AS Validation issues
     */
    public PersistableUnmanagedObject commit(PersistableUnmanagedObject uo)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // A single static lock shared by all subclasses makes find, remove and insert run as one
        // step within this JVM. Each step still opens its own Environ.
        synchronized (lock) {
            if (uo.isNew() == false)
            {
                // If no stored copy is found, the update becomes a plain insert.
                PersistableUnmanagedObject oldUO = findById(uo.getId());
                if (oldUO != null) {
                    removeData(oldUO);
                }
            }
            // Identifiers are set after the old data is removed and before the new rows are
            // written.
            setIdentifiers(uo);
            insert(uo);
        }
        return uo;
    }

    /**
     * Removes an existing instance of PersistableUnmanagedObject.
     *
     * @param uo PersistableUnmanagedObject
     * @throws ApplicationException For AS related issues
     * @throws AuthorizationException For AS Authorization issues
     */
    public void remove(PersistableUnmanagedObject uo)
            throws ApplicationException, AuthorizationException
    {
        // A new object has nothing stored, so this is a no-op. Note that it does not take the
        // commit lock.
        if (uo.isNew() == false) {
            removeData(uo);
        }
    }

    /**
     * Inserts a new PersistableUnmanagedObject into the database.
     *
     * @param uo PersistableUnmanagedObject
     * @throws ApplicationException For AS Related issues
     */
    protected void insert(PersistableUnmanagedObject uo)
        throws ApplicationException
    {
        Environ env = null;
        try {
            env = DaoUtil.createASEnviron();
            insertData(env, uo);
        }
        catch (SQLException e) {
            // Close failures in the finally block are ignored, so they cannot replace the
            // exception thrown here.
            throwSQLExceptionWrite(e, this);
        }
        finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes the data from the database.
     *
     * @param uo PersistableUnmanagedObject
     * @throws ApplicationException For AS Related issues
     */
    protected void removeData(PersistableUnmanagedObject uo)
        throws ApplicationException
    {
        Environ env = null;
        try {
            env = DaoUtil.createASEnviron();
            removeData(env, uo);
        }
        catch (SQLException e) {
            throwSQLExceptionDelete(e, this);
        }
        finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Retrieves an existing <code>PersistableUnmanagedObject</code> with
     * the specified identifier.  If the id is null or invalid, this
     * method will return null.
     *
     * @param id AppObjectId
     * @return PersistableUnmanagedObject
     */
    public PersistableUnmanagedObject findById(AppObjectId id)
        throws ApplicationException
    {
        // A null or invalid ID returns null without opening a connection.
        if (id == null || !id.isValid()) {
            return null;
        }
        Environ env = null;
        try {
            env = DaoUtil.createASEnviron();
            return loadData(env, id);
        }
        catch (SQLException e) {
            throwSQLExceptionRead(e, this);
            // The helper always throws; this return only satisfies Java's definite-return rule.
            return null;
        }
        finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets the necessary identifiers on the given object.
     *
     * @param obj PersistableUnmanagedObject
     */
    protected abstract void setIdentifiers(PersistableUnmanagedObject obj)
        throws ApplicationException;

    /**
     * Inserts the given object's data into the persistent store(s).
     *
     * @param env Environ
     * @param uo PersistableUnmanagedObject
     * @throws ApplicationException For AS Related issues
     */
    protected abstract void insertData(Environ env, PersistableUnmanagedObject uo)
        throws ApplicationException, SQLException;

    /**
     * Removes the given object's data from the persistent store(s).
     *
     * @param env Environ
     * @param uo PersistableUnmanagedObject
     * @throws ApplicationException For AS Related issues
     */
    protected abstract void removeData(Environ env, PersistableUnmanagedObject uo)
        throws ApplicationException, SQLException;

    /**
     * Retrieves an existing <code>PersistableUnmanagedObject</code> with
     * the specified identifier.
     *
     * @param env Environ
     * @param id AppObjectId
     * @return PersistableUnmanagedObject
     * @throws ApplicationException For AS Related issues
     * @throws SQLException For SQL Exceptions
     */
    protected abstract PersistableUnmanagedObject loadData(Environ env, AppObjectId id)
        throws ApplicationException, SQLException;

    /**
     * Throws a properly formatted eCM ApplicationException with the messages
     * from a standard SQLException and the specified objects.
     *
     * @param e SQLException
     * @param src The source object of the error
     */
    protected static void throwSQLExceptionRead(SQLException e, Object src)
            throws ApplicationException
    {
        // The read, write and delete helpers differ only in message key, and all three always
        // throw.
        MsgObject msg = ServerPersistMsg.getMsgObject("11");
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, src, msg, e);
    }

    /**
     * Throws a properly formatted eCM ApplicationException with the messages
     * from a standard SQLException and the specified objects.
     *
     * @param e SQLException
     */
    protected static void throwSQLExceptionWrite(SQLException e, Object src)
            throws ApplicationException
    {
        MsgObject msg = ServerPersistMsg.getMsgObject("5");
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, src, msg, e);
    }

    /**
     * Throws a properly formatted eCM ApplicationException with the messages
     * from a standard SQLException and the specified objects.
     *
     * @param e SQLException
     */
    protected static void throwSQLExceptionDelete(SQLException e, Object src)
            throws ApplicationException
    {
        MsgObject msg = ServerPersistMsg.getMsgObject("6");
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, src, msg, e);
    }
    
}
