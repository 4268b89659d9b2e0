/*
 * Builds the text of a Transact-SQL create procedure in the inherited buffer mBuf. Calls must
 * follow the statement's shape: setName, setParameter for each parameter, endParameters, then the
 * body with endStatement after each statement.
 */
package com.garderen.dbms;

class SybaseStoredProcedure
extends	GenericStoredProcedure
implements	StoredProcedure
{
	
	public void setName( String name )
	{
		mBuf.append( "create procedure " ) ;
		mBuf.append( name ) ;
		mBuf.append( " " ) ;
	}
	
	public void setParameter( String name, String type, int direction ) 
	{
		// 32 is the space character. setName leaves a trailing space, so the first parameter gets
		// no separator, while later ones follow a type name and get ", ". setName must run first,
		// because on an empty buffer charAt(-1) throws.
		if( mBuf.charAt( mBuf.length() - 1 ) != 32 ) {
			mBuf.append( ", " ) ;
		}
		
		mBuf.append( "@" ) ;
		mBuf.append( name ) ;
		mBuf.append( " " ) ;
		mBuf.append( type ) ;
		
		// 2 and 3 are the output and in/out directions
		if( direction == 2 ||
			direction == 3 ) {
			mBuf.append( " OUTPUT" ) ;
		}
	}
	
	public void endParameters()
	{
		mBuf.append( " AS " ) ;
	}
	
	public String parameter( String name )
	{
		return "@" + name ;
	}
	
	public void endStatement()
	{
		mBuf.append( " " ) ;
	}
	
	public void endProcedure()
	{
	    // Nothing to do
	}
	
	/**
	 * The local buffer shadows the field, so the procedure text is left untouched; for name p this
	 * returns { call sp_procxmode ('p', 'anymode')}.
	 */
	public String fixup( String name )
	{ 
		StringBuilder mBuf ;

		mBuf = new StringBuilder( 64 ) ;
		
		mBuf.append( "{ call sp_procxmode (" ) ;
		mBuf.append( "'" ) ;
		mBuf.append( name ) ;
		mBuf.append( "'" ) ;
		mBuf.append( ", 'anymode')}" ) ;

		return mBuf.toString() ;
	}
	
}
