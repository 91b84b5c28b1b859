/*
 * Starts the Willow engine at servlet initialization in the same order as WillowServlet. The home,
 * server config, store and database locations are each read from the servlet init parameter, then
 * the context init parameter, then a WEB-INF default. They are published as system properties, and
 * the engine is then launched through Willow.main. Configured values are used exactly as given, so
 * java.io.File resolves a relative one against the process working directory, not the web root.
 * Any HTTP GET or POST gets a fixed notice page.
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

public class WorkflowServlet extends HttpServlet {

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
        // Servlet-level parameters override the context-wide one of the same name.
        tempStr = servletConfig.getInitParameter(Constants.WILLOW_HOME);
        if(tempStr == null ) { 
            tempStr = servletContext.getInitParameter(Constants.WILLOW_HOME); 
        }
        if (tempStr!=null) {
            // The value is stored verbatim; a relative value like willow stays relative, so its
            // meaning depends on the directory the container was started from.
            willowHome = tempStr;
        } else {
            willowHome = servletContext.getRealPath(Constants.DEFAULT_WILLOW_HOME); 
        }
        // Published JVM-wide, so any component in this process reads the same home.
        System.setProperty("willow.home", willowHome);
        
        tempStr = servletConfig.getInitParameter(Constants.WILLOW_CONFIG);
        if(tempStr == null ) { 
            tempStr = servletContext.getInitParameter(Constants.WILLOW_CONFIG); 
        }             
        if (tempStr!=null) {
            configFilename = tempStr;
        } else {
            // The default comes from getRealPath and so is already resolved against the web
            // application root.
            configFilename = servletContext.getRealPath(Constants.DEFAULT_WILLOW_CONFIG);
        }
        
        File configFile = new File(configFilename);
        // A missing or non-regular config file stops initialization with a ServletException,
        // before any store or database property is set.
        if (!configFile.exists() || !configFile.isFile()) {
            throw new ServletException("can not find the willow config file : " + configFile);
        } 

        tempStr = servletConfig.getInitParameter(Constants.WILLOW_STORE);
        if(tempStr == null ) { 
            tempStr = servletContext.getInitParameter(Constants.WILLOW_STORE); 
        }
        if (tempStr!=null) {
            storeFilename = tempStr;
        } else {
            storeFilename = servletContext.getRealPath(Constants.DEFAULT_WILLOW_STORE);
        }
        // Relative store paths are checked against the working directory; the property receives
        // the absolute form only if a regular file exists there.
        File storeFile = new File(storeFilename);
        if (storeFile.exists() && storeFile.isFile()) {
            System.setProperty (Constants.PROPS_WILLOW_STORE, storeFile.getAbsolutePath());
        } 
        
        tempStr = servletConfig.getInitParameter(Constants.WILLOW_DATABASE);
        if(tempStr == null ) { 
            tempStr = servletContext.getInitParameter(Constants.WILLOW_DATABASE); 
        }
        if (tempStr!=null) {
            databaseFilename = tempStr;
        } else {
            databaseFilename = servletContext.getRealPath(Constants.DEFAULT_WILLOW_DATABASE);
        }
        File databaseFile = new File(databaseFilename);
        // An absent database file leaves the property unchanged, so a value set earlier in the JVM
        // survives.
        if (databaseFile.exists() && databaseFile.isFile()) {
            System.setProperty (Constants.PROPS_WILLOW_DATABASE, databaseFile.getAbsolutePath());
        } 

        // The config path is passed as given, relative or absolute, after the existence check
        // above has succeeded.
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
          
        // The page content is constant; the request is not inspected.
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
        // POST reuses the GET page.
        doGet(req,res);
    }
}
