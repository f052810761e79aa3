package app.ads;

/**
 * One row of the VPN country list (Exercise_ServerCntryFlag, a9.RegionAdapter): the SDK's country
 * entry and whether it is the row the user picked.
 */
public class ConsentHolder {
    public i2.Country country;
    public boolean selected;
}
