package no.nav.tps.ctg.m201.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for StatusFraTPSType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="StatusFraTPSType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="returStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="returMelding" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="utfyllendeMelding" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatusFraTPSType",
        propOrder = { "returStatus", "returMelding", "utfyllendeMelding" })
public class StatusFraTPSType
        implements no.nav.common.fellesreg.tpsws.dto.tps.StatusFraTPSType {

    @XmlElement(required = true)
    protected String returStatus;

    @XmlElement(required = true)
    protected String returMelding;

    @XmlElement(required = true)
    protected String utfyllendeMelding;

    /**
     * Gets the value of the returStatus property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReturStatus() {
        return returStatus;
    }

    /**
     * Sets the value of the returStatus property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setReturStatus(String value) {
        returStatus = value;
    }

    /**
     * Gets the value of the returMelding property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReturMelding() {
        return returMelding;
    }

    /**
     * Sets the value of the returMelding property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setReturMelding(String value) {
        returMelding = value;
    }

    /**
     * Gets the value of the utfyllendeMelding property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUtfyllendeMelding() {
        return utfyllendeMelding;
    }

    /**
     * Sets the value of the utfyllendeMelding property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUtfyllendeMelding(String value) {
        utfyllendeMelding = value;
    }

}
