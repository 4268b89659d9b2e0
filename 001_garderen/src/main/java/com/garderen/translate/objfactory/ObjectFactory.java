package com.garderen.translate.objfactory;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.Stack;

// abstract class with handy utility methods used by subclasses
//
// the names of classes returned are the classes names of the JavaBeans in the test data directory of translate.jar
public abstract class ObjectFactory implements IObjectFactory{
    /**
     * Holds the caller of each getObject or getArray call still in progress, and each call pops
     * its own entry before it returns.
     */
    private Stack askerStack_ = new Stack();
    /**
     * Sets the length of every array built here and of each filled collection; getArrayboolean and
     * getArrayfloat also use it in their values.
     */
    private static int DEFAULT_ARRAY_SIZE = 5;

    protected ObjectFactory(){
    }

    // returns an initialized JavaBean if possible... null if not
    // knows enough to terminate self referential beans
    //    caller [in] - object requesting creation of another JavaBean
    //    objName [in] - type of JavaBean to create
    protected Object getObject(String caller, String objName) throws ObjectFactoryException{
        Object obj = null;

        // java.lang.Object is never created, callers get null
        if ("java.lang.Object".equals(objName)) return null;

        // invoke agent that know how to 'do' the job and return 
        // an object that's totally initialized
        // ... this initialization process is the most complex bit
        //  of the Factory, since it 'feels' it's way through a
        // graph of objects ... without blowing up the stack on bi-directional
        // relationships
        askerStack_.push(caller);
        try{
        // The object is created before the circularity check, so a circular type still yields an
        // object, just one left uninitialized.
        obj = createObject(objName);
        if (null == obj){
            throw new ObjectFactoryException("ObjectFactory "  + objName + " failed to create object.");
        }
        // If objName is already a pending caller, this object is being asked for from inside its
        // own initialization. Initializing it again would recurse without end, so it is returned
        // bare.
        if (bNoCircularity(objName)){
            initializeObject(obj);
        }
        // The pop comes only after initialization, so requests made during initializeObject still
        // see this caller on the stack.
        }finally{
            askerStack_.pop();
        }
        return obj;
    }

    // returns an initialized array of JavaBeans if possible... null if not
    //    caller [in] - object requesting creation of another JavaBean
    //    objName [in] - name of Array to create
    // creates an array of default size
    // creates an array of identical, initialized JavaBeans
    protected Object[] getArray(String caller, String objName) throws ObjectFactoryException{
        Object []obj = null;
        if ("java.lang.Object".equals(objName)) return null;

        // invoke agent that know how to 'do' the job and return 
        // an object that's totally initialized
        // ... this initialization process is the most complex bit
        //  of the Factory, since it 'feels' it's way throught a
        // graph of objects ... without blowing up the stack
        askerStack_.push(caller);
        try{
        Class subTypeClass = null; 
        try{
            // Loading the class gives the array its element type; a name that is not a loadable
            // class becomes an ObjectFactoryException.
            subTypeClass = Class.forName(objName);
        }catch(Exception ex){ 
            throw new ObjectFactoryException ("ObjectFactory attempt to get array of: " + objName + " failed. " + ex.toString()); 
        }

        // The element class must be a reference type for the cast to Object[] to hold.
        obj = (Object[]) Array.newInstance(subTypeClass, DEFAULT_ARRAY_SIZE);

        for (int i = 0; i < obj.length; i++){
            // Each element is a separate createObject result, and all of them exist before any is
            // initialized.
            obj[i] = createObject(objName);
            if (null == obj[i]){
                throw new ObjectFactoryException ("ObjectFasctory attempt to get array of: " + objName + " failed. ");
            }
        }
        // A single check covers the whole array because every element has the same type.
        if (bNoCircularity(objName)){
            for (int i = 0; i < obj.length; i++){
                initializeObject(obj[i]);
            }
        }
        }finally{
            askerStack_.pop();
        }
        return obj;
    } 

