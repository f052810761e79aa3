// Stand-in for the VPN SDK's credentials request (also called auth.CredentialsRequest): the
// requested country is c() + b() + d() (e.g. country, private-group and location parts), a() the
// connection type.
package i2;

public class e_2 {
    private final String country;
    private final String group;
    private final String location;
    private final c_2 type;

    public e_2(String country, String group, String location, c_2 type) {
        this.country = country;
        this.group = group;
        this.location = location;
        this.type = type;
    }

    public c_2 a() {
        return type;
    }

    public String b() {
        return group;
    }

    public String c() {
        return country;
    }

    public String d() {
        return location;
    }
}
