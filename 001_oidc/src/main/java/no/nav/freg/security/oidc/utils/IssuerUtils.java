/*
 * Treats an issuer URL as Azure when it holds "microsoft".
 */
package no.nav.freg.security.oidc.utils;

import lombok.experimental.UtilityClass;

@UtilityClass
public final class IssuerUtils {
    public static boolean issuerIsAzure(final String issuerUrl) {
        // Case-sensitive match; a null URL throws.
        return issuerUrl.contains("microsoft");
    }
}
