/*
 * Returns the fixed city list by building a new CityRegistry on each call.
 */
package me.velnenia.sandbox.location;

import java.util.List;

public class CityLoader {
    public static List<City> loadCities() {
        CityRegistry registry = new CityRegistry();

        return registry.getCities();
    }
}
