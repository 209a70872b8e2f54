package no.nav.tps.ctg.m201.domain;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the no.nav.tps.ctg.m201.domain package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: no.nav.tps.ctg.m201.domain
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PersondataFraTpsM201 }
     * 
     */
    public PersondataFraTpsM201 createPersondataFraTpsM201() {
        return new PersondataFraTpsM201();
    }

    /**
     * Create an instance of {@link AFnr }
     * 
     */
    public PersondataFraTpsM201.AFnr createPersondataFraTpsM201AFnr() {
        return new PersondataFraTpsM201.AFnr();
    }

    /**
     * Create an instance of {@link TpsSvarType }
     * 
     */
    public TpsSvarType createTpsSvarType() {
        return new TpsSvarType();
    }

    /**
     * Create an instance of {@link TpsServiceRutineType }
     * 
     */
    public TpsServiceRutineType createTpsServiceRutineType() {
        return new TpsServiceRutineType();
    }

    /**
     * Create an instance of {@link TpsPersonData }
     * 
     */
    public TpsPersonData createTpsPersonData() {
        return new TpsPersonData();
    }

    /**
     * Create an instance of {@link StatusFraTPSType }
     * 
     */
    public StatusFraTPSType createStatusFraTPSType() {
        return new StatusFraTPSType();
    }

    /**
     * Create an instance of {@link PersondataFraTpsS201 }
     * 
     */
    public PersondataFraTpsS201 createPersondataFraTpsS201() {
        return new PersondataFraTpsS201();
    }

    /**
     * Create an instance of {@link EFnr }
     * 
     */
    public PersondataFraTpsM201.AFnr.EFnr createPersondataFraTpsM201AFnrEFnr() {
        return new PersondataFraTpsM201.AFnr.EFnr();
    }

    /**
     * Create an instance of {@link IngenReturData }
     * 
     */
    public TpsSvarType.IngenReturData createTpsSvarTypeIngenReturData() {
        return new TpsSvarType.IngenReturData();
    }

    /**
     * Create an instance of {@link NFnr }
     * 
     */
    public TpsServiceRutineType.NFnr createTpsServiceRutineTypeNFnr() {
        return new TpsServiceRutineType.NFnr();
    }

}
