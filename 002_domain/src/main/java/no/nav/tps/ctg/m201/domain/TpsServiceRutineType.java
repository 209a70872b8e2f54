package no.nav.tps.ctg.m201.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TpsServiceRutineType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="TpsServiceRutineType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serviceRutinenavn" type="{http://www.rtv.no/NamespaceTPS}SRnavn"/>
 *         &lt;element name="aksjonsKode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="aksjonsKode2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="antallFnr" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="nFnr">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="fnr" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TpsServiceRutineType",
        propOrder = { "serviceRutinenavn", "aksjonsKode", "aksjonsKode2", "antallFnr", "nFnr" })
public class TpsServiceRutineType
        implements no.nav.common.fellesreg.tpsws.dto.tps.TpsServiceRutineType {

    @XmlElement(required = true)
    protected SRnavn serviceRutinenavn;

    @XmlElement(required = true)
    protected String aksjonsKode;

    @XmlElement(required = true)
    protected String aksjonsKode2;

    @XmlElement(required = true)
    protected String antallFnr;

    @XmlElement(required = true)
    protected NFnr nFnr;

    /**
     * Gets the value of the serviceRutinenavn property.
     * 
     * @return possible object is {@link SRnavn }
     * 
     */
    public SRnavn getServiceRutinenavn() {
        return serviceRutinenavn;
    }

    /**
     * Sets the value of the serviceRutinenavn property.
     * 
     * @param value
     *            allowed object is {@link SRnavn }
     * 
     */
    public void setServiceRutinenavn(SRnavn value) {
        serviceRutinenavn = value;
    }

    /**
     * Gets the value of the aksjonsKode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAksjonsKode() {
        return aksjonsKode;
    }

    /**
     * Sets the value of the aksjonsKode property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAksjonsKode(String value) {
        aksjonsKode = value;
    }

    /**
     * Gets the value of the aksjonsKode2 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAksjonsKode2() {
        return aksjonsKode2;
    }

    /**
     * Sets the value of the aksjonsKode2 property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAksjonsKode2(String value) {
        aksjonsKode2 = value;
    }

    /**
     * Gets the value of the antallFnr property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAntallFnr() {
        return antallFnr;
    }

    /**
     * Sets the value of the antallFnr property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAntallFnr(String value) {
        antallFnr = value;
    }

    /**
     * Gets the value of the nFnr property.
     * 
     * @return possible object is {@link NFnr }
     * 
     */
    public NFnr getNFnr() {
        return nFnr;
    }

    /**
     * Sets the value of the nFnr property.
     * 
     * @param value
     *            allowed object is {@link NFnr }
     * 
     */
    public void setNFnr(NFnr value) {
        nFnr = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="fnr" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "",
            propOrder = { "fnr" })
    public static class NFnr {

        @XmlElement(required = true)
        protected List<String> fnr;

        /**
         * Gets the value of the fnr property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the fnr property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getFnr().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getFnr() {
            if (fnr == null) {
                fnr = new ArrayList<String>();
            }
            return this.fnr;
        }

    }

}
