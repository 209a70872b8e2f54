/*
 * Holds a token with its sub, iss and exp claims, each taken as the first value of that claim's
 * list, or null when the list is missing or empty.
 */
package no.nav.freg.security.oidc.idp.validation;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import lombok.Getter;

@Getter
public class ValidationResult {
    private final String token;
    private final String sub;
    private final String iss;
    private final LocalDateTime exp;

    public ValidationResult(String token, Map<String, List<Object>> claims) {
        this.token = token;
        sub = (String) first(claims, "sub");
        iss = (String) first(claims, "iss");
        Number expSeconds = (Number) first(claims, "exp");
        // exp counts seconds since the epoch and is converted in the JVM's default zone, so the
        // result depends on the host; a non-numeric exp throws ClassCastException.
        exp = expSeconds == null ? null
                : LocalDateTime.ofInstant(Instant.ofEpochSecond(expSeconds.longValue()), ZoneId.systemDefault());
    }

    private static Object first(Map<String, List<Object>> claims, String name) {
        List<Object> values = claims.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
