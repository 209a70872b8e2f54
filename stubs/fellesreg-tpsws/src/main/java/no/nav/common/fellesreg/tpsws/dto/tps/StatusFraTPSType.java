// Stand-in for the outside fellesreg-tpsws library, which no registry serves: the status of a TPS answer.
package no.nav.common.fellesreg.tpsws.dto.tps;

public interface StatusFraTPSType {
}
