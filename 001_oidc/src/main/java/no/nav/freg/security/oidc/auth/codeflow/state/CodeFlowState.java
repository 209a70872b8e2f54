/*
 * Immutable Lombok value holding a code-flow state key, nonce and redirect URL.
 */
package no.nav.freg.security.oidc.auth.codeflow.state;

import lombok.Value;

@Value
public class CodeFlowState {

    private String stateKey;
    private String nonce;
    private String redirectUrl;

}
