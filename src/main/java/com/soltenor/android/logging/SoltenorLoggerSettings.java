/*
 * Configures logback for the app: the root logger writes JSON-style lines to rolling files in the
 * log folder at WARN and above, and the UserLogging funnel logger shares that same file appender
 * at TRACE without passing events on to root. configureLoggers resets the context and attaches the
 * appender named "Rolling", which configureFunnelLogger then looks up, so the two must run in that
 * order. Logcat and test output appenders can be attached to both loggers. Each public start
 * method switches the default locale to en-US while it configures.
 */
package com.soltenor.android.logging;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.OutputStreamAppender;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.util.StatusPrinter;

import com.soltenor.android.storage.AppStorage;
import com.soltenor.android.storage.SoltenorDirectory;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.io.File;
import java.util.Locale;

import org.slf4j.LoggerFactory;

public class SoltenorLoggerSettings {
    /**
     * Each event becomes one object per line with its timestamp in UTC; the three soltenor words
     * are handled by the converters registered in SoltenorCustomPatternLayout.
     */
    public static final String LOG_FORMAT = "{ \"logger\":\"%logger\", \"level\":\"%level\", \"client_datetime\":\"%d{yyyy-MM-dd'T'HH:mm:ss.SSS,UTC}\" %soltenorCategory %soltenorMsg %soltenorExMsg }%n";
    public static final String LOG_FILE_NAME_PREFIX = "soltenor-";
    public static final String LOG_FILE_EXTENSION = ".log";

    /**
     * The date format inside %d sets how often the time-based policy starts a new file: every
     * minute here, every hour below.
     */
    public static final String MINUTELY_DATE_FORMAT = "yyyy-MM-dd_HH-mm";
    public static final String HOURLY_DATE_FORMAT = "yyyy-MM-dd_HH";


    public static void startLoggingToFilesInEveryMinute() {

        // Configure under the US locale, then restore the previous default
        Locale currentLocale = Locale.getDefault();
        Locale.setDefault(new Locale("en", "US"));

        // configureLoggers must come first, because it resets the context and creates the
        // "Rolling" appender the funnel reuses.
        configureLoggers(getFilePattern(MINUTELY_DATE_FORMAT));
        configureFunnelLogger(getFilePattern(MINUTELY_DATE_FORMAT));


        Locale.setDefault(currentLocale);
    }

    public static void startLoggingToFiles() {

        // Configure under the US locale, then restore the previous default
        Locale currentLocale = Locale.getDefault();
        Locale.setDefault(new Locale("en", "US"));

        configureLoggers(getFilePattern(HOURLY_DATE_FORMAT));
        configureFunnelLogger(getFilePattern(HOURLY_DATE_FORMAT));


        Locale.setDefault(currentLocale);
    }

    @VisibleForTesting
    public static void startWithTestAppender(
            final OutputStreamAppender<ILoggingEvent> outputAppender
    ) {
        final Locale currentLocale = Locale.getDefault();
        Locale.setDefault(new Locale("en", "US"));
        // The context is not reset here, so the test appender is added next to any appenders
        // already present.
        configureTestLogger(outputAppender);
        Locale.setDefault(currentLocale);
    }

    public static void addLoggingToLogcat() {

        final LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();

        final LogcatAppender logcatAppender = new LogcatAppender();
        logcatAppender.setContext(lc);
        logcatAppender.setEncoder(createEncoder(lc, LOG_FORMAT));
        logcatAppender.start();

        addToRootLogger(logcatAppender);
        // Added to the funnel as well, since once configureFunnelLogger has made it non-additive
        // its events no longer reach root's appenders.
        UserLogging.INSTANCE.getFUNNEL().addAppender(logcatAppender);

        // Prints logback's internal status messages for this context, such as errors raised while
        // starting appenders.
        StatusPrinter.print(lc);
    }

    private static void addToRootLogger(
            @NonNull final Appender<ILoggingEvent> appender
    ) {
        final Logger root = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        root.addAppender(appender);
    }

    private static void configureFunnelLogger(
            @NonNull final String rollingPattern
    ) {
        // First detach appenders from the UserLogging logger
        UserLogging.INSTANCE.getFUNNEL().detachAndStopAllAppenders();
        // Turn off additivity (messages should appear only in the funnel)
        UserLogging.INSTANCE.getFUNNEL().setAdditive(false);

        // Share the rolling file appender that configureLoggers attached to root
        final RollingFileAppender<ILoggingEvent> mFARollingFile = (RollingFileAppender<ILoggingEvent>)
            ((Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME)).getAppender("Rolling");

        // Root stays at WARN, so the shared file receives every funnel event but only WARN and
        // above from other loggers.
        UserLogging.INSTANCE.getFUNNEL().setLevel(Level.TRACE);
        // The appender is found by the name set in createRollingFileAppender, so configureLoggers
        // must have run first in the same context.
        UserLogging.INSTANCE.getFUNNEL().addAppender(mFARollingFile);
        StatusPrinter.print(UserLogging.INSTANCE.getFUNNEL().getLoggerContext());
    }