    // bNoCircularity 
    //		detects rigid circularity between objects defined 
    //		by remote, interface or abstract declarations
    //	return true if no circularity
    private boolean bNoCircularity(String objName){
        boolean bValue = false;
        // Stack.search returns -1 when the name is absent; otherwise it returns a 1-based distance
        // from the top, which counts as circular.
        if (-1 == askerStack_.search(objName)) bValue = true;
        return bValue;
    }

    // getClassForName 
    //		returns a Class object or null ... based on java class name 
    // Useful for fields of any type whose name should be obtained
    // programatically.
    private Class getClassForName(String className){
        // Any lookup failure, including an unknown name, yields null rather than an exception.
        Class cls = null;
        try{
            cls = Class.forName(className);
        }
        catch(Exception ex){
        }
        return cls;
    }

    // getIntString
    //		returns a string repesentation of an integer
    protected String getIntString(){
        // Digits only, so callers can parse it as a number.
        return "9";
    }

    // getCollection 
    //		returns some kind of java.util.Collection interface
    //	with some dummy JavaBeans in the container
    //		colType			[in] - string name indicating container type to be returned
    //		methodName		[in] - the name of the JavaBean method that takes a Collection in param
    // thereby resolving ambiguity on the type of JavaBeans to be put in collection
    // ... by using a convention.
    protected Collection getCollection(String caller, String colType, String methodName){
        Collection col = null;

        if ("ArrayList".equals(colType)){
            col = new ArrayList(32);
        }
        else if ("LinkedList".equals(colType)){
            col = new LinkedList();
        }
        else{
            // Any other colType, including null, gets an ArrayList.
            col = new ArrayList(32);
        }
        // add none-null objects to the container when the 
        // JavaBean makes the call
        if ("setTermList".equals(methodName)){
            try{
                for (int i = 0; i < DEFAULT_ARRAY_SIZE; i++){
                    col.add(getObject(caller,"com.garderen.cms.client.common.WhereTerm"));
                }
            }
            catch(ObjectFactoryException ex){
                System.out.println("ObjectFactory:getCollection: " + ex.toString());
            }
        }
        else if ("setOrderByList".equals(methodName)){
            try{
                for (int i = 0; i < DEFAULT_ARRAY_SIZE; i++){
                    col.add(getObject(caller,"com.garderen.cms.client.common.CMSObjectProp"));
                }
            }
            catch(ObjectFactoryException ex){
                System.out.println("ObjectFactory:getCollection: " + ex.toString());
            }
        }
        return col;
    }

//	////////////////////////////////////////////////////////////////
// BEGIN deficiency: interfaces and abstract classes within our beans
// would need a registry to know which concrete implementations
// to use at runtime.
    // getInterface 
    //		always returns null, no implementation registry exists
    //		caller			[in] - name of method requesting the object
    //		interfaceName	[in] - name of interface to return an implemenation for
    protected Object getInterface(String caller, String interfaceName){
        return null;
    }

    // getAbstract 
    //		always returns null, no implementation registry exists
    //		caller			[in] - name of method requesting the object
    //		abstractName	[in] - name of abstract class to return an implemenation for
    protected Object getAbstract(String caller, String abstractName){
        return null;
    }

    // DEFICIENCY
//	////////////////////////////////////////////////////////////////

    // getString 
    //		returns a canned String
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected String getString(String hint){
        // this is a JavaBean Property    	
        if (null != hint){
            // test for vgtPath for test coverage
            if (hint.indexOf("Path") != -1){
                // "Path" is tested before "Description", so a hint containing both gets the path.
                return "d:/foo/on/the/hill/";
            }
            // test for more extreme descriptions
            else if (hint.indexOf("Description") != -1){
                return "I'ts got blisters on it's fingers";
            }
            else if (hint.indexOf("setName") != -1){
                // The empty and null results exercise how beans handle empty and missing names and
                // bodies.
                return "";
            }
            else if (hint.indexOf("setBody") != -1){
                return null;
            }
        }
        // A null hint, or one matching nothing above, gets this default.
        return "glick";
    }

