// Stand-in for the outside fellesreg-tpsws library, which no registry serves: the service routine of a TPS request.
package no.nav.common.fellesreg.tpsws.dto.tps;

public interface TpsServiceRutineType {
}
