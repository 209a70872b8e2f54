package no.nav.tps.ctg.m201.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PersondataFraTpsM201 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PersondataFraTpsM201">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="antallFM201" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="AFnr">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="EFnr" type="{http://www.rtv.no/NamespaceTPS}PersondataFraTpsS201" maxOccurs="9999" minOccurs="0"/>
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
@XmlType(name = "PersondataFraTpsM201",
        propOrder = { "antallFM201", "aFnr" })
public class PersondataFraTpsM201 {

    @XmlElement(required = true)
    protected String antallFM201;

    @XmlElement(name = "AFnr", required = true)
    protected AFnr aFnr;

    /**
     * Gets the value of the antallFM201 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAntallFM201() {
        return antallFM201;
    }

    /**
     * Sets the value of the antallFM201 property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAntallFM201(String value) {
        antallFM201 = value;
    }

    /**
     * Gets the value of the aFnr property.
     * 
     * @return possible object is {@link AFnr }
     * 
     */
    public AFnr getAFnr() {
        return aFnr;
    }

    /**
     * Sets the value of the aFnr property.
     * 
     * @param value
     *            allowed object is {@link AFnr }
     * 
     */
    public void setAFnr(AFnr value) {
        aFnr = value;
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
     *         &lt;element name="EFnr" type="{http://www.rtv.no/NamespaceTPS}PersondataFraTpsS201" maxOccurs="9999" minOccurs="0"/>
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
            propOrder = { "eFnr" })
    public static class AFnr {

        @XmlElement(name = "EFnr")
        protected List<EFnr> eFnr;

        /**
         * Gets the value of the eFnr property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the eFnr property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getEFnr().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link EFnr }
         * 
         * 
         */
        public List<EFnr> getEFnr() {
            if (eFnr == null) {
                eFnr = new ArrayList<EFnr>();
            }
            return this.eFnr;
        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * 
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;extension base="{http://www.rtv.no/NamespaceTPS}PersondataFraTpsS201">
         *     &lt;/extension>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class EFnr
                extends PersondataFraTpsS201 {

        }

    }

}
