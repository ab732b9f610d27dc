/*
 * Holds a step-tracking event with two int counts, a float active time and three string ids,
 * together with its Gson adapter. The adapter maps the fields to snake_case keys, two of which
 * differ from the field names. On read it collects the values into locals and rebuilds the event
 * through the package-private constructor in declaration order.
 */
package com.soltenor.android.network.analytics;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TrackingEvent extends $AutoValue_TrackingEvent {
    AutoValue_TrackingEvent(
            int currentStep,
            int totalPages,
            float activeTime,
            String trackingId,
            String sessionId,
            String deviceId) {
        super(currentStep, totalPages, activeTime, trackingId, sessionId, deviceId);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<TrackingEvent> {
        private final TypeAdapter<Integer> currentStepAdapter;
        private final TypeAdapter<Integer> totalPagesAdapter;
        private final TypeAdapter<Float> activeTimeAdapter;
        private final TypeAdapter<String> trackingIdAdapter;
        private final TypeAdapter<String> sessionIdAdapter;
        private final TypeAdapter<String> deviceIdAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.currentStepAdapter = gson.getAdapter(Integer.class);
            this.totalPagesAdapter = gson.getAdapter(Integer.class);
            this.activeTimeAdapter = gson.getAdapter(Float.class);
            this.trackingIdAdapter = gson.getAdapter(String.class);
            this.sessionIdAdapter = gson.getAdapter(String.class);
            this.deviceIdAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter out, TrackingEvent value) throws IOException {
            // Every key is written, even when a string is null, so the String delegate decides how
            // that null appears.
            out.beginObject();
            // total_step_count carries totalPages and tracking_oid carries trackingId. A key
            // renamed here without the matching case in read stops the value from coming back when
            // the output is read.
            out.name("current_step_number");
            currentStepAdapter.write(out, value.getCurrentStep());
            out.name("total_step_count");
            totalPagesAdapter.write(out, value.getTotalStepCount());
            out.name("active_time");
            activeTimeAdapter.write(out, value.getActiveTime());
            out.name("tracking_oid");
            trackingIdAdapter.write(out, value.getTrackingId());
            out.name("session_id");
            sessionIdAdapter.write(out, value.getSessionId());
            out.name("device_id");
            deviceIdAdapter.write(out, value.getDeviceId());
            out.endObject();
        }

        @Override
        public TrackingEvent read(JsonReader in) throws IOException {
            // The primitive locals start at 0, so a missing key reads as 0 and cannot be told
            // apart from an explicit zero. The strings start at null.
            int currentStep = 0;
            int totalPages = 0;
            float activeTime = 0;
            String trackingId = null;
            String sessionId = null;
            String deviceId = null;
            in.beginObject();
            while (in.hasNext()) {
                String _name = in.nextName();
                // Skipping JSON null also keeps a null Integer or Float from being unboxed into a
                // primitive local, which would throw NullPointerException. For example,
                // {"active_time": null} leaves activeTime at 0.
                if (in.peek() == JsonToken.NULL) {
                    in.skipValue();
                    continue;
                }
                switch (_name) {
                case "current_step_number":
                    currentStep = currentStepAdapter.read(in);
                    break;
                case "total_step_count":
                    totalPages = totalPagesAdapter.read(in);
                    break;
                case "active_time":
                    activeTime = activeTimeAdapter.read(in);
                    break;
                case "tracking_oid":
                    trackingId = trackingIdAdapter.read(in);
                    break;
                case "session_id":
                    sessionId = sessionIdAdapter.read(in);
                    break;
                case "device_id":
                    deviceId = deviceIdAdapter.read(in);
                    break;
                default:
                    // Unknown keys are skipped and the remaining fields keep their defaults.
                    in.skipValue();
                }
            }
            in.endObject();
            // The argument order must match the constructor: step, total, active time, then the
            // tracking, session and device ids. The three Strings can be swapped without a compile
            // error.
            return new AutoValue_TrackingEvent(
                    currentStep,
                    totalPages,
                    activeTime,
                    trackingId,
                    sessionId,
                    deviceId);
        }
    }
}
