/*
 * Guard helpers that throw a caller-supplied exception when a null or boolean check fails, so each
 * caller picks its own exception type.
 */
package no.nav.freg.security.oidc.utils;

import java.util.function.Supplier;

import lombok.experimental.UtilityClass;

@UtilityClass
public final class Objects {
    public static void nonNull(final Object obj, final Supplier<RuntimeException> eSupplier) {
        if (obj == null) {
            // The supplier is called only on failure, so building the exception costs nothing when
            // the check passes.
            throw eSupplier.get();
        }
    }

    public static void isTrue(final boolean val, final Supplier<RuntimeException> eSupplier) {
        if (!val) {
            throw eSupplier.get();
        }
    }

    public static void isFalse(final boolean val, final Supplier<RuntimeException> eSupplier) {
        if (val) {
            throw eSupplier.get();
        }
    }
}
