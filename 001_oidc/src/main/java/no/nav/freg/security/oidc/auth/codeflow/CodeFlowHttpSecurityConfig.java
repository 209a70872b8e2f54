/*
 * Adds the code-flow login to Spring Security. It first checks that the default IdP is fully
 * configured, then adds three filters after BasicAuthenticationFilter and sets an entry point that
 * redirects unauthenticated requests to the login path. All three filters match that same login
 * path and tell requests apart by query parameters: neither "error" nor "code" starts a login,
 * "code" completes one, and "error" fails it. The injected state store, registry, consumer and
 * validator are shared by the filters built here.
 */
package no.nav.freg.security.oidc.auth.codeflow;

import static org.springframework.util.StringUtils.hasText;

import javax.servlet.Filter;

import lombok.extern.slf4j.Slf4j;

import no.nav.freg.security.oidc.auth.OidcAuthProperties;
import no.nav.freg.security.oidc.auth.codeflow.login.CodeFlowLoginErrorFilter;
import no.nav.freg.security.oidc.auth.codeflow.login.CodeFlowLoginResponseAuthFilter;
import no.nav.freg.security.oidc.auth.codeflow.login.CookieRedirectingLoginUrlAuthEntryPoint;
import no.nav.freg.security.oidc.auth.codeflow.login.RedirectingCookieBasedOidcLoginFilter;
import no.nav.freg.security.oidc.auth.codeflow.state.CodeFlowStateStore;
import no.nav.freg.security.oidc.auth.common.HttpSecurityConfigurer;
import no.nav.freg.security.oidc.auth.idp.IdpConsumer;
import no.nav.freg.security.oidc.common.OidcException;
import no.nav.freg.security.oidc.idp.Idp;
import no.nav.freg.security.oidc.idp.registry.IdpRegistry;
import no.nav.freg.security.oidc.idp.validation.OidcValidator;
import no.nav.freg.security.oidc.utils.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;

@Slf4j
@Order(2)
public class CodeFlowHttpSecurityConfig implements HttpSecurityConfigurer {

    @Autowired
    private OidcAuthProperties properties;

    @Autowired
    private CodeFlowStateStore stateStore;

    @Autowired
    private IdpRegistry idpRegistry;

    @Autowired
    private IdpConsumer idpConsumer;

    @Autowired
    private OidcValidator oidcValidator;


    @Override
    public void configure(HttpSecurity http) throws Exception {
        // Validation runs before any filter is added, so a bad default IdP stops the security
        // chain from being built, with a message naming the missing field, instead of failing at
        // the first login.
        validateDefaultIdp();

        // The entry point sends unauthenticated requests to the login path. Such requests carry
        // neither code nor error, so the redirecting filter built below picks them up.
        http
            .addFilterAfter(createRedirectingFilter(), BasicAuthenticationFilter.class)
            .addFilterAfter(createCodeFlowLoginResponseFilter(), BasicAuthenticationFilter.class)
            .addFilterAfter(createErrorFilter(), BasicAuthenticationFilter.class)
            .httpBasic().authenticationEntryPoint(new CookieRedirectingLoginUrlAuthEntryPoint(
            properties.getCodeFlow().getLoginPath(),
            properties.getCodeFlow().getEnableRedirectBody()));
    }

    /**
     * Looks up the configured default IdP by name and throws OidcException if it is unknown or if
     * any of client id, client secret, authorization URL, login URL, issuer URL or JWKS URL is
     * blank. hasText also rejects values made only of whitespace.
     */
    private void validateDefaultIdp() {
        String name = properties.getCodeFlow().getDefaultIdp();
        Idp idp = idpRegistry.findByName(name).orElseThrow(() -> new OidcException(
            "Failed to find default idp with name: " + name + ". "
                + "Default idp name has to correlate with the configuration. E.g.: "
                + "'freg.security.oidc.idp.openAm' means openAm is a valid name."));

        Objects.isTrue(hasText(idp.getClientId()), () -> new OidcException(
            String.format("Idp used for logging in with name: %s does not have clientId", name)));
        Objects.isTrue(hasText(idp.getClientSecret()), () -> new OidcException(
            String.format("Idp used for logging in with name: %s does not have clientSecret", name)));
        Objects.isTrue(hasText(idp.getAuthorizationUrl()), () -> new OidcException(
            String.format("Idp used for logging in with name: %s does not have authorizationUrl", name)));
        Objects.isTrue(hasText(idp.getLoginUrl()), () -> new OidcException(
            String.format("Idp used for logging in with name: %s does not have loginUrl", name)));
        Objects.isTrue(hasText(idp.getIssuerUrl()), () -> new OidcException(
            String.format("Idp used for logging in with name: %s does not have issuerUrl", name)));
        Objects.isTrue(hasText(idp.getJwksUrl()), () -> new OidcException(
            String.format("Idp used for logging in with name: %s does not have jwksUrl", name)));
    }

    /**
     * Builds the filter that starts a login. It matches the login path only when both error and
     * code are blank, so the IdP's callback to that same path is left to the other two filters.
     * The fallback URL is used when no usable return target is stored.
     */
    private Filter createRedirectingFilter() {
        RequestMatcher matcher = loginPathMatcher();
        return RedirectingCookieBasedOidcLoginFilter.builder()
            .requestPredicate(request -> matcher.matches(request)
                && !hasText(request.getParameter("error"))
                && !hasText(request.getParameter("code")))
            .idpRegistry(idpRegistry)
            .fallbackRedirectUrl(properties.getCodeFlow().getFallbackUrl())
            .stateStore(stateStore)
            .loginIdp(properties.getCodeFlow().getDefaultIdp())
            .build();
    }

    /**
     * Builds the filter that completes a login for any login-path request with a non-blank code.
     * It shares the state store and default IdP with the redirecting filter, so the nonce stored
     * when the login started can be read back here.
     */
    private Filter createCodeFlowLoginResponseFilter() {
        RequestMatcher matcher = loginPathMatcher();
        return CodeFlowLoginResponseAuthFilter.builder()
            .requestPredicate(request -> matcher.matches(request)
                && hasText(request.getParameter("code")))
            .idpConsumer(idpConsumer)
            .stateStore(stateStore)
            .loginIdp(properties.getCodeFlow().getDefaultIdp())
            .validator(oidcValidator)
            .build();
    }

    /**
     * Builds the filter that turns an IdP error callback (login path with a non-blank error
     * parameter) into an OidcLoginException.
     */
    private Filter createErrorFilter() {
        RequestMatcher matcher = loginPathMatcher();
        return new CodeFlowLoginErrorFilter(request ->
            matcher.matches(request) && hasText(request.getParameter("error")));
    }

    private RequestMatcher loginPathMatcher() {
        return new AntPathRequestMatcher(properties.getCodeFlow().getLoginPath());
    }
}
