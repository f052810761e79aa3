// Stand-in for the VPN SDK's common part of every partner API answer: "result" and "error".
package model;

public class BaseResponse {
    private String result;
    private String error;

    public String getResult() {
        return result;
    }

    public String getError() {
        return error;
    }
}
