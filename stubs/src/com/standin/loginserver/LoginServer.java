package com.standin.loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the SDK maker's login server, on 127.0.0.1. It knows each app id's key, answers a POST to
 * .../Login by recomputing the sign (MD5 of str followed by the key), and returns code 0 with the user
 * taken from str (userId from "ext", channelId from "channelId", a new session token), or a nonzero code
 * and msg.
 */
public class LoginServer {
    private final Map<String, String> appKeys;
    private HttpServer server;

    public LoginServer(Map<String, String> appKeys) {
        this.appKeys = appKeys;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String answer;
                int status = 200;
                if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/Login")) {
                    status = 404;
                    answer = "{\"code\":404,\"msg\":\"not found\"}";
                } else {
                    answer = login(readForm(exchange.getRequestBody()));
                }
                byte[] body = answer.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private String login(Map<String, String> form) {
        try {
            String key = appKeys.get(form.get("appid"));
            if (key == null) {
                return new JSONObject().put("code", 1).put("msg", "unknown appid").toString();
            }
            String str = form.get("str");
            if (str == null || !md5(str + key).equals(form.get("sign"))) {
                return new JSONObject().put("code", 2).put("msg", "sign error").toString();
            }
            JSONObject request = new JSONObject(str);
            JSONObject user = new JSONObject()
                    .put("userId", request.getString("ext"))
                    .put("channelId", request.getString("channelId"))
                    .put("token", UUID.randomUUID().toString());
            return new JSONObject().put("code", 0).put("data", user).toString();
        } catch (JSONException e) {
            return "{\"code\":3,\"msg\":\"bad str\"}";
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new RuntimeException(e);
        }
    }
}
