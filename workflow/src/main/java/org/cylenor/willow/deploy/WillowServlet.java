/*
 * Starts the Willow engine when a servlet container initializes this servlet, and answers every
 * HTTP GET or POST with a fixed page. init resolves four locations in turn (home, server config,
 * store, database). Each is taken from the servlet init parameter, else the context init
 * parameter, else a WEB-INF default, and a relative value is anchored at the web application root.
 * The results are published as JVM-wide system properties, so they are already in place when
 * Willow.main is called with the config path.
 */
package org.cylenor.willow.deploy;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cylenor.willow.startup.Willow;

public class WillowServlet extends HttpServlet {

    /**
     * Initialize this servlet.
     */
    public void init() throws ServletException {
        String configFilename = null;
        String storeFilename = null;
        String databaseFilename = null;
        String willowHome = null;

        ClassLoader servletClassLoader = Thread.currentThread().getContextClassLoader();
        
        // Rely on the system classloader just in case there is no current
        // context class loader (ie executing in an app_server startup ctx
        try {
            servletClassLoader.loadClass(getClass().getName());
        } catch (ClassNotFoundException e) {
            //  just in case the startup class loader has a task context
            // classloader add the initServlet's class loader
            servletClassLoader = getClass().getClassLoader();
        }
        
        if(servletClassLoader == null) {               
            servletClassLoader = ClassLoader.getSystemClassLoader();
        }
        ServletConfig servletConfig  = getServletConfig();
        ServletContext servletContext = servletConfig.getServletContext();
        String tempStr = null;
        // Servlet-level parameters take priority; the context-wide parameter is only consulted
        // when this servlet has none.
        tempStr = servletConfig.getInitParameter(Constants.WILLOW_HOME);
        if(tempStr == null ) { 
            tempStr = servletContext.getInitParameter(Constants.WILLOW_HOME); 
        }
        if (tempStr!=null) {
            willowHome = tempStr;
            File tempFile = new File(tempStr);
            // A relative value such as conf/home is joined to the real path of the web root,
            // giving <webroot>/conf/home; an absolute value is kept unchanged.
            if(!tempFile.isAbsolute()){
                willowHome = new File(servletContext.getRealPath("/"), tempStr).getAbsolutePath();
            }
        } else {
            // Without a parameter the home defaults to the real path of /WEB-INF, which is already
            // absolute, so no further resolution is applied.
            willowHome = servletContext.getRealPath(Constants.DEFAULT_WILLOW_HOME); 
        }
        // System properties are shared by the whole JVM, so every component in the same process
        // sees this home directory.
        System.setProperty("willow.home", willowHome);
        
        tempStr = servletConfig.getInitParameter(Constants.WILLOW_CONFIG);
        if(tempStr == null ) { 
            tempStr = servletContext.getInitParameter(Constants.WILLOW_CONFIG); 
        }             
        if (tempStr!=null) {
            configFilename = tempStr;
            File tempFile = new File(tempStr);
            if(!tempFile.isAbsolute()){
                configFilename = new File(servletContext.getRealPath("/"), tempStr).getAbsolutePath();
            }
        } else {
            configFilename = servletContext.getRealPath(Constants.DEFAULT_WILLOW_CONFIG);
        }
        
        File configFile = new File(configFilename);
        // The server config is mandatory: if the resolved path is missing or is a directory,
        // initialization fails and the engine is never started.
        if (!configFile.exists() || !configFile.isFile()) {
            throw new ServletException("can not find the willow config file : " + configFile);
        } 

        tempStr = servletConfig.getInitParameter(Constants.WILLOW_STORE);
        if(tempStr == null ) { 
            tempStr = servletContext.getInitParameter(Constants.WILLOW_STORE); 
        }
        if (tempStr!=null) {
            storeFilename = tempStr;
            File tempFile = new File(tempStr);
            if(!tempFile.isAbsolute()){
                storeFilename = new File(servletContext.getRealPath("/"), tempStr).getAbsolutePath();
            }
        } else {
            storeFilename = servletContext.getRealPath(Constants.DEFAULT_WILLOW_STORE);
        }
        File storeFile = new File(storeFilename);
        // Unlike the config, the store file is optional; when it is absent the property is left
        // untouched rather than set or cleared.
        if (storeFile.exists() && storeFile.isFile()) {
            System.setProperty (Constants.PROPS_WILLOW_STORE, storeFile.getAbsolutePath());
        } 
        
        tempStr = servletConfig.getInitParameter(Constants.WILLOW_DATABASE);
        if(tempStr == null ) { 
            tempStr = servletContext.getInitParameter(Constants.WILLOW_DATABASE); 
        }
        if (tempStr!=null) {
            databaseFilename = tempStr;
            File tempFile = new File(tempStr);
            if(!tempFile.isAbsolute()){
                databaseFilename = new File(servletContext.getRealPath("/"), tempStr).getAbsolutePath();
            }
        } else {
            databaseFilename = servletContext.getRealPath(Constants.DEFAULT_WILLOW_DATABASE);
        }
        File databaseFile = new File(databaseFilename);
        // The same optional rule as the store file applies: the database property is set only when
        // the resolved path names an existing regular file.
        if (databaseFile.exists() && databaseFile.isFile()) {
            System.setProperty (Constants.PROPS_WILLOW_DATABASE, databaseFile.getAbsolutePath());
        } 

        // The argument array mimics a command line, telling Willow to start with the config file
        // whose existence was checked above.
        String[] args = { "-config", configFilename, "start" };
        Willow.main(args);
    }

    /**
     * Process the specified HTTP GET request by answering with a page stating that
     * HTTP GET/POST is not supported.
     * @param req an HttpServletRequest object that contains the request the client made of the servlet
     * @param res an HttpServletResponse object that contains the response the servlet sends to the client
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {
          
        // Every request gets the same static notice; no request data is read.
        res.setContentType("text/html");
        PrintWriter out = res.getWriter();
        
        out.println("<html><head><title>WILLOW WorkflowService Engine Initializer</title></head>");
        out.println("<body><h1>WILLOW WorkflowService Engine Initializer</h1>");
        out.println("<p>Sorry, I don't speak via HTTP GET/POST </p>");
        out.println("</body></html>");
    }

    /**
     * Process the specified HTTP POST request the same way as a GET request.
     * @param req an HttpServletRequest object that contains the request the client made of the servlet
     * @param res an HttpServletResponse object that contains the response the servlet sends to the client
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {
        // POST shares the GET response, so both methods return the identical page.
        doGet(req,res);
    }
}
