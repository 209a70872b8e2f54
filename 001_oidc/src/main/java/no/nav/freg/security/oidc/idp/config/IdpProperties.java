/*
 * Binds settings under the freg.security.oidc prefix into a map of Idp entries keyed by name,
 * validated when Spring binds it.
 */
package no.nav.freg.security.oidc.idp.config;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

import no.nav.freg.security.oidc.idp.Idp;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

@Data
@Validated
@ConfigurationProperties("freg.security.oidc")
public class IdpProperties {
    private final Map<String, Idp> idp = new HashMap<>();
}
