package no.nav.tps.ctg.m201.domain;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SRnavn.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;simpleType name="SRnavn">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FS03-FDLISTER-DISKNAVN-M"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "SRnavn")
@XmlEnum
public enum SRnavn {

    @XmlEnumValue("FS03-FDLISTER-DISKNAVN-M")
    FS_03_FDLISTER_DISKNAVN_M("FS03-FDLISTER-DISKNAVN-M");

    private final String value;

    SRnavn(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SRnavn fromValue(String v) {
        for (SRnavn c : SRnavn.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