    private static void configureLoggers(
            @NonNull final String rollingPattern
    ) {

        final LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();

        // reset the default context (which may already have been initialized)
        // since we want to reconfigure it
        lc.reset();

        // Define file output
        final RollingFileAppender<ILoggingEvent> fileAppender = createRollingFileAppender(
            lc,
            LOG_FORMAT,
            rollingPattern
        );

        addToRootLogger(fileAppender);

        // Loggers without their own level inherit WARN, so their DEBUG and INFO events are
        // dropped.
        setRootLogLevel(Level.WARN);
        StatusPrinter.print(lc);
    }

    private static void configureTestLogger(
            final OutputStreamAppender<ILoggingEvent> outputAppender
    ) {
        final LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        outputAppender.setContext(lc);
        // Uses the same LOG_FORMAT as the files, so test output matches the file output.
        outputAppender.setEncoder(createEncoder(lc, LOG_FORMAT));
        outputAppender.start();

        addToRootLogger(outputAppender);

        UserLogging.INSTANCE.getFUNNEL().addAppender(outputAppender);
        StatusPrinter.print(lc);
    }

    private static PatternLayoutEncoder createEncoder(
            @NonNull final LoggerContext context,
            @NonNull final String logFormat
    ) {
        // The pattern and context are set before start() because that start() builds and starts
        // the custom layout from them.
        final PatternLayoutEncoder encoder = new ShortExceptionMsgPatternLayoutEncoder();
        encoder.setPattern(logFormat);
        encoder.setContext(context);
        encoder.start();
        return encoder;
    }

    private static RollingFileAppender<ILoggingEvent> createRollingFileAppender(
            @NonNull final LoggerContext ctx,
            @NonNull final String format,
            @NonNull final String rollingPattern
    ) {

        final RollingFileAppender<ILoggingEvent> rfa = new RollingFileAppender<>();
        // Appends to an existing file for the current period instead of truncating it.
        rfa.setAppend(true);
        rfa.setContext(ctx);
        // configureFunnelLogger finds this appender on root by this name.
        rfa.setName("Rolling");

        final SizeAndTimeBasedFNATP<ILoggingEvent> rollingPolicy = new SizeAndTimeBasedFNATP<>();
        // Within one time period, a file past 900KB rolls to the next %i index, so
        // soltenor-<hour>_0.log is followed by soltenor-<hour>_1.log.
        rollingPolicy.setMaxFileSize("900KB");

        final TimeBasedRollingPolicy<ILoggingEvent> tbrp = new TimeBasedRollingPolicy<>();
        final String logDir = AppStorage.getAbsolutePath(SoltenorDirectory.LOG_FOLDER);
        // setFile is not called, so the active file name comes from this pattern for the current
        // period and index.
        tbrp.setFileNamePattern(logDir + rollingPattern);
        tbrp.setParent(rfa);
        tbrp.setTimeBasedFileNamingAndTriggeringPolicy(rollingPolicy);
        tbrp.setContext(ctx);
        // The parent and the size-based naming policy are set before start() so the rolling policy
        // starts with both in place.
        tbrp.start();

        rfa.setRollingPolicy(tbrp);
        rfa.setEncoder(createEncoder(ctx, format));

        // A start failure is reported to the crash reporter, and the appender is still returned
        // and attached, so configuration carries on.
        try {
            rfa.start();
        } catch (final IllegalStateException e) {
            CrashReporterFacade.logException(e);
        }

        return rfa;
    }

    /**
     * The pattern is relative; createRollingFileAppender prefixes it with the log folder path.
     */
    @NonNull
    private static String getFilePattern(
        @NonNull final String dateFormat
    ) {

        // For HOURLY_DATE_FORMAT this yields "/soltenor-%d{yyyy-MM-dd_HH}_%i.log". The %i index is
        // what the size-based rollover fills in.
        return File.separator + LOG_FILE_NAME_PREFIX + "%d{" + dateFormat + "}_%i" + LOG_FILE_EXTENSION;
    }

    private static void setRootLogLevel(
            final Level level
    ) {
        final Logger root = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        root.setLevel(level);
    }

    /**
     * Swaps PatternLayoutEncoder's layout for SoltenorCustomPatternLayout, so the soltenor
     * conversion words in LOG_FORMAT are understood.
     */
    private static class ShortExceptionMsgPatternLayoutEncoder extends PatternLayoutEncoder {

        /**
         * super.start() is skipped, so the layout and the started flag must be set here. Creating
         * SoltenorCustomPatternLayout also loads it, which registers the custom conversion words
         * before the pattern is parsed.
         */
        @Override
        public void start() {
            // use the custom pattern layout instead of the default one of the superclass
            final SoltenorCustomPatternLayout lc = new SoltenorCustomPatternLayout();
            lc.setContext(context);
            lc.setPattern(getPattern());
            lc.setOutputPatternAsHeader(outputPatternAsHeader);
            // The layout parses the pattern here, which is why the context and pattern are set on
            // it first.
            lc.start();
            this.layout = lc;
            started = true;
        }

    }
}
