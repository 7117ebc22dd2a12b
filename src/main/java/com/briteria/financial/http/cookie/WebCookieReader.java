/*
 * Implements OkHttp's CookieJar over the private "cookies" SharedPreferences file.
 * saveFromResponse copies each OkHttp cookie into a java.net.HttpCookie, serializes it through
 * SerializableHttpCookie and stores it as Base64 text. getCookies reads every entry back.
 * loadForRequest rebuilds OkHttp cookies from those entries and keeps only the ones that match the
 * request URL. Entries are keyed by domain and name, so a later cookie replaces an earlier one
 * with the same pair.
 */
package com.briteria.financial.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.briteria.financial.net.response.SerializableHttpCookie;
import com.briteria.financial.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookies the API server sets (the login session among them), kept in SharedPreferences as
 * serialized SerializableHttpCookie: ServiceFactory's client saves them and sends them back, and
 * the web pages that need the login read them with getCookies().
 */
public class WebCookieReader implements CookieJar {
    private final SharedPreferences prefs;

    public WebCookieReader(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    public List<HttpCookie> getCookies() {
        List<HttpCookie> cookies = new ArrayList<HttpCookie>();
        for (Object value : prefs.getAll().values()) {
            try {
                // Every value in the file is taken to be Base64 text of a serialized cookie. An
                // entry that fails to decode, cast or deserialize is logged and skipped, and the
                // rest are still read.
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode((String) value, Base64.NO_WRAP)));
                cookies.add(((SerializableHttpCookie) in.readObject()).getCookie());
            } catch (Exception e) {
                Logger.logError("unreadable cookie", e);
            }
        }
        return cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            HttpCookie cookie = new HttpCookie(c.name(), c.value());
            // A Set-Cookie header is a version 0 cookie, written back as name=value.
            cookie.setVersion(0);
            // Domain, path and secure flag are copied onto the HttpCookie, and these are what
            // loadForRequest later reads back.
            cookie.setDomain(c.domain());
            cookie.setPath(c.path());
            cookie.setSecure(c.secure());
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(new SerializableHttpCookie(cookie));
                out.close();
                // The key is the domain and the name joined by "|". For example, a second cookie
                // with the same name from the same domain overwrites the first.
                editor.putString(c.domain() + "|" + c.name(), Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                // A cookie that fails to serialize is left out while the others are still kept.
                Logger.logError("cookie not kept", e);
            }
        }
        // One apply for the whole batch writes all the entries together, in the background.
        editor.apply();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<Cookie>();
        for (HttpCookie c : getCookies()) {
            // Rebuilt as host-only for the stored domain, so matches accepts that exact host and
            // not its subdomains.
            Cookie cookie = new Cookie.Builder().name(c.getName()).value(c.getValue())
                    .hostOnlyDomain(c.getDomain()).path(c.getPath()).build();
            // Only cookies whose host and path match the request URL are sent.
            if (cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
