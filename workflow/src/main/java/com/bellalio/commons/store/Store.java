/*
 * Where a store lives: its type, JDBC URL, user, password and driver class.
 */
package com.bellalio.commons.store;

import java.io.Serializable;

/**
 * Read by ConnUtils.getConnection: url, userName and password go to DriverManager, and
 * driverClass, when not null, is loaded first; type is not read there. StoreFactoryImpl takes a
 * Store from the environment and hands it to each SPI database.
 */
public class Store implements Serializable {

    private String type;
    private String url;
    private String userName;
    private String password;
    private String driverClass;

    /**
     * The no-argument constructor leaves every field null, to be filled through the setters.
     */
    public Store() {
    }

    public Store(String type, String url, String userName, String password, String driverClass) {
        this.type = type;
        this.url = url;
        this.userName = userName;
        this.password = password;
        this.driverClass = driverClass;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDriverClass() {
        return driverClass;
    }

    public void setDriverClass(String driverClass) {
        this.driverClass = driverClass;
    }
}
