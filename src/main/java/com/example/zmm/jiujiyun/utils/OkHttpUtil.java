/*
 * Sends form, GET and multipart upload requests on one shared OkHttpClient and reports the results
 * on the main thread. Each public method builds a Request, passes its URL through serverUrl, and
 * hands it to send. send calls onStart, enqueues the call and routes the outcome. A network
 * failure, a non-2xx status or a body read error goes to onError with a message. A body whose JSON
 * has a true "state" goes to onSuccess, and any other body goes to onError whole.
 */
package com.example.zmm.jiujiyun.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：post表单、get、上传图片（multipart）。
 * 回调方法放到了UI主线程；返回的"state"为true交给onSuccess，否则整段返回交给onError。
 */
public class OkHttpUtil {

    public static final String TAG = "OkHttpUtil";

    /**
     * One client is shared by all instances, so connections and threads are pooled. Timeouts are
     * 15 s to connect, 30 s to read and 60 s to write.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private Context mContext;

    public OkHttpUtil(Context context) {
        this.mContext = context;
    }

    /**
     * onStart comes first, then one of onSuccess or onError, all on the main thread.
     */
    public interface HttpCallback {
        void onStart();

        /**
         * A JSONException thrown here is logged and dropped; it is not turned into onError.
         */
        void onSuccess(String data) throws JSONException;

        void onError(String msg);
    }

    public void post(String url, Map<String, Object> params, HttpCallback cb) {
        FormBody.Builder builder = new FormBody.Builder();
        // Entries with null values are skipped rather than sent as "null". Other values are sent
        // as their String.valueOf text, so 3 becomes "3".
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request request = new Request.Builder().url(serverUrl(url)).post(builder.build()).build();
        send(request, cb);
    }

    public void get(String url, HttpCallback cb) {
        Request request = new Request.Builder().url(serverUrl(url)).get().build();
        send(request, cb);
    }

    /**
     * Each non-null path becomes its own part, all under the same field name "file", sent
     * alongside the form fields.
     */
    public void FileSend(ArrayList<String> paths, Map<String, Object> params, String url, HttpCallback cb) {
        MultipartBody.Builder builder = formParts(params);
        if (paths != null) {
            for (String path : paths) {
                addFile(builder, path);
            }
        }
        Request request = new Request.Builder().url(serverUrl(url)).post(builder.build()).build();
        send(request, cb);
    }

    /**
     * Single-file variant; a null path sends only the form fields.
     */
    public void FileSend2(String path, Map<String, Object> params, String url, HttpCallback cb) {
        MultipartBody.Builder builder = formParts(params);
        addFile(builder, path);
        Request request = new Request.Builder().url(serverUrl(url)).post(builder.build()).build();
        send(request, cb);
    }

    private MultipartBody.Builder formParts(Map<String, Object> params) {
        // The FORM type makes the body multipart/form-data; null values are skipped as in post.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder;
    }

    private void addFile(MultipartBody.Builder builder, String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // The content type is guessed from the file name, so "a.png" gives image/png. Names with
        // no known type fall back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) {
            type = "application/octet-stream";
        }
        // The file is read from disk when the body is written, so it must still exist when the
        // request runs, not only when this method is called.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file));
    }

    /**
     * 设置了系统属性 jiujiyun.server 时，把两个服务器地址换成它（保留路径和参数）。
     */
    static String serverUrl(String url) {
        // When the system property is missing or empty, URLs pass through unchanged.
        String server = System.getProperty("jiujiyun.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        // If either the URL or the override cannot be parsed, the URL is left as it was.
        HttpUrl httpUrl = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(server);
        if (httpUrl == null || base == null) {
            return url;
        }
        // Only the two fixed server hosts are redirected; any other host is kept.
        if (!httpUrl.host().equals("203.0.113.10") && !httpUrl.host().equals("203.0.113.1")) {
            return url;
        }
        // Scheme, host and port come from the override, while path and query stay. With an http
        // override on port 8080, a request for /ajax/ajax.php?a=1 keeps that path and query but
        // goes over http to the override's host on port 8080.
        return httpUrl.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build()
                .toString();
    }

    private void send(Request request, final HttpCallback cb) {
        // On the main thread, onStart runs inline before the request is enqueued. From any other
        // thread it is posted instead and may run after the request has started.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cb.onStart();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onStart();
                }
            });
        }
        // enqueue runs the call on OkHttp's own threads, so both methods below run off the main
        // thread and post their results back.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure " + call.request().url() + " " + e);
                // Uses the exception message, or its toString when the message is null, so onError
                // never receives null from here.
                error(cb, e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // A non-2xx status is reported with its status message, or text like "HTTP
                    // 404" when that message is empty. The body is not passed on.
                    if (!response.isSuccessful()) {
                        String reason = response.message();
                        error(cb, reason != null && reason.length() > 0 ? reason : "HTTP " + response.code());
                        return;
                    }
                    // A response with no body is treated as an empty string, which fails the state
                    // check and goes to onError.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    error(cb, e.getMessage() != null ? e.getMessage() : e.toString());
                    return;
                } finally {
                    // The finally block closes the response on every path, including the early
                    // returns.
                    response.close();
                }
                if (isState(body)) {
                    success(cb, body);
                } else {
                    error(cb, body);
                }
            }
        });
    }

    /**
     * True only when the body parses as a JSON object whose "state" is a primitive that reads as
     * true. For example, {"state":true} and {"state":"true"} pass, while {"state":1}, a missing
     * state, an array or malformed text all give false.
     */
    private static boolean isState(String body) {
        try {
            JsonElement element = new JsonParser().parse(body);
            if (!element.isJsonObject()) {
                return false;
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement state = object.get("state");
            return state != null && state.isJsonPrimitive() && state.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void success(final HttpCallback cb, final String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    cb.onSuccess(body);
                } catch (JSONException e) {
                    Log.e(TAG, "onSuccess " + e);
                }
            }
        });
    }

    /**
     * Posted to the main thread like success; msg is either an error message or the whole response
     * body.
     */
    private static void error(final HttpCallback cb, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                cb.onError(msg);
            }
        });
    }
}
