/*
 * Finds configured Idps by name or by issuer URL.
 */
package no.nav.freg.security.oidc.idp.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import no.nav.freg.security.oidc.idp.Idp;

/**
 * The Idps configured under freg.security.oidc.idp.[name].
 */
@RequiredArgsConstructor
public class IdpRegistryImpl implements IdpRegistry {
    private final Map<String, Idp> idpsByName;

    @Override
    public Optional<Idp> findByIssuer(String issuer) {
        return idpsByName.values().stream()
                .filter(idp -> issuer != null && issuer.equals(idp.getIssuerUrl()))
                .findFirst();
    }

    @Override
    public Optional<Idp> findByName(String idp) {
        return Optional.ofNullable(idpsByName.get(idp));
    }

    @Override
    public List<Idp> getAll() {
        return new ArrayList<>(idpsByName.values());
    }
}
