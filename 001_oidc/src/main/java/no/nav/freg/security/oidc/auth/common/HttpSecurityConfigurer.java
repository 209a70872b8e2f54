/*
 * Hook for adding Spring Security web and HTTP settings; both methods do nothing by default, so
 * implementers override only what they need.
 */
package no.nav.freg.security.oidc.auth.common;

import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;

public interface HttpSecurityConfigurer {

    default void configure(WebSecurity web) {
    }

    default void configure(HttpSecurity http) throws Exception {
    }
}
