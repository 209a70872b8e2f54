/*
 * Lombok-generated bean holding one identity provider's client credentials, endpoint URLs and
 * proxy address.
 */
package no.nav.freg.security.oidc.idp;

import lombok.Data;

@Data
public class Idp {
    private String clientId;
    private String clientSecret;
    private String hostUrl;
    private String authorizationUrl;
    private String loginUrl;
    private String issuerUrl;
    private String jwksUrl;
    private String proxyAddress;
}
