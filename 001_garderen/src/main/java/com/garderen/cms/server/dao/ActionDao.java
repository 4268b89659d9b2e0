/*
 * Gives the rest of the server unchecked, self-contained calls on the vgnAction table. Each method
 * gets the EnvironBase from Environ.getInstance(), delegates to ActionBase or runs its own update,
 * and wraps any SQLException in a VgnRuntimeException. Each also closes the environment's
 * connection in a finally block and ignores errors from that close. Callers therefore never handle
 * SQLException or manage the connection that ActionBase leaves open.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;
import com.garderen.as.server.pluggable.service.action.Action;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.VgnRuntimeException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ActionDao extends ActionBase {
    /**
     * The connection is closed even when the insert fails, and that happens before the wrapped
     * exception leaves the method.
     */
    public static void create(ActionRow action){
        EnvironBase env = Environ.getInstance();
        try {
            ActionBase.insert(env, action);
        } catch (SQLException e) {
            throw new VgnRuntimeException(e);
        } finally {
        	try {
        		env.closeConnection();
        	} catch (Exception ignore) {
        	}
        }
    }

    public static boolean exists(String id){
        EnvironBase env = Environ.getInstance();
        try {
        	return ActionBase.existsByPrimaryKey(env, id);
        } catch (SQLException e) {
        	throw new VgnRuntimeException(e);
        } finally {
        	try {
        		env.closeConnection();
        	} catch (Exception ignore) {
        	}
        }
    }
    
    public static void delete(String id){
        EnvironBase env = Environ.getInstance();
        try {
        	ActionBase.removeByPrimaryKey(env, id);
        } catch (SQLException e) {
        	throw new VgnRuntimeException(e);
        } finally {
        	try {
        		env.closeConnection();
        	} catch (Exception ignore) {
        	}
        }
    }

    /**
     * Returns null rather than an empty row when no action matches both the provider name and the
     * id.
     */
    public static ActionRow getAction(String providerName, String actionId){
        EnvironBase env = Environ.getInstance();
        try {
        	ActionRow action = new ActionRow();
        	boolean exists = ActionBase.findByProviderNameAndId(env, action, providerName, actionId);
        	return exists ? action : null;
        } catch (SQLException e) {
        	throw new VgnRuntimeException(e);
        } finally {
        	try {
        		env.closeConnection();
        	} catch (Exception ignore) {
        	}
        }
    }

    /**
     * The list keeps the order in which findByProviderName returned the rows. A null array is
     * turned into an empty list, so callers always get a list.
     */
    public static List<ActionRow> getActions(String providerUID) {
    	EnvironBase env = Environ.getInstance();
        try{
	        ActionRow[] actions = ActionBase.findByProviderName(env, providerUID);
	        if (actions==null) actions = new ActionRow[0];
	        List<ActionRow> list = new ArrayList<ActionRow>(actions.length);
	        for (ActionRow action : actions) {
	        	list.add(action);
	        }
	        return list;
        } catch (SQLException e) {
        	throw new VgnRuntimeException(e);
        } finally {
        	try {
        		env.closeConnection();
        	} catch (Exception ignore) {
        	}
        }
    }

    /**
     * Writes state.toString() into actionState for the given id and returns the number of rows
     * changed, so 0 means no action has that id. The statement is closed before the connection,
     * each in its own try, so a failing close of one does not skip the other.
     */
    public static int updateState(String actionId, Action.State state){
    	final String SQL = "update vgnAction set actionState=? where id=?";
        EnvironBase env = Environ.getInstance();
        PreparedStatement ps = null;
        try{
	        ps = env.getConnection().prepareStatement(SQL);
	        ps.setString(1, state.toString());
	        ps.setString(2, actionId);
	        return ps.executeUpdate();
        } catch (SQLException e) {
        	throw new VgnRuntimeException(e);
        } finally {
        	try {
        		if (ps!=null) ps.close();
        	} catch (Exception ignore) {
        	}
        	try {
        		env.closeConnection();
        	} catch (Exception ignore) {
        	}
        }
    }
    
}
