package com.soltenor.android.logging.converter;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.ThrowableProxyUtil;

public class ExceptionMessageConverter extends ClassicConverter {

        @Override
        public String convert(ILoggingEvent event) {
            if (event.getThrowableProxy() != null) {
                // Each fragment begins with a comma so it can follow earlier JSON fields; the
                // multi-line stack trace is escaped through JSONHelper.
                return ",\"exception\":\"" + JSONHelper.encodeStringToJson(ThrowableProxyUtil.asString(event.getThrowableProxy())) +
                        "\",\"exception-name\":\"" + event.getThrowableProxy().getClassName() + "\"";
            } else {
                return "";
            }
        }

}
