/*
 * Empties the delivery analysis group's datamart tables and then re-inserts default rows. run
 * deletes rows from the atomic, dimension and control tables listed here, the group's segment-list
 * entries, its stats tables and all user event tables, then calls SchemaInit to put default data
 * back. A SQLException is logged and rethrown as a VgnException carrying REINITIALIZE_ERROR.
 */
package com.garderen.rms.common.util.db;

import com.garderen.rms.common.AnalysisGroup;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;

public class ReinitializeDelivery extends Reinitializer
{

    private String[] m_atomicTables =
    {
        "REQUESTATOMIC",
        "IMPRESSIONATOMIC",
        "EXTENDEDEVENTATOMIC"
    };
    
    /**
     * Each entry is appended to "DELETE FROM ", so the WHERE suffixes make filtered deletes:
     * taxonomy node and taxonomy rows with TAXONOMYID 3 remain, as do TAXONOMYDIM rows with IDs up
     * to 999.
     */
    private String[] m_dimensionTables =
    {
        "IPADDRESSDIM",
        "BROWSERDIM",
        "VISITORDIM",
        "SEGMENTDIM",
        "SITEDIM",
        "REQUESTDIM",
        "PAGEDIM",
        "EXTERNALSESSIONDIM",
        "REFERRALDESCRIPTIONDIM",
        "REFERRALNODEDIM",
        "REFERRALTAXONOMY",
        "SESSIONDIM",
        "REGIONDIM",
        "DELIVERYDIM",
        "EXTERNALCONTENTDIM",
        "FILECONTENTDIM",
        "TAXONOMYNODEDIM WHERE TAXONOMYID <> 3",
        "TAXONOMY WHERE TAXONOMYID <> 3",
        "TAXONOMYDIM WHERE TAXONOMYID > 999"
    };
    

    private String[] m_controlTables =
    {
        "SESSIONIZERUS",
        "SESSIONIZERCS",
        "SESSIONIZERDATA",
        "SESSIONIZERSTATUS"
    };

    public ReinitializeDelivery(Connection cxn)
    {
        super(cxn);
    }
    
    public void run() throws VgnException
    {
        mLog.info(RMSUtilDbMsg.getMsgObject(RMSUtilDbMsg.REINITIALIZE_START,
               AnalysisGroup.DELIVERY.toString()));
        
        try {
            
            // empty the tables we know about
            
            truncateTables(m_atomicTables, false);
            // Errors are not ignored in these calls, so the first failing delete ends the run.
            truncateTables(m_dimensionTables, false);
            truncateTables(m_controlTables, false);
            
            deleteFromAnalysisSegmentList(AnalysisGroup.DELIVERY);
            
            // The call after this one passes true, so a failing user event table is skipped and
            // the rest are still emptied.
            truncateTables(getStatsTableNames(AnalysisGroup.DELIVERY), false);

            // empty all user event tables, ignoring errors
            truncateTables(DatamartUtils.getUserEventTables(mCxn), true);
    
            // now insert default rows back in
            addDefaultRows();
    
            mLog.info(RMSUtilDbMsg.getMsgObject(
                RMSUtilDbMsg.REINITIALIZE_SUCCESS, 
                AnalysisGroup.DELIVERY.toString()));
        }
        catch (SQLException sx)
        {
            mLog.error(RMSUtilDbMsg.getMsgObject(
                RMSUtilDbMsg.REINITIALIZE_ERROR, 
                AnalysisGroup.DELIVERY.toString()), sx);
            throw new VgnException(
                RMSUtilDbMsg.getMsgObject(RMSUtilDbMsg.REINITIALIZE_ERROR,
                    AnalysisGroup.DELIVERY.toString()),
                sx);
        }
    }

    /**
     * Runs only after every delete has succeeded, and calls init with the connection before
     * inserting. A VgnException raised here passes through run without the REINITIALIZE_ERROR log,
     * because only SQLException is caught.
     */
    private void addDefaultRows() throws VgnException
    {
        mLog.debug("Adding default delivery rows back into Analysis Datamart");
        SchemaInit si = new SchemaInit();

        si.init(mCxn);
        si.insertDefaultReinitializableData();
    }
    
}
