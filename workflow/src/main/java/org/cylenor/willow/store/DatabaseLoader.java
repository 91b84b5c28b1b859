/*
 * Reads a database descriptor at startup and registers the service implementations it names.
 * loadOnStartup resolves the descriptor path and parses it with the DatabaseRuleSet rules into a
 * DatabaseEntries collection. It then passes each entry to registerDatabase, which loads and
 * instantiates the named classes and hands them to DatabaseRegistry under the entry's driver name.
 * A missing descriptor or a parse error ends the load without registering anything.
 */
package org.cylenor.willow.store;

import com.bellalio.workflow.store.DatabaseRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.commons.digester.Digester;
import org.cylenor.willow.startup.DigesterFactory;
import org.xml.sax.InputSource;

import workflow.store.spi.SpiCaseDatabase;
import workflow.store.spi.SpiUserDatabase;
import workflow.store.spi.SpiWorkDispatcher;

public class DatabaseLoader {
	 public static void loadOnStartup(String databaseXml){
		File databaseFile = new File(databaseXml);
		// Relative paths are resolved under willow.home; absolute paths are used as given.
		if (!databaseFile.isAbsolute()) {
			databaseFile =new File(System.getProperty("willow.home"),databaseXml);
		}
        if ((!databaseFile.exists() || !databaseFile.isFile()) && System.getProperty("deploy.props.database") != null){
        	databaseFile = new File(System.getProperty("deploy.props.database"));
    	}
		// Finding no descriptor at either location is not an error; startup simply registers
		// nothing.
		if(!databaseFile.exists() || !databaseFile.isFile()){
			return;
		}
    	// Configure a Digester to read our databases XML descriptor
        Digester dbDigester = DigesterFactory.newDigester(false, false, new DatabaseRuleSet());
        ClassLoader clazzLoader = DatabaseLoader.class.getClassLoader();
        // Objects the rules create are loaded through this class's loader, not the thread context
        // loader.
        dbDigester.setClassLoader(clazzLoader);
        dbDigester.setUseContextClassLoader(false);
        
        // Open the XML descriptor resource as an InputStream
        InputSource inputSource = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(databaseFile);
            // The system id gives the parser a base location for resolving relative references
            // inside the descriptor.
            inputSource = new InputSource("file://" + databaseFile.getAbsolutePath());
        } catch (Exception e) {
        }
        
        if (inputStream == null) {
            return;
        }
        
        DatabaseEntries entries = new DatabaseEntries();
        // Parse the XML instance and initialize
        try {
            inputSource.setByteStream(inputStream);
            // The collection is pushed as the stack root, so each parsed database element is added
            // to it through addDatabaseEntry.
            dbDigester.push(entries);
            dbDigester.parse(inputSource);
        } catch (Exception e) {
            System.out.println("DatabaseLoader.loadOnStartup: " + e);
            e.printStackTrace(System.out);
            return;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        
        // Register all parsed database entries
        Enumeration databases = entries.entries();
        // Hashtable enumeration order is unspecified, so the order in which vendors are registered
        // is unspecified too.
        while (databases.hasMoreElements()) {
            DatabaseEntry database = entries.findDatabaseEntry((String)databases.nextElement());
            registerDatabase(database);
        }
	}
    private static void registerDatabase(DatabaseEntry databaseEntry) {
        String driver = databaseEntry.getDriver();
        // Repeats the check already made by addDatabaseEntry.
        if (driver == null) {
            return ;
        }
        Class clazz;
        ClassLoader clazzLoader = DatabaseLoader.class.getClassLoader();
        String userdatabaseClass = databaseEntry.getUserDatabaseClass();
        String casedatabaseClass = databaseEntry.getCaseDatabaseClass();
        String dispatcherClass = databaseEntry.getDispatcherClass(); 
        if (userdatabaseClass != null) {
            // Each of the three classes is loaded and registered in its own try. A missing class,
            // a failing constructor or a wrong type for one is printed, and the other two are
            // still attempted. Each class needs an accessible no-argument constructor.
            try {
                clazz = clazzLoader.loadClass(userdatabaseClass);
                SpiUserDatabase spiUserDatabase = (SpiUserDatabase)clazz.newInstance();
            	DatabaseRegistry.registerUserDB(driver, spiUserDatabase);
            } catch (Throwable e) {
                System.out.println("DatabaseLoader.registerDatabase: " + e);
            }
        }
        if (casedatabaseClass != null) {
            try {
                clazz = clazzLoader.loadClass(casedatabaseClass);
                SpiCaseDatabase spiCaseDatabase = (SpiCaseDatabase)clazz.newInstance();
            	DatabaseRegistry.registerCaseDB(driver, spiCaseDatabase);
            } catch (Throwable e) {
                System.out.println("DatabaseLoader.registerDatabase: " + e);
            }
        }
        if (dispatcherClass != null) {
            try {
                clazz = clazzLoader.loadClass(dispatcherClass);
                SpiWorkDispatcher spiWorkDispatcher = (SpiWorkDispatcher)clazz.newInstance();
            	DatabaseRegistry.registerDispDB(driver, spiWorkDispatcher);
            } catch (Throwable e) {
                System.out.println("DatabaseLoader.registerDatabase: " + e);
            }
        }
    }
}
