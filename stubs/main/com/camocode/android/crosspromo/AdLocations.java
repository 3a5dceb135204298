// Stand-in for the publisher's cross-promotion SDK (not served): where promoted apps are listed.
package com.camocode.android.crosspromo;

public enum AdLocations {
    launcher
}
