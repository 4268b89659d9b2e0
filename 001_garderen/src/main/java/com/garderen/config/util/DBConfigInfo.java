/*
 * Opens one JDBC connection when constructed and runs read-only queries against it. One query
 * lists file sources as name and mount-path pairs; the other reads the run value of a single
 * configuration variable. The connection is held for the object's lifetime, so callers query after
 * construction and call close once they are done.
 */
package com.garderen.config.util;

import com.garderen.config.client.component.CSComponent;
import com.garderen.config.server.agent.JDBCOps;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DBConfigInfo{
	
	private Connection dbConnection;

    public DBConfigInfo(String dbDriverClass, String dbUrl, Properties connectParams, String dbPass) throws Exception {
        // The caller's properties are copied into a new set before the password is added, so the
        // passed Properties object is left unchanged and any "password" entry it holds is
        // replaced.
        Properties ppp = new Properties();
        ppp.putAll(connectParams);
        ppp.setProperty("password", dbPass);
        dbConnection = JDBCOps.getConnection(dbDriverClass, dbUrl, ppp);
     }
    
    public void close(){
    	if(null != dbConnection){
    		 // Exceptions from closing are ignored, so close itself never throws.
    		 try{
    			 dbConnection.close();
    		 }
    		 catch(Exception e){
    		
    		 }
    	}
    }

    public List<ConfigInfo.FileSource> getFileSources() throws Exception{
        String query = "select a1.name, a0.mountPath from vgnFileSource a0," + 
                       "vgnCMSObject a1 where (a0.id = a1.id)";
        List<ConfigInfo.FileSource> dsList = new ArrayList<ConfigInfo.FileSource>();
        
        // try-with-resources closes the statement and result set even when the query throws; the
        // exception still propagates to the caller.
        try (Statement stmt = dbConnection.createStatement()){
            try (ResultSet rs = stmt.executeQuery(query)){
                // Each row becomes one FileSource, so an empty result gives an empty list rather
                // than null.
                while (rs.next())
                    dsList.add(new ConfigInfo.FileSource().name(rs.getString(1)).path((rs
                            .getString(2))));
            }
        }
        return dsList;
    }
    
    public String getWorkingDir() throws Exception{
        String workindDir = null ;
        String query = "select runValue from vgnConfigVar where name='" + CSComponent.WORKINGDIRECTORY + "'";
        try (Statement stmt = dbConnection.createStatement()){
        	try (ResultSet rs = stmt.executeQuery(query)){
        		// If several rows match, the last one read wins; if none match, null is returned.
        		while(rs.next()){
        			workindDir = rs.getString(1);
        		}
        	}
        }
          
        return workindDir;
    }

}
