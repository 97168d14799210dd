/*
 * Builds a fixed, ordered list of five cities with coordinates in its constructor and hands out
 * that list.
 */
package me.velnenia.sandbox.location;

import java.util.ArrayList;
import java.util.List;

import me.velnenia.sandbox.R;

public class CityRegistry {
    private List<City> cities = new ArrayList<City>();

    public CityRegistry() {
        // Arguments go longitude first, then latitude. Negative values lie west or south, as with
        // New York's -74 and Sydney's -33.
        cities.add(new City(this, R.string.city_beijing, 116.4f, 39.9f));
        cities.add(new City(this, R.string.city_nanjing, 118.78f, 32.07f));
        cities.add(new City(this, R.string.city_londom, 0.1f, 51.3f));
        cities.add(new City(this, R.string.city_new_york, -74f, 40.43f));
        cities.add(new City(this, R.string.city_sydney, 151f, -33f));
    }

    public List<City> getCities() {
        return cities;
    }
}
