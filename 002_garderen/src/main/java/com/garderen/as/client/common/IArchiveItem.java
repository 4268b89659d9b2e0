/*
 * Describes an archived item in two views: a string-keyed attribute map with typed getters, and a
 * set of named renditions that each expose content as an InputStream with a MIME type. JobType
 * turns action strings into job kinds. Property lists the attribute keys, each with its data type
 * and a flag saying whether it is required.
 */
package com.garderen.as.client.common;

import java.io.InputStream;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IArchiveItem {
	
		public IAttributes getAttributes();
		 
		public IRenditions getRenditions();
		
		public enum JobType { PUBLISH("Publish"), REPUBLISH("Publish"), UNPUBLISH("Unpublish");
	    
			private String action;       
			/**
			 * Maps each action string to one JobType; it is filled once by the static block below,
			 * which in an enum runs only after every constant has been built.
			 */
			private static Map< String, JobType > map_;    
			static 
			{        
				map_ = new HashMap< String, JobType >();        
				// EnumSet.allOf iterates in declaration order and only the first constant for each
				// action is kept, so "Publish" maps to PUBLISH and get never returns REPUBLISH.
				for ( JobType jt : EnumSet.allOf( JobType.class ) )
				{            
					if ( ! map_.containsKey( jt.action) ) 
					{
						map_.put( jt.action, jt );            
					}        
				}    
			}

			JobType( final String action ) 
			{ 
				this.action = action; 
			}

			/**
			 * Lookup is exact and case sensitive; any string other than "Publish" or "Unpublish"
			 * gives null.
			 */
			public static JobType get( String action ) { return map_.get( action ); }    
			
			/**
			 * Returns the action, so REPUBLISH prints as "Publish", and passing that text back
			 * through get yields PUBLISH.
			 */
			public String toString() { return this.action; }
			
			public boolean isPublish() { return this.equals(PUBLISH); }
			public boolean isRepublish() { return this.equals(REPUBLISH); }
			public boolean isUnpublish() { return this.equals(UNPUBLISH); }
		} 	

	    public interface IAttributes extends Map<String, Object> {
	
	        public String getId();
	        public String getName();
	        public String getLastModifier();
	        public String getTypeDisplayName();
	        public String getTypeXmlName();
	        public JobType getJobType();
	        public Date getJobDate();
	        public String getJobName();
	        public String getJobRequestor();
	        public String getSystemName();
	        public String getStageName();
	        public String getCdsName();
	        public String getEpName();
	        public String getMetadata();
	        public String getMoLogicalPath();
	        		
	        /**
	         * Each constant's toString gives its attribute key. Only ID and TYPE_XML_NAME are
	         * marked required, and the job date appears twice: as a STRING under one key and as a
	         * DATE under another.
	         */
	        public static enum Property {
	    		ID("vcmSys-identifier", DataType.STRING, true),
	    		NAME("vcmSys-title", DataType.STRING, false),
	    		LAST_MODIFIER("vcmSys-lastModifier", DataType.STRING, false),
	    		TYPE_DISPLAY_NAME("vcmSys-typeName", DataType.STRING, false),
	    		TYPE_XML_NAME("vcmSys-typeXmlName", DataType.STRING, true),
	    		JOB_NAME("vcmSys-jobName", DataType.STRING, false),
	    		JOB_TYPE("vcmSys-jobType", DataType.STRING, false),
	    		JOB_DATE("vcmSys-jobDate", DataType.STRING, false),
	    		JOB_REQUESTOR("vcmSys-jobRequestor", DataType.STRING, false),
	    		SYSTEM_NAME("vcmSys-systemName", DataType.STRING, false),
	    		STAGE_NAME("vcmSys-stageName", DataType.STRING, false),
	    		CDS_NAME("vcmSys-cdsName", DataType.STRING, false),
	    		EP_NAME("vcmSys-epName", DataType.STRING, false),
	    		JOB_DATE_AS_DATE("vcmSys-jobDateAsDate", DataType.DATE, false),
	    		METADATA("vcmSys-metadata", DataType.CLOB, false),
	    		LOGICAL_PATH("vcmSys-logicalPath", DataType.STRING, false);
	
	    		private String key;
	    		private DataType dataType;
	    		private boolean required;
	
	    		public String toString() {
	    			return this.key;
	    		}
	
	    		public DataType getDataType() {
	    			return dataType;
	    		}
	
	    		public boolean isRequired() {
	    			return this.required;
	    		}
	
	    		Property(String key, DataType dataType, boolean required) {
	    			this.key = key;
	    			this.dataType = dataType;
	    			this.required = required;
	    		}
	        }
		}
		
		public interface IRenditions {

			public List<String> getNames();
	
			public IRendition getRendition(String elsPath);

		}
		
		public interface IRendition {
			
			public String getName();
	
			public String getElsName();
	
			public InputStream getInputStream();
			
			public String getMimeType();

		}

}
