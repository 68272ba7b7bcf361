/*
 * Builds the parameter maps for the login, code-sending and password requests. Each method starts
 * from the map CommonParams.create returns and puts its own keys into it, and forgetPwdParams
 * reuses loginParams and adds the password to that same map.
 */
package api;

import java.util.Map;

import params.CommonParams;

/**
 * Request parameters of the login requests, on top of the common ones.
 */
public class ApiParams {

    /**
     * Puts mobile and code. forgetPwdParams builds on the map this returns, so a key added here
     * also appears in the reset request.
     */
    public static Map<String, String> loginParams(String mobile, String code) {
        Map<String, String> params = CommonParams.create();
        params.put("mobile", mobile);
        params.put("code", code);
        return params;
    }

    /**
     * Unlike loginParams, this sends the secret under the key password. If CommonParams already
     * put a key with the same name, put replaces its value.
     */
    public static Map<String, String> buildLoginParams(String mobile, String pwd) {
        Map<String, String> params = CommonParams.create();
        params.put("mobile", mobile);
        params.put("password", pwd);
        return params;
    }

    /**
     * Adds nothing, so the request carries only the common parameters.
     */
    public static Map<String, String> deviceTokenParams() {
        return CommonParams.create();
    }

    /**
     * type goes out as its decimal text, so 2 becomes "2".
     */
    public static Map<String, String> sendCodeParams(String mobile, int type) {
        Map<String, String> params = CommonParams.create();
        params.put("mobile", mobile);
        params.put("type", String.valueOf(type));
        return params;
    }

    /**
     * token and loginToken land under token and login_token. If the arguments are swapped, the two
     * values are swapped with no error.
     */
    public static Map<String, String> oneClickLoginParams(String token, String loginToken) {
        Map<String, String> params = CommonParams.create();
        params.put("token", token);
        params.put("login_token", loginToken);
        return params;
    }

    /**
     * The result holds mobile, code and password. loginParams puts the first two, and password is
     * then added to the same map.
     */
    public static Map<String, String> forgetPwdParams(String mobile, String code, String pwd) {
        Map<String, String> params = loginParams(mobile, code);
        params.put("password", pwd);
        return params;
    }
}
