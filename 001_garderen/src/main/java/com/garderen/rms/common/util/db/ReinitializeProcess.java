/*
 * Empties the process analysis group's datamart tables: its atomic, dimension and control tables,
 * then the group's rows in ANALYSISSEGMENTLIST, then its stats tables, in that order. Unlike
 * ReinitializeDelivery, it re-inserts no default rows and touches no user event tables.
 */
package com.garderen.rms.common.util.db;

import com.garderen.rms.common.AnalysisGroup;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;

public class ReinitializeProcess extends Reinitializer
{
    
    public ReinitializeProcess(Connection cxn) {
        super(cxn);
    }
    
    private String[] mAtomicTables = { "BPREVENTATOMIC" };
      
    /**
     * Plain table names with no WHERE suffix, so every row of each table is deleted.
     */
    private String[] mDimensionTables = { "BPRPROCDEFDIM",
                                        "BPRPROCINSTDIM", 
                                        "BPRACTDEFDIM",
                                        "BPRACTINSTDIM",
                                        "BPRUSERDIM",                                       
                                        "BPRDATADIM" };
    
    private String[] mControlTables = {"BPRDATA"};


    
    
    public void run() throws VgnException 
    {
        mLog.info(
            RMSUtilDbMsg.getMsgObject(RMSUtilDbMsg.REINITIALIZE_START, 
                AnalysisGroup.PROCESS.toString()));
        try 
        {
            // Empty the process tables, then the segment list and stats tables
            truncateTables(mAtomicTables, false);
            // No errors are ignored in these deletes, so the first one that fails ends the run and
            // the later tables are left untouched.
            truncateTables(mDimensionTables, false);
            truncateTables(mControlTables, false);

            deleteFromAnalysisSegmentList(AnalysisGroup.PROCESS);
            truncateTables(getStatsTableNames(AnalysisGroup.PROCESS), false);
            
            mLog.info(
                RMSUtilDbMsg.getMsgObject(RMSUtilDbMsg.REINITIALIZE_SUCCESS, 
                    AnalysisGroup.PROCESS.toString()));
        }
        catch (SQLException sx) 
        {
            // The SQLException is both logged and attached as the cause of the thrown
            // VgnException.
            mLog.error(
                RMSUtilDbMsg.getMsgObject(RMSUtilDbMsg.REINITIALIZE_ERROR, 
                    AnalysisGroup.PROCESS.toString()),
                    sx);
            throw new VgnException(
            RMSUtilDbMsg.getMsgObject(RMSUtilDbMsg.REINITIALIZE_ERROR, 
                AnalysisGroup.PROCESS.toString()),  sx);
        }
    }
}
