/*
 * Spring configuration that binds IdpProperties, imports the jose4j validation setup and registers
 * an IdpRegistry over the configured Idps by name.
 */
package no.nav.freg.security.oidc.idp.config;

import no.nav.freg.security.oidc.idp.registry.IdpRegistry;
import no.nav.freg.security.oidc.idp.registry.IdpRegistryImpl;
import no.nav.freg.security.oidc.idp.validation.jose4j.Jose4jValidationConfig;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import(Jose4jValidationConfig.class)
@EnableConfigurationProperties(IdpProperties.class)
public class IdpConfig {

    /**
     * Backs off when the application defines its own IdpRegistry bean.
     */
    @Bean
    @ConditionalOnMissingBean
    IdpRegistry idpRegistry(IdpProperties properties) {
        return new IdpRegistryImpl(properties.getIdp());
    }
}
