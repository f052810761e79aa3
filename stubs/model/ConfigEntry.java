// Stand-in for the VPN SDK's named config entry (a registered transport or service).
package model;

public class ConfigEntry {
    private final String name;

    public ConfigEntry(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
