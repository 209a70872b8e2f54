/*
 * Looks up configured Idp entries by issuer or by name, or lists every one.
 */
package no.nav.freg.security.oidc.idp.registry;

import java.util.List;
import java.util.Optional;

import no.nav.freg.security.oidc.idp.Idp;

public interface IdpRegistry {
    Optional<Idp> findByIssuer(String issuer);

    Optional<Idp> findByName(String idp);

    List<Idp> getAll();
}
