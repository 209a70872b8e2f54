package no.nav.tps.ctg.m201.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.StringWriter;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.junit.jupiter.api.Test;

class TpsPersonDataTest {

    private final JAXBContext context = JAXBContext.newInstance(TpsPersonData.class);

    TpsPersonDataTest() throws JAXBException {
    }

    @Test
    void readsAnM201Answer() throws JAXBException {
        TpsPersonData answer = (TpsPersonData) context.createUnmarshaller()
                .unmarshal(getClass().getResource("/tpsPersonData-M201.xml"));

        assertEquals(SRnavn.FS_03_FDLISTER_DISKNAVN_M, answer.getTpsServiceRutine().getServiceRutinenavn());
        assertEquals("00", answer.getTpsSvar().getSvarStatus().getReturStatus());
        List<PersondataFraTpsM201.AFnr.EFnr> persons = answer.getTpsSvar().getPersonDataM201().getAFnr().getEFnr();
        assertEquals(2, persons.size());
        assertEquals("01017012345", persons.get(0).getFnr());
        assertEquals("NORDMANN", persons.get(0).getEn());
        assertEquals("OLA", persons.get(0).getFn());
        assertEquals("02028054321", persons.get(1).getFnr());
        assertEquals("MARIE", persons.get(1).getMn());
        assertEquals("08", persons.get(1).getSvarStatus().getReturStatus());
        assertEquals("Personen er ikke funnet", persons.get(1).getSvarStatus().getUtfyllendeMelding());

        no.nav.common.fellesreg.tpsws.dto.tps.TpsPersonData<StatusFraTPSType> message = answer;
        assertSame(answer.getTpsSvar().getSvarStatus(), message.getTpsSvar().getSvarStatus());
        assertSame(answer.getTpsServiceRutine(), message.getTpsServiceRutine());
    }

    @Test
    void writesAnM201Request() throws JAXBException {
        ObjectFactory factory = new ObjectFactory();
        TpsServiceRutineType.NFnr nFnr = factory.createTpsServiceRutineTypeNFnr();
        nFnr.getFnr().add("01017012345");
        nFnr.getFnr().add("02028054321");
        TpsServiceRutineType rutine = factory.createTpsServiceRutineType();
        rutine.setServiceRutinenavn(SRnavn.FS_03_FDLISTER_DISKNAVN_M);
        rutine.setAksjonsKode("A");
        rutine.setAksjonsKode2("0");
        rutine.setAntallFnr("2");
        rutine.setNFnr(nFnr);
        TpsPersonData request = factory.createTpsPersonData();
        request.setTpsServiceRutine(rutine);

        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(request, xml);

        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<tpsPersonData xmlns=\"http://www.rtv.no/NamespaceTPS\"><tpsServiceRutine>"
                + "<serviceRutinenavn>FS03-FDLISTER-DISKNAVN-M</serviceRutinenavn>"
                + "<aksjonsKode>A</aksjonsKode><aksjonsKode2>0</aksjonsKode2><antallFnr>2</antallFnr>"
                + "<nFnr><fnr>01017012345</fnr><fnr>02028054321</fnr></nFnr>"
                + "</tpsServiceRutine></tpsPersonData>", xml.toString());
    }
}
