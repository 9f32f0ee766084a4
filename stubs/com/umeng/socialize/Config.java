// Stand-in for Umeng socialize (com.umeng.socialize), which no registry serves: its debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
