/*
 * A singleton of Android helpers: colouring and underlining parts of TextView text with spans,
 * checking phone numbers and passwords by format, converting dp to pixels, reading the app's
 * version, manifest meta-data and network state, and formatting a ratio as a whole percent. The
 * device and package helpers read the Context stored by setContext, so that call must come first.
 * Without it, dp2px, the version readers and isNetworkAvailable throw, while the meta-data readers
 * catch the failure and return their defaults. The span helpers all funnel into one
 * range-colouring method, and the hex variants parse the colour string first.
 */
package com.briteria.financial.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.Closeable;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    private static AppUtils instance = null;
    private Context context;

    /**
     * Lazily creates the one instance on first call; a new instance holds no Context until
     * setContext runs.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * Keeps the reference for the life of the singleton and replaces any earlier one.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 静默关闭IO流
     *
     * @param closeable IO流实现{@link Closeable}
     */
    public void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Colours from start through the end of str, since str.length() is the exclusive end; e.g.
     * start 3 on "Total 100" colours "al 100".
     */
    public void setColoredText(String str, TextView textView, @ColorInt int color, int start) {
        setColoredText(str, textView, color, start, str.length());
    }

    /**
     * start is inclusive and end exclusive, both indices into str; setSpan throws when they fall
     * outside 0..length or end comes before start.
     */
    public void setColoredText(String str, TextView textView, @ColorInt int color, int start, int end) {
        SpannableString spanString = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(color);

        spanString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
    }

    /**
     * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on anything else, before any text is set.
     */
    public void setHexColorText(String str, TextView textView, String hexColor, int start) {
        setColoredText(str, textView, Color.parseColor(hexColor), start, str.length());
    }

    public void setHexColorText(String str, TextView textView, String hexColor, int start, int end) {
        setColoredText(str, textView, Color.parseColor(hexColor), start, end);
    }

    /**
     * Colours the prefix [0, end); e.g. end 2 on "ab12" colours "ab".
     */
    public void setHexColorPrefixText(String str, TextView textView, String hexColor, int end) {
        setColoredText(str, textView, Color.parseColor(hexColor), 0, end);
    }

    /**
     * Colours and underlines the first end characters, so they look like a link; the click itself
     * is the TextView's own listener.
     */
    public void setHexColorLinkText(String str, TextView textView, String hexColor, int end) {
        SpannableString spanString = new SpannableString(str);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A separate span object is needed for the underline, because attaching the same span
        // instance twice only moves it to the last range.
        spanString.setSpan(new UnderlineSpan(), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
    }

    /**
     * Accepts only strings of exactly 11 characters starting with "1". Later characters are not
     * checked, so "1abcdefghij" passes, and surrounding spaces count toward the length because
     * only the emptiness test trims.
     */
    public boolean isValidPhone(String phone) {
        return !(null == phone || "".equals(phone.trim())) &&
                (phone.startsWith("1") && 11 == phone.length());
    }

    /**
     * True only for 6 to 16 characters, each an ASCII letter, digit, underscore or one of the
     * listed symbols; null and empty give false. E.g. "abc123" passes, "abc12" is too short, and
     * any space fails because it is not in the class.
     */
    public boolean isValidPassword(String password) {
        boolean isValid = false;
        if (null != password) {
            try {
                String expression = "^[\\w\\-~?_/!@#$%^&*()+{},./\\[\\][\\\\]:]{6,16}$";// 6-16
                // 位密码，可以为“数字”、“字母”、“符号”三者任意组合。
                Pattern pattern = Pattern.compile(expression);
                if (!TextUtils.isEmpty(password)) {
                    Matcher matcher = pattern.matcher(password);
                    isValid = (matcher.matches());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isValid;
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: at density 2.75, 10 dp gives 27.5 + 0.5,
     * so 28 px.
     */
    public int dp2px(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

    /**
     * Uses its parameter, not the stored Context, and casts it to Activity, so any other Context
     * throws ClassCastException.
     */
    @SuppressWarnings("deprecation")
    public int getScreenHeight(Context context) {
        WindowManager manager = ((Activity) context).getWindowManager();
        Display display = manager.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * The default 1 survives only when getPackageInfo throws NameNotFoundException.
     */
    public int getVersionCode() {
        //获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        int versioncode = 1;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versioncode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    /**
     * Same lookup as getVersionCode; "1.0.0" survives only on NameNotFoundException.
     */
    public String getVersionName() {
        //获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        String versionName = "1.0.0";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public Context getContext() {
        return context;
    }

    /**
     * True when an active network reports itself available; with no active network
     * getActiveNetworkInfo returns null, giving false. Reachability of any server is not tested,
     * and the call needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable() {
        Context context = getContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {

            return true;
        }
        return false;
    }

    /**
     * Reads the INVITE_CODE string from the application's manifest meta-data. Every exception is
     * swallowed, so a missing bundle (metaData null), a missing key or an unset context all yield
     * null.
     */
    public String getInviteCode() {
        String inviteCode = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            inviteCode = appInfo.metaData.getString("INVITE_CODE");
        } catch (Exception e) {
        }
        return inviteCode;
    }

    /**
     * Divides as doubles and formats with "#0%", which multiplies by 100 and rounds half-even to a
     * whole percent. Nonzero shares under 1.5% are forced to "1%" so they never read "0%", and
     * shares from 0.99 to just under 1 read "99%" so only a full total shows "100%". E.g. 3/250 =
     * 0.012 gives "1%", 199/200 = 0.995 gives "99%" and 1/3 gives "33%". A null argument throws on
     * unboxing.
     */
    public String formatPercent(Long value, Long total) {
        double v = new Double(value) / new Double(total);
        if (0 < v && v < 0.015) {
            return "1%";
        }
        if (0.99 <= v && v < 1d) {
            return "99%";
        }
        DecimalFormat df = new DecimalFormat("#0%");
        return df.format(v);
    }

    /**
     * The "2" default survives only when an exception occurs before the assignment, such as no
     * meta-data bundle or no context; a bundle without CHANNEL_FLAG yields null.
     */
    public String getChannelFlag() {
        String channelFlag = "2";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            channelFlag = appInfo.metaData.getString("CHANNEL_FLAG");
        } catch (Exception e) {
        }
        return channelFlag;
    }
}
