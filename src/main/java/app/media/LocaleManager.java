/*
 * Keeps the app's language code, such as "zh-cn", "en" or "jp", in a lazily created singleton. The
 * code is read from the stored "language" preference; when that is empty, it is derived from the
 * first system locale and the result is stored. Static helpers map the code to a Locale and choose
 * the Chinese or English policy page, whose host can be replaced through a system property.
 */
package app.media;

import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

/**
 *
 * Desc:App语言环境管理类，提供内置获取
 */
public final class LocaleManager {
    public String language;
    public static LocaleManager instance;
    /**
     * Double-checked locking: the lock is taken only while no instance exists. The instance is
     * published only after its language has been loaded or detected.
     */
    public static LocaleManager getInstance() {
        if (instance == null) {
            synchronized (LocaleManager.class) {
                if (instance == null) {
                    LocaleManager localeManager = new LocaleManager();
                    localeManager.language = Pref.get().getString("language");
                    if (TextUtils.isEmpty(localeManager.language)) {
                        localeManager.detectLanguage();
                    }
                    instance = localeManager;
                }
            }
        }
        return instance;
    }

    /**
     * Maps "zh-cn" to simplified Chinese, "jp" to Japanese and "en" to US English. An empty or
     * unrecognized code falls back to simplified Chinese.
     */
    public static Locale getLocale() {
        String language = getInstance().getLanguage();
        Locale locale = Locale.SIMPLIFIED_CHINESE;
        if (!TextUtils.isEmpty(language)) {
            if ("zh-cn".equals(language)) {
                locale = Locale.SIMPLIFIED_CHINESE;
            } else if ("jp".equals(language)) {
                locale = Locale.JAPANESE;
            } else if ("en".equals(language)) {
                locale = Locale.US;
            }
        }
        return locale;

    }


    /**
     * Only "zh-cn" picks the Chinese page; "en" and every other code get the English one, as in
     * getTermsUrl.
     */
    public static String getPrivacyPolicyUrl() {
        if (isChinese()) {
            return docsUrl("https://docs.example/cn/policy/privacy-policy");
        }
        if (isEnglish()) {
            return docsUrl("https://docs.example/en/policies/privacy-policy");
        }
        return docsUrl("https://docs.example/en/policies/privacy-policy");
    }

    public static String getTermsUrl() {
        if (isChinese()) {
            return docsUrl("https://docs.example/cn/policy/terms-of-service");
        }
        if (isEnglish()) {
            return docsUrl("https://docs.example/en/policies/terms-of-service");
        }
        return docsUrl("https://docs.example/en/policies/terms-of-service");
    }

    /**
     * A help or policy page's address: the placeholder host in url is replaced by the
     * "app.docs.host" setting when one is given.
     */
    public static String docsUrl(String url) {
        String host = System.getProperty("app.docs.host");
        return TextUtils.isEmpty(host) ? url : host + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    public static boolean isEnglish() {
        return "en".equals(getInstance().getLanguage());
    }

    public static boolean isChinese() {
        return "zh-cn".equals(getInstance().getLanguage());
    }

    public String getLanguage() {
        // Reloads from preferences only while the field is empty, so once set, the value is not
        // re-read.
        if (TextUtils.isEmpty(language)) {
            language = Pref.get().getString("language");
            if (TextUtils.isEmpty(language)) {
                detectLanguage();
            }
        }
        return language;
    }

    public void detectLanguage() {

        // Defaults to "zh-cn". Only a first system locale whose text starts with "en" or "ja"
        // changes it, and "ja" is stored as "jp".
        language = "zh-cn";
        LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
        if (localeList.size() > 0) {
            Locale locale = localeList.get(0);
            if (locale != null) {
                String langStr = locale.toString();
                if (langStr.startsWith("en")) {
                    language = "en";
                } else if (langStr.startsWith("ja")) {
                    language = "jp";
                }
            }

        }
        // Persisting the result lets later reads find it in preferences and skip detection.
        Pref.get().putString("language", language);
    }
}
