/*
 * Builds HTTP-only cookies for path "/" on a given domain, clears them with a zero max age, finds
 * a cookie's value by name and Base64-encodes strings as UTF-8.
 */
package no.nav.freg.security.oidc.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.servlet.http.Cookie;

import lombok.experimental.UtilityClass;

@UtilityClass
public final class CookieUtils {

    public static Cookie createCookie(final String name, final String value, final String serverName, final boolean secure) {
        Cookie cookie = new Cookie(name, value);
        cookie.setDomain(serverName);
        cookie.setPath("/");
        cookie.setHttpOnly(true);
        cookie.setSecure(secure);
        return cookie;
    }

    public static Cookie createClearingCookie(final String name, final String serverName, final boolean secure) {
        // Reusing createCookie keeps domain and path equal to those of the cookie being replaced,
        // which the browser needs to match it; max age 0 asks it to delete the cookie.
        Cookie cookie = createCookie(name, "", serverName, secure);
        cookie.setMaxAge(0);
        return cookie;
    }

    public static String extractCookieValue(final String name, final Cookie[] cookies) {
        if (name == null || cookies == null) {
            return null;
        }
        // With duplicate names the first in the array wins; no match gives null.
        return Arrays.stream(cookies)
                .filter(cookie -> name.equals(cookie.getName()))
                .map(Cookie::getValue)
                .findFirst()
                .orElse(null);
    }

    public static String encodeBase64(final String value) {
        return value == null ? null : Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    public static String decodeBase64(final String value) {
        // Invalid Base64 input throws IllegalArgumentException from the decoder.
        return value == null ? null : new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }
}
