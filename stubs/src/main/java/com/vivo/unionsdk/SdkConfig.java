package com.vivo.unionsdk;

// Stand-in for the vivo union SDK's configuration: the report server's URLs, on a placeholder
// host that RequestSender (the server's stand-in) never contacts.
public class SdkConfig {

    public static final String REPORT_EVENT = "https://report.vivo-union.invalid/report/event";
    public static final String REPORT_PAY_INFO = "https://report.vivo-union.invalid/report/payInfo";
}
