/**
 * Binds every JAXB-mapped type in this package to the TPS namespace, and qualifies local elements
 * with it when marshalling and unmarshalling.
 */
@XmlSchema(namespace = "http://www.rtv.no/NamespaceTPS", elementFormDefault = XmlNsForm.QUALIFIED)
package no.nav.tps.ctg.m201.domain;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
