/*
 * Logback converter that adds fixed JSON category and action fields, comma first, to events from
 * every logger but the one getFUNNEL returns.
 */
package com.soltenor.android.logging.converter;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

import com.soltenor.android.logging.UserLogging;

public class CategoryFieldConverter extends ClassicConverter {

        @Override
        public String convert(ILoggingEvent event) {
            if (event.getLoggerName().equals(UserLogging.INSTANCE.getFUNNEL().getName())) {
                // Events from that logger get no extra fields at all.
                return "";
            } else {
                return ",\"_category\":\"android-dev\",\"_action\":\"android\"";
            }
        }

}
