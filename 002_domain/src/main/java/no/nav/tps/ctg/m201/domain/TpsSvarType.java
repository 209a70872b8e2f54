package no.nav.tps.ctg.m201.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TpsSvarType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="TpsSvarType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="svarStatus" type="{http://www.rtv.no/NamespaceTPS}StatusFraTPSType"/>
 *         &lt;element name="ingenReturData" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="personDataM201" type="{http://www.rtv.no/NamespaceTPS}PersondataFraTpsM201" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TpsSvarType",
        propOrder = { "svarStatus", "ingenReturData", "personDataM201" })
public class TpsSvarType
        implements no.nav.common.fellesreg.tpsws.dto.tps.TpsSvarType<StatusFraTPSType> {

    @XmlElement(required = true)
    protected StatusFraTPSType svarStatus;

    protected TpsSvarType.IngenReturData ingenReturData;

    protected PersondataFraTpsM201 personDataM201;

    /**
     * Gets the value of the svarStatus property.
     * 
     * @return possible object is {@link StatusFraTPSType }
     * 
     */
    @Override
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
     * Gets the value of the ingenReturData property.
     * 
     * @return possible object is {@link TpsSvarType.IngenReturData }
     * 
     */
    public TpsSvarType.IngenReturData getIngenReturData() {
        return ingenReturData;
    }

    /**
     * Sets the value of the ingenReturData property.
     * 
     * @param value
     *            allowed object is {@link TpsSvarType.IngenReturData }
     * 
     */
    public void setIngenReturData(TpsSvarType.IngenReturData value) {
        ingenReturData = value;
    }

    /**
     * Gets the value of the personDataM201 property.
     * 
     * @return possible object is {@link PersondataFraTpsM201 }
     * 
     */
    public PersondataFraTpsM201 getPersonDataM201() {
        return personDataM201;
    }

    /**
     * Sets the value of the personDataM201 property.
     * 
     * @param value
     *            allowed object is {@link PersondataFraTpsM201 }
     * 
     */
    public void setPersonDataM201(PersondataFraTpsM201 value) {
        personDataM201 = value;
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
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class IngenReturData {

    }

}
