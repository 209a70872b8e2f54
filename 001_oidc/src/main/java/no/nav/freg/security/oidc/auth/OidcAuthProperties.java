/*
 * Binds settings under freg.security.oidc.auth, with nested groups for token extractors, ID-token
 * handling and the code flow. @Validated checks the @NotNull constraints when the values are
 * bound.
 */
package no.nav.freg.security.oidc.auth;

import java.util.HashSet;
import java.util.Set;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

@Data
@Validated
@ConfigurationProperties(value = "freg.security.oidc.auth")
public class OidcAuthProperties {
    /**
     * The nested groups are final and created up front, so binding fills their fields in place.
     * ignoredPaths starts empty, so no path is ignored unless one is configured.
     */
    private final Set<String> ignoredPaths = new HashSet<>();
    private final Extractors extractors = new Extractors();
    private final IdToken idToken = new IdToken();
    private final CodeFlow codeFlow = new CodeFlow();

    /**
     * A single Ant pattern that limits the security filter chain in OidcWebSecurityConfig.
     */
    @NotNull
    private String securedPath;

    @Data
    public static class Extractors {

        @NotNull
        private Boolean cookieEnabled;

        @NotNull
        private Boolean headerEnabled;
    }

    @Data
    public static class IdToken {

        @NotNull
        private Boolean enabled;

        @NotNull
        private Long refreshOnSecondsLeft;
    }

    @Data
    public static class CodeFlow {

        @NotNull
        private Boolean enabled;

        @NotNull
        private String loginPath;

        @NotNull
        private String fallbackUrl;

        @NotNull
        private String defaultIdp;

        @NotNull
        private Boolean cookieStateStore;

        @NotNull
        private Boolean enableRedirectBody;
    }
}
