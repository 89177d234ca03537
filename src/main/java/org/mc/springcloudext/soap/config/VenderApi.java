package org.mc.springcloudext.soap.config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum VenderApi {
    CheckExist("CheckExist", "<Request><TransCode>4913</TransCode><CardNo>$1</CardNo><AsRowid>$2</AsRowid></Request>"),
    ;
    public String apiName;
    public String requestparam;
    public String finalrequestparam;

    /**
     * 设置参数值
     * Replaces the placeholders $1..$n with the given values.
     */
    public String setDynamicParam(final String... values) {
        String newrequestparam = this.requestparam;
        if (values != null && values.length > 0) {
            // One pass over the template, so a value's own text is never read as a placeholder, and
            // "$10" is read whole rather than as "$1" and "0". A placeholder with no value stays.
            newrequestparam = Pattern.compile("\\$(\\d+)").matcher(newrequestparam).replaceAll(m -> {
                int i = Integer.parseInt(m.group(1));
                if (i > values.length) {
                    return Matcher.quoteReplacement(m.group());
                }
                String value = "";
                // A null value becomes an empty element rather than the text "null".
                if (values[i - 1] != null) {
                    value = escapeXml(values[i - 1]);
                }
                // quoteReplacement keeps "$" or "\" in the value literal instead of being read as
                // group references.
                return Matcher.quoteReplacement(value);
            });
        }
        // Shared enum state: concurrent callers overwrite each other's last result.
        this.finalrequestparam = newrequestparam;
        return newrequestparam;
    }

    private VenderApi(String apiname, String requestparam) {
        this.apiName = apiname;
        this.requestparam = requestparam;
    }

    private static String escapeXml(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
