// Stand-in for the VPN SDK's partner host: its name and region (e.g. "eu").
package model;

public class Host {
    private final String name;
    private final String region;

    public Host(String name, String region) {
        this.name = name;
        this.region = region;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }
}
