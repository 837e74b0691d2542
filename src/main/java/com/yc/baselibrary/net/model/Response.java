package com.yc.baselibrary.net.model;

/**
 * The server's envelope: {"code":200,"msg":"...","data":...}. Code 200 is success; any other
 * code is an error whose msg is shown to the user.
 */
public class Response<T> {
    public static final int CODE_SUCCESS = 200;

    public int code;
    public String msg;
    public T data;

    public Response() {
    }

    public Response(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
