package com.selvivik.hayvanatseslri;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
