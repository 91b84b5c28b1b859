/*
 * Wraps a single string as a persistence primary key. parse stores the given string unchanged, and
 * getUUID returns it, or null until one is set.
 */
package com.bellalio.workflow.wfmc.rtm;

import workflow.store.persistence.PrimaryKey;

/**
 * 主键实现类
 */
public class PrimaryKeyImpl implements PrimaryKey {
  private String primaryKey;

  public PrimaryKeyImpl() {
    super();
  }

  public PrimaryKeyImpl(String primaryKey) {
    this.primaryKey = primaryKey;
  }

  public String getUUID() {
    return primaryKey;
  }

  public void parse(String uuid) {
    primaryKey = uuid;
  }
}
