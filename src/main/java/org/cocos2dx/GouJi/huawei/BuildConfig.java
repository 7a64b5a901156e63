package org.cocos2dx.GouJi.huawei;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
