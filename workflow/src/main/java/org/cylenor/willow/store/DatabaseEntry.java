/*
 * Holds one parsed database element: a vendor key, a driver name, and class names for the user
 * database, case database and dispatcher implementations. DatabaseLoader registers instances of
 * the named classes under the driver name. DatabaseEntries does not keep entries that lack a
 * vendor or driver.
 */
package org.cylenor.willow.store;

public class DatabaseEntry {
	
	private String vendor = null;
	private String driver = null;
	private String userdatabaseClass = null;
	private String casedatabaseClass = null;
    private String dispatcherClass = null;
    
    public String getVendor(){
    	return this.vendor;
    }
    public void setVendor(String vendor){
    	this.vendor = vendor;
    }
    public String getDriver(){
    	return this.driver;
    }
    public void setDriver(String driver){
    	this.driver = driver;
    }
    public String getUserDatabaseClass(){
    	return this.userdatabaseClass;
    }
    public void setUserDatabaseClass(String userdatabaseClass){
    	this.userdatabaseClass = userdatabaseClass;
    }
    public String getCaseDatabaseClass(){
    	return this.casedatabaseClass;
    }
    public void setCaseDatabaseClass(String casedatabaseClass){
    	this.casedatabaseClass = casedatabaseClass;
    }
    public String getDispatcherClass(){
    	return this.dispatcherClass;
    }
    public void setDispatcherClass(String dispatcherClass){
    	this.dispatcherClass = dispatcherClass;
    }

}
