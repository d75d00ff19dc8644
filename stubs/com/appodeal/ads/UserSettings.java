// Stand-in for the Appodeal ad SDK: user targeting settings.
package com.appodeal.ads;

public class UserSettings {
    public enum Gender { MALE }
}
