package com.soltenor.android.logging.converter;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

import com.soltenor.android.logging.UserLogging;

public class MessageFieldConverter extends ClassicConverter {

        @Override
        public String convert(ILoggingEvent event) {
            // Messages from that logger go in raw after the comma, so they must already be valid
            // JSON field text.
            return event.getLoggerName().equals(UserLogging.INSTANCE.getFUNNEL().getName()) ?
                    "," + event.getFormattedMessage() :
                    ",\"message\":\"" + JSONHelper.encodeStringToJson(event.getFormattedMessage()) + "\"";
        }

}
