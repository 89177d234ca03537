/*
 * Checks the request XML built by VenderApi.CheckExist.setDynamicParam against a literal template,
 * for plain values, for XML escaping and for null.
 */
package org.mc.springcloudext.soap.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VenderApiTest {
    private static String checkExist(String cardNo, String asRowid) {
        return "<Request><TransCode>4913</TransCode><CardNo>" + cardNo + "</CardNo><AsRowid>" + asRowid
                + "</AsRowid></Request>";
    }

    @Test
    void buildsCheckExistRequest() {
        assertEquals(checkExist("1001", "7"), VenderApi.CheckExist.setDynamicParam("1001", "7"));
    }

    @Test
    void escapesXmlAndKeepsReplacementCharactersLiteral() {
        // The text $1 and the backslash come back unchanged, so the values are not read as regex
        // replacement groups or escapes.
        assertEquals(checkExist("&lt;a&gt;&amp;&quot;&apos;", "$1\\x"),
                VenderApi.CheckExist.setDynamicParam("<a>&\"'", "$1\\x"));
    }

    @Test
    void nullValueGivesEmptyElement() {
        // A null card number gives an empty CardNo element rather than the text null.
        assertEquals(checkExist("", "7"), VenderApi.CheckExist.setDynamicParam(null, "7"));
    }
}
