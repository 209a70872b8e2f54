/*
 * Registers header and cookie token extractors when their properties are set, and wraps the
 * registered extractors in one composite marked primary, so that injecting a single TokenExtractor
 * gets the composite.
 */
package no.nav.freg.security.oidc.auth.idtoken.extract;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

@Configuration
@Slf4j
public class TokenExtractorConfig {

    /**
     * With only a property name given, the bean is made when that property is present and not set
     * to false.
     */
    @Bean
    @ConditionalOnProperty("freg.security.oidc.auth.extractors.header-enabled")
    TokenExtractor headerIdTokenExtractor() {
        log.info("Token extractor from header enabled. Header name and format: Authorization: Bearer [Token]");
        return new HeaderTokenExtractor();
    }

    @Bean
    @ConditionalOnProperty("freg.security.oidc.auth.extractors.cookie-enabled")
    TokenExtractor cookieIdTokenExtractor() {
        log.info("Token extractor from cookie enabled. Cookie name: IdToken");
        return new CookieTokenExtractor();
    }

    /**
     * Made only if at least one TokenExtractor bean exists; the injected list's order decides
     * which source is tried first.
     */
    @Bean
    @Primary
    @ConditionalOnBean(TokenExtractor.class)
    TokenExtractor compositeIdTokenExtractor(List<TokenExtractor> extractors){
        return new CompositeTokenExtractor(extractors);
    }
}
