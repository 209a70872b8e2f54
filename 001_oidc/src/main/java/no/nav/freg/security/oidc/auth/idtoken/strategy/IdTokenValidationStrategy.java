/*
 * Single-method contract for validating the tokens carried by a servlet request and reporting a
 * ValidationResult; the response is also passed in.
 */
package no.nav.freg.security.oidc.auth.idtoken.strategy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import no.nav.freg.security.oidc.idp.validation.ValidationResult;

public interface IdTokenValidationStrategy {
    ValidationResult validate(HttpServletRequest request, HttpServletResponse response);
}
