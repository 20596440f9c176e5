/*
 * Static helpers with no shared state apart from a date-format cache: a spherical distance in
 * metres between two longitude/latitude points, string joining, per-thread SimpleDateFormat
 * objects keyed by pattern, non-empty strings from a JSONArray, quiet closing, and two ways to
 * read an InputStream fully into bytes. b relies on the quiet close to release its buffer stream.
 */
package cn.jpush.android.u;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

/**
 * Describe: 工具类
 */
public class g {

    /**
     * Haversine formula on a sphere of radius 6378137 m, with angles in radians. Because r is a
     * long, r / 10000 is integer division, so the result is whole metres. Example: (0,0) to (0,1)
     * gives d ≈ 0.0174533 × 6378137 ≈ 111319.49, which rounds to 1113194908 and then divides to
     * 111319.
     */
    public static double a(double longt1, double lat1, double longt2, double lat2) {
        double EARTH_RADIUS = 6378137.0; // 单位M
        double PI = Math.PI;
        double x1 = lat1 * PI / 180;
        double x2 = lat2 * PI / 180;

        double a, b, d;
        a = x1 - x2;
        b = (longt1 - longt2) * PI / 180;

        d = 2 * Math.asin(Math.sqrt(Math.sin(a / 2) * Math.sin(a / 2) + Math.cos(x1) * Math.cos(x2) * Math.sin(b / 2) * Math.sin(b / 2)));
        d = d * EARTH_RADIUS;
        long r = Math.round(d * 10000);
        return r / 10000;
    }

    /**
     * Adds sp after each element, then deletes one trailing character, which removes the last
     * separator when sp is one character long. ["a","b"] with "," gives "a,b", and an empty
     * collection gives "".
     */
    public static String a(Collection<String> list, String sp) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s).append(sp);
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 对SimpleDateFormat进行了ThreadLocal封装，解决了Android环境下SimpleDateFormat线程不安全的问题
     */
    private static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> formatCache
            = new ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>>();

    private static final Object lock = new Object();

    /**
     * Double-checked lookup: the second get under the lock keeps two threads from storing
     * different holders for one new pattern. tl.get() then returns this thread's own instance,
     * which initialValue builds on first use.
     */
    public static SimpleDateFormat a(String pattern) {
        ThreadLocal<SimpleDateFormat> tl = formatCache.get(pattern);
        if (tl == null) {
            synchronized (lock) {
                tl = formatCache.get(pattern);
                if (tl == null) {
                    tl = new DateFormatHolder(pattern);
                    formatCache.put(pattern, tl);
                }
            }
        }
        return tl.get();
    }

    private static class DateFormatHolder extends ThreadLocal<SimpleDateFormat> {

        private String pattern;

        DateFormatHolder(String pattern) {
            this.pattern = pattern;
        }

        protected SimpleDateFormat createFormat() {
            // Locale.ENGLISH keeps month and day names the same whatever the device language is.
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    }

    /**
     * Null or empty input gives an empty list. optString turns non-string items into text, and
     * empty strings are dropped.
     */
    public static ArrayList<String> a(JSONArray jsonArray) {
        ArrayList<String> list = new ArrayList<String>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            String item = jsonArray.optString(i);
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Null is ignored and a failing close is only printed, so this can run in finally blocks
     * without extra handling.
     */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The buffer holds available() bytes, with a minimum of 1024. Reading goes on until -1 because
     * available() is only an estimate. Neither this method nor b closes the input stream.
     */
    public static byte[] a(InputStream is) throws IOException {
        if (is == null) {
            throw new IOException("InputStream is null");
        }
        int available = is.available();
        byte[] bytes = new byte[Math.max(available, 1024)];
        ByteArrayOutputStream baos = new ByteArrayOutputStream(available);
        int len;
        while ((len = is.read(bytes)) != -1) {
            baos.write(bytes, 0, len);
        }
        return baos.toByteArray();
    }

    public static byte[] b(InputStream is) throws IOException {
        if (is == null) {
            throw new IOException("InputStream is null");
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        } finally {
            a(baos);
        }
    }
}
