/*
 * Validates a request by fetching its tokens through a TokenExtractor and passing each one to an
 * OidcValidator.
 */
package no.nav.freg.security.oidc.auth.idtoken.strategy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import no.nav.freg.security.oidc.auth.idtoken.extract.TokenExtractor;
import no.nav.freg.security.oidc.idp.validation.OidcValidator;
import no.nav.freg.security.oidc.idp.validation.ValidationResult;

import org.springframework.util.StringUtils;

@AllArgsConstructor
public class BasicIdTokenValidatingStrategy implements IdTokenValidationStrategy {

    private final TokenExtractor tokenExtractor;
    private final OidcValidator validator;

    @Override
    public ValidationResult validate(HttpServletRequest request, HttpServletResponse response) {

        String idToken = tokenExtractor.getIdToken(request);
        String consumerToken = tokenExtractor.getConsumerToken(request);

        // The consumer token is checked only when it is non-null and contains non-whitespace text,
        // and its ValidationResult is not returned; the caller receives only the ID token's
        // result.
        if (StringUtils.hasText(consumerToken)) {
            validator.validate(consumerToken, null, true);
        }

        return validator.validate(idToken, null, true);
    }
}
