/*
 * City record holding a localized name and a longitude and latitude pair, created by CityRegistry.
 */
package me.velnenia.sandbox.location;

import me.velnenia.sandbox.MyApp;

public class City {
    private String name;
    private float longitude;
    private float latitude;
    final CityRegistry registry;

    public City(CityRegistry cityRegistry, int id, float longitude, float latitude) {
        registry = cityRegistry;
        // The name is looked up from the string resource at construction, so it reflects the
        // locale active at that moment.
        name = MyApp.getInstance().getResources().getString(id);

        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }
}
