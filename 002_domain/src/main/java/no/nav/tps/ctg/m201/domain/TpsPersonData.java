package no.nav.tps.ctg.m201.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tpsServiceRutine" type="{http://www.rtv.no/NamespaceTPS}TpsServiceRutineType"/>
 *         &lt;element name="tpsSvar" type="{http://www.rtv.no/NamespaceTPS}TpsSvarType" minOccurs="0"/>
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
        propOrder = { "tpsServiceRutine", "tpsSvar" })
@XmlRootElement(name = "tpsPersonData")
public class TpsPersonData
        implements no.nav.common.fellesreg.tpsws.dto.tps.TpsPersonData<StatusFraTPSType> {

    @XmlElement(required = true)
    protected TpsServiceRutineType tpsServiceRutine;
    protected TpsSvarType tpsSvar;

    /**
     * Gets the value of the tpsServiceRutine property.
     * 
     * @return possible object is {@link TpsServiceRutineType }
     * 
     */
    @Override
    public TpsServiceRutineType getTpsServiceRutine() {
        return tpsServiceRutine;
    }

    /**
     * Sets the value of the tpsServiceRutine property.
     * 
     * @param value
     *            allowed object is {@link TpsServiceRutineType }
     * 
     */
    public void setTpsServiceRutine(TpsServiceRutineType value) {
        tpsServiceRutine = value;
    }

    /**
     * Gets the value of the tpsSvar property.
     * 
     * @return possible object is {@link TpsSvarType }
     * 
     */
    @Override
    public TpsSvarType getTpsSvar() {
        return tpsSvar;
    }

    /**
     * Sets the value of the tpsSvar property.
     * 
     * @param value
     *            allowed object is {@link TpsSvarType }
     * 
     */
    public void setTpsSvar(TpsSvarType value) {
        tpsSvar = value;
    }

}
