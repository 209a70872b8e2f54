/*
 * Contract for saving and finding code-flow state through the servlet request and response, and
 * for persisting an identity provider response for that same request.
 */
package no.nav.freg.security.oidc.auth.codeflow.state;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import no.nav.freg.security.oidc.auth.idp.IdpResponse;

public interface CodeFlowStateStore {

    CodeFlowState findState(HttpServletRequest request, HttpServletResponse response);

    void persistState(CodeFlowState state, HttpServletRequest request, HttpServletResponse response);

    void persistAuth(IdpResponse idpResponse, HttpServletRequest request, HttpServletResponse response);

}
