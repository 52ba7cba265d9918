package com.solvera.offlinesdk.net;

public interface ResponseCallBack {
    /**
     * responseCode is 0 when the request went through; response is then the body, else the error.
     */
    void callBack(int responseCode, String response) throws Exception;
}
