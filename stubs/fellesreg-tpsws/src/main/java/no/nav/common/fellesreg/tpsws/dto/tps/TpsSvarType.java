// Stand-in for the outside fellesreg-tpsws library, which no registry serves: the answer part of a TPS message.
package no.nav.common.fellesreg.tpsws.dto.tps;

public interface TpsSvarType<S> {
    S getSvarStatus();
}
