/*
 * Reads workflow configuration once, at class initialization, and exposes it through static
 * getters. load records the schema file path, then reads a store properties file from under
 * willow.home, or from the deploy.props.store path when that file is absent. From prefixed keys it
 * builds up to three Store connections. Anything not found or not loadable is left null.
 */
package org.cylenor.willow.startup;

import com.bellalio.commons.store.Store;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class WorkflowProperties {
	private static Store xpdlStore = null;
	private static Store caseStore = null;
	private static Store userStore = null;
	private static String schemaContextFile = null;
	private static Properties props = new Properties();
	
	static {
		load();
	}
	private WorkflowProperties(){
	
	}
	public static Store getXPDLStore(){
		return xpdlStore;
	}
	public static Store getCaseStore(){
		return caseStore;
	}
	public static Store getUserStore(){
		return userStore;
	}
	public static String getSchemaContextFile(){
		return schemaContextFile;
	}
	public static String getProperty(String key){
		return props.getProperty(key);
	}
	private static void load(){
		File file = new File(System.getProperty("willow.home"),"conf/schema.properties");
		if(file.exists()){
			schemaContextFile = file.getAbsolutePath();	
		}
		file = new File(System.getProperty("willow.home"),"conf/store.properties");
		if((!file.exists() || !file.isFile()) && System.getProperty("deploy.props.store") != null){
			file = new File(System.getProperty("deploy.props.store"));
		}
		if(file.exists()){
			FileInputStream fin = null;
			try {
				fin = new FileInputStream(file);
				props = new Properties();
				props.load(fin);
				// The stores are built in this order inside one try, so an exception while
				// building one store leaves the later ones null.
				xpdlStore = loadStore(props,"xpdl");
				caseStore = loadStore(props,"case");
				userStore = loadStore(props,"user");
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				try {
					if (fin != null) {
						fin.close();
					}
				} catch (IOException e) {
				
				}
			}	
		}
		
	}
	private static Store loadStore(Properties props,String prefix){
		String connURL = props.getProperty(prefix + ".store.url");
		String connType = props.getProperty(prefix + ".store.type");
		// A store needs a non-empty url and type. For example, with only user.store.url set,
		// getUserStore returns null. The driver, user name and password may be absent and are then
		// passed as null.
		if(connURL == null || connURL.length() == 0 || connType == null || connType.length() == 0){
			return null;
		}
		String connDriver = props.getProperty(prefix + ".store.driver");
		String connUSR = props.getProperty(prefix + ".store.userName");
		String connPWD = props.getProperty(prefix + ".store.password");
		return new Store(connType,connURL,connUSR,connPWD,connDriver);
	}
}
