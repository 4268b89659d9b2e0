package com.garderen.config.util;

class Filter {

					/**
					 * Stores in temp the text from off up to the next '%' (or to the end). Returns
					 * the index of the first non-blank after that '%', or -1 when no '%' remains.
					 */
					private int skip ( String s, int off )
					{
						// skip to next % in filter
						int i = s.indexOf('%',off);
						if ( i == -1 ) 
						{                          // no more
							temp = s.substring(Math.min(off, s.length()));  // save rest
							return -1;	
						}
						// save substring
						temp = s.substring(off,i);                	
						// seek to first non-blank after %
						i++;
						while (i < s.length() && s.charAt(i) == ' ') i++;
						
						return i;                                     // start of filter name
					}
					
					public Filter( String filt )
					{
						int n;
						
						// substitute * for each %
						n = skip(filt,0);
						while ( n != -1 )
						{
							mFilter = mFilter+temp+"*";
							n = skip(filt,n+1);
						}
						if(0 != n) {
							mFilter = mFilter+temp;
						}
					}
					
					String getFilter()
					{
						return(mFilter);
					}
					
					private String temp;
					public String mFilter = "";
}
