// Stand-in for com.amazonaws.regions.Region (AWS SDK for Android core): a region by name.
package com.amazonaws.regions;

public class Region {

    private final String name;

    private Region(String name) {
        this.name = name;
    }

    /**
     * Any name gives a Region here; the SDK returns null for unknown names.
     */
    public static Region getRegion(String regionName) {
        return new Region(regionName);
    }
}
