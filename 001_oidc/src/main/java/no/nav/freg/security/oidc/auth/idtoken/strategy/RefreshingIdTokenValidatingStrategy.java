/*
 * Validates the request's id token. When a refresh token is present and the id token is close to
 * expiry, it gets a new id token from the issuer, validates it, sends it back as the IdToken
 * cookie and returns that result instead. All three tokens come from the same extractor.
 */
package no.nav.freg.security.oidc.auth.idtoken.strategy;

import java.time.LocalDateTime;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import no.nav.freg.security.oidc.auth.idp.IdpConsumer;
import no.nav.freg.security.oidc.auth.idp.IdpResponse;
import no.nav.freg.security.oidc.auth.idtoken.extract.TokenExtractor;
import no.nav.freg.security.oidc.idp.validation.OidcValidator;
import no.nav.freg.security.oidc.idp.validation.ValidationResult;
import no.nav.freg.security.oidc.utils.CookieUtils;

import org.springframework.util.StringUtils;

@AllArgsConstructor
public class RefreshingIdTokenValidatingStrategy implements IdTokenValidationStrategy {

    private final TokenExtractor tokenExtractor;
    private final OidcValidator oidcValidator;
    /**
     * Number of seconds before expiry at which a refresh starts.
     */
    private final Long refreshOnSecondsLeft;
    private final IdpConsumer idpConsumer;

    @Override
    public ValidationResult validate(HttpServletRequest request, HttpServletResponse response) {

        String idToken = tokenExtractor.getIdToken(request);
        String refreshToken = tokenExtractor.getRefreshToken(request);
        String consumerToken = tokenExtractor.getConsumerToken(request);

        // The consumer token is checked only when present; its result is not returned.
        if (StringUtils.hasText(consumerToken)) {
            oidcValidator.validate(consumerToken, null, true);
        }

        if(StringUtils.hasText(refreshToken)) {
            ValidationResult validatedTokenExcludingExp = oidcValidator.validate(idToken, null, false);
            // Refreshes when exp falls before now plus refreshOnSecondsLeft: with 300, a token
            // expiring in 4 minutes is refreshed, while one expiring in 10 minutes is not.
            if(validatedTokenExcludingExp.getExp().isBefore(LocalDateTime.now().plusSeconds(refreshOnSecondsLeft))) {
                IdpResponse idpResp = idpConsumer.refresh(refreshToken, validatedTokenExcludingExp.getIss());
                ValidationResult validatedTokenValues = oidcValidator.validate(idpResp.getIdToken(), null, true);

                Cookie idTokenCookie = CookieUtils.createCookie("IdToken", idpResp.getIdToken(), request.getServerName(), request.isSecure());
                // A negative max age means the browser drops the cookie when it closes.
                idTokenCookie.setMaxAge(-1); // Session cookie
                response.addCookie(idTokenCookie);

                return validatedTokenValues;
            }
        }
        
        // Reached when there is no refresh token or the id token is not near expiry.
        return oidcValidator.validate(idToken, null, true);
    }
}
