/*
 * Declares a container for one deployed application: a display name, an application base held as a
 * string and also resolvable to an absolute File, reload and auto-deploy flags, a session timeout,
 * and three named registries (init parameters, factory classes and stores). Each registry has add,
 * find by name, list-all and remove operations.
 */
package org.cylenor.willow;

import com.bellalio.commons.store.Store;

import java.io.File;

import workflow.script.core.ScriptContext;

public interface Context extends Container {

    /**
     * Event-type string constant, named to match the reload operation at the end of this
     * interface.
     */
    public static final String RELOAD_EVENT = "reload";

    public String getDisplayName();

    public void setDisplayName(String displayName);

    public String getAppBase();

    public File getAbsoluteAppBase();

    public void setAppBase(String appBase);

    public boolean getReloadable();

    public void setReloadable(boolean reloadable);

    public ScriptContext getScriptContext();

    public int getSessionTimeout();

    public void setSessionTimeout(int sessionTimeout);

    public boolean getAutoDeploy();

    public void setAutoDeploy(boolean autoDeploy);

    public void addInitParameter(String name, String value);

    public String findInitParameter(String name);

    public String[] findInitParameters();

    public void removeInitParameter(String name);

    public void addFactoryClass(String name, String className);

    public String findFactoryClass(String name);

    public String[] findFactoryClasses();

    public void removeFactoryClass(String className);

    public void addStore(String name, Store store);

    public Store findStore(String name);

    public String[] findStores();

    public void removeStore(String name);

    public void reload();
}
