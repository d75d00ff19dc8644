// Stand-in for the Appodeal ad SDK: SDK log levels.
package com.appodeal.ads.utils;

public class Log {
    public enum LogLevel { debug }
}
