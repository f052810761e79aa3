// Stand-in for the VPN SDK's countries answer (AvailableCountries; also called l2.a_2 and
// responses.CountriesResponse in the tree).
package model;

import java.util.List;

public class CountriesResponse {
    private final List<i2.d_2> countries;

    public CountriesResponse(List<i2.d_2> countries) {
        this.countries = countries;
    }

    public List<i2.d_2> getCountries() {
        return countries;
    }
}
