// Stand-in for the outside fellesreg-tpsws library, which no registry serves: a TPS person data message.
package no.nav.common.fellesreg.tpsws.dto.tps;

public interface TpsPersonData<S> {
    TpsServiceRutineType getTpsServiceRutine();

    TpsSvarType<S> getTpsSvar();
}
