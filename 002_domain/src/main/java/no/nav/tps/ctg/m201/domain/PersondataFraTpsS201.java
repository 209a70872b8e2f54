package no.nav.tps.ctg.m201.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PersondataFraTpsS201 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PersondataFraTpsS201">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fnr" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="it" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sp" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ea" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="kn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="mn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="en" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="svarStatus" type="{http://www.rtv.no/NamespaceTPS}StatusFraTPSType" minOccurs="0"/>
 *         &lt;element name="forespurtFnr" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="forespurtIdentType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersondataFraTpsS201",
        propOrder = { "fnr", "it", "sp", "ea", "kn", "fn", "mn", "en", "svarStatus", "forespurtFnr", "forespurtIdentType" })
@XmlSeeAlso({ PersondataFraTpsM201.AFnr.EFnr.class })
public class PersondataFraTpsS201 {

    @XmlElement(required = true)
    protected String fnr;

    @XmlElement(required = true)
    protected String it;

    @XmlElement(required = true)
    protected String sp;

    @XmlElement(required = true)
    protected String ea;
    protected String kn;
    protected String fn;
    protected String mn;
    protected String en;
    protected StatusFraTPSType svarStatus;
    protected String forespurtFnr;
    protected String forespurtIdentType;

    /**
     * Gets the value of the fnr property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFnr() {
        return fnr;
    }

    /**
     * Sets the value of the fnr property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFnr(String value) {
        fnr = value;
    }

    /**
     * Gets the value of the it property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIt() {
        return it;
    }

    /**
     * Sets the value of the it property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIt(String value) {
        it = value;
    }

    /**
     * Gets the value of the sp property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSp() {
        return sp;
    }

    /**
     * Sets the value of the sp property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSp(String value) {
        sp = value;
    }

    /**
     * Gets the value of the ea property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEa() {
        return ea;
    }

    /**
     * Sets the value of the ea property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEa(String value) {
        ea = value;
    }

    /**
     * Gets the value of the kn property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getKn() {
        return kn;
    }

    /**
     * Sets the value of the kn property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setKn(String value) {
        kn = value;
    }

    /**
     * Gets the value of the fn property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFn() {
        return fn;
    }

    /**
     * Sets the value of the fn property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFn(String value) {
        fn = value;
    }

    /**
     * Gets the value of the mn property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMn() {
        return mn;
    }

    /**
     * Sets the value of the mn property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMn(String value) {
        mn = value;
    }

    /**
     * Gets the value of the en property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEn() {
        return en;
    }

    /**
     * Sets the value of the en property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEn(String value) {
        en = value;
    }

    /**
     * Gets the value of the svarStatus property.
     * 
     * @return possible object is {@link StatusFraTPSType }
     * 
     */
    public StatusFraTPSType getSvarStatus() {
        return svarStatus;
    }

    /**
     * Sets the value of the svarStatus property.
     * 
     * @param value
     *            allowed object is {@link StatusFraTPSType }
     * 
     */
    public void setSvarStatus(StatusFraTPSType value) {
        svarStatus = value;
    }

    /**
     * Gets the value of the forespurtFnr property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getForespurtFnr() {
        return forespurtFnr;
    }

    /**
     * Sets the value of the forespurtFnr property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setForespurtFnr(String value) {
        forespurtFnr = value;
    }

    /**
     * Gets the value of the forespurtIdentType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getForespurtIdentType() {
        return forespurtIdentType;
    }

    /**
     * Sets the value of the forespurtIdentType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setForespurtIdentType(String value) {
        forespurtIdentType = value;
    }

}
