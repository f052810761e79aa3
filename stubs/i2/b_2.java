// Stand-in for the VPN SDK's remote config of a carrier (the JSON the partner backend serves).
package i2;

public class b_2 {
    private final String json;

    public b_2(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
