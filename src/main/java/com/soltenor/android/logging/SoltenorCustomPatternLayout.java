/*
 * Registers three extra conversion words in logback's shared default converter map as soon as this
 * class loads, so patterns parsed afterwards can use soltenorExMsg, soltenorMsg and
 * soltenorCategory.
 */
package com.soltenor.android.logging;

import ch.qos.logback.classic.PatternLayout;

import com.soltenor.android.logging.converter.CategoryFieldConverter;
import com.soltenor.android.logging.converter.ExceptionMessageConverter;
import com.soltenor.android.logging.converter.MessageFieldConverter;

import java.util.Map;

public class SoltenorCustomPatternLayout extends PatternLayout {

    // Add custom conversion specs to the converter map
    static {
        // defaultConverterMap is static, so these entries reach every PatternLayout created later,
        // not only this subclass.
        Map<String, String> map = PatternLayout.defaultConverterMap;
        map.put("soltenorExMsg", ExceptionMessageConverter.class.getName());
        map.put("soltenorMsg", MessageFieldConverter.class.getName());
        map.put("soltenorCategory", CategoryFieldConverter.class.getName());

    }

}
