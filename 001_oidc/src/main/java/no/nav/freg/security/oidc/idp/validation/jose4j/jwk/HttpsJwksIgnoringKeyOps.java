package no.nav.freg.security.oidc.idp.validation.jose4j.jwk;

import java.io.IOException;
import java.util.List;

import org.jose4j.jwk.HttpsJwks;
import org.jose4j.jwk.JsonWebKey;
import org.jose4j.lang.JoseException;

/**
 * JWKS source that clears the key_ops of every fetched key, so keys published with
 * restrictive or non-standard key_ops are still usable for validation.
 */
public class HttpsJwksIgnoringKeyOps extends HttpsJwks {
    public HttpsJwksIgnoringKeyOps(String location) {
        super(location);
    }

    @Override
    public List<JsonWebKey> getJsonWebKeys() throws JoseException, IOException {
        final List<JsonWebKey> jsonWebKeys = super.getJsonWebKeys();
        jsonWebKeys.forEach(jwk -> jwk.setKeyOps(null));
        return jsonWebKeys;
    }
}
