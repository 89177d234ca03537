package org.mc.springcloudext.soap.config;

import java.util.regex.Matcher;

public enum VenderApi {
    CheckExist("CheckExist", "<Request><TransCode>4913</TransCode><CardNo>$1</CardNo><AsRowid>$2</AsRowid></Request>"),
    ;
    public String apiName;
    public String requestparam;
    public String finalrequestparam;

    /**
     * 设置参数值
     * Replaces the placeholders $1..$n with the given values, highest index first.
     */
    public String setDynamicParam(final String... temprequestparam) {
        String newrequestparam = new String(this.requestparam);
        if (temprequestparam != null && temprequestparam.length > 0) {
            // Highest index first so "$1" does not eat the prefix of "$10": with ten values, "$10"
            // is replaced before "$1".
            for (int i = temprequestparam.length; i > 0; i--) {
                String temp = "";
                // A null value becomes an empty element rather than the text "null".
                if (temprequestparam[i - 1] != null) {
                    temp = escapeXml(temprequestparam[i - 1]);
                }
                // quoteReplacement keeps "$" or "\" in the value literal instead of being read as
                // group references.
                newrequestparam = newrequestparam.replaceAll("\\$" + i, Matcher.quoteReplacement(temp));
            }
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
