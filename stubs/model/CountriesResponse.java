// Stand-in for the VPN SDK's countries answer (AvailableCountries; also called l2.a_2 and
// responses.CountriesResponse in the tree).
package model;

import java.util.List;

public class CountriesResponse {
    private final List<i2.Country> countries;

    public CountriesResponse(List<i2.Country> countries) {
        this.countries = countries;
    }

    public List<i2.Country> getCountries() {
        return countries;
    }
}
