// Stand-in for com.amazonaws.regions.Regions (AWS SDK for Android core): the regions the app names.
package com.amazonaws.regions;

public enum Regions {
    US_EAST_2
}