    // getDate 
    //		returns the current Date
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected Date getDate(String hint){
        // The value differs per call, so compare it across runs by presence, not by value.
        return new Date(System.currentTimeMillis());
    }

    // getInteger 
    //		returns a fixed Integer
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected Integer getInteger(String hint){
        return new Integer(1);
    } 

    // getboolean 
    //		returns a fixed boolean
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected boolean getboolean(String hint) {
        // all these properties may be set to true. 
        boolean ret = true;
        return ret;
    }

    // getint 
    //		returns a fixed int
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    // lots of hidden assumption 
    protected int getint(String hint) {
        // Hints are matched exactly, unlike the substring tests in getString, and unmatched hints
        // get 100.
        int ret = 100;
        // stuff some non-zero numerics that get used by methods as string or array lengths
        if ("setFlagBits".equals(hint)) ret = 1;
        else if ("setFlagCount".equals(hint)) ret = 10;
        else if ("getInstance".equals(hint)) ret = 1;
        return ret;
    }

    //getfloat 
    //		returns a fixed float
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected float getfloat(String hint) {
        float ret = 98.0f;
        return ret;
    }

    // getlong 
    //		returns a fixed long
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected long getlong(String hint) {
        // 2987654321 exceeds Integer.MAX_VALUE (2147483647), so it exercises a value only a long
        // can hold.
        long ret = 2987654321L;
        return ret;
    }

    // getdouble 
    //		returns a fixed double
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected double getdouble(String hint){
        double ret = 123.123D;
        return ret;
    }     
						

    // getArrayString 
    //		returns a fixed array of Strings
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected String[] getArrayString(String hint){
        String[] ret = new String[DEFAULT_ARRAY_SIZE];
        for (int i=0;i<ret.length;i++){
            // Gives "glick0" through "glick4".
            ret[i] = "glick"+i;
        }
        return ret;
    }

    // getArrayboolean 
    //		returns a fixed array of booleans
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected boolean[] getArrayboolean(String hint){
        boolean[] ret = new boolean[DEFAULT_ARRAY_SIZE];
        for (int i=0;i<ret.length;i++){
            // i+i > 5 gives false, false, false, true, true for i = 0..4.
            ret[i] = i+i>DEFAULT_ARRAY_SIZE;
        }
        return ret;
    }

    // getArrayint 
    //		returns a fixed array of ints
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected int[] getArrayint(String hint){
        int[] ret = new int[DEFAULT_ARRAY_SIZE];
        for (int i=0;i<ret.length;i++){
            // Gives 0 through 4.
            ret[i] = i;
        }
        return ret;
    }

    // getArrayfloat 
    //		returns a fixed array of floats
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected float[] getArrayfloat(String hint){
        float[] ret = new float[DEFAULT_ARRAY_SIZE];
        for (int i=0;i<ret.length;i++){
            // Gives 5.0f through 9.0f.
            ret[i] = (float) (i+DEFAULT_ARRAY_SIZE);
        }
        return ret;
    }

    // getArraylong 
    //		returns a fixed array of longs
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected long[] getArraylong(String hint){
        long[] ret = new long[DEFAULT_ARRAY_SIZE];
        for (int i=0;i<ret.length;i++){
            // Gives 2987654321 through 2987654325.
            ret[i] = (i+2987654321L);
        }
        return ret;
    }

    // getArraydouble
    //		returns a fixed array of doubles
    //		hint				[in] - string to help narrow the scope of what the returned value should be
    protected double[] getArraydouble(String hint){
        double[] ret = new double[DEFAULT_ARRAY_SIZE];
        for (int i=0;i<ret.length;i++){
            // Gives 123.123 through 127.123.
            ret[i] = (i+123.123D);
        }
        return ret;
    }
}
